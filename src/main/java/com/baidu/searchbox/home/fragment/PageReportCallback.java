/*
 * Execution listener that posts the report response to the UI thread as a PageReportResultTask and
 * returns the content to the caller unchanged.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.util.Utility;

public class PageReportCallback extends BaseToolBarFragment.ExecuteInvokeListener {

    public final BaseToolBarFragment host;

    public PageReportCallback(BaseToolBarFragment host) {
        this.host = host;
    }

    @Override
    public String onExecute(String content) {
        Utility.runOnUiThread(new PageReportResultTask(this, content));
        return content;
    }

}
