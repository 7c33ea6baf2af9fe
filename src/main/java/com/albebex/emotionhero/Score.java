package com.albebex.emotionhero;

import java.util.Date;

/**
 * A stored game's score plus bonus and when it was played, as ScoreList ranks them.
 */
public class Score {
    public float score;
    public Date time;

    public Score(float score, Date time) {
        this.score = score;
        this.time = time;
    }
}
