/*
 * Tells the user where the coverage report file is saved: it asks DebugBasicOpTab for the file and
 * shows a toast with its absolute path.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import java.io.File;

public class CoverageReportClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;

    public CoverageReportClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        File coverageReportPath = DebugBasicOpTab.getCoverageReportFile();
        // When getCoverageReportFile returns null, the click is silent and no toast is shown.
        if (coverageReportPath != null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                    "覆盖率数据生成成功，保存在" + coverageReportPath.getAbsolutePath())
                    .setDuration(3)
                    .show();
        }
    }
}
