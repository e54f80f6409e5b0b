/*
 * Billing state listener that asks Main to refresh purchases only when the reported state is a
 * success and the static billing helper is set.
 */
package fr.quavovik.laser;

import fr.quavovik.laser.billing.StateListener;
import fr.quavovik.laser.billing.BillingResult;

class GameStateListener implements StateListener {
	final Main main;
	
	GameStateListener(Main parent) {
		this.main = parent;
	}
	
	@Override
	public void onStateChanged(BillingResult state) {
    	if (state.isSuccess() && Main.billingHelper != null) {
    		main.refreshPurchases();
    	}
    }
}
