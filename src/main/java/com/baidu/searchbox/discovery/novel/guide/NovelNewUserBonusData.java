/*
 * Carries the new-user bonus panel's texts, flags and an optional book record to the guide
 * activity as its "extra" intent value. writeToParcel writes four strings and the add-to-shelf
 * flag. It then writes the auto-buy flag and seven book fields only when a book is present, so the
 * parcel's length depends on adData. NovelNewUserBonusDataCreator rebuilds the object and has to
 * read the same order and handle the shorter, book-less form.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.story.data.OnlineBookInfo;

public class NovelNewUserBonusData implements Parcelable {
    public String mTitle;
    public String subtitle;
    public String mDesc;
    public String buttonText;

    public boolean addToShelf;
    /**
     * May be null. When it is null, neither this nor autoBuy is written to the parcel.
     */
    public OnlineBookInfo adData;
    public boolean autoBuy;

    /**
     * No-arg constructor; fields are filled through the setters.
     */
    public NovelNewUserBonusData() {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public OnlineBookInfo getAdData() {
        return adData;
    }

    public void setAdData(OnlineBookInfo adData) {
        this.adData = adData;
    }

    public boolean isAddToShelf() {
        return addToShelf;
    }

    public void setAddToShelf(boolean addToShelf) {
        this.addToShelf = addToShelf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(subtitle);
        dest.writeString(mDesc);
        dest.writeString(buttonText);
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(addToShelf?1:0);
        // With no book the parcel ends after the add-to-shelf int. With a book it is flattened
        // into id, name, url, source, free flag, content type and newest chapter, in that order.
        if (adData != null) {
            dest.writeInt(autoBuy?1:0);
            dest.writeLong(adData.getGid());
            dest.writeString(adData.getBookName());
            dest.writeString(adData.getUrl());
            dest.writeString(adData.getNovelSrc());
            dest.writeString(adData.getFree());
            dest.writeInt(adData.getContentType());
            dest.writeString(adData.getNewChapter());
        }
    }

    /**
     * Parcelable lookup point; the creator's reads must match writeToParcel's order and its
     * optional tail.
     */
    public static final Parcelable.Creator<NovelNewUserBonusData> CREATOR = new NovelNewUserBonusDataCreator();
}
