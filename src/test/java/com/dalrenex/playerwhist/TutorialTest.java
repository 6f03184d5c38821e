/*
 * Follows the first-run tutorial. The first Dashboard starts an intent with a TUT extra, which the
 * test runs as Playingtwo and steps until 13 cards are dealt. It then checks that only the hinted
 * card is accepted, and skips. Skipping must store the first-time value, so that a second app
 * start finds no tutorial intent.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.utils.PreferenceManager;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Drains the activity's started intents and returns the first one carrying the extra, or null.
     * Intents passed over are consumed.
     */
    private static Intent startedWith(Activity activity, String extra) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.hasExtra(extra)) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void firstDashboardOpensTheTutorialThatDealsAndPlaysTheHintedCardUntilSkipped() throws Exception {
        Intent tutorial = startedWith(ScreensTestSupport.startApp(), "TUT");
        assertNotNull(tutorial);
        Playingtwo game = Robolectric.buildActivity(Playingtwo.class, tutorial).setup().get();
        // The game state counts down on a Timer thread; then Next steps through the first-turn draw
        // and the rung hint until the hand is dealt.
        for (int step = 0; step < 300 && game.gameState.myCards.isEmpty(); step++) {
            // The real sleep gives the Timer thread time to advance, which idling the looper alone
            // does not. The loop ends once cards arrive or after 300 steps.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            if (game.buttonFrame.getVisibility() == View.VISIBLE && game.exitButton.isEnabled()) {
                game.exitButton.performClick();
            }
        }
        assertEquals(13, game.gameState.myCards.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(game.bidInfoText.getText().toString().contains("Q of Club"));

        // The hinted card must be shown. A double tap on any other card must leave the trick
        // empty.
        int queen = game.gameState.myCards.indexOf("F-12-1");
        assertTrue(game.cardViews[queen].isShown());
        View other = game.cardViews[queen == 0 ? 1 : 0];
        other.performClick();
        other.performClick();
        assertTrue(game.gameState.trickCards.isEmpty());
        game.cardViews[queen].performClick();
        game.cardViews[queen].performClick();
        assertEquals(Collections.singletonList("F-12-1"), game.gameState.trickCards);
        // Two seconds after being played, the hinted card must be gone from the hand.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(game.gameState.myCards.contains("F-12-1"));

        game.findViewById(R.id.skip).performClick();
        assertTrue(game.isFinishing());
        // Skip must set the first-time value to 1. A fresh start must then find no TUT intent.
        assertEquals(1, PreferenceManager.getFirstTime());
        assertNull(startedWith(ScreensTestSupport.startApp(), "TUT"));
    }
}
