/*
 * Dialog button handler that saves the voice debug settings shown by VoiceDebugDialogListener. It
 * keeps references to the two checkboxes and four text fields that dialog created. On click, it
 * writes their current states and texts to the default shared preferences under the keys the
 * dialog reads, all in one synchronous commit.
 */
package com.baidu.searchbox.developer.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.titan.runtime.Interceptable;

public class VoiceDebugSaveListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    /**
     * The dialog's key field arrives as keyEdit and is stored as asrKeyEdit. The four EditText
     * parameters share one type, so the compiler cannot catch a reordered argument list; the call
     * site must match this order.
     */
    public VoiceDebugSaveListener(VoiceDebugDialogListener owner, CheckBox checkBox, EditText pidEdit, EditText keyEdit, EditText asrUrlEdit, EditText eventUrlEdit, CheckBox feedNidCheckBox) {
        this.owner = owner;
        this.debugCheckBox = checkBox;
        this.pidEdit = pidEdit;
        this.asrKeyEdit = keyEdit;
        this.asrUrlEdit = asrUrlEdit;
        this.eventUrlEdit = eventUrlEdit;
        this.feedNidCheckBox = feedNidCheckBox;
    }

    /**
     * owner is used only to reach its host panel's context when saving.
     */
    public final VoiceDebugDialogListener owner;
    public final CheckBox debugCheckBox;
    public final EditText pidEdit;
    public final EditText asrKeyEdit;
    public final EditText asrUrlEdit;
    public final EditText eventUrlEdit;
    public final CheckBox feedNidCheckBox;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips the save, and the dialog closes with nothing stored.
        if (interceptable != null && interceptable.invokeLI(46737, this, dialog, which) != null) {
            return;
        }
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(owner.host.mContext.getApplicationContext());
        // A single editor collects all six values, so the one commit writes them together.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("DCSSDK_PREF_OPENDEBUG", debugCheckBox.isChecked());// 是否使用DEBUG参数
        // The texts are saved untrimmed. An emptied field stores an empty string, and the dialog
        // then shows that empty string instead of its default.
        editor.putString("DCSSDK_PREF_PID", pidEdit.getText().toString()); // 语音pid
        editor.putString("DCSSDK_PREF_ASRKEY", asrKeyEdit.getText().toString()); // 语音asrKey
        editor.putString("DCSSDK_PREF_ASRURL", asrUrlEdit.getText().toString()); // 语音asrUrl
        editor.putString("DCSSDK_PREF_EVENTURL", eventUrlEdit.getText().toString()); // 语音eventUrl
        editor.putBoolean("DCSSDK_PREF_FEEDNIDUPLOAD", feedNidCheckBox.isChecked());
        // commit blocks until the write finishes, so reopening the dialog right away shows the new
        // values.
        editor.commit();
        return;
    }
}
