/*
 * Splash screen that runs the initial data import on a background AsyncTask and then opens
 * AcSubCategory. It can move on in two ways: from onPostExecute when the static imported flag is
 * set, or from AsyncDataLoader's pool callback onAllTaskFinished, which schedules a Timer task.
 * The back button is ignored while this screen is shown. On destroy, background drawables are
 * detached and views removed down the whole tree.
 */
package com.pritarel.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hit.greetings.de.R;
import com.pritarel.tasks.AsyncDataLoader;
import com.pritarel.tasks.AsyncTasksPoolListener;

import java.util.Timer;
import java.util.TimerTask;

public class AcSplash extends Activity implements AsyncTasksPoolListener {
    public static final int DELAY = 0;
    public static boolean imported;
    long start;
    long end;

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);
        AsyncDataLoader dataLoader = AsyncDataLoader.instance();
        // Registers this activity as the pool listener before the import starts, so the finish
        // callback reaches it.
        dataLoader.setPoolListener(this);
        new AsyncTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object... params) {
                AsyncDataLoader.instance().importInitData();
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // Moves on here only when imported is already true; otherwise the screen waits for
                // onAllTaskFinished.
                if (imported) {
                    startActivity(new Intent(AcSplash.this, AcSubCategory.class));
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        }.execute();
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onAllTaskFinished() {
        Timer timer = new Timer();
        TimerTask timerTask = new RedirectionTimeTask();
        // DELAY is 0, so the task runs as soon as the Timer's own background thread picks it up,
        // not on the main thread.
        timer.schedule(timerTask, DELAY);
    }

    private class RedirectionTimeTask extends TimerTask {
        @Override
        public void run() {
            startActivity(new Intent(AcSplash.this, AcSubCategory.class));
            overridePendingTransition(0, 0);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        unbindDrawables(findViewById(R.id.splashBg));
        super.onDestroy();
    }

    /**
     * Works depth-first: it clears each background's callback so the drawable no longer points
     * back at its view, and each group drops its children after they have been processed.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
