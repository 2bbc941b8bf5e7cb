/*
 * Turns a history cursor into the flat row list the history adapter shows: a section header item
 * each time the visit day changes, followed by that day's entry items. Rows are expected newest
 * first, as the fragment's loader sorts them, so each day's visits are contiguous. Each header is
 * keyed by the timestamp of its day's first row. A second list collects each entry's key in the
 * same order for the favorite lookup.
 */
package com.baidu.searchbox.bookmark.history;

import android.database.Cursor;
import android.util.Pair;

import com.baidu.searchbox.bookmark.adapter.VisitHistoryAdapter;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

public class HistoryParser {

    public static Pair<ArrayList<VisitHistoryAdapter.HistoryItem>, ArrayList<String>> buildHistoryList(Cursor cursor) {
        final ArrayList<VisitHistoryAdapter.HistoryItem> mList = new ArrayList<>();
        final ArrayList<String> urls = new ArrayList<>();

        // Column indices are resolved once by name before the loop, so each row reads by index.
        final int keyIndex = cursor.getColumnIndex("ukey");
        final int ownerKeyIndex = cursor.getColumnIndex("serverid");
        final int templateIdIndex = cursor.getColumnIndex("tplid");
        final int statusIndex = cursor.getColumnIndex("status");
        final int titleIndex = cursor.getColumnIndex("title");
        final int descriptionIndex = cursor.getColumnIndex("desc");
        final int imageIndex = cursor.getColumnIndex("img");
        final int urlIndex = cursor.getColumnIndex("url");
        final int commandIndex = cursor.getColumnIndex("cmd");
        final int openTypeIndex = cursor.getColumnIndex("opentype");
        final int featureIndex = cursor.getColumnIndex("feature");
        final int dataTypeIndex = cursor.getColumnIndex("datatype");
        final int parentIdIndex = cursor.getColumnIndex("parent");
        final int visibleIndex = cursor.getColumnIndex("visible");
        final int enableIndex = cursor.getColumnIndex("enable");
        final int createTimeIndex = cursor.getColumnIndex("createtime");
        final int modifyTimeIndex = cursor.getColumnIndex("modifytime");
        final int visitTimeIndex = cursor.getColumnIndex("visittime");
        final int visitsIndex = cursor.getColumnIndex("visits");
        final int uidIndex = cursor.getColumnIndex("uid");

        VisitHistoryAdapter.HistoryItem lastItem = null;
        // Reads from the cursor's current position to its end; a cursor already past its last row
        // yields two empty lists.
        while (cursor.moveToNext()) {
            VisitHistoryModel model = new VisitHistoryModel();
            model.key = cursor.getString(keyIndex);
            model.ownerKey = cursor.getString(ownerKeyIndex);
            model.templateId = cursor.getString(templateIdIndex);
            model.status = cursor.getString(statusIndex);
            model.title = cursor.getString(titleIndex);
            model.summary = cursor.getString(descriptionIndex);
            model.image = cursor.getString(imageIndex);
            model.url = cursor.getString(urlIndex);
            model.command = cursor.getString(commandIndex);
            model.openType = cursor.getString(openTypeIndex);
            model.feature = FavorModel.Feature.fromJson(cursor.getString(featureIndex), model.templateId);
            model.parentId = cursor.getString(parentIdIndex);
            model.dataType = cursor.getString(dataTypeIndex);
            model.visible = cursor.getString(visibleIndex);
            model.enabled = cursor.getString(enableIndex);
            model.createTime = cursor.getString(createTimeIndex);
            model.modifyTime = cursor.getString(modifyTimeIndex);
            model.timestamp = cursor.getString(visitTimeIndex);
            model.syncFlag = cursor.getInt(visitsIndex);
            model.uid = cursor.getString(uidIndex);

            VisitHistoryAdapter.HistoryItem item = new VisitHistoryAdapter.HistoryItem();
            item.section = false;
            item.model = model;

            // lastItem always holds the latest header, not the latest entry, so each row compares
            // its day with its header's key. Example: visits today 18:00, today 09:00 and
            // yesterday 20:00 give header(today), entry, entry, header(yesterday), entry.
            VisitHistoryAdapter.HistoryItem section = createSectionItem(lastItem, model);
            if (section != null) {
                mList.add(section);
            } else {
                // section is never null below: on the first row createSectionItem always builds a
                // header because lastItem is null.
                section = lastItem;
            }
            item.sectionName = section.sectionName;
            item.sectionKey = section.sectionKey;
            lastItem = section;

            mList.add(item);
            // Stores model.key, the ukey column, not the url; the fragment passes these to the
            // favorite lookup.
            urls.add(model.key);
        }
        return new Pair<ArrayList<VisitHistoryAdapter.HistoryItem>, ArrayList<String>>(mList, urls);
    }

    /**
     * Returns a new header when there is no previous header or its day differs from this row's
     * visit day, otherwise null. Both timestamps go through Long.parseLong, so a null or
     * non-numeric visittime throws NumberFormatException.
     */
    private static VisitHistoryAdapter.HistoryItem createSectionItem(VisitHistoryAdapter.HistoryItem lastItem, VisitHistoryModel model) {
        VisitHistoryAdapter.HistoryItem section = null;
        if (lastItem == null || !TimeUtils.isSameDay(Long.parseLong(lastItem.sectionKey),
            Long.parseLong(model.timestamp))) {
            section = new VisitHistoryAdapter.HistoryItem();
            section.section = true;
            section.sectionKey = model.timestamp;
            section.sectionName = formatDateLabel(model.timestamp);
        }
        return section;
    }

    /**
     * Builds the header label: a today or yesterday word when one applies, then the date, with the
     * year only when it differs from the current year. trim removes the padding when no word was
     * added. Example: a visit from an earlier year that is neither today nor yesterday yields just
     * the yyyy-MM-dd text.
     */
    private static String formatDateLabel(String timestamp) {
        Date current = new Date();
        Date date = new Date(Long.parseLong(timestamp));

        StringBuilder builder = new StringBuilder();
        if (TimeUtils.isToday(date)) {
            builder.append("今天");
        } else if (TimeUtils.isYesterday(date)) {
            builder.append("昨天");
        }
        builder.append("  ");
        // Date.getYear counts years since 1900 for both dates, so this compares calendar years.
        if (current.getYear() != date.getYear()) {
            builder.append(TimeUtils.formatDate(date, "  yyyy-MM-dd"));
        } else {
            builder.append(TimeUtils.formatDate(date, "  MM-dd"));
        }
        return builder.toString().trim();
    }
}
