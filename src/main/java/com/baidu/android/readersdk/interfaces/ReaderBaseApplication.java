/*
 * Defines the abstract contract for the reader application: the menu, the screen-off timeout,
 * left-hand mode, page-turn animation, bookmarks, day/night switching, key bindings, voice
 * playback and chapter reloading. Constructing a subclass stores it in the static mInstance.
 * Instance returns it and clear sets it to null. Both static methods first ask the $ic hook, and a
 * non-null hook result replaces their normal behavior. Only one instance is reachable at a time:
 * the latest one constructed.
 */
package com.baidu.android.readersdk.interfaces;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Catalog;
import com.baidu.android.readersdk.enums.ReaderBaseEnum;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.geometerplus.fbreader.bookmark.BookMarkProto;

/**
 * reader application
 */
public abstract class ReaderBaseApplication {
    public static Interceptable $ic;
    /**
     * This is the string "none", so check a bound api against it with equals rather than ==.
     */
    public static final String NoAction = "none";
    public static ReaderBaseApplication mInstance = null;

    public static ReaderBaseApplication Instance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook returns a result, its objValue is cast and returned and mInstance is
            // never read. A null result falls through to the field.
            InterceptResult result = interceptable.invokeV(6421, null);
            if (result != null) {
                return (ReaderBaseApplication) result.objValue;
            }
        }
        return mInstance;
    }

    public static void clear() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6426, null) != null) {
            return;
        }
        // After this call, Instance returns null until another subclass is constructed, so callers
        // must check for null.
        mInstance = null;
    }

    protected ReaderBaseApplication() {
        // This runs before the subclass's field initializers and constructor body, so Instance can
        // already return an object that is only partly initialized.
        mInstance = this;
    }

    public abstract void hideMenu();

    /**
     * The setter takes the enum but the getter below returns an int, so callers read back a plain
     * number rather than a ScreenProtectTime constant.
     */
    public abstract void setScreenOffTimeValue(ReaderBaseEnum.ScreenProtectTime screenOffTimeValue);

    public abstract int getScreenOffTimeValue();

    public abstract boolean isLeftHandMode();

    public abstract void setLeftHandMode(boolean leftHandMode);

    public abstract void setPageTurningAnimation(ReaderBaseEnum.Animation pageTurningAnimation);

    public abstract ReaderBaseEnum.Animation getPageTurningAnimation();

    public abstract int getReaderBackgroundColor();

    public abstract void addBookMark();

    public abstract BookMarkProto.BookMarkList getBookMarks();

    public abstract void delBookMark();

    public abstract int getPrefetchNumber();

    public abstract void setPrefetchNumber(int number);

    public abstract boolean isMenuShow();

    public abstract void switchToDayMode();

    public abstract void switchToNightMode();

    public abstract boolean isNightMode();

    public abstract boolean isAutoSwitchModeEnabled();

    public abstract void setAutoSwitchModeEnabled(boolean enabled);

    public abstract long getAutoSwitchDayTime();

    public abstract void setAutoSwitchDayTime(long autoSwitchDayTime);

    public abstract long getAutoSwitchNightTime();

    public abstract void setAutoSwitchNightTime(long autoSwitchNightTime);

    public abstract void appendRemainCatalog(BookInfo bookInfo, Catalog catalog);

    /**
     * 绑定物理按键到API接口
     *
     * @param keyCode
     * @param longPress
     * @param api       为NoAction表示无事件
     */
    public abstract void bindKey(int keyCode, boolean longPress, String api);

    /**
     * 判断物理按键是否绑定事件
     *
     * @param keyCode
     * @param longPress
     * @return
     */
    public abstract boolean hasActionForKey(int keyCode, boolean longPress);

    public abstract boolean isVoiceAvailable();

    public abstract void notifyPayPreviewStatus(int errorCode);

    public abstract void notifyVoicePlayStatus(long previewTime, int previewPercent, int errorCode, int currentStatus);

    public abstract long getRestTime();

    public abstract void setRestTime(long time);

    /**
     * 加载书籍章节内容
     * @param index 章节索引
     */
    public abstract void reloadBookChapterData(int index);

    public abstract int getCurrentChapterIndex();

    public abstract void pausePlayTxt();

    public abstract void resumePlayTxt();

    public abstract void cancelPlayTxt();
}
