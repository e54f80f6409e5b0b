/*
 * Stand-in for the Facebook SDK 3.x RequestBatch: runs its requests, then its callbacks, on the main
 * looper, as the SDK delivers them on the UI thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }

    private final Request[] requests;
    private final List<Callback> callbacks = new ArrayList<Callback>();

    public RequestBatch(Request... requests) {
        this.requests = requests;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Returns void, unlike the SDK's RequestAsyncTask, and runs the requests on the main thread
     * without network.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Request request : requests) {
                    request.execute();
                }
                for (Callback callback : callbacks) {
                    callback.onBatchCompleted(RequestBatch.this);
                }
            }
        });
    }
}
