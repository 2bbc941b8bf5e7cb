package com.baidu.searchbox.downloads.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.baidu.android.ext.widget.dialog.BaseDialog.DialogBuilder;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.downloads.DownloadReceiver;
import com.baidu.searchbox.downloads.Downloads;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * Shown after an app download succeeds; lets the user open the downloaded file.
 */
public class AppSuccessActivity extends BaseActivity {
	public String mFileName;
	public String mMimeType;
	public String columnTitle;
	public final String tag = "AppSuccessActivity";
	public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
	public long downloadId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		if (getIntent() != null) {
			mFileName = getIntent().getStringExtra("download_filename");
			getIntent().removeExtra("download_filename");

			mMimeType = getIntent().getStringExtra("download_mimetype");
			getIntent().removeExtra("download_mimetype");

			columnTitle = getIntent().getStringExtra("download_columntitle");
			getIntent().removeExtra("download_columntitle");

			downloadId = getIntent().getLongExtra("download_id",
					-1L);
			getIntent().removeExtra("download_id");
			
			if(DEBUG) {
				Log.v(tag, "DOWNLOAD_ID:" + downloadId);
				Log.v(tag, "mFileName:" + mFileName);
				Log.v(tag, "mMimeType:" + mMimeType);
				Log.v(tag, "mColumnTitle:" + columnTitle);
			}
		}

		if (mFileName == null || mMimeType == null) {
			finish();
			return;
		}
		new DialogBuilder(this)
				.setTitle(R.string.download_video_continue_title)
				.setNegativeButton(R.string.no, null)
				.setPositiveButton(R.string.yes,
						new AppSuccessDialogClickListener(this))
				.setMessage(String.format(getString(R.string.download_apk_finish),
						columnTitle))
				.setOnDismissListener(new DismissListener(this)).show(true);
		  
		if (-1L != downloadId) {
			sendHideBroadcast();
		}
	}

	private class AppSuccessDialogClickListener implements
			DialogInterface.OnClickListener {
		private AppSuccessActivity mActivity;

		AppSuccessDialogClickListener(AppSuccessActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			launchFileViewer(mFileName, mMimeType);
			mActivity.deleteRecord();
		}
	}

	private class DismissListener implements DialogInterface.OnDismissListener {
		private AppSuccessActivity mActivity;

		DismissListener(AppSuccessActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	void launchFileViewer(String fileName, String mimeType) {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		Uri path = Uri.parse(fileName);
		if (path.getScheme() == null) {
			path = Uri.fromFile(new File(fileName));
		}
		intent.setDataAndType(path, mimeType);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_HISTORY);
		Utility.processFileUriIntent(getApplicationContext(), new File(fileName), intent);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ToastBuilder.makeText(getApplicationContext(),
					R.string.download_no_application_title).setDuration(3)
					.show();
		}
	}

	void deleteRecord() {
		SearchBoxDownloadControl downloadControl = SearchBoxDownloadControl
				.getInstance(this);
		downloadControl.deleteDownloads(0, new long[] {downloadId});
	}

	/**
	 * Asks the download receiver to hide this download.
	 */
	private void sendHideBroadcast() {
		Uri uri = ContentUris.withAppendedId(
				Downloads.AllDownloads.CONTENT_URI, downloadId);
		Intent intent = new Intent("com.baidu.searchbox.intent.action.DOWNLOAD_HIDE");
		intent.setClassName(this.getPackageName(),
				DownloadReceiver.class.getName());
		intent.setData(uri);
		sendBroadcast(intent);
	}
}
