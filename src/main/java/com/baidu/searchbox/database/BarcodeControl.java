/*
 * Builds the SQL for the barcode scan history table and for a trigger that limits its size. The
 * constructor passes null context, executor and helper, so the instance carries no database of its
 * own. Only the static builders produce anything here.
 */
package com.baidu.searchbox.database;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;

public class BarcodeControl extends DBControl {
    private static final String DELETE_BARCODEHIS_TRIGGER = "DELETE_BARCODEHIS_TRIGGER";
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

    /** 数据库表提供的Barcode历史记录数据 */
    public enum BarcodeHistoryColumn {
        _id, type, subtype, content, timestamp, displayname;

        /** BarcodeHistory数据库表名 */
        public static final String BARCODE_TABLE_NAME = "barcodehistory";
    }

    /**
     * With null context, pool and helper, any inherited method that needs a database has none to
     * use.
     */
    protected BarcodeControl() {
        super(null, null, null);
    }
    
    public static String getCreateTableSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE IF NOT EXISTS ")
                .append(BarcodeHistoryColumn.BARCODE_TABLE_NAME)
                .append(" (")
                .append(BarcodeHistoryColumn._id)
                .append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
                .append(BarcodeHistoryColumn.type).append(" INTEGER,")
                .append(BarcodeHistoryColumn.subtype).append(" INTEGER,")
                .append(BarcodeHistoryColumn.content).append(" TEXT NOT NULL,")
                .append(BarcodeHistoryColumn.timestamp).append(" LONG,")
                .append(BarcodeHistoryColumn.displayname).append(" TEXT")
                .append(");");
        return buffer.toString();
    }
    
    /**
     * After each insert, when the table holds more than 100 rows, the trigger deletes every row
     * except the 75 with the highest _id. Example: the 101st insert makes the count 101, so 26
     * rows go and 75 remain. Counts from 75 up to 100 trigger nothing, so 26 more inserts are
     * needed before the next trim. The statement lacks IF NOT EXISTS, so it must only run when the
     * trigger does not yet exist.
     */
    public static String getTriggerSql() {
        String _id = BarcodeHistoryColumn._id.name();
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TRIGGER ")
                .append(DELETE_BARCODEHIS_TRIGGER)
                .append(" AFTER INSERT ON ").append(BarcodeHistoryColumn.BARCODE_TABLE_NAME).append(" WHEN ( SELECT count(*)")
                .append(" FROM ").append(BarcodeHistoryColumn.BARCODE_TABLE_NAME).append(") > 100").append(" BEGIN")
                .append(" DELETE FROM ").append(BarcodeHistoryColumn.BARCODE_TABLE_NAME)
                .append(" WHERE ( ").append(_id)
                .append(" NOT IN (SELECT ").append(_id)
                .append(" FROM ").append(BarcodeHistoryColumn.BARCODE_TABLE_NAME)
                .append(" ORDER BY ").append(_id).append(" DESC")
                .append(" LIMIT ").append(100 - 25).append(" )); END");
        if (DEBUG) {
            Log.d("BarCodeControl", "history trigger: " + buffer.toString());
        }
        return buffer.toString();
    }
}
