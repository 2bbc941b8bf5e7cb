package com.baidu.mms.voicesearch.voice;

import android.content.Context;

import com.baidu.mms.voicesearch.voice.view.inputdialogview.WeakHandler;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.InputDialogCallback;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.PermissionFragment;

/**
 * Base view contract. It also handles WeakHandler messages and input dialog callbacks, and T is
 * the type accepted by setPresenter.
 */
public interface VoiceBaseView<T> extends WeakHandler.MessageListener, InputDialogCallback {

    Context getActivityContext();

    PermissionFragment getPermissionFragment();

    boolean isAttached();

    /** Whether the mic (permission) panel is on screen. */
    boolean isListening();

    boolean isDisplayed();

    boolean isPointInside(float x, float y);

    boolean isPointerInside(float x, float y, int margin);

    void setPresenter(T presenter);

    void applyButtonState(int buttonState);

    void setRecordingEnabled(boolean enabled);

    void showPermissionRequest();

    /** The microphone is being started: the view shows its listening layout. */
    void onMicInitializing();
}
