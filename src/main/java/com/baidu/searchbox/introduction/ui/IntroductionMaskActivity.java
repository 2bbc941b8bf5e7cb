/*
 * Shows a one-off introduction screen whose look is picked by the "tplid" number in the JSON
 * passed as the "introduction_data" intent extra. onCreate parses that JSON into either a
 * DialogTemplate (ids 0 and 1) or an ImageTemplate (ids 2 and 3), marks IntroductionMaskManager as
 * showing, and has initView bind the views and reveal one of four layouts: double-button dialog,
 * single-button dialog, full-screen image or half-screen image. Every exit goes through finish,
 * which clears the showing flag again. A click on an action button or image runs the template's
 * command, reports UBC event "240" and closes, after the "239" exposure event sent on entry.
 */
package com.baidu.searchbox.introduction.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.strings.ActivityGuard;
import com.baidu.searchbox.introduction.model.DialogTemplate;
import com.baidu.searchbox.introduction.model.ImageTemplate;
import com.baidu.searchbox.introduction.guide.IntroductionDataManager;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.net.ConfiguredConnectManager;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionMaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Gates every Log call in this class, so release builds log nothing.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "IntroductionActivity";
    public View mRootView;
    /**
     * Template id read from "tplid"; it picks both the model that is parsed and the layout that is
     * shown (0 double dialog, 1 single dialog, 2 full-screen mask, 3 half-screen mask).
     */
    public int mTplId;
    /**
     * Stays null unless the "page" extra is "index", "novel" or "message"; null makes "from" drop
     * out of the reported JSON, since JSONObject.put with a null value removes the key.
     */
    public String mFrom;

    public LinearLayout mHalfScreenMaskArea;
    public SimpleDraweeView mFullScreenMaskImage;
    public SimpleDraweeView mHalfScreenMaskImage;
    public ImageView mClose;
    public LinearLayout mDialog;
    public TextView mDialogTitle;
    public TextView mDialogContent;
    public LinearLayout mDialogDoubleButtons;
    public TextView mDialogCancelButton;
    public TextView mDialogActionButton;
    public TextView mDialogSingleButton;
    public ImageView mDialogClose;
    public FrameLayout mMaskContainer;

    /**
     * Only one of these two is filled, based on mTplId: mDialogData for 0 or 1 and mMaskData for 2
     * or 3; the other stays null.
     */
    public DialogTemplate mDialogData;
    public ImageTemplate mMaskData;

    /**
     * Static accessors let code outside the instance read the parsed models and report events
     * through sendUbcEvent.
     */
    public static ImageTemplate getMaskData(IntroductionMaskActivity activity) {
        return activity.mMaskData;
    }

    public static void reportEvent(IntroductionMaskActivity activity, String ubcId, int tplId) {
        activity.sendUbcEvent(ubcId, tplId);
    }

    public static DialogTemplate getDialogData(IntroductionMaskActivity activity) {
        return activity.mDialogData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_mask_layout);

        // When the guard says to skip, the layout is already set but no data is parsed, the
        // showing flag is not set and no exposure event is sent.
        if (ActivityGuard.shouldSkipCreate(this)) {
            return;
        }

        Intent intent = getIntent();
        String jsonString = intent.getStringExtra("introduction_data");
        String page = intent.getStringExtra("page");
        // Maps the caller's page name to the "from" value used in both UBC events, e.g. "index"
        // becomes "home" and "message" becomes "push_auth".
        if (TextUtils.equals(page, "index")) {
            mFrom = "home";
        } else if (TextUtils.equals(page, "novel")) {
            mFrom = "novel";
        } else if (TextUtils.equals(page, "message")) {
            mFrom = "push_auth";
        }

        // A null or empty extra closes the screen at once, before the showing flag is ever set.
        if (TextUtils.isEmpty(jsonString)) {
            if (DEBUG) {
                Log.w(TAG, "introduction_data is empty");
            }
            finish();
        } else {
            try {
                // optInt returns 0 when "tplid" is missing or not a number, so such JSON is
                // treated as the double-button dialog.
                mTplId = new JSONObject(jsonString).optInt("tplid");
                switch (mTplId) {
                case 0:
                case 1:
                    mDialogData = new DialogTemplate();
                    mDialogData.fromJson(jsonString);
                    break;
                case 2:
                case 3:
                    mMaskData = new ImageTemplate();
                    mMaskData.fromJson(jsonString);
                    break;
                // Any id outside 0 to 3 closes the screen without building views or reporting
                // anything.
                default:
                    if (DEBUG) {
                        Log.w(TAG, "no such type: tplid=" + mTplId);
                    }
                    finish();
                    return;
                }
                if (DEBUG) {
                    Log.d(TAG, "tplid=" + mTplId);
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                finish();
                return;
            }
            // The flag is set before initView because the show methods may call finish, which must
            // be able to reset it.
            IntroductionMaskManager.getInstance().setShowing(true);
            initView();

            // 上报事件 进入exposure
            JSONObject extData = new JSONObject();
            try {
                extData.put("type", mTplId);
                extData.put("from", mFrom);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            // The exposure event reports mTplId, the parsed "tplid", while click events report the
            // template object's own templateId.
            UBC.onEvent("239", extData.toString());
            if (DEBUG) {
                Log.d(TAG, "Home Introduction Show: id=239, value=" + extData.toString());
            }
        }
    }

    @Override
    public void finish() {
        // Overridden so every close path, including the early ones in onCreate and the show
        // methods, clears the manager's showing flag.
        super.finish();
        IntroductionMaskManager.getInstance().setShowing(false);
    }

    private void initView() {
        mRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (mRootView != null) {
            // A tap anywhere on the content area goes to FinishClickListener.
            mRootView.setOnClickListener(new FinishClickListener(this));
        }
        mFullScreenMaskImage = findViewById(R.id.full_screen_mask_image);
        mFullScreenMaskImage.setAnimation(null);
        mHalfScreenMaskArea = findViewById(R.id.half_screen_mask_area);
        mHalfScreenMaskImage = findViewById(R.id.half_screen_mask_image);
        mHalfScreenMaskImage.setAnimation(null);
        mClose = findViewById(R.id.half_screen_mask_close);

        mDialog = findViewById(R.id.introduction_dialog);
        mDialogTitle = findViewById(R.id.dialog_title);
        mDialogClose = findViewById(R.id.dialog_close);
        mDialogContent = findViewById(R.id.dialog_content);
        mDialogDoubleButtons = findViewById(R.id.dialog_button_double);
        mDialogCancelButton = findViewById(R.id.dialog_button_cancel);
        mDialogActionButton = findViewById(R.id.dialog_button_action);
        mDialogSingleButton = findViewById(R.id.dialog_button_single);
        mMaskContainer = findViewById(R.id.introduction_mask_layout_container);
        // Colors and drawables are applied to all views first, whichever template is shown
        // afterwards.
        updateUI();

        // Each show method hides the layouts it does not use, so only the one for this id stays
        // visible.
        switch (mTplId) {
        case 0:
            showDoubleButtonDialog();
            break;
        case 1:
            showSingleButtonDialog();
            break;
        case 2:
            showFullScreenMask();
            break;
        case 3:
            showHalfScreenMask();
            break;
        default:
            break;
        }
    }

    private void showFullScreenMask() {
        if (mMaskData == null || TextUtils.isEmpty(mMaskData.imageUrl)) {
            if (DEBUG) {
                Log.w(TAG, "MaskTplData or ImageURL is null");
            }
            finish();
            return;
        }
        mHalfScreenMaskArea.setVisibility(View.GONE);
        mDialog.setVisibility(View.GONE);

        mFullScreenMaskImage.setVisibility(View.VISIBLE);
        // A bitmap already held by IntroductionDataManager is used first; the URL is only loaded
        // when no such bitmap exists.
        Bitmap bitmap = IntroductionDataManager.getInstance().getBitmap(mMaskData.imageUrl);
        // With no bitmap and no network the image could not load, so the screen closes instead of
        // showing an empty mask.
        if (bitmap == null && !ConfiguredConnectManager.isNetworkConnected(IntroductionMaskActivity.this)) {
            finish();
        } else {
            if (bitmap == null) {
                mFullScreenMaskImage.setImageURI(Uri.parse(mMaskData.imageUrl));
            } else {
                mFullScreenMaskImage.setImageBitmap(bitmap);
            }
            mFullScreenMaskImage.setOnClickListener(this);
        }
    }

    private void showHalfScreenMask() {
        if (mMaskData == null || TextUtils.isEmpty(mMaskData.imageUrl)) {
            if (DEBUG) {
                Log.w(TAG, "MaskTplData or ImageURL is null");
            }
            finish();
            return;
        }
        mFullScreenMaskImage.setVisibility(View.GONE);
        mDialog.setVisibility(View.GONE);

        mHalfScreenMaskArea.setVisibility(View.VISIBLE);
        Bitmap bitmap = IntroductionDataManager.getInstance().getBitmap(mMaskData.imageUrl);
        // Offline with no bitmap, the half-screen mask still shows only when imageUrl is exactly
        // the URI of the bundled img_stub drawable; any other URL closes the screen.
        if (bitmap == null && !ConfiguredConnectManager.isNetworkConnected(IntroductionMaskActivity.this)) {
            Uri uri = ResourceUtils3.getUri(R.drawable.img_stub);
            if (!TextUtils.equals(mMaskData.imageUrl, uri.toString())) {
                finish();
                return;
            }
            mHalfScreenMaskImage.setImageURI(Uri.parse(mMaskData.imageUrl));
        } else if (bitmap == null) {
            mHalfScreenMaskImage.setImageURI(Uri.parse(mMaskData.imageUrl));
        } else {
            mHalfScreenMaskImage.setImageBitmap(bitmap);
        }
        mHalfScreenMaskImage.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHalfScreenMaskImage.getLayoutParams();
        // The image width is 80% of the display and the height is width / 0.75; for a 1080 px wide
        // display that gives 864 x 1152 px.
        layoutParams.width = (int) (0.8 * Utility.getDisplayWidth(IntroductionMaskActivity.this));
        layoutParams.height = (int) (layoutParams.width / 0.75);
        mHalfScreenMaskImage.setLayoutParams(layoutParams);

        // The close icon has its own listener, separate from the image click handled in onClick.
        mClose.setOnClickListener(new MaskCloseClickListener(this));
    }

    private void showDoubleButtonDialog() {
        if (mDialogData == null) {
            if (DEBUG) {
                Log.w(TAG, "DialogTplData is null");
            }
            finish();
            return;
        }
        mFullScreenMaskImage.setVisibility(View.GONE);
        mHalfScreenMaskArea.setVisibility(View.GONE);

        // The double-button variant hides the close icon, so the user leaves only through Cancel
        // or the action button.
        mDialog.setVisibility(View.VISIBLE);
        mDialogDoubleButtons.setVisibility(View.VISIBLE);
        mDialogClose.setVisibility(View.GONE);
        mDialogSingleButton.setVisibility(View.GONE);
        mDialogTitle.setText(mDialogData.title);
        mDialogContent.setText(mDialogData.message);
        mDialogActionButton.setText(mDialogData.actionText);

        // Cancel goes to its own listener, while the action button routes through onClick to run
        // actionCmd.
        mDialogCancelButton.setOnClickListener(new DialogCancelClickListener(this));
        mDialogActionButton.setOnClickListener(this);
    }

    private void updateUI() {
        // Every styled color and drawable is read from resources here; it runs once, from
        // initView.
        mClose.setBackground(getResources().getDrawable(R.drawable.introduction_half_screen_close_selector));
        mMaskContainer.setBackgroundColor(getResources().getColor(R.color.introduction_mask_background));
        mDialog.setBackgroundColor(getResources().getColor(R.color.white_background));
        mDialogTitle.setTextColor(getResources().getColor(R.color.introduction_dialog_title));
        mDialogClose.setImageDrawable(getResources().getDrawable(R.drawable.home_introduction_dialog_close));
        mDialogContent.setTextColor(getResources().getColor(R.color.introduction_dialog_content));
        mDialogSingleButton.setBackground(getResources().getDrawable(R.drawable.introduction_dialog_button_bg_blue_selector));
        mDialogSingleButton.setTextColor(getResources().getColor(R.color.introduction_dialog_button_single_text));
        mDialogCancelButton.setBackground(getResources().getDrawable(R.drawable.introduction_dialog_button_bg_selector));
        mDialogCancelButton.setTextColor(getResources().getColor(R.color.introduction_btn_cancel_text));
        mDialogActionButton.setBackground(getResources().getDrawable(R.drawable.introduction_dialog_button_bg_selector));
        mDialogActionButton.setTextColor(getResources().getColor(R.color.introduction_btn_action_text));
    }

    private void showSingleButtonDialog() {
        if (mDialogData == null) {
            if (DEBUG) {
                Log.w(TAG, "DialogTplData is null");
            }
            finish();
            return;
        }
        mFullScreenMaskImage.setVisibility(View.GONE);
        mHalfScreenMaskArea.setVisibility(View.GONE);

        mDialog.setVisibility(View.VISIBLE);
        // The single-button variant shows the close icon in place of a cancel button.
        mDialogClose.setVisibility(View.VISIBLE);
        mDialogDoubleButtons.setVisibility(View.GONE);
        mDialogSingleButton.setVisibility(View.VISIBLE);
        mDialogTitle.setText(mDialogData.title);
        mDialogContent.setText(mDialogData.message);
        mDialogSingleButton.setText(mDialogData.actionText);

        mDialogClose.setOnClickListener(new DialogCloseClickListener(this));
        mDialogSingleButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cached bitmap kept under the mask URL once the activity is destroyed;
        // dialog templates held no bitmap.
        if (mMaskData != null) {
            IntroductionDataManager.getInstance().removeBitmap(mMaskData.imageUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults used when the clicked view is none of the four known ids: an empty command and
        // type 0.
        String cmd = "";
        int tplId = 0;
        // Dialog buttons read mDialogData and mask images read mMaskData; each is registered only
        // in the layout whose model was parsed.
        if (v.getId() == R.id.dialog_button_single || v.getId() == R.id.dialog_button_action) {
            cmd = mDialogData.actionCmd;
            tplId = mDialogData.templateId;
        } else if (v.getId() == R.id.full_screen_mask_image || v.getId() == R.id.half_screen_mask_image) {
            cmd = mMaskData.cmd;
            tplId = mMaskData.templateId;
        }

        // The command runs before the click event is sent and the activity closes, using the
        // clicked view's context.
        openAction(v.getContext(), cmd);
        sendUbcEvent("240", tplId);
        finish();
    }

    /**
     * ubc 上报
     */
    private void sendUbcEvent(String ubcId, int tplId) {
        // Builds {"type": tplId, "from": mFrom}, e.g. {"type":2,"from":"home"} for a full-screen
        // mask opened from the index page.
        JSONObject extData = new JSONObject();
        try {
            extData.put("type", tplId);
            extData.put("from", mFrom);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        UBC.onEvent(ubcId, extData.toString());
        if (DEBUG) {
            Log.d(TAG, "DialogSingleButtonIntroduction Click: id=" + ubcId + ", value=" + extData.toString());
        }
    }

    private void openAction(Context context, String cmd) {
        // United-scheme commands are dispatched as URIs with the "inside" source; every other
        // command string goes to Utility.invokeCommand.
        if (DispatchStatus.AbUtils.isUnitedScheme(cmd)) {
            UnitedSchemeDispatcher.dispatch(context, Uri.parse(cmd), "inside");
        } else {
            Utility.invokeCommand(context, cmd);
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Only forwards to the base class; the colors set in updateUI are not applied again here.
        super.onNightModeChanged(isNightMode);
    }
}
