/*
 * Click handler that opens the local album activity for a result, marking the launch as coming
 * from the menu, and plays a slide-in-from-bottom animation on the host panel's activity.
 */
package com.baidu.searchbox.developer.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity;
import com.baidu.titan.runtime.Interceptable;

public class LocalAlbumListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public LocalAlbumListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46739, this, v) != null) {
            return;
        }
        // The explicit Intent targets LocalAlbumActivity from the host panel's stored context.
        Intent localAlbumIntent = new Intent(host.mContext, LocalAlbumActivity.class);
        localAlbumIntent.putExtra("launchFrom", "menu");
        // host.mContext must be an Activity for the result launch and transition that follow, or
        // the casts throw ClassCastException; request code 101 tags the result delivered back to
        // that activity.
        localAlbumIntent.putExtra("from", 1);
        ((Activity) host.mContext).startActivityForResult(localAlbumIntent, 101);
        ((Activity) host.mContext).overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
    }
}
