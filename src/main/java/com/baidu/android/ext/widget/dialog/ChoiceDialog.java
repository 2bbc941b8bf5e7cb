package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/** A dialog offering a choice among items, each a text with a value. */
public class ChoiceDialog extends BaseDialog {

    public ChoiceDialog(Context context) {
        super(context);
    }

    public static class Item {
        private final CharSequence mText;

        public Item(CharSequence text, int value) {
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }
    }
}
