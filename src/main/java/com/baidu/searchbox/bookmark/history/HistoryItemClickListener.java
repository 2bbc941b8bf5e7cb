/*
 * Handles taps on history rows in two modes. In edit mode a tap toggles the row's selection in the
 * adapter, then tells the fragment's edit callback whether select-all should be on and whether
 * delete should be enabled. Otherwise the tap opens the row: a non-empty command is invoked as a
 * scheme; failing that, the url is opened in the browser, after an optional foreign-site redirect,
 * and the page is finished. Either way a click event tagged with a row type and source is
 * reported.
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

/**
 * 点击历史记录条目，打开链接
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    public final HistorySearchFragment fragment;


    public HistoryItemClickListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // item is null when the fragment has no adapter; the edit branch below only runs with an
        // adapter, and the open branch checks item itself.
        VisitHistoryAdapter.HistoryItem item = HistorySearchFragment.getAdapter(fragment) != null ? HistorySearchFragment.getAdapter(fragment).getItemAt(position) : null;
        if (HistorySearchFragment.getAdapter(fragment) != null && HistorySearchFragment.getAdapter(fragment).isEditable()) {
            boolean checked = HistorySearchFragment.getAdapter(fragment).toggleSelection(item);
            // Any uncheck calls updateSelectAllState(false). A check calls updateSelectAllState(true) only
            // when it leaves every row selected.
            if (!checked) {
                if (HistorySearchFragment.getCallback(fragment) != null) {
                    HistorySearchFragment.getCallback(fragment).updateSelectAllState(false);
                }
            } else if (HistorySearchFragment.getAdapter(fragment).isAllSelected() && HistorySearchFragment.getCallback(fragment) != null) {
                    HistorySearchFragment.getCallback(fragment).updateSelectAllState(true);
            }

            if (HistorySearchFragment.getCallback(fragment) != null) {
                // Delete stays enabled while any row is selected, e.g. unchecking one of two
                // selected rows leaves a count of 1, so delete stays on.
                HistorySearchFragment.getCallback(fragment).setDeleteEnabled(HistorySearchFragment.getAdapter(fragment).getSelectedCount() > 0);
            }

        } else if (item != null && !item.section && item.model != null) {
            String url = item.model.url;
            String ch = item.model.command;
            if (!TextUtils.isEmpty(ch)) {
                Utility.invokeSchemeOrCmd(fragment.getActivity(), ch, "inside");
            } else if (!TextUtils.isEmpty(url)) {
                // 如果打开外国网站时被强制跳转，则跳转到跳转后的外国网页
                if (BrowserUtils.isRedirectUrlEnabled() && Utility.isForeignUrl(url)) {
                    url = Utility.getRedirectUrl(url);
                }
                BrowserLauncher2.openUrl(view.getContext(), url);
                if (HistorySearchFragment.getCallback(fragment) != null) {
                    // finishPage runs only after a url is opened, not after a command is invoked.
                    HistorySearchFragment.getCallback(fragment).finishPage();
                }
            }
            // Source falls back to an empty string when the feature or its source is missing.
            String source = item.model.feature != null && !TextUtils.isEmpty(item.model.feature.source) ? item.model.feature.source : "";
            // The row type is the first match in this order: dataType "2" is folder, a feature tag
            // of 图集 is album, templateId image, sound or video give feed, sound or video, and the
            // rest are browser without a command or format with one. E.g. dataType "1" with
            // templateId "video" reports video. A null feature compares as the text null, so it
            // never matches the tag.
            BookmarkStatistics.reportWithExt(
                    "searchhis",
                    TextUtils.equals(item.model.dataType, "2") ? "folder" :
                            "图集".equals(item.model.feature == null ? "null" : item.model.feature.tag) ? "album" :
                                    "image".equals(item
                                                    .model.templateId
                                    ) ? "feed" :
                                            "sound".equals(item.model.templateId) ? "sound" :
                                                    "video".equals(item.model.templateId) ? "video" :
                                                            TextUtils.isEmpty(item.model.command)
                                                    ? "browser" : "format", source
            );
        }
    }
}
