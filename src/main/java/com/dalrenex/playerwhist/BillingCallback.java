package com.dalrenex.playerwhist;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;

/**
 * When billing is set up, asks for what the player owns; the dashboard's purchase listener reads
 * the answer.
 */
final class BillingCallback implements BillingHelper.OnIabSetupFinishedListener {
    private Dashboard dashboard;

    BillingCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onIabSetupFinished(BillingResult result) {
        if (result.isSuccess()) {
            dashboard.inAppBilling.queryInventory(dashboard.purchaseListener);
        }
    }
}
