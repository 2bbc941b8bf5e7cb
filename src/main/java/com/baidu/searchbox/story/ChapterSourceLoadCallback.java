/*
 * Receives the chapter-source list for one reader request and reports the outcome to ReaderManager
 * under the requestId it was built with. Network exceptions, null bodies and non-200 empty replies
 * finish the request with status 1. A parsed list is converted to ChapterSourceInfo items and sent
 * with status 0, together with the complex link from the ChangeSourceTask.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.readersdk.ChapterSourceInfo;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.StoryChapterSourceInfo;
import com.baidu.searchbox.story.task.ChangeSourceTask;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class ChapterSourceLoadCallback extends ResponseCallback2.ResponseCallbackAdapter<List<StoryChapterSourceInfo>> {

    /**
     * Supplies the Context for ReaderManager and is passed to the main-text and sub-text builders
     * for each source item.
     */
    public final ChapterLoader owner;

    /**
     * Passed back in every notification so that ReaderManager can match the result to its pending
     * load.
     */
    public final long requestId;

    public final ChangeSourceTask sourceParams;

    public ChapterSourceLoadCallback(ChapterLoader owner, long requestId,
            ChangeSourceTask sourceParams) {
        this.owner = owner;
        this.requestId = requestId;
        this.sourceParams = sourceParams;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers,
            List<StoryChapterSourceInfo> response) {
        handleChapterSources(statusCode, headers, response);
    }

    @Override
    public void handleNetException(int code) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleNetException status -> " + code);
        }
        ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadSourcesFinished(requestId, 1);
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headers) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleNoResponse status -> " + statusCode);
        }
        // A 200 reply without a body sends no notification from this callback; any other status
        // ends the request with status 1.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadSourcesFinished(requestId, 1);
        }
    }

    public void handleChapterSources(int statusCode, List<ParamPair<String>> headers,
            List<StoryChapterSourceInfo> response) {
        if (ChapterLoader.DEBUG) {
            Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse");
        }
        // A null list counts as a failure, but an empty or fully filtered list still reports
        // status 0 with an empty resourceList; for example, three entries where one has an empty
        // source yield two items.
        if (response != null) {
            List<ChapterSourceInfo> resourceList = new ArrayList<ChapterSourceInfo>();
            for (StoryChapterSourceInfo sourceInfo : response) {
                if (sourceInfo != null && !TextUtils.isEmpty(sourceInfo.getSource())) {
                    // The extra JSON carries the source under url, and its cid is always an empty
                    // string here.
                    String extra = NovelUtility.buildJsonObject(new String[]{"url", "cid"}, new String[]{sourceInfo.getSource(), ""});
                    ChapterSourceInfo sourceItem =
                            new ChapterSourceInfo(sourceInfo.getSource(), sourceInfo.getChapterTitle(), extra);
                    // Main text and sub text are set after construction because both builders take
                    // the constructed item as input.
                    sourceItem.setMainText(ChapterLoader.buildMainText(owner, sourceItem));
                    sourceItem.setSubText(ChapterLoader.buildSubText(owner, sourceItem));
                    resourceList.add(sourceItem);
                }
            }
            if (ChapterLoader.DEBUG) {
                Log.d("DataServiceCallbackImpl", "onResourceListLoading: handleResponse success size -> " + resourceList.size());
            }
            ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadSourcesFinished(requestId,
                    0, resourceList, sourceParams.getComplexLink());
        } else {
            ReaderManager.getInstance(ChapterLoader.getContext(owner)).notifyLoadSourcesFinished(requestId, 1);
        }
    }
}
