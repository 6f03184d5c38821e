/*
 * Handles the billing inventory query result for the Dashboard. A failed result shows an error
 * dialog; otherwise each SKU in adPlacements is checked, and the first one owned sets
 * setRemoveAdPurchased1(true).
 */
package com.dalrenex.playerwhist;

import com.billing.util.BillingResult;
import com.billing.util.BillingInventory;
import com.billing.util.BillingHelper.BillingListener;
import com.utils.PreferenceManager;

final class InventoryListener implements BillingListener {
    private Dashboard dashboard;

    InventoryListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, BillingInventory inventory) {
        // A null result counts as success, and the inventory is still checked.
        if (result != null && result.isFailure()) {
            dashboard.showErrorDialog("Failed to query inventory: " + result);
            return;
        }

        try {
            String[] skus = dashboard.adPlacements;
            for (String sku : skus) {
                if (inventory.hasPurchase(sku)) {
                    PreferenceManager.setRemoveAdPurchased1(true);
                    // Stops at the first owned SKU; this listener only ever sets the flag true,
                    // never false.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
