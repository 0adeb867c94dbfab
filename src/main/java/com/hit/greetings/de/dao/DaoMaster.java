/*
 * Builds the greenDAO schema for the two tables: the constructor wraps an open SQLite database and
 * registers both DAO classes, whose configs each session then copies, while DevOpenHelper creates
 * the tables on a new database file. Open a database through DevOpenHelper first, pass it here,
 * then call newSession for DAO access.
 */
package com.hit.greetings.de.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greetings schema: registers the DAOs and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the master and DevOpenHelper, so the two agree on the version stored in the
     * database file.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(GreetingDao.class);
        registerDaoClass(SubcategoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates both tables when the database is new.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            GreetingDao.createTable(db);
            SubcategoryDao.createTable(db);
        }
    }
}
