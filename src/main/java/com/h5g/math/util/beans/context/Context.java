package com.h5g.math.util.beans.context;

/**
 * The player's state between requests: whether a bonus is owed.
 */
public class Context {

    private boolean bonusFlag;

    /**
     * @return the bonusFlag
     */
    public boolean isBonusFlag() {
        return bonusFlag;
    }

    /**
     * @param bonusFlag the bonusFlag to set
     */
    public void setBonusFlag(boolean bonusFlag) {
        this.bonusFlag = bonusFlag;
    }
}
