/*
 * Mutable serializable pair of a float speed and an int mode; neither is validated.
 */
package model;

import java.io.Serializable;

public final class SpeedSetting implements Serializable {
    public float speed;
    public int mode;

    public SpeedSetting(float speed, int mode) {
        this.speed = speed;
        this.mode = mode;
    }

}
