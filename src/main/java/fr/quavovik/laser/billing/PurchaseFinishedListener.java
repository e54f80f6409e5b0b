/*
 * Callback used by launchPurchase and handleActivityResult; each call reports exactly one result.
 */
package fr.quavovik.laser.billing;

/** purchase is null whenever result is a failure. */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
