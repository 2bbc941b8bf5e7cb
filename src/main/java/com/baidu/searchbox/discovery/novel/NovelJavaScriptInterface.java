/*
 * Bridges a web page's JavaScript to native novel features. Each @JavascriptInterface method takes
 * a JSON string from the page and parses it with org.json. It then adds or removes shelf books,
 * records reading history, opens reader, catalog, pay or recharge screens, shows toasts, or
 * reports page timing. Most entry points first log the call through JsLogger, and many return
 * false, "0" or nothing when the JSON is empty or malformed. Results go back to the page through
 * askToExecuteJavaScript with a callback name the page supplies. openReader, openSubPage and
 * readInfo are forwarded to a NovelNavigator built in the constructor, while the recharge flow and
 * the timing report keep state in SharedPreferences and fields between calls.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusRequest;
import com.baidu.searchbox.discovery.novel.view.lastpage.PluginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.lightbrowser.BaseJavaScriptInterface;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.story.readflow.ReadFlowManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.baidu.util.Base64Encoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mContext and mLogContext from BaseJavaScriptInterface. Several methods decide what to do
 * from the runtime Activity type of mContext, so the same page call can behave differently in
 * different hosts.
 */
public class NovelJavaScriptInterface extends BaseJavaScriptInterface {
    public static final String TAG = "NovelJavaScriptInterface";
    /**
     * DEBUG & true equals AppContextHolder.DEBUG. It gates the verbose Log.d and printStackTrace
     * calls, not the JsLogger reporting.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static final String JAVASCRIPT_INTERFACE_NAME = "Bdbox_android_novel";
    public static final String JSON_KEY_BOOKID = "bookid";
    public static final String JSON_KEY_NEED_SCROLL = "needscroll";
    public static final String JSON_KEY_CALLBACK = "callback";
    public static final String JSON_KEY_GID = "gid";
    public static final String JSON_KEY_BOOK_ACCESS_TIME = "bookaccesstime";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_AUTHOR = "author";
    public static final String JSON_KEY_IMAGE = "image";
    public static final String JSON_KEY_FREE = "free";
    public static final String JSON_VALUE_ALL = "all";
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The 30L literal makes the product a long, which
     * matters because the result exceeds Integer.MAX_VALUE (2,147,483,647).
     */
    public static final long EXPIRED_TIME = 30L * 24 * 60 * 60 * 1000; // 30 days
    public static final String FROM_BOX = "frombox";
    public static final String UBC_NOVEL_PAGE_H5 = "95";

    /**
     * SharedPreferences key under which openBeanRechargePage stores the page's callback name.
     */
    public static final String KEY_BUY_MORE_CALLBACK_NAME = "key_buy_more_callback_name";
    /**
     * Boolean SharedPreferences flag that closeBeanRechargePage sets to true.
     */
    public static final String KEY_BUY_MORE_CALLBACK = "key_buy_more_callback";

    /**
     * Accepted values of the "type" field in toastWithTypes. Any other value shows no toast.
     */
    public static final String VALUE_NORMAL = "normal";
    public static final String VALUE_HIGHLIGHT = "highlight";

    public static final String KEY_NOVEL_TITLE = "key_novel_title";
    public static final String KEY_REQUEST_URL = "key_request_url";
    public static final String KEY_REQUEST_METHOD = "key_request_method";
    public static final String KEY_REQUEST_POSTDATA = "key_request_postdata";
    public static final String KEY_NEED_PARAMS = "key_need_params";
    public static final String KEY_TYPE = "type";
    public static final String KEY_MESSAGE = "message";

    /**
     * Values of the "method" field in invokeTiebaPlugin. 0 is the default when the field is
     * absent, and 1 and 2 require the plugin version check to pass.
     */
    public static final int INVOKE_TIEBA_METHOD_ENTRY = 0;
    public static final int INVOKE_TIEBA_METHOD_SINGLE_COMMENT = 1;
    public static final int INVOKE_TIEBA_METHOD_PUBLISH = 2;
    public static final int FROM_BROWSER = 1;
    /**
     * "from" value that makes a successful invokeTiebaPlugin call also send a statistics event.
     */
    public static final String INVOKE_TIEBA_PARAM_FROM_SUB = "novelsubpage";

    /**
     * Orders the records returned by getRecentAccessRecords. It is built with this instance.
     */
    public Comparator<OnlineBookInfo> mComparator = new NovelShelfComparator(this);
    /**
     * Delegate that receives the raw JSON for openReader, openSubPage and readInfo.
     */
    public NovelNavigator mNovelInterfaceProxySubject;

    /**
     * Open UBC flow for the H5 page currently being timed. It is null between endPrevFlow and the
     * next startNextFlow that has a page.
     */
    public Flow mCurrentFlow;
    /**
     * Last non-empty page string passed to ubcTimeReport. It is kept after a flow ends, so a later
     * call with empty or "null" input reopens a flow for the same page.
     */
    public String mCurrentPage;
    /**
     * Callback name from the last openReader call whose JSON parsed. It is an empty string when
     * that JSON had no callback key, and it stays unchanged when parsing fails.
     */
    public String mCallback;

    public NovelJavaScriptInterface(Context context, BdSailorWebView webView) {
        super(context, webView);
        mNovelInterfaceProxySubject = new NovelNavigator(context);
    }

    /**
     * Runs the "command" string through Utility.invokeCommand and returns its result. It returns
     * false for empty or unparsable input and for an empty command. It also returns false after
     * showing a toast when method is 1 or 2 and the plugin version check fails; for example
     * {"method":1,...} on an unsupported plugin never runs the command.
     */
    @JavascriptInterface
    public boolean invokeTiebaPlugin(String param) {
        new JsLogger(mLogContext).setMethod("invokeTiebaPlugin").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "invokeTiebaPlugin: " + param);
        }

        boolean result = false;
        if (!TextUtils.isEmpty(param)) {
            JSONObject json = null;
            try {
                json = new JSONObject(param);
                // A missing "method" falls back to 0, which skips the version check.
                int method = json.optInt("method", INVOKE_TIEBA_METHOD_ENTRY);
                if ((method == INVOKE_TIEBA_METHOD_SINGLE_COMMENT || method == INVOKE_TIEBA_METHOD_PUBLISH)
                        && !PluginUtils.isTiebaPluginVersionSupported(mContext)) {
                    ToastBuilder.makeText(mContext.getApplicationContext(), R.string.novel_tieba_plugin_version_tip)
                            .setDuration(3)
                            .show();
                    return false;
                }
                String commandStr = json.optString("command");
                if (!TextUtils.isEmpty(commandStr)) {
                    result = Utility.invokeCommand(mContext, commandStr);
                    String from = json.optString("from");
                    // The event fires only when the command ran successfully and "from" equals
                    // novelsubpage.
                    if (result && TextUtils.equals(from, INVOKE_TIEBA_PARAM_FROM_SUB)) {
                        StatisticsHelper.onEvent(mContext, "015312", "0");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Adds a book to the shelf when "follow" is "1" and removes it otherwise, then calls back the
     * page with {"follow":..., "errno":"0"}. gid, name, newchapter, cpsrc and follow are required:
     * a missing one throws JSONException, and a non-numeric gid returns false before anything
     * changes. Neither failure path sends the callback. The method returns true only after one
     * branch has completed.
     */
    @JavascriptInterface
    public boolean follow(String param) {
        new JsLogger(mLogContext).setMethod("follow").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "follow: " + param);
        }

        boolean result = false;
        if (TextUtils.isEmpty(param)) {
            return result;
        }

        try {
            JSONObject jsonObj = new JSONObject(param);
            String gidStr = jsonObj.getString(JSON_KEY_GID);
            long gid;
            try {
                // For example, "12345" parses to 12345, while "abc" returns false with nothing
                // changed.
                gid = Long.parseLong(gidStr);
            } catch (NumberFormatException e) {
                return result;
            }

            String type = jsonObj.optString(KEY_TYPE);
            String bookName = jsonObj.getString(JSON_KEY_NAME);
            String author = jsonObj.optString(JSON_KEY_AUTHOR);
            String coverUrl = jsonObj.optString(JSON_KEY_IMAGE);
            String newChapter = jsonObj.getString("newchapter");
            String novelSource = jsonObj.getString("cpsrc");
            String follow = jsonObj.getString("follow");
            String downloadInfo = jsonObj.optString("downloadinfo");
            String callback = jsonObj.optString("callback");
            String isFree = jsonObj.optString("free");
            // Normalizes the free flag. Only an exact "0" stays "0"; an empty, missing or any
            // other value becomes "1".
            if (TextUtils.equals(isFree, "0")) {
                isFree = "0";
            } else {
                isFree = "1";
            }

            if (DEBUG) {
                Log.d(TAG, "gid:" + gidStr + " bookName:" + bookName + " author:" + author
                        + "coverUrl:" + coverUrl + " newChapter:" + newChapter);
            }
            JSONObject resultJson = new JSONObject();
            // Echoes the page's follow value so the callback can tell which action ran.
            resultJson.put("follow", follow);

            // Any follow value other than "1", including "0" or "true", takes the removal branch.
            if (TextUtils.equals(follow, "1")) {
                // 关注(加入书架)
                OnlineBookInfo bookInfo = new OnlineBookInfo();
                bookInfo.setBookId(gid);
                bookInfo.setBookName(bookName);
                bookInfo.setAuthor(author);
                bookInfo.setNewChapter(newChapter);
                bookInfo.setNovelSrc(novelSource);
                bookInfo.setUrl(coverUrl);
                bookInfo.setDownloadInfo(downloadInfo);
                // A book added from the page starts with download id -1L.
                bookInfo.setDownloadId(-1L);
                bookInfo.setFree(isFree);
                // "third" maps to content type 2, and anything else, including an empty type, maps
                // to 1. shelfContainsOLNovel counts only type 1.
                int contentType = (type != null && type.equals("third")) ? 2 : 1;
                bookInfo.setContentType(contentType);
                // add book to local
                NovelBookShelfManager.getInstance(mContext).addBookSilently(bookInfo);

                // errno is "0" on both branches. Failures throw before reaching this point, so
                // they never produce a callback.
                resultJson.put("errno", "0");
                // call back js function
                askToExecuteJavaScript(resultJson, callback);
                // Only the detail activity gets the toast. The Runnable is posted through
                // runOnUiThread so that it runs on that activity's UI thread.
                if (mContext instanceof DiscoveryNovelDetailActivity) {
                    DiscoveryNovelDetailActivity detailActivity = (DiscoveryNovelDetailActivity) mContext;
                    detailActivity.runOnUiThread(new ShowAddToShelfToastRunnable(this, detailActivity, bookInfo));
                }

                // Runs after each successful add.
                NovelCardReceiver.addNovelShortcut(mContext);


                StatisticsHelper.onEvent(mContext, "015516", "1");
            } else {
                // 取消关注(从书架删除)
                StatisticsHelper.onEvent(mContext, "015516", "0");
                // Removal clears local data in order: download records by gid, cached chapters,
                // and the book's directory. syncOnlineNovels runs last, after that data is gone.
                SearchBoxDownloadManager.getInstance(mContext).delAllDownloadInfoByGid(true, gid);
                SearchBoxDownloadControl.getInstance(mContext).deleteChapterCache(gid);
                NovelUtility.deleteBookDirectory(String.valueOf(gid));
                NovelBookShelfManager.getInstance(mContext).syncOnlineNovels();

                resultJson.put("errno", "0");
                // call back js function
                askToExecuteJavaScript(resultJson, callback);

                ToastBuilder.makeText(mContext, R.string.novel_del_from_shelf).show();
            }

            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Saves the page callback and schedules the shelf guide 2 s later unless the call came from
     * the detail page. It then delegates to NovelNavigator.openReader and returns that result. If
     * parsing fails, the first two steps are skipped but the raw param is still delegated.
     */
    @JavascriptInterface
    public boolean openReader(String param) {
        new JsLogger(mLogContext).setMethod("openReader").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "openReader:" + param);
        }

        try {
            JSONObject jsonObj = new JSONObject(param);
            mCallback = jsonObj.optString(JSON_KEY_CALLBACK);
            String fromParam = jsonObj.optString("from");
            // Only an exact "novel_detail" suppresses the guide. A missing "from" gives "" and
            // schedules it.
            if (!"novel_detail".equals(fromParam)) {
                long postDelayed = 2000L;
                // ShelfGuideRunnable receives this instance and runs 2000 ms later through a
                // Handler bound to the calling thread's Looper.
                new Handler().postDelayed(new ShelfGuideRunnable(this), postDelayed);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mNovelInterfaceProxySubject.openReader(param);
    }


    /**
     * Shows "message" as a plain toast for type normal, which is the default when "type" is
     * absent, or as a highlighted toast for type highlight. Other types show nothing. A missing
     * message gives an empty toast, and parse errors are only printed.
     */
    @JavascriptInterface
    public void toastWithTypes(String param) {
        if(!TextUtils.isEmpty(param)) {
            JSONObject json = null;
            try {
                json = new JSONObject(param);
                String type = VALUE_NORMAL;
                String message = "";
                if(json.has(KEY_TYPE)) {
                    type = json.getString(KEY_TYPE);
                }
                if(json.has(KEY_MESSAGE)) {
                    message = json.getString(KEY_MESSAGE);
                }

                if ( type.equals(VALUE_NORMAL) ) {
                    ToastBuilder.makeText(mContext, message).show();
                } else if ( type.equals(VALUE_HIGHLIGHT) ) {
                    ToastBuilder.makeText(mContext, message).showHighlight();
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads received_read_time and a Base64-encoded uid, decodes uid into a String using the
     * platform default charset, and passes both to ReadFlowManager. A missing key or a non-integer
     * time ends in the catch, and no update is made.
     */
    @JavascriptInterface
    public void onUserReceiveNewCoupon(String param) {
        try {
            JSONObject json = new JSONObject(param);
            int receivedReadTime = json.getInt("received_read_time");
            String userId = json.getString("uid");
            byte[] decoded = Base64Encoder.B64Decode(userId.getBytes());
            String userIdDecoded = new String ( decoded );
            ReadFlowManager.getInstance().onH5ReadTimeUpdate(receivedReadTime, userIdDecoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a NovelBookInfo from the page JSON and hands it to DetailRefreshRunnable on the
     * detail activity's UI thread. It returns false for empty input, when mContext is not a
     * DiscoveryNovelDetailActivity, for a non-numeric gid, or when gid, cpsrc, name, author, image
     * or newchapter is missing. A true result means the Runnable was posted, not that it has run.
     */
    @JavascriptInterface
    public boolean openCatalog(String param) {
        new JsLogger(mLogContext).setMethod("openCatalog").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "openCatalog:" + param);
        }

        boolean result = false;

        if (TextUtils.isEmpty(param)) {
            return result;
        }

        if (!(mContext instanceof DiscoveryNovelDetailActivity)) {
            if (DEBUG) {
                Log.e(TAG, "openCatalog must be called within DiscoveryNovelDetailActivity!");
            }
            return result;
        }

        try {
           JSONObject jsonObj = new JSONObject(param);

            String gidStr = jsonObj.getString("gid");
            long gid;
            try {
                gid = Long.parseLong(gidStr);
            } catch (NumberFormatException e) {
                return result;
            }

            // Only time_free equal to 1 counts. A missing value or any other number gives false.
            boolean timefree = jsonObj.optInt("time_free",0) == 1;
            String cpsrc = jsonObj.getString("cpsrc");

            String name = jsonObj.getString(JSON_KEY_NAME);
            String author = jsonObj.getString(JSON_KEY_AUTHOR);
            String coverUrl = jsonObj.getString(JSON_KEY_IMAGE);
            String newchapter = jsonObj.getString("newchapter");
            String isFree = jsonObj.optString(JSON_KEY_FREE);
            if (TextUtils.equals(isFree, "0")) {
                isFree = "0";
            } else {
                isFree = "1";
            }
            String pageInfo = jsonObj.optString("slog");

            // Type and downloadInfo come from the locally stored book when one exists for this
            // gid. Otherwise type defaults to 2 and downloadInfo stays null.
            OnlineBookInfo book = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
            int type = 2;
            String downloadInfo = null;
            if (book != null) {
                type = book.getType();
                downloadInfo = book.getDownloadInfo();
            }
            // source and downloadURL are always null here.
            String source = null, downloadURL = null;

            // The gid is passed as the original string, not the parsed long.
            NovelBookInfo novelInfo = new NovelBookInfo(
                    gidStr,
                    name,
                    type,
                    isFree,
                    downloadInfo,
                    downloadURL,
                    cpsrc,
                    source,
                    null,
                    author,
                    coverUrl,
                    newchapter,
                    0L);
            // slog travels as the page info, or an empty string when it is absent.
            novelInfo.setpageInfo(pageInfo);
            DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity)mContext;
            activity.runOnUiThread(new DetailRefreshRunnable(this, activity, novelInfo, timefree));

            result = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Logs the call, then delegates entirely to NovelNavigator.openSubPage and returns the
     * navigator's result.
     */
    @JavascriptInterface
    public boolean openSubPage(String param) {
        new JsLogger(mLogContext).setMethod("openSubPage").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "openSubPage: " + param);
        }

        return mNovelInterfaceProxySubject.openSubPage(param);
    }

    /**
     * Turns swiping of NovelHomeActivity's pager on or off from the needscroll flag. A missing
     * flag gives false, which turns swiping off, and any other host context ignores the call.
     */
    @JavascriptInterface
    public void setNativeTabSwipe(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            boolean needScroll = jsonObject.optBoolean(JSON_KEY_NEED_SCROLL);
            if (mContext != null) {
                if (mContext instanceof NovelHomeActivity) {
                    NovelHomeActivity activity = (NovelHomeActivity) mContext;
                    activity.setPagerTouchEnabled(needScroll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a visit to a book's detail page. A book not yet stored for the gid is added to read
     * history with the current time, while a stored book only has its access time updated. Input
     * without a gid does nothing, and a non-numeric gid or a missing name is logged and dropped.
     */
    @JavascriptInterface
    public void updateEnterDetailPageTime(String param) {
        new JsLogger(mLogContext).setMethod("updateEnterDetailPageTime").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "updateEnterDetailPageTime:" + param);
        }

        try {
            JSONObject obj = new JSONObject(param);
            if (obj.has(JSON_KEY_GID)) {
                String gidStr = obj.getString(JSON_KEY_GID);
                // A non-numeric gid makes Long.parseLong throw NumberFormatException here, which
                // the outer Exception handler catches.
                long gid = Long.parseLong(gidStr);
                // 如果还没加入书架 加入读书历史
                if (SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovelByGid(gid) == null) {
                    String name = obj.getString(JSON_KEY_NAME);
                    String author = obj.optString(JSON_KEY_AUTHOR);
                    String coverUrl = obj.optString(JSON_KEY_IMAGE);

                    String isFree = obj.optString(JSON_KEY_FREE);
                    if (TextUtils.equals(isFree, "0")) {
                        isFree = "0";
                    } else {
                        isFree = "1";
                    }

                    OnlineBookInfo bookInfo = new OnlineBookInfo();
                    bookInfo.setBookId(gid);
                    bookInfo.setBookName(name);
                    bookInfo.setAuthor(author);
                    bookInfo.setUrl(coverUrl);
                    bookInfo.setFree(isFree);
                    // Access time is the value that getRecentAccessRecords later filters on.
                    bookInfo.setAccessTime(System.currentTimeMillis());
                    SearchBoxDownloadControl.getInstance(mContext).addReadHistory(bookInfo);
                } else { // 如果已经加入了书架 更新最近阅读时间
                    SearchBoxDownloadControl.getInstance(mContext).
                            updateAccessTime(System.currentTimeMillis(), gid);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "updateEnterDetailPageTime error:" + e.getMessage());
        }
    }

    /**
     * Returns a JSON array string of {gid, bookaccesstime, name} for each stored online and NT
     * novel accessed within the last 30 days, sorted by mComparator. For example, a book accessed
     * 31 days ago is older than EXPIRED_TIME and is left out. Books reset by deleteAccessRecord
     * have access time 0, so they are dropped.
     */
    @JavascriptInterface
    public String getRecentAccessRecords(String param) {
        new JsLogger(mLogContext).setMethod("getRecentAccessRecords").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "getRecentAccessRecords:" + param);
        }

        JSONArray recordsArray = new JSONArray();
        List<OnlineBookInfo> allNovels = new ArrayList<OnlineBookInfo>();
        allNovels.addAll(
                SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovel()
        );
        allNovels.addAll(
                SearchBoxDownloadManager.getInstance(mContext).queryOnlineNTNovel()
        );
        // Sorting happens before filtering, so the output keeps the comparator's order.
        Collections.sort(allNovels, mComparator);
        for (OnlineBookInfo book : allNovels) {
            // Age in milliseconds. Only an age strictly greater than 30 days counts as expired, so
            // a book exactly 30 days old still appears.
            boolean expired = (System.currentTimeMillis() - book.getAccessTime()) > EXPIRED_TIME;
            if (!expired) {
                JSONObject obj = new JSONObject();
                // If a put fails, the partly filled object is still added to the array.
                try {
                    obj.put(JSON_KEY_GID, book.getBookId());
                    obj.put(JSON_KEY_BOOK_ACCESS_TIME, book.getAccessTime());
                    obj.put(JSON_KEY_NAME, book.getBookName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                recordsArray.put(obj);
            }
        }

        return recordsArray.toString();
    }

    /**
     * Expects a JSON array of {gid} objects and resets each book's access time to 0, which hides
     * the book from getRecentAccessRecords. A gid of "all" resets every stored online and NT novel
     * and skips the rest of the array. A malformed entry stops processing, but entries before it
     * stay reset.
     */
    @JavascriptInterface
    public void deleteAccessRecord(String param) {
        new JsLogger(mLogContext).setMethod("deleteAccessRecord").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "deleteAccessRecord:" + param);
        }

        try {
            JSONArray jsonArray = new JSONArray(param);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String gid = obj.getString(JSON_KEY_GID);
                    if (TextUtils.equals(gid, JSON_VALUE_ALL)) {
                        // A HashSet merges the two query results, so entries it treats as equal
                        // are updated once.
                        Set<OnlineBookInfo> allNovels = new HashSet<OnlineBookInfo>();
                        allNovels.addAll(
                                SearchBoxDownloadManager.getInstance(mContext).queryOnlineNovel()
                        );
                        allNovels.addAll(
                                SearchBoxDownloadManager.getInstance(mContext).queryOnlineNTNovel()
                        );
                        for (OnlineBookInfo book : allNovels) {
                            SearchBoxDownloadControl.getInstance(mContext).updateAccessTime(0L, book.getBookId());
                        }

                        // After every book has been reset, the remaining entries add nothing, so
                        // the loop stops here.
                        break;
                    } else {
                        long gidLong = Long.parseLong(gid);
                        SearchBoxDownloadControl.getInstance(mContext).updateAccessTime(0L, gidLong);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one stored online novel has content type 1, the type follow gives
     * to books that are not "third". Empty or null query results give false. The query uses the
     * application context rather than mContext.
     */
    @JavascriptInterface
    public boolean shelfContainsOLNovel() {
        ArrayList<OnlineBookInfo> novelList = SearchBoxDownloadManager.getInstance(AppContextHolder.getAppContext()).queryOnlineNovel();
        if (novelList == null || novelList.size() == 0) {
            return false;
        }

        List<OnlineBookInfo> onlineNovels = new ArrayList<OnlineBookInfo>();
        for (OnlineBookInfo book : novelList) {
            if (book.getContentType() == 1) {
                onlineNovels.add(book);
            }
        }


        if (onlineNovels.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Logs the call, then returns NovelNavigator.readInfo's string unchanged.
     */
    @JavascriptInterface
    public String readInfo(String param) {
        new JsLogger(mLogContext).setMethod("readInfo").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "readInfo:" + param);
        }

        return mNovelInterfaceProxySubject.readInfo(param);
    }

    /**
     * Maps result "1" to reloadBookChapterData(0) and "2" to reloadBookChapterData(1); other
     * values reload nothing. It then finishes the host activity. A missing result key throws
     * before the finish, so the page stays open.
     */
    @JavascriptInterface
    public void readPurchasedNovel(String param) {
        new JsLogger(mLogContext).setMethod("readPurchasedNovel").setParams(param).send();
        if (TextUtils.isEmpty(param)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(param);
            String result = json.getString("result");
            if (TextUtils.equals(result, "1")) {
                ReaderManager.getInstance(mContext).reloadBookChapterData(0);
            } else if (TextUtils.equals(result, "2")) {
                ReaderManager.getInstance(mContext).reloadBookChapterData(1);
            }
            // The activity finishes for any result that parsed, including values that trigger no
            // reload.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a pay URL from AppConfig's base URL plus "/web" with an encoded data parameter and
     * passes it through UrlProcessor. It then starts NovelPayActivity with that URL as a new task.
     */
    @JavascriptInterface
    public void purchaseNovel(String param) {
        new JsLogger(mLogContext).setMethod("purchaseNovel").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "purchaseNovel:" + param);
        }

        if (TextUtils.isEmpty(param)) {
            return;
        }

        String source = "", webData = "";
        try {
            JSONObject json = new JSONObject(param);
            // getString throws when source is missing. The catch keeps source at its initial empty
            // value, webdata is not read, and the pay page still opens.
            source = json.getString("source");
            webData = json.optString("webdata", "");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        // ntUrl and ntData are always empty here.
        String ntUrl = "",ntData = "";
        String url = UrlProcessor.getInstance(mContext).processUrl(
                Utility.addParam(AppConfig.getBaseUrl() + "/web", "data",
                        NovelUtility.buildEncodedParams5(ntUrl, ntData, source, "", webData)));

        Intent intent = new Intent(mContext, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Stores the page's callback name under KEY_BUY_MORE_CALLBACK_NAME, then opens
     * NovelPayActivity at the url the page supplied. Missing keys give empty strings, and an empty
     * url still starts the activity.
     */
    @JavascriptInterface
    public void openBeanRechargePage(String param) {
        new JsLogger(mLogContext).setMethod("openBeanRechargePage").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "purchaseNovel:" + param);
        }

        if (TextUtils.isEmpty(param)) {
            return;
        }

        String source = "", webData = "";
        try {
            JSONObject json = new JSONObject(param);
            source = json.optString("url");
            webData = json.optString("callback");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_BUY_MORE_CALLBACK_NAME, webData);
        // commit() writes synchronously, so the name is saved before the activity starts.
        editor.commit();
        Intent intent = new Intent(mContext, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", source);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Sets KEY_BUY_MORE_CALLBACK to true and finishes the host activity. When caller equals
     * "native", ignoring case, it then asks NovelPayManager to run its pay task.
     */
    @JavascriptInterface
    public void closeBeanRechargePage(String param) {
        new JsLogger(mLogContext).setMethod("closeBeanRechargePage").setParams(param).send();
        if (TextUtils.isEmpty(param)) {
            return;
        }

        String invoker = "";
        try {
            JSONObject json = new JSONObject(param);
            json.optString("from"); // 从哪里进钱包的
            json.optString("result");
            invoker = json.optString("caller");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sp.edit();
        // The flag is set even when the JSON failed to parse, because this write sits outside the
        // try.
        editor.putBoolean(KEY_BUY_MORE_CALLBACK, true);
        editor.commit();

        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }

        // For example, "Native" or "NATIVE" also triggers the task, while an empty or missing
        // caller does not.
        if (!TextUtils.isEmpty(invoker) && invoker.equalsIgnoreCase("native")) {
            NovelPayManager.getInstance().doPayTask(mContext);
        }
    }

    /**
     * Finishes the host activity and reports pay-preview status 1 to ReaderManager. It then shows
     * a success toast if the stored book has type 1, and otherwise queues SaveToShelfTask and
     * AddedToShelfToastTask marked UI_THREAD. A gid that is missing or does not parse stays 0,
     * which skips the lookup and takes the save path.
     */
    @JavascriptInterface
    public void closeBuyChapterPage(String param) {
        new JsLogger(mLogContext).setMethod("closeBuyChapterPage").setParams(param).send();
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        // 0 means no valid gid; only positive ids are looked up.
        long gid = 0;
        // notify status
        ReaderManager.getInstance(mContext).notifyPayPreviewStatus(1);
        try{
            JSONObject jsonObj = new JSONObject(param);
            if(jsonObj.has(JSON_KEY_GID)) {
                String gidStr = jsonObj.getString(JSON_KEY_GID);
                gid = Long.parseLong(gidStr);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        OnlineBookInfo bookInfo = new OnlineBookInfo();
        boolean addToShelf = false;
        bookInfo.setBookId(gid);
        if (gid > 0) {
            // The stored record replaces the new object, and the next check guards against a null
            // result.
            bookInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
            if (bookInfo != null && bookInfo.getType() == 1) {
                addToShelf = true;
            }
        }
        if (addToShelf) {
            ToastBuilder.makeText(AppContextHolder.getAppContext().getApplicationContext(), mContext.getResources().getString(R.string.novel_pay_preview_buy_successed)).showHighlight();
        } else {
            // The save task is added before the toast task, and both are marked UI_THREAD.
            new TaskManager("add_book_to_shelf")
                    .addTask(new SaveToShelfTask(this, Task.RunningStatus.UI_THREAD, bookInfo))
                    .addTask(new AddedToShelfToastTask(this, Task.RunningStatus.UI_THREAD))
                    .execute();
        }
    }

    /**
     * Returns the account status string for the stored book's novel name. It returns "0" for empty
     * input, bad JSON, a non-numeric gid, an unknown book, a book with no name, or an empty
     * status.
     */
    @JavascriptInterface
    public String readPurchaseStatus(String param) {
        new JsLogger(mLogContext).setMethod("readPurchaseStatus").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "readPurchaseStatus:" + param);
        }

        String result = "0";
        if (!TextUtils.isEmpty(param)) {
            long gid;
            try {
                JSONObject json = new JSONObject(param);
                String gidStr = json.getString(JSON_KEY_GID);
                try {
                    gid = Long.parseLong(gidStr);
                } catch (NumberFormatException e) {
                    return result;
                }

                OnlineBookInfo bookInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
                if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getNovelName())) {
                    String status = NovelUtility.getAccountStatus(mContext, bookInfo.getNovelName());
                    if (!TextUtils.isEmpty(status)) {
                        result = status;
                    }
                }

            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, e);
                }
            }

        }

        return result;
    }

    /**
     * Saves the page's auto-buy status for a stored book and returns true. It returns false unless
     * the browser is initialized, the user is logged in, the gid parses, status is present and the
     * book exists. The novel name and type come from the stored record, not from the page.
     */
    @JavascriptInterface
    public boolean updatePurchaseStatus(String param) {
        new JsLogger(mLogContext).setMethod("updatePurchaseStatus").setParams(param).send();
        if (DEBUG) {
            Log.d(TAG, "updatePurchaseStatus:" + param);
        }


        if (!TextUtils.isEmpty(param)) {
            // Both checks run before parsing, so a logged-out user gets false even for valid
            // input.
            if ( BrowserInitializer.getInstance(mContext).isInitialized() &&
                    BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin() ) {
                try {
                    JSONObject json = new JSONObject(param);

                    String gidstr = json.getString(JSON_KEY_GID);
                    long gid;
                    try {
                        gid = Long.parseLong(gidstr);
                    } catch (NumberFormatException e) {
                        return false;
                    }

                    String status = json.getString("status");
                    OnlineBookInfo bookInfo = SearchBoxDownloadManager.getInstance(mContext).getOnlineBookInfo(gid);
                    if (bookInfo != null) {
                        SearchBoxDownloadManager.getInstance(mContext).saveOrUpdateAutoBuyStatus(
                                gid,
                                bookInfo.getNovelName(),
                                status,
                                bookInfo.getType());
                        return true;
                    }
                } catch (JSONException e) {
                    if (DEBUG) {
                        Log.e(TAG, e);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the callback saved by the latest openReader call. It is null until an openReader
     * call has parsed its JSON.
     */
    public String getOpenReaderCallback() {
        return mCallback;
    }

    /**
     * Opens NovelHomeActivity on the shelf fragment. CLEAR_TOP removes activities above an
     * existing instance instead of stacking another copy, and the slide animations are registered
     * for the next activity switch.
     */
    final void gotoBookshelf() {
        Intent intent = new Intent(mContext, NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        mContext.startActivity(intent);
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Shows the shelf-position guide only while the shelf_position_guide preference is false, and
     * then sets it to true. It also requires that the new-user bonus guide is not due and that the
     * caller asks for fullscreen or the top activity is the detail page.
     */
    final void showShelfPositionGuide(boolean fullscreen){
        if (!NovelNewUserBonusRequest.shouldShowGuide()) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            Activity activity = ActivityTracker.getTopActivity();
            if (fullscreen || activity instanceof DiscoveryNovelDetailActivity) {
                if (!sp.getBoolean("shelf_position_guide", false)) {
                    Intent intent = new Intent(mContext, NovelFloatGuideActivity.class);
                    intent.putExtra("guide_type", "shelf_position_guide");
                    intent.putExtra("is_fullscreen", fullscreen); //全屏
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("shelf_position_guide", true);
                    // apply() writes to disk asynchronously but updates the in-memory value at
                    // once, so an immediate second call already sees true.
                    editor.apply();
                }
            }
        }
    }

    /**
     * Finishes the host activity first, then passes the parsed JSON to Utility.invokeCommand.
     * Parse or invoke errors are only printed, and the param is not sent to JsLogger.
     */
    @JavascriptInterface
    public void closeCurrentAndInvoke(String param) {
        new JsLogger(mLogContext).setMethod("closeCurrentAndInvoke").send();
        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            activity.finish();
        }

        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                Utility.invokeCommand(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the running page flow and opens the next one. The order matters because startNextFlow
     * opens a flow only while mCurrentFlow is null.
     */
    @JavascriptInterface
    public void ubcTimeReport(String jsonStr) {
        new JsLogger(mLogContext).setMethod("ubcTimeReport").setParams(jsonStr).send();
        if (DEBUG) {
            Log.d(TAG, "ubcTimeReport  jsonStr " + jsonStr);
        }
        endPrevFlow();
        startNextFlow(jsonStr);
    }

    /**
     * Writes the page string with its duration into the flow, ends the flow and clears the field.
     * A repeated call finds null and does nothing.
     */
    public void endPrevFlow() {
        if (mCurrentFlow != null) {
            mCurrentFlow.setValueWithDuration(mCurrentPage);
            mCurrentFlow.end();
            mCurrentFlow = null;
        }
    }

    /**
     * Updates mCurrentPage only for input that is non-empty and not the literal "null"; otherwise
     * the previous page is reused. A flow begins only when a page is known and none is open. For
     * example, "detail" followed by "" times the detail page twice, while a very first call with
     * "" starts nothing.
     */
    public void startNextFlow(String jsonStr) {
        if (DEBUG) {
            Log.d(TAG, "startNextFlow mCurrentPage " + mCurrentPage);
        }
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.equals("null", jsonStr)) {
            if (!TextUtils.equals(mCurrentPage, jsonStr)) {
                mCurrentPage = jsonStr;
            }
        }

        if (mCurrentPage != null && mCurrentFlow == null) {
            mCurrentFlow = UBC.beginFlow(UBC_NOVEL_PAGE_H5);
            NovelStatistics.reportH5Start();
        }
    }

    /**
     * Starts a bonus request for the detail source only when the guide is due and bookid is a
     * positive long. optLong gives 0 for a missing or non-numeric bookid, and 0 skips the request.
     */
    @JavascriptInterface
    public void showNewUserBonus(String param) {
        if (NovelNewUserBonusRequest.shouldShowGuide()) {
            long booid = 0;
            try {
                JSONObject json = new JSONObject(param);
                booid = json.optLong(JSON_KEY_BOOKID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (booid > 0) {
                new NovelNewUserBonusRequest("detail", false, booid).execute();
            }
        }
    }

    /**
     * Page entry point for the non-fullscreen guide. The guide still appears only when the detail
     * activity is on top.
     */
    @JavascriptInterface
    public void showShelfPositionGuide(){
        showShelfPositionGuide(false);
    }

    @JavascriptInterface
    public boolean isNightMode() {
        return NightModeHelper.isNightMode();
    }

    /**
     * Returns the open flow, or null after endPrevFlow.
     */
    public Flow getCurrentFlow() {
        return mCurrentFlow;
    }

}
