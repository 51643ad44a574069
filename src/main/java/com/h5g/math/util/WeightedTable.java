package com.h5g.math.util;

import java.util.Random;

/**
 * Rows of values, each value with a weight, for weighted draws.
 */
public class WeightedTable {

    private int[][] values;
    private int[][] weights;

    /**
     * Draws count values of a row, each by weight among the entries not drawn yet.
     */
    public int[] drawValuesWithoutReplacement(int row, Random rng, int count) {
        // Copy the weights so drawn entries can be taken out
        int[] remaining = weights[row].clone();
        int total = 0;
        for (int weight : remaining) {
            total += weight;
        }
        int[] drawn = new int[count];
        for (int draw = 0; draw < count; draw++) {
            // Find the entry that holds a random point of the remaining total
            int point = rng.nextInt(total);
            int entry = 0;
            while (point >= remaining[entry]) {
                point -= remaining[entry++];
            }
            drawn[draw] = values[row][entry];
            // Take the entry out of the later draws
            total -= remaining[entry];
            remaining[entry] = 0;
        }
        return drawn;
    }

    /**
     * @return the values
     */
    public int[][] getValues() {
        return values;
    }
}
