package com.baidu.searchbox.newtips;

import android.content.Context;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.newtips.message.NewTipsAskUiNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsReadNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsRefreshNodeMessage;
import com.baidu.searchbox.newtips.type.NewTipsType;

import rx.functions.Action1;

/**
 * Answers the UI handlers: a node that is asked about or read gets a refresh with its tip type.
 * No source has a provider (see NewTipsDataManager), so every node answers NO.
 */
public final class NewTipsManager {
    private static volatile NewTipsManager sInstance;

    private NewTipsManager() {
    }

    public static NewTipsManager getInstance() {
        if (sInstance == null) {
            synchronized (NewTipsManager.class) {
                if (sInstance == null) {
                    sInstance = new NewTipsManager();
                }
            }
        }
        return sInstance;
    }

    public static void release() {
        if (sInstance != null) {
            RxBus.unregister(sInstance);
            sInstance = null;
        }
    }

    public void init(Context context) {
        RxBus.registerDirect(this, NewTipsAskUiNodeMessage.class, new Action1<NewTipsAskUiNodeMessage>() {
            @Override
            public void call(NewTipsAskUiNodeMessage message) {
                if (!message.isNodeIdNull()) {
                    RxBus.emit(new NewTipsRefreshNodeMessage(message.nodeId, NewTipsType.NO));
                }
            }
        });
        RxBus.registerDirect(this, NewTipsReadNodeMessage.class, new Action1<NewTipsReadNodeMessage>() {
            @Override
            public void call(NewTipsReadNodeMessage message) {
                RxBus.emit(new NewTipsRefreshNodeMessage(message.nodeId, NewTipsType.NO));
            }
        });
    }
}
