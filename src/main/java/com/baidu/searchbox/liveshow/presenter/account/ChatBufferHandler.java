/*
 * Handler bound to the looper of the thread that creates it. Any message it receives turns off
 * chat-message buffering on the owning ChatPresenter's adapter, and it logs that in debug builds.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ChatBufferHandler extends Handler {
    public final ChatPresenter presenter;
    public static Interceptable $ic;

    public ChatBufferHandler(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(27637, this, msg);
            if (invokeL != null) {
                return;
            }
        }
        if (AppContextHolder.DEBUG) {
            Log.d(ChatPresenter.TAG, "handleMessage setNeedBufferChatMessage false");
        }
        // The message's what and payload are never read, so every message has this same effect.
        presenter.adapter.setNeedBuffer(false);
    }
}
