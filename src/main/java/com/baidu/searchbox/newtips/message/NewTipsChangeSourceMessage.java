/*
 * Reports a change of a notification source by emitting a message on RxBus that holds the source
 * id and a resetData flag. postSourceChange is the shorthand for resetData false, and
 * postSourceChangeWithReset builds the message, logs it in debug builds and emits it.
 */
package com.baidu.searchbox.newtips.message;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

public class NewTipsChangeSourceMessage {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public NewTipsSourceID sourceId;
    /** 是否删除现有数据，重新加载 */
    public boolean resetData;

    public NewTipsChangeSourceMessage(NewTipsSourceID sourceId, boolean resetData) {
        this.sourceId = sourceId;
        this.resetData = resetData;
    }

    /**
     * Equivalent to postSourceChangeWithReset(sourceId, false), so the emitted message always
     * carries resetData false.
     */
    public static void postSourceChange(final NewTipsSourceID sourceId) {
        postSourceChangeWithReset(sourceId, false);
    }

    public static void postSourceChangeWithReset(final NewTipsSourceID sourceId, final boolean resetData) {
        NewTipsChangeSourceMessage newTipsMessage = new NewTipsChangeSourceMessage(sourceId, resetData);
        if (DEBUG) {
            Log.d("NewTipsChangeSourceMessage", "postNewTipsSrcMsg, newTipsSrcMessage=" + newTipsMessage);
        }

        RxBus.emit(newTipsMessage);
    }

    @Override
    public String toString() {
        // Both fields appear in the text; with resetData true, for example, it ends in ",
        // mIsResetData=true".
        StringBuilder builder = new StringBuilder(NewTipsChangeSourceMessage.class.getSimpleName());
        builder.append("#");
        builder.append("mNewTipsSourceID=");
        builder.append(sourceId);
        builder.append(", mIsResetData=");
        builder.append(resetData);
        return builder.toString();
    }

}
