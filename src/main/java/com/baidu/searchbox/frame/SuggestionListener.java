/*
 * Reacts to the action button on suggestion items shown with the frame's frequent-tag view. For a
 * non-null item it hides the search tip and keyboard. Query items open the browser with the
 * frame's search parameters. Every non-null item is reported to StatisticsHelper with the login
 * state and its position. Plain item clicks and URL clicks are ignored.
 */
package com.baidu.searchbox.frame;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.SuggestionActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SuggestionListener implements SuggestionActionListener {
    public final SearchFrameBase searchFrame;

    public SuggestionListener(SearchFrameBase baseFrame) {
        searchFrame = baseFrame;
    }

    @Override
    public void onItemClicked(SuggestionItem item) {
    }

    @Override
    public void onItemAction(SuggestionItem item, int position) {
        if (item != null) {
            searchFrame.hideSearchTipAndKeyboard(SearchFrameBase.getFrequentTagView(searchFrame));
            if (item.isQuery()) {
                HashMap<String, String> extrasMap = new HashMap<String, String>();
                searchFrame.addSearchParams(extrasMap);
                // A negative position skips the sa parameter. Positions are made one-based, so
                // position 2 with the preset query "q" gives sa = "qkhc_3".
                if (item.isQuery() && position >= 0) {
                    extrasMap.put("sa", searchFrame.getPresetQuery() + "khc_" + (position + 1));
                }
                searchFrame.launchBrowser(item.getSearchQuery(), extrasMap);
            }
            List<String> uBCArray = new ArrayList<String>();
            uBCArray.add(SugUbcReporter.getLoginState());
            uBCArray.add(String.valueOf(position));

            StatisticsHelper.onEvent(searchFrame.getContext(), "010716", uBCArray);

        }
    }

    @Override
    public void onContactActionClicked(SuggestionItem item) {
        searchFrame.hideSearchTipAndKeyboard(SearchFrameBase.getFrequentTagView(searchFrame));
    }

    @Override
    public void onUrlClicked(SuggestionItem item) {
    }
}
