/*
 * Handles the search action from the frame's search box keyboard. In SEARCH_VISIT mode, when a
 * command listener is present, the current mode and query go to that listener. Otherwise the query
 * starts an image search if the image search view is shown, or opens the browser with the frame's
 * search parameters. Returning false for other actions, or when the search box is missing, leaves
 * the event to TextView's default handling.
 */
package com.baidu.searchbox.frame;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFrameBase searchFrame;

    public SearchEditorActionListener(SearchFrameBase baseFrame) {
        searchFrame = baseFrame;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (EditorInfo.IME_ACTION_SEARCH == actionId || KeyEvent.KEYCODE_UNKNOWN == actionId) {
            // Action id 0, the value of KEYCODE_UNKNOWN, comes with a key event when Enter is
            // pressed on a hardware keyboard. The key-up half is consumed here, so only the down
            // half, or a call without an event, can start a search.
            if (KeyEvent.KEYCODE_UNKNOWN == actionId && event != null &&
                KeyEvent.ACTION_UP == event.getAction()) {
                // consume the key-up event without searching
                return true;
            }

            if (searchFrame.floatSearchBox != null) {
                if (FloatSearchBoxLayout.FloatSearchboxMode.SEARCH_VISIT == searchFrame.floatSearchBox.getSearchboxMode()
                    && SearchFrameBase.getSearchBoxCommandListener(searchFrame) != null) {
                    FloatSearchBoxLayout.SearchState searchState =
                            new FloatSearchBoxLayout.SearchState();
                    searchState.searchboxMode = searchFrame.floatSearchBox.getSearchboxMode();
                    searchState.query = searchFrame.floatSearchBox.getCurrentQuery();
                    SearchFrameBase.getSearchBoxCommandListener(searchFrame).onCommand(searchState);
                    return true;
                }
                if (searchFrame.isImageSearchShown()) {
                    UBC.onEvent("86", Utility
                        .generateJsonString("method",
                            "keyboard"));
                    searchFrame.floatSearchBox.startImageSearch(searchFrame.getQuery());
                } else {
                    HashMap<String, String> extrasMap = new HashMap<>();
                    searchFrame.addSearchParams(extrasMap);
                    // An empty box falls back to the preset query, so a blank box with the preset
                    // "news" searches for "news".
                    String query = TextUtils.isEmpty(searchFrame.getQuery())
                        ? searchFrame.floatSearchBox.getPresetQuery()
                        : searchFrame.getQuery();
                    searchFrame.launchBrowser(query, extrasMap);
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
