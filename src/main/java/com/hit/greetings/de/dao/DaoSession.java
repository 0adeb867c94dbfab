/*
 * Gives the app its two DAOs for one database: the constructor copies each registered config,
 * gives the copy the requested identity scope and builds the DAO on it, so DAOs of different
 * sessions never share an entity cache.
 */
package com.hit.greetings.de.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over both DAOs, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final GreetingDao greetingDao;
    private final SubcategoryDao subcategoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // clone leaves the master's config untouched, so each session gets its own identity scope
        // rather than one shared by all sessions. get returns null, and this line then fails, for
        // a DAO class the master never registered.
        DaoConfig greetingDaoConfig = daoConfigMap.get(GreetingDao.class).clone();
        greetingDaoConfig.initIdentityScope(type);
        DaoConfig subcategoryDaoConfig = daoConfigMap.get(SubcategoryDao.class).clone();
        subcategoryDaoConfig.initIdentityScope(type);

        greetingDao = new GreetingDao(greetingDaoConfig, this);
        subcategoryDao = new SubcategoryDao(subcategoryDaoConfig, this);
        registerDao(Greeting.class, greetingDao);
        registerDao(Subcategory.class, subcategoryDao);
    }

    public GreetingDao getGreetingDao() {
        return greetingDao;
    }

    public SubcategoryDao getSubcategoryDao() {
        return subcategoryDao;
    }
}
