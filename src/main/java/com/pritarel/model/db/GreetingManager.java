/*
 * Reads and writes greetings through the shared GreetingDao and plugs greeting parsing into the
 * JSON import of BaseEntityManager. Queries filter or sort on the subcategory_id column and the
 * favourite flag. add maps one JSON record to a non-favourite Greeting, and addAllEntities inserts
 * the whole parsed batch in a single transaction.
 */
package com.pritarel.model.db;

import com.hit.greetings.de.dao.Greeting;
import com.hit.greetings.de.dao.GreetingDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GreetingManager extends BaseEntityManager {

    private static GreetingManager _instance;

    private GreetingDao greetingDao;

    public static GreetingManager instance() {
        if (_instance == null) {
            _instance = new GreetingManager();
        }
        return _instance;
    }

    private GreetingManager() {
        this.greetingDao = CoreDataManager.instance().greetingDao;
    }

    public Greeting findById(Long greetingId) {
        return greetingDao.load(greetingId);
    }

    /**
     * catId is matched against the subcategory_id column, the same column countAllByCategory
     * counts on.
     */
    public List<Greeting> findByCategory(Long catId) {
        return greetingDao.queryBuilder()
                .where(GreetingDao.Properties.Subcategory_id.eq(catId))
                .list();
    }

    public List<Greeting> findAll() {
        return greetingDao.loadAll();
    }

    public List<Greeting> findAllOrderedByCategory() {
        return greetingDao.queryBuilder()
                .orderAsc(GreetingDao.Properties.Subcategory_id)
                .list();
    }

    public long countAllByCategory(Long categoryId) {
        return greetingDao.queryBuilder()
                .where(GreetingDao.Properties.Subcategory_id.eq(categoryId))
                .count();
    }

    public List<Greeting> findAllFavourites() {
        return greetingDao.queryBuilder()
                .where(GreetingDao.Properties.Is_favorite.eq(true))
                .list();
    }

    public List<Greeting> findAllFavouritesOrderedByCategory() {
        // Raw clause for greenDAO's queryDeep, where T is the alias of the greeting table;
        // booleans are stored as integers, so != 0 selects favourites, ordered by subcategory id.
        return greetingDao.queryDeep("WHERE T.'IS_FAVORITE'!=0 ORDER BY T.'SUBCATEGORY_ID'", null);
    }

    public long saveOrUpdate(Greeting p) {
        // Returns the row id; an existing row with the same key is replaced, not duplicated.
        return greetingDao.insertOrReplace(p);
    }

    public void saveCollection(List<Greeting> p) {
        greetingDao.insertInTx(p);
    }

    public void delete(Greeting p) {
        greetingDao.delete(p);
    }

    @Override
    public void deleteAll() {
        greetingDao.deleteAll();
    }

    @Override
    public long countAll() {
        return greetingDao.count();
    }

    @Override
    public Object add(JSONObject obj) {
        // Missing keys fall back to optLong's 0 and optString's empty string; imported greetings
        // always start as not favourite.
        Greeting entity = new Greeting();
        entity.setSubcategory_id(obj.optLong("subcategory_id"));
        entity.setBody(obj.optString("body"));
        entity.setIs_favorite(false);
        return entity;
    }

    @Override
    public void addAllEntities(List<Object> entities) {
        List<Greeting> greetings = new ArrayList<>();
        for (Object object : entities) {
            greetings.add((Greeting) object);
        }
        greetingDao.insertInTx(greetings);
    }
}
