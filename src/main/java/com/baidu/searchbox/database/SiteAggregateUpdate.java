/*
 * Overwrites the title, icon URL and show switch of the site_aggregate rows whose type equals the
 * item's type. Type is used only to find the rows. A SQLException becomes a false result, and
 * other exceptions reach the caller. When $ic gives a non-null result, that result is returned and
 * nothing is updated.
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
 * Update SiteAggregateItem to site_aggregate table.
 */
public class SiteAggregateUpdate extends DatabaseTransaction {
    public static Interceptable $ic;
    public final SiteAggregateControl siteAggregateControl;
    public final SubscribeCategory siteAggregateItem;

    public SiteAggregateUpdate(SiteAggregateControl control, SubscribeCategory categoryItem) {
        siteAggregateControl = control;
        siteAggregateItem = categoryItem;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45570, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The result starts true and is set to false only when the update throws SQLException.
        boolean b = true;
        String type = SiteAggregateControl.SiteAggregateColumn.type.name();
        String title = SiteAggregateControl.SiteAggregateColumn.title.name();
        String iconUrl = SiteAggregateControl.SiteAggregateColumn.iconUrl.name();
        String showSwitch = SiteAggregateControl.SiteAggregateColumn.showSwitch.name();
        try {
            ContentValues cv = new ContentValues();
            // Type is left out of the new values because it is the match key and must stay
            // unchanged.
            cv.put(title, siteAggregateItem.mTitle);
            cv.put(iconUrl, siteAggregateItem.mIconUrl);
            cv.put(showSwitch, siteAggregateItem.mShowSwitch);

            // The type is bound as a string argument, so mType 3 is passed as "3". If no row has
            // that type, nothing changes and true is still returned. This method never inserts a
            // missing item.
            db.update("site_aggregate", cv,
                    SiteAggregateControl.SiteAggregateColumn.type.name() + " = ? ",
                    new String[]{String.valueOf(siteAggregateItem.mType)});
            if (SiteAggregateControl.DEBUG) {
                Log.d("SiteAggregateControl",
                        "updateSiteAggregate end at:" + System.currentTimeMillis());
            }
        } catch (SQLException e) {
            // The error is logged only in debug builds.
            if (SiteAggregateControl.DEBUG) {
                Log.e("SiteAggregateControl", "updateSiteAggregate e:" + e);
            }
            b = false;
        }
        return b;
    }
}
