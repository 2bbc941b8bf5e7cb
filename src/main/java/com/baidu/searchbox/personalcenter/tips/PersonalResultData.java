package com.baidu.searchbox.personalcenter.tips;

/**
 * The personal center answer: new item groups and new tips, each null when the server sent none.
 */
public class PersonalResultData {
    private final GroupData groupData;
    private final TipsData tipsData;

    public PersonalResultData(GroupData groupData, TipsData tipsData) {
        this.groupData = groupData;
        this.tipsData = tipsData;
    }

    public GroupData getGroupData() {
        return groupData;
    }

    public TipsData getTipsData() {
        return tipsData;
    }
}
