/*
 * A dislike popup for feed items that have no dislike tags to choose from. It builds an
 * UntaggedFeedbackPopupView from the stored context and passes the source label through to that
 * view. When reporting a dislike, it sends a network report with empty tag lists in addition to
 * the base class's handling. Each method defers to the static Interceptable $ic when it is set and
 * returns a non-null result.
 */
package com.baidu.searchbox.feed.widget.feedback;

import android.content.Context;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedbackTagModel;
import com.baidu.searchbox.feed.widget.feedback2.UntaggedFeedbackPopupView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class UntaggedDislikePopup extends BasePopup {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = (FeedState.GLOBAL_DEBUG & true);
    public static final String TAG = UntaggedDislikePopup.class.getSimpleName();

    public UntaggedDislikePopup(Context context, FeedBaseModel feedBaseModel, PopupHolder.PopupActionListener popupActionListener) {
        super(context, feedBaseModel, popupActionListener);
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.BasePopup
    public BasePopup.PopupView createPopupView() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(15871, this)) != null) {
            return (BasePopup.PopupView) invokeV.objValue;
        }
        Context context = this.contextRef.get();
        // If the context is no longer available, debug builds fail fast with an exception while
        // other builds return null, so the caller gets no view.
        if (context != null) {
            return new UntaggedFeedbackPopupView(context);
        }
        if (DEBUG) {
            throw new RuntimeException("Context is recycled or not set instance");
        }
        return null;
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.BasePopup
    protected void reportDislike() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15872, this) == null) {
            super.reportDislike();
            // The extra report goes out only while the network is connected; otherwise only the
            // base class's handling runs.
            if (NetworkUtils.isNetworkConnected(this.contextRef.get())) {
                FeedDataReportUtils.reportActionWithOtherTags(this.feedItem, "dislike", -1, new ArrayList<FeedbackTagModel>(), new ArrayList<FeedbackTagModel>());
            }
        }
    }

    @Override // com.baidu.searchbox.feed.widget.feedback.BasePopup
    public void setSource(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15873, this, str) == null) {
            // Before the view has been created the source is dropped, not stored for later.
            if (this.popupView != null) {
                this.popupView.setSource(str);
            }
        }
    }
}
