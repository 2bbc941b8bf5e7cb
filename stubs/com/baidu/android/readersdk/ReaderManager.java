// Stand-in for the reader SDK's entry point (the reading engine is outside code that no registry serves).
// It keeps the book, callback and settings the app hands it and forwards to an engine that registered
// itself through ReaderBaseApplication / ReaderBaseApi / ReaderBaseLibrary; with no engine loaded
// nothing is rendered and reads answer with the stored values.
package com.baidu.android.readersdk;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.readersdk.interfaces.ReaderBaseApi;
import com.baidu.android.readersdk.interfaces.ReaderBaseApplication;
import com.baidu.android.readersdk.interfaces.ReaderBaseLibrary;

import java.util.List;

public class ReaderManager {
    private static ReaderManager sInstance;

    private final Context mContext;
    private ReaderManagerCallback mCallback;
    private DataServiceCallback mDataServiceCallback;
    private String mBooksDirectory;
    private boolean mShowSendReportWithFailedPage;
    private boolean mSaveNovelDirectoryData;
    private BookInfo mCurrentBook;
    private int mFlipAnimationType;
    private int mScreenOffTimeValue;
    private long mRestTimeValue;
    private int mPrefetchNumber;
    private long mAutoSwitchNightTime;
    private long mAutoSwitchDayTime;
    private boolean mFlipByVolumeKeyEnabled;
    private boolean mLeftHandModeEnabled;
    private boolean mAutoSwitchModeEnabled;

    private ReaderManager(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized ReaderManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReaderManager(context);
        }
        return sInstance;
    }

    private static ReaderBaseApplication engine() {
        return ReaderBaseApplication.Instance();
    }

    /** Takes the directory, under external storage, where the reader keeps downloaded books. */
    public void init(String booksDirectory) {
        mBooksDirectory = booksDirectory;
    }

    public void setDataServiceCallback(DataServiceCallback callback) {
        mDataServiceCallback = callback;
    }

    public void setShowSendReportWithFailedPage(boolean show) {
        mShowSendReportWithFailedPage = show;
    }

    public void setSaveNovelDirectoryData(boolean save) {
        mSaveNovelDirectoryData = save;
    }

    public void setReaderManagerCallback(ReaderManagerCallback callback) {
        mCallback = callback;
    }

    public ReaderManagerCallback getReaderManagerCallback() {
        return mCallback;
    }

    public void clearCallbacks() {
        mCallback = null;
        mDataServiceCallback = null;
    }

    public void startReader(BookInfo bookInfo) {
        if (bookInfo != null) {
            mCurrentBook = bookInfo;
        }
    }

    /** A json book description or a reader url; with no engine there is nothing to parse it. */
    public void startReader(String bookJsonOrUrl) {
    }

    public void startReader(Intent intent) {
    }

    public void openBook(Context context, BookInfo bookInfo) {
        startReader(bookInfo);
    }

    public BookInfo getCurrentBook() {
        return mCurrentBook;
    }

    public void exitReader() {
        ReaderBaseLibrary library = ReaderBaseLibrary.Instance();
        if (library != null) {
            library.finishActivity();
        }
        mCurrentBook = null;
    }

    public void finishAndClearAll() {
        exitReader();
        ReaderBaseApplication.clear();
    }

    public Object invoke(String apiName, Object... params) {
        ReaderBaseApi api = ReaderBaseApi.getInstance();
        if (api == null) {
            // No engine is loaded: no page is open, so no pay preview is showing.
            return "isPayPreviewShowing".equals(apiName) ? Boolean.FALSE : null;
        }
        return api.invoke(apiName, params);
    }

    public BookMarkList getBookMarksSync(BookInfo bookInfo) {
        return new BookMarkList();
    }

    public void postToCleanAllCache(String gid, int type) {
    }

    public void notifyLoadDataFinished(long loadId, int result) {
        notifyLoadDataFinished(loadId, result, null);
    }

    public void notifyLoadDataFinished(long loadId, int result, Object data) {
    }

    public void notifyLoadSourcesFinished(long requestId, int result) {
        notifyLoadSourcesFinished(requestId, result, null, null);
    }

    public void notifyLoadSourcesFinished(long requestId, int result, List<ChapterSourceInfo> sources, String complexLink) {
    }

    public void notifyPayPreviewStatus(int status) {
        if (engine() != null) {
            engine().notifyPayPreviewStatus(status);
        }
    }

    public void notifyVoicePlayStatus(long playId, int percent, int status, int errorCode) {
        if (engine() != null) {
            engine().notifyVoicePlayStatus(playId, percent, status, errorCode);
        }
    }

    public void appendRemainCatalog(BookInfo bookInfo, Catalog catalog) {
        if (engine() != null) {
            engine().appendRemainCatalog(bookInfo, catalog);
        }
    }

    public void reloadBookChapterData(int type) {
        if (engine() != null) {
            engine().reloadBookChapterData(type);
        }
    }

    public int getCurrentChapterIndex() {
        return engine() == null ? (mCurrentBook == null ? -1 : mCurrentBook.getChapterIndex())
                : engine().getCurrentChapterIndex();
    }

    public boolean isMenuShow() {
        return engine() != null && engine().isMenuShow();
    }

    public void hideMenu() {
        if (engine() != null) {
            engine().hideMenu();
        }
    }

    public boolean isNightMode() {
        return engine() != null && engine().isNightMode();
    }

    public boolean isVoiceAvailable() {
        return engine() != null && engine().isVoiceAvailable();
    }

    public int getReaderBackgroundColor() {
        return engine() == null ? -1 : engine().getReaderBackgroundColor();
    }

    public int getReaderScreenMode() {
        return 0;
    }

    public int getScreenBrightnessValue() {
        ReaderBaseLibrary library = ReaderBaseLibrary.Instance();
        return library == null ? -1 : library.getBrightnessLevel();
    }

    public void enableOfflineBtn() {
        ReaderBaseLibrary library = ReaderBaseLibrary.Instance();
        if (library != null) {
            library.enableOfflineBtn();
        }
    }

    public void pausePlayTxt() {
        if (engine() != null) {
            engine().pausePlayTxt();
        }
    }

    public void resumePlayTxt() {
        if (engine() != null) {
            engine().resumePlayTxt();
        }
    }

    public void cancelPlayTxt() {
        if (engine() != null) {
            engine().cancelPlayTxt();
        }
    }

    public int getFlipAnimationType() { return mFlipAnimationType; }
    public void setFlipAnimationType(int type) { mFlipAnimationType = type; }
    public int getScreenOffTimeValue() { return mScreenOffTimeValue; }
    public void setScreenOffTimeValue(int value) { mScreenOffTimeValue = value; }
    public long getRestTimeValue() { return mRestTimeValue; }
    public void setRestTimeValue(long value) { mRestTimeValue = value; }
    public int getPrefetchNumber() { return mPrefetchNumber; }
    public void setPrefetchNumber(int number) { mPrefetchNumber = number; }
    public long getAutoSwitchNightTime() { return mAutoSwitchNightTime; }
    public void setAutoSwitchNightTime(long time) { mAutoSwitchNightTime = time; }
    public long getAutoSwitchDayTime() { return mAutoSwitchDayTime; }
    public void setAutoSwitchDayTime(long time) { mAutoSwitchDayTime = time; }
    public boolean isFlipByVolumeKeyEnabled() { return mFlipByVolumeKeyEnabled; }
    public void setFlipByVolumeKeyEnabled(boolean enabled) { mFlipByVolumeKeyEnabled = enabled; }
    public boolean isLeftHandModeEnabled() { return mLeftHandModeEnabled; }
    public void setLeftHandModeEnabled(boolean enabled) { mLeftHandModeEnabled = enabled; }
    public boolean isAutoSwitchModeEnabled() { return mAutoSwitchModeEnabled; }
    public void setAutoSwitchModeEnabled(boolean enabled) { mAutoSwitchModeEnabled = enabled; }
}
