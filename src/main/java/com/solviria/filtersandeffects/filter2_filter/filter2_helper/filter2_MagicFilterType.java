package com.solviria.filtersandeffects.filter2_filter.filter2_helper;

public enum filter2_MagicFilterType {
    NONE,
    WARM,
    COOL,
    VIVID,
    MONO,
    FADE,
    VINTAGE
}
