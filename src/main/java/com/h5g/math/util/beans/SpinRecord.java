package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One played spin: its stops, blank replacement, visible window and outcomes.
 */
public class SpinRecord {

    private int[] stops;
    private byte[] replacement;
    private byte[][] visibleWindow;
    private boolean isBonus;
    private List<Outcome> outcomes = new ArrayList<Outcome>();

    /**
     * A record with no reels, such as a pick bonus.
     */
    public SpinRecord() {
    }

    /**
     * A record of a spin that stopped at the given stops.
     */
    public SpinRecord(int[] stops) {
        this.stops = stops;
    }

    /**
     * A record of a spin that stopped at the given stops, with the blank replacement used.
     */
    public SpinRecord(int[] stops, byte[] replacement) {
        this.stops = stops;
        this.replacement = replacement;
    }

    /**
     * Adds one outcome.
     */
    public void addOutcome(Outcome outcome) {
        outcomes.add(outcome);
    }

    /**
     * Adds all the outcomes of an evaluation.
     */
    public void addOutcomes(List<? extends Outcome> list) {
        outcomes.addAll(list);
    }

    /**
     * @return whether a bonus evaluation on this record awarded something
     */
    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    /**
     * @return the awards of the bonus outcomes, added up
     */
    public int getSpinsWon() {
        int spinsWon = 0;
        for (Outcome outcome : outcomes) {
            if (outcome instanceof ScatterOutcome) {
                spinsWon += ((ScatterOutcome) outcome).getAward();
            }
        }
        return spinsWon;
    }

    /**
     * @param visibleWindow the visibleWindow to set
     */
    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    /**
     * Marks this record as a free spin.
     */
    public void setIsBonus() {
        isBonus = true;
    }

    /**
     * @return the visibleWindow
     */
    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    /**
     * @return the outcomes
     */
    public List<Outcome> getOutcomes() {
        return outcomes;
    }
}
