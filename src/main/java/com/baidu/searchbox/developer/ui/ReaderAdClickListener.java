/*
 * Opens ReaderAdvertisementActivity from the debug panel with an explicit intent built on the
 * panel's mContext.
 */
package com.baidu.searchbox.developer.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.story.ReaderAdvertisementActivity;
import com.baidu.titan.runtime.Interceptable;

public class ReaderAdClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public ReaderAdClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46801, this, v) != null) {
            return;
        }
        Intent intent = new Intent();
        // setPackage limits the intent to this app, and setComponent names the exact activity. No
        // FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity context, because
        // Android rejects such a launch from a non-Activity context.
        intent.setPackage(this.host.mContext.getPackageName());
        intent.setComponent(new ComponentName(this.host.mContext, ReaderAdvertisementActivity.class));
        this.host.mContext.startActivity(intent);
    }
}
