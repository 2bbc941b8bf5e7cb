package com.baidu.searchbox.video.pageplay;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class RestartCancelListener implements DialogInterface.OnCancelListener {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final BdVideoPlayerProxy playerProxy;

    public RestartCancelListener(BdVideoPlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    /**
     * Cancelling the dialog is recorded the same way as a button click in RestartLaterClickListener,
     * through noteUserRestartSearchbox.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12530, this, dialog) == null) {
            playerProxy.noteUserRestartSearchbox();
        }
    }
}
