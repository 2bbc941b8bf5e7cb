/*
 * Builds an arrow popup with one confirm button, a title and an optional search-more link, and no
 * tag choices. Button and title texts are read in the constructor, only when the context is an
 * Activity. createContentLayout inflates the layout, wires the confirm listener and colours, and
 * adds the search-more link only if setSearchMoreText was called beforehand. When the arrow flips,
 * the body background is swapped for the matching arrow-up or arrow-down drawable. Any tags passed
 * in are ignored, apart from a debug log.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedbackTagModel;

import java.util.List;

public class UntaggedFeedbackPopupView extends ArrowPopup {
    public String searchMoreText;
    public String confirmText;
    public String titleText;
    public View body;

    public View.OnClickListener confirmListener = new FeedbackConfirmClickListener(this);

    public UntaggedFeedbackPopupView(Context context) {
        super(context);
        context = contextRef.get();
        // For any other context both texts stay null, and null is later set on the button and
        // title.
        if (context != null && context instanceof Activity) {
            confirmText = context.getResources().getString(FeedResources.FeedResourceIds.feed_news_feedback_btn_without_multiple_choice);
            titleText = context.getResources().getString(FeedResources.FeedResourceIds.feed_news_feedback_title_without_multiple_choice);
        }
    }

    @Override
    public LinearLayout createContentLayout(LayoutInflater inflater) {
        View view = inflater.inflate(FeedResources.LayoutRes.feed_unlike_pop_only_button, null);
        if (view != null && view instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) view;

            body = ll.findViewById(FeedResources.IdRes.body);
            // This is the starting background, which onArrowDirectionChanged replaces once the
            // arrow direction is known.
            body.setBackground(view.getResources().getDrawable(FeedResources.DrawableIds.feed_news_feedback_body_bg));
            Button okBtn = (Button) ll.findViewById(FeedResources.IdRes.btn_ok);
            if (okBtn != null) {
                okBtn.setOnClickListener(confirmListener);
                okBtn.setTextColor(okBtn.getResources().getColorStateList(FeedResources.ColorIds.feed_unlike_btn_text_color));
                okBtn.setBackground(okBtn.getResources().getDrawable(FeedResources.DrawableIds.feed_news_feedback_ok_btn_bg));
            }

            // Button extends TextView, so this check is false only when no button was found.
            if(okBtn instanceof TextView){
                ((TextView)okBtn).setText(confirmText);
            }
            TextView titleView = (TextView) ll.findViewById(FeedResources.IdRes.title);
            if(titleView != null){
                titleView.setText(titleText);
                titleView.setTextColor(view.getResources().getColor(FeedResources.ColorIds.feed_feedback_title_text_color));
            }

            // Runs after body is assigned, because the search-more view is looked up inside body.
            bindSearchMore();

            return ll;
        } else {
            if (DEBUG) {
                Log.e(TAG, "inflater ContentView error");
            }
        }
        // Returned when the inflated root is not a LinearLayout.
        return null;
    }

    private void bindSearchMore() {
        // An empty or null text leaves the link in its layout-defined visibility.
        if (!TextUtils.isEmpty(searchMoreText)) {
            if(body != null) {
                TextView searchMore = (TextView) body.findViewById(FeedResources.IdRes.news_feedback_search_more);
                searchMore.setText(searchMoreText);
                searchMore.setVisibility(View.VISIBLE);
                searchMore.setOnClickListener(new FeedbackSearchMoreClickListener(this));
            }
        }
    }


    @Override
    protected void onArrowDirectionChanged(boolean up) {
        super.onArrowDirectionChanged(up);
        if (body != null) {
            // The arrow-up variant is chosen when up is true and the arrow-down variant otherwise,
            // loaded through the application context.
            int drawable = up ? FeedResources.DrawableIds.feed_news_feedback_body_bg_arrow_up : FeedResources.DrawableIds.feed_news_feedback_body_bg_arrow_down;
            Drawable bodyBgDrawable = FeedState.getAppContext().getResources().getDrawable(drawable);
            body.setBackground(bodyBgDrawable);
        }
    }
    @Override
    public void setTags(List<FeedbackTagModel> models){
        if(DEBUG){
           Log.d(TAG,"SimpleFeedbackPopupView:setTags");
        }
    }

    @Override
    public void setSearchMoreText(String searchString){
        // Only stored here; it takes effect only if this is called before createContentLayout runs
        // bindSearchMore.
        this.searchMoreText = searchString;
    }

}
