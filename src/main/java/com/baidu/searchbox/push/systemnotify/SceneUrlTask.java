/*
 * Runnable that opens a scene message's URL for SceneMsgExecutor when the message's schema was
 * empty or could not be opened. It rewrites the URL with Utility.processUrl and hands it to
 * MessageUtils.openMessageUrl along with the open type and the o2o frame value.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushMsgManager;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SceneUrlTask implements Runnable {
    public final SceneMsgExecutor executor;
    public final PushMsgManager.PushMessage item;
    public static Interceptable $ic;

    public SceneUrlTask(SceneMsgExecutor executor, PushMsgManager.PushMessage item) {
        this.executor = executor;
        this.item = item;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38250, this) != null) {
            return;
        }
        String url = item.mUrl;
        // processUrl runs here on the UI thread, just before opening, rather than when the message
        // was built.
        String newUrl = Utility.processUrl(AppContextHolder.getAppContext(), url);
        MessageUtils.openMessageUrl(item.mOpenType, newUrl, item.o2oFrame);
    }
}
