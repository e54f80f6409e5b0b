// Stand-in for the store app's in-app billing service itself (what the store hands back to a
// bind with "com.android.vending.billing.InAppBillingService.BIND"). It owns nothing and sells
// nothing: getPurchases lists only what a test's own call to own() added, and getBuyIntent offers
// a purchase flow only after a test's own call to offer().
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.ArrayList;

public class InAppBillingService extends IInAppBillingService.Stub {
    private final ArrayList<String> ownedData = new ArrayList<String>();
    private final ArrayList<String> ownedSignatures = new ArrayList<String>();
    private PendingIntent purchaseFlow;

    /** Test hook: the account owns an item, described by signed purchase data. */
    public void own(String purchaseData, String signature) {
        ownedData.add(purchaseData);
        ownedSignatures.add(signature);
    }

    /** Test hook: getBuyIntent hands out this purchase flow from now on. */
    public void offer(PendingIntent flow) {
        purchaseFlow = flow;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle answer = new Bundle();
        // 4: the item is not available for purchase.
        answer.putInt("RESPONSE_CODE", purchaseFlow == null ? 4 : 0);
        if (purchaseFlow != null) {
            answer.putParcelable("BUY_INTENT", purchaseFlow);
        }
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Unlike Google Play, which also returns an INAPP_PURCHASE_ITEM_LIST and pages with a
        // continuation token, this stub sends no item list, ignores type and continuationToken,
        // and returns every owned item at once.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
        return answer;
    }
}
