/*
 * Shows the main menu full screen. One button opens ProgressActivity and another shows the
 * snapshot dialog; an intent carrying INTENT_EXTRA_INTRO set to true also pops up the
 * introduction.
 */
package com.albebex.emotionhero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * The main menu, where the app starts. Started with INTENT_EXTRA_INTRO, it shows the introduction.
 */
public class MirrorMenuActivity extends AppCompatActivity {
    public static final String INTENT_EXTRA_INTRO = "com.albebex.emotionhero.INTRO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mirror_menu);
        // Progress opens on top of the menu, and the menu stays on the back stack.
        findViewById(R.id.progressButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MirrorMenuActivity.this, ProgressActivity.class));
            }
        });
        findViewById(R.id.contributeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapshotDialogFragment.newInstance().show(getSupportFragmentManager(), "snapshot");
            }
        });

        // The extra defaults to false, so a plain launch shows no dialog.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_INTRO, false)) {
            // The button has no listener, so tapping it only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("0. Introduction")
                    .setMessage(R.string.introduction)
                    .setPositiveButton("Got it!", null)
                    .show();
        }
    }
}
