package com.h5g.math.util.beans.outcome;

/**
 * A ways win: a symbol on a run of reels from the first, and the number of ways it shows.
 */
public class WaysOutcome extends Outcome {

    private int symbolType;
    private int reels;
    private long ways;

    /**
     * A win of the symbol over the given reels, in the given ways.
     */
    public WaysOutcome(int symbolType, int reels, long ways) {
        this.symbolType = symbolType;
        this.reels = reels;
        this.ways = ways;
    }
}
