package com.pritarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.hit.greetings.de.R;
import com.pritarel.model.db.BaseEntityManager;
import com.pritarel.model.db.CoreDataManager;
import com.pritarel.model.db.GreetingManager;
import com.pritarel.model.db.SubcategoryManager;
import com.pritarel.tasks.AsyncDataLoader;
import com.pritarel.view.AcSplash;
import com.pritarel.view.AcSubCategory;
import com.pritarel.view.GoogleMobileAdsConsentManager;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Each test gets a new application and data folder while statics live on: clears the app's
 * singletons and runs its AsyncTasks on an executor the test drains.
 */
public final class AppTestHelper {

    private static PausedExecutorService executor;

    private AppTestHelper() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{CoreDataManager.class, GreetingManager.class,
                SubcategoryManager.class, BaseEntityManager.class, AsyncDataLoader.class}) {
            setStatic(type, "_instance", null);
        }
        setStatic(GoogleMobileAdsConsentManager.class, "instance", null);
        AcSplash.imported = false;
        AsyncDataLoader.loadingStarted = false;
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs background work and main-thread callbacks until neither has anything left. */
    public static void drain() {
        while (executor.runAll() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the given one starts, waiting for one started from a timer thread. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Stores the subcategory selection through the category list's own hand-off. */
    public static Bundle select(long subcategoryId, String name) {
        return Robolectric.buildActivity(AcSubCategory.class).get().getBundle(subcategoryId, name);
    }

    /** The text of the last toast shown through AcAds.showToast. */
    public static String latestToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    /** Starts the app as Android does and lets the splash finish; returns what it opened. */
    public static Intent startApp() throws Exception {
        AcSplash splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        drain();
        Intent next = nextStarted(splash);
        drain();
        return next;
    }
}
