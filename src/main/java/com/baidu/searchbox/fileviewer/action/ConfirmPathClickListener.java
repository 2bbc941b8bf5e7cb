/*
 * Dialog button listener that, when pressed, asks the handler's file browser to open the stored
 * path, passing false as openPath's second argument.
 */
package com.baidu.searchbox.fileviewer.action;

import android.content.DialogInterface;

public class ConfirmPathClickListener implements DialogInterface.OnClickListener {

	public final FileActionHandler handler;
	public final String path;

	public ConfirmPathClickListener(FileActionHandler handler, String path) {
		this.handler = handler;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The handler's browser can be null, and in that case the click is ignored.
		if (FileActionHandler.getFileBrowser(handler) != null) {
			FileActionHandler.getFileBrowser(handler).openPath(path, false);
		}
	}
	
}
