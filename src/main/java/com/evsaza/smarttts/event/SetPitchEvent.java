package com.evsaza.smarttts.event;

public class SetPitchEvent {
    private float sex;

    public SetPitchEvent(float sex) {
        this.sex = sex;
    }

    public float getSex() {
        return sex;
    }

    public void setSex(float sex) {
        this.sex = sex;
    }
}
