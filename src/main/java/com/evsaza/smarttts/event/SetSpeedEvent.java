/*
 * Carries one speech speed value, set at construction and only read afterwards.
 */
package com.evsaza.smarttts.event;

public class SetSpeedEvent {
    private float speed;

    public SetSpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
