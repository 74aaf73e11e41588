package com.belbera.telling.adapter;

/**
 * One row of sjAdapter: a text and the drawable resource id shown beside it.
 */
public class Fruit {
    private String name;
    private int imageId;

    public Fruit(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
