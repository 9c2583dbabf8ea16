package com.bellabex.openchat.ui.choosemultipictures;

import android.os.AsyncTask;

/**
 * The picture chooser's background task (BitmapWorkerTask): work off the main thread, its result (or its
 * cancellation) back on it.
 */
public abstract class AppAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
