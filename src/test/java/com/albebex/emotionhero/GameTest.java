/*
 * Runs scenarios end to end under Robolectric, moving time forward with the main looper and
 * feeding readings through EmotionDetector.show. The first test goes from the progress screen
 * through the story dialog and each emotion to the review, then back to progress. The second
 * checks which readings count toward score and bonus, and that a game is stored only once.
 */
package com.albebex.emotionhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private static String shown(GamingActivity game) {
        return ((TextView) game.findViewById(R.id.emotionText)).getText().toString();
    }

    private static void nextEmotion() {
        // Runs the delayed step that Scenario.play posted, so the next emotion shows or, after the
        // last one, the game ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Scenario.EMOTION_MILLIS));
    }

    @Test
    public void playingAScenarioStoresItsGameAndOpensTheNext() {
        ProgressActivity progress = Robolectric.setupActivity(ProgressActivity.class);
        TestPlayer.tap(progress.findViewById(R.id.levelsLayout), "play now!");
        GamingActivity game = Robolectric.buildActivity(GamingActivity.class, shadowOf(progress).getNextStartedActivity()).setup().get();

        AlertDialog story = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("First day", "Your first day at a new school. Show the class who you are!", "Start!"),
                TestPlayer.texts(story.findViewById(android.R.id.content)).subList(0, 3));
        // The neutral button, whose text is the "Start!" asserted above, starts the play; idling
        // lets it run.
        story.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("happy", shown(game));
        EmotionDetector.show("happy", 95);
        nextEmotion();
        assertEquals("surprised", shown(game));
        EmotionDetector.show("surprised", 50);
        nextEmotion();
        EmotionDetector.show("sad", 80);
        // The readings give 0.95 + 0.50 + 0.80 = 2.25, plus 1 bonus from the 95 reading, which
        // shows as 3.25.
        assertEquals("3.25", ((TextView) game.findViewById(R.id.scoreText)).getText().toString());
        nextEmotion();

        assertTrue(game.isFinishing());
        Intent review = shadowOf(game).getNextStartedActivity();
        ReviewAchievementsActivity reviewed = Robolectric.buildActivity(ReviewAchievementsActivity.class, review).setup().get();
        // The 2.25 score meets Expressive's minimum of 1, and the single bonus meets Intense's
        // minimum of 1, so both are listed.
        assertEquals(Arrays.asList("Expressive", "Score at least 1.", "Intense", "Make 1 readings of 90 or more."),
                TestPlayer.texts(reviewed.findViewById(R.id.achievementsLayout)));

        ProgressActivity back = Robolectric.setupActivity(ProgressActivity.class);
        assertEquals(Arrays.asList("1. First day", "play now!", "3.25", "+2 achievements", "2. The job interview", "play now!"),
                TestPlayer.texts(back.findViewById(R.id.levelsLayout)).subList(1, 7));
    }

    @Test
    public void onlyTheShownEmotionScoresAndNinetyOrMoreAddsABonus() {
        GamingActivity game = Robolectric.buildActivity(GamingActivity.class,
                new Intent().putExtra(GamingActivity.INTENT_EXTRA_LEVEL, 1)).setup().get();
        // Before the start no emotion is shown, so this reading is ignored. Calling startGame
        // twice still starts only one play.
        EmotionDetector.show("neutral", 100);
        game.startGame();
        game.startGame();
        assertEquals("neutral", shown(game));
        EmotionDetector.show("happy", 100);
        assertEquals(0, game.game.score, 0);
        EmotionDetector.show("neutral", 89);
        assertEquals(0, game.game.bonus);
        EmotionDetector.show("neutral", 90);
        // 0.89 + 0.90 = 1.79; only the 90 reading reached the bonus threshold.
        assertEquals(1.79, game.game.score, 1e-5);
        assertEquals(1, game.game.bonus);
        // A minute outlasts four emotions of 3000 ms each, so the game ends and any later reading
        // is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        EmotionDetector.show("angry", 100);
        assertEquals(1.79, game.game.score, 1e-5);
        // Exactly one stored game shows that the second startGame did not start a second play.
        assertEquals(1, game.player.getGameOpenHelper().getScores(1).size());
    }
}
