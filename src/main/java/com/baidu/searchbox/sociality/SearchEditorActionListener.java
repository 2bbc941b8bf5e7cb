/*
 * Runs a user search when the keyboard's search action fires on the search field. It hides the
 * soft keyboard and trims the typed text, then either passes the text to
 * SearchBaiduUserActivity.searchUser or shows a toast asking for input.
 */
package com.baidu.searchbox.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.util.ResourceUtils3;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchBaiduUserActivity activity;

    public SearchEditorActionListener(SearchBaiduUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) SearchBaiduUserActivity.getSearchEditText(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Because of the trim, text made only of spaces counts as empty and gets the toast
            // instead of a search.
            String inputTextStr = v.getText().toString().trim();
            if (!TextUtils.isEmpty(inputTextStr)) {
                SearchBaiduUserActivity.searchUser(activity, inputTextStr);
            } else {
                ResourceUtils3.showToast(activity.getString(R.string.sociality_search_content_not_null), false);
            }
        }
        // Returns true for every action id, including ones other than search, so the event is
        // always reported as handled.
        return true;
    }
}
