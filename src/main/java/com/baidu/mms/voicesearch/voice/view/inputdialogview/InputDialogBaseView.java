/*
 * Provides the shared base for the voice input dialog's view: a transparent FrameLayout configured
 * from an optional JSON string, which shows short skinned toast messages for error codes and hands
 * recognition work to a lazily created presenter. Construction parses the JSON into dataMap and
 * loads the default height, then runs initView, which passes that height to init before views and
 * listeners are bound. Error text flows from setHintText through getErrorTitle, which prefers skin
 * values, into showToastMessage, which reuses or builds one Toast and schedules hideToastTask two
 * seconds later. Most methods first offer the call to the static $ic interceptor and run their own
 * body only when it is null or returns null. Subclasses supply refreshLayout, which both
 * refreshView and updateView call.
 */
package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InputDialogBaseView extends FrameLayout implements InputDialogInvokeInterface, WeakHandler.MessageListener, InputDialogContract.InputDialogViewContract, ViewLifecycle, InputDialogCallback, TouchViewCallback {
    // Titan hotfix interceptor
    public static Interceptable $ic;
    /**
     * Set while the window lacks focus (see onWindowFocusChanged) and cleared when focus returns.
     */
    public boolean forceNotRefreshUI;
    public Context appContext;
    public Map<String, Object> dataMap;
    /**
     * Prefix for the skin key that colours the toast text; applyToastSkinColor appends
     * "setToastTextViewColor".
     */
    public String skinKeyPrefix = "InputDialogSkin/InputDialogBaseView/";
    /**
     * Prefix for per-error-code title lookups; getErrorTitle appends the code, or its first two
     * characters, and "_title".
     */
    public String errorToastSkinPrefix = "InputDialogSkin/InputDialogRootView/ErrorToast/";
    public final String titleSuffix = "_title";
    public Toast toast;
    public TextView toastTextView;
    /**
     * Only when true can hideResult cancel the current toast; setHintText always passes true.
     */
    public boolean toastCancelable = false;
    /**
     * Cleared by showToastMessage each time a toast is shown; isAttached reports its inverse.
     */
    public boolean toastHidden = true;
    /**
     * Height supplied through invalidateViewHeight, used only when a new toast is first
     * positioned.
     */
    public float viewHeight = 0.0f;
    /**
     * Loaded from a dimension resource before initView, which hands it to init.
     */
    public float defaultHeight;
    /**
     * isShowing treats a true value as closed even if the view is still visible.
     */
    public boolean dismissed;
    public InputDialogContract.InputDialogPresenterContract presenter;
    /**
     * Created in the three-argument constructor; the single-argument constructor leaves it null,
     * so getTimeOutBaseHandler creates it on demand.
     */
    public WeakHandler<InputDialogBaseView> timeOutHandler;

    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29947, this) == null) {
        }
    }

    @Override
    public boolean isShowing() {
        // isShown also requires every ancestor to be visible, so a hidden parent makes this false.
        return !this.dismissed && isShown();
    }

    @Override
    public void onShow() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onHide() {
        setVisibility(GONE);
    }

    @Override
    public void release() {
        releaseResources();
    }

    @Override
    public void onReset() {
        resetState();
    }

    @Override
    public void refreshView() {
        refreshLayout();
    }

    @Override
    public void updateView() {
        refreshLayout();
    }

    @Override
    public void clearView() {
        hideResult();
    }

    /** The recognized text, as processed by the host, goes to the input box like a suggestion. */
    @Override
    public void showProcessedText(String processedText) {
        translateSug(processedText);
    }

    @Override
    public boolean isActive() {
        // Adds the window-attachment check to isShowing, so a detached but not dismissed view is
        // inactive.
        return isAttachedToWindow() && isShowing();
    }

    @Override
    public boolean isAttached() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(29939, this)) == null) {
            // Answers from the toast state rather than the window: true from the moment
            // showToastMessage shows a toast until toastHidden is set again.
            return !this.toastHidden;
        }
        return invokeV.booleanValue;
    }

    @Override
    public void onMessageReceived(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29931, this, message) == null) {
        }
    }

    @Override
    public void setForceNotRefreshUI(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29976, this, z) == null) {
            this.forceNotRefreshUI = z;
        }
    }

    @Override
    public void resetState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29941, this) == null) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29971, this, z) == null) {
            // Losing focus blocks UI refreshes and stops recognition through the presenter;
            // regaining focus only lifts the refresh block, without restarting recognition.
            super.onWindowFocusChanged(z);
            AppLogger.i("InputDialogBaseView", "onWindowFocusChanged:hasWindowFocus = " + z);
            setForceNotRefreshUI(!z);
            if (!z) {
                // May create the presenter if none exists yet, since getInputDialogPresenter is
                // lazy.
                getInputDialogPresenter().stopInputRecognition(true);
            }
        }
    }

    @Override
    public Context getActivityContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns the view's own context only when it is an Activity; a wrapped context such as a
        // ContextThemeWrapper yields null.
        return (interceptable == null || (invokeV = interceptable.invokeV(29948, this)) == null) ? getContext() instanceof Activity ? getContext() : null : (Context) invokeV.objValue;
    }

    public boolean finished = false;
    /**
     * Posted by showToastMessage with a 2000 ms delay and removed on detach, so it never fires
     * after the view leaves its window.
     */
    public Runnable hideToastTask = new DelayedStartTask(this);

    /**
     * Skips the handler, data map, height and view setup that the other constructors perform, so
     * defaultHeight stays 0 and dataMap stays null.
     */
    public InputDialogBaseView(Context context) {
        super(context);
    }

    public InputDialogBaseView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, null);
    }

    public InputDialogBaseView(Context context, AttributeSet attributeSet, String str) {
        super(context, attributeSet);
        AppLogger.i("InputDialogBaseView", "values:" + str);
        this.timeOutHandler = new WeakHandler<>(this);
        // The order matters: initView reads defaultHeight, so initDefaultHeight must run first,
        // and the data map is filled before any view is built.
        setDataMapFromBox(str);
        initDefaultHeight();
        initView(context, attributeSet);
        setBackgroundColor(0);
    }

    public WeakHandler getTimeOutBaseHandler() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(29957, this)) == null) {
            // Lazy creation covers views built with the single-argument constructor.
            if (this.timeOutHandler == null) {
                this.timeOutHandler = new WeakHandler<>(this);
            }
            return this.timeOutHandler;
        }
        return (WeakHandler) invokeV.objValue;
    }

    @Override
    public void releaseResources() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29963, this) == null) {
        }
    }

    private void setDataMapFromBox(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29975, this, str) == null) {
            // A null or empty string leaves dataMap untouched, possibly null; malformed JSON fails
            // in the JSONObject constructor before any put, leaving a freshly created empty map.
            if (!TextUtils.isEmpty(str)) {
                if (this.dataMap == null) {
                    this.dataMap = new HashMap();
                }
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        // Only top-level keys are copied; nested objects and arrays are stored as
                        // their JSON objects, not flattened.
                        String valueOf = String.valueOf(keys.next());
                        Object obj = jSONObject.get(valueOf);
                        this.dataMap.put(valueOf, obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isForceNotRefreshUI() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(29959, this)) == null) ? this.forceNotRefreshUI : invokeV.booleanValue;
    }

    private String getErrorTitle(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(29940, this, str)) == null) {
            // Looks up a title in three steps. For "0602": first the key for "0602_title"; if that
            // skin value is empty, the key for "06_title"; if that is empty too,
            // getErrorMessage("0602"), which gives the network timeout title. A code of two
            // characters or fewer skips the prefix step.
            String skinValue = getSkinValue(this.errorToastSkinPrefix + str + "_title");
            if (TextUtils.isEmpty(skinValue)) {
                if (str.length() <= 2) {
                    return getErrorMessage(str);
                }
                String skinValue2 = getSkinValue(this.errorToastSkinPrefix + str.substring(0, 2) + "_title");
                return TextUtils.isEmpty(skinValue2) ? getErrorMessage(str) : skinValue2;
            }
            return skinValue;
        }
        return (String) invokeL.objValue;
    }

    private String getSkinValue(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(29943, this, str)) == null) {
            return SkinManager.getInstance().getValueWithKey("InputDialogSkin", str);
        }
        return (String) invokeL.objValue;
    }

    private String getErrorMessage(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(29945, this, str)) == null) {
            // Maps each listed code to a string resource; any other code, including the
            // two-character prefixes, yields an empty string, so the toast shows no text.
            switch (str) {
                case "0201":
                case "0202":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_title);
                case "0203":
                case "0204":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err_inputdialog);
                case "0205":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_unstable);
                case "0602":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_network_timeout_title);
                case "0603":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_network_err_inputdialog);
                case "0611":
                    return getResources().getString(VoiceResources.StringIds.mms_voice_voice_ui_error_main_voice_nosense_err);
                default:
                    return "";
            }
        }
        return (String) invokeL.objValue;
    }

    public void initDefaultHeight() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29981, this) == null) {
            // Uses the application context's resources, so the value does not depend on this
            // view's context or theme.
            this.defaultHeight = VoiceSearchManager.getApplicationContext().getResources().getDimension(VoiceResources.DimenIds.mms_voice_default_height_input_dialog);
        }
    }

    private void applyToastSkinColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if (interceptable.invokeV(29982, this) != null) {
                return;
            }
        }
        // Colours the toast text from the skin, with the named color resource as the fallback.
        SkinManager.getInstance().setTextColor(getContext(), "InputDialogSkin", this.toastTextView, this.skinKeyPrefix + "setToastTextViewColor", VoiceResources.ColorIds.mms_voice_tips_content_color_input_dialog);
    }

    private void onScreenOff() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29983, this) == null) {
            applyToastSkinColor();
        }
    }

    /**
     * Null when no JSON string was given and after the view is detached, because
     * onDetachedFromWindow discards the map.
     */
    protected Map<String, Object> getDataMapFromBox() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(29951, this)) == null) ? this.dataMap : (Map) invokeV.objValue;
    }

    @Override
    public boolean isDisplayed() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(29944, this)) == null) ? isShown() : invokeV.booleanValue;
    }

    @Override
    public void translateSug(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29978, this, str) == null) {
        }
    }

    @Override
    public boolean isAutoListening() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(29962, this)) == null) {
            return false;
        }
        return invokeV.booleanValue;
    }

    @Override
    public void invalidateViewHeight(float f) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(29960, this, new Object[]{Float.valueOf(f), null}) == null) {
            // Affects only the next newly created toast; a reused toast keeps the position it was
            // given at creation.
            this.viewHeight = f;
        }
    }

    public abstract void refreshLayout();

    @Override
    public PermissionFragment getPermissionFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(29953, this)) == null) ? null : (PermissionFragment) invokeV.objValue;
    }

    @Override
    public String getCurrentKeySids() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(29950, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override
    public void showPermissionRequest() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29964, this) == null) {
        }
    }

    @Override
    public void hideResult() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29946, this) == null) {
            // Dropping the reference makes the next showToastMessage build a fresh toast rather
            // than reuse the cancelled one.
            if (this.toast != null && this.toastCancelable) {
                this.toast.cancel();
                this.toast = null;
                onDismiss();
            }
        }
    }

    @Override
    public boolean isPointInside(float f, float f2) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeCommon = interceptable.invokeCommon(29935, this, new Object[]{Float.valueOf(f), Float.valueOf(f2), null})) == null) ? false : invokeCommon.booleanValue;
    }

    @Override
    public boolean isPointerInside(float f, float f2, int i) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeCommon = interceptable.invokeCommon(29936, this, new Object[]{Float.valueOf(f), Float.valueOf(f2), Integer.valueOf(i), null})) == null) ? false : invokeCommon.booleanValue;
    }

    public Object getPresenter() {
        return getInputDialogPresenter();
    }

    public InputDialogContract.InputDialogPresenterContract getInputDialogPresenter() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(29954, this)) == null) {
            // The presenter receives this view and is cached, so every later call, including
            // onWindowFocusChanged, uses the same instance.
            if (this.presenter == null) {
                this.presenter = new InputDialogPresenterImpl(this, null);
            }
            return this.presenter;
        }
        return (InputDialogContract.InputDialogPresenterContract) invokeV.objValue;
    }

    protected void initView(Context context, AttributeSet attributeSet) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(29942, this, context, attributeSet) == null) {
            // init runs before bindViews and initListeners, with the height loaded earlier in the
            // constructor.
            init(context, attributeSet, this.defaultHeight);
            bindViews();
            this.appContext = VoiceSearchManager.getApplicationContext();
            initListeners();
        }
    }

    protected void onRecordingChanged(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29938, this, z) == null) {
        }
    }

    @Override
    public void setHintText(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29933, this, str) == null) {
            // Turns an error code into a title via skin values or built-in strings and shows it as
            // a cancelable toast.
            showToastMessage(getErrorTitle(str), true);
            onRecordingChanged(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29968, this) == null) {
            super.onDetachedFromWindow();
            // Removing the pending hide task keeps it from running against a detached view;
            // dataMap is then cleared and nulled, so later reads of it see null.
            if (this.hideToastTask != null) {
                removeCallbacks(this.hideToastTask);
            }
            if (this.dataMap != null) {
                this.dataMap.clear();
                this.dataMap = null;
            }
            onInputDialogDestroy();
        }
    }

    protected <T extends View> void setViewVisibility(T t, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(29932, this, t, i) == null) {
            AppLogger.i("InputDialogBaseView", "setVisibilityOfView:");
            // A null view is ignored, and an unchanged visibility is not set again.
            if (t != null && t.getVisibility() != i) {
                t.setVisibility(i);
            }
        }
    }

    protected void showToastMessage(String str, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(29934, this, str, z) == null) {
            // Stored before the toast is shown so that hideResult sees the cancel rule of the
            // message now on screen.
            this.toastCancelable = z;
            if (this.toast != null) {
                // The existing toast is cancelled and re-shown with new text, which restarts its
                // display instead of queuing a second toast.
                this.toast.cancel();
                TextView textView = (TextView) this.toast.getView();
                if (textView != null) {
                    textView.setText(str);
                }
            } else {
                this.toast = new Toast(getContext());
                // 0 is Toast.LENGTH_SHORT.
                this.toast.setDuration(0);
                this.toastTextView = (TextView) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(VoiceResources.LayoutIds.mms_voice_toast_input_dialog, null);
                // Applies the skin text colour to the freshly inflated view before its text is
                // set.
                onScreenOff();
                if (this.toastTextView != null) {
                    this.toastTextView.setText(str);
                    this.toast.setView(this.toastTextView);
                }
                // Places the toast at the top (Gravity.TOP, 48) with a vertical offset of half the
                // height left over beside the text, minus a button dimension. For example, with
                // viewHeight 600, a not-yet-measured text view (measured height 0) and a dimension
                // of 100, the offset is 300 - 0 - 100 = 200 pixels.
                this.toast.setGravity(48, 0, (int) (((this.viewHeight - this.toastTextView.getMeasuredHeight()) / 2.0f) - getContext().getResources().getDimension(VoiceResources.DimenIds.mms_voice_width_of_height_of_voice_button_input_method)));
            }
            this.toast.show();
            // Removing the old callback first leaves only one pending hide, due 2000 ms after the
            // latest message.
            removeCallbacks(this.hideToastTask);
            this.toastHidden = false;
            postDelayed(this.hideToastTask, 2000L);
        }
    }
}
