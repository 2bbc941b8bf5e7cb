/*
 * Reports a dialog_cancel event once the dialog's close-time update completes. The value is the
 * record's close count, or "0" when none is returned, with the source taken from the owning
 * CancelClickListener.
 */
package com.baidu.searchbox.browser.webapps.ui;

import com.baidu.searchbox.browser.webapps.data.VisitInfo;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;

public class CancelResultCallback implements VisitInfoTable.QueryCallback {
    public final CancelClickListener outer;
    public final String recordId;
    public final String appId;

    public CancelResultCallback(CancelClickListener outer, String recordId, String appId) {
        this.outer = outer;
        this.recordId = recordId;
        this.appId = appId;
    }

    @Override
    public void onResult(VisitInfo result) {
        AddToHomeScreenDialog.reportEvent("dialog_cancel"
                , result == null ? "0" : String.valueOf(result.getCloseCount())
                , outer.source
                , recordId
                , appId);
    }
}
