package com.solviria.filtersandeffects.filter2_filter.filter2_helper;

import android.content.Context;

/** The context of the screen that shows the filters, set when that screen starts. */
public class filter2_FilterContext {
    public static Context context;
}
