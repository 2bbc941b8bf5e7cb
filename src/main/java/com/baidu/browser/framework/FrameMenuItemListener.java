/*
 * Handles clicks on the browser frame's context menus by switching on the item id and acting on
 * the frame view's current window, image URI or barcode data. Ids 1 to 3 behave differently
 * depending on the parent menu. For the window pop menu they act on the anchor URL. For the anchor
 * image pop menu they get a message from the browser and hand it to requestFocusNodeHref. Cases
 * read shared state from the frame view, such as mWindowWrapper, mPathUri, mBarcodeJson and
 * mImageResult, and several log a statistics event after acting. Ids without a case, such as 5,
 * are ignored.
 */
package com.baidu.browser.framework;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.menu.ExtMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.browser.Browser;
import com.baidu.browser.abblock.AdBlockHitRecord;
import com.baidu.browser.abblock.AdBlockManager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.discovery.picture.LightPictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.PictureWallpaperActivity;
import com.baidu.searchbox.discovery.picture.utils.GlUtils;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.enhancement.EnhancementStorage;
import com.baidu.searchbox.util.CloudSaveHelper;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FrameMenuItemListener implements ExtMenuItem.MenuItemClickListener {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdFrameView frameView;

    public FrameMenuItemListener(BdFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onMenuItemClick(ExtMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8978, this, item) != null) {
            return;
        }
        // Read once and compared by reference against mWindowPopMenu and mAnchorImagePopMenu. In
        // cases 1 to 3, an item whose parent is neither menu does nothing.
        final ExtMenu parent = item.getParentMenu();
        switch (item.getItemId()) {
        case 1:
            if (parent == frameView.mWindowPopMenu) {
                if (frameView.mWindowWrapper.getCurrentWindow() != null) {
                    frameView.mWindowWrapper.getCurrentWindow().openSelectedUrl();
                }
            } else if (parent == frameView.mAnchorImagePopMenu) {
                // For the image menu, the browser supplies a message whose obj is set to the
                // current window before the window resolves the focused link into it. A null
                // message or a missing window skips the request.
                Message msg = frameView.mBrowser.obtainMessage();
                if (msg != null && frameView.mWindowWrapper.getCurrentWindow() != null) {
                    msg.obj = frameView.mWindowWrapper.getCurrentWindow();
                    frameView.mWindowWrapper.getCurrentWindow().requestFocusNodeHref(msg);
                }
            }
            break;
        case 2:
            // Opening in a new window needs a current window and a pass from
            // checkMultiWindowCount(true). If either check fails, the click does nothing.
            if (frameView.mWindowWrapper.getCurrentWindow() != null
                    && frameView.checkMultiWindowCount(true)) {
                if (parent == frameView.mWindowPopMenu) {
                    if (frameView.mWindowWrapper.getCurrentWindow() != null) {
                        String anchor = frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl();
                        // Anchors that the enhancement storage can handle go to it, together with
                        // the current page URL and the tab id, instead of opening a window. No
                        // statistics event is logged for them.
                        if (EnhancementStorage.canHandle(anchor, frameView.getContext())) {
                            EnhancementStorage.handle(anchor, frameView
                                            .mWindowWrapper.getCurrentWindow().getCurrentUrl(),
                                    frameView.getContext(),
                                    frameView.mWindowWrapper.getCurrentWindow()
                                            .getWindowTabId());
                        } else {
                            // The event value is the window count minus one, floored at zero: 3
                            // windows give "2" and 0 windows give "0".
                            StatisticsHelper.onEvent(frameView.mContext, "010318",
                                    Integer.toString(Math.max(frameView.mWindowWrapper
                                            .getWindowSize()- 1, 0)));
                            anchor = frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl();
                            frameView.mWindowWrapper.createNewWindowOpenUrl(anchor, frameView
                                    .mWindowWrapper.getCurrentWindow());
                        }
                    }
                } else if (parent == frameView.mAnchorImagePopMenu) {
                    // Same message route as id 1 but with the new-window message. The statistic is
                    // logged only after the request is issued, so a null message or missing window
                    // logs nothing.
                    Message msg = frameView.mBrowser.obtainNewWindowMessage();
                    if (msg != null && frameView.mWindowWrapper.getCurrentWindow() != null) {
                        msg.obj = frameView.mWindowWrapper.getCurrentWindow();
                        frameView.mWindowWrapper.getCurrentWindow().requestFocusNodeHref(msg);
                        StatisticsHelper.onEvent(frameView.mContext, "010318",
                                Integer.toString(Math.max(
                                        frameView.mWindowWrapper.getWindowSize() - 1, 0)));
                    }
                }
            }
            break;
        case 3:
            if (parent == frameView.mWindowPopMenu) {
                if (frameView.mWindowWrapper.getCurrentWindow() != null) {
                    frameView.mBrowser.openUrl(frameView.mWindowWrapper.getCurrentWindow()
                            .getAnchorUrl());
                }
            } else if (parent == frameView.mAnchorImagePopMenu) {
                // For images, the browser's download message is handed to the window through
                // requestFocusNodeHref, which fills it with the focused link.
                Message msg = frameView.mBrowser.obtainDownloadMessage();
                if (msg != null && frameView.mWindowWrapper.getCurrentWindow() != null) {
                    frameView.mWindowWrapper.getCurrentWindow().requestFocusNodeHref(msg);
                }
            }
            break;
        case 4:
            if (frameView.mWindowWrapper.getCurrentWindow() != null) {
                // Link menus share the anchor URL and any other parent shares the page URL. The
                // title is the page title in both cases.
                String url = parent == frameView.mWindowPopMenu
                        ? frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl()
                        : frameView.mWindowWrapper.getCurrentWindow().getUrl();
                Browser.share(frameView.mContext,
                        frameView.mWindowWrapper.getCurrentWindow().getTitle(), url);
            }
            // Logged on every click of this id, even when there is no current window to share
            // from.
            StatisticsHelper.onEvent(frameView.mContext, "010323");
            break;
        case 6:
            if (frameView.mPathUri != null) {
                // File URIs go to GlUtils.reportDataUsage, which needs the frame view's context to
                // be an Activity because of the cast. Other schemes start a download through
                // onDownloadStartNoStream with three null arguments and -1L.
                if (TextUtils.equals(frameView.mPathUri.getScheme(), "file")) {
                    GlUtils.reportDataUsage((Activity) frameView.getContext(),
                            frameView.mPathUri.toString());
                } else {
                    frameView.onDownloadStartNoStream(frameView.mPathUri.toString(), null, null,
                            null, -1L);
                }
                StatisticsHelper.onEvent(frameView.mContext, "014507", "main");
            }
            break;
        case 7:
            if (frameView.mPathUri != null) {
                String image = frameView.mPathUri.toString();
                // Opens the picture viewer on a one-item album made only of this image, positioned
                // at index 0.
                List<String> imgs = new ArrayList<String>();
                imgs.add(image);
                LightPictureBrowseActivity.startBrowseAlbum(frameView.mContext,
                        new PictureAlbumData().setUrls(imgs).setIndex(0).setSource("menu_main"));
            }
            break;
        case 8:
            if (frameView.mPathUri != null) {
                String image = frameView.mPathUri.toString();
                if (BdFrameView.DEBUG) {
                    Log.d("BdFrameView", "BdFrameView#onClick  set wallpaper, image url = "
                            + image);
                }
                // Starts the wallpaper screen for the image. It then sets slide-in-from-bottom and
                // slide-out-to-bottom animations, paired with hold, through
                // BaseActivity.setNextPendingTransition.
                PictureWallpaperActivity.startPictureDefault(frameView.mWindowWrapper.getContext(),
                        image, "2", false);
                BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
                        R.anim.hold, R.anim.slide_out_to_bottom);
            }
            break;
        case 9:
            if (frameView.mWindowWrapper.getCurrentWindow() != null) {
                // Starts text selection in the current window. Skipped when there is no current
                // window.
                frameView.mWindowWrapper.getCurrentWindow().setUpSelect();
            }
            break;
        case 10: {
            // The anchor is captured now because the save runs later, after
            // CloudSaveHelper.ensureLogin reports to SaveToCloudCallback. The statistic is logged
            // right away, whether or not login then succeeds.
            final String anchor = frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl();
            CloudSaveHelper.ensureLogin(frameView.mContext, new SaveToCloudCallback(this, anchor));
            StatisticsHelper.onEvent(frameView.mContext, "014517", "main");
            break;
        }
        case 11:
            if (frameView.mWindowWrapper.getCurrentWindow() != null
                    && frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl() != null) {
                // Barcode data, when present, is passed on unchanged. Otherwise a JSON of the form
                // {"imageResult":{"result":R}} is built, where R is IMAGE_SEARCH_URL plus the
                // UTF-8 URL-encoded anchor, or an empty string when the anchor is empty.
                if (frameView.mBarcodeJson != null) {
                    frameView.handleRegImageClick(frameView.mBarcodeJson.toString());
                } else {
                    JSONObject json = new JSONObject();
                    JSONObject content = new JSONObject();
                    String url = frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl();
                    String recon = "";
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            // Every Java platform must support UTF-8, so this catch only satisfies
                            // the checked exception.
                            recon = SearchManager.IMAGE_SEARCH_URL + URLEncoder.encode(url, "utf-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        content.put("result", recon);
                        json.put("imageResult", content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    frameView.handleRegImageClick(json.toString());
                }

                // After the click is handed to the frame view, a non-empty mImageResult is loaded.
                // Otherwise the image search URL is rebuilt from the anchor and loaded, and
                // nothing loads when the anchor is empty.
                if (!TextUtils.isEmpty(frameView.mImageResult)) {
                    Utility.loadUrl(frameView.mContext, frameView.mImageResult, false, true);
                } else {
                    String url = frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String reco = "";
                        try {
                            reco = SearchManager.IMAGE_SEARCH_URL + URLEncoder.encode(url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        Utility.loadUrl(frameView.mContext, reco, false, true);
                    }
                }
                StatisticsHelper.onEvent(frameView.mContext, "014518", "main");
            }
            break;
        case 12:
            // No parent or window check here; the barcode flow is left entirely to the frame view.
            frameView.handleBarcode();
            break;
        case 13: {
            BdWindow currentWindow = frameView.getCurrentWindow();
            if (currentWindow != null) {
                String anchorUrl = currentWindow.getAnchorUrl();
                if (anchorUrl != null) {
                    if (BdFrameView.DEBUG) {
                        Log.d("BdFrameView", "url=" + anchorUrl);
                    }
                    // The record pairs the current page's host and the current time with the
                    // anchor URL and the window's last hit test result. AdBlockManager then uses
                    // it to block that element in the window's web view.
                    AdBlockHitRecord record = new AdBlockHitRecord();
                    Uri uri = Uri.parse(frameView.getCurrentUrl());
                    record.setHost(uri.getHost());
                    record.setTimestamp(System.currentTimeMillis());
                    record.setUrl(anchorUrl);
                    record.setHitTestResult(currentWindow.getLastHitResult());
                    AdBlockManager.blockElement(currentWindow.getExploreView().getWebView(), record);

                    // The UBC event "429" reports the block as a tool click, with the page host as
                    // value and the anchor URL as page.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("from", "tool");
                    map.put("type", "click");
                    map.put("value", uri.getHost());
                    map.put("page", frameView.mWindowWrapper.getCurrentWindow().getAnchorUrl());
                    UBC.onEvent("429", map);
                }
            }
            break;
        }
        default:
            break;
        }
    }
}
