package com.baidu.searchbox.bsearch.database;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activities of the installed apps. A row's intent data is "app_table#ID", which
 * findComponent turns back into the activity to start.
 */
public class AppTable extends SearchTable {
    public static final String TABLE_NAME = "app_table";
    public static AppTable instance = null;

    private AppTable(Context context, SQLiteDatabase db) {
        super(context, db);
    }

    public static synchronized AppTable getInstance(Context context, SQLiteDatabase db) {
        if (instance == null) {
            instance = new AppTable(context, db);
        }
        return instance;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String getExtraColumns() {
        return "package TEXT, class TEXT";
    }

    @Override
    protected String getIntentAction() {
        return Intent.ACTION_MAIN;
    }

    @Override
    public boolean syncTable() {
        PackageManager pm = mContext.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        if (activities == null) {
            return false;
        }
        List<ContentValues> rows = new ArrayList<>();
        int id = 1;
        for (ResolveInfo info : activities) {
            CharSequence label = info.loadLabel(pm);
            ContentValues row = buildRow(id, label == null ? info.activityInfo.name : label.toString(),
                    TABLE_NAME + "#" + id);
            row.put("package", info.activityInfo.packageName);
            row.put("class", info.activityInfo.name);
            rows.add(row);
            id++;
        }
        replaceRows(rows);
        return true;
    }

    /** The data "app_table#ID" follows the row's place in the launcher list, so the activity names it. */
    @Override
    protected String keyOf(ContentValues row) {
        return row.getAsString("package") + "/" + row.getAsString("class");
    }

    /** The target is a package name, or a flattened component of an installed activity. */
    @Override
    public int findId(String target, int defaultId) {
        ComponentName component = ComponentName.unflattenFromString(target);
        Cursor cursor = component != null
                ? mDb.rawQuery("SELECT id FROM " + TABLE_NAME + " WHERE package = ? AND class = ?",
                        new String[]{component.getPackageName(), component.getClassName()})
                : mDb.rawQuery("SELECT id FROM " + TABLE_NAME + " WHERE package = ?", new String[]{target});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultId;
        } finally {
            cursor.close();
        }
    }

    /** The activity of the row that "app_table#ID" names, or null. */
    public ComponentName getComponentName(String data) {
        String[] fields = data.split("//.#!%")[0].split("#");
        if (fields.length < 2) {
            return null;
        }
        Cursor cursor = mDb.rawQuery("SELECT package, class FROM " + TABLE_NAME + " WHERE id = ?",
                new String[]{fields[1]});
        try {
            return cursor.moveToFirst() ? new ComponentName(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }
}
