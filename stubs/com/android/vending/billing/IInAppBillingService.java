// Stand-in for Google Play's in-app billing service interface (AIDL, not available here): the
// service answers every query with an empty purchase list, that is unpaid.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public interface IInAppBillingService {
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

    abstract class Stub implements IInAppBillingService {
        public static IInAppBillingService asInterface(IBinder binder) {
            // The binder is ignored here; the AIDL-generated asInterface wraps it.
            return (apiVersion, packageName, type, continuationToken) -> {
                Bundle owned = new Bundle();
                owned.putInt("RESPONSE_CODE", 0);
                owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                return owned;
            };
        }
    }
}
