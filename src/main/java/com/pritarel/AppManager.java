package com.pritarel;

import android.app.Application;

import com.hit.greetings.de.R;
import com.pritarel.model.Resource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: a context reachable from anywhere, the list of raw data files, and a small
 * in-memory storage for passing objects between screens.
 */
public class AppManager extends Application {

    private static AppManager _instance;

    private final Map<String, Object> storage = new HashMap<>();

    public static AppManager instance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
    }

    /**
     * Every resource of res/raw, read from the fields of R.raw.
     */
    public List<Resource> getRawResourceList() {
        List<Resource> resources = new ArrayList<>();
        for (Field field : R.raw.class.getFields()) {
            try {
                resources.add(new Resource(field.getInt(null), field.getName(), Resource.Type.RAW));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return resources;
    }

    public void addToStorage(String key, Object object) {
        storage.put(key, object);
    }

    public Object getStoredObject(String key) {
        return storage.get(key);
    }
}
