/*
 * Fetches novel search suggestions for typed text on a background thread and keeps them in a
 * shared list. setQuery passes the text to loadSuggestions, which empties the list for blank input
 * or no network, and otherwise starts a SuggestionQueryThread that POSTs the query to the
 * configured suggestion URL. Starting a worker interrupts the previous one, so only the newest
 * counts as current. The worker fills the list while holding this controller's monitor, and
 * getSuggestions copies it under the same monitor. Every query path ends by calling the inherited
 * start(), and a worker that is still current also calls stop().
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.search.AbstractSuggestController;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelSuggestionSearchable extends AbstractSuggestController {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Newest worker. It is replaced in setListener and compared under the monitor in
     * isCurrentQueryThread, so a superseded worker finishing late does not call stop().
     */
    public SuggestionQueryThread currentThread;
    /**
     * Written by workers under this object's monitor and read by getSuggestions under the same
     * lock, while the clear paths on the calling thread take no lock.
     */
    public ArrayList<SuggestionItem> suggestions = new ArrayList();

    /**
     * Runs one suggestion request. query holds the URL, mQuery the user's text for parsing, and
     * params the form body.
     */
    private class SuggestionQueryThread extends Thread {
        public CharSequence query;
        public String mQuery;
        public List<ParamPair<?>> params;

        public SuggestionQueryThread(CharSequence query, List<ParamPair<?>> params, String query2) {
            setName("WebSearchable-QueryWorker");
            this.query = query;
            this.params = params;
            this.mQuery = query2;
        }

        /**
         * An empty or null parameter list yields a null entity, so the POST is sent with no body.
         * An encoding failure also returns null rather than aborting the request.
         */
        protected HttpEntity buildEntity(List<ParamPair<?>> params) {
            if (params == null || params.isEmpty()) {
                return null;
            }
            try {
                return new UrlEncodedFormEntity(params, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                if (NovelSuggestionSearchable.DEBUG) {
                    e.printStackTrace();
                }
                return null;
            }
        }

        @Override
        public void run() {
            DataflowHttpClient httpClient = new DataflowHttpClient(NovelSuggestionSearchable.contextOf(NovelSuggestionSearchable.this));
            try {
                // The suggestion URL is first passed through UrlProcessor for this context before
                // the request is built.
                HttpPost post = new HttpPost(UrlProcessor.getInstance(NovelSuggestionSearchable.contextOfSearchable(NovelSuggestionSearchable.this)).processUrl(this.query.toString()));
                post.setEntity(buildEntity(this.params));
                HttpResponse response = httpClient.executeSafely(post);
                // Unless this worker has been interrupted, old results are cleared once any response
                // arrives, so a non-200 status leaves the list empty. An interrupted worker skips
                // both this clear and parsing.
                synchronized (NovelSuggestionSearchable.this) {
                    if (!isInterrupted()) {
                        NovelSuggestionSearchable.this.suggestions.clear();
                    }
                }
                // Parsing is skipped unless the status is exactly 200. The check is repeated under
                // the lock so an interrupt that arrives after the clear still stops parsing.
                if (response.getStatusLine().getStatusCode() == 200) {
                    synchronized (NovelSuggestionSearchable.this) {
                        if (!isInterrupted()) {
                            NovelSuggestionSearchable.this.parseResponse(response.getEntity().getContent(), this.mQuery);
                        }
                    }
                } else if (NovelSuggestionSearchable.DEBUG) {
                    Log.d("NovelSugSearchable", "request failed  " + String.valueOf(response.getStatusLine()));
                }
            } catch (Exception e) {
                // This clear does not check for interruption, so a failing superseded worker can
                // empty results owned by a newer one.
                NovelSuggestionSearchable.this.suggestions.clear();
                e.printStackTrace();
                if (NovelSuggestionSearchable.DEBUG) {
                    Log.w("NovelSugSearchable", e);
                }
            } finally {
                // Runs on success, failure and interruption alike, and closes the client after the
                // start/stop calls.
                NovelSuggestionSearchable.this.start();
                if (NovelSuggestionSearchable.this.isCurrentQueryThread(this)) {
                    NovelSuggestionSearchable.this.stop();
                }
                httpClient.close();
            }
        }
    }

    /**
     * Gives the inner worker access to the outer instance's mContext; contextOfSearchable returns
     * the same field.
     */
    public static Context contextOf(NovelSuggestionSearchable it) {
        return it.mContext;
    }

    public static Context contextOfSearchable(NovelSuggestionSearchable it) {
        return it.mContext;
    }

    public static String getSuggestUrl() {
        return AppConfig.getNovelSuggestUrl();
    }

    public NovelSuggestionSearchable(Context context) {
        super(context);
    }

    @Override
    public void setQuery(String query) {
        super.setQuery(query);
        loadSuggestions(query);
    }

    /**
     * Returns a new list with a snapshot of the suggestions, or null when there are none, so
     * callers must handle null instead of an empty list.
     */
    public List<SuggestionItem> getSuggestions() {
        List<SuggestionItem> asList = null;
        synchronized (this) {
            if (!(this.suggestions == null || this.suggestions.size() == 0)) {
                List<SuggestionItem> list = new ArrayList();
                list.addAll(this.suggestions);
                asList = list;
            }
        }
        return asList;
    }

    private void loadSuggestions(String query) {
        // Whitespace-only text such as "   " and null or "" all clear the list without a network
        // request.
        if (isAllSpace(query) || TextUtils.isEmpty(query)) {
            this.suggestions.clear();
            start();
        } else if (Utility.isNetworkConnected(this.mContext)) {
            try {
                // The worker is registered through setListener before it starts, so it is already
                // current by the time its finally block checks.
                SuggestionQueryThread thread = new SuggestionQueryThread(getSuggestUrl(), buildRequestParams(query), query);
                setListener(thread);
                thread.start();
            } catch (Exception e) {
                this.suggestions.clear();
                start();
                if (DEBUG) {
                    Log.d("NovelSugSearchable", "query failed.");
                }
            }
        } else {
            if (DEBUG) {
                Log.e("NovelSugSearchable", "Not connected to network.");
            }
            this.suggestions.clear();
            start();
        }
    }

    /**
     * Wraps the query in JSON under "word" and sends it as the single form field "data". For
     * example, "abc" becomes data={"word":"abc"}, URL-encoded by the form entity.
     */
    protected List<ParamPair<?>> buildRequestParams(String query) {
        JSONObject data = new JSONObject();
        try {
            data.put("word", query);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<ParamPair<?>> params = new ArrayList(1);
        params.add(new ParamPair("data", data.toString()));
        return params;
    }

    /**
     * Returns false for null or "" and true only when every character is whitespace.
     */
    private boolean isAllSpace(String query) {
        boolean allSpace = false;
        if (!TextUtils.isEmpty(query)) {
            int length = query.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(query.charAt(i))) {
                    return allSpace;
                }
            }
            allSpace = true;
        }
        return allSpace;
    }

    /**
     * Interrupting only sets a flag that the old worker checks before touching the list. A request
     * that is already in progress still completes.
     */
    public void setListener(SuggestionQueryThread thread) {
        if (this.currentThread != null) {
            this.currentThread.interrupt();
        }
        this.currentThread = thread;
    }

    public boolean isCurrentQueryThread(SuggestionQueryThread thread) {
        boolean z;
        synchronized (this) {
            z = this.currentThread == thread;
        }
        return z;
    }

    /**
     * An empty body leaves the current list unchanged. Otherwise the list is cleared, and items
     * are added only when errno is the string "0".
     */
    protected void parseResponse(InputStream responseStream, String query) {
        String jsonStr = Utility.getStringFromInput(responseStream);
        if (!TextUtils.isEmpty(jsonStr)) {
            this.suggestions.clear();
            if (DEBUG) {
                Log.d("NovelSugSearchable", "parseSuggestion, jsonStr: " + jsonStr);
            }
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (TextUtils.equals(json.getString("errno"), "0")) {
                    // Both arrays are read before anything is added. If either path is missing, an
                    // exception leaves the list empty.
                    JSONArray recommends = json.getJSONObject("data").getJSONObject("novel").getJSONObject("sug").getJSONObject("dataset").getJSONArray("recommend");
                    JSONArray recents = json.getJSONObject("data").getJSONObject("novel").getJSONObject("sug").getJSONObject("dataset").getJSONArray("list");
                    // The whole recommend array becomes a single JsonSuggestionItem at the head of
                    // the list, not one item per entry.
                    if (recommends.length() > 0) {
                        SuggestionItem recommend = new JsonSuggestionItem(recommends);
                        recommend.setSource("web");
                        this.suggestions.add(recommend);
                    }
                    // A list that holds only the query itself is dropped. With query "abc",
                    // ["abc"] adds nothing, while ["abc","abcd"] adds both entries as non-history
                    // web items.
                    if (recents.length() != 1 || !TextUtils.equals(query, recents.getString(0))) {
                        int i = 0;
                        while (i < recents.length()) {
                            SuggestionItem item = new SuggestionItem();
                            item.setTitle(recents.getString(i));
                            item.setSource("web");
                            item.setHistory(false);
                            this.suggestions.add(item);
                            i++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls start(), then interrupts and forgets the current worker, so when it finishes it no
     * longer matches and skips stop().
     */
    public void release() {
        start();
        if (this.currentThread != null) {
            this.currentThread.interrupt();
            this.currentThread = null;
        }
    }

    /**
     * Empties the list on the caller's thread without taking the monitor.
     */
    public void clear() {
        this.suggestions.clear();
    }
}
