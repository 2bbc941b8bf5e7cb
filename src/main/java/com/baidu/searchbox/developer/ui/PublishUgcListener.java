/*
 * Click handler that opens the UGC publish activity for a result, marking the launch as coming
 * from the menu with type 0, and plays a slide-in-from-bottom transition on the host panel's
 * activity.
 */
package com.baidu.searchbox.developer.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.activity.PublishActivity;
import com.baidu.titan.runtime.Interceptable;

public class PublishUgcListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public PublishUgcListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46733, this, v) != null) {
            return;
        }
        // The explicit Intent targets PublishActivity from the host panel's stored context.
        Intent intent = new Intent(host.mContext, PublishActivity.class);
        intent.putExtra("launchFrom", "menu");
        // host.mContext must be an Activity, or the casts that follow throw ClassCastException;
        // this uses the same request code, 101, as the local album launch.
        intent.putExtra("type", 0);
        ((Activity) host.mContext).startActivityForResult(intent, 101);
        ((Activity) host.mContext).overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
    }
}
