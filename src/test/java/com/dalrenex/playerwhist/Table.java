package com.dalrenex.playerwhist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper: opens the game table as a player does from Dashboard, and plays seat 1. */
final class Table {
    Dashboard dashboard;
    Playing playing;

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Splash, Dashboard, then a tap on a Dashboard play button; the table points are set to points. */
    Table(int button, int points) {
        dashboard = ScreensTestSupport.startApp();
        idle(1000);
        dashboard.findViewById(button).performClick();
        Intent game = ScreensTestSupport.next(dashboard, Playing.class);
        dashboard.gameSettings.pendingItems.get(game.getIntExtra("tablePosition", -1)).setPoints(points);
        playing = Robolectric.buildActivity(Playing.class, game).setup().get();
    }

    View view(String name) {
        return playing.findViewById(playing.getResources().getIdentifier(name, "id", playing.getPackageName()));
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /**
     * Moves time on a second at a time and acts for seat 1 whenever the table asks: bids 7 with the
     * order button (btnUptown, btnDowntown or btnNoTrump) when it may (else passes), lays down the
     * first six cards with the kitty, names spades or uptown, and plays the first card the table
     * accepts. Returns the Scoreboard or Winner the hand ends in.
     */
    Intent playHand(int order, int maxSeconds) {
        for (int second = 0; second < maxSeconds; second++) {
            idle(1000);
            if (shown(playing, R.id.bidSelectionLinear)) {
                if (playing.findViewById(R.id.btnBid7).isEnabled()) {
                    playing.findViewById(R.id.btnBid7).performClick();
                    playing.findViewById(order).performClick();
                    playing.findViewById(R.id.btnBid).performClick();
                } else {
                    playing.findViewById(R.id.btnPass).performClick();
                }
            } else if (shown(playing, R.id.trumpSelectionLinear)) {
                playing.findViewById(R.id.btnTrumpS).performClick();
            } else if (shown(playing, R.id.rankSelectionPopup)) {
                playing.findViewById(R.id.btnUpTownRank).performClick();
            } else if (shown(playing, R.id.discardPopupLinear)) {
                for (int i = 1; i <= 6; i++) {
                    view("my_card_" + i).performClick();
                    idle(600);
                }
                playing.findViewById(R.id.btnDiscard).performClick();
            } else if (playing.humanTurn) {
                for (int i = 1; i <= playing.gameState.myCards.size() && playing.humanTurn; i++) {
                    view("my_card_" + i).performClick();
                    view("my_card_" + i).performClick();
                }
            }
            for (Intent next = shadowOf(playing).getNextStartedActivity(); next != null; next = shadowOf(playing).getNextStartedActivity()) {
                String name = next.getComponent().getClassName();
                if (name.equals(Scoreboard.class.getName()) || name.equals(Winner.class.getName())) {
                    return next;
                }
            }
        }
        return null;
    }
}
