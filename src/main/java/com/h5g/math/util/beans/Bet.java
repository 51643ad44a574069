package com.h5g.math.util.beans;

/**
 * The player's bet, as a multiplier of the pays.
 */
public class Bet {

    private long multiplier;

    /**
     * @return the multiplier
     */
    public long getMultiplierAsLong() {
        return multiplier;
    }
}
