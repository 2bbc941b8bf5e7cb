/*
 * Carries the new-user task panel's text fields, image URL, command and action URL to the guide
 * activity, which hands it to NovelNewUserTaskView.setData. Every field is a String, and
 * writeToParcel writes all nine in a fixed order with no conditions. NovelNewUserTaskDataCreator
 * reads them back and has to use the same order.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

public class NovelNewUserTaskData implements Parcelable {
    public String mTitle;
    public String description;
    public String buttonText;
    public String rewardText;
    public String ruleText;
    public String statusText;
    public String imageUrl;
    public String mCommand;
    public String actionUrl;

    /**
     * No-arg constructor; fields are filled through the setters.
     */
    public NovelNewUserTaskData() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String mCommand) {
        this.mCommand = mCommand;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(description);
        dest.writeString(buttonText);
        dest.writeString(rewardText);
        dest.writeString(ruleText);
        dest.writeString(statusText);
        dest.writeString(imageUrl);
        dest.writeString(mCommand);
        dest.writeString(actionUrl);
    }

    /**
     * Parcelable lookup point; the creator must read the nine strings in exactly the order written
     * above.
     */
    public static final Parcelable.Creator<NovelNewUserTaskData> CREATOR = new NovelNewUserTaskDataCreator();
}
