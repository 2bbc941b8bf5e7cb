/*
 * A test screen that inflates a layout with a container and a button, and hands clicks on that
 * button to a CommentListTestClickListener built with this activity, which can reach the public
 * fields below.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;

public class CommentListTestActivity extends BaseActivity {
    public Button openDetailButton;
    /**
     * Not assigned in this class; it is left null for the click listener to fill in.
     */
    public BDCommentDetailWindow commentDetailWindow;
    public Context mContext;
    public RelativeLayout testViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_commentdetail_test);

        testViewContainer = (RelativeLayout) findViewById(R.id.test_view_bd_comment);
        openDetailButton = (Button) findViewById(R.id.open_content_detail);
        // The listener receives this activity, so it can use mContext and testViewContainer; both
        // are set above, before any click can happen.
        openDetailButton.setOnClickListener(new CommentListTestClickListener(this));
    }


}
