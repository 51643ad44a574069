package com.h5g.math.util;

/**
 * Text views of arrays.
 */
public class ArrayHelper {

    /**
     * Prints a hits table: a row a symbol type, a column per of-a-kind count.
     */
    public static String prettyPrintHitsTable(double[][] table) {
        StringBuilder text = new StringBuilder("SYMBOL");
        // Header with the of-a-kind counts
        for (int count = 1; count <= table[0].length; count++) {
            text.append('\t').append(count).append("OAK");
        }
        // One line a symbol
        for (int symbol = 0; symbol < table.length; symbol++) {
            text.append('\n').append(symbol);
            for (double probability : table[symbol]) {
                text.append('\t').append(String.format("%.8f", probability));
            }
        }
        return text.append('\n').toString();
    }
}
