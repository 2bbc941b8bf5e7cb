package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.baidu.searchbox.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page the reader shows after a book's last chapter: the update prompt, the recommended books
 * and the comments, read from the book's last-page JSON. A tap on the left zone slides it away.
 */
public class LastPageContentView extends FrameLayout {
    private final PromptUpdateView mPromptView = new PromptUpdateView();
    private final LastPageRecommendView mRecommendView = new LastPageRecommendView();
    private final CommentListView mCommentView = new CommentListView();
    private boolean mValid;

    public LastPageContentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.novel_lastpage_content, this, true);
        findViewById(R.id.left_zone).setOnClickListener(new LastPageContentClickListener(this));
        mPromptView.initViews((ViewGroup) findViewById(R.id.novel_lastpage_prompt));
        mRecommendView.initViews((ViewGroup) findViewById(R.id.novel_lastpage_recommend));
        mCommentView.initViews((ViewGroup) findViewById(R.id.novel_lastpage_comment));
    }

    /** The reader's screen, which the parts open their pages from. */
    public void setReaderContext(Context readerContext) {
        mPromptView.setReaderContext(readerContext);
        mRecommendView.setReaderContext(readerContext);
        mCommentView.setReaderContext(readerContext);
    }

    /** Shows the last page of book gid; the page is valid when the JSON holds all its parts. */
    public void setContent(String gid, String json) {
        LastPageBundle bundle = new LastPageBundle();
        try {
            mValid = bundle.parse(new JSONObject(json));
        } catch (JSONException e) {
            mValid = false;
        }
        if (!mValid) {
            return;
        }
        mPromptView.setGid(gid);
        mRecommendView.setGid(gid);
        mCommentView.setGid(gid);
        mPromptView.bind(bundle);
        mRecommendView.bind(bundle.getRecommendData());
        mCommentView.bind(bundle.getCommentData());
    }

    public boolean isValid() {
        return mValid;
    }

    /** Slides the view out to the right; when done the view is gone. */
    public static Animation getHideAnimation(LastPageContentView view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new LastPageAnimationListener(view));
        return animation;
    }
}
