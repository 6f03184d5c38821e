/*
 * Handles the store's inventory query result. On failure it shows an error. Otherwise it walks
 * productIds in order and, for the first product the inventory reports as purchased, starts an
 * asynchronous consume with queryListener as callback. The product at index 4 is never consumed
 * here. The walk stops at the first purchased product either way.
 */
package com.dalrenex.playerwhist;

import com.billing.util.BillingHelper;
import com.billing.util.BillingInventory;
import com.billing.util.BillingResult;

final class InventoryListener2 implements BillingHelper.BillingListener {
    private Store store;

    InventoryListener2(Store store2) {
        this.store = store2;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult result, BillingInventory inventory) {
        // A null result is treated like success; only a non-null failing result reaches the error
        // message at the end.
        if (result == null || !result.isFailure()) {

            if (inventory == null) {
                new StringBuilder(">>>>>>??????????==INVENTORY::::is null ::").append((Object) inventory);
            } else {
                new StringBuilder(">>>>>>??????????==INVENTORY: is not null:::").append((Object) inventory);
            }
            String sku;

            int i = 0;
            while (i < this.store.productIds.length) {
                try {
                    sku = this.store.productIds[i];
                    new StringBuilder(">>>>>>  sku = ").append(sku);
                    // With a null inventory this call throws, and the catch below ends the method
                    // without showing anything.
                    if (inventory.hasPurchase(sku)) {
                        new StringBuilder(">>>>>>  sku in if condition = ").append(sku);

                        if (!sku.equals(this.store.productIds[4])) {
                            this.store.billingHelper.consumeAsync(inventory.getPurchase(sku), this.store.queryListener);
                        }
                        // One purchase is handled per query; if products 1 and 2 are both owned,
                        // only product 1 is consumed.
                        return;
                    }
                    i++;
                } catch (Exception e) {
                    new StringBuilder(">>>>>> exception  @ mGotInventoryListener ::").append(e.toString());
                    new StringBuilder(">>>>>>??????????==INVENTORY RESULT::::is null ::").append(result);
                    return;
                }
            }
            return;
        }
        this.store.showError("Failed to query inventory: " + result);
    }
}
