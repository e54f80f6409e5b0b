/*
 * Gets the outcome of queryInventory. inventory is null unless the result succeeded.
 */
package fr.quavovik.laser.billing;

public interface QueryInventoryListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
