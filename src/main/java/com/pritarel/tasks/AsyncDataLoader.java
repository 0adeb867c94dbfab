/*
 * Loads the bundled JSON resources into the database once and tracks when the background reads
 * finish. importInitData checks two preference flags, then importJSON starts one
 * ReadInputStreamTask per raw resource. On success, processGivenJson routes the text by file-name
 * prefix to GreetingManager or SubcategoryManager, whose parseJson inserts it in a further
 * background task. Each read task enters asyncTasksPool under its toString tag and leaves through
 * taskFinished, and the pool listener is told when the pool turns busy and when it empties.
 */
package com.pritarel.tasks;

import android.content.Context;
import android.util.Log;

import com.pritarel.AppManager;
import com.pritarel.constants.AppConst;
import com.pritarel.model.Resource;
import com.pritarel.model.db.GreetingManager;
import com.pritarel.model.db.SubcategoryManager;
import com.pritarel.utils.UserPreferences;
import com.pritarel.view.AcSplash;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** Class for read init data into DB: json for all entities */

public class AsyncDataLoader {

    private final int ENTITY_TYPE_GREETING = 1;
    private final int ENTITY_TYPE_SUBCATEGORY = 2;

    /**
     * True while at least one registered read task is still in the pool; newTaskStarted sets it
     * and taskFinished clears it.
     */
    public static boolean loadingStarted = false;

    private static AsyncDataLoader _instance;

    private List<String> asyncTasksPool = new ArrayList<>();

    private AsyncTasksPoolListener poolListener;

    public static AsyncDataLoader instance() {
        if (_instance == null) {
            _instance = new AsyncDataLoader();
        }
        return _instance;
    }

    private AsyncDataLoader() {
    }

    private void processGivenJson(String name, String jsonData) {
        try {
            int entityType = defineEntityType(name);
            // A name with no known prefix yields 0, which no case handles, so that resource is
            // read but not stored.
            switch (entityType) {
                case ENTITY_TYPE_GREETING:
                    GreetingManager.instance().parseJson(jsonData);
                    break;
                case ENTITY_TYPE_SUBCATEGORY:
                    SubcategoryManager.instance().parseJson(jsonData);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int defineEntityType(String name) {
        // puzzles_ files hold greetings too, so the puzzles_init_06_20 resource goes into the
        // greeting table.
        if (name.startsWith("greetings_") || name.startsWith("puzzles_")) {
            return ENTITY_TYPE_GREETING;
        }else if (name.startsWith("subcategories_")) {
            return ENTITY_TYPE_SUBCATEGORY;
        }
        return 0;
    }

    public void importInitData() {
        final Context context = AppManager.instance();
        UserPreferences preferences = new UserPreferences(context);
        boolean initDataImported = preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED);
        boolean initDataImportedNewSubcategory = preferences.getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED_NEW_SUBCATEGORY);
        // There are three paths. With neither flag set, every raw resource is imported. With only
        // the first set, subcategory 6 is checked. With the second set, nothing is loaded and
        // AcSplash.imported is set.
        if (!initDataImportedNewSubcategory){
            if (!initDataImported){
                for (Resource resource : AppManager.instance().getRawResourceList()) {
                    importJSON(context, resource);
                }
                // The flags are written as soon as the reads are started, not when their inserts
                // complete.
                preferences.setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED, true);
                preferences.setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED_NEW_SUBCATEGORY, true);
            }else {
                // For example, zero greetings in subcategory 6 loads the puzzles_init_06_20 raw
                // resource; one or more means the data is present, and only the flag is written.
                long count = GreetingManager.instance().countAllByCategory(6L);
                if (count < 1){
                    int id = context.getResources().getIdentifier("puzzles_init_06_20",
                            "raw", context.getPackageName());
                    importJSON(context, new Resource(id, "puzzles_init_06_20", Resource.Type.RAW));
                }else {
                    AcSplash.imported = true;
                }
                preferences.setBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED_NEW_SUBCATEGORY, true);
            }
        }else {
            AcSplash.imported = true;
        }
    }

    private void importJSON(Context context, Resource resource) {
        InputStream is = context.getResources().openRawResource(resource.id);
        ReadInputStreamTask task = new ReadInputStreamTask(new ReadInputStreamTask.Callback() {
            @Override
            public void onSuccess(String result) {
                processGivenJson(resource.name, result);
            }
            @Override
            public void onError() {
                Log.d("##", "Read init data failed.");
            }
        });
        task.execute(is);

        // execute must be called on the main thread, and onPostExecute runs there later, so
        // registering the tag after execute still comes before taskFinished removes it.
        newTaskStarted(task.toString());
    }

    public void newTaskStarted(String taskTag){
        // Only the first tag added to an empty pool fires onLoadingStarted.
        if (asyncTasksPool.isEmpty()){
            loadingStarted = true;
            if (poolListener != null) {
                poolListener.onLoadingStarted();
            }
        }
        asyncTasksPool.add(taskTag);
    }

    public void taskFinished(String taskTag) {

        // remove takes the first equal string; an unknown tag is only logged, and the empty check
        // below still runs.
        if (asyncTasksPool.contains(taskTag)) {
            asyncTasksPool.remove(taskTag);
        }else{
            Log.d("##", "Removable task does not exist in the pool! - " + taskTag);
        }

        if (asyncTasksPool.isEmpty()){
            loadingStarted = false;
            if (poolListener != null) {
                poolListener.onAllTaskFinished();
            }
        }
    }

    public void setPoolListener(AsyncTasksPoolListener poolListener) {
        this.poolListener = poolListener;
    }

}
