/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the SDK's copy of android.os.AsyncTask; real: it is the platform AsyncTask. */
package com.sina.sinavideo.sdk.utils;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
