package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.Symbol;

/**
 * Hit probabilities of ways wins, over every stop of the strips.
 */
public class WaysCalculation {

    /**
     * For each symbol and each n in 1..maxOfAKind, the probability that the symbol shows on reels
     * 0..n-1 and not on reel n, where there is one.
     */
    public static double[][] calculate(Symbol[] symbols, int maxOfAKind, byte[][] strips, int[] reelMatrix) {
        double[][] hits = new double[symbols.length][maxOfAKind];
        for (int symbol = 0; symbol < symbols.length; symbol++) {
            // Share of the stops of each reel at which the symbol shows in its rows
            double[] shows = new double[strips.length];
            for (int reel = 0; reel < strips.length; reel++) {
                int stopsShowing = 0;
                for (int stop = 0; stop < strips[reel].length; stop++) {
                    for (int row = 0; row < reelMatrix[reel]; row++) {
                        if (strips[reel][(stop + row) % strips[reel].length] == symbol) {
                            stopsShowing++;
                            break;
                        }
                    }
                }
                shows[reel] = (double) stopsShowing / strips[reel].length;
            }
            // Shows on the first n reels, and not on the next one
            double run = 1.0;
            for (int n = 1; n <= maxOfAKind; n++) {
                run *= shows[n - 1];
                hits[symbol][n - 1] = (n < strips.length) ? run * (1.0 - shows[n]) : run;
            }
        }
        return hits;
    }
}
