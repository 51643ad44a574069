package com.h5g.math.util.beans;

/**
 * Forced results for testing: base stops, the stops of each free spin in order, the blank
 * replacement, and the pick option (a comma list, one entry a tier).
 */
public class Gaffe {

    private int[] stops;
    private int[][] bonusStops;
    private byte[] replacement;
    private String option;

    /**
     * @return whether the text is a whole number
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * @return the base stops
     */
    public int[] getStops() {
        return stops;
    }

    /**
     * @return the stops of each free spin in order
     */
    public int[][] getBonusStops() {
        return bonusStops;
    }

    /**
     * @return the replacement
     */
    public byte[] getReplacement() {
        return replacement;
    }

    /**
     * @return the option
     */
    public String getOption() {
        return option;
    }
}
