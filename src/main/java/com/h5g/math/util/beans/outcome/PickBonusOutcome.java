package com.h5g.math.util.beans.outcome;

import java.util.List;

/**
 * A played pick bonus: the picked indexes in the flat list of every tier's options.
 */
public class PickBonusOutcome extends Outcome {

    private List<Integer> picked;
    private List<Integer> options;

    /**
     * An outcome of the given picks among the given options.
     */
    public PickBonusOutcome(List<Integer> picked, List<Integer> options) {
        this.picked = picked;
        this.options = options;
    }

    /**
     * @return the picked indexes
     */
    public List<Integer> getPicked() {
        return picked;
    }

    /**
     * @return the options
     */
    public List<Integer> getOptions() {
        return options;
    }
}
