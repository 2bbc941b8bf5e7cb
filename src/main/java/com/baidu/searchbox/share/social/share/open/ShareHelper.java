/*
 * Builds a ShareContent from caller arguments and opens the SocialShare panel with two
 * collaborators that both hold this helper: ShareResultCallback for results and ShareHandler for
 * template shares. The public fields are the state the three classes share. share() sets the
 * context, ShareHandler sets the content and the started flag, and the callback reads all of them
 * through the static accessors. shareListener and shareTemplates are only read here, so a caller
 * fills them directly, and a null value makes the reader skip its step.
 */
package com.baidu.searchbox.share.social.share.open;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.lightapp.open.WebappAblityContainer;

import com.baidu.searchbox.share.ShareCallback;
import com.baidu.searchbox.share.ShareDelegate;
import com.baidu.searchbox.share.social.core.MediaType;
import com.baidu.searchbox.share.social.share.ShareConfigManager;
import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.SocialShare;

import org.json.JSONException;

/**
 * 分享管理类，处理分享内容，逻辑等
 */
public class ShareHelper
{

    public Context mContext;
    public Bitmap mBitmap;
    public ShareContent shareContent;
    /**
     * Boxed and false until ShareHandler.tryShare sets it; onCancel unboxes it inside an if.
     */
    public Boolean shareStarted = false;

    public WebappAblityContainer.ShareResultListener shareListener;
    public ShareTemplates shareTemplates;

    /**
     * 供分享回调类访问的方法
     */
    public static Context getContext(ShareHelper helper) {
        return helper.mContext;
    }

    public static ShareContent setShareContent(ShareHelper helper, ShareContent shareContent) {
        helper.shareContent = shareContent;
        return shareContent;
    }

    public static Boolean setShareStarted(ShareHelper helper, Boolean shareStarted) {
        helper.shareStarted = shareStarted;
        return shareStarted;
    }

    public static WebappAblityContainer.ShareResultListener getShareListener(ShareHelper helper) {
        return helper.shareListener;
    }

    public static Boolean isShareStarted(ShareHelper helper) {
        return helper.shareStarted;
    }

    public static ShareContent getShareContent(ShareHelper helper) {
        return helper.shareContent;
    }

    public static ShareTemplates getTemplates(ShareHelper helper) {
        return helper.shareTemplates;
    }

    /**
     * share
     * @param activity 上下文
     * @param title 分享标题
     * @param subTitle 分享内容
     * @param bitmap 分享的图片
     * @param linkUrl 分享链接
     * @param imageUri 图片 Uri
     * @param shareType 分享类别
     * @param needCallHide 未使用
     * @param needApplyTemplates 未使用
     * @param source 分享来源
     * @param extraInfo 附加信息
     */
    public void share(Activity activity, String title, String subTitle, Bitmap bitmap, String linkUrl, String imageUri, int shareType, boolean needCallHide, boolean needApplyTemplates, String source, String extraInfo) {
        // The context is stored first because every result callback toasts with it and checks
        // whether it is the image editor activity.
        mContext = activity;
        ShareContent shareContent = buildShareContent(activity, title, subTitle, bitmap, linkUrl, shareType, null, imageUri, source, null, extraInfo);
        // When the panel is already showing, nothing new is shown, although the content has
        // already been built and logged.
        if (!SocialShare.getInstance(activity).isShowing()) {
            ShareConfigManager.release();
            // The BAIDUHI channel is removed from the supported media whenever the activity's
            // package name differs from the fixed one.
            if (!"com.baidu.searchbox".equals(activity.getPackageName())) {
                ShareConfigManager.getInstance(activity.getApplicationContext()).removeSupportedMedia(MediaType.BAIDUHI);
            }
            // The decor view anchors the panel; shareHandler may share directly from a template,
            // and shareCallback receives the outcome either way.
            SocialShare.getInstance(activity).show(
                    activity.getWindow().getDecorView(),
                    shareContent,
                    SocialShare.Theme.LIGHT,
                    shareCallback,
                    shareHandler,
                    false,
                    false, shareType);
        }
    }

    /**
     * 根据参数构建分享内容
     */
    private ShareContent buildShareContent(Activity activity, String title, String subTitle, Bitmap bitmap, String linkUrl, int shareType, String imageUrl, String iconUri, String source, String audioUrl, String extraInfo) {
        // share() always passes null for imageUrl and audioUrl and passes its imageUri as iconUri,
        // so from there the image comes only from the bitmap.
        ShareContent shareContent = new ShareContent();
        // A null or empty title falls back to a fixed default; a null subtitle becomes an empty
        // string.
        if (TextUtils.isEmpty(title)) {
            title = "来自示例客户端";
        }
        shareContent.setTitle(title);

        if (subTitle != null) {
            shareContent.setContent(subTitle);
        } else {
            shareContent.setContent("");
        }

        // A non-empty image URL takes priority over the bitmap; the bitmap is stored in mBitmap
        // only when it is the one used.
        if (!TextUtils.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            shareContent.setImageUri(uri);
        } else if (bitmap != null) {
            mBitmap = bitmap;
            shareContent.setImageData(mBitmap);
        }

        if (TextUtils.isEmpty(linkUrl)) {
            // 设置默认链接
            linkUrl = "http://mobile.example/search";
        }
        shareContent.setLinkUrl(linkUrl);

        // Maps the ShareType value to per-channel type codes. For example, IMAGE (1) gives share
        // type 2, timeline 5 and QQ 2. A value matching no constant, such as 3, sets none, and
        // AUDIO sets type 3 only with a non-empty audio URL.
        if (shareType == ShareType.IMAGE.getVal()) {
            shareContent.setShareType(2);
            shareContent.setTimelineShareType(5);
            shareContent.setQQShareType(2);
        } else if (shareType == ShareType.DEFAULT.getVal()) {
            shareContent.setShareType(5);
            shareContent.setTimelineShareType(1);
            shareContent.setQQShareType(1);
        } else if (shareType == ShareType.AUDIO.getVal()) {
            if (!TextUtils.isEmpty(audioUrl)) {
                shareContent.setShareType(3);
                shareContent.setAudioUrl(audioUrl);
            }
        } else if (shareType == ShareType.SHOT.getVal()) {
            // SHOT also sets the Weibo and QZone types and the "image" category.
            shareContent.setShareType(2);
            shareContent.setTimelineShareType(5);
            shareContent.setWeiboShareType(5);
            shareContent.setQQShareType(2);
            shareContent.setQZoneShareType(3);
            shareContent.setCategory("image");
        }
        shareContent.setSource(source);


        if (!TextUtils.isEmpty(iconUri)) {
            shareContent.setIconUri(Uri.parse(iconUri));
        }

        // A non-empty audio URL is also set as the media URL, whatever the share type.
        if (!TextUtils.isEmpty(audioUrl)) {
            shareContent.setMediaUrl(audioUrl);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            shareContent.setExtraInfo(extraInfo);
        }

        // 打印分享信息到 logcat
        try {
            // A JSONException from toJSONObject is caught and printed, so only the log line is
            // lost and the content is still returned.
            Log.d("SocialShareHelper", shareContent.toJSONObject().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shareContent;
    }

    /**
     * 分享结果回调
     */
    public ShareCallback shareCallback = new ShareResultCallback(this);

    /**
     * 分享前处理：若有当前渠道的模板，则用模板的标题和内容直接分享
     */
    public ShareDelegate shareHandler = new ShareHandler(this);

}
