/*
 * A single walk from the launcher through Dashboard, the tutorial, the daily bonus, settings,
 * help, store, profile, private table and both game tables, plus the dialogs each one opens, on a
 * phone-sized landscape configuration. Screens are reached by tap, which sends a down and an up
 * event at the centre of a view's visible part. open and checkDialog then pass each new window's
 * decor view to check. check walks the view tree and adds faults to a shared list instead of
 * failing at once. It uses reached to find the target of a touch and drawnOver to find what is
 * painted later. The one assertion at the end compares the joined list with an empty string, so
 * one failure names every fault found.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens on a phone of 360 by 740 dp, held sideways as the table's layout code expects (it
 * puts the long side across). The walk goes from the launcher by touches at the controls' centres;
 * on each screen every shown control and text must have a size; a text must lie on the screen with
 * no later view painting over its centre; a control must show at least in part (the table lets the
 * hand run below the screen) and be the view that a touch at the centre of its shown part reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land-mdpi")
public class PhoneScreensTest {
    /**
     * The list is shared by all screens of the walk and checked once at the end.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * This holds the dialog checked last, so a tap that opens no new dialog fails rather than
     * checking the old one a second time.
     */
    private Dialog lastDialog;

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartFitsThePhone() {
        Splash splash = ScreensTestSupport.launch();
        // The splash screen is given time to move on before Dashboard is taken from its started
        // intent.
        ScreensTestSupport.idle(5);
        Dashboard dashboard = ScreensTestSupport.open(Dashboard.class, splash);
        ScreensTestSupport.idle(1);
        check("Dashboard", dashboard.getWindow().getDecorView());
        Playingtwo tutorial = ScreensTestSupport.open(Playingtwo.class, dashboard);
        check("Tutorial", tutorial.getWindow().getDecorView());
        Dailybonus bonus = ScreensTestSupport.open(Dailybonus.class, dashboard);
        ScreensTestSupport.idle(2);
        check("Daily bonus", bonus.getWindow().getDecorView());

        // open returns a plain Activity, so callers cast it when they go on to tap inside the
        // screen.
        Setting setting = (Setting) open(dashboard, R.id.setting_btn, Setting.class);
        tap(setting, setting.findViewById(R.id.restore_lin));
        checkDialog("Restore");
        open(setting, R.id.how_to_play_lin, Help.class);
        Store store = (Store) open(dashboard, R.id.chip_btn, Store.class);
        // The tap goes to the price of the first chip pack in the grid.
        tap(store, ((GridView) store.findViewById(R.id.chips_list)).getChildAt(0).findViewById(R.id.price));
        checkDialog("Purchase");
        Profile profile = (Profile) open(dashboard, R.id.profile_frame, Profile.class);
        tap(profile, profile.findViewById(R.id.change_profile));
        checkDialog("Profile picture");
        tap(profile, profile.findViewById(R.id.change_name));
        checkDialog("Name");
        open(dashboard, R.id.private_table_Btn, PrivateTable.class);
        Playing playing = (Playing) open(dashboard, R.id.play_now_Btn, Playing.class);
        tap(playing, playing.findViewById(R.id.back_btn));
        checkDialog("Leave the table");
        // The whist button opens the same Playing class as quick play.
        open(dashboard, R.id.play_whist_Btn, Playing.class);
        // Back on Dashboard asks before leaving, so the exit dialog is checked like the others.
        dashboard.onBackPressed();
        checkDialog("Exit");
        // Comparing with "" puts every fault, one per line, into the failure message.
        assertEquals("", String.join("\n", faults));
    }

    /** Touches the view's centre and checks the screen of the given class that the touch opens. */
    private Activity open(Activity from, int id, Class<? extends Activity> type) {
        ScreensTestSupport.idle(2);
        tap(from, from.findViewById(id));
        Activity next = ScreensTestSupport.open(type, from);
        ScreensTestSupport.idle(2);
        // The screen is checked before it is returned, so callers tap only inside a screen that
        // has already been checked.
        check(type.getSimpleName(), next.getWindow().getDecorView());
        return next;
    }

    private void checkDialog(String name) {
        ScreensTestSupport.idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be new and still showing: for example, if the tap on restore opened
        // nothing, getLatestDialog would still return the previous dialog and this would fail.
        assertTrue(name + " dialog shows", dialog != null && dialog != lastDialog && dialog.isShowing());
        lastDialog = dialog;
        check(name + " dialog", dialog.getWindow().getDecorView());
    }

    private static void tap(Activity activity, View view) {
        Rect shown = new Rect();
        // Only the visible part of the view is used, so a control that runs below the screen is
        // tapped where it shows.
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event 50 ms after the down, at the same point, makes a click and not a move.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreensTestSupport.idle(1);
    }

    private void check(String screen, View root) {
        // At mdpi one dp is one pixel, so the w740dp qualifier must give a root 740 px wide,
        // whether the root is an activity window or a dialog window.
        assertEquals(screen + " width", 740, root.getRootView().getWidth());
        check(screen, root, root);
    }

    private void check(String screen, View root, View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, because the
        // return comes before the children are walked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view counts as a control if it has a click listener or is a check box or switch, and
        // as a text if it shows at least one character. A view can be both, and then it is judged
        // as a control.
        boolean control = view.hasOnClickListeners() || view instanceof CompoundButton;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control || text) {
            Rect shown = new Rect();
            // intersect clips the visible rectangle to the root and returns false when they do not
            // overlap, so shown ends up holding only the on-screen part.
            boolean onScreen = view.getGlobalVisibleRect(shown) && shown.intersect(0, 0, root.getWidth(), root.getHeight());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // A view with an id is named by its resource entry, and one without an id by its class
            // and any text it shows.
            String name = screen + " " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName() + " " + (text ? ((TextView) view).getText() : ""));
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!onScreen || text && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " is off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight());
            } else if (control) {
                // The touch is aimed at the centre of the clipped visible part, the same point
                // that tap uses.
                View reached = reached(root, shown.centerX(), shown.centerY());
                if (reached != view) {
                    faults.add(name + " is covered by " + reached);
                }
            } else {
                // walk[0] holds the text until the walk passes it and is then cleared; walk[1]
                // receives the first view that paints over the point after that.
                View[] walk = {view, null};
                drawnOver(root, walk, shown.centerX(), shown.centerY());
                if (walk[1] != null) {
                    faults.add(name + " is covered by " + walk[1]);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(screen, root, group.getChildAt(i));
            }
        }
    }

    /**
     * Walks the shown views in drawing order; after walk[0] it puts into walk[1] the first one that
     * paints at x, y (a background, a picture or a text).
     */
    private static void drawnOver(View view, View[] walk, int x, int y) {
        // Once a covering view has been found, the rest of the tree is not walked.
        if (view.getVisibility() != View.VISIBLE || walk[1] != null) {
            return;
        }
        if (walk[0] == null) {
            Rect place = new Rect();
            // A view counts as painting if it has a background, an image with a drawable, or
            // non-empty text.
            boolean paints = view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    || view instanceof TextView && ((TextView) view).getText().length() > 0;
            if (paints && view.getGlobalVisibleRect(place) && place.contains(x, y)) {
                walk[1] = view;
                return;
            }
        } else if (view == walk[0]) {
            // Reaching the target clears walk[0], so only its descendants and the views after it
            // in child order can count as covering it.
            walk[0] = null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are taken in index order, which the walk treats as drawing order.
            for (int i = 0; i < group.getChildCount(); i++) {
                drawnOver(group.getChildAt(i), walk, x, y);
            }
        }
    }

    /** The view that a touch at x, y in the window goes to: the topmost clickable one under it. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are compared in window coordinates. A point on the right or bottom edge counts as
        // outside, and so does any view that is not VISIBLE.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so the one drawn on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = reached(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // The deepest clickable view under the point is returned; a group is returned only if none
        // of its children takes the touch, and null means nothing clickable is there.
        return view.isClickable() ? view : null;
    }
}
