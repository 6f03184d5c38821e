/*
 * Starts the purchase of the store item at a fixed index when its view is clicked, the same way
 * PurchaseItemClickListener does. The store session is closed and the item's chip amount stored in
 * delay. Then, given a network and a billing helper, the purchase flow is launched with request
 * code 10001 and detailListener. Without a network, the user sees a no-internet alert.
 */
package com.dalrenex.playerwhist;

import android.view.View;

import com.utils.PreferenceManager;

import java.io.PrintStream;

final class PurchaseItemClickListener2 implements View.OnClickListener {
    private Store.StoreAdapter outer;
    private int index;

    PurchaseItemClickListener2(Store.StoreAdapter StoreAdapter2, int index) {
        this.outer = StoreAdapter2;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The session must already be set, as it is closed here without a null check.
        this.outer.store.session.close();
        String sku = this.outer.store.productIds[this.index];
        // The index has to be valid for productIds and chipAmounts; an out-of-range index throws
        // here, outside the try block.
        this.outer.store.delay = this.outer.store.chipAmounts[this.index];
        PrintStream printStream = System.out;
        new StringBuilder("puchase    sku ").append(sku).append("..... chips ... ").append(this.outer.store.delay);

        try {
            if (this.outer.store.isNetworkAvailable()) {
                // When the billing helper is null the click only closes the session, even with a
                // network.
                if (this.outer.store.billingHelper != null) {
                    // Only the bidremoveads SKU sets isBound, which PurchaseFinishedListener
                    // checks when the flow fails.
                    if (sku.equals("bidremoveads")) {
                        this.outer.store.isBound = true;
                    }
                    PrintStream printStream2 = System.out;

                    this.outer.store.billingHelper.launchPurchaseFlow(this.outer.store, sku, 10001, this.outer.store.detailListener);
                }
            } else if (this.outer.store.isNetworkAvailable()) {
                if (this.outer.store.productIds[this.index].equals("bidremoveads") && PreferenceManager.isRemoveAdPurchased()) {
                    this.outer.store.showAlertDialog(false, "Remove Ads Successfully", "Restore");
                }
            } else {
                this.outer.store.showAlertDialog(false, "No Internet Connection, Try Again Later.", "No Internet");


            }
        } catch (Exception e) {
            // Errors from the flow launch or the alert are printed, and nothing is shown to the
            // user.
            e.printStackTrace();

        }


    }
}
