/*
 * Reports a dialog_add event once the visit-table insert or update completes. The value is the
 * record's added count, or "0" when no record comes back, tagged with the source held by the
 * owning AddClickListener.
 */
package com.baidu.searchbox.browser.webapps.ui;

import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;

public class AddResultCallback implements VisitInfoTable.QueryCallback {
    public final AddClickListener outer;
    public final String recordId;
    public final String appId;

    public AddResultCallback(AddClickListener outer, String recordId, String appId) {
        this.outer = outer;
        this.recordId = recordId;
        this.appId = appId;
    }

    @Override
    public void onResult(VisitInfo result) {
        AddToHomeScreenDialog.reportEvent("dialog_add"
                , result == null ? "0" : String.valueOf(result.getAddedCount())
                , outer.source
                , recordId
                , appId);
    }
}
