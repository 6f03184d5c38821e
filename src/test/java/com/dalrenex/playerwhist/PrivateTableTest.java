/*
 * Robolectric tests of the private table screen and of the chip checks on Dashboard. The first
 * test chooses the whist mode, a points box and a bet with the seek bar, creates the table, and
 * reads the choices back from GameSettings, the Playing screen and PreferenceManager. The second
 * test sets the balance to 900 before start, so each way into a game shows an out-of-chips dialog,
 * and its buy button opens Store from either Dashboard or the private table.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utils.GameSettings;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivateTableTest {

    @Test
    public void theGameOpensWithTheChosenModePointsAndBet() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        dashboard.findViewById(R.id.private_table_Btn).performClick();
        PrivateTable table = ScreensTestSupport.open(PrivateTable.class, dashboard);

        ((CheckBox) table.findViewById(R.id.mode_whist)).setChecked(true);
        ((CheckBox) table.findViewById(R.id.point_value3)).setChecked(true);
        // going to Bid Whist and back keeps the checked box's value
        ((CheckBox) table.findViewById(R.id.mode_bidWhist)).setChecked(true);
        ((CheckBox) table.findViewById(R.id.mode_whist)).setChecked(true);
        ((SeekBar) table.findViewById(R.id.seek_bar)).setProgress(40);
        // A seek bar at 40 shows a bet of 2,000.
        assertEquals("2,000", ((TextView) table.findViewById(R.id.bet_value)).getText().toString());
        table.findViewById(R.id.create_table).performClick();

        Playing playing = ScreensTestSupport.open(Playing.class, table);
        // The chosen mode and bet reach the game through the GameSettings singleton.
        assertEquals("whist_mode", GameSettings.getInstance().message);
        assertEquals(2000, GameSettings.getInstance().minBet);
        // The third points box gives a game to 7 points.
        assertEquals("Points : 7", ((TextView) playing.findViewById(R.id.point_msg)).getText().toString());
        // The game's starting chips are recorded as 10000.
        assertEquals(10000, PreferenceManager.getStartingGameChips());
    }

    @Test
    public void tooFewChipsShowOutOfChipsWhoseBuyNowOpensTheStore() {
        // A balance of 900 is too low for every table this test tries.
        PreferenceManager.setChips(900);
        Dashboard dashboard = ScreensTestSupport.startApp();

        dashboard.findViewById(R.id.play_now_Btn).performClick();
        Dialog outOfChips = ShadowDialog.getLatestDialog();
        assertEquals("Out of Chips", ((TextView) outOfChips.findViewById(R.id.title)).getText().toString());
        // The close icon only hides the dialog and opens nothing.
        outOfChips.findViewById(R.id.img_close).performClick();
        assertFalse(outOfChips.isShowing());
        ScreensTestSupport.idle(1);
        dashboard.findViewById(R.id.play_whist_Btn).performClick();
        // button1 of the out-of-chips dialog opens Store.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        ScreensTestSupport.open(Store.class, dashboard);

        ScreensTestSupport.idle(1);
        dashboard.findViewById(R.id.private_table_Btn).performClick();
        PrivateTable table = ScreensTestSupport.open(PrivateTable.class, dashboard);
        table.findViewById(R.id.create_table).performClick();
        outOfChips = ShadowDialog.getLatestDialog();
        // The private table's own check shows this message instead of the dialog title.
        assertEquals("You don't have enough chips! Buy Now ..!", ((TextView) outOfChips.findViewById(R.id.message)).getText().toString());
        outOfChips.findViewById(R.id.button1).performClick();
        ScreensTestSupport.open(Store.class, table);
    }
}
