/*
 * A list row for one security check: it inflates a layout with a title, an indeterminate spinner,
 * a status icon and a divider, and styles them from resources. onReady hides the spinner and shows
 * the icon once the caller reports the progress value stored by setReadyProgress.
 */
package com.baidu.searchbox.safeurl.security;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.safeurl.R;

public class InternetSecurityItemView extends FrameLayout {

    /**
     * Read once from the InternetSecurityItem_text XML attribute during construction. It stays
     * null when the view is built in code, and assigning it later does not change the shown text.
     */
    public String titleText;
    public ProgressBar mProgressBar;
    public TextView mTextView;
    public ImageView statusIcon;
    public View mDivider;

    /*
     * progress to hide progressbar and show ready icon
     */
    public int readyProgress;

    public InternetSecurityItemView(Context context) {
        super(context);
        init(context, null);
    }

    public InternetSecurityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // This block runs only for XML inflation, because the one-argument constructor passes
            // null. The array is recycled after the string is read, since a recycled TypedArray
            // must not be used again.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InternetSecurityItem);
            titleText = array.getString(R.styleable.InternetSecurityItem_text);
            if (array != null) {
                array.recycle();
            }
        }

        // Inflated without a parent, so layout_ attributes on the layout's root are ignored. The
        // root becomes this frame's single child at the end of init.
        View root = View.inflate(getContext(), R.layout.internet_security_item,  null);
        mTextView = (TextView) root.findViewById(R.id.internet_security_item_text);
        mProgressBar = (ProgressBar) root.findViewById(R.id.internet_security_item_progress);
        statusIcon = (ImageView) root.findViewById(R.id.internet_security_item_img);
        mDivider = root.findViewById(R.id.internet_security_item_divider);


        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(titleText)) {
            mTextView.setText(titleText);
        }
        root.setBackgroundColor(getResources().getColor(R.color.internet_security_item_bg));
        mTextView.setTextColor(getResources().getColor(R.color.internet_security_item_text));
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.internet_security_item_loading));
        statusIcon.setImageResource(R.drawable.internet_security_ready);

        mDivider.setBackgroundColor(getResources().getColor(R.color.internet_security_item_divider));

        addView(root);
    }

    public void setReadyProgress(int readyProgress) {
        this.readyProgress = readyProgress;
    }

    public void onReady(int progress) {
        // This needs an exact match: with readyProgress 50, calls with 49 and then 51 never swap
        // the views. If setReadyProgress is never called, readyProgress is 0, so a progress of 0
        // triggers the swap.
        if (readyProgress == progress) {
            mProgressBar.setVisibility(GONE);
            statusIcon.setVisibility(VISIBLE);
        }
    }

    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }
}
