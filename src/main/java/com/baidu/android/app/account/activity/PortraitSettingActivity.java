/*
 * Lets the user set a new account portrait, either from a built-in selector or from a camera shot
 * or gallery image, and then uploads it. onCreate builds the two-entry option list before the
 * views are inflated, because the list adapter is handed that list. A camera or gallery result
 * comes back through onActivityResult, which sends it to a crop screen and then decodes the
 * cropped image for upload. The Save button instead uploads whatever image the selector currently
 * holds. Static helpers near the end expose the private steps to outside listener and callback
 * classes.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.PortraitSelectorView;
import com.baidu.android.app.account.PortraitUploader;
import com.baidu.android.app.account.adapter.PortraitSettingListAdapter;
import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.CodeScannerActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feature.AccountStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.viewpager.AdapterLinearLayout;
import com.baidu.searchbox.util.Utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像设置页面：包括选择新头像、贴图
 */
public class PortraitSettingActivity extends BoxAccountBaseActivity {
    /**
     * Holds the built-in portrait choice; a null selected image means nothing is chosen, which
     * savePortrait treats as a cancel.
     */
    public PortraitSelectorView selectorView;
    public AdapterLinearLayout listView;
    public PortraitSettingListAdapter listAdapter;
    /**
     * Filled by initData with exactly two entries, take photo first and pick photo second.
     */
    public List<PortraitSettingListAdapter.DataListHolder> listItems;
    public RelativeLayout rootLayout;
    public LinearLayout portraitLayout;
    public BdActionBar mActionBar;
    /**
     * Non-null only between onResume and onPause, so it is the same instance that is passed to
     * recordStart and to clearStart.
     */
    public AccountStats accountListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page slides up from the bottom when it opens and slides back down when it closes.
        setPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
                R.anim.hold, R.anim.slide_out_to_bottom);
        // initData must run first: initView passes listItems to the adapter, which would otherwise
        // get null.
        initData();
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the camera, gallery or crop screen restarts this activity, and zero
        // animations stop the transition from playing again.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh instance is fetched on every resume, and onPause releases it again.
        accountListener = AccountStats.getInstance(this);
        AiFeatureManager.getInstance().recordStart(accountListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clearStart runs before the field is nulled so that it receives the instance recordStart
        // was given.
        AiFeatureManager.getInstance().clearStart(accountListener);
        accountListener = null;
        AccountStats.release();
    }

    private class PortraitSettingSaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            savePortrait();
        }
    }

    private class PortraitSettingCancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    protected RelativeLayout getRootView() {
        // Stays null until initView has run.
        return rootLayout;
    }

    private void initView() {
        setContentView(R.layout.sbaccount_head_portrait_setting_layout);
        setActionBarTitle(R.string.portrait_setting_title_bar);
        initActionBar();
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        portraitLayout = (LinearLayout) findViewById(R.id.head_portrait_layout);

        selectorView = new PortraitSelectorView(this);
        // Weight 1 gives the selector the leftover height, while the option list below uses weight
        // 0 and keeps its wrapped height.
        LinearLayout.LayoutParams selectorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        portraitLayout.addView(selectorView, selectorParams);

        LayoutInflater inflater = LayoutInflater.from(this);
        // No parent is given when inflating; the layout params are applied later, when addView is
        // called.
        View itemView = inflater.inflate(R.layout.sbaccount_head_portrait_setting_list_layout, null);
        listView = (AdapterLinearLayout) itemView.findViewById(R.id.head_portrait_setting_list);
        listView.setSpace(0);
        listView.setDividerSize(0);
        listAdapter = new PortraitSettingListAdapter(this, listItems);
        listView.setAdapter(listAdapter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        portraitLayout.addView(itemView, params);
        // Must come after listView and selectorView exist, because initTheme colours both of them.
        initTheme();
        listView.setOnItemClickListener(new PortraitSettingItemClickListener(this));

        selectorView.setSelectedChangeListener(new PortraitSettingSelectedChangeListener(this));
        // Save starts out unclickable when nothing is selected; the selection-change listener can
        // enable it later through setSaveEnabled.
        if (selectorView.getSelectedImg() == null) {
            updateSaveButton(false);
        }
    }

    private void initTheme() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        listView.setBackgroundColor(getResources().getColor(R.color.account_portrait_list_backgroud));
        listView.setDividerDrawable(getResources().getDrawable(R.color.account_portrait_list_divider));
        selectorView.setBackgroundColor(getResources().getColor(R.color.account_portrait_list_backgroud));
    }

    private void initActionBar() {
        mActionBar = getBdActionBar();
        mActionBar.setRightTxtZone1Text(R.string.save);
        mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mActionBar.setRightTxtZone1TextColorList(getResources().getColorStateList(
                R.color.sbaccount_action_bar_opetation_txt_color_selector));
        mActionBar.setRightTxtZone1OnClickListener(new com.baidu.android.app.account.activity.PortraitSettingSaveClickListener(this));
        mActionBar.setLeftZoneOnClickListener(new PortraitSettingCancelClickListener());
        mActionBar.setLeftZonesVisibility(View.VISIBLE);
        mActionBar.setLeftFirstViewVisibility(true);
        // Zero clears the left icon, so only the cancel text shows.
        mActionBar.setLeftZoneImageSrc(0);
        mActionBar.setLeftTitle(getResources().getString(R.string.dialog_negative_title_cancel));
    }

    private void initData() {
        listItems = new ArrayList<PortraitSettingListAdapter.DataListHolder>();
        listItems.add(new PortraitSettingListAdapter.DataListHolder(getResources().getString(R.string.portrait_setting_by_take_photo),
                R.drawable.sbaccount_head_portrait_pai));
        listItems.add(new PortraitSettingListAdapter.DataListHolder(getResources().getString(R.string.portrait_setting_by_pick_photo),
                R.drawable.sbaccount_head_portrait_pic));
    }

    private void takePhoto() {
        // Request code 1001 is matched in onActivityResult, which forwards the photo to the crop
        // step.
        CodeScannerActivity.launchTakePicture(this, 1001, "0");
        StatisticsHelper.onEvent(this, "016803",
                "portrait_take_photo");
    }

    private void pickPhoto() {
        // On KitKat and later the gallery is opened with ACTION_PICK against external images, and
        // older versions use ACTION_GET_CONTENT. Both use code 1002, so the result is handled the
        // same way.
        if (APIUtils.hasKitKat()) {
            Intent intentgal = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentgal.setType("image/*");
            startActivityForResult(intentgal, 1002);
        } else {
            Intent intentgal = new Intent();
            intentgal.setType("image/*");
            intentgal.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intentgal, 1002);
        }
        StatisticsHelper.onEvent(this, "016803", "portrait_pick_photo");
    }

    private void uploadPortrait(Bitmap bitmap, String from) {
        // The loading view is shown before the network check, so the offline branch has to hide it
        // again after its failure toast.
        showLoadingView(R.string.sbaccount_setting_portrait);
        if (Utility.isNetworkConnected(this)) {
            PortraitUploader.getInstance(this).uploadPortrait(
                    new PortraitUploadResultCallback(this, from), bitmap);
        } else {
            ToastBuilder.makeText(getApplicationContext(), R.string.login_portrait_failed).show();
            hideLoadingView();
        }
    }

    private void savePortrait() {
        Bitmap selectedBitmap = selectorView.getSelectedImg();
        // With no selected image nothing is uploaded, and the page closes with RESULT_CANCELED.
        if (null != selectedBitmap) {
            uploadPortrait(selectedBitmap, "neizhi");
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result from any of the three requests is ignored here, before the
        // request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera and gallery results share one path: the returned URI is opened in the crop
            // screen under code 1003. If data or its URI is missing, nothing happens.
            case 1001:
            case 1002:
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    CodeScannerActivity.launchCrop(this,
                            1003,
                            "0",
                            uri, null, null, true, 0, 0);
                }
                break;
            // The cropped image is decoded from its URI and uploaded. A null bitmap, a missing
            // file, an I/O error or a null URI each show the failure toast and hide the loading
            // view, while null data is ignored without any message.
            case 1003:
                if (data != null) {
                    Uri cropUri = data.getData();
                    if (cropUri != null) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                    getContentResolver(), cropUri);
                            if (bitmap != null) {
                                uploadPortrait(bitmap, "ziding");
                            } else {
                                ToastBuilder.makeText(
                                        getApplicationContext(),
                                        R.string.login_portrait_failed).show();
                                hideLoadingView();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastBuilder.makeText(getApplicationContext(),
                                    R.string.login_portrait_failed).show();
                            hideLoadingView();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastBuilder.makeText(getApplicationContext(),
                                    R.string.login_portrait_failed).show();
                            hideLoadingView();
                        }
                    } else {
                        ToastBuilder.makeText(getApplicationContext(), R.string.login_portrait_failed).show();
                        hideLoadingView();
                    }
                }
                break;
            default:
                break;
        }
    }

    // Entry points for the list item and selection listeners.
    public static void invokeTakePhoto(PortraitSettingActivity activity) {
        activity.takePhoto();
    }

    public static void invokePickPhoto(PortraitSettingActivity activity) {
        activity.pickPhoto();
    }

    public static void invokeSavePortrait(PortraitSettingActivity activity) {
        activity.savePortrait();
    }

    /**
     * Lets the selection-change listener switch the Save button's clickability.
     */
    public static void setSaveEnabled(PortraitSettingActivity activity, boolean enable) {
        activity.updateSaveButton(enable);
    }

    // Entry points for the upload result callback: the loading view closes on success and on error.
    public static void dismissLoadingDialog(PortraitSettingActivity activity) {
        activity.hideLoadingView();
    }

    public static void dismissLoadingOnError(PortraitSettingActivity activity) {
        activity.hideLoadingView();
    }

    private void updateSaveButton(boolean enable) {
        // Does nothing until initActionBar has assigned the action bar; otherwise only
        // clickability changes.
        if (mActionBar != null) {
            if (enable) {
                mActionBar.setRightTxtZone1Clickable(enable);
            } else {
                mActionBar.setRightTxtZone1Clickable(enable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The selector's listener is detached before the activity is torn down, so it no longer
        // calls back into this activity.
        if (selectorView != null) {
            selectorView.removeSelectedChangeListener();
        }
        super.onDestroy();
    }
}
