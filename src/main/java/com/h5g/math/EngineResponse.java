package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * What an engine returns to its host for one request.
 */
public class EngineResponse {

    private List<SpinRecord> spins = new ArrayList<SpinRecord>();
    private boolean bonusChoiceRequired;

    /**
     * Adds a played spin to the response.
     */
    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    /**
     * Marks that the player must now make a bonus choice.
     */
    public void setBonusChoiceRequired() {
        bonusChoiceRequired = true;
    }

    /**
     * @return the spins
     */
    public List<SpinRecord> getSpins() {
        return spins;
    }

    /**
     * @return the bonusChoiceRequired
     */
    public boolean isBonusChoiceRequired() {
        return bonusChoiceRequired;
    }
}
