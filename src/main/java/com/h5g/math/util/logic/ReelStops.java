package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Gaffe;

import java.util.Random;

/**
 * Where the reels stop, at random or as a gaffe forces them.
 */
public class ReelStops {

    /**
     * @return a uniform stop within each strip
     */
    public static int[] randomStops(Random rng, int reels, byte[][] strips) {
        int[] stops = new int[reels];
        for (int reel = 0; reel < reels; reel++) {
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    /**
     * @return the gaffe's base stops, each within its strip
     */
    public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] strips) {
        return withinStrips(gaffe.getStops(), strips);
    }

    /**
     * @return the gaffe's stops for the given free spin where it has them, else random stops
     */
    public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] strips, int spin, Random rng, int reels) {
        if (gaffe.getBonusStops() != null && spin < gaffe.getBonusStops().length) {
            return withinStrips(gaffe.getBonusStops()[spin], strips);
        }
        return randomStops(rng, reels, strips);
    }

    /**
     * @return the stops taken within their strips' lengths
     */
    private static int[] withinStrips(int[] gaffed, byte[][] strips) {
        int[] stops = new int[gaffed.length];
        for (int reel = 0; reel < stops.length; reel++) {
            stops[reel] = gaffed[reel] % strips[reel].length;
        }
        return stops;
    }
}
