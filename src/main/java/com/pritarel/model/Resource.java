package com.pritarel.model;

/**
 * An app resource named by its id and its entry name.
 */
public class Resource {

    public enum Type {
        RAW
    }

    public final int id;
    public final String name;
    public final Type type;

    public Resource(int id, String name, Type type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
