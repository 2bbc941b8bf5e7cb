/*
 * Gives the three buttons of a MicPermissionDialog a pressed look while a finger is down, and
 * restores their normal look on release or cancel. The touched view's id picks the button. Its
 * text color and background come from static accessors on the dialog. The listener never consumes
 * events, so the button's own touch handling, such as its click, still runs.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.resource.R;

/**
 *  设计提示按钮触控动态效果
 */
public class TipsButtonTouchListener implements View.OnTouchListener {
    /**
     * Dialog that owns the buttons, colors and drawables; all styling goes through its static
     * accessors with this instance.
     */
    public final MicPermissionDialog host;

    public TipsButtonTouchListener(MicPermissionDialog host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions not matched below, for example extra-pointer events, keep this false and so fall
        // to the normal look.
        boolean bIsTouched = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bIsTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                bIsTouched = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                bIsTouched = false;
                break;
            // Moves return before any styling, so the pressed look set on down stays while the
            // finger slides.
            case MotionEvent.ACTION_MOVE:
                return false;
            default:
                break;
        }

        // The button restyled is fetched from the host, not taken from v; a view with any other id
        // is left untouched.
        if (v.getId() == R.id.btn_mic_i_know) {
            if (bIsTouched) {
                MicPermissionDialog.getIKnowButton(host).setTextColor(MicPermissionDialog.getIKnowPressedTextColor(host));
                MicPermissionDialog.applyIKnowPressedDrawableOf(host);
            } else {
                MicPermissionDialog.getIKnowButton(host).setTextColor(MicPermissionDialog.getIKnowTextColor(host));
                MicPermissionDialog.applyIKnowDrawableOf(host);
            }
        } else if (v.getId() == R.id.btn_mic_setting) {
            if (bIsTouched) {
                MicPermissionDialog.getSettingButton(host).setTextColor(MicPermissionDialog.getSettingPressedTextColor(host));
                MicPermissionDialog.applySettingPressedDrawableOf(host);
            } else {
                MicPermissionDialog.getSettingButton(host).setTextColor(MicPermissionDialog.getSettingTextColor(host));
                MicPermissionDialog.applySettingButtonDrawableOf(host);
            }
        } else if (v.getId() == R.id.btn_mic_cancel) {
            if (bIsTouched) {
                MicPermissionDialog.getCancelButton(host).setTextColor(MicPermissionDialog.getCancelPressedTextColor(host));
                MicPermissionDialog.applyCancelPressedDrawableOf(host);
            } else {
                MicPermissionDialog.getCancelButton(host).setTextColor(MicPermissionDialog.getCancelTextColor(host));
                MicPermissionDialog.applyCancelDrawableOf(host);
            }
        }
        // Returning false leaves the event unconsumed for the view's own handler.
        return false;
    }
}
