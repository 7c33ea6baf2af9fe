package com.albebex.emotionhero;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one player of the app: its progress, its stored games and its snapshot choice, all kept
 * across restarts.
 */
public class Player {
    private static final String PREF_SNAPSHOTS = "allowsSnapshots";
    private static Player instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final PlayerInfo playerInfo;
    private final GameOpenHelper gameOpenHelper;

    private Player(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        playerInfo = new PlayerInfo(preferences);
        gameOpenHelper = new GameOpenHelper(context);
    }

    /** One per app: a new application context (the app started again) gets a new Player. */
    public static synchronized Player getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new Player(app);
        }
        return instance;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public GameOpenHelper getGameOpenHelper() {
        return gameOpenHelper;
    }

    public boolean hasSetSnapshotConfirm() {
        return preferences.contains(PREF_SNAPSHOTS);
    }

    public boolean allowsSnapshots() {
        return preferences.getBoolean(PREF_SNAPSHOTS, false);
    }

    public void setAllowsSnapshots(boolean allowsSnapshots) {
        preferences.edit().putBoolean(PREF_SNAPSHOTS, allowsSnapshots).apply();
    }
}
