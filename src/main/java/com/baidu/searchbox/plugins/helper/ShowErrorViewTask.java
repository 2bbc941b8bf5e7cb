/*
 * Runnable that attaches an extra entry view below a network error page and reports when it
 * appears. It reads the target view's measured height, so it must run after that view has been
 * laid out; a NetworkErrorView gets a night-aware entry in its bottom layout, and any other view
 * gets a day-style entry through WifiPluginManager.addBottomView.
 */
package com.baidu.searchbox.plugins.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ui.NetworkErrorView;

public final class ShowErrorViewTask implements Runnable {
    public final View view;
    public final Context context;
    public final View.OnClickListener clickListener;

    public ShowErrorViewTask(View view, Context context, View.OnClickListener clickListener) {
        this.view = view;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The entry is only added when the error view takes at least half of the screen
        if (this.view.getMeasuredHeight() * 2 < DisplayUtils.getDisplayHeight(this.context)) {
            if (WifiPluginManager.DEBUG) {
                Log.d("PluginWifi", "showErrorViewEntry errorView height * 2 < screenHeight");
                return;
            }
            return;
        }
        View errorView = null;
        if (this.view instanceof NetworkErrorView) {
            NetworkErrorView networkErrorView = (NetworkErrorView) this.view;
            errorView = WifiPluginManager.getErrorViewEntry(this.context, networkErrorView.isNight());
            RelativeLayout.LayoutParams llp = WifiPluginManager.adjustBottomMargin(this.context, networkErrorView.mBottomLayout);
            networkErrorView.setBottomLayout(this.clickListener, errorView, llp);
        } else {
            errorView = WifiPluginManager.getErrorViewEntry(this.context, false);
            WifiPluginManager.addBottomView(this.context, this.view, this.clickListener, errorView);
        }
        // The show event is sent only when an entry exists and it and all its ancestors are
        // visible.
        if (errorView != null && errorView.isShown()) {
            WifiPluginManager.sendWifiUbc("show", "net_error");
        }
    }
}
