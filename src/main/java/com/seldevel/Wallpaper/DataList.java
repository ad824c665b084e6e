package com.seldevel.Wallpaper;

/**
 * One wallpaper: the name of its raw image.
 */
public class DataList {
    private String name;

    public DataList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
