package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.context.Context;

/**
 * One player request handed to an engine by its host.
 */
public class EngineRequest {

    private Bet bet;
    // Forced results for testing; null in normal play
    private Gaffe gaffe;
    private Context context;
    private int bonusChoice;

    /**
     * @return the bet
     */
    public Bet getBet() {
        return bet;
    }

    /**
     * @return the gaffe
     */
    public Gaffe getGaffe() {
        return gaffe;
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * @param context the context to set
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return the bonusChoice
     */
    public int getBonusChoice() {
        return bonusChoice;
    }
}
