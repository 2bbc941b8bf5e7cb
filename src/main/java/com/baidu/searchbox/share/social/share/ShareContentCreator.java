/*
 * Rebuilds a ShareContent from a Parcel for Android's Parcelable mechanism, with createFromParcel
 * and newArray delegating to typed helpers. createContent reads the values in a fixed sequence,
 * which must match the order they were written, then applies them through the constructor and
 * setters.
 */
package com.baidu.searchbox.share.social.share;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.share.social.statistics.StatisticsBean;

public final class ShareContentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createContent(parcel);
    }

    public ShareContent createContent(Parcel in) {
        boolean isAdded = false;
        // Each read consumes the next value in the parcel, so inserting, removing or reordering a
        // read shifts every later field.
        String title = in.readString();
        String desc = in.readString();
        String link = in.readString();
        // Stored as an int flag; only 1 becomes true, and any other value leaves isAdded false.
        int isAdd = in.readInt();
        String timeLine = in.readString();
        String weiboDesc = in.readString();
        // Read as an int and later stored as text, e.g. 3 becomes "3".
        int source = in.readInt();
        String from = in.readString();
        String shareFrom = in.readString();
        Uri imageUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        Location location = (Location) in.readParcelable(Location.class.getClassLoader());
        Uri videoUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        int mpWbMsg = in.readInt();
        String mpWbImgTitle = in.readString();
        int favActivities = in.readInt();
        int shows = in.readInt();
        int comments = in.readInt();
        int thumbnails = in.readInt();
        int key = in.readInt();
        String thumbUrl = in.readString();
        String bduss = in.readString();
        String extraParams = in.readString();
        String cuid = in.readString();
        String thumbData = in.readString();
        String theme = in.readString();
        String videoUrl = in.readString();
        String clientParams = in.readString();
        StatisticsBean sharedStatisticsBean = (StatisticsBean) in.readParcelable(StatisticsBean.class.getClassLoader());

        // Byte arrays are length-prefixed; a length of zero means no bytes follow, so nothing is
        // read and the matching setter is skipped.
        int imageLen = in.readInt();
        byte[] imageBytes = null;
        if (imageLen != 0) {
            // The buffer is sized from the preceding int so readByteArray sees the same length
            // that was written.
            imageBytes = new byte[imageLen];
            in.readByteArray(imageBytes);
        }
        int securityLen = in.readInt();
        byte[] securityBytes = null;
        if (securityLen != 0) {
            securityBytes = new byte[securityLen];
            in.readByteArray(securityBytes);
        }
        ShareContent shareContent = new ShareContent(title, desc, link, imageUri);
        shareContent.setWeiboDescAndTimeLine(weiboDesc, timeLine);
        shareContent.setLocation(location);
        shareContent.setVideoUri(videoUri);
        shareContent.setMpWbMsg(mpWbMsg);
        shareContent.setMpWbImgTitle(mpWbImgTitle);
        shareContent.setSource(String.valueOf(source));
        shareContent.setFrom(from);
        shareContent.setShareFrom(shareFrom);
        shareContent.setFavActivities(favActivities);
        shareContent.setShows(shows);
        shareContent.setComments(comments);
        shareContent.setThumbnails(thumbnails);
        shareContent.setKey(key);
        shareContent.setThumbUrl(thumbUrl);
        shareContent.setBduss(bduss);
        shareContent.setExtraParams(extraParams);
        shareContent.setCuid(cuid);
        shareContent.setThumbData(thumbData);
        if (isAdd == 1) {
            isAdded = true;
        }
        shareContent.setAdd(isAdded);
        shareContent.setTheme(theme);
        shareContent.setVideoUrl(videoUrl);
        shareContent.setClientParams(clientParams);
        if (imageBytes != null) {
            shareContent.setImageBytes(imageBytes);
        }
        if (securityBytes != null) {
            shareContent.setSecurityBytes(securityBytes);
        }
        // The statistics bean is attached through a static setter on ShareContent rather than an
        // instance method.
        ShareContent.setStatisticsBean(shareContent, sharedStatisticsBean);
        return shareContent;
    }

    /**
     * Typed array of the requested size with every slot null.
     */
    public ShareContent[] newContentArray(int size) {
        return new ShareContent[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newContentArray(size);
    }
}
