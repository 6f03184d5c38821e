package com.dalrenex.playerwhist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Test helper: opens the game table as a player does from Dashboard, and plays seat 1. */
final class Table {
    Dashboard dashboard;
    Playing playing;

    /** Puts the given package's activity at the top of the task list; Robolectric keeps none. */
    static void foreground(String packageName) {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The next started activity of the given class, skipping others started before it. */
    static Intent started(Activity from, Class<?> type) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Splash, Dashboard, then a tap on a Dashboard play button; the table points are set to points. */
    Table(int button, int points) {
        foreground("com.dalrenex.playerwhist");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(6000);
        dashboard = Robolectric.buildActivity(Dashboard.class, started(splash, Dashboard.class)).setup().get();
        idle(1000);
        dashboard.findViewById(button).performClick();
        Intent game = started(dashboard, Playing.class);
        dashboard.gameState.pendingItems.get(game.getIntExtra("tablePosition", -1)).a(points);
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
