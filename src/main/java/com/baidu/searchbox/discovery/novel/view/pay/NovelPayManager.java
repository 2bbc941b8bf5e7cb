/*
 * Drives a novel chapter purchase through two network steps and keeps cached page state for the
 * reader. Callers store the chapter, buy type and gid with setPayParams (or pass them directly),
 * set a PayResultCallback, then call doPayTask. The BuyTask reply goes to BuyResponseHandler,
 * which on success calls back into doConfirmBuyTask. The BuyResultTask reply then goes to
 * ConfirmBuyResponseHandler and on to the callback. One shared instance comes from getInstance
 * until destroy drops it, and reader state is read through ReaderManager.invoke.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BuyResultInfo;
import com.baidu.searchbox.story.data.ChapterInfo;
import com.baidu.searchbox.story.task.BuyResultTask;
import com.baidu.searchbox.story.task.BuyTask;

/**
 * 小说购买管理类
 */
public final class NovelPayManager {

    /* 承接购买任务的 callback */
    public PayResultCallback callback;
    /* 缓存阅读器页面状态值 */
    public ContentValues values = new ContentValues();
    /* bookInfo */
    public ChapterInfo bookInfo;
    /* buyInfo */
    public ChapterInfo.BuyInfo buyInfo;
    /* singleton */
    public static NovelPayManager sInstance = null;

    /* pay chapter */
    public Chapter chapter;
    /**
     * Together with chapter, these are the parameters the one-argument doPayTask sends; they stay
     * until the next setPayParams.
     */
    public String buyType;
    public long gid;

    /* accessors used by the response handlers */
    public static PayResultCallback getCallback(NovelPayManager manager) {
        return manager.callback;
    }

    public static void startConfirmBuyTask(NovelPayManager manager, BuyResultInfo buyResultInfo) {
        manager.doConfirmBuyTask(buyResultInfo);
    }

    /**
     * singleton pattern,thread safe
     *
     * @return NovelPayManager
     */
    public static synchronized NovelPayManager getInstance() {
        // Creates the shared instance on first use. After destroy sets it to null, the next call
        // builds a new manager with empty values and no callback.
        if (sInstance == null) {
            synchronized (NovelPayManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelPayManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * isPayPreviewShowing
     *
     * @param context context
     * @return boolean
     */
    public boolean isPayPreviewShowing(Context context) {
        return (Boolean) ReaderManager.getInstance(context).invoke("isPayPreviewShowing");
    }

    public void setBookInfo(ChapterInfo chapterInfo) {
        this.bookInfo = chapterInfo;
        // A null chapterInfo clears bookInfo but leaves the previously parsed buyInfo in place.
        if (bookInfo != null) {
            buyInfo = ChapterInfo.parseBuyInfo(bookInfo.getBuyInfo());
        }
    }

    /**
     * isBuyable
     *
     * @param context context
     */
    public boolean isBuyable(Context context) {
        // Only a current chapter whose extra info has status_code 103 makes this false. No
        // chapter, another code, or any exception while reading or parsing gives true.
        try {
            Chapter chapter = getCurrentChapter(context);
            if (chapter != null && Integer.valueOf(
                    NovelUtility.getJsonValue(chapter.getExtraInfo(), "status_code")) == 103) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * get current chapter
     *
     * @param context context
     * @return Chapter
     */
    public Chapter getCurrentChapter(Context context) {
        return (Chapter) ReaderManager.getInstance(context).invoke("getCurrentChapter");
    }

    /**
     * set pay params
     *
     * @param chapter chapter
     * @param buyType buyType
     * @param gid gid
     */
    public void setPayParams(Chapter chapter, String buyType, long gid) {
        this.chapter = chapter;
        this.buyType = buyType;
        this.gid = gid;
    }

    /**
     * doPayTask
     *
     * @param context context
     */
    public void doPayTask(Context context) {
        // Uses the values last stored by setPayParams, so that call must come first. The chapter
        // is dereferenced for its cid, so it must not be null.
        doPayTask(context, this.buyType, this.gid, this.chapter);
    }

    /**
     * doPayTask
     *
     * @param context context
     * @param buyType buyType
     * @param gid gid
     * @param chapter chapter
     */
    public void doPayTask(Context context, String buyType, long gid, Chapter chapter) {
        String buyInfo = "";
        // Maps the buy type to the request's buy info: "all" stays "all", "chapter" becomes "one",
        // and any other type sends an empty string.
        if (TextUtils.equals("all", buyType)) {
            buyInfo = "all";
        } else if (TextUtils.equals("chapter", buyType)) {
            buyInfo = "one";
        }
        SearchBoxDownloadManager downloadManager = SearchBoxDownloadManager.getInstance(context);
        String status = downloadManager.getLoginUserAutoBuyStatus(gid);
        // The stored auto-buy status for this gid is parsed as an int; a null or non-numeric value
        // leaves autoBuy at 0.
        int autoBuy = 0;
        try {
            autoBuy = Integer.valueOf(status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String cid = NovelUtility.getJsonValue(chapter.getExtraInfo(), "cid");

        NovelLog.d("NovelPayManager", "doPayTask():aGid=" + gid + " cid=" + cid + " buyType="
                + buyType + " chapterInfo=" + buyInfo + " autoBuy=" + autoBuy);

        // The request source is fixed to "reader". The handler holds this manager so it can reach
        // the callback and start the confirm step.
        BuyTask task = new BuyTask(gid, cid, "reader", buyType, buyInfo, autoBuy);
        task.setCallback(new BuyResponseHandler(this));
        task.execute();
    }

    private void doConfirmBuyTask(BuyResultInfo buyResultInfo) {
        NovelLog.d("NovelPayManager", "doConfirmBuyTask()");
        // The confirm request is keyed by the order id and source from the buy reply; a null reply
        // starts nothing.
        if (buyResultInfo != null) {
            BuyResultTask confirmBuyTask = new BuyResultTask(buyResultInfo.orderId,
                    buyResultInfo.mSource);
            confirmBuyTask.setCallback(new ConfirmBuyResponseHandler(this));
            confirmBuyTask.execute();
        }
    }

    /**
     * 清理缓存对象
     */
    public void destroy() {
        // After this, putInt on this object is ignored and getInt returns 0. sInstance is also
        // reset, so getInstance builds a fresh manager.
        if (values != null) {
            values.clear();
            values = null;
        }
        sInstance = null;
    }

    /**
     * setCallback
     *
     * @param callback callback
     */
    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    public void putInt(String key, int value) {
        if (values != null) {
            values.put(key, value);
        }
    }

    public int getInt(String key) {
        // Returns 0 both for a missing key and after destroy, so callers cannot tell these cases
        // from a stored 0.
        if (values != null && values.get(key) != null) {
            return (Integer) values.get(key);
        }
        return 0;
    }

    /**
     * Receives the purchase outcome: onConfirmStatus with the parsed confirm status, or
     * onBuyFailed for any failed step.
     */
    public interface PayResultCallback {
        public void onConfirmStatus(int buyStatus);

        public void onBuyFailed();
    }
}
