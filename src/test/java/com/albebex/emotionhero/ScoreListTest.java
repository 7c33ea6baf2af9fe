/*
 * Checks ScoreList's ranking with three scores: two tied at 5 at different times, and one lower
 * and oldest.
 */
package com.albebex.emotionhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

public class ScoreListTest {
    private final Score older = new Score(2, new Date(1000));
    private final Score newer = new Score(5, new Date(3000));
    private final Score tie = new Score(5, new Date(2000));

    private ScoreList list(Score... scores) {
        ScoreList list = new ScoreList();
        list.addAll(Arrays.asList(scores));
        return list;
    }

    @Test
    public void aTieIsStillHighest() {
        // An equal score counts as highest, and on an empty list any score is highest.
        assertTrue(list(older, newer).isHighest(tie));
        assertTrue(list().isHighest(older));
        assertFalse(list(newer, older).isHighest(older));
    }

    @Test
    public void topNIsHighestFirstAndClamped() {
        assertEquals(Arrays.asList(newer), list(older, newer).getTopN(1));
        // Asking for 5 from a list of two returns both, best first.
        assertEquals(Arrays.asList(newer, older), list(older, newer).getTopN(5));
    }

    @Test
    public void lastAreTheNewestOldestFirstAndNullKeepsTheList() {
        // The two newest by time are newer at 3000 and tie at 2000, returned oldest first.
        assertEquals(Arrays.asList(tie, newer), list(newer, tie, older).getLast(2));
        ScoreList all = list(newer, older);
        assertSame(all, all.getLast(null));
        // The null call also left the list itself ordered by time, oldest first.
        assertEquals(Arrays.asList(older, newer), all);
    }
}
