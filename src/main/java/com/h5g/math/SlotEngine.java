package com.h5g.math;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;

import java.util.Random;

/**
 * Base of every slot engine: the settings all slot games read, and the calls a host makes.
 */
public abstract class SlotEngine {

    // Random source; transient so settings readers leave it alone
    private transient Random rng = new Random();
    private int numberOfReels;
    private int maxOfAKind;
    private Symbol[] symbols;
    private byte[][] reelStrips;
    private byte[][] bonusReelStrips;

    /**
     * Prepares tables derived from the settings, once they are loaded.
     */
    public abstract void initializeEngine();

    /**
     * Plays one base game request.
     */
    public abstract EngineResponse doSpin(EngineRequest request);

    /**
     * Plays the bonus owed by an earlier spin, with the player's choice.
     */
    public abstract EngineResponse doBonusSpin(EngineRequest request);

    /**
     * @return a new player state for this game
     */
    public abstract Context createContext();

    /**
     * @return the rng
     */
    public Random getRng() {
        return rng;
    }

    /**
     * @return the numberOfReels
     */
    public int getNumberOfReels() {
        return numberOfReels;
    }

    /**
     * @return the maxOfAKind
     */
    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    /**
     * @return the symbols, indexed by symbol type
     */
    public Symbol[] getSymbols() {
        return symbols;
    }

    /**
     * @return the base reel strips, one strip of symbol types a reel
     */
    public byte[][] getReelStrips() {
        return reelStrips;
    }

    /**
     * @return the bonus reel strips, one strip of symbol types a reel
     */
    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }
}
