/*
 * Saves finished games to SQLite and reads them back by id or by scenario. addGame writes the game
 * row and its achievement rows in one transaction. readGame rebuilds a Game and maps the stored
 * titles onto the achievements that a fresh Scenario of the same id creates, so a title the
 * scenario no longer defines is not read back. The score lists rank games by score plus bonus.
 */
package com.albebex.emotionhero;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

/**
 * The stored games: one row a game, and one row for each achievement it earned, by title.
 */
public class GameOpenHelper extends SQLiteOpenHelper {
    /**
     * Column order here sets the indexes readGame reads: 0 is id, 1 scenario, 2 score, 3 bonus.
     * The trailing space lets callers append their WHERE clause.
     */
    private static final String GAME_COLUMNS = "SELECT _id, scenario, score, bonus FROM games ";

    GameOpenHelper(Context context) {
        super(context, "games.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE games (_id INTEGER PRIMARY KEY AUTOINCREMENT, scenario INTEGER NOT NULL,"
                + " score REAL NOT NULL, bonus INTEGER NOT NULL, time INTEGER NOT NULL)");
        // Achievements are kept by title, so renaming one in Scenario stops older games from
        // showing it.
        db.execSQL("CREATE TABLE achievements (game_id INTEGER NOT NULL REFERENCES games (_id), title TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a finished game with its achievements and sets its id. */
    public void addGame(Game game) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back the game row together with its achievements.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("scenario", game.scenario.id);
            values.put("score", game.score);
            values.put("bonus", game.bonus);
            values.put("time", System.currentTimeMillis());
            // The new row id becomes the game's id. It is used as game_id below, and
            // GamingActivity passes it on to the review.
            game.id = db.insertOrThrow("games", null, values);
            for (Achievement achievement : game.achievements) {
                values = new ContentValues();
                values.put("game_id", game.id);
                values.put("title", achievement.title);
                db.insertOrThrow("achievements", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The scenario's game with the best score plus bonus, or null when none was stored. */
    public Game getHighscoreGameForScenario(Scenario scenario) {
        // Example: sums of 2.50, 2.25 and 0.50 give the 2.50 game. When sums are equal, SQLite
        // picks which one comes first.
        return readGame(GAME_COLUMNS + "WHERE scenario = ? ORDER BY score + bonus DESC LIMIT 1", scenario.id);
    }

    /** The game with its scenario and achievements, or null when the id is unknown. */
    public Game getGameById(long id) {
        return readGame(GAME_COLUMNS + "WHERE _id = ?", id);
    }

    private Game readGame(String sql, long arg) {
        SQLiteDatabase db = getReadableDatabase();
        Game game = null;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(arg)});
        try {
            if (cursor.moveToFirst()) {
                // The Scenario is built without an activity, only for its id and its achievement
                // list.
                game = new Game(new Scenario(cursor.getInt(1), null));
                game.id = cursor.getLong(0);
                game.score = cursor.getFloat(2);
                game.bonus = cursor.getInt(3);
            }
        } finally {
            cursor.close();
        }
        // Achievements are read only when the game row exists, so an unknown id returns null
        // without a second query.
        if (game != null) {
            cursor = db.rawQuery("SELECT title FROM achievements WHERE game_id = ?", new String[]{String.valueOf(game.id)});
            try {
                while (cursor.moveToNext()) {
                    // Each stored title is matched against the scenario's achievements; a title
                    // that matches none adds nothing.
                    for (Achievement achievement : game.scenario.achievements) {
                        if (achievement.title.equals(cursor.getString(0))) game.achievements.add(achievement);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return game;
    }

    /** How many different achievements the games of the scenario earned. */
    public int countAchievementsForLevel(int lvlId) {
        // Counts titles across all of the scenario's games. One game earning Expressive and
        // another earning both gives 2, not 3; a scenario with no games gives 0.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(DISTINCT title) FROM achievements JOIN games ON game_id = games._id WHERE scenario = ?",
                new String[]{String.valueOf(lvlId)});
    }

    /** Each stored game of the scenario as its score plus bonus and its time. */
    public ScoreList getScores(int lvlId) {
        ScoreList scores = new ScoreList();
        // Rows come back in no set order; ScoreList does the ranking.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT score + bonus, time FROM games WHERE scenario = ?",
                new String[]{String.valueOf(lvlId)});
        try {
            while (cursor.moveToNext()) {
                // time holds the milliseconds that addGame stored.
                scores.add(new Score(cursor.getFloat(0), new Date(cursor.getLong(1))));
            }
        } finally {
            cursor.close();
        }
        return scores;
    }
}
