/*
 * Handler bound to an InputDialogRootView that acts on a single message type. On that message it
 * releases the press through the presenter with auto-send, tags the shared voice search session as
 * a wake session, and starts recognition. It ignores every other message type.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.os.Handler;
import android.os.Message;

import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.titan.runtime.Interceptable;

public class RootViewHandler extends Handler {
    // Titan interceptor; a non-null result takes the place of the method.
    public static Interceptable $ic;

    public final InputDialogRootView rootView;

    public RootViewHandler(InputDialogRootView view) {
        this.rootView = view;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(30347, this, message) != null) {
            return;
        }
        int messageType = message.what;
        switch (messageType) {
            // Auto-listening wake-up message
            case 1557:
                AppLogger.v("InputDialogRootView", "receive message NotificationMessageID.AUTO_LISTENING_WAKEUP");
                rootView.getPresenter().onPressUp(true);

                // The session params map may be unset, so the tag is written only when the map
                // exists; recognition starts either way.
                if (VoiceSearchSession.getInstance().getParams() != null) {
                    VoiceSearchSession.getInstance().getParams().put("type", "wake");
                }
                rootView.getPresenter().startRecognition();
                break;
            default:
                break;
        }
    }
}
