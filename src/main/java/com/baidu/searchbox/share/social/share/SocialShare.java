package com.baidu.searchbox.share.social.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.account.friendselect.LinkmanListActivity;
import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.ShareException;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.shotshare.SocialShareImageEditorActivity;
import com.baidu.searchbox.share.social.share.uiwithlayout.ShareMenuPopup;
import com.baidu.searchbox.util.Utility;

import java.io.ByteArrayOutputStream;

/**
 * The share service: shows the share panel (ShareMenuPopup) and shares a content to one media.
 * A share to another app goes out as an Android intent to that app (text, subject and, when the
 * content has one, the image uri); the callback's onStart tells that it went out, onError that no
 * app takes it. One instance serves the whole app; the last context handed to getInstance is the
 * one the panel and the intents use.
 */
public class SocialShare {
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";
    private static final String PACKAGE_BAIDUHI = "com.baidu.hi";

    private static SocialShare sInstance;

    private Context mContext;
    private ShareMenuPopup mMenu;

    public enum Theme {
        LIGHT,
        NIGHT
    }

    private SocialShare(Context context) {
        mContext = context;
    }

    public static synchronized SocialShare getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SocialShare(context);
        } else if (context != null) {
            sInstance.mContext = context;
        }
        return sInstance;
    }

    /** Hides the panel and forgets the instance and its context. */
    public static synchronized void clean() {
        dismissAll();
        sInstance = null;
    }

    /** Closes the panel at once, without its exit animation. */
    public static synchronized void dismissAll() {
        if (sInstance != null && sInstance.mMenu != null) {
            if (sInstance.mMenu.isShowing()) {
                ShareMenuPopup.dismissImmediately(sInstance.mMenu);
            }
            sInstance.mMenu = null;
        }
    }

    /**
     * Shows the panel of the configured media at the bottom of parent. Nothing happens while a
     * panel is showing. type names the share scene that filters the media (see ShareMenuPopup).
     */
    public void show(View parent, ShareContent content, Theme theme, ShareCallback callback,
                     ShareDelegate delegate, boolean weixinOnly, boolean needKeepBanner, int type) {
        if (isShowing()) {
            return;
        }
        mMenu = new ShareMenuPopup(mContext, theme, weixinOnly, needKeepBanner, type);
        mMenu.showWithAnimation(parent, content, callback, delegate);
    }

    public boolean isShowing() {
        return mMenu != null && mMenu.isShowing();
    }

    /** Closes the panel with its exit animation. */
    public void hide() {
        if (isShowing()) {
            mMenu.dismiss();
        }
    }

    public void setOrientation(int orientation) {
        if (isShowing()) {
            mMenu.setOrientation(orientation);
        }
    }

    /**
     * Shares content to the media named mediaType. COPYLINK puts the link on the clipboard,
     * BDFRIEND opens the friend picker and SCREENSHOT the screenshot editor; every other media is
     * an intent to the app that serves it.
     */
    public void share(ShareContent content, String mediaType, ShareCallback callback, boolean direct) {
        MediaType media;
        try {
            media = MediaType.fromString(mediaType);
        } catch (IllegalArgumentException e) {
            notifyError(callback, e.getMessage());
            return;
        }
        content.setMediaType(mediaType);
        if (media == MediaType.COPYLINK) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), content.getLinkUrl()));
            if (callback != null) {
                callback.onStart();
            }
            return;
        }
        Intent intent = buildIntent(content, media);
        if (intent == null || (media != MediaType.OTHERS
                && mContext.getPackageManager().resolveActivity(intent, 0) == null)) {
            notifyError(callback, "no app to share to " + mediaType);
            return;
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        com.baidu.searchbox.share.social.share.handler.ShareHandler.waitForResult(callback);
        mContext.startActivity(intent);
        if (callback != null) {
            callback.onStart();
        }
    }

    private static void notifyError(ShareCallback callback, String message) {
        if (callback != null) {
            callback.onError(new ShareException(message));
        }
    }

    private static String shareText(ShareContent content) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.getTitle(), content.getContent(), content.getLinkUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    private Intent buildIntent(ShareContent content, MediaType media) {
        String text = shareText(content);
        if (media == MediaType.SMS) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
            return intent;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (content.getImageUri() != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, content.getImageUri());
        } else {
            send.setType("text/plain");
        }
        switch (media) {
            case WEIXIN_FRIEND:
                send.setComponent(new ComponentName(PACKAGE_WEIXIN, "com.tencent.mm.ui.tools.ShareImgUI"));
                return send;
            case WEIXIN_TIMELINE:
                send.setComponent(new ComponentName(PACKAGE_WEIXIN, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                return send;
            case QQFRIEND:
            case QQDENGLU:
                send.setPackage(PACKAGE_QQ);
                return send;
            case SINAWEIBO:
                send.setPackage(PACKAGE_WEIBO);
                return send;
            case BAIDUHI:
                send.setPackage(PACKAGE_BAIDUHI);
                return send;
            case EMAIL:
                send.setType("message/rfc822");
                return send;
            case OTHERS:
                return Intent.createChooser(send, content.getTitle());
            case BDFRIEND:
                // The friend picker hands its extras to the share preview it sends.
                Intent friends = new Intent(mContext, LinkmanListActivity.class);
                friends.putExtra("title", content.getTitle());
                friends.putExtra("content", content.getContent());
                friends.putExtra("link_url", content.getLinkUrl());
                friends.putExtra("source", content.getSource());
                friends.putExtra("category_info", content.getCategory());
                friends.putExtra("app_package", mContext.getPackageName());
                ByteArrayOutputStream thumb = new ByteArrayOutputStream();
                if (content.getImageData() != null) {
                    content.getImageData().compress(Bitmap.CompressFormat.PNG, 100, thumb);
                }
                friends.putExtra("thumb_data", thumb.toByteArray());
                return friends;
            case SCREENSHOT:
                // The screenshot editor shares a picture of the page the panel stands on.
                if (!(mContext instanceof Activity)) {
                    return null;
                }
                SocialShareImageEditorActivity.setSharedBitmap(
                        Utility.captureViewSnapshot(((Activity) mContext).getWindow().getDecorView()));
                return new Intent(mContext, SocialShareImageEditorActivity.class);
            default:
                return null;
        }
    }
}
