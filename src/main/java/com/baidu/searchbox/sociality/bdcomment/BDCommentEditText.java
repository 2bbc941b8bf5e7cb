package com.baidu.searchbox.sociality.bdcomment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The comment input box: it tells its listener when the back key is pressed while the soft
 * keyboard has the focus, so the input dialog can close.
 */
public class BDCommentEditText extends EditText {

    /**
     * Hears the back key pressed in the box.
     */
    public interface OnBackListener {
        void onEditTextBack(EditText editText);
    }

    private OnBackListener mBackListener;

    public BDCommentEditText(Context context) {
        super(context);
    }

    public BDCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackListener(OnBackListener listener) {
        mBackListener = listener;
    }

    /**
     * Called after a character before the cursor was removed from the text: the cursor now sits
     * where that character was, so keep it in view.
     */
    public void afterCharDeleted() {
        bringPointIntoView(getSelectionStart());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mBackListener != null) {
            mBackListener.onEditTextBack(this);
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
