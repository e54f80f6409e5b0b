/*
 * Handles the inventory query result to decide whether the "removeads" purchase is owned. It
 * stores the answer in Settings.firstRun, where true means not owned, and updates the overlays and
 * the bottom banner.
 */
package fr.quavovik.laser;

import fr.quavovik.laser.billing.BillingResult;
import fr.quavovik.laser.billing.Inventory;
import fr.quavovik.laser.billing.Purchase;
import fr.quavovik.laser.billing.QueryInventoryListener;
import fr.quavovik.laser.scene.BaseScene;

class PurchaseCheckListener implements QueryInventoryListener
{
    final Main main;

    PurchaseCheckListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onQueryInventoryFinished(final BillingResult result, final Inventory inventory)
        {
            // A missing billing helper and a failed query are treated alike: the problem banner
            // appears only while Settings.canSave is true, and nothing else changes.
            if (Main.billingHelper == null)
            {
                if (Settings.canSave)
                {
                    TextBanner.showBottom(main.getString(R.string.buyPbCheck));
                }
                return;
            }
            if (result.isFailure())
            {
                if (Settings.canSave)
                {
                    TextBanner.showBottom(main.getString(R.string.buyPbCheck));
                }
                return;
            }


            final Purchase adRemoval = inventory.getPurchase("removeads");
            // firstRun becomes false only when a "removeads" purchase exists and
            // Main.isPurchaseValid accepts it.
            Settings.firstRun = !((adRemoval != null) && (main.isPurchaseValid(adRemoval)));
            // When canSave is false, neither branch runs. An owned purchase also clears canSave,
            // so a later check with the same result shows no banner.
            if (Settings.canSave && !Settings.firstRun)
            {
                Settings.canSave = false;
                Main.currentHud.hideOverlay();
                BaseScene.getInstance().hideOverlay();
                TextBanner.showBottom(main.getString(R.string.buyCheck));
            }
            else if (Settings.canSave && Settings.firstRun)
            {
                Main.currentHud.refreshOverlay();
                BaseScene.getInstance().refreshOverlay();
                TextBanner.showBottom(main.getString(R.string.buyCheck));
            }
        }
}
