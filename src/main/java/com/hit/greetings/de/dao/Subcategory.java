/*
 * Holds one SUBCATEGORY row for the category list; SubcategoryDao maps its six fields to columns,
 * and GreetingDao.queryDeep attaches one to each greeting whose subcategory_id equals this
 * subcategory_id.
 */
package com.hit.greetings.de.dao;

/**
 * One row of the category list: a group header (no child name) or a child of its group.
 */
public class Subcategory {

    private Long id;
    /**
     * The value greetings refer to and join on, kept apart from the row key id.
     */
    private long subcategory_id;
    private long group_id;
    /**
     * Both names map to nullable TEXT columns, so either can be null.
     */
    private String group_name;
    private long child_id;
    private String child_name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(long subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public long getChild_id() {
        return child_id;
    }

    public void setChild_id(long child_id) {
        this.child_id = child_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }
}
