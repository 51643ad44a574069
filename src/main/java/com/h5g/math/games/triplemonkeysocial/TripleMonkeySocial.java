package com.h5g.math.games.triplemonkeysocial;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.calculators.WaysCalculation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.evaluators.WaysEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * This is a ways slot engine with a free-spin bonus, an alternative pick bonus that needs a player
 * choice, and a fixed-pay progressive driven by symbol count.
 */
public class TripleMonkeySocial extends SlotEngine {

    // Regular game settings
    private short[][] pays;
    private WeightedTable pickBonus;
    private byte[][] schemas;
    private int[][] schemaWeightsByBetLevel;
    private int bonusSymbolType;
    private int pickBonusSymbolIndex;
    private int[] reelMatrix;
    private int[] baseBonusSpinAwards;
    private int[] bonusBonusSpinAwards;
    private int[] pickBonusAwards;
    private int[] pickBonusWhammiesByChoiceAndTier;

    // Dummy progressive settings
    private int progressiveSymbolType;
    private int blankSymbolType;
    private int[] dummyProgressivePays;
    private int[] progressiveLevels;

    // Helper settings
    private int[] betLevels;

    // Cumulative schema weights per bet level
    private List<Integer>[] schemaWeights;

    @Override
    public void initializeEngine() {
        // Build "start at" table of running totals for the schema weights, used for weighted draws
        schemaWeights = new ArrayList[getSchemaWeightsByBetLevel().length];
        // Running totals let one random number in the total range select a schema. For example,
        // weights {5, 3, 2} become {5, 8, 10}.
        for (int bet = 0; bet < getSchemaWeightsByBetLevel().length; bet++) {
            schemaWeights[bet] = new ArrayList<Integer>();
            int runningTotal = 0;
            for (int schema = 0; schema < getSchemaWeightsByBetLevel()[bet].length; schema++) {
                runningTotal += getSchemaWeightsByBetLevel()[bet][schema];
                schemaWeights[bet].add(runningTotal);
            }
        }
    }

    /**
     * Plays one base spin. A bonus trigger here appends all free spins, including retriggers, to
     * the same response. Otherwise the spin may flag the pick bonus for a later request.
     */
    @Override
    public EngineResponse doSpin(EngineRequest request) {
        // Creates a response object
        EngineResponse response = new EngineResponse();

        // Generates stops
        int[] stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());

        // Find the bet level of the bet multiplier, whose schema weights draw the replacement; a
        // multiplier at no level keeps the first
        int betLevel = 0;
        for (int level = 0; level < getBetLevels().length; level++) {
            if (getBetLevels()[level] == request.getBet().getMultiplierAsLong()) {
                betLevel = level;
            }
        }

        // Generate a replacement
        byte[] replacement = (request.getGaffe() != null && request.getGaffe().getReplacement() != null) ? request.getGaffe().getReplacement() : Replacement.randomReplacement(getRng(), getNumberOfReels(), getSchemas(), schemaWeights[betLevel]);

        // Make the visible windows
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getReelMatrix());

        // Perform the replacement
        Replacement.performReplacement(visibleWindow, replacement, getBlankSymbolType());

        // Build the record for the base spin
        SpinRecord baseSpin = new SpinRecord(stops, replacement);

        // Set the visible window
        baseSpin.setVisibleWindow(visibleWindow);

        // Ways
        baseSpin.addOutcomes(WaysEvaluation.evaluate(visibleWindow, request.getBet(), getSymbols(), getPays()));

        // Base game bonus
        baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBaseBonusSpinAwards()));

        // Dummy progressive
        List<int[]> progPairs = VisibleWindow.getSymbolPairs(visibleWindow, getSymbols(), getProgressiveSymbolType());
        // A progressive outcome needs at least the first level's count of symbols, so level 0 must
        // be the smallest. Credits are set only when the count equals a listed level. With levels
        // {3, 4, 5}, four symbols pay pay[1] times the bet multiplier.
        if (progPairs.size() >= getProgressiveLevels()[0]) {
            ScatterOutcome progWin = new ScatterOutcome(getProgressiveSymbolType(), progPairs.size(), progPairs);
            for (int progLevel = 0; progLevel < getProgressiveLevels().length; progLevel++) {
                if (progPairs.size() == getProgressiveLevels()[progLevel]) {
                    progWin.setCreditsValue(request.getBet().getMultiplierAsLong() * getDummyProgressivePays()[progLevel]);
                }
            }
            // The outcome is added even when the count matches no listed level.
            baseSpin.addOutcome(progWin);
        }

        // Check for base game bonus
        if (baseSpin.bonusTriggered()) {
            // Add this spin to the response
            response.addSpin(baseSpin);

            // Add bonus spins if bonus triggered
            int totalFreeSpinsAwarded = baseSpin.getSpinsWon();

            // The bound grows inside the loop as retriggers add spins, so retriggered spins run in
            // this same loop. The spin index passed to the gaffe keeps counting across retriggers.
            for (int spin = 0; spin < totalFreeSpinsAwarded; spin++) {
                // Generates stops
                stops = (request.getGaffe() != null) ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());

                // Draw visible window
                visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getReelMatrix());

                // Draw them out
                SpinRecord bonusSpin = new SpinRecord(stops);
                bonusSpin.setIsBonus(); // Set this as a bonus spin
                bonusSpin.setVisibleWindow(visibleWindow); // Set the visible windows only when bonus

                // Add ways wins
                bonusSpin.addOutcomes(WaysEvaluation.evaluate(visibleWindow, request.getBet(), getSymbols(), getPays()));

                // Check for spin bonus wins (retriggers award more spins)
                bonusSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBonusBonusSpinAwards()));

                // Add potentially more spins
                totalFreeSpinsAwarded += bonusSpin.getSpinsWon();

                // Add this spin to the response
                response.addSpin(bonusSpin);
            }
        } else {
            // We add this other bonus game
            baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getPickBonusSymbolIndex(), getPickBonusAwards()));

            // Change the context if the bonus was triggered
            Memory.updateFlagContextForBonusTriggered(request.getContext(), baseSpin.bonusTriggered());

            // Check for second pick bonus
            if (baseSpin.bonusTriggered()) {
                // The pick bonus can only arise when no free-spin bonus triggered on this spin.
                // The context flag is set first, and the player's choice is then played through
                // doBonusSpin.
                response.setBonusChoiceRequired();
            }

            // Add this spin to the response
            response.addSpin(baseSpin);
        }
        // Return the response
        return response;
    }

    @Override
    public Context createContext() {
        return Memory.createNewFlagContextForBonus();
    }

    /**
     * Plays the whole pick bonus for the chosen option in one record. Each tier holds whammies (0)
     * and credit slots (1) that are shuffled, then the 1s are filled with drawn credits.
     */
    @Override
    public EngineResponse doBonusSpin(EngineRequest request) {
        // Create a response to return
        EngineResponse response = new EngineResponse();

        // Create a new spin to record the pick bonus
        SpinRecord pickBonus = new SpinRecord();

        // Pieces that we'll add to the outcome
        List<Integer> optionsList = new ArrayList<Integer>();
        List<Integer> pickedList = new ArrayList<Integer>();

        // This means we're over
        boolean hitWhammy = false;
        // This is the index in the flat options list where the current tier starts. With a reel
        // matrix of {3, 4, 5}, the picks recorded are 0, 3 and 7.
        int pickedOffset = 0;
        long pickCredits = 0L;
        int[] gaffedValues = null;
        // The gaffe option is a comma-separated list with one entry per tier. A non-integer
        // becomes -1, meaning no gaffe for that tier. 0 forces a whammy on the pick, and any other
        // value forces that credit amount on the pick.
        if (request.getGaffe() != null && request.getGaffe().getOption() != null) {
            String[] split = request.getGaffe().getOption().split(",");
            gaffedValues = new int[split.length];
            for (int i = 0; i < gaffedValues.length; i++) {
                gaffedValues[i] = Gaffe.isInteger(split[i]) ? Integer.parseInt(split[i]) : -1;
            }
        }

        // cycle through tiers to build pick options
        for (int tier = 0; tier < getReelMatrix().length; tier++) {
            // Determine options for this tier and shuffle
            List<Integer> thisTier = new ArrayList<Integer>();
            // Whammy counts are a flat array indexed by choice * tierCount + tier. With 3 tiers,
            // choice 1 and tier 2 use index 5. The same index picks the row in the pick bonus
            // table.
            for (int i = 0; i < getPickBonusWhammiesByChoiceAndTier()[request.getBonusChoice() * getReelMatrix().length + tier]; i++) {
                thisTier.add(0);
            }
            for (int i = 0; i < getReelMatrix()[tier] - getPickBonusWhammiesByChoiceAndTier()[request.getBonusChoice() * getReelMatrix().length + tier]; i++) {
                thisTier.add(1);
            }

            // Shuffle the options for this tier
            Collections.shuffle(thisTier, new Random(getRng().nextInt()));

            // If the Gaffe is there then try to insert it
            if (!hitWhammy && gaffedValues != null && tier < gaffedValues.length && gaffedValues[tier] != -1 && thisTier.contains(gaffedValues[tier] == 0 ? 0 : 1)) {
                // reArrange tier
                reArrangeTierForGaffe(thisTier, gaffedValues[tier] == 0 ? 0 : 1);
            }
            // draw credits to fill them in
            int[] credits = getPickBonus().drawValuesWithoutReplacement(request.getBonusChoice() * getReelMatrix().length + tier, getRng(), getReelMatrix()[tier] - getPickBonusWhammiesByChoiceAndTier()[request.getBonusChoice() * getReelMatrix().length + tier]);

            // Check the Gaffe
            if (!hitWhammy && gaffedValues != null && tier < gaffedValues.length && gaffedValues[tier] != 0) {
                // Check that the Gaffe is valid
                boolean gaffedValueIsValid = false;
                // The forced credit only applies when it is one of the values in this tier's table
                // row. Otherwise the random credits stand.
                for (int value : getPickBonus().getValues()[request.getBonusChoice() * getReelMatrix().length + tier]) {
                    if (gaffedValues[tier] == value) {
                        gaffedValueIsValid = true;
                        break;
                    }
                }

                // reshuffle to fix the credits
                if (gaffedValueIsValid) {
                    // Rebuild the credits with the gaffed value first, so it lands on pick slot 0.
                    // The rest are taken in order from the random draw, skipping any that equal
                    // the gaffed value. For example, random {50, 20, 10} with a gaffe of 20 gives
                    // {20, 50, 10}. Each skip uses up one random value, so the draw must hold
                    // enough values that differ from the gaffed one.
                    int[] randomCredits = credits.clone();
                    credits = new int[randomCredits.length];
                    credits[0] = gaffedValues[tier];
                    int i = 0;
                    for (int j = 1; j < credits.length; j++) {
                        do {
                            credits[j] = randomCredits[i++];
                        } while (credits[j] == credits[0]);
                    }
                }
            }

            // Fill in the values in replacement of the non-whammies
            int creditCounter = 0;
            // Replace the 1 markers with drawn credits in order, while whammies stay 0. There are
            // exactly as many credits as markers, because both counts come from tier size minus
            // whammies.
            for (int i = 0; i < thisTier.size(); i++) {
                if (thisTier.get(i) == 1) {
                    thisTier.set(i, credits[creditCounter++]);
                }
            }

            // Get the chosen values
            if (!hitWhammy) {
                // The picked index is recorded even when it turns out to be a whammy. Tiers after
                // a whammy are still built and added to the options, so the full board can be
                // shown, but they get no pick.
                pickedList.add(pickedOffset);

                // The player's pick is always slot 0 of each tier. A 0 there is a whammy and ends
                // the picking, but credits won in earlier tiers are kept. Because whammies are
                // stored as 0, a credit value of 0 in the table would also read as a whammy.
                if (thisTier.get(0) > 0) {
                    // The tier value is scaled by the bet multiplier; for example, 25 at a
                    // multiplier of 2 adds 50.
                    pickCredits += thisTier.get(0) * request.getBet().getMultiplierAsLong();
                } else {
                    hitWhammy = true;
                }
            }

            // Increase the offset
            pickedOffset += thisTier.size();

            // Add these options to the total
            optionsList.addAll(thisTier);
        }

        // Build the outcome
        PickBonusOutcome pickGame = new PickBonusOutcome(pickedList, optionsList);
        pickGame.setCreditsValue(pickCredits);
        pickBonus.addOutcome(pickGame);

        // Add the single spin to the response
        response.addSpin(pickBonus);

        // Mark the context as bonus claimed
        Memory.updateFlagContextForBonusClaimed(request.getContext());

        // return the response with the spin
        return response;
    }

    /**
     * Moves the first slot holding the wanted marker to position 0, the slot the player picks.
     * Nothing changes if the marker is absent.
     */
    private static void reArrangeTierForGaffe(List<Integer> tier, int desiredValue) {
        for (int i = 0; i < tier.size(); i++) {
            if (tier.get(i) == desiredValue) {
                Collections.swap(tier, 0, i);
                break;
            }
        }
    }

    /**
     * Builds text tables of ways hit probabilities for the base and bonus reel strips.
     */
    public String calculate() {
        StringBuilder hitTables = new StringBuilder();
        // Only symbols with an index below the bonus symbol type enter the hit tables. Symbols at
        // or above it, such as the bonus symbol, are left out.
        Symbol[] truncatedSymbols = new Symbol[getBonusSymbolType()];
        for (int sym = 0; sym < truncatedSymbols.length; sym++) {
            truncatedSymbols[sym] = getSymbols()[sym];
        }
        hitTables.append("BASE HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(truncatedSymbols, getMaxOfAKind(), getReelStrips(), getReelMatrix())));
        hitTables.append("\nBONUS HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(truncatedSymbols, getMaxOfAKind(), getBonusReelStrips(), getReelMatrix())));
        return hitTables.toString();
    }

    /**
     * @return the pays
     */
    public short[][] getPays() {
        return pays;
    }

    /**
     * @return the bonusSymbolType
     */
    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    /**
     * @return the pickBonusSymbolIndex
     */
    public int getPickBonusSymbolIndex() {
        return pickBonusSymbolIndex;
    }

    /**
     * @return the reelMatrix
     */
    public int[] getReelMatrix() {
        return reelMatrix;
    }

    /**
     * @return the baseBonusSpinAwards
     */
    public int[] getBaseBonusSpinAwards() {
        return baseBonusSpinAwards;
    }

    /**
     * @return the bonusBonusSpinAwards
     */
    public int[] getBonusBonusSpinAwards() {
        return bonusBonusSpinAwards;
    }

    /**
     * @return the pickBonusAwards
     */
    public int[] getPickBonusAwards() {
        return pickBonusAwards;
    }

    /**
     * @return the pickBonusWhammiesByChoiceAndTier
     */
    public int[] getPickBonusWhammiesByChoiceAndTier() {
        return pickBonusWhammiesByChoiceAndTier;
    }

    /**
     * @return the pickBonus
     */
    public WeightedTable getPickBonus() {
        return pickBonus;
    }

    /**
     * @return the progressiveSymbolType
     */
    public int getProgressiveSymbolType() {
        return progressiveSymbolType;
    }

    /**
     * @return the blankSymbolType
     */
    public int getBlankSymbolType() {
        return blankSymbolType;
    }

    /**
     * @return the dummyProgressivePays
     */
    public int[] getDummyProgressivePays() {
        return dummyProgressivePays;
    }

    /**
     * @return the progressiveLevels
     */
    public int[] getProgressiveLevels() {
        return progressiveLevels;
    }

    /**
     * @return the schemas
     */
    public byte[][] getSchemas() {
        return schemas;
    }

    /**
     * @return the schemaWeightsByBetLevel
     */
    public int[][] getSchemaWeightsByBetLevel() {
        return schemaWeightsByBetLevel;
    }

    /**
     * @return the betLevels
     */
    public int[] getBetLevels() {
        return betLevels;
    }

    /**
     * @param pays the pays to set
     */
    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    /**
     * @param bonusSymbolType the bonusSymbolType to set
     */
    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    /**
     * @param pickBonusSymbolIndex the pickBonusSymbolIndex to set
     */
    public void setPickBonusSymbolIndex(int pickBonusSymbolIndex) {
        this.pickBonusSymbolIndex = pickBonusSymbolIndex;
    }

    /**
     * @param reelMatrix the reelMatrix to set
     */
    public void setReelMatrix(int[] reelMatrix) {
        this.reelMatrix = reelMatrix;
    }

    /**
     * @param baseBonusSpinAwards the baseBonusSpinAwards to set
     */
    public void setBaseBonusSpinAwards(int[] baseBonusSpinAwards) {
        this.baseBonusSpinAwards = baseBonusSpinAwards;
    }

    /**
     * @param bonusBonusSpinAwards the bonusBonusSpinAwards to set
     */
    public void setBonusBonusSpinAwards(int[] bonusBonusSpinAwards) {
        this.bonusBonusSpinAwards = bonusBonusSpinAwards;
    }

    /**
     * @param pickBonusAwards the pickBonusAwards to set
     */
    public void setPickBonusAwards(int[] pickBonusAwards) {
        this.pickBonusAwards = pickBonusAwards;
    }

    /**
     * @param pickBonusWhammiesByChoiceAndTier the
     * pickBonusWhammiesByChoiceAndTier to set
     */
    public void setPickBonusWhammiesByChoiceAndTier(int[] pickBonusWhammiesByChoiceAndTier) {
        this.pickBonusWhammiesByChoiceAndTier = pickBonusWhammiesByChoiceAndTier;
    }

    /**
     * @param pickBonus the pickBonus to set
     */
    public void setPickBonus(WeightedTable pickBonus) {
        this.pickBonus = pickBonus;
    }

    /**
     * @param progressiveSymbolType the progressiveSymbolType to set
     */
    public void setProgressiveSymbolType(int progressiveSymbolType) {
        this.progressiveSymbolType = progressiveSymbolType;
    }

    /**
     * @param blankSymbolType the blankSymbolType to set
     */
    public void setBlankSymbolType(int blankSymbolType) {
        this.blankSymbolType = blankSymbolType;
    }

    /**
     * @param dummyProgressivePays the dummyProgressivePays to set
     */
    public void setDummyProgressivePays(int[] dummyProgressivePays) {
        this.dummyProgressivePays = dummyProgressivePays;
    }

    /**
     * @param progressiveLevels the progressiveLevels to set
     */
    public void setProgressiveLevels(int[] progressiveLevels) {
        this.progressiveLevels = progressiveLevels;
    }

    /**
     * @param schemas the schemas to set
     */
    public void setSchemas(byte[][] schemas) {
        this.schemas = schemas;
    }

    /**
     * @param schemaWeightsByBetLevel the schemaWeightsByBetLevel to set
     */
    public void setSchemaWeightsByBetLevel(int[][] schemaWeightsByBetLevel) {
        this.schemaWeightsByBetLevel = schemaWeightsByBetLevel;
    }

    /**
     * @param betLevels the betLevels to set
     */
    public void setBetLevels(int[] betLevels) {
        this.betLevels = betLevels;
    }

}
