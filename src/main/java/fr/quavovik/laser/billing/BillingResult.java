/*
 * Immutable wrapper around a store response code. Only 0 is success and isFailure is its exact
 * negation, so callers see pass or fail but not the code. The package-private constructor means
 * results come only from BillingHelper.
 */
package fr.quavovik.laser.billing;

/**
 * Outcome of a billing step, holding the store's response code: 0 is success, anything else a
 * failure (1 cancelled, 3 billing unavailable, 4 item unavailable, 6 error or failed verification).
 */
public class BillingResult {
    private final int response;

    BillingResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
