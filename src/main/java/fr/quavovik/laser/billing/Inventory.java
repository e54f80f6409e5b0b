/*
 * BillingHelper.queryInventory fills the package-private map directly. A purchase with an SKU
 * already present replaces the earlier entry.
 */
package fr.quavovik.laser.billing;

import java.util.HashMap;

/** The verified purchases the store reported as owned, by SKU. */
public class Inventory {
    final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

    /** null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
