/*
 * Called from setListener, either from the connection callback or directly when binding fails.
 */
package fr.quavovik.laser.billing;

/** Told once the billing service is bound, whether in-app billing can be used. */
public interface StateListener {
    void onStateChanged(BillingResult state);
}
