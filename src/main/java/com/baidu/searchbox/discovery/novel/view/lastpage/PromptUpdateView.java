/*
 * Fills a last-page prompt panel that sits inside a given view group. initViews looks up the child
 * views by id, loads the animation once and sets text colors and backgrounds. bind then copies the
 * title, subtitle, status and count from a LastPageBundle into those views and attaches click
 * listeners. mParent keeps the group whose context loads the animation and shows toasts. bind uses
 * the view fields without null checks, so it assumes initViews has already run.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;

public class PromptUpdateView extends LastPageView {

    public TextView updateNumView;

    public int showCount = 0;
    public Animation animation;
    public BdBaseImageView faceImage;

    public BdBaseImageView addOneImage;

    public View updateContainer;

    public TextView updateButton;
    public TextView writeCommentButton;

    public TextView mTitleTextView;

    public TextView subTitleView;
    @Override
    public void initViews(ViewGroup viewGroup) {
        // A null group, or one with no context, leaves mInited false and every view field unset,
        // so later calls cannot count on the views.
        if (viewGroup == null || viewGroup.getContext() == null) {
            mInited = false;
            return;
        }

        // mParent must be set before initAnimation, which loads the animation from its context.
        mParent = viewGroup;

        updateNumView = (TextView)viewGroup.findViewById(R.id.prompt_update_num);
        addOneImage = (BdBaseImageView)viewGroup.findViewById(R.id.prompt_update_add_one);
        faceImage = (BdBaseImageView)viewGroup.findViewById(R.id.novel_prompt_update_face);
        updateButton = (TextView)viewGroup.findViewById(R.id.last_page_prompt_update_button);
        updateContainer = viewGroup.findViewById(R.id.prompt_update_container);

        writeCommentButton = (TextView)viewGroup.findViewById(R.id.write_comment_button);
        subTitleView = (TextView) viewGroup.findViewById(R.id.title_sub);
        mTitleTextView = (TextView) viewGroup.findViewById(R.id.title);

        // initAnimation loads only while animation is null, so later initViews calls reuse the
        // first animation and its listener.
        initAnimation();
        mInited = true;

        // Colors and backgrounds are applied in code here, and they are applied again on every
        // initViews call.
        Resources res = viewGroup.getContext().getResources();

        updateNumView.setTextColor(res.getColor(R.color.novel_color_999999));
        updateButton.setTextColor(res.getColor(R.color.novel_color_333333_title));
        updateButton.setBackground(res.getDrawable(R.drawable.novel_prompt_update_bg));
        writeCommentButton.setTextColor(res.getColor(R.color.novel_color_917b5f));
        writeCommentButton.setBackground(res.getDrawable(R.drawable.novel_write_comment_button_selector));
        subTitleView.setTextColor(res.getColor(R.color.novel_color_917b5f));
        mTitleTextView.setTextColor(res.getColor(R.color.novel_color_333333_title));
    }


    private void initAnimation(){
        if(animation == null){
            animation = AnimationUtils.loadAnimation(mParent.getContext(),R.anim.novel_lastpage_prompt_update_anim);
            // The listener is given this view, so it can reach the view's fields and methods while
            // the animation runs.
            animation.setAnimationListener(new PromptAnimationListener(this));
        }

    }

    @Override
    public void bind(LastPageItem data) {
        if (!isDataReady(data)) {
            return;
        }
        // Only a LastPageBundle is bound. Other data is ignored.
        if (data instanceof LastPageBundle){
            LastPageBundle bundle = (LastPageBundle)data;
            PromptUpdateData promptData = bundle.getPromptData();
            CommentListData commentListData = bundle.getCommentData();
            mTitleTextView.setText(promptData.getTitle());
            // TextUtils.isEmpty counts both null and "" as empty, so either one hides the
            // subtitle. GONE also takes away its layout space.
            if (TextUtils.isEmpty(promptData.getSubTitle())){
                subTitleView.setVisibility(View.GONE);
            } else{
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(promptData.getSubTitle());
            }
            // Status "1" shows the update container and count and hides the write button. Status
            // "2" hides the container and shows the write button. Any other status leaves
            // visibility as it was.
            if (TextUtils.equals(promptData.getStatus(),"1")){
                updateContainer.setVisibility(View.VISIBLE);
                writeCommentButton.setVisibility(View.GONE);
                // Only status "1" sets the count, so under status "2" the number view keeps
                // whatever text it had before.
                updateNumView.setText(promptData.getNum());
            } else if (TextUtils.equals(promptData.getStatus(), "2")){
                updateContainer.setVisibility(View.GONE);
                writeCommentButton.setVisibility(View.VISIBLE);
            }
            // Both listeners are replaced on every bind whatever the status is, so the
            // write-comment listener always holds the comment data of the latest bundle.
            writeCommentButton.setOnClickListener(new PromptWriteCommentClickListener(this, commentListData));
            updateButton.setOnClickListener(new PromptClickListener(this));
        }
    }

    /**
     * Uses mParent's context, so it works only after initViews has set mParent. resId is a
     * resource id passed straight to ToastBuilder.makeText.
     */
    void showToast(int resId){
        ToastBuilder.makeText(mParent.getContext(), resId).showToast();
    }

}
