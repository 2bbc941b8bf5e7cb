/*
 * Keeps one tip source's last-seen text and count, read from the provider looked up by its source
 * ID, plus the nodes linked to that source. The constructor takes a first snapshot of the
 * provider's values. updateStatus re-reads them, compares them with the snapshot and stores the
 * new ones, so each call reports the change since the previous one.
 */
package com.baidu.searchbox.newtips.model;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.NewTipsDataManager;
import com.baidu.searchbox.newtips.NewTipsSrcProvider;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

import java.util.ArrayList;
import java.util.List;

public class NewTipsSource {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /** 通知源源ID */
    public NewTipsSourceID sourceId;
    /** 通知源节点列表 */
    public List<NewTipsNodeID> nodeList;

    public String text;
    public int count;

    public NewTipsSource(NewTipsSourceID sourceId) {
        this.sourceId = sourceId;
        NewTipsSrcProvider srcProvider = NewTipsDataManager.getNewTipsSrcProvider(this.sourceId);
        if (srcProvider != null) {
            count = srcProvider.getNewTipsCount();
            text = srcProvider.getNewTipsText();
        }

    }

    /**
     * The list is created on first add, so it stays null until then; duplicates are kept.
     */
    public void addNode(NewTipsNodeID nodeId) {
        if (nodeList == null) {
            nodeList = new ArrayList<NewTipsNodeID>();
        }
        nodeList.add(nodeId);
    }

    /**
     * Returns 1 when tips appeared or grew, -1 when they were cleared, otherwise 0; for example, a
     * count going from 3 to 5 gives 1, 3 to 0 gives -1, and 5 to 3 gives 0.
     */
    public int updateStatus() {
        int status = 0;
        // A provider must exist for this ID here, as its result is used directly.
        NewTipsSrcProvider srcProvider = NewTipsDataManager.getNewTipsSrcProvider(this.sourceId);

        String newText = srcProvider.getNewTipsText();
        boolean hasText = !TextUtils.equals(text, newText);
        if (hasText) {
            status = TextUtils.isEmpty(newText) ? -1 : 1;
        }
        text = newText;

        int newCount = srcProvider.getNewTipsCount();
        // A text change already decided the status, so the count is only compared when the text
        // alone gave 0.
        if (status == 0 && newCount != count) {
            status = (newCount > count) ? 1 : (newCount <= 0 ? -1 : 0);
        }
        count = newCount;

        return status;
    }


    /**
     * text or count
     */
    public boolean hasTips() {
        // Reads the provider's current values, not the stored snapshot.
        NewTipsSrcProvider srcProvider = NewTipsDataManager.getNewTipsSrcProvider(this.sourceId);
        return srcProvider.getNewTipsCount() > 0 || !TextUtils.isEmpty(srcProvider.getNewTipsText());
    }

    public boolean isNodeListEmpty() {
        return nodeList == null || nodeList.isEmpty();
    }

    public List<NewTipsNodeID> getNodeList() {
        return nodeList;
    }

    public NewTipsSourceID getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NewTipsSrc");
        builder.append("#");
        builder.append("mID=");
        builder.append(sourceId);
        builder.append(", mNodeList=");
        builder.append(nodeList);
        return builder.toString();
    }
}
