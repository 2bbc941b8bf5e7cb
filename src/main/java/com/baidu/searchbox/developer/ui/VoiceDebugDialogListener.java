/*
 * Builds and shows a dialog for editing voice SDK debug settings. A vertical layout holds a debug
 * checkbox, four labelled text fields and a feed-nid upload checkbox, and each widget is preloaded
 * from the default shared preferences. Pressing the positive button passes the widgets to
 * VoiceDebugSaveListener, which writes them back under the same keys. Closing the dialog in any
 * other way stores nothing, because no other button or listener is set.
 */
package com.baidu.searchbox.developer.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class VoiceDebugDialogListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPanelView host;

    public VoiceDebugDialogListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46735, this, v) != null) {
            // When the interceptor returns non-null, no dialog is built.
            return;
        }
        // Widgets are created in code and added in sequence, and that sequence is their
        // top-to-bottom order in the dialog.
        LinearLayout linearLayoutOuter = new LinearLayout(host.getContext());
        linearLayoutOuter.setOrientation(LinearLayout.VERTICAL);
        // This is the same default preferences file the save listener writes, so values saved on
        // one opening appear on the next.
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(host.mContext.getApplicationContext());
        CheckBox checkBox = new CheckBox(host.mContext);
        checkBox.setText("是否使用DEBUG设置");
        checkBox.setTextSize(16);
        // The debug checkbox starts unchecked when DCSSDK_PREF_OPENDEBUG has never been saved.
        boolean opendebug = sp.getBoolean("DCSSDK_PREF_OPENDEBUG", false);
        checkBox.setChecked(opendebug);
        checkBox.setTextColor(Color.BLACK);
        // The text is vertically centred and left aligned on a list-item selector background, the
        // same styling the feed-nid checkbox gets further down.
        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        checkBox.setBackgroundResource(R.drawable.wallet_personal_item_selector);
        linearLayoutOuter.addView(checkBox);

        TextView pidLabel = new TextView(host.getContext());
        pidLabel.setText("语音pid:");
        linearLayoutOuter.addView(pidLabel);
        // The field is final and is handed to the save listener created at the end, and it spans
        // the dialog's width.
        final EditText pidEdit = new EditText(host.getContext());
        pidEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Without a saved pid, the field shows 804 as text; once a value is saved, the stored
        // string is shown instead, even when it is empty.
        pidEdit.setText(sp.getString("DCSSDK_PREF_PID", String.valueOf(804)));
        linearLayoutOuter.addView(pidEdit);

        TextView keyLabel = new TextView(host.getContext());
        keyLabel.setText("语音KEY:");
        linearLayoutOuter.addView(keyLabel);
        final EditText keyEdit = new EditText(host.getContext());
        keyEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // When DCSSDK_PREF_ASRKEY is absent, the field shows the literal default string, which
        // String.valueOf returns unchanged.
        keyEdit.setText(sp.getString("DCSSDK_PREF_ASRKEY", String.valueOf("ASR_KEY_PLACEHOLDER")));
        linearLayoutOuter.addView(keyEdit);

        TextView asrUrlLabel = new TextView(host.getContext());
        asrUrlLabel.setText("语音asrUrl:");
        linearLayoutOuter.addView(asrUrlLabel);
        final EditText asrUrlEdit = new EditText(host.getContext());
        asrUrlEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The ASR URL and event URL fields each fall back to a fixed default address until their
        // key has been saved.
        asrUrlEdit.setText(sp.getString("DCSSDK_PREF_ASRURL", "https://dueros-voice.baidu.com/dcs_asr"));
        linearLayoutOuter.addView(asrUrlEdit);

        TextView eventUrlLabel = new TextView(host.getContext());
        eventUrlLabel.setText("语音 eventUrl:");
        linearLayoutOuter.addView(eventUrlLabel);
        final EditText eventUrlEdit = new EditText(host.getContext());
        eventUrlEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A saved empty string replaces the default address, because getString returns the
        // fallback only when the key is absent.
        eventUrlEdit.setText(sp.getString("DCSSDK_PREF_EVENTURL", "https://dueros-voice.baidu.com/dcs_event"));
        linearLayoutOuter.addView(eventUrlEdit);

        CheckBox feedNidCheckBox = new CheckBox(host.mContext);
        feedNidCheckBox.setText("开启语音识别feedNid上传");
        feedNidCheckBox.setTextSize(16);
        // Unlike the debug checkbox, feed-nid upload starts checked when DCSSDK_PREF_FEEDNIDUPLOAD
        // is absent.
        boolean feedNidUpload = sp.getBoolean("DCSSDK_PREF_FEEDNIDUPLOAD", true);
        feedNidCheckBox.setChecked(feedNidUpload);
        feedNidCheckBox.setTextColor(Color.BLACK);
        feedNidCheckBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        feedNidCheckBox.setBackgroundResource(R.drawable.wallet_personal_item_selector);
        linearLayoutOuter.addView(feedNidCheckBox);
        // The dialog has only a positive button. The widgets are passed by reference, so the save
        // listener reads whatever they hold at the moment of the press.
        new AlertDialog.Builder(host.getContext())
                .setTitle("DEBUG")
                .setView(linearLayoutOuter)
                .setPositiveButton("确定", new VoiceDebugSaveListener(VoiceDebugDialogListener.this, checkBox, pidEdit, keyEdit, asrUrlEdit, eventUrlEdit, feedNidCheckBox))
                .show();
    }
}
