package com.albebex.emotionhero;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * Shows the current scenario before play and starts the game from its single button.
 */
public class StoryDialogFragment extends AppCompatDialogFragment {

    GamingActivity activity;


    @Override
    public void onAttach(Activity activity) {
        // Casting here makes a wrong host fail as soon as the fragment attaches, before
        // onCreateDialog reads its scenario.
        super.onAttach(activity);
        // Verify that the host is a GamingActivity
        try {
            // Keep the host so the dialog can start the game
            this.activity = (GamingActivity) activity;
        } catch (ClassCastException e) {
            // The host is not a GamingActivity
            throw new ClassCastException(activity.toString()
                    + " must be a GamingActivity");
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The host's currentScenario must be set before this dialog is created, or the calls below
        // fail.
        builder.setMessage(activity.currentScenario.getDescription())
                .setTitle(activity.currentScenario.toString())
                .setNeutralButton("Start!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User is ready to play
                        activity.startGame();
                    }
                })
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.startGame();
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
