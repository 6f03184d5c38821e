/*
 * Receives the binding callbacks for the in-app billing service. On connect it stores the service
 * interface on the Store and passes runBundleTask a bundle listing every product ID in lowercase.
 * On disconnect it clears the stored interface.
 */
package com.dalrenex.playerwhist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.io.PrintStream;
import java.util.ArrayList;

final class BillingServiceConnection implements ServiceConnection {
    private Store store;

    BillingServiceConnection(Store store) {
        this.store = store;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.store.billingService = IInAppBillingService.Stub.asInterface(service);
        PrintStream printStream = System.out;
        ArrayList<String> arrayList = new ArrayList<>();
        // Each product ID is lowercased before the query, so "Chips100" is sent as "chips100"; the
        // list goes under the ITEM_ID_LIST key.
        for (int i = 0; i < this.store.productIds.length; i++) {
            arrayList.add(this.store.productIds[i].toLowerCase());
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", arrayList);
        this.store.runBundleTask(querySkus);
        PrintStream printStream2 = System.out;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        PrintStream printStream = System.out;
        // The field is nulled so later checks of billingService see that the service is gone.
        this.store.billingService = null;
    }
}
