/*
 * Handles hardware key presses in the floating search box. A back-key press is first offered to
 * the layout's back listener. The delete key manages the selection of the image-search view when
 * there is no text before the cursor. Returning true consumes the key; every other case returns
 * false so the EditText processes the key normally. All state is read from and written to the
 * FloatSearchBoxLayout passed in.
 */
package com.baidu.searchbox.ui;

import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

public class FloatSearchKeyListener implements View.OnKeyListener {
    public static Interceptable $ic;

    public final FloatSearchBoxLayout layout;

    public FloatSearchKeyListener(FloatSearchBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = view;
            os[1] = keyCode;
            os[2] = event;
            InterceptResult result = interceptable.invokeCommon(7193, this, os);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // 返回键先交给返回监听处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !layout.enableStartSearch
                && layout.backListener != null
                && layout.backListener.onBackPressed()) {
            // Back is consumed only on ACTION_DOWN, only when search start is disabled, and only
            // when the back listener reports that it handled the press. Otherwise the method falls
            // through and returns false.
            return true;

            // 点击回退键时，如果搜索框没有内容或光标在开头，应该选中“以图识物”按钮
        } else if (keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The delete key acts on the image-search view only when nothing precedes the cursor,
            // meaning the field is empty or the selection starts at 0. If that view is not
            // visible, the key is not consumed.
            if ((FloatSearchBoxLayout.getSearchEditText(layout)
                    .getText().toString().equals(""))
                    || (FloatSearchBoxLayout.getSearchEditText(layout)
                    .getSelectionStart() == 0)) {
                if (FloatSearchBoxLayout.peekImageSearchView(layout)
                        .getVisibility() == View.VISIBLE) {
                    // Two presses are needed. The first selects the image-search view and its
                    // delete view. The second, finding the view already selected, reports a UBC
                    // event with method keyboard and calls the layout's image-view hide listener
                    // with true.
                    if (FloatSearchBoxLayout.peekImageSearchView(layout)
                            .isSelected()) {
                        UBC
                                .onEvent(
                                        "85",
                                        Utility.generateJsonString(
                                                "method",
                                                "keyboard"));
                        FloatSearchBoxLayout.peekImageViewHideListener(layout).onImageViewVisibilityChanged(true);
                        return true;
                    } else {
                        FloatSearchBoxLayout.peekImageSearchView(layout)
                                .setSelected(true);
                        FloatSearchBoxLayout.peekImageSearchDelView(layout)
                                .setSelected(true);
                        return true;
                    }
                }
            }else if(FloatSearchBoxLayout.getSearchEditText(layout)
                    .getSelectionStart() != 0){
                // Once the cursor is past position 0, a visible image-search view and its delete
                // view are deselected. The key is not consumed, so the character is deleted as
                // usual.
                if(FloatSearchBoxLayout.peekImageSearchView(layout).getVisibility() == View.VISIBLE){
                    FloatSearchBoxLayout.peekImageSearchView(layout).setSelected(false);
                    FloatSearchBoxLayout.peekImageSearchDelView(layout).setSelected(false);
                }
            }
        }
        return false;
    }

}
