/*
 * Holds one entry of the filter list: a preset type fixed when it is made, plus a preview bitmap
 * and a name that can be set later.
 */
package com.solviria.filtersandeffects.filter2_model;

import android.graphics.Bitmap;

import com.solviria.filtersandeffects.filter2_filter.filter2_helper.filter2_MagicFilterType;

/** One entry of the filter list: the filter type with its preview and name. */
public class filter2_FilterItem {
    private Bitmap bitmap;
    /**
     * There is no setter for the type, so an item's preset never changes after construction.
     */
    private filter2_MagicFilterType type;
    private String name;

    public filter2_FilterItem(Bitmap bitmap, filter2_MagicFilterType type, String name) {
        this.bitmap = bitmap;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves bitmap and name null until their setters run, and the adapter binds both as they are.
     */
    public filter2_FilterItem(filter2_MagicFilterType type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public filter2_MagicFilterType getType() {
        return type;
    }
}
