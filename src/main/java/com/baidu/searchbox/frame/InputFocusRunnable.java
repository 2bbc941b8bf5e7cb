/*
 * Brings up the soft keyboard for the frame's search box, but only while the frame is resumed and
 * not finishing. It stamps SearchManager.inputStartTime, refocuses the edit text when the input
 * method manager is not active on it, then asks the frame to show the input method with a receiver
 * tied to the frame's shared handler.
 */
package com.baidu.searchbox.frame;

import android.widget.EditText;

import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.sug.InputMethodProvider;
import com.baidu.searchbox.search.sug.InputResultReceiver;

public class InputFocusRunnable implements Runnable {
    public final SearchFrameBase searchFrame;

    public InputFocusRunnable(SearchFrameBase searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void run() {
        if (!searchFrame.isFinishing() && SearchFrameBase.isActivityResumed(searchFrame)) {

            // The time is stamped even when no input method manager exists, in which case nothing
            // below runs.
            SearchManager.inputStartTime = System.currentTimeMillis();

            if (InputMethodProvider.inputMethodManager != null) {

                EditText editText = searchFrame.floatSearchBox.getEditText();
                if (!InputMethodProvider.inputMethodManager.isActive(editText)) {
                    // refocus the edit text when the input method is not bound to it
                    editText.clearFocus();
                    editText.requestFocus();
                }
                InputResultReceiver resultReceiver = new InputResultReceiver(null);
                resultReceiver.setHandler(SearchFrameBase.mHandler);
                searchFrame.showInputMethod(editText, resultReceiver);
            }
        }
    }
}
