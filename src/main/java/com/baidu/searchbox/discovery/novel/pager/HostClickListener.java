/*
 * Forwards a click on the host's backdrop view to the host's close listener, if one is set.
 * NovelPagerTabHost.init attaches it to the view with id chapter_view_bg.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class HostClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final NovelPagerTabHost host;

    public HostClickListener(NovelPagerTabHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // If the static Interceptable returns a result, the click is handled there and the close
        // listener is not called.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(48945, this, v) != null) {
            return;
        }
        if (NovelPagerTabHost.getCloseListener(host) != null) NovelPagerTabHost.getCloseListener(host).onClose();

    }
}
