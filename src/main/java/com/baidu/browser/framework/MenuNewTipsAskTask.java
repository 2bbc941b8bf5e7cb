/*
 * A Runnable that posts an ask-tips message for the browser menu item node when run; run never
 * reads the stored frame view.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.newtips.message.NewTipsAnswerUiNodeMessage;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

public class MenuNewTipsAskTask implements Runnable {
    public final BdFrameView frameView;

    public MenuNewTipsAskTask(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        NewTipsAnswerUiNodeMessage.postAskTipsMessage(NewTipsNodeID.BrowserMenuItem);
    }
}
