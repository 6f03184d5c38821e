// Stand-in for Google Play's in-app billing service (reached by the store under two names; both
// now use this one), an outside service that is not served here: a query for SKU details finds
// none, so the store keeps its own price labels.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public interface IInAppBillingService {
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    final class Stub {
        private Stub() {
        }

        public static IInAppBillingService asInterface(IBinder service) {
            return (apiVersion, packageName, type, skus) -> {
                Bundle details = new Bundle();
                details.putInt("RESPONSE_CODE", 0);
                details.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                return details;
            };
        }
    }
}
