/*
 * Plain bean holding pitch and speed, each kept both as an int value and as a separate string.
 */
package com.evsaza.smarttts.model;

public class ProgressModel {
    /**
     * Each int and its string are set independently, and nothing here keeps the two forms in
     * agreement.
     */
    private int pitchValue;
    private String pitch;
    private int speedValue;
    private String speed;

    public int getPitchValue() {
        return pitchValue;
    }

    public void setPitchValue(int pitchValue) {
        this.pitchValue = pitchValue;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public int getSpeedValue() {
        return speedValue;
    }

    public void setSpeedValue(int speedValue) {
        this.speedValue = speedValue;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
