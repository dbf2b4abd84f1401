package com.fendanex.acorn.entity.tag;

/**
 * A gender choice of a form: its id is the value the server stores (the user's sex), the name
 * what the form shows.
 */
public class GenderEntity {
    private final int id;
    private final String name;

    public GenderEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }
}
