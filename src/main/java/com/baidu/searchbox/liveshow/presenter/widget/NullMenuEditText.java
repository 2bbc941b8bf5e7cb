/*
 * A CountDownEditText with long press and text selection turned off and a custom selection action
 * mode callback installed at construction.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.account.widget.CountDownEditText;

public class NullMenuEditText extends CountDownEditText {

    public NullMenuEditText(Context context) {
        this(context, null);
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NullMenuEditText(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionModeCallback(this));
    }

    /**
     * Claims every context menu item as handled without calling super, so commands such as cut,
     * copy or paste are not carried out.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        return true;
    }
}
