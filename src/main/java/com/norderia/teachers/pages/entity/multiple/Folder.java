/*
 * Groups a named set of Image items. Both fields are public and set once by the constructor, which
 * keeps the given list as is rather than copying it.
 */
package com.norderia.teachers.pages.entity.multiple;

import java.util.List;

/**
 * 图片文件夹
 */
public class Folder {
    public String name;
    public List<Image> images;

    public Folder(String name, List<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }
}
