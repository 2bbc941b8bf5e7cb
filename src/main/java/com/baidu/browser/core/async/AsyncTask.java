package com.baidu.browser.core.async;

/**
 * The browser's background task: work runs in doInBackground off the main thread and its result
 * reaches onPostExecute on the main thread, as with the platform's task of the same name.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
