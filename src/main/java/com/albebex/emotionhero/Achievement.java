package com.albebex.emotionhero;

import android.widget.LinearLayout;

/**
 * An achievement of a scenario: its title, and the listener that explains it and tells whether a
 * finished game earned it.
 */
public class Achievement {
    public interface AchievementListener {
        /** Adds the text that explains the achievement to descriptionLayout. */
        void setDescription(Player player, Game game, LinearLayout descriptionLayout);

        /** True when the finished game earned the achievement. */
        boolean isAchieved(Game game);
    }

    public final String title;
    public final AchievementListener achievementListener;

    public Achievement(String title, AchievementListener achievementListener) {
        this.title = title;
        this.achievementListener = achievementListener;
    }
}
