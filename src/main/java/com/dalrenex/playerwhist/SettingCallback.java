package com.dalrenex.playerwhist;

import com.billing.util.BillingHelper;
import com.billing.util.BillingInventory;
import com.billing.util.BillingResult;
import com.utils.PreferenceManager;

/**
 * Reads what the player owns for the settings: a bought "remove ads" is recorded.
 */
final class SettingCallback implements BillingHelper.BillingListener {
    private Setting setting;

    SettingCallback(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, BillingInventory inventory) {
        if (result.isSuccess() && inventory.hasPurchase("2playerwhistads")) {
            PreferenceManager.setRemoveAdPurchased(true);
        }
    }
}
