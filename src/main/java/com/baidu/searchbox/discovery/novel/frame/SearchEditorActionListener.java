/*
 * Handles the keyboard's search action on the frame's input by passing its current text to
 * NovelSearchFrame.openResultPageOf with false.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.view.KeyEvent;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final NovelSearchFrame frame;

    public SearchEditorActionListener(NovelSearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            NovelSearchFrame.openResultPageOf(this.frame, this.frame.searchInput.getText().toString(), false);
            // Consuming the search action stops further handling; other actions return false and
            // keep default behaviour.
            return true;
        }
        return false;
    }
}
