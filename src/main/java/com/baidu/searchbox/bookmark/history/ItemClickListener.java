/*
 * Handles taps on history rows in two modes. In edit mode a tap toggles that row's selection and
 * syncs the host's select-all and delete-button state. Otherwise it opens the row, by command if
 * one is set or else by URL, and then reports a statistics event labelled from the item's data
 * type, tag and template id.
 */
package com.baidu.searchbox.bookmark.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.browser.BrowserUtils;
import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.util.Utility;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryFragment fragment;

    public ItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // modelItem is null when there is no adapter; the edit branch below also requires the
        // adapter.
        VisitHistoryAdapter.HistoryItem modelItem = fragment.adapter != null ? fragment.adapter.getItemAt(i) : null;
        if (fragment.adapter != null && fragment.adapter.isEditable()) {
            // Select-all is reported true only when this toggle leaves every item selected; a
            // false toggle always clears it.
            if (fragment.adapter.toggleSelection(modelItem)) {
                if (fragment.adapter.isAllSelected() && fragment.editCallback != null) {
                    fragment.editCallback.updateSelectAllState(true);
                }
            } else {
                if (fragment.editCallback != null) {
                    fragment.editCallback.updateSelectAllState(false);
                }
            }
            if (fragment.editCallback != null) {
                // Delete is enabled only while at least one item is selected.
                fragment.editCallback.setDeleteEnabled(fragment.adapter.getSelectedCount() <= 0 ? false : true);
            }
        } else if (modelItem != null && modelItem.section == false && modelItem.model != null) {
            String url = modelItem.model.url;
            String cmd = modelItem.model.command;
            // A command takes priority over the URL, and finishPage runs only after a URL is
            // opened, not after a command.
            if (!TextUtils.isEmpty(cmd)) {
                Utility.invokeSchemeOrCmd(fragment.getActivity(), cmd, "inside");
            } else if (!TextUtils.isEmpty(url)) {
                if (BrowserUtils.isRedirectUrlEnabled() && Utility.isForeignUrl(url)) {
                    url = Utility.getRedirectUrl(url);
                }
                BrowserLauncher2.openUrl(view.getContext(), url);

                if (fragment.editCallback != null) {
                    fragment.editCallback.finishPage();
                }
            }
            // source stays empty when the feature or its source is missing.
            String source = "";
            if (modelItem.model.feature != null && !TextUtils.isEmpty(modelItem.model.feature.source)) {
                source = modelItem.model.feature.source;
            }
            String useWay = "";
            // dataType "2" is labelled folder before any tag or template checks; for other types
            // the first match wins, so a "video" template with no command yields "video", not
            // "browser".
            if (TextUtils.equals(modelItem.model.dataType, "2")) {
                useWay = "folder";
            }else {
                // A missing feature gives the string "null", which never matches the tag check, so
                // the template checks decide.
                String tag = modelItem.model.feature != null ? modelItem.model.feature.tag : "null";
                if ("图集".equals(tag)) {
                    useWay = "album";  //图集
                }else if ("image".equals(modelItem.model.templateId)) {
                    useWay = "feed";
                }else if ("sound".equals(modelItem.model.templateId)) {
                    useWay = "sound";
                }else if ("video".equals(modelItem.model.templateId)) {
                    useWay = "video";
                }else if (TextUtils.isEmpty(modelItem.model.command)) {
                    useWay = "browser";
                }else {
                    useWay = "format";
                }
            }
            // The event is reported even when neither a command nor a URL was opened.
            BookmarkStatistics.reportWithExt("readhis", useWay, source);
        }
    }
}
