/*
 * Maps Greeting objects to the GREETING table for greenDAO: Properties fixes each column's
 * position, bindValues writes an entity into an insert or update statement in that order, and
 * readEntity reads a cursor row back from a given column offset. After an insert the new row id is
 * copied into the entity. queryDeep builds its own join over this DAO's and the SubcategoryDao's
 * columns, so it needs a session that is a DaoSession.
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
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "GREETING".
 */
public class GreetingDao extends AbstractDao<Greeting, Long> {

    public static final String TABLENAME = "GREETING";

    public static class Properties {
        /**
         * The first argument is the ordinal: the column's place in getAllColumns and the amount
         * readEntity adds to its offset, so reordering these means changing bindValues and
         * readEntity too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Subcategory_id = new Property(1, long.class, "subcategory_id", false, "SUBCATEGORY_ID");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property Is_favorite = new Property(3, boolean.class, "is_favorite", false, "IS_FAVORITE");
    }

    public GreetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"GREETING\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SUBCATEGORY_ID\" INTEGER NOT NULL ," +
                "\"BODY\" TEXT," +
                "\"IS_FAVORITE\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Greeting entity) {
        // Clearing first makes every unbound slot NULL; a null id then lets SQLite pick the key,
        // and a null body does not carry over the previous entity's text.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSubcategory_id());
        if (entity.getBody() != null) {
            stmt.bindString(3, entity.getBody());
        }
        // Stored as 1 or 0 because SQLite has no boolean type; readEntity treats any nonzero value
        // as true.
        stmt.bindLong(4, entity.getIs_favorite() ? 1L : 0L);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Greeting entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Greeting readEntity(Cursor cursor, int offset) {
        Greeting entity = new Greeting();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Greeting entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setSubcategory_id(cursor.getLong(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_favorite(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Greeting entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Greeting entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Greeting entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Runs the given SQL fragment (greetings as alias T) over the greetings left-joined with their
     * Subcategory by subcategory_id, and sets that Subcategory on each Greeting.
     */
    public List<Greeting> queryDeep(String where, String... selectionArg) {
        SubcategoryDao subcategoryDao = ((DaoSession) session).getSubcategoryDao();
        StringBuilder sql = new StringBuilder("SELECT ");
        SqlUtils.appendColumns(sql, "T", getAllColumns()).append(',');
        SqlUtils.appendColumns(sql, "T0", subcategoryDao.getAllColumns());
        // The join matches the SUBCATEGORY_ID columns, not SUBCATEGORY._id; as a LEFT JOIN it
        // keeps greetings that have no matching subcategory row.
        sql.append(" FROM \"GREETING\" T LEFT JOIN \"SUBCATEGORY\" T0 ON T.\"SUBCATEGORY_ID\"=T0.\"SUBCATEGORY_ID\" ");
        // The caller's fragment follows a space and must carry its own WHERE or ORDER BY keywords;
        // an empty string selects every greeting.
        sql.append(where);
        List<Greeting> greetings = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql.toString(), selectionArg)) {
            while (cursor.moveToNext()) {
                Greeting greeting = loadCurrent(cursor, 0, true);
                // Greeting columns fill positions 0 to 3, so the subcategory columns start at
                // getAllColumns().length, which is 4.
                greeting.setSubcategory(loadCurrentOther(subcategoryDao, cursor, getAllColumns().length));
                greetings.add(greeting);
            }
        }
        return greetings;
    }
}
