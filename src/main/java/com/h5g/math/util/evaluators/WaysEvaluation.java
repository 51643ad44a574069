package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.WaysOutcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways wins: a symbol pays for its run of reels from the first, once for each way it shows.
 */
public class WaysEvaluation {

    /**
     * Evaluates every symbol with a pays row; credits are pay times ways times the bet multiplier.
     */
    public static List<WaysOutcome> evaluate(byte[][] window, Bet bet, Symbol[] symbols, short[][] pays) {
        List<WaysOutcome> outcomes = new ArrayList<WaysOutcome>();
        for (int symbol = 0; symbol < symbols.length && symbol < pays.length; symbol++) {
            // Run of reels from reel 0 that show the symbol, multiplying their counts
            int reels = 0;
            long ways = 1;
            while (reels < window.length) {
                int count = 0;
                for (byte type : window[reels]) {
                    if (type == symbol) {
                        count++;
                    }
                }
                if (count == 0) {
                    break;
                }
                ways *= count;
                reels++;
            }
            // Pay the run where its pay is set
            if (reels > 0 && pays[symbol][reels - 1] > 0) {
                WaysOutcome win = new WaysOutcome(symbol, reels, ways);
                win.setCreditsValue(pays[symbol][reels - 1] * ways * bet.getMultiplierAsLong());
                outcomes.add(win);
            }
        }
        return outcomes;
    }
}
