package com.h5g.math.games.triplemonkeysocial;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.logic.Replacement;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The game's jobs on its bundled settings, loaded as the host loads them, with gaffed results.
 */
public class TripleMonkeySocialTest {

    private TripleMonkeySocial engine;
    private Context context;

    @Before
    public void setUp() {
        engine = ExampleHost.load();
        context = engine.createContext();
    }

    /**
     * Gaffed stops, taken within the strips and wrapping around them, give the strips' slice with
     * blanks replaced reel by reel; ways wins pay pays x ways x bet multiplier.
     */
    @Test
    public void baseSpinShowsReplacedSliceAndPaysWays() {
        int[] stops = {0, 0, 23};
        byte[] replacement = {0, 0, 1};
        SpinRecord spin = engine.doSpin(request("{bet:{multiplier:3},gaffe:{stops:[20,22,47],replacement:[0,0,1]}}")).getSpins().get(0);
        for (int reel = 0; reel < 3; reel++) {
            byte[] strip = engine.getReelStrips()[reel];
            for (int row = 0; row < engine.getReelMatrix()[reel]; row++) {
                byte symbol = strip[(stops[reel] + row) % strip.length];
                assertEquals(symbol == engine.getBlankSymbolType() ? replacement[reel] : symbol, spin.getVisibleWindow()[reel][row]);
            }
        }
        // MONKEY shows 2, 3 and 2 times; BANANA 1, 1 and 1 time
        assertEquals(3 * (engine.getPays()[0][2] * 2 * 3 * 2 + engine.getPays()[1][2]), credits(spin));
    }

    /**
     * A gaffed trigger plays the base spin and the spins awarded; a gaffed retrigger adds its own.
     */
    @Test
    public void freeSpinsAddRetriggers() {
        StringBuilder bonusStops = new StringBuilder("[0,0,0]");
        for (int spin = 1; spin < 20; spin++) {
            bonusStops.append(",[1,1,1]");
        }
        EngineResponse response = engine.doSpin(request("{bet:{multiplier:1},gaffe:{stops:[3,4,5],bonusStops:[" + bonusStops + "]}}"));
        assertEquals(1 + engine.getBaseBonusSpinAwards()[3] + engine.getBonusBonusSpinAwards()[3], response.getSpins().size());
    }

    /**
     * A gaffed trigger owes the pick bonus; the option gaffe forces each tier's pick until a whammy.
     */
    @Test
    public void pickBonusPaysForcedPicksUntilWhammy() {
        assertTrue(engine.doSpin(request("{bet:{multiplier:2},gaffe:{stops:[6,8,8]}}")).isBonusChoiceRequired());
        assertTrue(context.isBonusFlag());
        int[][] values = engine.getPickBonus().getValues();
        String option = values[3][2] + "," + values[4][1] + ",0";
        PickBonusOutcome pick = pick("{bet:{multiplier:2},bonusChoice:1,gaffe:{option:'" + option + "'}}");
        assertEquals(2 * (values[3][2] + values[4][1]), pick.getCreditsValue());
        assertEquals(Arrays.asList(0, 3, 7), pick.getPicked());
        // Every tier's slots are listed, with the choice's whammies as 0
        assertEquals(12, pick.getOptions().size());
        int whammies = 0;
        for (int slot : pick.getOptions()) {
            whammies += slot == 0 ? 1 : 0;
        }
        assertEquals(1 + 2 + 3, whammies);
        assertFalse(context.isBonusFlag());
    }

    /**
     * A progressive count equal to a level pays that level; a count at no level pays nothing.
     */
    @Test
    public void progressivePaysListedLevelsOnly() {
        ScatterOutcome level = progressive("{bet:{multiplier:2},gaffe:{stops:[9,10,19]}}");
        assertEquals(4, level.getCount());
        assertEquals(2 * engine.getDummyProgressivePays()[1], level.getCreditsValue());
        ScatterOutcome none = progressive("{bet:{multiplier:2},gaffe:{stops:[9,16,18],replacement:[6,6,6]}}");
        assertEquals(6, none.getCount());
        assertEquals(0, none.getCreditsValue());
    }

    /**
     * The base MONKEY 2 of a kind: it shows at 9 of 20 stops of reel 0 (3 rows) and 14 of 22 of
     * reel 1 (4 rows), and is missing at 7 of 24 of reel 2 (5 rows).
     */
    @Test
    public void calculateGivesHitProbabilities() {
        assertTrue(engine.calculate().contains(String.format("%.8f", 9.0 / 20 * 14.0 / 22 * 7.0 / 24)));
    }

    /**
     * Weighted draws without replacement give distinct values of the row.
     */
    @Test
    public void drawWithoutReplacementTakesEachValueOnce() {
        int[] row = engine.getPickBonus().getValues()[0].clone();
        Arrays.sort(row);
        for (int draw = 0; draw < 20; draw++) {
            int[] drawn = engine.getPickBonus().drawValuesWithoutReplacement(0, engine.getRng(), row.length);
            Arrays.sort(drawn);
            assertArrayEquals(row, drawn);
        }
    }

    /**
     * An option entry that is not an integer, or not in the tier's row, leaves that tier random.
     */
    @Test
    public void invalidOptionsLeaveTiersRandom() {
        Set<Integer> firstPicks = new HashSet<Integer>();
        int[] secondRow = engine.getPickBonus().getValues()[1].clone();
        Arrays.sort(secondRow);
        for (int play = 0; play < 60; play++) {
            List<Integer> options = pick("{bet:{multiplier:1},gaffe:{option:'x,7'}}").getOptions();
            firstPicks.add(options.get(0));
            if (options.get(0) > 0) {
                assertTrue(Arrays.binarySearch(secondRow, options.get(3)) >= 0);
            }
        }
        assertTrue(firstPicks.contains(0) && firstPicks.size() > 2);
    }

    /**
     * One random number below the last running total picks the first schema whose total is above it.
     */
    @Test
    public void replacementFollowsRunningTotals() {
        List<Integer> totals = Arrays.asList(5, 8, 10);
        int[] points = {4, 5, 7, 8, 9};
        int[] schemas = {0, 1, 1, 2, 2};
        for (int i = 0; i < points.length; i++) {
            final int point = points[i];
            Random fixed = new Random() {
                @Override
                public int nextInt(int bound) {
                    return point;
                }
            };
            assertArrayEquals(engine.getSchemas()[schemas[i]], Replacement.randomReplacement(fixed, 3, engine.getSchemas(), totals));
        }
    }

    /**
     * A base spin draws its replacement with the weights of its bet's level.
     */
    @Test
    public void replacementUsesTheBetLevelsWeights() {
        engine.setBetLevels(new int[] {1, 2});
        engine.setSchemaWeightsByBetLevel(new int[][] {{1, 0, 0}, {0, 0, 1}});
        engine.initializeEngine();
        // Stops 0 show a blank in row 1, 3 and 0 of the reels
        byte[][] window = engine.doSpin(request("{bet:{multiplier:2},gaffe:{stops:[0,0,0]}}")).getSpins().get(0).getVisibleWindow();
        assertArrayEquals(engine.getSchemas()[2], new byte[] {window[0][1], window[1][3], window[2][0]});
    }

    private EngineRequest request(String json) {
        EngineRequest request = new Gson().fromJson(json, EngineRequest.class);
        request.setContext(context);
        return request;
    }

    private PickBonusOutcome pick(String json) {
        return (PickBonusOutcome) engine.doBonusSpin(request(json)).getSpins().get(0).getOutcomes().get(0);
    }

    private ScatterOutcome progressive(String json) {
        List<Outcome> outcomes = engine.doSpin(request(json)).getSpins().get(0).getOutcomes();
        return (ScatterOutcome) outcomes.get(outcomes.size() - 1);
    }

    private static long credits(SpinRecord spin) {
        long credits = 0;
        for (Outcome outcome : spin.getOutcomes()) {
            credits += outcome.getCreditsValue();
        }
        return credits;
    }
}
