/*
 * Fills the QR code screen once a group QR code has been created. On a non-zero result it only
 * shows a failure toast. On success it renders the code's URL as a bitmap into the image view,
 * writes the expiry date into the footer and refreshes the save menu.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.GroupQrcodeInfo;
import com.baidu.searchbox.barcode.BarcodeBitmapUtil;

import java.util.Calendar;

public class GroupQrcodeCreateCallback implements AccountUserInfoManager.GroupQrcodeCallback {
    public final UserQrcodeActivity activity;

    public GroupQrcodeCreateCallback(UserQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGroupQrcodeInfo(int resultCode, GroupQrcodeInfo info) {
        if (resultCode != 0) {
            ToastBuilder.makeText(activity.getApplicationContext(), R.string.create_group_qrcode_failure).show();
        } else {
            Calendar cal = Calendar.getInstance();
            // The expiry time is in seconds; multiplying by 1000L gives the milliseconds Calendar
            // needs and keeps the arithmetic in long.
            cal.setTimeInMillis(info.getExpireTime() * 1000L);
            int year = cal.get(Calendar.YEAR);
            // Calendar months are zero-based, so March reads as 2 and is shown as 3.
            int month = cal.get(Calendar.MONTH) + 1;
            int day    = cal.get(Calendar.DAY_OF_MONTH);
            Bitmap bitmap = BarcodeBitmapUtil.createQrBitmap(info.getQrcodeUrl(), 450, true, null);
            UserQrcodeActivity.getQrcodeImageView(activity).setImageDrawable(new BitmapDrawable(bitmap));
            // Year, month and day are passed to the expiry format string in that order.
            String footerText = String.format(activity.getResources().getString(R.string.group_qrcode_expire_text), year, month, day);
            UserQrcodeActivity.getFooterTextView(activity).setText(footerText);
            // The save menu is refreshed last, after the new image is in place.
            UserQrcodeActivity.refreshSaveMenu(activity);
        }
    }
}
