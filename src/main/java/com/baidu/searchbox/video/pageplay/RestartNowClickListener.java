/*
 * Handles a restart dialog click by restarting the app through AppRestarter with the proxy's
 * context, unless the Titan interceptor returns a non-null result.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.DialogInterface;

import com.baidu.searchbox.util.AppRestarter;
import com.baidu.titan.runtime.Interceptable;

public class RestartNowClickListener implements DialogInterface.OnClickListener {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final BdVideoPlayerProxy playerProxy;

    public RestartNowClickListener(BdVideoPlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(12534, this, dialog, which) == null) {
            // The context comes from the proxy when the click happens, not from the dialog
            // argument.
            AppRestarter.restart(playerProxy.mContext, true);
        }
    }

}
