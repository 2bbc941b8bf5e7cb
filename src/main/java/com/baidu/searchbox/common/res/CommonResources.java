package com.baidu.searchbox.common.res;

/**
 * Resource ids of the common module; each field copies the R entry of the same type and name.
 */
public final class CommonResources {

    public static final class ColorIds {
        public static final int bd_place_holder_solid = R.color.bd_place_holder_solid;
        public static final int emptyview_btn_text_color = R.color.emptyview_btn_text_color;
    }
}
