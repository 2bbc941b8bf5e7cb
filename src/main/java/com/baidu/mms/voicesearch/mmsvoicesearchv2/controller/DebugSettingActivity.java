/*
 * Provides a debug screen for choosing which resource-sync URL, suggestion URL and log-upload URL
 * the voice module uses, and for toggling the HttpDNS-close flag. onCreate builds the views, loads
 * the fixed candidate URLs, then checks the radio button whose URL equals the one currently in
 * VoiceUrls. initViews attaches listeners (radio groups, text watchers, confirm buttons, file
 * picker, HttpDNS checkbox) that each receive this activity. They reach its state through the
 * static get/set methods at the end of the class. A file picked through onActivityResult supplies
 * the file option's content and its saved path. Manual inputs, the file path and the HttpDNS flag
 * are read from SharedPreferences.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.LogUploadApiConstants;
import com.baidu.mms.voicesearch.voice.common.FileUtil;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceUrls;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class DebugSettingActivity extends Activity {
    /**
     * When this hook is set, the lifecycle and setup methods first pass their call to it with a
     * method number, and a non-null result makes them return without running their own body.
     */
    public static Interceptable $ic = null;
    /**
     * getStoragePermissions hands out this same array object, so callers see and share its two
     * entries.
     */
    public static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Button fileSelectorButton;
    public Button logUploadConfirmButton;
    public EditText logUploadEdit;
    public TextView logUploadText;
    public Button resConfirmButton;
    public RadioGroup resModeGroup;
    public RadioButton resOfflineRadio;
    public RadioButton resOnlineRadio;
    public RadioButton resManualRadio;
    public RadioButton resFileRadio;
    public EditText resUrlEdit;
    public TextView resUrlText;
    public EditText sugUrlEdit;
    public RadioButton sugManualRadio;
    public RadioGroup sugModeGroup;
    public RadioButton sugOfflineRadio;
    public RadioButton sugOnlineRadio;
    public TextView sugUrlText;
    public TextView filePathText;
    /**
     * Stays null through initViews and loadUrls. onCreate sets it to false while restoring the
     * saved radio selection and to true afterwards.
     */
    public Boolean initialized;
    /**
     * Prefilled into logUploadEdit as an editable suggestion, while logUploadText shows
     * LogUploadApiConstants.BASE_URL as the value in effect.
     */
    public String defaultLogUploadUrl = "http://log-upload.example:8001/mmslog";
    public String resOnlineUrl;
    public String resOfflineUrl;
    public String resManualUrl;
    /**
     * Holds the text "null" until a file is picked in onActivityResult, after which it holds that
     * file's content.
     */
    public String resFileContent;
    /**
     * Restored from KEY_RESSY_FILE_PATH in initViews, and empty when nothing was saved. onCreate
     * reads the file at this path to test the file option.
     */
    public String resFilePath;
    public String sugOnlineUrl;
    public String sugDebugUrl;
    public String inputSugUrl;
    public String logUploadUrl;
    public CheckBox httpDnsCheckBox;
    public TextView httpDnsTipText;
    public final String guidesName;

    public DebugSettingActivity() {
        guidesName = "guides";
    }

    /**
     * The null checks cover calls made through setHttpDnsChecked before initViews has looked up the
     * views. A checked box means HttpDNS is closed, and the tip text follows that state.
     */
    private void updateHttpDnsView(boolean closeHttpDns) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(27642, this, closeHttpDns) != null) {
            return;
        }
        if (httpDnsTipText != null && httpDnsCheckBox != null) {
            httpDnsCheckBox.setChecked(closeHttpDns);
            httpDnsTipText.setText(closeHttpDns ? getString(VoiceResources.StringIds.mms_voice_debug_httpdns_tip) : getString(VoiceResources.StringIds.mms_voice_debug_httpdns_close_tip));
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeL(27664, this, savedInstanceState) == null)) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(VoiceResources.LayoutIds.mms_voice_activity_debug_setting);
        // initViews must run before the comparisons below, because it fills resUrlEdit, sugUrlEdit
        // and resFilePath from preferences.
        initViews();
        loadUrls();
        // Checking a radio button below fires the group's OnCheckedChangeListener set in
        // initViews. The flag is false during those calls, and getInitialized exposes it.
        this.initialized = false;
        // The first match wins, in the order online, offline, manual text, then file content. If
        // the same URL is both typed manually and stored in the file, the manual radio is checked.
        // If nothing matches, no radio is checked.
        if (VoiceUrls.syncUrl.equals(this.resOnlineUrl)) {
            this.resOnlineRadio.setChecked(true);
        } else if (VoiceUrls.syncUrl.equals(this.resOfflineUrl)) {
            this.resOfflineRadio.setChecked(true);
        } else if (VoiceUrls.syncUrl.equals(this.resUrlEdit.getText().toString())) {
            this.resManualRadio.setChecked(true);
        } else if (VoiceUrls.syncUrl.equals(FileUtil.getFileContent(this.resFilePath))) {
            this.resFileRadio.setChecked(true);
        }
        // The suggestion URL has three candidates and no file option; a URL matching none of them
        // leaves the group unchecked.
        if (VoiceUrls.suggestUrl.equals(this.sugOnlineUrl)) {
            this.sugOnlineRadio.setChecked(true);
        } else if (VoiceUrls.suggestUrl.equals(this.sugDebugUrl)) {
            this.sugOfflineRadio.setChecked(true);
        } else if (VoiceUrls.suggestUrl.equals(this.sugUrlEdit.getText().toString())) {
            this.sugManualRadio.setChecked(true);
        }
        this.initialized = true;
    }

    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(27646, this) != null) {
            return;
        }
        this.resUrlText = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_tv_res_url);
        this.filePathText = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_tv_file_path);
        this.resModeGroup = (RadioGroup) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_res_radioGroup);
        this.resUrlEdit = (EditText) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_et_res_url);
        this.fileSelectorButton = (Button) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_btn_file_selector);
        this.resUrlText.setText(VoiceUrls.syncUrl);
        this.resOnlineRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_res_radioOnline);
        this.resOfflineRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_res_radioOffline);
        this.resManualRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_res_radioManualInput);
        this.resFileRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_res_radioFileInput);
        this.resConfirmButton = (Button) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_btn_res_confirm);
        // Each listener gets this activity and works through the static accessors below.
        this.resConfirmButton.setOnClickListener(new DebugVoiceRequestListener(this));
        this.resModeGroup.setOnCheckedChangeListener(new ResUrlRadioListener(this));
        this.fileSelectorButton.setOnClickListener(new FilePickerClickListener(this));
        // The watcher is added before setText, so restoring the saved manual URL on the next line
        // already passes through ResUrlTextWatcher.
        this.resUrlEdit.addTextChangedListener(new ResUrlTextWatcher(this));
        this.resUrlEdit.setText(SharedPreferenceUtil.getDataFromSharedPreference(getApplicationContext(), "KEY_INPUT_RESSY_URL", ""));
        this.resFilePath = SharedPreferenceUtil.getDataFromSharedPreference(getApplicationContext(), "KEY_RESSY_FILE_PATH", "");
        this.filePathText.setText(this.resFilePath);
        this.sugUrlText = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_tv_sug_url);
        this.sugModeGroup = (RadioGroup) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_sug_radioGroup);
        this.sugOnlineRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_sug_radioOnline);
        this.sugOfflineRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_sug_radioOffline);
        this.sugManualRadio = (RadioButton) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_sug_radioManualInput);
        this.sugUrlEdit = (EditText) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_et_sug_url);
        // Here setText comes before addTextChangedListener, so the restored suggestion text does
        // not reach SugUrlTextWatcher.
        this.sugUrlEdit.setText(SharedPreferenceUtil.getDataFromSharedPreference(getApplicationContext(), "KEY_INPUT_SUG_URL", ""));
        this.sugUrlText.setText(VoiceUrls.suggestUrl);
        this.sugModeGroup.setOnCheckedChangeListener(new SugUrlRadioListener(this));
        this.sugUrlEdit.addTextChangedListener(new SugUrlTextWatcher(this));
        this.logUploadText = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_tv_log_upload_url);
        this.logUploadEdit = (EditText) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_et_log_upload_url);
        this.logUploadConfirmButton = (Button) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_btn_log_upload_url_confirm);
        // logUploadUrl starts as BASE_URL on every create; a URL confirmed earlier is not restored
        // here.
        this.logUploadUrl = LogUploadApiConstants.BASE_URL;
        this.logUploadText.setText(this.logUploadUrl);
        this.logUploadEdit.setText(this.defaultLogUploadUrl);
        this.logUploadConfirmButton.setOnClickListener(new LogUploadUrlClickListener(this));
        this.httpDnsCheckBox = (CheckBox) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_switch_httpdns_close);
        this.httpDnsTipText = (TextView) findViewById(VoiceResources.ViewIds.mms_voice_id_debug_httpdns_tip);
        // With no saved value the flag defaults to true, so the checkbox starts checked. This call
        // comes before the listener is attached, so restoring the state does not fire
        // HttpDnsToggleListener.
        updateHttpDnsView(SharedPreferenceUtil.getDataFromSharedPreference(this, "KEY_CLOSE_HTTPDNS_URL", true));
        this.httpDnsCheckBox.setOnCheckedChangeListener(new HttpDnsToggleListener(this));
    }

    private void loadUrls() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(27649, this) != null) {
            return;
        }
        // The online and offline candidates are fixed literals; onCreate compares them with
        // VoiceUrls.syncUrl to choose the radio.
        this.resOnlineUrl = "https://speech.example/openapi/ressync/ressyncv1/voice?token=YOUR_TOKEN";
        this.resOfflineUrl = "http://res-offline.example:8611/voiceressync/api/ressync?version=1";
        // Unlike initViews, which defaults to "", the fallback here is the four-letter text
        // "null". With nothing saved, resManualUrl is "null" while the edit box is empty.
        this.resManualUrl = SharedPreferenceUtil.getDataFromSharedPreference(this, "KEY_INPUT_RESSY_URL", "null");
        this.resFileContent = "null";
        this.sugOnlineUrl = "https://speech.example/api/sug";
        this.sugDebugUrl = "http://sug-offline.example:8282/api/sug";
        // Same "null" fallback as resManualUrl, so an unset suggestion input reads as the text
        // "null" through getInputSugUrl.
        this.inputSugUrl = SharedPreferenceUtil.getDataFromSharedPreference(this, "KEY_INPUT_SUG_URL", "null");
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(requestCode);
            args[1] = Integer.valueOf(resultCode);
            args[2] = data;
            if (interceptable.invokeCommon(27663, this, args) != null) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed picks change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                // Request code 1 is the only one handled; every other code falls to the default
                // branch and is ignored.
                case 1:
                    if (resultCode == -1) {
                        Uri uri = data.getData();
                        // FileUtil turns the returned content Uri into a file-system path. An
                        // empty or null path leaves the label, content and saved path unchanged.
                        String path = FileUtil.getPath(this, uri);
                        if (!TextUtils.isEmpty(path)) {
                            this.filePathText.setText(path);
                            // Caching the content lets getResFileContent serve it without
                            // rereading the file. Saving the path lets the next onCreate read the
                            // same file to restore the file radio.
                            this.resFileContent = FileUtil.getFileContent(path);
                            SharedPreferenceUtil.saveDataToSharedPreference(getApplicationContext(), "KEY_RESSY_FILE_PATH", path);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public static String[] getStoragePermissions() {
        return storagePermissions;
    }

    /**
     * Both setHttpDnsChecked and setHttpDnsClosed route to updateHttpDnsView, which updates the
     * checkbox and the tip text together.
     */
    public static void setHttpDnsChecked(DebugSettingActivity activity, boolean closeHttpDns) {
        activity.updateHttpDnsView(closeHttpDns);
    }

    public static String getResOnlineUrl(DebugSettingActivity activity) {
        return activity.resOnlineUrl;
    }

    public static String getResOfflineUrl(DebugSettingActivity activity) {
        return activity.resOfflineUrl;
    }

    public static String getResManualUrl(DebugSettingActivity activity) {
        return activity.resManualUrl;
    }

    /**
     * Changes only the in-memory value and returns it; persisting it to KEY_INPUT_RESSY_URL is not
     * done here.
     */
    public static String setResManualUrl(DebugSettingActivity activity, String url) {
        activity.resManualUrl = url;
        return url;
    }

    public static String getResFileContent(DebugSettingActivity activity) {
        return activity.resFileContent;
    }

    public static TextView getResUrlText(DebugSettingActivity activity) {
        return activity.resUrlText;
    }

    /**
     * Returns null if called before onCreate has assigned the flag.
     */
    public static Boolean getInitialized(DebugSettingActivity activity) {
        return activity.initialized;
    }

    public static String getSugOnlineUrl(DebugSettingActivity activity) {
        return activity.sugOnlineUrl;
    }

    public static String getSugDebugUrl(DebugSettingActivity activity) {
        return activity.sugDebugUrl;
    }

    public static String getInputSugUrl(DebugSettingActivity activity) {
        return activity.inputSugUrl;
    }

    /**
     * Like setResManualUrl, this only changes the field and echoes the new value back to the
     * caller.
     */
    public static String setInputSugUrl(DebugSettingActivity activity, String url) {
        activity.inputSugUrl = url;
        return url;
    }

    public static TextView getSugUrlText(DebugSettingActivity activity) {
        return activity.sugUrlText;
    }

    public static EditText getLogUploadEdit(DebugSettingActivity activity) {
        return activity.logUploadEdit;
    }

    /**
     * Updates only the stored URL; logUploadText keeps its old text unless the caller updates it
     * through getLogUploadText.
     */
    public static String setLogUploadUrl(DebugSettingActivity activity, String url) {
        activity.logUploadUrl = url;
        return url;
    }

    public static String getLogUploadUrl(DebugSettingActivity activity) {
        return activity.logUploadUrl;
    }

    public static TextView getLogUploadText(DebugSettingActivity activity) {
        return activity.logUploadText;
    }

    public static void setHttpDnsClosed(DebugSettingActivity activity, boolean closeHttpDns) {
        activity.updateHttpDnsView(closeHttpDns);
    }
}
