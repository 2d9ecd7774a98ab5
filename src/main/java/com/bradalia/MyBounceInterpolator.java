/*
 * Maps animation time t to 1 − e^(−t/amplitude)·cos(frequency·t), a damped oscillation that starts
 * at 0 and settles around 1, which gives the bounce.
 */
package com.bradalia;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double myAmplitude;
    private double myFrequence;

    public MyBounceInterpolator(double amplitude, double frequence) {
        myAmplitude = amplitude;
        myFrequence = frequence;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ myAmplitude) * Math.cos(myFrequence * time) + 1);
    }
}
