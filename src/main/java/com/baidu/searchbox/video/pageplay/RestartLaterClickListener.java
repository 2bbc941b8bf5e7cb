/*
 * Handles a click on the restart dialog by recording it through the proxy's
 * noteUserRestartSearchbox, the same call a dialog cancel makes. The button index only reaches the
 * interceptor.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class RestartLaterClickListener implements DialogInterface.OnClickListener {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final BdVideoPlayerProxy playerProxy;

    public RestartLaterClickListener(BdVideoPlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // When there is no interceptor, or it returns null, the proxy records the choice.
        if (interceptable == null || interceptable.invokeLI(12532, this, dialog, which) == null) {
            playerProxy.noteUserRestartSearchbox();
        }
    }
}
