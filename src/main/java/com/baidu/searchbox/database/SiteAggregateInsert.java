/*
 * Writes one SubscribeCategory as a new site_aggregate row, copying its type, title, icon URL and
 * show switch into columns named by SiteAggregateColumn constants. The constructor only stores the
 * control and the category, and the values are read when performTransaction runs. A non-null
 * static $ic can return a result for id 45568 and bypass the insert. Debug logging depends on
 * SiteAggregateControl.DEBUG.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Insert SiteAggregateItem to site_aggregate table.
 */
public class SiteAggregateInsert extends DatabaseTransaction {
    public static Interceptable $ic;
    /**
     * Stored but not used by performTransaction.
     */
    public final SiteAggregateControl siteAggregateControl;
    public final SubscribeCategory siteAggregateItem;

    public SiteAggregateInsert(SiteAggregateControl control, SubscribeCategory categoryItem) {
        siteAggregateControl = control;
        siteAggregateItem = categoryItem;
    }

    /**
     * Inserts one site_aggregate row with type, title, iconUrl and showSwitch. Returns false
     * when the insert fails or an SQLException is caught. Other exceptions propagate to the caller.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45568, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Replaced by the insert outcome or set false on SQLException, so this initial true is
        // never returned unchanged.
        boolean b = true;
        String type = SiteAggregateControl.SiteAggregateColumn.type.name();
        String title = SiteAggregateControl.SiteAggregateColumn.title.name();
        String iconUrl = SiteAggregateControl.SiteAggregateColumn.iconUrl.name();
        String showSwitch = SiteAggregateControl.SiteAggregateColumn.showSwitch.name();
        try {
            ContentValues cv = new ContentValues();
            cv.put(type, siteAggregateItem.mType);
            cv.put(title, siteAggregateItem.mTitle);
            cv.put(iconUrl, siteAggregateItem.mIconUrl);
            cv.put(showSwitch, siteAggregateItem.mShowSwitch);

            // Insert reports failure by returning -1 rather than throwing, so any other row id
            // counts as success.
            b = db.insert("site_aggregate", null, cv) != -1;
            // Records the end time in milliseconds, logged only after insert has returned.
            if (SiteAggregateControl.DEBUG) {
                Log.d("SiteAggregateControl",
                        "insertSiteAggregate end at:" + System.currentTimeMillis());
            }
        } catch (SQLException e) {
            if (SiteAggregateControl.DEBUG) {
                Log.e("SiteAggregateControl", "insertSiteAggregate e:" + e);
            }
            b = false;
        }
        return b;
    }
}
