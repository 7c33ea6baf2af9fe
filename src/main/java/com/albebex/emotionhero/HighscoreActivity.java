/*
 * Lists up to ten of a scenario's stored games, highest score plus bonus first, each with its date
 * and time. The toolbar is titled with the scenario's name.
 */
package com.albebex.emotionhero;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;

/**
 * The best games of the scenario given by INTENT_EXTRA_LVL_ID, highest score plus bonus first.
 */
public class HighscoreActivity extends AppCompatActivity {
    public static final String INTENT_EXTRA_LVL_ID = "com.albebex.emotionhero.LVL_ID";
    static final int TOP_N = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_highscore);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Without the extra, the first scenario is shown.
        int lvlId = getIntent().getIntExtra(INTENT_EXTRA_LVL_ID, Scenario.SCENARIOS[0]);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Scenario.toString gives the scenario's title, which needs no activity.
        getSupportActionBar().setTitle("Highscores: " + new Scenario(lvlId, null));

        LinearLayout highscoresLayout = findViewById(R.id.highscoresLayout);
        ScoreList scores = Player.getInstance(getApplicationContext()).getGameOpenHelper().getScores(lvlId);
        // getScores returns every game; getTopN keeps the TOP_N best, or fewer when fewer exist.
        for (Score score : scores.getTopN(TOP_N)) {
            TextView scoreText = new TextView(this);
            // Two decimals, three spaces, then the local date-time. For example, a sum of 2.5
            // starts with "2.50 ".
            scoreText.setText(String.format("%1$.2f   %2$s", score.score, DateFormat.getDateTimeInstance().format(score.time)));
            scoreText.setTextColor(getResources().getColor(R.color.textPrimary));
            // The dimension is already in pixels, so it is set in px units to avoid scaling it
            // twice.
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.highscore_textsize));
            highscoresLayout.addView(scoreText);
        }
    }
}
