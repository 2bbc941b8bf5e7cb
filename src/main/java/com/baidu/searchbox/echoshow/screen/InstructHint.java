/*
 * Screen entry that wraps an instruction hint; its priority is the INSTRUCT_HINT enum ordinal, and
 * its getCount of 3000 makes the presenter schedule a delayed clear.
 */
package com.baidu.searchbox.echoshow.screen;

import android.text.TextUtils;

public class InstructHint implements ScreenItem<InstructText> {
    public InstructText hint;

    public InstructHint(InstructText hint) {
        this.hint = hint;
    }

    @Override
    public int getPriority() {
        return DataType.INSTRUCT_HINT.ordinal();
    }

    @Override
    public DataType getDataType() {
        return DataType.INSTRUCT_HINT;
    }

    /**
     * Returns the hint only when both title and content are non-empty, otherwise null, so
     * ShowCurrentRunnable hands null to the view for incomplete hints.
     */
    public InstructText getValidHint() {
        return hint != null && !TextUtils.isEmpty(hint.getTitle()) && !TextUtils.isEmpty(hint
                .getContent()) ? hint : null;
    }

    @Override
    public int getCount() {
        return 3000;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares against the other entry's valid hint, so an entry whose hint lacks a title or
        // content does not match here.
        return obj instanceof InstructHint && hint != null && hint.equals(((InstructHint) obj)
                .getValidHint());
    }
}
