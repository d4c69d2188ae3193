/*
 * Lists the preset types and maps each one to the string resource id of its name.
 */
package com.solviria.filtersandeffects.filter2_helper;

import com.solviria.filtersandeffects.R;
import com.solviria.filtersandeffects.filter2_filter.filter2_helper.filter2_MagicFilterType;

public class filter2_FilterTypeHelper {

    /** The types that the filter list shows, NONE first. */
    public static final filter2_MagicFilterType[] filter2_types = filter2_MagicFilterType.values();

    /**
     * Returns a resource id, not the text, so callers must look it up with getString; NONE and any
     * type without a case get filter_none.
     */
    public static int FilterType2Name(filter2_MagicFilterType type) {
        switch (type) {
            case WARM:
                return R.string.filter_warm;
            case COOL:
                return R.string.filter_cool;
            case VIVID:
                return R.string.filter_vivid;
            case MONO:
                return R.string.filter_mono;
            case FADE:
                return R.string.filter_fade;
            case VINTAGE:
                return R.string.filter_vintage;
            default:
                return R.string.filter_none;
        }
    }
}
