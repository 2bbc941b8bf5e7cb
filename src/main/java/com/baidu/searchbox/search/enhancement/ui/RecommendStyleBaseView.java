/*
 * Base class for the recommendation-word views: it holds the rows and guide data passed to
 * bindData and turns a clicked entry into a search. Subclasses render mRows, call searchRecommend
 * with a one-based index, and override the empty updateUIForNight hook.
 */
package com.baidu.searchbox.search.enhancement.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.enhancement.RecommendWordInfo;
import com.baidu.searchbox.search.enhancement.recommend.RecommendGuideView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendStyleBaseView extends LinearLayout {
    public List<List<String>> mRows;
    public RecommendWordInfo mRecommendWord;
    public String mQuery;
    public RecommendGuideView mRecommendData;
    
    public RecommendStyleBaseView(Context context) {
        super(context);

    }

    public RecommendStyleBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    public RecommendStyleBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * recommendData must be non-null. mRecommendWord may still come back null, which subclasses
     * check before showing anything.
     */
    public void bindData(List<List<String>> rows, RecommendGuideView recommendData) {
        mRows = rows;
        mRecommendData = recommendData;
        mRecommendWord = mRecommendData.getRecommendWord();
    }

    //统计的时候需要知道点击了第几个
    public void searchRecommend(String data, int index) {
        // Null or empty data is ignored. Otherwise the guide's close action is set to 1 before the
        // search starts.
        if(!TextUtils.isEmpty(data)) {
            mRecommendData.setCloseAction(1);
            HashMap<String, String> extParam = new HashMap<String, String>();
            // For example, index 2 gives sa=kpr_2.
            extParam.put("sa", "kpr_" + index);
            String suggestion;
            try {
                JSONObject jo = new JSONObject(data);
                mQuery = jo.optString("sug");
                //处理下行统计
                if(!jo.isNull("from")) {
                    // A "from" value is sent twice: as "from" and wrapped as {"ofrom": value} in
                    // the "pu" parameter.
                    String tabFrom = jo.optString("from");
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("ofrom", tabFrom);
                        extParam.put("pu", extra.toString());
                        extParam.put("from", tabFrom);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A non-null "search_sug" is searched in preference to the displayed "sug" text.
                if (jo.isNull("search_sug")) {
                    suggestion = jo.optString("sug");
                } else {
                    suggestion = jo.optString("search_sug");
                }
            } catch (JSONException e) {
                // Data that is not JSON is searched as the raw string, and mQuery keeps its
                // earlier value.
                suggestion = data;
                e.printStackTrace();
            }
            HashMap<String, String> extraHeader = new HashMap<String, String>();
            // mRecommendWord must be non-null here, because its URL is sent as the referer header.
            extraHeader.put("referer", mRecommendWord.getUrl());
            SearchManager.startSearch(getContext(), suggestion, "qwbox_kf_auto", true, extParam, extraHeader);
            // The event records the text that was actually searched, not the displayed one.
            StatisticsHelper.onEvent(getContext(), "016905", suggestion);
        }
    }
    
    public void updateUIForNight(boolean isNightMode) {
        
    }
}
