/*
 * Handles the server reply to a favorite request. Every outcome first cancels the interface's
 * pending loading-dialog callback and closes the dialog, and a network failure or empty reply
 * shows a no-network toast. A reply with data flips the local favorite state: an existing entry
 * for the vid is deleted, otherwise favoriteParams goes to VideoFavoriteParser.parseFavoriteItem.
 * The resulting state, with vid and type, is then sent to the page callback.
 */
package com.baidu.searchbox.video.webjs;

import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.favorite.VideoFavoriteDBControl;
import com.baidu.searchbox.video.favorite.VideoFavoriteParser;
import com.baidu.searchbox.video.favorite.VideoFavoriteResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFavoriteCallback extends ResponseCallbackAdapter {
    public final String favoriteParams;
    public final String callback;
    public final CapiVideoJSInterface jsInterface;

    public VideoFavoriteCallback(CapiVideoJSInterface obj, String favoriteParams, String callback) {
        this.jsInterface = obj;
        this.favoriteParams = favoriteParams;
        this.callback = callback;
    }

    @Override
    public void handleResponse(int httpType, List headers, Object response) {
        // The cast assumes the request parses into a VideoFavoriteResponse; any other type throws
        // ClassCastException.
        handleFavoriteResult(httpType, headers, (VideoFavoriteResponse) response);
    }

    @Override
    public void handleNetException(int netOKType) {
        jsInterface.removeWebViewLoadingDialogCallBack();
        jsInterface.dismissLoadingDialog();
        Utility.showToast(jsInterface.mContext,
                jsInterface.mContext.getResources().getString(R.string.video_favorite_no_network_tip));
    }

    @Override
    public void handleNoResponse(int httpType, List headers) {
        jsInterface.removeWebViewLoadingDialogCallBack();
        jsInterface.dismissLoadingDialog();
        Utility.showToast(jsInterface.mContext,
                jsInterface.mContext.getResources().getString(R.string.video_favorite_no_network_tip));
    }

    public void handleFavoriteResult(int httpType, List headers, VideoFavoriteResponse response) {
        // Zero means neither branch set a message; the value is only compared with
        // video_favorite_success to choose the reported state.
        int messageId = 0;
        // Both steps run before any check, so the dialog closes even when the response carries no
        // data.
        jsInterface.removeWebViewLoadingDialogCallBack();
        jsInterface.dismissLoadingDialog();

        // A null response, or one without data, leaves the database and the page untouched.
        if((response != null)&&(response.getData() != null)){
            String vid = "";
            String type = "";
                    try {
                        // If the JSON is invalid or lacks vid or type, getString throws and the
                        // fields not yet read stay empty strings.
                        JSONObject favoriteParamsObj = new JSONObject(favoriteParams.toString());
                        vid = favoriteParamsObj.getString("vid");
                        type = favoriteParamsObj.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                        // An existing entry means the video is already a favorite, so this reply
                        // is handled as a cancel.
                        if (VideoFavoriteDBControl
                                .getInstance(jsInterface.mContext).queryFavorite(vid) != null) {
                            VideoFavoriteDBControl.getInstance(jsInterface.mContext).deleteFavorite(vid);
                            messageId = R.string.video_favorite_cancer;
                        } else {
                            // With empty favoriteParams neither branch sets messageId, so the page
                            // is told 0.
                            if (!TextUtils.isEmpty(favoriteParams)) {
                                VideoFavoriteParser.parseFavoriteItem(favoriteParams.toString());
                                messageId = R.string.video_favorite_success;
                            }
                        }
                    try {
                        JSONObject jsonObject = jsInterface.createFavoriteResultObject(vid,type,
                                messageId == R.string.video_favorite_success ? "1" : "0");
                jsInterface.onJsCallback(callback,jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
        }
    }
}
