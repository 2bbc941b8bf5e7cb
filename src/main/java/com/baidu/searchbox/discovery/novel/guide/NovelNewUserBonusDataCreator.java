/*
 * Rebuilds NovelNewUserBonusData from a Parcel so it can travel as an Intent extra. Fields are
 * read in a fixed order, so whatever writes the parcel must write them in the same order: title,
 * subtitle, desc, button text, add-to-shelf flag, auto-buy flag, gid, then the book fields.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.story.data.OnlineBookInfo;

/**
 * Parcel 构造器
 */
public final class NovelNewUserBonusDataCreator implements Parcelable.Creator<NovelNewUserBonusData> {

    @Override
    public NovelNewUserBonusData createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public NovelNewUserBonusData readFromParcel(Parcel parcel) {
        NovelNewUserBonusData bonusData = new NovelNewUserBonusData();
        bonusData.setTitle(parcel.readString());
        bonusData.setSubtitle(parcel.readString());
        bonusData.setDesc(parcel.readString());
        bonusData.setButtonText(parcel.readString());
        // Booleans travel as ints, and only 1 reads as true.
        bonusData.setAddToShelf(parcel.readInt() == 1);
        if (parcel.dataSize() != 0) {
            bonusData.setAutoBuy(parcel.readInt() == 1 ? true : false);
            long gid = parcel.readLong();
            // A gid of 0 means there is no ad book. The book fields after it are read only for a
            // nonzero gid; otherwise the ad data stays unset.
            if(gid != 0) {
                OnlineBookInfo adInfo = new OnlineBookInfo();
                adInfo.setGid(gid);
                adInfo.setBookName(parcel.readString());
                adInfo.setUrl(parcel.readString());
                adInfo.setNovelSrc(parcel.readString());
                adInfo.setFree(parcel.readString());
                adInfo.setContentType(parcel.readInt());
                adInfo.setNewChapter(parcel.readString());
                bonusData.setAdData(adInfo);
            }
        }
        return bonusData;
    }

    @Override
    public NovelNewUserBonusData[] newArray(int size) {
        return createBonusArray(size);
    }

    public NovelNewUserBonusData[] createBonusArray(int size) {
        // Every slot in the new array starts as null.
        return new NovelNewUserBonusData[size];
    }
}
