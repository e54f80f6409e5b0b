/*
 * Routes uncaught exceptions by thread name: threads whose name starts with "AdWorker" only get a
 * warning logged, and every other thread goes to the handler captured at construction.
 */
package fr.quavovik.laser;

import android.util.Log;

class AdAwareExceptionHandler implements Thread.UncaughtExceptionHandler {
    final Main main;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    AdAwareExceptionHandler(Main _main, Thread.UncaughtExceptionHandler defHandler) {
        this.main = _main;
        this.defaultHandler = defHandler;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The match is by prefix, so any thread named "AdWorker" plus a suffix is covered.
        if (thread.getName().startsWith("AdWorker")) {
            // Exceptions from ad worker threads are only logged
            Log.w("ADMOB", "AdWorker thread thrown an exception.", throwable);

        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // Reached only when there is no earlier handler to delegate to; the throwable is kept
            // as the cause.
            throw new RuntimeException("No default uncaught exception handler.", throwable);
        }
    }
}
