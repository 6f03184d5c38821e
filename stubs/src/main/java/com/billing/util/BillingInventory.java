// Part of the Google Play billing stand-in (see BillingHelper): what the player owns, which under
// the stand-in is nothing.
package com.billing.util;

public class BillingInventory {
    public boolean hasPurchase(String sku) {
        return false;
    }

    public BillingPurchase getPurchase(String sku) {
        return null;
    }
}
