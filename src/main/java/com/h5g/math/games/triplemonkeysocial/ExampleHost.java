package com.h5g.math.games.triplemonkeysocial;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.context.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Example host, a stand-in for the game server that loads an engine: it sets up the game from its
 * bundled settings, prints the hit tables, then plays one JSON request a line of standard input
 * for one player and prints one JSON response a line.
 */
public class ExampleHost {

    /**
     * Runs the game on the requests of standard input.
     */
    public static void main(String[] args) throws IOException {
        Gson gson = new Gson();
        TripleMonkeySocial engine = load();
        System.out.print(engine.calculate());

        // The player's state between requests
        Context context = engine.createContext();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Play the owed pick bonus, else a spin
            EngineRequest request = gson.fromJson(line, EngineRequest.class);
            request.setContext(context);
            System.out.println(gson.toJson(context.isBonusFlag() ? engine.doBonusSpin(request) : engine.doSpin(request)));
        }
    }

    /**
     * @return a new engine read from the bundled settings and initialized
     */
    public static TripleMonkeySocial load() {
        InputStreamReader settings = new InputStreamReader(ExampleHost.class.getResourceAsStream("/triplemonkeysocial.json"), StandardCharsets.UTF_8);
        TripleMonkeySocial engine = new Gson().fromJson(settings, TripleMonkeySocial.class);
        engine.initializeEngine();
        return engine;
    }
}
