/*
 * The filter presets; values() returns them in this order, which filter2_types uses for the list.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_helper;

public enum filter2_MagicFilterType {
    NONE,
    MONO,
    WARM,
    COOL,
    VIVID,
    FADE,
    VINTAGE
}
