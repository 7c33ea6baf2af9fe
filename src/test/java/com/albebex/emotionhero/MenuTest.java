/*
 * Checks the main menu: no dialog on a plain launch, the progress button, the introduction dialog,
 * and that the contribute dialog shows the stored snapshot choice the next time it opens.
 */
package com.albebex.emotionhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Starts the app from its launcher activity, as the README says. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void startsAtTheMenuAndOpensProgress() {
        MirrorMenuActivity menu = Robolectric.setupActivity(MirrorMenuActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        menu.findViewById(R.id.progressButton).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void introductionIsShownWhenAsked() {
        // The literal key is the value of MirrorMenuActivity.INTENT_EXTRA_INTRO.
        Robolectric.buildActivity(MirrorMenuActivity.class,
                new Intent().putExtra("com.albebex.emotionhero.INTRO", true)).setup();
        List<String> texts = TestPlayer.texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        assertEquals("0. Introduction", texts.get(0));
        // texts follows view order: the title first, then the message.
        assertEquals(texts.get(1), RuntimeEnvironment.getApplication().getString(R.string.introduction));
    }

    /**
     * Opens the contribute dialog, reads the texts in its snapshot layout, then presses the given
     * button. The returned texts are those seen before the press; idling after the press lets the
     * choice be applied.
     */
    private static List<String> contribute(MirrorMenuActivity menu, int button) {
        menu.findViewById(R.id.contributeButton).performClick();
        // Idling lets the fragment transaction run, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = TestPlayer.texts(dialog.findViewById(R.id.snapshotLayout));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    @Test
    public void contributeStoresTheChoiceAndShowsItNextTime() {
        MirrorMenuActivity menu = Robolectric.setupActivity(MirrorMenuActivity.class);
        // With no choice stored yet, the layout holds a single text.
        assertEquals(1, contribute(menu, DialogInterface.BUTTON_POSITIVE).size());
        // Each call shows the choice made by the call before it: positive, then negative.
        assertEquals("You have currently set to share the snapshots.", contribute(menu, DialogInterface.BUTTON_NEGATIVE).get(1));
        assertEquals("You have currently set to not share the snapshots.", contribute(menu, DialogInterface.BUTTON_NEGATIVE).get(1));
    }
}
