/*
 * Debug click action that writes four placeholder favorite records into the favor table, using the
 * writable database from the favorites open-helper singleton and turning each model into content
 * values through FavorDbHelper.
 */
package com.baidu.searchbox.developer.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.baidu.searchbox.sync.business.favor.db.FavorDbHelper;
import com.baidu.searchbox.sync.business.favor.db.FavorDbOpenHelper;
import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class FavorBatchInsertClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public FavorBatchInsertClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        SQLiteDatabase db = FavorDbOpenHelper.getInstance().getWritableDatabase();
        FavorModel model1 = FavorModel.createWithTitle("","http://www.dirtydata.com",null,"");
        FavorModel model2 = FavorModel.createWithTitle("","http://www.dirtydata2.com",null,"");
        FavorModel model3 = FavorModel.fromKey("");
        FavorModel model4 = FavorModel.fromKey("");

        // Each insert is a separate statement outside any transaction, so rows go in as model1 to
        // model4; insert returns -1 rather than throwing when a row is rejected, and these results
        // are not checked.
        db.insert("favor", null, FavorDbHelper.toContentValues(model1));
        db.insert("favor", null, FavorDbHelper.toContentValues(model2));
        db.insert("favor", null, FavorDbHelper.toContentValues(model3));
        db.insert("favor", null, FavorDbHelper.toContentValues(model4));
    }
}
