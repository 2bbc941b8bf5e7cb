/*
 * Maps a VisitHistoryModel onto the visit_history column names defined in VisitHistoryDBControl's
 * schema, producing ContentValues ready for an insert.
 */
package com.baidu.searchbox.sync.business.history.model;

import android.content.ContentValues;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;

import org.json.JSONObject;

public class VisitHistoryValues {

    public static ContentValues toContentValues(
            final VisitHistoryModel model) {
        ContentValues values = new ContentValues();
        values.put("ukey", model.key);
        values.put("serverid", model.ownerKey);
        values.put("tplid", model.templateId);
        values.put("status", model.status);
        values.put("title", model.title);
        values.put("desc", model.summary);
        values.put("img", model.image);
        values.put("url", model.url);
        values.put("cmd", model.command);
        values.put("opentype", model.openType);
        // The feature is stored as JSON text built from the feature and the template id. When
        // toJsonObject yields null, the column is written as SQL NULL.
        JSONObject json = FavorModel.Feature.toJsonObject(model.feature, model.templateId);
        values.put("feature", json != null ? json.toString() : null);
        values.put("datatype", model.dataType);
        values.put("parent", model.parentId);
        values.put("visible", model.visible);
        values.put("enable", model.enabled);
        values.put("createtime", model.createTime);
        values.put("modifytime", model.modifyTime);
        // The timestamp goes into visittime, the column the row-limit trigger orders by, and
        // syncFlag goes into visits.
        values.put("visittime", model.timestamp);
        values.put("visits", model.syncFlag);
        // The boolean is stored as 1 or 0 to fit the INTEGER column.
        values.put("isfavored", model.isFavored?1 : 0);
        values.put("uid", model.uid);
        return values;
    }

}
