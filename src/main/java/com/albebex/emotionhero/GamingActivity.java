package com.albebex.emotionhero;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Plays the scenario given by INTENT_EXTRA_LEVEL: after its story, each of its emotions is shown
 * in turn, and each reading of the shown emotion from the camera adds to the score.
 */
public class GamingActivity extends AppCompatActivity implements EmotionDetector.Listener {
    public static final String INTENT_EXTRA_LEVEL = "com.albebex.emotionhero.LEVEL";
    Scenario currentScenario;
    Game game;
    Player player;
    TextView emotionText;
    TextView scoreText;
    final Handler handler = new Handler();
    final EmotionDetector emotionDetector = new EmotionDetector(this);
    boolean started;
    /** The emotion shown now; null before the start and after the end. */
    String currentEmotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gaming);
        emotionText = findViewById(R.id.emotionText);
        scoreText = findViewById(R.id.scoreText);

        player = Player.getInstance(getApplicationContext());
        currentScenario = new Scenario(getIntent().getIntExtra(INTENT_EXTRA_LEVEL, Scenario.SCENARIOS[0]), this);
        game = new Game(currentScenario);
        if (savedInstanceState == null) {
            new StoryDialogFragment().show(getSupportFragmentManager(), "story");
        }
    }

    /** Starts the play once, however often the story dialog calls it. */
    public void startGame() {
        if (started) return;
        started = true;
        emotionDetector.start();
        currentScenario.play(0);
    }

    void showEmotion(String emotion) {
        currentEmotion = emotion;
        emotionText.setText(emotion);
    }

    @Override
    public void onEmotion(String emotion, float value) {
        if (!emotion.equals(currentEmotion)) return;
        game.score += value / 100;
        if (value >= 90) game.bonus++;
        scoreText.setText(String.format("%1$.2f", game.score + game.bonus));
    }

    /** Awards the achievements, stores the game, opens the next scenario and shows the review. */
    void endGame() {
        currentEmotion = null;
        emotionDetector.stop();
        for (Achievement achievement : currentScenario.achievements) {
            if (achievement.achievementListener.isAchieved(game)) game.achievements.add(achievement);
        }
        player.getGameOpenHelper().addGame(game);
        player.getPlayerInfo().completeLevel(currentScenario.id);

        Intent intent = new Intent(this, ReviewAchievementsActivity.class);
        intent.putExtra(ReviewAchievementsActivity.INTENT_EXTRA_GAME_ID, game.id);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the end stops the play: no game is stored.
        handler.removeCallbacksAndMessages(null);
        emotionDetector.stop();
    }
}
