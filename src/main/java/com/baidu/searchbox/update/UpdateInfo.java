/*
 * Holds the details of one available update, such as version code, forced-upgrade flag, page URL
 * and HTML, notification and download settings, a checksum and signature-check result, and script
 * data. Apart from the parcel code, its members are plain field getters and setters with no
 * validation. It travels between components as a Parcelable: writeToParcel flattens a fixed
 * sequence of its fields, and the static CREATOR rebuilds an instance from that sequence.
 */
package com.baidu.searchbox.update;

import com.baidu.searchbox.net.CommandParser;
import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfo implements Parcelable, CommandParser.FunctionCodeSource {
    /**
     * Android looks up this static field to rebuild instances from a Parcel; its reading order
     * must match writeToParcel.
     */
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();
    public int updateVersionCode;
    public boolean forceUpgrade;// / 是否弹出强制升级
    public String mUrl;
    public String versionStr;
    public String mHtml;
    public String notifyType;
    public String notifyInfo;
    public String downloadCondition;
    public String silentMd5;
    public String rn;
    public String jsData;
    /**
     * Stays null until a value is set.
     */
    public String preDownCon = null;
    /**
     * False until the signature check records a match.
     */
    public boolean sigCheckMatched = false;

    public void setSigCheckMatched(boolean match) {
        sigCheckMatched = match;
    }

    public boolean getSigCheckMatched() {
        return sigCheckMatched;
    }

    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public boolean getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean isForceUpgrade) {
        this.forceUpgrade = isForceUpgrade;
    }

    public void setUpdateVersionCode(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public void setVersionStr(String str) {
        versionStr = str;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String mHtml) {
        this.mHtml = mHtml;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String types) {
        notifyType = types;

    }

    public String getNotifyInfo() {
        return notifyInfo;
    }

    public void setNotifyInfo(String info) {
        notifyInfo = info;

    }

    public String getDownloadCondition() {
        return downloadCondition;
    }

    public void setDownloadCondition(String conditon) {
        downloadCondition = conditon;

    }

    public void setSilentMd5(String md5) {
        silentMd5 = md5;
    }

    public String getSilentMd5() {
        return silentMd5;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getRn() {
        return rn;
    }

    public void setJsData(String jsData) {
        this.jsData = jsData;
    }

    public String getJsData() {
        return jsData;
    }

    public void setPreDownCon(String preDownCon) {
        this.preDownCon = preDownCon;
    }

    public String getPreDownCon() {
        return preDownCon;
    }

    @Override
    public String toString() {
        return "UpdateInfo [mUpdateVersionCode=" + updateVersionCode + ", mIsForceUpgrade=" + forceUpgrade
                + ", mUrl=" + mUrl + ", mVstr=" + versionStr + ", mHtml=" + mHtml + ", mNotifyType=" + notifyType
                + ", mNotifyInfo=" + notifyInfo + ", mDownloadConditon=" + downloadCondition
                + ", mSilentMD5=" + silentMd5 + ", mSigCheckMatched=" + sigCheckMatched + ", mRn=" + rn
                + ", mJsData=" + jsData + ", mPreDownCon= " + preDownCon + "]";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in a fixed order: version code, then URL, version string, HTML, rn,
        // jsData and preDownCon. Any change here must be mirrored in the creator's reads.
        dest.writeInt(updateVersionCode);
        dest.writeString(mUrl);
        dest.writeString(versionStr);
        dest.writeString(mHtml);
        dest.writeString(rn);
        dest.writeString(jsData);
        dest.writeString(preDownCon);
        // Both flags go into one two-element array, forceUpgrade first and sigCheckMatched second;
        // the reader must unpack them in that order.
        dest.writeBooleanArray(new boolean[]{forceUpgrade, sigCheckMatched});
    }
}
