package com.brivitra.patientengagement.core.mychartweb;

/**
 * A name and value sent with a web-session request, and added to the query of the page it opens.
 */
public class Parameter {
    private final String name;
    /**
     * Not final, unlike the name, so a value in a list already built can be replaced.
     */
    private String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
