/*
 * Adapts an InputDialogRootView to the IInputMethodController interface: the constructor builds
 * the view once, and the other methods forward to it. Each method first offers the call to the
 * static interceptor, and a non-null result either supplies the return value or ends the call.
 * Every forwarding call except getInputMethodEntryView checks the view for null and then does
 * nothing or returns a fallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mms.voicesearch.api.IInputMethodController;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.InputDialogBaseView;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.InputDialogRootView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InputDialogController implements IInputMethodController {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;

    /**
     * Public and not final, so other code may replace or clear it, which is why the methods below
     * check for null before use.
     */
    public InputDialogBaseView inputDialogView = null;

    public InputDialogController(Context context, AttributeSet attrs, String input) {
        inputDialogView = new InputDialogRootView(context, attrs, input);
    }

    @Override
    public void doDestroy() {
        Interceptable interceptable = $ic;
        // Any non-null result counts here because doDestroy returns nothing, and releaseResources
        // is then skipped.
        if (interceptable != null && interceptable.invokeV(27891, this) != null) {
            return;
        }
        if (inputDialogView != null) {
            inputDialogView.releaseResources();
        }
    }

    @Override
    public View getInputMethodEntryView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27892, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        // May return null if the field has been cleared.
        return inputDialogView;
    }

    @Override
    public int getVisibility() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27893, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // With no view this reports View.GONE, so callers treat the entry as hidden.
        return inputDialogView == null ? View.GONE : inputDialogView.getVisibility();
    }

    @Override
    public void invalidateViewHeight(float kb) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The array has two slots, with the float boxed into slot 0 and the second slot left
            // null.
            Object[] args = new Object[2];
            args[0] = kb;
            if (interceptable.invokeCommon(27894, this, args) != null) {
                return;
            }
        }
        if (inputDialogView != null) {
            inputDialogView.invalidateViewHeight(kb);
        }
    }

    @Override
    public boolean isAddedToWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27895, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A view counts as added once it has a parent, so a detached or absent view yields false.
        return inputDialogView != null && inputDialogView.getParent() != null;
    }

    @Override
    public void setVisibility(int visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(27896, this, visible) != null) {
            return;
        }
        if (inputDialogView != null) {
            inputDialogView.setVisibility(visible);
        }
    }

    @Override
    public void translateSug(String word) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(27897, this, word) != null) {
            return;
        }
        if (inputDialogView != null) {
            inputDialogView.translateSug(word);
        }
    }

}
