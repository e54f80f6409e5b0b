/*
 * Uses the store's billing service in three steps. setListener binds and reports whether "inapp"
 * billing is supported. queryInventory pages through owned purchases into an Inventory.
 * launchPurchase starts a buy flow whose result the activity must pass to handleActivityResult.
 * All steps share the service reference, which stays null until the connection callback runs, so
 * earlier calls report code 3. Only one purchase can be pending, and dispose unbinds and forgets
 * it.
 */
package fr.quavovik.laser.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Client of the store's in-app billing service (API 3, "inapp" items). Every purchase the store
 * reports is checked against the base64 public key given at construction; a purchase whose
 * signature does not verify is never handed on, and without a key none does.
 */
public class BillingHelper {
    private final Context context;
    private final String publicKey;
    /**
     * Set when the service connects and cleared on disconnect or dispose. While it is null,
     * queryInventory and launchPurchase answer at once with code 3.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * Set together with purchaseListener by launchPurchase. A new launch replaces both, so only
     * the latest flow's result reaches a listener.
     */
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
    }

    /** Binds to the store's billing service; the listener hears whether billing is available. */
    public void setListener(final StateListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // Starts at 3, so a null binder or a RemoteException is reported as billing
                // unavailable rather than success.
                int response = 3;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(3, context.getPackageName(), "inapp");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                listener.onStateChanged(new BillingResult(response));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // If binding fails the connection callback never runs, so the listener is told here
        // instead.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onStateChanged(new BillingResult(3));
        }
    }

    /** Lists the owned items; fails if the store is unreachable or any purchase does not verify. */
    public void queryInventory(QueryInventoryListener listener) throws RemoteException {
        if (service == null) {
            listener.onQueryInventoryFinished(new BillingResult(3), null);
            return;
        }
        Inventory inventory = new Inventory();
        // Null asks for the first page. The loop repeats while the store returns a continuation
        // token, and no listener call happens until every page is read or one fails.
        String continuation = null;
        do {
            Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", continuation);
            int response = owned.getInt("RESPONSE_CODE");
            // A failing page discards the purchases already collected; the listener gets the
            // store's code and a null inventory.
            if (response != 0) {
                listener.onQueryInventoryFinished(new BillingResult(response), null);
                return;
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Data and signatures are paired by index. A missing signature gives null,
            // verification then fails, and the whole query ends with code 6.
            for (int i = 0; data != null && i < data.size(); i++) {
                Purchase purchase = verifiedPurchase(data.get(i),
                        signatures != null && i < signatures.size() ? signatures.get(i) : null);
                if (purchase == null) {
                    listener.onQueryInventoryFinished(new BillingResult(6), null);
                    return;
                }
                inventory.purchases.put(purchase.getSku(), purchase);
            }
            continuation = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuation != null);
        listener.onQueryInventoryFinished(new BillingResult(0), inventory);
    }

    /** Starts the store's purchase flow; its answer comes back through handleActivityResult. */
    public void launchPurchase(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload)
            throws RemoteException, IntentSender.SendIntentException {
        if (service == null) {
            listener.onPurchaseFinished(new BillingResult(3), null);
            return;
        }
        Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", payload);
        int response = buy.getInt("RESPONSE_CODE");
        PendingIntent flow = buy.getParcelable("BUY_INTENT");
        if (response != 0 || flow == null) {
            // A response of 0 with no BUY_INTENT is still reported as a failure, using code 6.
            listener.onPurchaseFinished(new BillingResult(response != 0 ? response : 6), null);
            return;
        }
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        activity.startIntentSenderForResult(flow.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    }

    /** Returns false for any result that is not the pending purchase's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request code, or one arriving with no purchase pending, is left for
        // the caller to handle.
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the listener runs, so a result is delivered only once and the listener
        // may start another purchase.
        purchaseListener = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPurchaseFinished(new BillingResult(1), null);
            return true;
        }
        // A missing RESPONSE_CODE extra defaults to 0, leaving the signature check to decide. For
        // example, code 0 with a bad signature gives 6.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        Purchase purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                data.getStringExtra("INAPP_DATA_SIGNATURE"));
        if (response != 0 || purchase == null) {
            listener.onPurchaseFinished(new BillingResult(response != 0 ? response : 6), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(0), purchase);
        }
        return true;
    }

    public void dispose() {
        if (connection != null) {
            // Only unbinds when setListener ran. Because connection is nulled afterwards, a second
            // dispose skips unbindService.
            context.unbindService(connection);
        }
        connection = null;
        service = null;
        purchaseListener = null;
    }

    /** null unless signature is a valid SHA1withRSA signature of data under publicKey. */
    private Purchase verifiedPurchase(String data, String signature) {
        // Without a public key every purchase is rejected, so queryInventory fails on the first
        // owned item.
        if (publicKey == null || data == null || signature == null) {
            return null;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT)) ? new Purchase(data) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
