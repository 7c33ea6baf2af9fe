package com.albebex.emotionhero;

import java.util.ArrayList;
import java.util.List;

/**
 * One play of a scenario: its score, its bonus and the achievements it earned. The id is set once
 * the game is stored.
 */
public class Game {
    public long id;
    public final Scenario scenario;
    public float score;
    public int bonus;
    public final List<Achievement> achievements = new ArrayList<>();

    public Game(Scenario scenario) {
        this.scenario = scenario;
    }
}
