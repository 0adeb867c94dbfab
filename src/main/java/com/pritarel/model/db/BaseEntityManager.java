/*
 * Turns a JSON array of records into entities and hands them over in one batch. parseJson parses
 * the text on the calling thread, then runs parseJSONReceived in an AsyncTask. That method calls
 * add once per element and passes the collected list to addAllEntities. Subclasses override add,
 * addAllEntities, deleteAll and countAll; the base versions do nothing, return null or return -1.
 */
package com.pritarel.model.db;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Base manager of json for entities */

public class BaseEntityManager {

    private static BaseEntityManager _instance;

    public static BaseEntityManager instance() {
        if (_instance == null) {
            _instance = new BaseEntityManager();
        }
        return _instance;
    }

    /**
     * A malformed string throws JSONException here, before any background work starts, so nothing
     * is inserted.
     */
    public void parseJson(String jsonData) throws JSONException {
        final JSONArray jsonArray = new JSONArray(jsonData);
        new AsyncTask<JSONArray, Void, Void>() {

            @Override
            protected Void doInBackground(JSONArray... params) {
                parseJSONReceived(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {}

        }.execute(jsonArray);
    }

    protected void parseJSONReceived(JSONArray json) {

        List<Object> entityList = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {

            JSONObject jsonObj = json.optJSONObject(i);
            Object obj = add(jsonObj);
            entityList.add(obj);
        }

        addAllEntities(entityList);
    }

    public Object add(JSONObject obj) {
        return null;
    }

    public void addAllEntities(List<Object> entities) {
    }

    public void deleteAll(){
    }

    public long countAll() {
        return -1L;
    }
}
