/*
 * Runnable that FileActionHandler posts to the main looper when no external SD card path is found;
 * it shows a toast with the card-check failure string.
 */
package com.baidu.searchbox.fileviewer.action;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.fileviewer.FileViewerResources;

public class SdcardFailToastRunnable implements Runnable {

	public final FileActionHandler handler;

	public SdcardFailToastRunnable(FileActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// The context comes from the handler through its static getter, so the handler's context
		// must be non-null when this runs.
		ToastBuilder.makeText(FileActionHandler.getContext(handler), FileActionHandler.getContext(handler).getResources().getString(
		        FileViewerResources.StringResources.fileviewer_external_sdcard_check_fail)).show();
	}

}
