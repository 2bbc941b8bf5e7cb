/*
 * Shows a small floating menu of one or two text items above an anchor view and reports the
 * SparseArray key of the tapped item to an OnMenuItemClickListener. Callers set items and a
 * listener, then call show. show binds the anchor, builds the inner popupWindow on first use,
 * fills the one-item or two-item layout and places the menu over the anchor. The inner
 * popupWindow, not this PopupWindow itself, is what appears on screen, and dismiss acts on it.
 * Each method first offers the call to the static $ic hook and runs its own body only when the
 * hook is absent or returns null.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.liveshow.framework.UiUpdater;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.titan.runtime.Interceptable;

public class ContextMenuPopup extends PopupWindow implements View.OnClickListener, UiUpdater {
    public static Interceptable $ic = null;
    public static final String TAG = ContextMenuPopup.class.getSimpleName();
    public View anchorView;
    public OnMenuItemClickListener itemClickListener;
    public View mContentView;
    public Context mContext;
    public PopupWindow popupWindow;
    /**
     * In the shown code it is written and read only through the static setTouchY and getTouchY
     * accessors.
     */
    public float touchY;
    /**
     * Created once per instance, and registered on the anchor's ViewTreeObserver only when the
     * inner popup is first built.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollDismissListener(this);
    /**
     * Keys are what the listener receives, and values are the button labels; only the first two
     * entries are ever shown.
     */
    public SparseArray<String> items = new SparseArray<>();

    public interface OnMenuItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Returns the value it stored, so a caller can assign touchY inside a larger expression.
     */
    public static float setTouchY(ContextMenuPopup menu, float touchY) {
        menu.touchY = touchY;
        return touchY;
    }

    public static PopupWindow getPopupWindow(ContextMenuPopup menu) {
        return menu.popupWindow;
    }

    public static View getAnchorView(ContextMenuPopup menu) {
        return menu.anchorView;
    }

    public static float getTouchY(ContextMenuPopup menu) {
        return menu.touchY;
    }

    public void setItems(SparseArray<String> items) {
        Interceptable interceptable = $ic;
        // A null list is ignored and the previous items stay in place.
        if ((interceptable != null && interceptable.invokeL(28650, this, items) != null) || items == null) {
            return;
        }
        this.items = items;
    }

    public void show(View anchorView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28651, this, anchorView) == null) {
            this.anchorView = anchorView;
            // Runs on every show, so the context and touch listener always follow the latest
            // anchor.
            init();
            // The popup and its content view are built once and reused; the scroll listener is
            // therefore added only to the anchor passed on the first show.
            if (this.popupWindow == null) {
                this.mContentView = LayoutInflater.from(this.mContext).inflate(R.layout.liveshow_message_context_menu_layout, null);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to the
                // inflated layout.
                this.popupWindow = new PopupWindow(this.mContentView, -2, -2);
                this.popupWindow.setContentView(this.mContentView);
                this.popupWindow.setOnDismissListener(new MenuDismissListener(this));
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.mContext, android.R.color.transparent)));
                // Not focusable, so the window beneath keeps key input, while setOutsideTouchable
                // lets a touch outside the popup close it.
                this.popupWindow.setFocusable(false);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.setAnimationStyle(0);
                this.anchorView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
            }
            bindMenuItems();
            int[] location = new int[2];
            this.anchorView.getLocationInWindow(location);
            int[] realLocation = new int[2];
            this.anchorView.getLocationOnScreen(realLocation);
            // Offset between screen and window coordinates
            int titleHeight = realLocation[0] - location[0];
            // Vertical offset between screen and window coordinates, used with the horizontal
            // offset above to turn the anchor's global rect into window coordinates.
            int statusBarHeight = realLocation[1] - location[1];
            Rect rect = new Rect();
            this.anchorView.getGlobalVisibleRect(rect);
            int x = rect.left - titleHeight;
            int y = rect.top - statusBarHeight;
            // Centers on the anchor, then shifts left by 26 dp per item; e.g. rect left 100 px,
            // width 200 px, 2 items at density 2: 100 + 100 - 104 = 96 px.
            int popupX = (x + (this.anchorView.getWidth() / 2)) - DisplayUtils.dip2px(this.mContext, this.items.size() * 26);
            // Places the popup's top 50 dp above the anchor's visible top.
            int offsetY = y - DisplayUtils.dip2px(this.mContext, 50.0f);
            // When already showing, only the items are rebound; the popup is not moved to the new
            // position.
            if (!this.popupWindow.isShowing()) {
                // Gravity 0 (NO_GRAVITY) measures popupX and offsetY from the window's top-left
                // corner.
                this.popupWindow.showAtLocation(this.anchorView, 0, popupX, offsetY);
            }
        }
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28655, this) == null) {
            this.mContext = this.anchorView.getContext();
            this.anchorView.setOnTouchListener(new AnchorTouchListener(this));
        }
    }

    private void bindMenuItems() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28656, this) == null) {
            // Recolors the content view on each show, after show has created it.
            updateUI();
            View buttonSingle = this.mContentView.findViewById(R.id.liveshow_message_item_context_menu_1);
            View buttonMulti = this.mContentView.findViewById(R.id.liveshow_message_item_context_menu_2);
            // Any count other than 1 or 2 leaves both button views as they were last set.
            if (this.items.size() == 1) {
                buttonSingle.setVisibility(View.VISIBLE);
                buttonMulti.setVisibility(View.GONE);
                TextView single = (TextView) buttonSingle;
                single.setText(this.items.valueAt(0));
                single.setOnClickListener(this);
            } else if (this.items.size() == 2) {
                buttonSingle.setVisibility(View.GONE);
                buttonMulti.setVisibility(View.VISIBLE);
                TextView left = (TextView) buttonMulti.findViewById(R.id.liveshow_message_item_context_menu_2_1);
                TextView right = (TextView) buttonMulti.findViewById(R.id.liveshow_message_item_context_menu_2_2);
                left.setText(this.items.valueAt(0));
                left.setOnClickListener(this);
                right.setText(this.items.valueAt(1));
                right.setOnClickListener(this);
            }
        }
    }

    @Override
    public void dismiss() {
        Interceptable interceptable = $ic;
        // Before the first show popupWindow is null, so this does nothing.
        if ((interceptable == null || interceptable.invokeV(28654, this) == null) && this.popupWindow != null) {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    public void detach() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28653, this) == null) {
            // Clears only the anchor's background drawable; it neither dismisses the popup nor
            // removes listeners.
            ViewResourceHelper.setBackgroundDrawable(this.anchorView, null);
        }
    }

    public void setItemClickListener(OnMenuItemClickListener itemClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28648, this, itemClickListener) == null) {
            this.itemClickListener = itemClickListener;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28657, this, v) == null) {
            // Both the single button and the left button of the pair report the first key; only
            // the right button reports the second.
            int id = v.getId();
            switch (id) {
                case R.id.liveshow_message_item_context_menu_1:
                case R.id.liveshow_message_item_context_menu_2_1:
                    if (this.itemClickListener != null) {
                        // Reports the key, not the position: with items {7: label, 9: label}, a
                        // tap on the left button calls onItemClick(7).
                        this.itemClickListener.onItemClick(this.items.keyAt(0));
                        return;
                    }
                    return;
                case R.id.liveshow_message_item_context_menu_2_2:
                    if (this.itemClickListener != null) {
                        this.itemClickListener.onItemClick(this.items.keyAt(1));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override // com.baidu.searchbox.liveshow.framework.UiUpdater
    public void updateUI() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(28658, this) == null) {
            // The divider's background uses the same color resource as the item text, so both
            // change together.
            ViewResourceHelper.setChildBackgroundColor(this.mContentView, R.id.liveshow_message_context_menu_divider, R.color.liveshow_msg_item_context_menu_text_color);
            ViewResourceHelper.setChildTextColor(this.mContentView, R.id.liveshow_message_item_context_menu_1, R.color.liveshow_msg_item_context_menu_text_color);
            ViewResourceHelper.setChildTextColor(this.mContentView, R.id.liveshow_message_item_context_menu_2_1, R.color.liveshow_msg_item_context_menu_text_color);
            ViewResourceHelper.setChildTextColor(this.mContentView, R.id.liveshow_message_item_context_menu_2_2, R.color.liveshow_msg_item_context_menu_text_color);
        }
    }
}
