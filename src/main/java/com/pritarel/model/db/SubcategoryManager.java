/*
 * Reads subcategory rows through the shared SubcategoryDao and maps JSON records into Subcategory
 * entities for the batch import of BaseEntityManager. Each record carries a subcategory id, a
 * group id and name, and a child id and name. The import inserts all parsed rows in one
 * transaction.
 */
package com.pritarel.model.db;

import com.hit.greetings.de.dao.Subcategory;
import com.hit.greetings.de.dao.SubcategoryDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Manager of json for subcategories */

public class SubcategoryManager extends BaseEntityManager {

    private static SubcategoryManager _instance;

    private SubcategoryDao subcategoryDao;

    public static SubcategoryManager instance() {
        if (_instance == null) {
            _instance = new SubcategoryManager();
        }
        return _instance;
    }

    private SubcategoryManager() {
        this.subcategoryDao = CoreDataManager.instance().subcategoryDao;
    }

    public Subcategory findById(Long groupId) {
        return subcategoryDao.load(groupId);
    }

    public List<Subcategory> findAll() {
        return subcategoryDao.loadAll();
    }

    public List<Subcategory> findAllOrderedByName() {
        return subcategoryDao.queryBuilder().orderAsc(SubcategoryDao.Properties.Group_name).list();
    }

    public List<Subcategory> findAllSubcategoriesByCategoryId(long categoryId) {
        // Keeps rows whose subcategory_id column equals the given id and sorts them by group_id
        // ascending; an id with no rows gives an empty list.
        return subcategoryDao.queryBuilder().where(SubcategoryDao.Properties.Subcategory_id.eq(categoryId)).orderAsc(SubcategoryDao.Properties.Group_id).list();
    }

    @Override
    public void deleteAll(){
        subcategoryDao.deleteAll();
    }

    @Override
    public long countAll() {
        return subcategoryDao.count();
    }

    @Override
    public Object add(JSONObject obj) {
        // Absent fields become 0 or an empty string through optLong and optString, so a partial
        // record still produces an entity.
        Subcategory entity = new Subcategory();
        entity.setSubcategory_id(obj.optLong("subcategory_id"));
        entity.setGroup_id(obj.optLong("group_id"));
        entity.setGroup_name(obj.optString("group_name"));
        entity.setChild_id(obj.optLong("child_id"));
        entity.setChild_name(obj.optString("child_name"));
        return entity;
    }

    @Override
    public void addAllEntities(List<Object> entities) {
        List<Subcategory> subcategories = new ArrayList<>();
        for (Object object : entities) {
            // The cast assumes each object came from this class's add; any other type throws
            // ClassCastException.
            subcategories.add((Subcategory) object);
        }
        subcategoryDao.insertInTx(subcategories);
    }
}
