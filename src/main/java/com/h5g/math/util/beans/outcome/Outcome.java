package com.h5g.math.util.beans.outcome;

/**
 * Base of every outcome of a spin: the credits it pays.
 */
public abstract class Outcome {

    private long creditsValue;

    /**
     * @return the creditsValue
     */
    public long getCreditsValue() {
        return creditsValue;
    }

    /**
     * @param creditsValue the creditsValue to set
     */
    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }
}
