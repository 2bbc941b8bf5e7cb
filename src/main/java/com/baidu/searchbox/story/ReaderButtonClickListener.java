/*
 * Handles clicks on the reader's prompt buttons, using the button type, chapter and book fixed at
 * construction. A not-logged-in button opens ReaderLoginActivity with login request code 1002. A
 * not-paid button builds a pay URL from the book id, chapter id and the user's auto-buy setting,
 * then opens NovelPayActivity. Any other button type does nothing.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.readersdk.BookInfo;
import com.baidu.android.readersdk.Chapter;
import com.baidu.android.readersdk.ReaderManagerCallback;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

public class ReaderButtonClickListener implements View.OnClickListener {
    public final BookInfo bookInfo;
    public final ReaderManagerCallback.ReaderButtonType buttonType;
    public final Chapter chapter;
    public final Context context;
    public final ReaderManagerCallbackImpl owner;

    public ReaderButtonClickListener(ReaderManagerCallbackImpl owner, ReaderManagerCallback.ReaderButtonType buttonType, Context context, Chapter chapter, BookInfo bookInfo) {
        this.owner = owner;
        this.buttonType = buttonType;
        this.context = context;
        this.chapter = chapter;
        this.bookInfo = bookInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String cid;
        if (this.buttonType == ReaderManagerCallback.ReaderButtonType.NOT_LOGIN) {
            Intent intent = new Intent(this.context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            // The activity is started from a stored Context that may not be an Activity, so a flag
            // is added to the intent.
            intent.addFlags(268435456);
            this.context.startActivity(intent);
            return;
        }
        if (this.buttonType == ReaderManagerCallback.ReaderButtonType.NOT_PAY) {
            if (this.chapter != null) {
                // The chapter id is read from the "cid" key of the chapter's extra JSON. With no
                // chapter it is empty.
                cid = NovelUtility.getJsonValue(this.chapter.getExtraInfo(), "cid");
            } else {
                cid = "";
            }
            long gid = NovelUtility.parseGid(this.bookInfo.getId());
            String autoBuy = "0";
            // Auto-buy status is looked up only for a positive gid, using the owner's context. A
            // non-positive gid or an empty result falls back to "0".
            if (gid > 0) {
                autoBuy = SearchBoxDownloadManager.getInstance(ReaderManagerCallbackImpl.getContext(this.owner)).getLoginUserAutoBuyStatus(gid);
            }
            if (TextUtils.isEmpty(autoBuy)) {
                autoBuy = "0";
            }
            Intent payIntent = new Intent(this.context, NovelPayActivity.class);
            // The encoded parameters are attached to the configured pay URL under a single "data"
            // query parameter, with "reader" given as the source.
            payIntent.putExtra("bdsb_light_start_url", Utility.addParam(PageUtility.AppConfig.getNovelPayUrl(), "data", NovelUtility.buildEncodedParams6(String.valueOf(this.bookInfo.getId()), cid, "reader", "", "", autoBuy)));
            payIntent.putExtra("bdsb_wallet_appid", "WALLET_APP_ID");
            payIntent.putExtra("bdsb_append_param", true);
            payIntent.addFlags(268435456);
            this.context.startActivity(payIntent);
        }
    }
}
