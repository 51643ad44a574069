package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Scatter evaluations: a symbol counted anywhere in the window.
 */
public class ScattersEvaluation {

    /**
     * Awards awards[count] (the last entry for a larger count) for the symbols in the window.
     *
     * @return one outcome carrying the award where it is above 0, else none
     */
    public static List<ScatterOutcome> evaluateBonus(byte[][] window, Symbol[] symbols, int symbolType, int[] awards) {
        List<ScatterOutcome> outcomes = new ArrayList<ScatterOutcome>();
        List<int[]> pairs = VisibleWindow.getSymbolPairs(window, symbols, symbolType);
        // Look up the award for the count
        int award = awards[Math.min(pairs.size(), awards.length - 1)];
        if (award > 0) {
            ScatterOutcome bonus = new ScatterOutcome(symbolType, pairs.size(), pairs);
            bonus.setAward(award);
            outcomes.add(bonus);
        }
        return outcomes;
    }
}
