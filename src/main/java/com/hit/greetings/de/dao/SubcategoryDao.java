/*
 * Maps Subcategory objects to the SUBCATEGORY table for greenDAO: bindValues writes the six fields
 * into a statement in ordinal order, readEntity reads them back from a cursor starting at a given
 * offset, and the new row id is copied into the entity after an insert. GreetingDao.queryDeep
 * reads its joined columns through this DAO at an offset past the greeting columns.
 */
package com.hit.greetings.de.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBCATEGORY".
 */
public class SubcategoryDao extends AbstractDao<Subcategory, Long> {

    public static final String TABLENAME = "SUBCATEGORY";

    public static class Properties {
        /**
         * Ordinals give each column's place in getAllColumns and its distance from the read
         * offset; bindValues and readEntity must follow the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subcategory_id = new Property(1, long.class, "subcategory_id", false, "SUBCATEGORY_ID");
        public final static Property Group_id = new Property(2, long.class, "group_id", false, "GROUP_ID");
        public final static Property Group_name = new Property(3, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Child_id = new Property(4, long.class, "child_id", false, "CHILD_ID");
        public final static Property Child_name = new Property(5, String.class, "child_name", false, "CHILD_NAME");
    }

    public SubcategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"SUBCATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SUBCATEGORY_ID\" INTEGER NOT NULL ," +
                "\"GROUP_ID\" INTEGER NOT NULL ," +
                "\"GROUP_NAME\" TEXT," +
                "\"CHILD_ID\" INTEGER NOT NULL ," +
                "\"CHILD_NAME\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Subcategory entity) {
        // Clearing first leaves a null id or name bound as NULL rather than as the last entity's
        // value; a NULL id lets SQLite assign the key.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSubcategory_id());
        stmt.bindLong(3, entity.getGroup_id());
        if (entity.getGroup_name() != null) {
            stmt.bindString(4, entity.getGroup_name());
        }
        stmt.bindLong(5, entity.getChild_id());
        if (entity.getChild_name() != null) {
            stmt.bindString(6, entity.getChild_name());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Subcategory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as a null id instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Subcategory readEntity(Cursor cursor, int offset) {
        Subcategory entity = new Subcategory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Subcategory entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setSubcategory_id(cursor.getLong(offset + 1));
        entity.setGroup_id(cursor.getLong(offset + 2));
        // Each column is read at the offset plus its ordinal, so with offset 4 in a joined query
        // group_name comes from column 7.
        entity.setGroup_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChild_id(cursor.getLong(offset + 4));
        entity.setChild_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Subcategory entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so a later update or delete can find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Subcategory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Subcategory entity) {
        // Entities without an id count as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
