/*
 * Routes comic scheme requests by their action string to screens, background tasks or a
 * ComicReaderActionHandler, and returns whether the request was matched. The reader handler is
 * shared state set through setReaderHandler: actions that need it report no match or a 201 status
 * while it is null. Shelf and book-info actions are queued on TaskExecutor and return at once.
 * ComicProgressTask reads the handler through getReaderHandler only when it runs, so a handler
 * cleared in between makes that task do nothing. After a non-verify dispatch, the request's source
 * and URI are reported to SchemeStatistics.
 */
package com.baidu.searchbox.comic.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.ComicHomeActivity;
import com.baidu.searchbox.comic.db.ComicDao;
import com.baidu.searchbox.comic.reader.ReaderUtils;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;
import com.baidu.searchbox.schemedispatch.united.util.SchemeStatistics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComicSchemeHandler extends BaseDispatcher {
    /**
     * Gates the debug log calls in the open, addShelf, removeShelf and getBookInfo paths.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final String TAG = ComicSchemeHandler.class.getSimpleName();

    /**
     * Stays null until setReaderHandler is called, and can be set back to null. Every reader
     * action checks it at dispatch time rather than caching it.
     */
    public ComicReaderActionHandler readerHandler;

    /**
     * This is a static accessor taking the instance, so queued tasks such as ComicProgressTask can
     * read the current handler when they run.
     */
    public static ComicReaderActionHandler getReaderHandler(ComicSchemeHandler schemeHandler) {
        return schemeHandler.readerHandler;
    }

    public void setReaderHandler(ComicReaderActionHandler readerHandler) {
        this.readerHandler = readerHandler;
    }

    @Override
    public boolean invoke(Context ctx, ActivityParams entity, CallbackHandler handler) {
        // The return value tells the dispatcher whether this handler accepted the action. It stays
        // false for unknown actions and for reader actions that arrive with no handler.
        boolean isMatch = false;

        String action = entity.getAction(false);
        entity.getParams();
        // An empty or null action is rejected with status 201 before any verify check. Such a
        // request is neither matched nor reported to statistics.
        if (TextUtils.isEmpty(action)) {
            entity.result = DispatchStatus.buildStatus(201);
        } else {
            // In verify-only mode, any non-empty action counts as matched, even one the switch
            // below does not know, and nothing is executed.
            if (entity.isOnlyVerify()) {
                isMatch = true;
            } else {
                switch (action) {
                    case "open":
                        isMatch = this.openComicHome(ctx, entity, handler);
                        break;
                    case "addshelf":
                        // The match is reported as soon as the task is queued, before it runs. Any
                        // callback to the page comes later from the background task.
                        TaskExecutor.execute(new ComicAddShelfTask(this, ctx, entity, handler), "ComicAddShelf");
                        isMatch = true;
                        break;
                    case "removeshelf":
                        TaskExecutor.execute(new ComicRemoveShelfTask(this, ctx, entity, handler), "ComicRemoveShelf");
                        isMatch = true;
                        break;
                    case "getbookinfo":
                        TaskExecutor.execute(new ComicBookInfoTask(this, ctx, entity, handler), "ComicGetBookInfo");
                        isMatch = true;
                        break;
                    case "progress":
                        // The handler is checked here and again inside ComicProgressTask. It can
                        // be cleared between queueing and running, in which case the task silently
                        // skips the update.
                        if (this.readerHandler != null) {
                            TaskExecutor.execute(new ComicProgressTask(this, ctx, entity, handler), "ComicProgress");
                            isMatch = true;
                        }
                        break;
                    case "initreader":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.initReader(ctx, entity, handler);
                        }
                        break;
                    case "togglemenu":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.toggleMenu(ctx, entity, handler);
                        }
                        break;
                    case "openreader":
                        isMatch = this.openReader(ctx, entity, handler);
                        break;
                    case "closereader":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.closeReader(ctx, entity, handler);
                        }
                        break;
                    case "updatecatalogue":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.updateCatalogue(ctx, entity, handler);
                        }
                        break;
                    case "getchapterindex":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.getChapterIndex(ctx, entity, handler);
                        }
                        break;
                    case "detailrefresh":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.refreshDetail(ctx, entity, handler);
                        }
                        break;
                    // Unlike the plain reader actions, this one always sends a callback. The
                    // status is 0 when the handler succeeds, and 201 when it fails or is absent.
                    case "openrecharge":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.openRecharge(ctx, entity, handler);
                            entity.result = DispatchStatus.callbackStatus(handler, entity, isMatch ? 0 : 201);
                        } else {
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 201);
                            isMatch = false;
                        }
                        break;
                    case "buyresult":
                        if (this.readerHandler != null) {
                            isMatch = this.readerHandler.handleBuyResult(ctx, entity, handler);
                            entity.result = DispatchStatus.callbackStatus(handler, entity, isMatch ? 0 : 201);
                        } else {
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 201);
                            isMatch = false;
                        }
                        break;
                    // Acknowledged as matched without doing any work or sending a callback.
                    case "readerRotation":
                        isMatch = true;
                        break;
                    // Always matched, even without a reader handler. With a handler, the callback
                    // carries {"show":"1"} or {"show":"0"} inside a status-0 result; without one,
                    // it gets status 201.
                    case "showChannelGuide":
                        if (this.readerHandler != null) {
                            boolean show = this.readerHandler.showChannelGuide(ctx, entity, handler);
                            JSONObject json = new JSONObject();
                            try {
                                json.put("show", show ? "1" : "0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            entity.result = DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(json, 0));
                        } else {
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 201);
                        }
                        isMatch = true;
                        break;
                    // Three outcomes, all matched: 0 when the handler cancels, 202 when it
                    // declines, and 201 when there is no handler.
                    case "cancelAutoPay":
                        if (this.readerHandler != null) {
                            if (this.readerHandler.cancelAutoPay(ctx, entity, handler)) {
                                entity.result = DispatchStatus.callbackStatus(handler, entity, 0);
                            } else {
                                entity.result = DispatchStatus.callbackStatus(handler, entity, 202);
                            }
                        } else {
                            entity.result = DispatchStatus.callbackStatus(handler, entity, 201);
                        }
                        isMatch = true;
                        break;
                    default:
                        // Not supported action
                        entity.result = DispatchStatus.buildStatus(302);
                        break;
                }
                // Reached for every action, including rejected ones, once past the verify-only
                // branch.
                if (!entity.isOnlyVerify()) {
                    SchemeStatistics.reportSchemeFrom(entity.getSource(), entity.getUri());
                }
            }
        }

        return isMatch;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String uri) {
        return null;
    }

    /**
     * Copies every request parameter into the extras of an explicit intent for ComicHomeActivity
     * and starts it with mode "0". It then replies with status "0" without checking whether the
     * activity started. A null handler just skips the callback.
     */
    private boolean openComicHome(Context ctx, ActivityParams entity, CallbackHandler handler) {
        Intent intent = new Intent();
        HashMap<String, String> flags = entity.getParams();
        intent.setComponent(new ComponentName(ctx.getApplicationContext(), ComicHomeActivity.class));
        SchemeIntents.putAllExtras(flags, intent);
        SchemeIntents.startWithMode(ctx, "0", intent);
        if (handler != null) {
            handler.handleSchemeDispatchCallback(entity.getParam("callback"),
                    ComicHelper.buildStatusJson("0"));
        }
        if (DEBUG) Log.d(TAG, "Open ComicHomeActivity");
        return true;
    }

    /**
     * Leaves the callback entirely to ReaderUtils.openReader and reports a match unconditionally.
     */
    private boolean openReader(Context ctx, ActivityParams entity, CallbackHandler handler) {
        ReaderUtils.openReader(ctx, entity, handler);
        return true;
    }

    /**
     * Passes the raw "params" value to ComicDao and forwards the returned status string to the
     * page. The callback is sent before the toast. Only the exact string "0" counts as success;
     * any other value, including null, shows the failure toast. The handler is dereferenced
     * without a null check, so callers must pass one.
     */
    public boolean addShelf(Context ctx, ActivityParams entity, CallbackHandler handler) {
        String params = entity.getParam("params");
        String callback = entity.getParam("callback");
        String status = ComicDao.addShelfFromJson(params);
        handler.handleSchemeDispatchCallback(callback, ComicHelper.buildStatusJson(status));
        if (TextUtils.equals(status, "0")) {
            ComicHelper.showToastLong(ctx, R.string.comic_bookshelf_add_success);
        } else {
            ComicHelper.showToastLong(ctx, R.string.comic_bookshelf_add_fail);
        }
        if (DEBUG) Log.d(TAG, "addShelf: params=" + params + ", status=" + status);
        return true;
    }

    /**
     * Works like addShelf against ComicDao.removeShelfFromJson. Status "0" shows the success toast
     * and anything else shows the failure toast, after the callback has been sent.
     */
    public boolean removeShelf(Context ctx, ActivityParams entity, CallbackHandler handler) {
        String params = entity.getParam("params");
        String callback = entity.getParam("callback");
        String status = ComicDao.removeShelfFromJson(params);
        handler.handleSchemeDispatchCallback(callback, ComicHelper.buildStatusJson(status));
        if (!TextUtils.equals(status, "0")) {
            ComicHelper.showToastLong(ctx, R.string.comic_bookshelf_remove_fail);
        } else {
            ComicHelper.showToastLong(ctx, R.string.comic_bookshelf_remove_success);
        }
        if (DEBUG) Log.d(TAG, "removeShelf: params=" + params + ", status=" + status);
        return true;
    }

    /**
     * Replies with the stored chapter JSON plus "status":"0". An empty lookup gives
     * {"params":"","status":"0"} instead.
     */
    public boolean getBookInfo(Context ctx, ActivityParams entity, CallbackHandler handler) {
        String params = entity.getParam("params");
        String callback = entity.getParam("callback");
        JSONObject json = null;

        try {
            String chapter = ComicDao.getFavorChapterJson(params);
            if (TextUtils.isEmpty(chapter)) {
                json = new JSONObject();
                json.put("params", "");
            } else {
                // A non-empty chapter string that is not valid JSON throws here, so json stays
                // null. The callback then sends status "1", as decided on the
                // handleSchemeDispatchCallback line below.
                json = new JSONObject(chapter);
            }
            json.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.handleSchemeDispatchCallback(callback, json == null ? ComicHelper.buildStatusJson("1") : json.toString());
        if (DEBUG) Log.d(TAG, "getBookInfo: params=" + params + ", status=" + json);
        return true;
    }
}
