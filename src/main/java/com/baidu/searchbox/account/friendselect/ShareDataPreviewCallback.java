/*
 * Handles the server reply to a share that ShareDataPreviewDialog posted. parseResponse reads the
 * body as text and ShareResultParser turns it into a ShareResult. After that, onSuccess or onFail
 * runs. Both first hide the loading text on the dialog's LinkmanListActivity. An error code of
 * zero hands the result back to the dialog for display, while any other code, or a failed request,
 * shows a toast instead.
 */
package com.baidu.searchbox.account.friendselect;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.socialshare.bdshare.ShareResult;
import com.baidu.searchbox.socialshare.bdshare.ShareResultParser;

import okhttp3.Response;

public class ShareDataPreviewCallback extends ResponseCallback<ShareResult> {

    /**
     * The dialog that sent the request; its host activity and its private display step are reached
     * through the static helpers on ShareDataPreviewDialog.
     */
    public final ShareDataPreviewDialog dialog;

    public ShareDataPreviewCallback(ShareDataPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ShareResult parseResponse(Response response, int id) throws Exception {
        if (AppContextHolder.DEBUG) {
            Log.i("ShareDataPreviewDialog","code=" + id + "\n response=" + response);
        }

        // Stays null when the response has no body, so a body-less reply yields null instead of a
        // parsed result.
        ShareResult shareResult = null;
        if (response.body() != null) {
            String result = response.body().string();
            if (AppContextHolder.DEBUG) {
                Log.i("ShareDataPreviewDialog","response_body=" + result);
            }
            shareResult = new ShareResultParser().parse(result);
        }
        return shareResult;
    }

    @Override
    public void onFail(Exception e) {
        ShareDataPreviewDialog.getLinkmanActivity(dialog).hideLoadingTextView();

        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                        R.string.share_failed)
                .show();

    }

    @Override
    public void onSuccess(ShareResult shareResult, int id) {
        onShareResult(shareResult,id);
    }

    /**
     * Error code 0 counts as success; the server's errMsg text is shown as the toast otherwise.
     */
    public void onShareResult(ShareResult shareResult, int id){
        ShareDataPreviewDialog.getLinkmanActivity(dialog).hideLoadingTextView();

        if (shareResult.errCode == 0) {
            ShareDataPreviewDialog.sendShareData(dialog, shareResult);
        } else {
            ToastUtils.showToastText(shareResult.errMsg, 0);
        }
    }
}
