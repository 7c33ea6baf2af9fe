package com.albebex.emotionhero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What a player does in the tests: reads and taps a screen's texts, and plays games to the end. */
class TestPlayer {
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static void tap(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tap(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A game of lvlId played to the end, stored with the scenario's achievements at those places. */
    static Game store(int lvlId, float score, int bonus, int... achievements) {
        Game game = new Game(new Scenario(lvlId, null));
        game.score = score;
        game.bonus = bonus;
        for (int a : achievements) game.achievements.add(game.scenario.achievements.get(a));
        Player player = Player.getInstance(RuntimeEnvironment.getApplication());
        player.getGameOpenHelper().addGame(game);
        player.getPlayerInfo().completeLevel(lvlId);
        return game;
    }
}
