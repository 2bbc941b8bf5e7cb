/*
 * Keeps one map of nodes and one of sources. init fills them once, from the preset and from the
 * sources that have a provider. After that, three RxBus messages registered in init drive the
 * state: an ask refreshes one or all nodes, a read clears the dismiss-flagged relations of a node
 * and its related nodes, and a source change updates a source and re-marks its relations. Every
 * refresh emits the message getTip builds. Map and status changes happen under the instance lock,
 * and emits happen outside it.
 */
package com.baidu.searchbox.newtips;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.newtips.message.NewTipsAskUiNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.message.NewTipsReadNodeMessage;
import com.baidu.searchbox.newtips.message.NewTipsRefreshNodeMessage;
import com.baidu.searchbox.newtips.model.NewTipsNode;
import com.baidu.searchbox.newtips.model.NewTipsSource;
import com.baidu.searchbox.newtips.model.NodeSrcRelaInfo;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;
import com.baidu.searchbox.newtips.type.NewTipsType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Answers the UI handlers from the nodes' sources (NewTipsDataManager): a node shows the tip of
 * its first source that has tips, by the type its relation gives. A relation with the dismiss flag
 * shows only until the node (or a node it is related to) is read, and again once its source gains
 * tips. A source change refreshes the nodes of the source.
 */
public final class NewTipsManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile NewTipsManager sInstance;

    private final Map<NewTipsNodeID, NewTipsNode> mNodes = new EnumMap<NewTipsNodeID, NewTipsNode>(NewTipsNodeID.class);
    private final Map<NewTipsSourceID, NewTipsSource> mSources =
            new EnumMap<NewTipsSourceID, NewTipsSource>(NewTipsSourceID.class);
    /**
     * Set once by init and guarded by its lock.
     */
    private boolean mInited;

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

    /**
     * Drops the bus actions registered in init. The next getInstance builds a fresh instance that
     * needs init again.
     */
    public static void release() {
        if (sInstance != null) {
            RxBus.unregister(sInstance);
            sInstance = null;
        }
    }

    /**
     * The flag is set before loading, so a preset that could not be read leaves no nodes and is
     * not retried.
     */
    public synchronized void init(Context context) {
        if (mInited) {
            return;
        }
        mInited = true;
        for (NewTipsNode node : NewTipsDataManager.loadNodes(context)) {
            mNodes.put(node.nodeId, node);
            if (node.isSrcListEmpty()) {
                continue;
            }
            for (NodeSrcRelaInfo info : node.srcList) {
                // One source is created per id with a provider and is shared by every node that
                // lists it. Relations to ids without a provider get no source and never show a
                // tip.
                NewTipsSource source = mSources.get(info.srcId);
                if (source == null && NewTipsDataManager.getNewTipsSrcProvider(info.srcId) != null) {
                    source = new NewTipsSource(info.srcId);
                    mSources.put(info.srcId, source);
                }
                if (source != null) {
                    source.addNode(node.nodeId);
                    // Tips that are there at start show until the node is read.
                    info.status |= source.count > 0 || !TextUtils.isEmpty(source.text);
                }
            }
        }
        RxBus.registerDirect(this, NewTipsAskUiNodeMessage.class, new Action1<NewTipsAskUiNodeMessage>() {
            @Override
            public void call(NewTipsAskUiNodeMessage message) {
                // A message without a node id refreshes every known node, one emitted message per
                // node.
                if (message.isNodeIdNull()) {
                    for (NewTipsNodeID id : mNodes.keySet()) {
                        refresh(id);
                    }
                } else {
                    refresh(message.nodeId);
                }
            }
        });
        RxBus.registerDirect(this, NewTipsReadNodeMessage.class, new Action1<NewTipsReadNodeMessage>() {
            @Override
            public void call(NewTipsReadNodeMessage message) {
                read(message.nodeId);
            }
        });
        RxBus.registerDirect(this, NewTipsChangeSourceMessage.class, new Action1<NewTipsChangeSourceMessage>() {
            @Override
            public void call(NewTipsChangeSourceMessage message) {
                changeSource(message);
            }
        });
    }

    /** The node's tip from its sources, or NO. */
    private synchronized NewTipsRefreshNodeMessage getTip(NewTipsNodeID id) {
        // Relations are tried in srcList order, and the first whose source has tips wins. A
        // dismiss-flagged relation with a false status is skipped, so the next relation gets a
        // turn. For NUM the text is the count, so a count of 3 gives "3"; other types use the
        // source's text.
        NewTipsNode node = mNodes.get(id);
        if (node != null && !node.isSrcListEmpty()) {
            for (NodeSrcRelaInfo info : node.srcList) {
                NewTipsSource source = mSources.get(info.srcId);
                if (source != null && (!info.dismissFlag || info.status) && source.hasTips()) {
                    String text = info.tipsType == NewTipsType.NUM ? String.valueOf(source.count) : source.text;
                    return new NewTipsRefreshNodeMessage(id, info.tipsType, text);
                }
            }
        }
        // An unknown node, a node without sources or a node with no showing relation gets a NO
        // message.
        return new NewTipsRefreshNodeMessage(id, NewTipsType.NO);
    }

    private void refresh(NewTipsNodeID id) {
        // getTip takes the lock, but the emit happens after it is released.
        RxBus.emit(getTip(id));
    }

    private void read(NewTipsNodeID id) {
        NewTipsNode node = mNodes.get(id);
        if (node == null) {
            // An unknown node still gets a NO message.
            refresh(id);
            return;
        }
        dismiss(node);
        refresh(id);
        // Related nodes are handled only one level deep; their own related nodes are not followed.
        // Related ids not in the map are skipped.
        List<NewTipsNodeID> related = node.getRelaNodes();
        if (related != null) {
            for (NewTipsNodeID relaId : related) {
                NewTipsNode relaNode = mNodes.get(relaId);
                if (relaNode != null) {
                    dismiss(relaNode);
                    refresh(relaId);
                }
            }
        }
    }

    private synchronized void dismiss(NewTipsNode node) {
        if (!node.isSrcListEmpty()) {
            for (NodeSrcRelaInfo info : node.srcList) {
                // Relations without the flag keep showing for as long as their source has tips.
                if (info.dismissFlag) {
                    info.status = false;
                }
            }
        }
    }

    private void changeSource(NewTipsChangeSourceMessage message) {
        NewTipsSource source;
        synchronized (this) {
            source = mSources.get(message.sourceId);
            if (source == null) {
                return;
            }
            int status = source.updateStatus();
            // A status of 0 without resetData ends with no refresh. A negative status refreshes
            // the nodes without re-marking any relation.
            if (status == 0 && !message.resetData) {
                return;
            }
            // Tips that grew show again on every node of the source.
            if (status > 0 || message.resetData) {
                for (NewTipsNodeID id : source.getNodeList()) {
                    // The source's nodes were all put into mNodes by init before being added to
                    // the source, so this lookup finds each of them.
                    for (NodeSrcRelaInfo info : mNodes.get(id).srcList) {
                        if (info.srcId == message.sourceId) {
                            info.status = true;
                        }
                    }
                }
            }
        }
        // Runs after the lock is released, and each getTip takes the lock again.
        for (NewTipsNodeID id : source.getNodeList()) {
            refresh(id);
        }
    }
}
