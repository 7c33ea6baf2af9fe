/*
 * Builds the level overview screen from scratch every time it resumes. It shows an introduction
 * entry, then one block per id in Scenario.SCENARIOS, then an ending entry. For each scenario it
 * asks the shared Player whether the level is unlocked, which saved game scores best and how many
 * achievements were earned, and colours and wires the views from those answers. Taps open the
 * intro menu, a level, its highscores or the ending. Whenever the screen is paused or loses focus,
 * it brings its task back to the front and asks the system to close its dialogs.
 */
package com.albebex.emotionhero;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressActivity extends AppCompatActivity {

    /**
     * Filled by buildLayout and emptied again at the start of each rebuild.
     */
    LinearLayout levelsLayout;
    Player player;
    /**
     * Stays null until the first tap calls showLoadingDialog, which is why hideLoadingDialog
     * checks for null.
     */
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



        setContentView(R.layout.activity_progress);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Progress");

        levelsLayout = findViewById(R.id.levelsLayout);
        // Fetched once here; buildLayout reads access rights, highscores and achievement counts
        // through it on every rebuild.
        player = Player.getInstance(getApplicationContext());

    }
    @Override
    protected void onResume(){
        super.onResume();
        // Rebuilding here rather than in onCreate lets the list show unlocks and scores gained in
        // a level once the player comes back. The following hide call dismisses the dialog left
        // open by a level-start tap, whose listener never closes it.
        buildLayout();
        hideLoadingDialog();
    }

    public void showLoadingDialog() {
        dialog = ProgressDialog.show(this, "", getApplicationContext().getResources().getString(R.string.load_game_activity), true);
    }

    public void hideLoadingDialog() {
        if (dialog != null) dialog.cancel();
    }

    public void buildLayout(){
        // Clearing first keeps repeated resumes from stacking a second copy of every entry.
        levelsLayout.removeAllViews();

        //load font
        final Typeface font = Typeface.createFromAsset(getAssets(), "unifont-9.0.02.ttf");

        // One margin value pads both the three title entries and each level container.
        final int margin = getResources().getDimensionPixelSize(R.dimen.fab_margin);

        //INTRODUCTION
        //========================================
        TextView txtTitle = new TextView(this);
        txtTitle.setText("0. Introduction");
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gametitle_textsize));
        txtTitle.setTextColor(getResources().getColor(R.color.textHighlight));
        txtTitle.setPadding(margin, margin, margin, margin);
        // Every title reuses R.id.textView, but each scenario container holds only one view with
        // that id, so the BELOW rules there resolve to that container's own title.
        txtTitle.setId(R.id.textView);
        txtTitle.setTypeface(font);
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                Intent intent = new Intent(ProgressActivity.this, MirrorMenuActivity.class);
                intent.putExtra("com.albebex.emotionhero.INTRO", true);

                startActivity(intent);
                // The dialog is cancelled right after startActivity, and this activity then
                // finishes, so going back does not return to this list.
                hideLoadingDialog();
                // Kill this activity
                ProgressActivity.this.finish();
            }
        });
        levelsLayout.addView(txtTitle);


        //Scenarios
        int i = 1;
        for(int lvl_id:Scenario.SCENARIOS){
            // Built only to get its id and display text, with null as the second argument.
            final Scenario scenario = new Scenario(lvl_id, null);
            boolean hasAccess = player.getPlayerInfo().hasAccessToLevel(scenario.id);
            Log.d("PROGRESS","scenario: "+scenario.id);

            // Null when the scenario has no saved game; the score and achievement lines are then
            // left out.
            Game highscoreGame = player.getGameOpenHelper().getHighscoreGameForScenario(scenario);
            int playerAchievementCount = player.getGameOpenHelper().countAchievementsForLevel(scenario.id);

            // container for level
            RelativeLayout lvlLayout = new RelativeLayout(this);
            lvlLayout.setPadding(margin, margin, margin, margin);
            lvlLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));



            // Create a TextView for title
             txtTitle = new TextView(this);
            txtTitle.setText(String.format("%1$d. %2$s",i,scenario.toString()));
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gametitle_textsize));
            // Unlocked titles use the highlight colour, locked ones the secondary colour.
            txtTitle.setTextColor(getResources().getColor(hasAccess?R.color.textHighlight:R.color.textSecondary));
            txtTitle.setId(R.id.textView);
            txtTitle.setTypeface(font);

            lvlLayout.addView(txtTitle);

            // Subinfo

            TextView txtSubInfo = new TextView(this);
            String str;
            if(hasAccess){
                str = "play now!";
            }else{
                str = "locked";
            }
            txtSubInfo.setText(str);
            txtSubInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.progress_play));
            txtSubInfo.setTextColor(getResources().getColor(hasAccess?R.color.textPrimary:R.color.textSecondary));
            RelativeLayout.LayoutParams layoutParamsSub = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The sub-info sits right-aligned under the title, and the highscore sits left-aligned
            // under it, so both share one row.
            layoutParamsSub.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsSub.addRule(RelativeLayout.BELOW,txtTitle.getId());
            txtSubInfo.setLayoutParams(layoutParamsSub);
            lvlLayout.addView(txtSubInfo);

            // Highscore

            if (highscoreGame != null) {
                TextView txtHighScore = new TextView(this);
                // The shown score adds the bonus and keeps two decimals, e.g. score 12.5 plus
                // bonus 3.25 shows "15.75".
                String strHighscore = String.format("%1$.2f", highscoreGame.score + highscoreGame.bonus);
                txtHighScore.setText(strHighscore);
                txtHighScore.setTextColor(getResources().getColor(R.color.textPrimary));
                txtHighScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.progress_score));


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.BELOW,txtTitle.getId());
                // The achievement line is placed BELOW this id, so it must be set before that rule
                // reads getId.
                txtHighScore.setId(R.id.scoreText);
                txtHighScore.setLayoutParams(layoutParams);

                lvlLayout.addView(txtHighScore);
                // Shared by the score and achievement lines, so both open HighscoreActivity for
                // this scenario's id.
                View.OnClickListener toHighScoreClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProgressActivity.this, HighscoreActivity.class);
                        intent.putExtra("com.albebex.emotionhero.LVL_ID",scenario.id);
                        startActivity(intent);
                    }
                };
                txtHighScore.setOnClickListener(toHighScoreClick);

                // achievements
                if(playerAchievementCount>0){
                    TextView txtAchievements = new TextView(this);
                    String strAch = String.format("+%1$d achievements", playerAchievementCount);

                    // align to parent relative layout, inside
                    RelativeLayout.LayoutParams layoutParamsAh = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamsAh.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                    layoutParamsAh.addRule(RelativeLayout.BELOW,txtHighScore.getId());
                    txtAchievements.setLayoutParams(layoutParamsAh);
                    txtAchievements.setText(strAch);
                    txtAchievements.setTextColor(getResources().getColor(R.color.textSecondary));
                    txtAchievements.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.progress_achievements));





                    txtAchievements.setOnClickListener(toHighScoreClick);
                    lvlLayout.addView(txtAchievements);
                }
            }


            // Locked levels get no listener, so their "locked" text does nothing when tapped.
            if(hasAccess) {
                // Let's define what to do when we tap on the component
                txtSubInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the intro path, this activity stays alive, and the dialog stays
                        // up until onResume hides it when the player returns.
                        showLoadingDialog();

                        Intent intent = new Intent(ProgressActivity.this, GamingActivity.class);
                        intent.putExtra("com.albebex.emotionhero.LEVEL", scenario.id);

                        startActivity(intent);
                    }
                });
            }


            levelsLayout.addView(lvlLayout);
            i++;

        }


        //FINALE
        //========================================
        boolean completedAll = player.getPlayerInfo().completedAll;
        // The ending is tappable only when the player info reports completedAll; otherwise it
        // stays grey with no listener.
        TextView txtTitleGoal = new TextView(this);

        txtTitleGoal.setText(String.format("Ending: %1$s", "\"All hail the Emotion Hero!\""));
        txtTitleGoal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gametitle_textsize));
        txtTitleGoal.setTextColor(completedAll?getResources().getColor(R.color.textHighlight):getResources().getColor(R.color.textSecondary));
        txtTitleGoal.setPadding(margin,margin,margin,margin);



        txtTitleGoal.setId(R.id.textView);
        txtTitleGoal.setTypeface(font);




        if(completedAll){
            txtTitleGoal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),EndingActivity.class);
                    startActivity(intent);

                    // Finishing here means leaving the ending does not come back to this list.
                    finish();
                }
           });

        }
        levelsLayout.addView(txtTitleGoal);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Every pause asks the ActivityManager to move this task back to the front, so switching
        // away from the screen brings the app back.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus) {
            // On any focus loss this broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, asking open system
            // dialogs and panels to close.
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(closeDialog);
        }
    }
}
