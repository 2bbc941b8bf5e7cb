/*
 * Turns JSON strings into novel navigation actions and answers. openReader builds book records,
 * saves one, and starts the reader. openSubPage picks one of four novel activities from a page
 * type and launches it with request extras. readInfo reports read, follow and chapter state for a
 * stored book, and emptyInfo supplies the fallback answer. Each method returns false or the
 * fallback answer instead of throwing when the input is empty or malformed.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.view.pay.PayStatistics;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.clickrank.StatisticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelNavigator {
    /**
     * Used both to look up download and book singletons and to start activities, so it may be an
     * Activity or another Context.
     */
    public Context mContext;

    public NovelNavigator(Context context) {
        this.mContext = context;
    }

    /**
     * Returns true only after the reader was started. Empty input, a missing "gid" or "name", a
     * non-numeric gid, or unparsable JSON all return false before anything is saved.
     */
    public boolean openReader(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(param);
            String gid = json.getString("gid");
            long bid;
            try {
                // For example, gid "123abc" throws here and the call returns false without opening
                // anything.
                bid = Long.parseLong(gid);
            } catch (NumberFormatException e) {
                return false;
            }
            String bname = json.getString("name");
            String mAuthor = json.optString("author");
            String image = json.optString("image");
            String mLastChapter = json.optString("newchapter");
            String mLastChapterId = json.optString("ctsrc");
            String allIdStr = json.optString("cpsrc");
            String cuid = json.optString("cid");
            // The flag is true only for the integer 1; a missing key gives 0 and so false.
            boolean isLastChapter = json.optInt("islastchapter") == 1;
            String downloadinfo = json.optString("downloadinfo");
            String card = "";
            // A card is read from the "card" extra of downloadinfo parsed as an intent URI. A
            // parse failure is only printed and leaves card empty.
            if (!TextUtils.isEmpty(downloadinfo)) {
                try {
                    card = Intent.parseUri(downloadinfo, 0).getStringExtra("card");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Anything but exactly "0" counts as "1". A missing "free" key gives "" from
            // optString, so it also becomes "1".
            String free = "0";
            if (!TextUtils.equals(json.optString("free"), free)) {
                free = "1";
            }
            String mIsPay = free;
            String slog = json.optString("slog");
            // optString returns "" rather than null, so this block always runs. An empty or
            // non-JSON slog throws inside the inner try, is printed, and the reader still opens.
            if (slog != null) {
                try {
                    JSONObject pageinfo = new JSONObject(slog);
                    if (pageinfo != null) {
                        PayStatistics.setFrom(pageinfo.getString("page"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Type 2 and a null source are the defaults when no book with this gid is stored yet.
            // Otherwise the stored type and source are carried over into the new NovelBookInfo.
            int type = 2;
            String mFrom = null;
            OnlineBookInfo bookInfo = SearchBoxDownloadManager.getInstance(this.mContext).getOnlineBookInfo(bid);
            if (bookInfo != null) {
                type = bookInfo.getType();
                mFrom = bookInfo.getBookFrom();
            }
            // A fresh record is saved from this payload only. Fields of the stored record, such as
            // progress, are not copied into it.
            OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
            onlineBookInfo.setGid(bid);
            onlineBookInfo.setBookName(bname);
            onlineBookInfo.setNewChapter(mLastChapter);
            onlineBookInfo.setNovelSrc(allIdStr);
            onlineBookInfo.setUrl(image);
            onlineBookInfo.setDownloadInfo(downloadinfo);
            onlineBookInfo.setFree(mIsPay);
            SearchBoxDownloadControl.getInstance(this.mContext).saveOnlineBookInfo(onlineBookInfo);
            NovelBookInfo bookinfo = new NovelBookInfo(gid, bname, type, mIsPay, mFrom, mLastChapterId, allIdStr, cuid, mLastChapterId, mAuthor, image, mLastChapter, 0L);
            bookinfo.setCard(card);
            bookinfo.setDownloadInfo(downloadinfo);
            bookinfo.setGotoLast(isLastChapter);
            // Called after the three setters above, so whatever toJson reads from card, download
            // info and goto-last is already set. The page info is set afterwards.
            bookinfo.setExtraInfo(bookinfo.toJson());
            bookinfo.setpageInfo(slog);
            ReaderManager.getInstance(this.mContext).startReader(bookinfo);
            // Statistics are sent only after startReader returns. Which event is sent depends on
            // the context class and the "from" value.
            if (this.mContext instanceof DiscoveryNovelDetailActivity) {
                StatisticsHelper.onEvent(this.mContext, "015515");
            }
            if (TextUtils.equals(json.optString("from"), "tieba")) {
                StatisticsHelper.onEvent(this.mContext, "015313", "0");
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * "url", "method", "args", "title" and "needParams" are read with getString, so a missing one
     * throws JSONException and the result is false. Returns true only when an activity was
     * started.
     */
    public boolean openSubPage(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(param);
            String url = json.getString("url");
            if (!TextUtils.isEmpty(url)) {
                String method = json.getString("method");
                String postdata = json.getString("args");
                String title = json.getString("title");
                String needParams = json.getString("needParams");
                String page = json.optString("pagetype");
                String pageinfo = json.optString("slog");
                Intent intent = null;
                // Only page types "0" to "3" map to an activity. Any other value, or a missing
                // "pagetype", leaves intent null and the method returns false.
                if (TextUtils.equals(page, "0")) {
                    intent = new Intent(this.mContext, DiscoveryNovelSecondActivity.class);
                } else if (TextUtils.equals(page, "1")) {
                    intent = new Intent(this.mContext, DiscoveryNovelDetailActivity.class);
                } else if (TextUtils.equals(page, "2")) {
                    intent = new Intent(this.mContext, DiscoveryNovelSearchResultActivity.class);
                } else if (TextUtils.equals(page, "3")) {
                    intent = new Intent(this.mContext, DiscoveryNovelSpecialActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("key_request_url", url);
                    intent.putExtra("key_request_method", method);
                    intent.putExtra("key_request_postdata", postdata);
                    intent.putExtra("key_novel_title", title);
                    // Only the exact string "1" enables parameters; "0", "true" or anything else
                    // gives false.
                    intent.putExtra("key_need_params", TextUtils.equals(needParams, "1"));
                    intent.putExtra("page", pageinfo == null ? "" : pageinfo);
                    intent.addFlags(67108864);
                    // A non-Activity context gets an extra flag before startActivity; an Activity
                    // context does not.
                    if (!(this.mContext instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    this.mContext.startActivity(intent);
                    if (TextUtils.equals(json.optString("from"), "tieba")) {
                        StatisticsHelper.onEvent(this.mContext, "015313", "1");
                    }
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the JSON text of read, curentChapter and follow for a stored book. Any failure along
     * the way returns emptyInfo instead.
     */
    public String readInfo(String param) {
        int info;
        String follow;
        if (TextUtils.isEmpty(param)) {
            return emptyInfo();
        }
        try {
            String gid = new JSONObject(param).getString("gid");
            // isDigitsOnly is true for an empty string, so gid "" passes here and is rejected by
            // parseLong below. A digit string too long for a long is also rejected there.
            if (!TextUtils.isDigitsOnly(gid)) {
                return emptyInfo();
            }
            long longgid;
            try {
                longgid = Long.parseLong(gid);
            } catch (NumberFormatException e) {
                return emptyInfo();
            }
            OnlineBookInfo onlineBookInfo = SearchBoxDownloadManager.getInstance(this.mContext).getOnlineBookInfo(longgid);
            if (onlineBookInfo == null) {
                return emptyInfo();
            }
            JSONObject jsonObject = new JSONObject();
            String curentChapter = onlineBookInfo.getCurrentChapter();
            // A negative read progress means unread (0); any value at or above zero, including
            // 0.0, counts as read (1).
            if (Float.valueOf(onlineBookInfo.getReadProgress()).floatValue() < 0.0f) {
                info = 0;
            } else {
                info = 1;
            }
            // Types 0 and 1 report follow "1"; every other type, such as the default 2 used by
            // openReader, reports "0".
            if (onlineBookInfo.getType() == 1 || onlineBookInfo.getType() == 0) {
                follow = "1";
            } else {
                follow = "0";
            }
            jsonObject.put("read", info);
            jsonObject.put("curentChapter", curentChapter);
            jsonObject.put("follow", follow);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return emptyInfo();
        }
    }

    /**
     * The fallback answer has read and follow as the string "0" and an empty chapter. If building
     * it fails, the bare empty string is returned instead.
     */
    private String emptyInfo() {
        String mCurentChapter = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("read", "0");
            jsonObject.put("follow", "0");
            jsonObject.put("curentChapter", mCurentChapter);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return mCurentChapter;
        }
    }
}
