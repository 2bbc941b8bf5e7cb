/*
 * Renders one teletext chat message row and manages its two menus. onMessageChanged uses the
 * current room to decide whether the message is stuck and whether any popup action exists, and
 * this sets the stick tag and the more-action button. Tapping that button toggles a drop-down
 * popup that is built once and refreshed on each show; its stick and delete entries forward to the
 * callback. A long press opens a ContextMenuPopup whose clicks go to PopupMenuItemListener.
 * Detaching from the window hides the popup, removes the scroll listener and detaches the context
 * menu.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.ContextMenuPopup;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.MessageUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

public class TeletextMessageView extends TeletextItemView {
    public static final String TAG = TeletextMessageView.class.getSimpleName();
    /**
     * This is the more-action button's y position in the window, recorded when the popup is
     * actually dropped down from it.
     */
    public int anchorWindowY;
    public PopupWindow popupWindow;
    public ContextMenuPopup menuWindow;
    /**
     * togglePopup reads this flag instead of the window's own state; within this class only
     * showPopup and hidePopup change it.
     */
    public boolean popupShowing = false;
    public View moreActionView;
    public View stickTagView;
    /**
     * Set by onMessageChanged; it switches the stick entry's label and suppresses the delete
     * action.
     */
    public boolean isStuck;
    public View popupView;
    /**
     * Added to the more-action button's view tree each time the popup opens, and removed when the
     * view is detached.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new PopupScrollListener(this);

    public TeletextMessageView(Context context, int itemIndex, WidgetCallback callback) {
        super(context, callback);
        initView(context, itemIndex);
    }

    /**
     * Undoes what showPopup and onLongClick set up, so a removed row leaves no popup open and no
     * scroll listener on the tree.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hidePopup();
        if (this.moreActionView != null) {
            this.moreActionView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
        if (this.menuWindow != null) {
            this.menuWindow.detach();
        }
    }

    /**
     * The more-action button, a long press on the whole row and taps on the image all route to
     * this view's own handlers; imageView is used only after initViews has run on the inflated
     * content.
     */
    private void initView(Context context, int itemIndex) {
        View contentView = inflate(context, R.layout.liveshow_teletext_list_item_view, this);
        this.moreActionView = contentView.findViewById(R.id.liveshow_teltext_fl_more_action);
        this.moreActionView.setOnClickListener(this);
        this.stickTagView = contentView.findViewById(R.id.liveshow_message_stick_tag_tv);
        initViews(contentView);
        setOnLongClickListener(this);
        this.imageView.setOnClickListener(this);
    }

    /**
     * The popup is created once and reused. It opens only when updatePopupActions makes at least
     * one entry visible; otherwise popupShowing stays false and the next tap tries again. For
     * example, a stuck message in a room whose scoreRanges holds only 18 gets no popup.
     */
    private void showPopup() {
        if (this.popupWindow == null) {
            this.popupView = LayoutInflater.from(getContext()).inflate(R.layout.liveshow_teletext_list_popup, null);
            this.popupWindow = new PopupWindow(this.popupView, -2, -2);
            this.popupWindow.setContentView(this.popupView);
            this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), 17170445)));
            this.popupWindow.setFocusable(false);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setAnimationStyle(0);
            bindPopupStyles();
        }
        // Labels and visibility are recomputed on every open, since isStuck or the room's ids may
        // have changed since the window was built.
        if (updatePopupActions()) {
            if (this.moreActionView != null) {
                this.moreActionView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
            }
            this.popupShowing = true;
            // The anchor position is read only when the window really appears, so anchorWindowY
            // reflects the button at that moment.
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAsDropDown(this.moreActionView);
                int[] location = new int[2];
                this.moreActionView.getLocationInWindow(location);
                this.anchorWindowY = location[1];
            }
        }
    }

    /**
     * Sets the backgrounds, text colors and leading icons of the container, both dividers and the
     * two entries; it runs only when the popup is first created.
     */
    private void bindPopupStyles() {
        ViewResourceHelper.setChildBackgroundRes(this.popupView, R.id.liveshow_teletext_item_popup, R.drawable.liveshow_teletext_action_bg);
        ViewResourceHelper.setChildBackgroundColor(this.popupView, R.id.liveshow_teletext_popup_divider1, R.color.liveshow_teletext_popup_divider_bg);
        ViewResourceHelper.setChildBackgroundColor(this.popupView, R.id.liveshow_teletext_popup_divider2, R.color.liveshow_teletext_popup_divider_bg);
        ViewResourceHelper.setChildBackgroundRes(this.popupView, R.id.liveshow_teltext_tv_top, R.drawable.liveshow_teletext_popup_action_bg_selector);
        ViewResourceHelper.setChildTextColor(this.popupView, R.id.liveshow_teltext_tv_top, R.color.liveshow_teletext_item_popup_item_color);
        TextView tvTop = (TextView) this.popupView.findViewById(R.id.liveshow_teltext_tv_top);
        tvTop.setCompoundDrawablesWithIntrinsicBounds(ViewResourceHelper.getDrawable(R.drawable.liveshow_teletext_action_stick_icon), null, null, null);
        ViewResourceHelper.setChildTextColor(this.popupView, R.id.liveshow_teltext_tv_delete, R.color.liveshow_teletext_item_popup_item_color);
        ViewResourceHelper.setChildBackgroundRes(this.popupView, R.id.liveshow_teltext_tv_delete, R.drawable.liveshow_teletext_popup_action_bg_selector);
        ((TextView) this.popupView.findViewById(R.id.liveshow_teltext_tv_delete)).setCompoundDrawablesWithIntrinsicBounds(ViewResourceHelper.getDrawable(R.drawable.liveshow_teletext_action_del_icon), null, null, null);
    }

    /**
     * Hides both entries, then shows each one whose id appears in the room's scoreRanges, and
     * returns whether any became visible. With no current room it returns false and leaves the
     * entries untouched. For example, ids {6, 18} show both entries on an unstuck message, but
     * only the cancel-stick entry on a stuck one.
     */
    private boolean updatePopupActions() {
        boolean hasAction = false;
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if (room != null) {
            TextView tvTop = (TextView) this.popupView.findViewById(R.id.liveshow_teltext_tv_top);
            if (this.isStuck) {
                tvTop.setText(R.string.liveshow_teletext_action_cancel_stick);
            } else {
                tvTop.setText(R.string.liveshow_teletext_action_stick);
            }
            tvTop.setOnClickListener(this);
            tvTop.setVisibility(View.GONE);
            TextView tvDelete = (TextView) this.popupView.findViewById(R.id.liveshow_teltext_tv_delete);
            tvDelete.setOnClickListener(this);
            tvDelete.setVisibility(View.GONE);
            if (room.scoreRanges != null) {
                // 6 enables the stick action, 18 the delete action (not offered for a stuck message)
                for (int id : room.scoreRanges) {
                    switch (id) {
                        case 6:
                            tvTop.setVisibility(View.VISIBLE);
                            hasAction = true;
                            break;
                        case 18:
                            if (this.isStuck) {
                                break;
                            }
                            tvDelete.setVisibility(View.VISIBLE);
                            hasAction = true;
                            break;
                    }
                }
            }
        }
        return hasAction;
    }

    /**
     * This checks ids with the same isStuck rule as updatePopupActions, so it reports only an
     * action that updatePopupActions will show.
     */
    private boolean hasPopupActions() {
        LiveRoom room = LiveViewModel.getCurrentRoom();
        if (room != null && room.scoreRanges != null) {
            for (int id : room.scoreRanges) {
                if (id == 6 || (id == 18 && !this.isStuck)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the window is already dismissed, popupShowing is left unchanged here.
     */
    public void hidePopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.popupShowing = false;
        }
    }

    private void togglePopup() {
        if (this.popupShowing) {
            hidePopup();
        } else {
            showPopup();
        }
    }

    @Override
    public void onMessageChanged(LiveMessage m) {
        this.isStuck = MessageUtils.isCurrentMessage(LiveViewModel.getCurrentRoom(), m);
        if (this.isStuck) {
            this.stickTagView.setVisibility(View.VISIBLE);
        } else {
            this.stickTagView.setVisibility(View.GONE);
        }
        if (hasPopupActions()) {
            this.moreActionView.setVisibility(View.VISIBLE);
            this.moreActionView.setClickable(true);
        } else {
            this.moreActionView.setVisibility(View.INVISIBLE);
            this.moreActionView.setClickable(false);
        }
        setMessage(m);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // After the parent refreshes its colors, the name gets the color specific to teletext
        // items.
        ViewResourceHelper.setTextColor(this.nameView, R.color.liveshow_teletext_item_name);
    }

    /**
     * The parent's handling runs first for every click. An image tap opens the image only when a
     * callback and a message exist and MessageUtils.hasLink accepts the content. Other views are
     * dispatched by id, and both popup entries close the popup after forwarding.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == this.imageView) {
            if (!(this.callback == null || this.message == null || !MessageUtils.hasLink(this.message.contentInfo))) {
                this.callback.openImage(this.message.contentInfo.imagePart);
            }
        } else {
            switch (v.getId()) {
                case R.id.liveshow_teltext_fl_more_action:
                    togglePopup();
                    break;
                case R.id.liveshow_teltext_tv_delete:
                    if (this.callback != null) {
                        this.callback.confirmDeleteMessage(this.message);
                    }
                    hidePopup();
                    break;
                case R.id.liveshow_teltext_tv_top:
                    if (this.callback != null) {
                        this.callback.togglePinned(this.message, this.isStuck);
                    }
                    hidePopup();
                    break;
            }
        }
    }

    /**
     * Entries are rebuilt on each long press; only the copy entry, id 1, is ever added, and only
     * for a message that MessageUtils.isReplyable accepts. With no entries, the press is not
     * consumed and no menu opens. The menu and its listener are created once, then reused and
     * anchored to messageView.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean has = true;
        SparseArray<String> items = new SparseArray();
        if (MessageUtils.isReplyable(this.message)) {
            items.put(1, getResources().getString(R.string.liveshow_teletext_action_copy));
        }
        if (items.size() == 0) {
            has = false;
        } else {
            if (this.menuWindow == null) {
                this.menuWindow = new ContextMenuPopup();
                this.menuWindow.setItemClickListener(new PopupMenuItemListener(this));
            }
            this.menuWindow.setItems(items);
            this.menuWindow.show(this.messageView);
        }
        return has;
    }
}
