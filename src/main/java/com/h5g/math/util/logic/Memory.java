package com.h5g.math.util.logic;

import com.h5g.math.util.beans.context.Context;

/**
 * Keeps in the player's context whether a bonus is owed.
 */
public class Memory {

    /**
     * @return a context with no bonus owed
     */
    public static Context createNewFlagContextForBonus() {
        return new Context();
    }

    /**
     * Records whether the spin just played triggered the bonus.
     */
    public static void updateFlagContextForBonusTriggered(Context context, boolean triggered) {
        context.setBonusFlag(triggered);
    }

    /**
     * Records that the owed bonus was played.
     */
    public static void updateFlagContextForBonusClaimed(Context context) {
        context.setBonusFlag(false);
    }
}
