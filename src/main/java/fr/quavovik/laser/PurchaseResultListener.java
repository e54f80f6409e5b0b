/*
 * Handles the end of a purchase flow. Only a "removeads" purchase that passes Main.isPurchaseValid
 * is applied; any other SKU is ignored without a message.
 */
package fr.quavovik.laser;

import fr.quavovik.laser.billing.BillingResult;
import fr.quavovik.laser.billing.Purchase;
import fr.quavovik.laser.billing.PurchaseFinishedListener;
import fr.quavovik.laser.network.SceneSwitcher;
import fr.quavovik.laser.scene.BaseScene;

class PurchaseResultListener implements PurchaseFinishedListener
{
    final Main main;

    PurchaseResultListener(final Main main)
    {
        this.main = main;
    }

    @Override
    public void onPurchaseFinished(final BillingResult result, final Purchase purchase)
        {
            // A missing billing helper, a failed result or an invalid purchase each show the buyPb
            // banner and return before any state changes.
            if (Main.billingHelper == null)
            {
                TextBanner.showBottom(main.getString(R.string.buyPb));
                return;
            }
            if (result.isFailure())
            {
                TextBanner.showBottom(main.getString(R.string.buyPb));

                return;
            }

            if (purchase.getSku().equals("removeads"))
            {
                if (!main.isPurchaseValid(purchase))
                {
                    TextBanner.showBottom(main.getString(R.string.buyPb));
                    return;
                }

                // Settings are updated before SceneSwitcher.sendPurchase runs; after that, both
                // overlays are hidden and the success banner is shown.
                Settings.firstRun = false;
                Settings.adRemovalPurchase = purchase;

                SceneSwitcher.sendPurchase();

                Main.currentHud.hideOverlay();
                BaseScene.getInstance().hideOverlay();

                TextBanner.showBottom(main.getString(R.string.buySuccess));
            }
        }
}
