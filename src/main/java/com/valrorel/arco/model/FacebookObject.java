/*
 * Read-only holder for a Graph /me reply's id, first and last name and email; it has no setters or
 * constructor, and name is stored but has no getter.
 */
package com.valrorel.arco.model;

/**
 * The Facebook Graph /me fields that LoginActivity asks for.
 */
public class FacebookObject {

    private String id;
    private String name;
    private String first_name;
    private String last_name;
    private String email;

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }
}
