package com.belbera.telling.adapter;

/**
 * Value pair of a name and its pf.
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

    public String getPf() {
        return pf;
    }
}
