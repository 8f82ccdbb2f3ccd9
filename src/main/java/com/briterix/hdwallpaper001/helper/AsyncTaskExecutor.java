/*
 * Splits a task into three steps: a hook on the calling thread, a body on a background thread, and
 * a result hook posted to the main looper.
 */
package com.briterix.hdwallpaper001.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread, then onPostExecute on the main thread.
 */
public abstract class AsyncTaskExecutor<Params, Progress, Result> {

    /**
     * This executor is static and single-threaded, so tasks of every subclass run one at a time in
     * submission order, and a slow task delays all later ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    public void execute() {
        execute(null);
    }

    public void execute(Params params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            // The result is handed over through the main-looper handler, so onPostExecute can
            // touch views.
            handler.post(() -> onPostExecute(result));
        });
    }
}
