package com.baidu.searchbox.common.res;

/**
 * Resource ids of the common module, grouped by type like R; each field copies the R entry of the
 * same type and name.
 */
public final class CommonResourceIds {

    public static final class color {
        public static final int box_dialog_message_text_color = R.color.box_dialog_message_text_color;
    }
}
