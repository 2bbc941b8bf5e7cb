/*
 * Empty full-size frame that PopupLayout places over its whole area to hold popup items.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.content.Context;
import android.widget.FrameLayout;

public class PopupContentLayout extends FrameLayout {
    public PopupContentLayout(Context context) {
        super(context);
    }
}
