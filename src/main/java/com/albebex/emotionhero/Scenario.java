package com.albebex.emotionhero;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scenario: its story, the emotions it asks for in order and its achievements. Played in a
 * GamingActivity, it shows its emotions there one after another.
 */
public class Scenario {
    /** The scenarios' ids, in the order they open; each id is its place here. */
    public static final int[] SCENARIOS = {0, 1, 2};
    /** How long each emotion is shown. */
    public static final long EMOTION_MILLIS = 3000;

    private static final String[] TITLES = {"First day", "The job interview", "The wedding"};
    private static final String[] DESCRIPTIONS = {
            "Your first day at a new school. Show the class who you are!",
            "The interviewer reads your letter aloud. Keep up with every line.",
            "Your best friend marries today, and all eyes are on you."};
    private static final String[][] EMOTIONS = {
            {"happy", "surprised", "sad"},
            {"neutral", "happy", "surprised", "angry"},
            {"happy", "sad", "surprised", "angry", "happy"}};

    public final int id;
    public final String[] emotions;
    public final List<Achievement> achievements = new ArrayList<>();
    private final GamingActivity activity;

    /** activity is where the scenario is played; null where it is only listed. */
    public Scenario(int id, GamingActivity activity) {
        this.id = id;
        this.activity = activity;
        emotions = EMOTIONS[id];
        achievements.add(achievement("Expressive", "Score at least " + (id + 1) + ".", id + 1, 0));
        achievements.add(achievement("Intense", "Make " + (id + 1) + " readings of 90 or more.", 0, id + 1));
    }

    private static Achievement achievement(String title, final String description, final float minScore, final int minBonus) {
        return new Achievement(title, new Achievement.AchievementListener() {
            @Override
            public void setDescription(Player player, Game game, LinearLayout descriptionLayout) {
                TextView descriptionText = new TextView(descriptionLayout.getContext());
                descriptionText.setText(description);
                descriptionLayout.addView(descriptionText);
            }

            @Override
            public boolean isAchieved(Game game) {
                return game.score >= minScore && game.bonus >= minBonus;
            }
        });
    }

    public String getDescription() {
        return DESCRIPTIONS[id];
    }

    /** Shows emotions[i] for EMOTION_MILLIS, then the next one; after the last, ends the game. */
    void play(final int i) {
        if (i == emotions.length) {
            activity.endGame();
            return;
        }
        activity.showEmotion(emotions[i]);
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                play(i + 1);
            }
        }, EMOTION_MILLIS);
    }

    @Override
    public String toString() {
        return TITLES[id];
    }
}
