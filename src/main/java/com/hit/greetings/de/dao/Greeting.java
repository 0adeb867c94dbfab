/*
 * Holds one GREETING row; the id, subcategory link, text and favourite flag map to columns through
 * GreetingDao, while the Subcategory object is never stored and stays null unless queryDeep filled
 * it.
 */
package com.hit.greetings.de.dao;

/**
 * One greeting text of a subcategory. queryDeep also sets the Subcategory it belongs to.
 */
public class Greeting {

    private Long id;
    /**
     * Matches SUBCATEGORY.SUBCATEGORY_ID, not that table's _id; being primitive it defaults to 0.
     */
    private long subcategory_id;
    private String body;
    private boolean is_favorite;
    private Subcategory subcategory;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
    }
}
