/*
 * Listener that DialogHelper puts on the negative button; the dialog still closes through
 * AlertDialog's default button handling.
 */
package com.baidu.searchbox.fileviewer.dialog;

import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener {

	public final DialogHelper dialogHelper;

	public NegativeClickListener(DialogHelper dialogHelper) {
		this.dialogHelper = dialogHelper;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}

}
