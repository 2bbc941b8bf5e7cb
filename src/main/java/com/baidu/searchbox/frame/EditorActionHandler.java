package com.baidu.searchbox.frame;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The keyboard's search key (or Enter, which comes as action 0 on key down and key up): searches
 * the typed text, or the image with it while a query image is shown. An empty box searches the
 * preset query.
 */
class EditorActionHandler implements TextView.OnEditorActionListener {
    final SearchFrame searchFrame;

    EditorActionHandler(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != KeyEvent.KEYCODE_UNKNOWN) {
            return false;
        }
        if (actionId == KeyEvent.KEYCODE_UNKNOWN && event != null
                && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        if (searchFrame.searchImageIcon.getVisibility() != View.GONE) {
            searchFrame.searchBoxLayout.startImageSearch(searchFrame.getQuery());
        } else {
            HashMap<String, String> extra = new HashMap<String, String>();
            searchFrame.putStatParams(extra);
            String query = TextUtils.isEmpty(searchFrame.getQuery())
                    ? searchFrame.searchBoxLayout.getPresetQuery() : searchFrame.getQuery();
            searchFrame.launchBrowser(query, extra, 0);
        }
        return true;
    }
}
