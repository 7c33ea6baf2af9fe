/*
 * Checks the review screen: it lists a stored game's earned achievements with the count still
 * open, closes when no game id is given, and fails on an id that was never stored.
 */
package com.albebex.emotionhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Test
    public void listsTheGamesAchievementsAndHowManyAreLeft() {
        Game game = TestPlayer.store(2, 0, 3, 1);
        Intent intent = new Intent().putExtra(ReviewAchievementsActivity.INTENT_EXTRA_GAME_ID, game.id);
        ReviewAchievementsActivity review = Robolectric.buildActivity(ReviewAchievementsActivity.class, intent).setup().get();
        // Only Intense was stored, with the 3 readings that scenario 2 asks for, leaving 1 of the
        // scenario's 2 achievements.
        assertEquals(Arrays.asList("Achievements", "Intense", "Make 3 readings of 90 or more.", "There are 1 other achievements for this level."),
                TestPlayer.texts(review.findViewById(android.R.id.content)));
    }

    @Test
    public void withoutAGameItCloses() {
        // Calling create alone is enough for the activity to finish.
        assertTrue(Robolectric.buildActivity(ReviewAchievementsActivity.class).create().get().isFinishing());
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownGameIsAnError() {
        // 42 is never stored in this test's fresh database.
        Robolectric.buildActivity(ReviewAchievementsActivity.class,
                new Intent().putExtra(ReviewAchievementsActivity.INTENT_EXTRA_GAME_ID, 42L)).create();
    }
}
