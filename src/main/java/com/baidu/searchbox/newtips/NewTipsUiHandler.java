package com.baidu.searchbox.newtips;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.newtips.message.NewTipsAskUiNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsReadNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsRefreshNodeMessage;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;

import java.util.LinkedHashSet;
import java.util.Set;

import rx.functions.Action1;

/**
 * UI side of the new tips: a screen registers its nodes, receives each node's refresh on the main
 * thread and shows or hides the tip by its type. Subclasses override the show and hide methods.
 */
public class NewTipsUiHandler {
    private final Set<NewTipsNodeID> mNodes = new LinkedHashSet<NewTipsNodeID>();

    public void registerNode(NewTipsNodeID id) {
        mNodes.add(id);
    }

    /**
     * Starts receiving refreshes, then asks for the current state of every registered node.
     */
    public void register() {
        RxBus.register(this, NewTipsRefreshNodeMessage.class, new Action1<NewTipsRefreshNodeMessage>() {
            @Override
            public void call(NewTipsRefreshNodeMessage message) {
                onRefresh(message);
            }
        });
        for (NewTipsNodeID id : mNodes) {
            NewTipsAskUiNodeMessage.postAskUiNodeMessage(id);
        }
    }

    public void unregister() {
        RxBus.unregister(this);
    }

    /**
     * The user has seen the node's tip.
     */
    public void readNewTips(NewTipsNodeID id) {
        RxBus.emit(new NewTipsReadNodeMessage(id, false));
    }

    protected boolean isNodeRegistered(NewTipsNodeID id) {
        return mNodes.contains(id);
    }

    void onRefresh(NewTipsRefreshNodeMessage message) {
        NewTipsNodeID id = message.nodeId;
        if (!isNodeRegistered(id)) {
            return;
        }
        switch (message.getTipType()) {
            case DOT:
                showDotTip(id);
                break;
            case NUM:
                showNumTip(id, message.newText);
                break;
            case TXT:
                showTxtTip(id, message.newText);
                break;
            case TXT_RED_BG:
                showTxtRedBgTip(id, message.newText);
                break;
            case TIME:
                showTimeTip(id);
                break;
            default:
                hideTip(id);
                break;
        }
        message.setRefreshed(true);
    }

    protected void showDotTip(NewTipsNodeID id) {
    }

    protected void showNumTip(NewTipsNodeID id, String num) {
    }

    protected void showTxtTip(NewTipsNodeID id, String text) {
    }

    protected void showTxtRedBgTip(NewTipsNodeID id, String text) {
    }

    protected void showTimeTip(NewTipsNodeID id) {
    }

    protected void hideTip(NewTipsNodeID id) {
    }
}
