/*
 * Coordinates a dialog's text field with an emotion panel that takes the soft keyboard's place. An
 * instance comes from create and is then wired by bindEditText, setPanelView and bindSwitchButton,
 * each returning the same object for chaining; the listeners and runnables it installs are handed
 * this object. switchPanel toggles between panel and keyboard, sizing the panel from the keyboard
 * height measured off the dialog's visible frame. That height is kept in shared preferences so the
 * panel can still be sized when no keyboard is up.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.sociality.bdcomment.emotion.tracking.EmotionEventParams;

public class EmotionKeyboard {
    public static final Boolean DEBUG = AppContextHolder.DEBUG;
    public static final String TAG = EmotionKeyboard.class.getName();

    public Activity mActivity;
    public DialogFragment dialogFragment;

    public InputMethodManager inputMethodManager;
    public SharedPreferences mSp;

    public EditText mEditText;
    public View panelView;
    public ImageView switchButton;

    public EmotionEventParams statInfo;

    public boolean clickEnabled = true;

    /**
     * Instances come only from create, so the activity, dialog, input manager and preferences are
     * set before any other call.
     */
    private EmotionKeyboard() {}

    public static EmotionKeyboard create(Activity activity, DialogFragment dialogFragment){
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.mActivity = activity;
        emotionKeyboard.dialogFragment = dialogFragment;
        emotionKeyboard.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file "EmotionKeyboard" holds the last measured keyboard height under
        // "soft_input_height".
        emotionKeyboard.mSp = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    public EmotionKeyboard bindEditText(EditText mEditText){
        this.mEditText = mEditText;
        // Focus is requested at binding time so the field is the keyboard target before the first
        // switch.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new EditTextTouchListener(this));
        return this;
    }

    public EmotionKeyboard setPanelView(View panelView) {
        this.panelView = panelView;
        return this;
    }

    public EmotionKeyboard bindSwitchButton(View view) {
        // The cast requires an ImageView; any other View type throws ClassCastException here.
        switchButton = (ImageView) view;
        view.setOnClickListener(new EmojiButtonClickListener(this));
        return this;
    }

    public EmotionKeyboard switchPanel(boolean showEmotionPanel, EmotionEventParams statInfo){
        this.statInfo = statInfo;
        // This applies to the activity's window, while the pan or resize mode below goes to the
        // dialog's window.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (showEmotionPanel){
            // Pan mode is set before the keyboard is hidden, and showEmotionPanel hides it again
            // after the panel is visible.
            applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            hideKeyboard();
            showEmotionPanel();
        } else {
            applySoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The panel is gone before the keyboard is requested, so the two are not both laid
            // out.
            panelView.setVisibility(View.GONE);
            showKeyboard();
        }
        return this;
    }

    @SuppressWarnings("SameParameterValue")
    void hideEmotionPanel(boolean followKeyboard){
        // Runs only when the measured keyboard height is zero; a negative measurement counts as
        // shown and leaves the panel visible.
        if (!isSoftInputShown()){
            panelView.setVisibility(View.GONE);
            if (followKeyboard) showKeyboard();
        }
    }

    void showEmotionPanel(){
        int softKeyboardHeight = computeSoftInputHeight();
        if (softKeyboardHeight == 0){
            softKeyboardHeight = getSavedSoftInputHeight();
            if (DEBUG) Log.d(TAG, "softInput height is invalid, So get from sp: " + softKeyboardHeight);
        }
        // Example: measured 0, saved 600, density 3 gives a 252 dp floor of 756, so the panel is
        // 756 px high.
        softKeyboardHeight = Math.max(softKeyboardHeight, DisplayUtils.dip2px(mActivity, 252.0f));

        // The height is written into the existing layout params before the panel becomes visible,
        // so the next layout uses it.
        panelView.getLayoutParams().height = softKeyboardHeight;
        panelView.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    private void showKeyboard(){
        mEditText.requestFocus();
        // Posting defers the runnable until after the focus request is handled on the field's
        // message queue.
        mEditText.post(new ShowKeyboardRunnable(this));
    }

    private void hideKeyboard(){
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private int getSavedSoftInputHeight() {
        // Last measured height, or a fixed default when none was saved yet
        return mSp.getInt("soft_input_height", 787);
    }

    /**
     * Height is the gap between the root view's bottom and the dialog's visible frame, less the
     * navigation bar. Example: root 1920, visible bottom 1133, no bar, height 787. Any positive
     * result is saved, so isSoftInputShown() also saves it.
     */
    private int computeSoftInputHeight(){
        Rect r = new Rect();
        dialogFragment.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();

        int softInputHeight = screenHeight - r.bottom;

        // On earlier platforms no navigation bar height is subtracted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            int softButtonsBarHeight = getNavigationBarHeight();
            softInputHeight = softInputHeight - softButtonsBarHeight;
            if (DEBUG){
                Log.d(TAG, "virtual navigation bar height: " + softButtonsBarHeight + ", softInputHeight: " + softInputHeight);
            }
        }

        // Remember the measured height for when it cannot be measured
        if (softInputHeight > 0) {
            mSp.edit().putInt("soft_input_height", softInputHeight).apply();
        }
        return softInputHeight;
    }

    boolean isSoftInputShown() {
        return computeSoftInputHeight() != 0;
    }

    @TargetApi(14)
    private int getNavigationBarHeight() {

        boolean hasNavigationBar = false;
        boolean hasMenuKey = ViewConfiguration.get(AppContextHolder.getAppContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A navigation bar is assumed only when the device reports neither a permanent menu key
        // nor a back key.
        if (!hasMenuKey && !hasBackKey) {
            hasNavigationBar = true;
        }

        int softButtonsBarHeight = 0;
        if (hasNavigationBar) {
            //获取NavigationBar的高度
            Resources res = AppContextHolder.getAppContext().getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            softButtonsBarHeight = res.getDimensionPixelSize(resourceId);
        }

        return softButtonsBarHeight;
    }

    void adjustDialogPosition(){
        Window window = dialogFragment.getDialog().getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();
        // With top gravity, y is the distance from the top of the screen to the dialog.
        wmlp.gravity = Gravity.TOP;

        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int dialogHeight = window.getDecorView().getHeight();
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int yInParent = r.top;

        if (panelView.isShown()){
            // Example: screen 1920, dialog 300, top 60 gives y 1560, so the dialog's bottom meets
            // the screen bottom less the top inset and the panel.
            wmlp.y = screenHeight - dialogHeight - yInParent;
        } else {
            int softInputHeight = computeSoftInputHeight();
            // Example: with a 700 px keyboard, y is 1920 − 300 − 700 − 60 = 860, placing the
            // dialog just above the keyboard; the measurement also updates the saved height.
            wmlp.y = screenHeight - dialogHeight - softInputHeight - yInParent;
        }
        window.setAttributes(wmlp);
    }

    void resetDialogLater(){
        // The runnable runs about 300 ms later on the panel's message queue.
        panelView.postDelayed(new ResetDialogRunnable(this), 300);
    }

    void applySoftInputMode(int mode){
        // Other modes are silently ignored and leave the dialog's mode unchanged.
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                || mode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE){
            dialogFragment.getDialog().getWindow().setSoftInputMode(mode);
        }
    }

    /**
     * 如果表情面板正在显示，则隐藏后重新显示
     */
    public void setOrientation(int orientation) {
        // The orientation argument is not read; only whether the panel is currently shown decides
        // anything.
        if (panelView.isShown()){
            panelView.setVisibility(View.GONE);
            // Showing the panel again is deferred to the edit text's message queue rather than
            // done at once.
            mEditText.post(new ShowPanelRunnable(this));
        }
    }
}
