package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.sociality.bdcomment.data.Comment;

/**
 * A comment drawn as a card (the article title, the writer and the comment text) for sharing as
 * an image; it is laid out off screen and never shown.
 */
public class BDCommentCardShareView extends LinearLayout {
    private static final int CARD_WIDTH = 720;

    private final TextView mTitleView;
    private final TextView mUserView;
    private final TextView mContentView;

    public BDCommentCardShareView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = CARD_WIDTH / 20;
        setPadding(padding, padding, padding, padding);
        mTitleView = addText(0xff999999);
        mUserView = addText(0xff333333);
        mContentView = addText(0xff000000);
    }

    private TextView addText(int color) {
        TextView view = new TextView(getContext());
        view.setTextColor(color);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows the comment on the card: title, the writer's name (or the comment's source) and text.
     */
    public void bindComment(String title, Comment comment) {
        mTitleView.setText(title);
        String name = comment.getUserInfo() != null && !TextUtils.isEmpty(comment.getUserInfo().userId)
                ? comment.getUserInfo().userId
                : (!TextUtils.isEmpty(comment.getSourceText()) ? comment.getSourceText() : comment.getUName());
        mUserView.setText(name);
        mContentView.setText(comment.getContent());
    }

    /**
     * The card as an image, drawn at its full height.
     */
    public Bitmap getShareImage() {
        measure(View.MeasureSpec.makeMeasureSpec(CARD_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), Math.max(1, getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
