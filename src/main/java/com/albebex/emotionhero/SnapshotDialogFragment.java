/*
 * Builds the snapshot-sharing consent dialog from the snapshot_check layout and records the answer
 * on the shared Player. When the player has already chosen, a status line stating that choice is
 * added to the layout before the AlertDialog is built. Yes and Nope store true or false through
 * setAllowsSnapshots and show a toast, while the neutral button opens a web page with an
 * ACTION_VIEW intent instead of changing the setting.
 */
package com.albebex.emotionhero;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SnapshotDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and read later by the button callbacks, so it must be assigned before
     * the dialog is shown.
     */
    Player player;

    public static SnapshotDialogFragment newInstance() {
        return new SnapshotDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        player = Player.getInstance(getContext());
        View v = getActivity().getLayoutInflater().inflate(R.layout.snapshot_check, null);
        // Only a player who has already answered sees the current setting; first-time viewers get
        // the plain layout.
        if(player.hasSetSnapshotConfirm()) {
            String s = player.allowsSnapshots() ? "share" : "not share";
            TextView statusText = new TextView(getContext());
            statusText.setText("You have currently set to " + s + " the snapshots.");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The status text goes under lastText inside snapshotLayout, with a full margin at the
            // sides and half of it above.
            params.addRule(RelativeLayout.BELOW, R.id.lastText);
            int margin = getResources().getDimensionPixelSize(R.dimen.fab_margin);
            params.setMargins(margin, margin/2, margin, 0);
            ((RelativeLayout) v.findViewById(R.id.snapshotLayout)).addView(statusText, params);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Contribute")
                .setView(v)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                })
                .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        player.setAllowsSnapshots(true);
                        Toast.makeText(getContext(), "Thanks!", Toast.LENGTH_LONG).show();
                    }
                })
                .setNeutralButton("See website", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // An ACTION_VIEW intent on a URI lets the system pick an app to show the
                        // page.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://game.example/faces"));
                        startActivity(i);

                    }
                })
                .setNegativeButton("Nope", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        player.setAllowsSnapshots(false);
                        Toast.makeText(getContext(), "Don't worry, we get it!", Toast.LENGTH_LONG).show();

                    }
                })
                .create();
    }
}
