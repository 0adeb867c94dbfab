/*
 * Opens the app's SQLite database once and exposes the greenDAO session and both DAOs through
 * public fields. GreetingManager and SubcategoryManager take their DAO from instance() in their
 * constructors, so the first use of either one opens the database.
 */
package com.pritarel.model.db;

import android.database.sqlite.SQLiteDatabase;

import com.hit.greetings.de.dao.DaoMaster;
import com.hit.greetings.de.dao.DaoSession;
import com.hit.greetings.de.dao.GreetingDao;
import com.hit.greetings.de.dao.SubcategoryDao;
import com.pritarel.AppManager;
import com.pritarel.constants.AppConst;

public class CoreDataManager {

    private static CoreDataManager _instance;

    public DaoSession daoSession;
    public GreetingDao greetingDao;
    public SubcategoryDao subcategoryDao;
    public SQLiteDatabase db;
    public DaoMaster.DevOpenHelper helper;
    public DaoMaster daoMaster;

    public static CoreDataManager instance() {
        if (_instance == null) {
            _instance = new CoreDataManager();
        }
        return _instance;
    }

    public CoreDataManager() {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables on
        // a schema version upgrade, so stored rows are lost on such an upgrade.
        helper = new DaoMaster.DevOpenHelper(AppManager.instance(), AppConst.DB.DB_NAME, null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        greetingDao = daoSession.getGreetingDao();
        subcategoryDao = daoSession.getSubcategoryDao();
    }
}
