/*
 * Parsed once, in the constructor, from JSON text BillingHelper has already verified. optString
 * returns an empty string for a missing key, so the getters never return null. Malformed JSON
 * throws JSONException, which verifiedPurchase turns into a rejected purchase.
 */
package fr.quavovik.laser.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase, read from the store's signed purchase data (JSON). */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final String payload;

    Purchase(String purchaseData) throws JSONException {
        JSONObject data = new JSONObject(purchaseData);
        orderId = data.optString("orderId");
        sku = data.optString("productId");
        payload = data.optString("developerPayload");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    /** The developer payload given to launchPurchase. */
    public String getPayload() {
        return payload;
    }
}
