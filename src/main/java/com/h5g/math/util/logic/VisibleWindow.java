package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * The symbols the player sees, reel by reel.
 */
public class VisibleWindow {

    /**
     * @return window[reel][row], the strip's symbol at stop + row, wrapping around the strip
     */
    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int reels, int[] reelMatrix) {
        byte[][] window = new byte[reels][];
        for (int reel = 0; reel < reels; reel++) {
            window[reel] = new byte[reelMatrix[reel]];
            for (int row = 0; row < reelMatrix[reel]; row++) {
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }

    /**
     * @return the {reel, row} of every position that holds the symbol type
     */
    public static List<int[]> getSymbolPairs(byte[][] window, Symbol[] symbols, int type) {
        List<int[]> pairs = new ArrayList<int[]>();
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                if (window[reel][row] == type) {
                    pairs.add(new int[] {reel, row});
                }
            }
        }
        return pairs;
    }
}
