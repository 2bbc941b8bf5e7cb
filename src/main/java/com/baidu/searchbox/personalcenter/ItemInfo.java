/*
 * Mutable model for one personal-center list entry, filled through the chained with* setters or
 * the PersonalItem setters. Text is held either as a string in mText or as a resource id in
 * mTextResId, and each setter of one clears the other, so at most one is set after any of them
 * runs. Several PersonalItem accessors map onto differently named fields: getStyle returns the
 * badge count, isChecked the new-tip flag, setHint fills the secondary URL and setDetail the URL.
 */
package com.baidu.searchbox.personalcenter;

import java.util.List;

public class ItemInfo implements PersonalItem {
    public List<PersonCenterConfig> mActions;
    public int mBadgeCount;
    public List<ServiceCategory> mChildItems;
    public String mCommand;
    public String mDescription;
    public String mIconUrl;
    public String mLinkUrl;
    public boolean mNewTip;
    public String mSecondaryUrl;
    public String mSubtitle;
    public String mText;
    public int mTextResId;
    public String mTitle;
    public String mUrl;
    /**
     * By default an item is UNKNOWN and uses the background new-word tip style until set
     * otherwise.
     */
    public ItemType itemType = ItemType.UNKNOWN;
    public NewTipStyle newTipStyle = NewTipStyle.NEW_WORD_BG_STYLE;

    public enum ItemType {
        UNKNOWN,
        WALLET,
        MESSAGE,
        DOWNLOAD_OFFLINE,
        BOOKMARK_HISTORY,
        HOME_THEME,
        SETTING,
        SCAN_LOGIN,
        MY_PRIVILEGE,
        MY_SUBSCRIBLE,
        MY_COUPON,
        MY_ORDER,
        MY_ROBOT,
        MY_POINT,
        MY_TICKET,
        MY_CLUBCARD,
        STAR,
        DEBUG
    }

    public enum NewTipStyle {
        NEW_WORD_BG_STYLE,
        NEW_WORD_STYLE
    }

    public int getTextType() {
        return this.mTextResId;
    }

    @Override
    public void setResId(int resId) {
        this.mTextResId = resId;
        // Clearing mText keeps the string and resource forms exclusive; setText does the reverse.
        this.mText = null;
    }

    @Override
    public int getResId() {
        return this.mTextResId;
    }

    public String getText() {
        return this.mText;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        this.mTextResId = 0;
    }

    @Override
    public String getSummary() {
        return this.mSubtitle;
    }

    @Override
    public boolean isChecked() {
        return this.mNewTip;
    }

    @Override
    public int getStyle() {
        return this.mBadgeCount;
    }

    public ItemInfo withTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public ItemInfo withIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
        return this;
    }

    /**
     * Same effect on the text fields as setText, but returns this so calls can be chained.
     */
    public ItemInfo withText(String text) {
        this.mText = text;
        this.mTextResId = 0;
        return this;
    }

    public ItemInfo withCommand(String command) {
        this.mCommand = command;
        return this;
    }

    public ItemInfo withSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        return this;
    }

    public ItemInfo withDescription(String description) {
        this.mDescription = description;
        return this;
    }

    public ItemInfo withNewTip(boolean isNewTip) {
        this.mNewTip = isNewTip;
        return this;
    }

    public String getTitle() {
        return this.mTitle;
    }

    @Override
    public String getText2() {
        return this.mText;
    }

    public String getCommand() {
        return this.mCommand;
    }

    public String getSubtitleText() {
        return this.mSubtitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public boolean isNewTip() {
        return this.mNewTip;
    }

    /**
     * The hint is stored as the secondary URL and read back through getSecondaryUrl.
     */
    @Override
    public void setHint(String hint) {
        this.mSecondaryUrl = hint;
    }

    public String getSecondaryUrl() {
        return this.mSecondaryUrl;
    }

    /**
     * The detail is stored as the URL and read back through getUrl.
     */
    @Override
    public void setDetail(String detail) {
        this.mUrl = detail;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void setActions(List<PersonCenterConfig> actions) {
        this.mActions = actions;
    }

    public List<PersonCenterConfig> getActions() {
        return this.mActions;
    }

    public String getLinkUrl() {
        return this.mLinkUrl;
    }

    public void setLinkUrl(String mLink) {
        this.mLinkUrl = mLink;
    }

    /**
     * The count is read back through getStyle.
     */
    public void setBadgeCount(int count) {
        this.mBadgeCount = count;
    }

    public String getIconUrl() {
        return this.mIconUrl;
    }

    public List<ServiceCategory> getChildItems() {
        return this.mChildItems;
    }

    public void setChildItems(List<ServiceCategory> childItems) {
        this.mChildItems = childItems;
    }

    /** Shows an image tip (drawable id), or none for 0; clears a text tip. */
    public void setTipDrawableId(int drawableId) {
        // The drawable id shares mTextResId with text resources, so getResId and getTextType
        // return it afterward.
        this.mTextResId = drawableId;
        this.mText = null;
        // For example, 0 leaves mTextResId at 0, mText null and the tip off.
        this.mNewTip = drawableId != 0;
    }

    /** Shows a text tip, or none for an empty text; clears an image tip. */
    public void setTipText(String tipText) {
        this.mText = tipText;
        this.mTextResId = 0;
        // For example, "" stores an empty mText and turns the tip off; null does the same but
        // leaves mText null.
        this.mNewTip = tipText != null && tipText.length() > 0;
    }

    public void setNewTipStyle(NewTipStyle style) {
        this.newTipStyle = style;
    }
}
