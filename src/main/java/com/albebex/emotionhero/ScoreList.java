/*
 * Holds Score objects and answers ranking queries: whether one beats all others, the top N by
 * value, and the N newest by time. Both queries sort this list in place first, so each call
 * reorders it for later callers.
 */
package com.albebex.emotionhero;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScoreList extends ArrayList<Score> {
    public boolean isHighest(Score newhigh) {
        for(Score score : this) {
            // The identity check lets newhigh sit in the list itself, and ties still count as
            // highest.
            if (score != newhigh && score.score > newhigh.score)
            {
                return false;
            }
        }
        return true;
    }

    public ScoreList getTopN(int i) {
        // descendingly sort the scores
        Collections.sort(this, new Comparator<Score>() {

            @Override
            public int compare(Score lhs, Score rhs) {
                return lhs.score > rhs.score ? -1 : (lhs.score == rhs.score) ? 0 : 1;
            }
        });

        if(i>this.size()) i = this.size();

        ScoreList scores = new ScoreList();
        for (int j = 0; j < i; j++) {
            scores.add(this.get(j));
        }
        return scores;
    }

    public ScoreList getLast(Integer i) {
        // sort the scores by time, oldest first
        Collections.sort(this, new Comparator<Score>() {

            @Override
            public int compare(Score lhs, Score rhs) {
                return lhs.time.before(rhs.time) ? -1 : (lhs.time.equals(rhs.time)) ? 0 : 1;
            }
        });

        ScoreList scores = this;
        if(i!=null) {
            if(i>this.size()) i = this.size();
            scores = new ScoreList();
            for (int j = 0; j < i; j++) {
                // With size 5 and i=2 this copies indices 3 and 4, the two newest, oldest first; a
                // null i returns this sorted list itself.
                scores.add(this.get(this.size() - i + j));
            }
        }

        return scores;
    }
}
