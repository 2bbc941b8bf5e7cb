/*
 * Internet security screen: onCreate inflates the layout, binds and colours the views, then starts
 * a scan animation over the rows in the item container. Each row gets a progress threshold spread
 * evenly up to 100, and a ScanProgressCallback holding this activity is attached to the scan view.
 * On every resume the protection status is checked again through SafeUrlManager. A tap on the deep
 * protection row records a statistic and opens DeepProtectionActivity.
 */
package com.baidu.searchbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.safeurl.SafeUrlManager;
import com.baidu.searchbox.safeurl.security.InternetSecurityItemView;
import com.baidu.searchbox.safeurl.security.SafeUrlStatistics;
import com.baidu.searchbox.safeurl.view.ScanView;
import com.baidu.searchbox.util.Utility;

public class InternetSecurityActivity extends NativeBottomNavigationActivity implements View.OnClickListener {

    public RelativeLayout rootLayout;
    public LinearLayout topLayout;
    public TextView mTitle;
    public ScanView scanView;
    public TextView scanResultTextView;
    public TextView internetStateTextView;
    public LinearLayout itemContainer;

    public RelativeLayout deepProtectionLayout;
    public TextView deepProtectionDescView;
    public ImageView deepProtectionArrowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_security);
        // Must follow setContentView so findViewById can find the views, and must precede
        // startScanAnimation, which uses scanView and itemContainer.
        initViews();
        startScanAnimation();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.internet_security_root);
        topLayout = (LinearLayout) findViewById(R.id.internet_security_top);
        mTitle = (TextView) findViewById(R.id.internet_security_title);
        scanView = (ScanView) findViewById(R.id.internet_security_scan);
        scanResultTextView = (TextView) findViewById(R.id.security_scan_text);
        internetStateTextView = (TextView) findViewById(R.id.security_internet_state);
        itemContainer = (LinearLayout) findViewById(R.id.internet_security_item);

        deepProtectionLayout = (RelativeLayout) findViewById(R.id.internet_security_go_deep_protection);
        deepProtectionDescView = (TextView) findViewById(R.id.internet_security_go_deep_protection_des);
        deepProtectionArrowView = (ImageView) findViewById(R.id.internet_security_go_deep_protection_arrow);

        // This row is the only view registered with this activity as its click listener, which is
        // why onClick handles a single id.
        deepProtectionLayout.setOnClickListener(this);

        rootLayout.setBackgroundColor(getResources().getColor(R.color.internet_security_bg));
        topLayout.setBackgroundColor(getResources().getColor(R.color.internet_security_scan_bg));
        mTitle.setTextColor(getResources().getColor(R.color.internet_security_title));
        scanResultTextView.setTextColor(getResources().getColor(R.color.internet_security_scan_result_text));

        deepProtectionLayout.setBackground(getResources().getDrawable(R.drawable.internet_security_go_deep_bg_selector));
        deepProtectionDescView.setTextColor(getResources().getColor(R.color.internet_security_item_text));
        deepProtectionArrowView.setImageResource(R.drawable.internet_security_right_arrow);
        internetStateTextView.setTextColor(getResources().getColor(R.color.internet_security_deep_protection_text));
    }

    private void startScanAnimation() {
        scanView.startDelayed();
        // Integer share of 100 per row, so three rows give 33. At least one row is required,
        // because a container with no children would divide by zero.
        int progressInterval = 100 / itemContainer.getChildCount();
        // index runs from 1 to the row count, and row index-1 gets progressInterval*index: three
        // rows get 33 and 66, and the last row is set to exactly 100 so truncation never leaves it
        // short. Seven rows give 14 through 84 for the first six.
        for (int index = 1; index < itemContainer.getChildCount() + 1; index++) {
            InternetSecurityItemView itemView = (InternetSecurityItemView) itemContainer.getChildAt(index - 1);
            if (index == itemContainer.getChildCount()) {
                itemView.setReadyProgress(100);
                itemView.hideDivider();
            } else {
                itemView.setReadyProgress(progressInterval * index);
            }
        }

        scanView.setProgressCallback(new ScanProgressCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate, so the status is checked again each time the
        // screen comes back to the foreground.
        SafeUrlManager.getInstance().checkWeishiStatus(new InternetSecurityStateListener(this));
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.internet_security_go_deep_protection:
                SafeUrlStatistics.statSecondEnter();
                Utility.startActivitySafely(InternetSecurityActivity.this,
                        new Intent(InternetSecurityActivity.this, DeepProtectionActivity.class));
                break;
            default:
                break;
        }
    }
}
