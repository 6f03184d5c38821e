/*
 * Handles the outcome of a purchase flow. A failure counts as a successful ad removal when both of
 * these hold: the store's isBound flag marked the flow as the bidremoveads item, and
 * PreferenceManager reports isRemoveAdPurchased1. In that case the removal and claim are saved,
 * the user is told, and the flag is cleared. Any other failure shows a purchase-failed dialog. On
 * success the purchased SKU is matched against every product ID ignoring case. Each match is saved
 * with the chip amount and plan ID at its index and consumed unless that index is 4.
 */
package com.dalrenex.playerwhist;

import com.utils.PreferenceManager;

import java.io.PrintStream;

import com.billing.util.BillingHelper;
import com.billing.util.BillingPurchase;
import com.billing.util.BillingResult;

final class PurchaseFinishedListener implements BillingHelper.OnIabPurchaseFinishedListener {
    private Store store;

    PurchaseFinishedListener(Store store) {
        this.store = store;
    }

    @Override
    public final void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase) {
        PrintStream printStream = System.out;

        new StringBuilder("puchase    sku  succeessssss..... chips ... 2222  gfkgnfjgnfjgnfjngfj ").append(result);

        PrintStream printStream6 = System.out;

        new StringBuilder("puchase    sku  succeessssss..... chips ... 2222  ifififfi11111111111    ").append(0);
        String sku;
        // A failed flow can still mean the remove-ads item is owned; isBound is set by the item
        // click listeners only when the bidremoveads SKU was launched.
        if (result.isFailure()) {
            PrintStream printStream2 = System.out;

            new StringBuilder("puchase    sku  succeessssss..... chips ... 2222  ifififfi").append(this.store.isBound).append(" . . . ").append(PreferenceManager.isRemoveAdPurchased());
            if (this.store.isBound && PreferenceManager.isRemoveAdPurchased1()) {
                PrintStream printStream3 = System.out;

                new StringBuilder("puchase    sku  succeessssss..... chips ... 2222  ifififfi").append(this.store.isBound).append(" . . . ").append(PreferenceManager.isRemoveAdPurchased());

                try {
                    // An exception while storing these preferences or showing the alert is caught.
                    // The flag below is still cleared either way.
                    PreferenceManager.setRemoveAdPurchased(true);
                    PreferenceManager.setRemoveAdClaim(true);
                    this.store.showAlertDialog(false, "Remove Ads Successfully", "Restore");
                } catch (Exception e) {
                    PrintStream printStream4 = System.out;

                    new StringBuilder("puchase    sku  succeessssss..... chips ... 2222  ifififfi").append(e);
                }
                // The flag is cleared so a later failed flow is not read as remove-ads unless a
                // click sets it again.
                this.store.isBound = false;
            } else {
                PrintStream printStream5 = System.out;

                this.store.showPurchaseFailedDialog("Error purchasing: " + result);
            }
        } else {
            PrintStream printStream9 = System.out;

            int i = 0;
            // The loop does not stop at a match, so every product ID equal to the SKU, ignoring
            // case, is handled.
            while (i < this.store.productIds.length) {
                sku = this.store.productIds[i];
                if (purchase.getSku().toString().equalsIgnoreCase(sku)) {
                    new StringBuilder("YYYYYYYYY 22222222222  purchase.getOrderId()    ").append(purchase.getOrderId()).append(" ..  ").append(purchase.getPurchaseData());
                    // The chip amount and plan ID come from the same index as the matched product,
                    // so a match at index 2 saves chipAmounts[2] and planIds[2].
                    this.store.savePurchaseData(this.store.chipAmounts[i], purchase.getOrderId(), this.store.planIds[i], i, purchase);
                    // The purchase at index 4 is left unconsumed; every other matched purchase is
                    // consumed through queryListener.
                    if (i != 4) {
                        PrintStream printStream7 = System.out;

                        new StringBuilder("value not consume  if ... ").append(i);
                        this.store.billingHelper.consumeAsync(purchase, this.store.queryListener);
                    } else {
                        PrintStream printStream8 = System.out;

                        new StringBuilder("value not consume  else ... ").append(i);
                    }
                }
                i++;
            }
        }
    }
}
