/*
 * Keeps the search page in step with the search field's text. Any edit hides the loading, result
 * and empty views, so a stale result never sits next to changed text. The clear button and the
 * search button's label depend on whether the field holds text. When the field becomes empty, the
 * field is refocused and the soft keyboard is requested.
 */
package com.baidu.searchbox.sociality;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.R;

public class SearchTextWatcher implements TextWatcher {
    public final SearchBaiduUserActivity activity;

    public SearchTextWatcher(SearchBaiduUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With text, the clear button is visible and the button reads search_go. Without text, the
        // clear button is INVISIBLE, which keeps its layout space, and the button reads
        // search_cancel.
        if (s.length() > 0) {
            SearchBaiduUserActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            SearchBaiduUserActivity.getSearchButton(activity).setText(R.string.search_go);
        } else {
            SearchBaiduUserActivity.getClearButton(activity).setVisibility(View.INVISIBLE);
            SearchBaiduUserActivity.getSearchButton(activity).setText(R.string.search_cancel);
        }
        SearchBaiduUserActivity.getLoadingView(activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getResultView(activity).setVisibility(View.GONE);
        SearchBaiduUserActivity.getEmptyView(activity).setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged runs after onTextChanged, so the views are already reset when the
        // keyboard is requested; flag 0 asks for no extra show options.
        if (s.length() == 0) {
            SearchBaiduUserActivity.getSearchEditText(activity).requestFocus();
            InputMethodManager imm = (InputMethodManager) SearchBaiduUserActivity.getSearchEditText(activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(SearchBaiduUserActivity.getSearchEditText(activity), 0);
        }
    }
}
