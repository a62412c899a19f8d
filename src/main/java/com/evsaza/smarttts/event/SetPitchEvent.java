/*
 * Mutable event object carrying a pitch value, set at construction and replaceable afterwards.
 */
package com.evsaza.smarttts.event;

public class SetPitchEvent {
    private float pitch;

    public SetPitchEvent(float pitch) {
        this.pitch = pitch;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
