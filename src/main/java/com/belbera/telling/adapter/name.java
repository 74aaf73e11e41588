package com.belbera.telling.adapter;

/**
 * Value pair; getImageId returns pf, not an image id.
 */
public class name {
    private String name;
    private String pf;

    public name(String name, String pf) {
        this.name = name;

        this.pf=pf;
    }

    public String getName() {
        return name;

    }

    public String getImageId() {
        return pf;
    }
}
