/*
 * Holds one process-wide list of FeedBaseModel items that other code reads, replaces and clears
 * through a single instance. The nested holder class builds that instance when getInstance first
 * reaches it. setFeedModels keeps the caller's list itself rather than a copy, getFeedModels hands
 * back that same live list, and clearFeedModels empties it in place, so all three act on one
 * shared object. In every method, a non-null result from the static $ic hook replaces the normal
 * result.
 */
package com.baidu.searchbox.feed.data;

import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class FeedRnttsManager {
    public static Interceptable $ic;

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public List<FeedBaseModel> feedModels = new ArrayList<>();

    private static final class SingletonHolder {
        public static Interceptable $ic;
        public static final FeedRnttsManager INSTANCE = new FeedRnttsManager();
        public static FeedRnttsManager getInstance() {
            return INSTANCE;
        }
    }

    public static FeedRnttsManager getInstance(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10144, null);
            if (invokeV != null) {
                return (FeedRnttsManager) invokeV.objValue;
            }
        }
        return SingletonHolder.getInstance();
    }
    public List<FeedBaseModel> getFeedModels(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(10145, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        return this.feedModels;
    }
    public void setFeedModels(List<FeedBaseModel> listData){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10143, this, listData) == null) {
            // A null or empty list is ignored and the previous models stay; debug builds log the
            // rejection.
            if (listData != null && listData.size() > 0) {
                this.feedModels = listData;
            } else if (DEBUG){
                Log.d("FeedRNTTSMgr", "feedModels is invalid");
            }
        }
    }
    public void clearFeedModels(){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(10146, this) == null) {
            // Because the list is cleared rather than replaced, a list earlier passed to
            // setFeedModels is emptied for its caller as well.
            this.feedModels.clear();
        }
    }
}
