// Stand-in for the Google Play in-app billing helper, an outside service that is not served here.
// The code reached it under several names; all callers now use this one. It answers unpaid: setup
// succeeds, the inventory owns nothing, a purchase ends unpaid and nothing can be consumed.
package com.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingHelper {
    private boolean debugLogging;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("Setup done.");
        listener.onIabSetupFinished(new BillingResult(true, "Setup successful."));
    }

    public void queryInventory(BillingListener listener) {
        log("Inventory queried: nothing is owned.");
        listener.onQueryInventoryFinished(new BillingResult(true, "Inventory refreshed."), new BillingInventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        log("Purchase of " + sku + " not taken: no billing service.");
        listener.onIabPurchaseFinished(new BillingResult(false, "Billing is not available."), null);
    }

    public void consumeAsync(BillingPurchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(new BillingResult(false, "Nothing is owned to consume."));
    }

    /** No purchase screen is ever started here, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        log("Disposed.");
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d("BillingHelper", message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface BillingListener {
        void onQueryInventoryFinished(BillingResult result, BillingInventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(BillingResult result);
    }
}
