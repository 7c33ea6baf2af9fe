/*
 * Lists the achievements earned in one saved game and then tells how many of the scenario's
 * achievements that run missed. The game is looked up by the long id passed in the intent. Each
 * achievement adds a title view and an empty vertical layout, which the achievement's listener
 * fills with its description. Like the progress screen, it returns its task to the front on pause
 * and closes system dialogs when focus is lost.
 */
package com.albebex.emotionhero;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReviewAchievementsActivity extends AppCompatActivity {
    Player player;
    Game game;
    /**
     * Extra holding a long game id; when missing it reads as 0 and the activity finishes at once.
     */
    public static final String INTENT_EXTRA_GAME_ID = "com.albebex.emotionhero.GAME_ID";
    LinearLayout achievementsLayout;
    TextView toDiscoverText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_review_achievements);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Achievements");

        achievementsLayout = findViewById(R.id.achievementsLayout);
        toDiscoverText = findViewById(R.id.toDiscoverText);

        player = Player.getInstance(getApplicationContext());


        long gameId = getIntent().getLongExtra(INTENT_EXTRA_GAME_ID, 0);
        Log.d("Review","gameid:"+gameId);
        // Finishing and returning on 0 keeps the loop below from running with a null game; a
        // nonzero id with no stored game throws instead.
        if(gameId!=0){
            game = player.getGameOpenHelper().getGameById(gameId);
            if(game == null){
                Log.e("Highscore","CANNOT FIND GAME!! "+gameId);
                throw new RuntimeException("Cannot find specified game");
            }else{
                Log.i("Highscore","FOUND GAME"+game.id+" "+game.score);
            }
        }else{
            finish();
            return;
        }
        for (Achievement achievement:
             game.achievements) {
            addAchievement(achievement);
        }

        // The scenario's total minus the achievements this game earned, e.g. 5 and 3 gives "There
        // are 2 other achievements"; zero or less shows the all-achievements message.
        int toDiscover = game.scenario.achievements.size()-game.achievements.size();

        if(toDiscover>0)
            toDiscoverText.setText(String.format("There are %1$d other achievements for this level.",toDiscover));
        else
            toDiscoverText.setText("Wow, you obtained all achievements in one run!!");
    }

    public void addAchievement(Achievement achievement){
        AppCompatTextView titleText = new AppCompatTextView(this);
        LinearLayout descriptionLayout = new LinearLayout(this);
        descriptionLayout.setOrientation(LinearLayout.VERTICAL);
        // A single params object serves both the title and the description layout, each at full
        // width and wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        titleText.setText(achievement.title);
        titleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.highscore_textsize));
        titleText.setLayoutParams(params);
        descriptionLayout.setLayoutParams(params);
        // The 20 pixel bottom padding separates each description from the next title.
        descriptionLayout.setPadding(0,0,0,20);
        // The listener gets the player, the game and the empty layout and fills in the
        // description.
        achievement.achievementListener.setDescription(player,game,descriptionLayout);
        achievementsLayout.addView(titleText);
        achievementsLayout.addView(descriptionLayout);


    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus) {
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(closeDialog);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Same as the progress screen: each pause moves this task back to the front.
        activityManager.moveTaskToFront(getTaskId(), 0);
    }
}
