/*
 * Handles a tap on the publish menu's close view: it records a button-click statistic and then
 * dismisses the dialog it was built with.
 */
package com.baidu.searchbox.ugc.publish;

import android.view.View;

import com.baidu.searchbox.ugc.util.UgcStatistics;

public class CloseClickListener implements View.OnClickListener {
    
    public final PublishMenuDialog dialog;
    
    public CloseClickListener(PublishMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UgcStatistics.buttonClick(2, "publish_layer_btn");
        this.dialog.dismiss();
    }

}
