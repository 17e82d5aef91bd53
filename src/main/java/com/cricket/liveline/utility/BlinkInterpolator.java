package com.cricket.liveline.utility;

import android.view.animation.Interpolator;

/**
 * Turns a smooth animation into on and off: the first half of each cycle is the start value, the
 * second half the end value.
 */
public final class BlinkInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input < 0.5f ? 0f : 1f;
    }
}
