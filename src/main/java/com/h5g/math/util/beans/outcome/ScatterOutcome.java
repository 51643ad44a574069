package com.h5g.math.util.beans.outcome;

import java.util.List;

/**
 * A count of one symbol anywhere in the window, with its positions and any bonus award.
 */
public class ScatterOutcome extends Outcome {

    private int symbolType;
    private int count;
    // The {reel, row} of each symbol counted
    private List<int[]> pairs;
    private int award;

    /**
     * An outcome of count symbols of the type at the given positions.
     */
    public ScatterOutcome(int symbolType, int count, List<int[]> pairs) {
        this.symbolType = symbolType;
        this.count = count;
        this.pairs = pairs;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return the award of the bonus evaluation
     */
    public int getAward() {
        return award;
    }

    /**
     * @param award the award to set
     */
    public void setAward(int award) {
        this.award = award;
    }
}
