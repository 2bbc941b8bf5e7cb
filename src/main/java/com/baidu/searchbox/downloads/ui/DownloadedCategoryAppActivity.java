package com.baidu.searchbox.downloads.ui;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.appsearch.lite.AppSearchLiteHelper;
import com.baidu.appsearch.lite.AppSearchUtils;
import com.baidu.appsearch.wrapper.OnDownloadInfoListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdBaseImageView;

public class DownloadedCategoryAppActivity extends
		DownloadedCategorySecActivity {

	public View headerView;
	public View topLineView;
	public View bottomLineView;
	public RelativeLayout headerLayout;
	public TextView titleView;
	public BdBaseImageView arrowView;
	public boolean headerInitialized = false;
	public TextView unreadCountView;

	public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

	@Override
	protected void initAdapterHook() {
		if (!headerInitialized && listView != null) {
			headerView = getLayoutInflater().inflate(
					R.layout.downloaded_category_app_activity, null);
			listView.addHeaderView(headerView);
			listView.setBackground(getResources().getDrawable(
					R.color.downloaded_appsearch_background_color));
			topLineView = headerView
					.findViewById(R.id.downloaded_appsearch_line_top);
			topLineView.setBackground(getResources().getDrawable(
					R.color.downloaded_appsearch_line_color));
			bottomLineView = headerView
					.findViewById(R.id.downloaded_appsearch_line_bottom);
			bottomLineView.setBackground(getResources().getDrawable(
					R.color.downloaded_appsearch_line_color));
			headerLayout = (RelativeLayout) headerView
					.findViewById(R.id.downloaded_appsearch_header);
			headerLayout.setBackground(getResources().getDrawable(
					R.drawable.downloaded_list_item_selector));
			titleView = (TextView) headerView
					.findViewById(R.id.downloaded_appsearch_title);
			titleView.setTextColor(getResources().getColor(
					R.color.downloaded_appsearch_title_color));
			arrowView = (BdBaseImageView) headerView
					.findViewById(R.id.downloaded_appsearch_arrow);
			arrowView.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_indicator));
			headerInitialized = true;
			unreadCountView = (TextView) headerView
					.findViewById(R.id.downloaded_appsearch_number);
			headerView.setOnClickListener(new AppSearchLaunchListener(this));
		}
	}

	private void loadUnreadDownloadCount() {
		if (AppSearchUtils.isAppSearchInstalled(this.getApplicationContext())) {
			AppSearchLiteHelper.getUnReadDownloadAppCount(
					this.getApplicationContext(),
					new DownloadInfoResultListener(this));
		}
	}

	private class DownloadInfoResultListener implements
			OnDownloadInfoListener {

		private DownloadedCategorySecActivity mActivity;

		DownloadInfoResultListener(DownloadedCategorySecActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onResult(final int count) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((DownloadedCategoryAppActivity) mActivity)
							.updateUnreadCount(count);
				}
			});
		}
	}

	void updateUnreadCount(int count) {
		if (unreadCountView != null) {
			if (count > 0) {
				unreadCountView.setText(String.valueOf(count));
				unreadCountView.setVisibility(View.VISIBLE);
			} else {
				unreadCountView.setVisibility(View.GONE);
			}
			if (DEBUG) {
				Log.d("DownloadedCategoryAppActivity",
						"update unread number = " + count);
			}
		}
	}

	@Override
	protected void showEmptyView() {
		if (AppSearchLiteHelper.isEnabled()) {
			if (AppSearchUtils
					.isAppSearchInstalled(this.getApplicationContext())) {
				listView.setDivider(null);
				adapter.setDownloadedData(mDataList);
				adapter.notifyDataSetChanged();
				if (DEBUG) {
					Log.d("DownloadedCategoryAppActivity",
							"set appsearch item view and empty view!");
				}
			} else {
				super.showEmptyView();
			}
		} else {
			super.showEmptyView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadUnreadDownloadCount();
	}
}
