/*
 * Shows the non-content states of a comment area inside one inflated layout by switching
 * visibilities: a loading shimmer, a plain empty hint, an empty state listing favourite tags, and
 * a load error. Taps on the empty, tag, retry and reply views go to small listener classes that
 * get this view, and static accessors expose its listener, event logging and loading view outside
 * the class. Each logged statistic carries the module, source, page, topic and nid set through
 * bind and setCommentInfo, so call those before showing states. setFavTagFlag and setFavTagModel
 * decide which empty layout updateContentState shows.
 */
package com.baidu.searchbox.sociality.bdcomment.bdcommentview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.bdcomment.CommentStatistics;
import com.baidu.searchbox.sociality.bdcomment.data.CommentContent;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

public class CommentStatusView extends FrameLayout {
    public static Interceptable $ic;
    public LinearLayout commentListLayout;
    public CommentStatusListener actionListener;
    public View errorView;
    /**
     * Chooses, in updateContentState, between the tag-based empty layout (true) and the plain
     * empty layout (false).
     */
    public boolean hasFavTag;
    public ImageView emptyImage;
    public TextView emptyText;
    public LinearLayout emptyTagLayout;
    public LinearLayout emptyTagInfoLayout;
    public ImageView emptyTagIcon;
    public TextView emptyTagText;
    public TextView replyButton;
    public CommentEmptyTagView emptyTagView;
    public BdShimmerView mLoadingView;
    public String mTopicId;
    /**
     * Created the first time it is needed and refilled under this view's lock. The same list
     * object is handed to the tag view.
     */
    public List<CommentContent> favTagModels;
    public String pageFrom;
    public String mSource;
    public LinearLayout emptyLayout;
    public String mNid;
    /**
     * Default module name for statistics until setCommentInfo replaces it.
     */
    public String moduleName = "comment_module";

    public interface CommentStatusListener {
        void onStatusAction(int action, Object data);
    }

    /**
     * These static accessors let helper classes reach private behaviour through a view reference.
     */
    public static CommentStatusListener getActionListener(CommentStatusView view) {
        return view.actionListener;
    }

    public static void logEvent(CommentStatusView view, String eventName, String eventValue) {
        view.reportEvent(eventName, eventValue);
    }

    public static BdShimmerView getLoadingView(CommentStatusView view) {
        return view.mLoadingView;
    }

    public CommentStatusView(Context context) {
        this(context, null);
    }

    public CommentStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so every child view exists before any setter or state
        // method runs.
        initView(context);
    }

    public void bind(CommentStatusListener actionListener, String topicId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(46531, this, actionListener, topicId) == null) {
            this.actionListener = actionListener;
            this.mTopicId = topicId;
        }
    }

    public void setCommentInfo(String moduleName, String pageCate, String page, String nid) {
        Interceptable interceptable = $ic;
        // The parameter order differs from the field names: pageCate is stored as mSource and page
        // as pageFrom, and reportEvent passes both to the statistics call.
        if (interceptable == null || interceptable.invokeCommon(46551, this, new Object[]{moduleName, pageCate, page, nid, null}) == null) {
            this.mSource = pageCate;
            this.pageFrom = page;
            this.mNid = nid;
            this.moduleName = moduleName;
        }
    }

    private void initView(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46538, this, context) == null) {
            // A clickable root consumes touches, so taps on this view don't reach views behind it.
            setClickable(true);
            LayoutInflater.from(context).inflate(R.layout.common_commentlist_other_layout, this, true);
            this.commentListLayout = (LinearLayout) findViewById(R.id.ll_commentlistitem_other);
            this.commentListLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_detail_main_bg_color));
            this.emptyLayout = (LinearLayout) findViewById(R.id.chapter_empty);
            this.emptyLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_detail_main_bg_color));
            this.emptyImage = (ImageView) this.emptyLayout.findViewById(R.id.chapter_empty_img);
            this.emptyImage.setBackground(getResources().getDrawable(R.drawable.comment_list_nocomment_icon));
            this.emptyText = (TextView) this.emptyLayout.findViewById(R.id.chapter_empty_text);
            this.emptyText.setTextColor(getResources().getColor(R.color.bdcomment_chapter_empty_text_color));
            this.emptyTagLayout = (LinearLayout) findViewById(R.id.chapter_tag_empty);
            this.emptyTagLayout.setBackgroundColor(getResources().getColor(R.color.white));
            this.emptyTagInfoLayout = (LinearLayout) this.emptyTagLayout.findViewById(R.id.comment_empty_tag_info_view);
            this.emptyTagInfoLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_empty_tag_info_view_bg_color));
            this.emptyTagIcon = (ImageView) this.emptyTagLayout.findViewById(R.id.comment_empty_icon);
            this.emptyTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.comment_list_nocomment_icon));
            // Only the tag info area, not the whole tag layout, gets the icon click listener.
            this.emptyTagInfoLayout.setOnClickListener(new CommentStatusIconClickListener(this));
            this.emptyTagText = (TextView) this.emptyTagLayout.findViewById(R.id.comment_empty_tag_text);
            this.emptyTagText.setBackgroundColor(getResources().getColor(R.color.bdcomment_tag_info_view_bg_color));
            this.emptyTagText.setTextColor(getResources().getColor(R.color.bdcomment_empty_tag_text_color));
            this.emptyTagView = (CommentEmptyTagView) this.emptyTagLayout.findViewById(R.id.comment_empty_tag_view);
            this.emptyTagView.setBackgroundColor(getResources().getColor(R.color.bdcomment_empty_tag_info_view_bg_color));
            // The tag view reports tag taps through a callback object, not a standard click
            // listener.
            this.emptyTagView.setClickCallback(new CommentStatusTagClickListener(this));
            this.replyButton = (TextView) findViewById(R.id.chapter_empty_reply_btn);
            this.replyButton.setBackground(getResources().getDrawable(R.drawable.title_button_selector));
            this.replyButton.setTextColor(getResources().getColor(R.color.bdcomment_chapter_empty_reply_btn_text_color));
            this.errorView = findViewById(R.id.chapter_error);
            // The error view is clickable, so taps anywhere on it outside the reload button are
            // consumed.
            this.errorView.setClickable(true);
            ((TextView) this.errorView.findViewById(R.id.empty_btn_reload)).setOnClickListener(new CommentStatusRetryClickListener(this));
            this.replyButton.setOnClickListener(new CommentStatusWriteClickListener(this));
            // A tap anywhere on the plain empty layout goes to the login listener. The reply
            // button inside the layout has its own write listener.
            this.emptyLayout.setOnClickListener(new CommentStatusLoginClickListener(this));
            // The shimmer is created in code with type 1 and added centred (gravity 17 is
            // Gravity.CENTER) to the list layout. It is never part of the inflated XML.
            this.mLoadingView = new BdShimmerView(context);
            this.mLoadingView.setType(1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = 17;
            this.commentListLayout.addView(this.mLoadingView, layoutParams);
        }
    }

    public void setFavTagFlag(boolean hasFavTag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(46544, this, hasFavTag) == null) {
            this.hasFavTag = hasFavTag;
        }
    }

    public void setFavTagModel(List<CommentContent> favTagModels) {
        Interceptable interceptable = $ic;
        // A null argument is ignored and keeps the previous tags. Otherwise the list is cleared
        // and refilled with the given elements, so passing an empty list removes every tag.
        if ((interceptable == null || interceptable.invokeL(46545, this, favTagModels) == null) && favTagModels != null) {
            synchronized (this) {
                if (this.favTagModels == null) {
                    this.favTagModels = new ArrayList<>();
                }
                this.favTagModels.clear();
                this.favTagModels.addAll(favTagModels);
            }
        }
    }

    /**
     * Only the tag view reacts to orientation; the other layouts are left as they are.
     */
    public void setOrientation(int orientation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(46548, this, orientation) == null) {
            if (this.emptyTagView != null) {
                this.emptyTagView.onOrientationChanged(orientation);
            }
        }
    }

    public void updateContentState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46535, this) == null) {
            // Both branches keep the list layout visible and hide the error view; the flag decides
            // which empty layout shows. The no-tag branch logs a show event every time it runs,
            // including when updateTheme calls it again.
            if (this.hasFavTag) {
                this.commentListLayout.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
                this.emptyTagLayout.setVisibility(View.VISIBLE);
                // Passes the shared list itself, which a later setFavTagModel call clears and
                // refills in place.
                this.emptyTagView.setTagModels(this.favTagModels);
            } else {
                reportEvent("icon_without_comment_show", "");
                this.emptyTagLayout.setVisibility(View.GONE);
                this.commentListLayout.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
            this.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the error view inside the list layout and hides both empty layouts.
     */
    public void showError() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46533, this) == null) {
            this.commentListLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.emptyTagLayout.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46550, this) == null) {
            this.commentListLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.emptyTagLayout.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);
            // Layouts switch at once, but the shimmer start is posted to the loading view's queue
            // instead of running inside this call.
            if (this.mLoadingView != null) {
                this.mLoadingView.post(new CommentStatusShowRunnable(this));
            }
        }
    }

    public void hideLoading() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46541, this) == null) {
            if (this.mLoadingView != null) {
                // A zero delay still defers the hide to the view's message queue instead of
                // running it immediately.
                this.mLoadingView.postDelayed(new CommentStatusHideRunnable(this), 0L);
            }
        }
    }

    public void setEmptyHint(String emptyHint) {
        Interceptable interceptable = $ic;
        // Null or empty hints are ignored, so the layout's default text stays. A valid hint is set
        // on both empty layouts so they match.
        if ((interceptable == null || interceptable.invokeL(46543, this, emptyHint) == null) && !TextUtils.isEmpty(emptyHint)) {
            this.emptyText.setText(emptyHint);
            this.emptyTagText.setText(emptyHint);
        }
    }

    private void reportEvent(String eName, String eValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(46537, this, eName, eValue) == null) {
            // Every event carries the module, source, topic, page and nid held at the moment it is
            // logged, so values set after an event do not change it.
            CommentStatistics.logCommentValueEvent(this.moduleName, this.mSource, eName, eValue, this.mTopicId, this.pageFrom, this.mNid);
        }
    }

    public void updateTheme() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46536, this) == null) {
            // Reapplies the same colours and drawables as initView so a theme change takes effect;
            // keep the two lists in step when adding styled views.
            this.commentListLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_detail_main_bg_color));
            this.emptyLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_detail_main_bg_color));
            this.emptyImage.setBackground(getResources().getDrawable(R.drawable.comment_list_nocomment_icon));
            this.emptyText.setTextColor(getResources().getColor(R.color.bdcomment_chapter_empty_text_color));
            this.emptyTagLayout.setBackgroundColor(getResources().getColor(R.color.white));
            this.emptyTagInfoLayout.setBackgroundColor(getResources().getColor(R.color.bdcomment_empty_tag_info_view_bg_color));
            this.emptyTagIcon.setImageDrawable(getResources().getDrawable(R.drawable.comment_list_nocomment_icon));
            this.emptyTagText.setBackgroundColor(getResources().getColor(R.color.bdcomment_tag_info_view_bg_color));
            this.emptyTagText.setTextColor(getResources().getColor(R.color.bdcomment_empty_tag_text_color));
            this.emptyTagView.setBackgroundColor(getResources().getColor(R.color.bdcomment_empty_tag_info_view_bg_color));
            this.replyButton.setBackground(getResources().getDrawable(R.drawable.title_button_selector));
            this.replyButton.setTextColor(getResources().getColor(R.color.bdcomment_chapter_empty_reply_btn_text_color));
            // Visibility 0 is View.VISIBLE. The state is refreshed only while an empty layout is
            // showing, so a loading or error screen is not switched to an empty state.
            if (this.emptyLayout.getVisibility() == 0 || this.emptyTagLayout.getVisibility() == 0) {
                updateContentState();
            }
        }
    }
}
