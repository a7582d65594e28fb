/*
 * Maps animation progress to a value that starts at 0 and overshoots, then swings around 1. Each
 * swing shrinks by the factor e^(-input/damping), and a larger frequency gives more swings.
 */
package com.pelvolix.best.songAkonBananza2020new14.animation;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

    private double damping = 1;
    private double frequency = 4;

    public DampedOscillationInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Exponentially damped cosine that settles at 1
        return (float) (-1 * Math.pow(Math.E, -input / damping) * Math.cos(frequency * input) + 1);
    }
}
