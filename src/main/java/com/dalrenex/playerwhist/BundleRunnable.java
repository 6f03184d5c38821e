/*
 * Fetches in-app product details through the store's billing service for the given bundle and
 * keeps the raw reply in store.savedState. It then copies each returned price into priceLabels and
 * sets a new StoreAdapter over the store's items on chipsList. Any exception is logged, and the
 * list adapter is left as it was.
 */
package com.dalrenex.playerwhist;

import android.os.Bundle;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONObject;

final class BundleRunnable implements Runnable {
    private Store store;
    private Bundle bundle;

    BundleRunnable(Store store, Bundle skuDetails) {
        this.store = store;
        this.bundle = skuDetails;
    }

    @Override
    public final void run() {
        try {
            this.store.savedState = this.store.billingService.getSkuDetails(3, this.store.getPackageName(), "inapp", this.bundle);
            int response = this.store.savedState.getInt("RESPONSE_CODE");
            new StringBuilder("WWWWWWWWWWWWWWWWWW:: getSkuDetails2222222222222222222222:: ").append(response);
            // Only a response code of 0 goes on. Any other code leaves priceLabels and the list
            // unchanged.
            if (response == 0) {
                ArrayList<String> skuDetails = this.store.savedState.getStringArrayList("DETAILS_LIST");

                String item;
                String price;
                String productId;
                for (int i = 0; i < skuDetails.size(); i++) {
                    item = skuDetails.get(i);
                    JSONObject object = new JSONObject(item.toString());
                    PrintStream printStream1 = System.out;
                    new StringBuilder("SKU DETAIL:::").append(object.toString());
                    price = object.getString("price");

                    productId = object.getString("productId");

                    // Product ids match without regard to case, and the first match takes the
                    // price at the same index. For example, an id that matches productIds[2] sets
                    // priceLabels[2], and ids that match nothing are skipped.
                    for (int k = 0; k < this.store.productIds.length; k++) {

                        if (productId.equalsIgnoreCase(this.store.productIds[k])) {
                            this.store.priceLabels[k] = price;
                            PrintStream printStream = System.out;

                            new StringBuilder("price val ..... ").append(this.store.priceLabels[k]);
                            break;
                        }
                    }
                }
                new StringBuilder("WWWWWWWWWWWWWWWWWW:: getSkuDetails4444444444444444444444").append(this.store.items);
                this.store.chipsList.setAdapter(this.store.new StoreAdapter(this.store.items));
                PrintStream printStream2 = System.out;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
