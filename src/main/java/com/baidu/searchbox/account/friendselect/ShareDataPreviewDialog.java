/*
 * Shows a no-title confirmation dialog over LinkmanListActivity that previews a link share to
 * chosen contacts and posts it to a share endpoint. newInstance stores the caller's Bundle as
 * arguments, onCreate copies them into mData, and onCreateView builds the view only for msg_type
 * 1, where bindArguments fills the fields and wires both buttons. Send dismisses the dialog, shows
 * the activity's loading text, and posts a form built from those fields plus an MD5 token, with
 * the reply going to ShareDataPreviewCallback. Cancel and send each log a UBC event, and
 * sendShareData hands a ShareResult to a ShareSentRunnable on the UI thread.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.SocialCrypto;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.util.ToastUtils;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.socialshare.bdshare.ShareResult;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

public class ShareDataPreviewDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used for strings, dp conversion, the network check and hiding the
     * keyboard, so it must be attached before any of those run.
     */
    public Activity mContext;

    public String mTitle;
    public String mContent;
    public String mIconUrl;
    public String mLinkUrl;
    public String mSource;
    public String appPackage;
    public String mMsg;
    public Bitmap thumbnail;
    public String curTime;
    /**
     * The "" defaults only last until bindArguments, which overwrites both with bundle values that
     * may be null.
     */
    public String mUserName = "";
    public String toAddr = "";
    public String userInfoScheme;
    public String categoryInfo;

    public Bundle mData;
    public TextView mTitleView;
    public TextView userNamesView;
    public EditText msgEditText;
    public Button cancelButton;
    public Button sendButton;
    /**
     * Read from the "msg_type" argument; only the value 1 produces a view, and it is echoed to the
     * server as a string.
     */
    public int msgType;
    /**
     * Set only when the host activity is a LinkmanListActivity; onClick and submitShare call into
     * it to show and hide the loading text.
     */
    public LinkmanListActivity linkmanActivity;

    /**
     * Static accessor that takes the dialog explicitly and returns its host activity, which may
     * still be null if attaching failed.
     */
    public static LinkmanListActivity getLinkmanActivity(ShareDataPreviewDialog dialog) {
        return dialog.linkmanActivity;
    }

    /**
     * Routes a share result into the private showShareDataOnUi, so the result is always applied on
     * the UI thread.
     */
    public static void sendShareData(ShareDataPreviewDialog dialog, ShareResult result) {
        dialog.showShareDataOnUi(result);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // Any other host is rejected by dismissing at once; the dismiss override tolerates this
        // because no buttons exist yet.
        if (activity instanceof LinkmanListActivity) {
            linkmanActivity = (LinkmanListActivity) activity;
        } else {
            dismiss();
        }
    }

    public static ShareDataPreviewDialog newInstance(Bundle data) {
        ShareDataPreviewDialog shareDataPreviewDialog = new ShareDataPreviewDialog();
        shareDataPreviewDialog.setArguments(data);
        return shareDataPreviewDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it creates the dialog, so this must be set here,
        // before onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.share_data_dialog_style);
        mData = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
        // The dialog already exists at this point, so its window can be restyled before the
        // content is returned.
        Window window = getDialog().getWindow();
        View contentView = createPreviewView(inflater, (ViewGroup) window.findViewById(android.R.id.content));
        // A transparent window lets the layout's own background show; full width plus 30dp side
        // padding on the decor view leaves an equal margin on each side.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(DisplayUtils.dip2px(mContext, 30), 0, DisplayUtils.dip2px(mContext, 30), 0);
        return contentView;
    }

    private View createPreviewView(LayoutInflater inflater, ViewGroup container) {
        View previewView = null;
        // getInt yields 0 for a missing key, so a bundle without "msg_type" leaves previewView
        // null and bindArguments never runs.
        msgType = mData.getInt("msg_type");
        if(msgType == 1){
            previewView = inflater.inflate(R.layout.share_data_preview_dialog_layout, container, false);
            mTitleView = previewView.findViewById(R.id.tv_title);
            userNamesView = previewView.findViewById(R.id.tv_user_names);
            msgEditText = previewView.findViewById(R.id.et_msg);
            cancelButton = previewView.findViewById(R.id.btn_cancel);
            sendButton = previewView.findViewById(R.id.btn_send);
            // Must follow the findViewById calls, because it writes text into those views and
            // attaches the click listeners.
            bindArguments();

            previewView.findViewById(R.id.share_data_preview_wrapper).setBackground(getResources().getDrawable(R.drawable.dialog_bg_white));

            TextView shareToTextView = previewView.findViewById(R.id.tv_share_to_tip);
            shareToTextView.setTextColor(getResources().getColor(R.color.black));
            previewView.findViewById(R.id.divider1).setBackground(getResources().getDrawable(R.color.divider_color_classic));
            userNamesView.setTextColor(getResources().getColor(R.color.black));

            mTitleView.setTextColor(getResources().getColor(R.color.share_data_title_color));
            msgEditText.setBackground(getResources().getDrawable(R.drawable.bg_share_et_msg));
            msgEditText.setTextColor(getResources().getColor(R.color.black));
            msgEditText.setHintTextColor(getResources().getColor(R.color.share_data_et_hint_color));
            previewView.findViewById(R.id.divider2).setBackground(new ColorDrawable(getResources().getColor(R.color.divider_color_classic)));

            cancelButton.setBackground(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_left_selector));
            cancelButton.setTextColor(getResources().getColor(R.color.black));

            previewView.findViewById(R.id.divider3).setBackground(new ColorDrawable(getResources().getColor(R.color.divider_color_classic)));
            sendButton.setBackground(getResources().getDrawable(R.drawable.alertdialog_button_day_bg_right_selector));
            sendButton.setTextColor(getResources().getColor(R.color.share_data_send_view_color));
        }
        return previewView;
    }

    private void bindArguments() {
        mTitle = mData.getString("title");
        mContent = mData.getString("content");
        mIconUrl = mData.getString("icon_url");
        mLinkUrl = mData.getString("link_url");
        mSource = mData.getString("source");
        appPackage = mData.getString("app_package");
        // The thumbnail is decoded from the "thumb_data" bytes, so the bundle must carry that
        // array.
        thumbnail = decodeThumbnail(mData.getByteArray("thumb_data"));
        curTime = mData.getString("cur_time");
        mUserName = mData.getString("user_names");
        // Encrypted before getToken runs, so the token signs the same encrypted to_addr value that
        // is sent.
        toAddr = encryptUserInfo(mData.getString("user_info"));
        userInfoScheme = mData.getString("user_info_scheme");
        categoryInfo = mData.getString("category_info");

        // The title view shows a localized prefix followed by the raw title, for example prefix +
        // "News" when the title is "News".
        mTitleView.setText(mContext.getString(R.string.link_url_tip) + mTitle);
        userNamesView.setText(mUserName);

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                Map<String, String> params = new HashMap<>();
                params.put("from", "social");
                params.put("type", "cancelclk");
                params.put("source", mSource);
                params.put("page", "share");
                params.put("category", categoryInfo);
                UBC.onEvent("348", params);
                // The loading text is cleared before closing, so the activity is not left showing
                // progress after a cancel.
                linkmanActivity.hideLoadingTextView();
                dismiss();
                break;
            case R.id.btn_send:
                submitShare();
                break;
        }
    }

    private void submitShare() {
        // Loading text appears before the dialog closes; dismiss also detaches both listeners, so
        // a second tap cannot start another send.
        linkmanActivity.showLoadingTextView(R.string.sharing);
        dismiss();

        ShareDataPreviewCallback callback = new ShareDataPreviewCallback(this);
        if (NetworkUtils.isNetworkConnected(mContext)) {
            String url = UrlProcessor.getInstance(mContext).processUrl(AppConfig.getShareUrl());
            if (AppContextHolder.DEBUG) {
                Log.i("ShareDataPreviewDialog","url:" + url);
                Log.i("ShareDataPreviewDialog","params:" + buildShareParams());
            }
            // The request runs asynchronously with a 3000 ms connection timeout; in debug builds
            // buildShareParams has already run once for logging, and rebuilding gives the same
            // values.
            HttpManager.getDefault(AppContextHolder.getAppContext()).postFormRequest()
                    .url(url)
                    .addParams(buildShareParams())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .connectionTimeout(3000)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            // With no network, nothing is sent: the loading text is removed and a toast reports
            // the error.
            linkmanActivity.hideLoadingTextView();
            ToastUtils.showToast(R.string.share_network_error, 0);
        }

        // This event is logged whichever branch ran above and before the asynchronous request has
        // answered.
        Map<String, String> params = new HashMap<>();
        params.put("from", "social");
        params.put("type", "confirmclk ");
        params.put("source", mSource);
        params.put("page", "share");
        params.put("category", categoryInfo);

        UBC.onEvent("348", params);
    }

    private void showShareDataOnUi(final ShareResult result) {
        Utility.runOnUiThread(new ShareSentRunnable(this, result));
    }

    private Map<String, String> buildShareParams() {
        Map<String, String> params = new HashMap<>();
        // The message is read from the EditText at call time and cached in mMsg; the view
        // reference outlives dismiss, so this still works after submitShare closes the dialog.
        mMsg = msgEditText.getText().toString();
        if (!TextUtils.isEmpty(mSource)) {
            params.put("source", mSource);
        }
        if (!TextUtils.isEmpty(mMsg)) {
            params.put("msg", mMsg);
        }
        if (!TextUtils.isEmpty(mIconUrl)) {
            params.put("icon_url", mIconUrl);
        }
        if (!TextUtils.isEmpty(mLinkUrl)) {
            params.put("link_url", mLinkUrl);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            params.put("title", mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            params.put("content", mContent);
        }
        if (!TextUtils.isEmpty(userInfoScheme)) {
            params.put("userinfo", userInfoScheme);
        }
        // Unlike the optional fields above, these four keys are always present even when their
        // values are empty or null; for example, with an empty source and message "hi" the map has
        // msg but no source.
        params.put("ts", curTime);
        params.put("token", getToken());
        params.put("msg_type", "" + msgType);
        params.put("to_addr", toAddr);
        return params;
    }

    // Request signature: MD5 over the recipient, timestamp and the service key pair.
    private String getToken() {
        // The signed string has a fixed key order, to_addr, ts, ak, sk; with toAddr "abc" and
        // curTime "100" it begins "to_addr=abc&ts=100&ak=".
        String sk = "YOUR_SECRET_KEY";
        String params = "to_addr=" + toAddr +
                "&ts=" +
                curTime +
                "&ak=" +
                "YOUR_API_KEY" +
                "&sk=" +
                sk;
        // The string's default-charset bytes are hashed, so the server must build the same string
        // in the same order to verify the token.
        String token = HashUtils.toMd5(params.getBytes(), false);

        return token;
    }

    private String encryptUserInfo(String userInfo) {
        // Encrypts the raw user info with a fixed second argument; the result becomes toAddr.
        return SocialCrypto.getSocialEncryption(userInfo, "baiduuid_");
    }

    private Bitmap decodeThumbnail(byte[] data) {
        // Decodes the whole array, from offset 0 through its full length.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void dismiss() {
        // The null checks cover the early dismiss from onAttach, which happens before any view is
        // built.
        if (null != cancelButton) {
            cancelButton.setOnClickListener(null);
        }
        if (null != sendButton) {
            sendButton.setOnClickListener(null);
        }
        // The keyboard is hidden before the dialog goes away, while the activity window is still
        // attached.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the host activity's decor view token rather than the dialog's, so it closes a
            // keyboard shown for either window.
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
