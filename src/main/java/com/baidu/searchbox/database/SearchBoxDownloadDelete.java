package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SearchBoxDownloadDelete extends DatabaseTransaction {
    public static Interceptable $ic;
    public final SearchBoxDownloadControl searchBoxDownloadControl;
    public final String whereClause;
    public final String[] whereArgs;

    public SearchBoxDownloadDelete(SearchBoxDownloadControl control,
            String whereClause, String[] whereArgs) {
        this.searchBoxDownloadControl = control;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    /**
     * Deletes the matching searchboxdownload rows, binding each ? in whereClause to whereArgs in
     * order. A null whereClause deletes every row. Exceptions are printed and the result is
     * false.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45559, this, db);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            db.delete("searchboxdownload", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
