/*
 * Starts the task on the shared thread pool so it runs alongside other tasks.
 */
package com.kunminx.musiccc.i_youtube;

import android.os.AsyncTask;

public abstract class I_AsyncTaskParallel<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public void executeInParallel() {
        executeOnExecutor(THREAD_POOL_EXECUTOR, (Params[]) null);
    }
}
