package com.h5g.math.util.logic;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Blank symbols replaced reel by reel by a weighted schema.
 */
public class Replacement {

    /**
     * Draws a schema, one symbol a reel, by the running totals of the schema weights.
     */
    public static byte[] randomReplacement(Random rng, int reels, byte[][] schemas, List<Integer> runningTotals) {
        // One number below the last total picks the first schema whose total is above it
        int point = rng.nextInt(runningTotals.get(runningTotals.size() - 1));
        int schema = 0;
        while (runningTotals.get(schema) <= point) {
            schema++;
        }
        return Arrays.copyOf(schemas[schema], reels);
    }

    /**
     * Turns every blank on reel r into replacement[r].
     */
    public static void performReplacement(byte[][] window, byte[] replacement, int blankType) {
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                if (window[reel][row] == blankType) {
                    window[reel][row] = replacement[reel];
                }
            }
        }
    }
}
