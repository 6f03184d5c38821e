/*
 * Handles the result of consuming a purchase: a success needs nothing further, and a failure is
 * shown to the user through the store's showError.
 */
package com.dalrenex.playerwhist;

import java.io.PrintStream;

import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;

final class ConsumeFinishedListener implements BillingHelper.OnConsumeFinishedListener {
    private Store store;

    ConsumeFinishedListener(Store store2) {
        this.store = store2;
    }

    @Override
    public final void onConsumeFinished(BillingResult result1) {
        if (result1 != null) {
            new StringBuilder("YYYYYYYYY mConsumeFinishedListener ").append(result1);
        }

        if (result1.isSuccess()) {
            PrintStream printStream = System.out;
        } else {
            // The error text is the fixed prefix followed by the result's string form.
            this.store.showError("Error while consuming: " + result1);
        }

    }
}
