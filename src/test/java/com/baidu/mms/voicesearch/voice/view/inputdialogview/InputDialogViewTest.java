package com.baidu.mms.voicesearch.voice.view.inputdialogview;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mms.voicesearch.api.IInputMethodController;
import com.baidu.resources.R;
import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.frame.SearchFrameBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InputDialogViewTest {

    /** The search box's voice input, shown above the keyboard, shows its mic panel when the mic fails: title, message, cancel and settings. */
    @Test
    public void voiceInputShowsItsMicPanelWhenTheMicFails() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // What the search frame's layout listener does when the keyboard opens.
        IInputMethodController controller = SearchFrameBase.getInputMethodController(activity.searchFrame);
        controller.setVisibility(View.VISIBLE);
        ((InputDialogView) controller.getInputMethodEntryView()).onStateChanged(true);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View panel = activity.findViewById(R.id.mms_voice_id_input_dialog_mic);
        assertTrue(panel.isShown() && panel.getHeight() > 0);
        for (int id : new int[] {R.id.dialog_title, R.id.dialog_message, R.id.btn_mic_cancel, R.id.btn_mic_setting}) {
            TextView view = panel.findViewById(id);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getText().length() > 0);
        }
    }
}
