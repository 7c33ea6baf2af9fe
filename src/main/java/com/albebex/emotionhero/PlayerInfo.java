package com.albebex.emotionhero;

import android.content.SharedPreferences;

/**
 * Which scenarios the player may play and whether all were played to the end. Scenario ids are
 * their places in Scenario.SCENARIOS.
 */
public class PlayerInfo {
    private static final String PREF_LEVEL = "openLevel";
    private static final String PREF_COMPLETED = "completedAll";

    private final SharedPreferences preferences;
    private int openLevel;
    public boolean completedAll;

    PlayerInfo(SharedPreferences preferences) {
        this.preferences = preferences;
        openLevel = preferences.getInt(PREF_LEVEL, Scenario.SCENARIOS[0]);
        completedAll = preferences.getBoolean(PREF_COMPLETED, false);
    }

    public boolean hasAccessToLevel(int lvlId) {
        return lvlId <= openLevel;
    }

    /**
     * A game of lvlId was played to the end: the next scenario opens, or after the last one the
     * ending does.
     */
    public void completeLevel(int lvlId) {
        if (lvlId + 1 < Scenario.SCENARIOS.length) {
            openLevel = Math.max(openLevel, lvlId + 1);
        } else {
            completedAll = true;
        }
        preferences.edit().putInt(PREF_LEVEL, openLevel).putBoolean(PREF_COMPLETED, completedAll).apply();
    }
}
