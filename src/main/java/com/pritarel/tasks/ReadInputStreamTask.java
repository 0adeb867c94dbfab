/*
 * Reads one InputStream into a String in the background and reports to a Callback on the main
 * thread: a non-null result goes to onSuccess, null goes to onError. After either callback it
 * calls AsyncDataLoader.taskFinished with its own toString, the same tag importJSON registered, so
 * the loader's pool shrinks only after the callback has run.
 */
package com.pritarel.tasks;

import android.os.AsyncTask;

import com.pritarel.utils.StringUtils;

import java.io.InputStream;

public class ReadInputStreamTask extends AsyncTask<InputStream, Void, String> {

    private Callback callback;

    public ReadInputStreamTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(InputStream... params) {
        final InputStream is = params[0];

        return StringUtils.convertStreamToString(is);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError();
        }
        AsyncDataLoader.instance().taskFinished(toString());
    }

    public interface Callback {
        void onSuccess(String result);

        void onError();
    }
}
