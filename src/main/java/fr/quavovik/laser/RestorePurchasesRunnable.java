/*
 * Queries the billing inventory with Main.loginListener as the result handler; any exception,
 * including one from a null billingHelper, is printed and swallowed.
 */
package fr.quavovik.laser;

class RestorePurchasesRunnable implements Runnable
{
    final Main main;

    RestorePurchasesRunnable(final Main main)
    {
        this.main = main;
    }

    @Override
    public void run()
        {
            try
            {
                Main.billingHelper.queryInventory(Main.loginListener);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
}
