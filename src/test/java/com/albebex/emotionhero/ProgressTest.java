/*
 * Checks the progress screen's list of scenarios. It covers what a fresh install opens, how stored
 * games show their best score and earned achievements after a restart and lead to the highscores,
 * and that the ending opens once every scenario has a stored game.
 */
package com.albebex.emotionhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    /** A new process: no Player is left from before, so it reads what was stored. */
    static void restartApp() throws ReflectiveOperationException {
        // Clears Player's private static field through reflection, so the next getInstance builds
        // a Player from the stored preferences and database.
        java.lang.reflect.Field instance = Player.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String tapped(Activity activity, String text) {
        TestPlayer.tap(activity.findViewById(R.id.levelsLayout), text);
        // Returns the class the tap started, or null when the tap started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * At xhdpi one dp is two pixels, so the size check would fail if the title's size were left in
     * dp.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void freshInstallOpensOnlyTheFirstScenario() {
        ProgressActivity progress = Robolectric.setupActivity(ProgressActivity.class);
        assertEquals(progress.getResources().getDimension(R.dimen.gametitle_textsize),
                ((TextView) progress.findViewById(R.id.textView)).getTextSize(), 0);
        assertEquals(Arrays.asList("0. Introduction", "1. First day", "play now!", "2. The job interview", "locked",
                "3. The wedding", "locked", "Ending: \"All hail the Emotion Hero!\""),
                TestPlayer.texts(progress.findViewById(R.id.levelsLayout)));
        // Locked entries and the ending start nothing until they are earned.
        assertEquals(null, tapped(progress, "locked"));
        assertEquals(null, tapped(progress, "Ending: \"All hail the Emotion Hero!\""));
        assertEquals(MirrorMenuActivity.class.getName(), tapped(progress, "0. Introduction"));
        // The introduction entry goes back to the menu and closes the progress screen.
        assertTrue(progress.isFinishing());
    }

    @Test
    public void storedGamesShowBestScoreAndOpenTheNextScenarioAfterARestart() throws Exception {
        // Going by the rows asserted below, these games total 2.50, 2.25 and 0.50, and between
        // them they earn two distinct titles.
        TestPlayer.store(0, 1.5f, 1, 0);
        TestPlayer.store(0, 2.25f, 0, 0, 1);
        TestPlayer.store(0, 0.5f, 0);
        // The fresh Player must read the stored progress, which is why the job interview is now
        // playable.
        restartApp();
        ProgressActivity progress = Robolectric.setupActivity(ProgressActivity.class);
        assertEquals(Arrays.asList("0. Introduction", "1. First day", "play now!", "2.50", "+2 achievements",
                "2. The job interview", "play now!", "3. The wedding", "locked", "Ending: \"All hail the Emotion Hero!\""),
                TestPlayer.texts(progress.findViewById(R.id.levelsLayout)));
        TestPlayer.tap(progress.findViewById(R.id.levelsLayout), "+2 achievements");
        Intent highscores = shadowOf(progress).getNextStartedActivity();
        // Tapping the achievements line opens the highscores for scenario 0.
        assertEquals(0, highscores.getIntExtra("com.albebex.emotionhero.LVL_ID", -1));

        HighscoreActivity list = Robolectric.buildActivity(HighscoreActivity.class, highscores).setup().get();
        List<String> rows = TestPlayer.texts(list.findViewById(R.id.highscoresLayout));
        // All three games are listed, highest sum first.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("2.50 ") && rows.get(1).startsWith("2.25 ") && rows.get(2).startsWith("0.50 "));
    }

    @Test
    public void everyScenarioPlayedOpensTheEnding() {
        // A stored game for each id, the last one included, makes the ending entry start
        // EndingActivity.
        for (int lvlId : Scenario.SCENARIOS) TestPlayer.store(lvlId, 1, 0);
        ProgressActivity progress = Robolectric.setupActivity(ProgressActivity.class);
        assertEquals(EndingActivity.class.getName(), tapped(progress, "Ending: \"All hail the Emotion Hero!\""));
        EndingActivity ending = Robolectric.setupActivity(EndingActivity.class);
        assertTrue(TestPlayer.texts(ending.findViewById(android.R.id.content)).get(0).startsWith("All hail the Emotion Hero!"));
    }
}
