/*
 * Opens the Store from the Dashboard's chips button and checks the grid of offers. It then taps
 * the biggest pack, against a billing helper that ends every purchase unpaid. The test expects the
 * failure dialog, and the chip count left the same both in preferences and in the user database
 * row for selfID.
 */
package com.dalrenex.playerwhist;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalrenex.model.UserDatabase;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void thePacksAndRemoveAdsAreListedAndAPurchaseEndsUnpaid() {
        Dashboard dashboard = ScreensTestSupport.startApp();
        dashboard.findViewById(R.id.chip_btn).performClick();
        Store store = ScreensTestSupport.open(Store.class, dashboard);

        GridView grid = store.findViewById(R.id.chips_list);
        ListAdapter items = grid.getAdapter();
        // The grid has five cells: the biggest pack at position 0 and remove-ads at position 4,
        // whose chips label is hidden.
        assertEquals(5, items.getCount());
        View biggest = items.getView(0, null, grid);
        assertEquals("5,000,000", ((TextView) biggest.findViewById(R.id.chips_get)).getText().toString());
        assertEquals("$11.99", ((TextView) biggest.findViewById(R.id.price)).getText().toString());
        View removeAds = items.getView(4, null, grid);
        assertEquals(View.INVISIBLE, removeAds.findViewById(R.id.chips_get).getVisibility());

        biggest.findViewById(R.id.price).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Purchase Failed", ((TextView) failed.findViewById(R.id.title)).getText().toString());
        // Both stores must still hold 10000 chips after the failed purchase.
        assertEquals(10000, PreferenceManager.getChips());
        assertEquals("10000", new UserDatabase(store).getUser("selfID").get("chips"));
    }
}
