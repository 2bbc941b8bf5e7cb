/*
 * Checks how WebDialogController turns a page's prompt, confirm and alert into dialogs and answers
 * the page's JsPromptResult. RecordingResult overrides confirm and cancel to note which answer
 * arrived, and the tests press the dialog builder's buttons directly. A controller made with the
 * application instead of an activity shows no dialog and cancels at once.
 */
package com.baidu.browser.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.webkit.sdk.JsPromptResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebDialogControllerTest {

    /** Records how the page's question was answered. */
    private static class RecordingResult extends JsPromptResult {
        /**
         * Set by confirm(String); stays null when the page got another answer, which the no-window
         * case checks.
         */
        String confirmedValue;
        boolean confirmed;
        boolean cancelled;

        RecordingResult() {
            // None of the overrides call super, so the null passed here is never reached by them.
            super(null);
        }

        @Override
        public void confirm(String value) {
            confirmedValue = value;
        }

        @Override
        public void confirm() {
            confirmed = true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    @Before
    public void setUp() {
        // As the application does at start.
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void promptAnswersThePageWithWhatTheUserTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebDialogController controller = new WebDialogController(activity);
        RecordingResult result = new RecordingResult();

        // True means a dialog was shown to answer the prompt.
        assertTrue(controller.showJsPrompt("https://m.baidu.com/", "Your name?", "guest", result));

        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.value);
        // The input starts with the page's default value.
        assertEquals("guest", input.getText().toString());
        input.setText("baidu");
        // The positive button confirms with the edited text and closes the dialog.
        dialog.getBuilder().mPositiveButton.performClick();

        assertEquals("baidu", result.confirmedValue);
        assertFalse(result.cancelled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmNegativeButtonCancelsAndNoActivityCancelsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingResult answered = new RecordingResult();
        assertTrue(new WebDialogController(activity).showJsConfirm("https://m.baidu.com/", "Leave?", answered));
        ((BaseDialog) ShadowDialog.getLatestDialog()).getBuilder().mNegativeButton.performClick();
        assertTrue(answered.cancelled);
        assertFalse(answered.confirmed);

        // Without a live activity no dialog can show: the page is answered with a cancel.
        RecordingResult noWindow = new RecordingResult();
        // An application context can't host a dialog, so the call returns false and the page is
        // cancelled.
        assertFalse(new WebDialogController(RuntimeEnvironment.getApplication())
                .showJsAlert("https://m.baidu.com/", "Hi", noWindow));
        assertTrue(noWindow.cancelled);
        assertNull(noWindow.confirmedValue);
    }
}
