package org.elroren.photo.util;

/**
 * The photo library's AsyncTask: background work with its result handed to the main thread
 * (doInBackground, onPostExecute, execute), as the platform's android.os.AsyncTask does it.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
