// Part of the Google Play billing stand-in (see BillingHelper): a purchase as the store reads it.
// The stand-in makes none.
package com.billing.util;

public interface BillingPurchase {
    String getSku();

    String getOrderId();

    String getPurchaseData();

    String getSignature();
}
