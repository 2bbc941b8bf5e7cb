/*
 * Owns the list of DropdownItem rows and a Popup created once in the constructor, pushing the
 * items into the popup each time it is shown. The context is held only through a WeakReference, so
 * createPopup yields null once it is gone. A null popup turns show and dismiss into no-ops and
 * makes isShowing return false. Each method first defers to the static $ic hook.
 */
package com.baidu.searchbox.feed.widget.menu;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.feed.widget.dropdown.DropdownPopupWindow;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PopupController {
    public static Interceptable $ic;
    public WeakReference<Context> contextRef;
    public ArrayList<DropdownItem> items;
    public Popup popup;

    /**
     * Contract the controller drives; createPopup supplies a DropdownPopupWindow through it.
     */
    public interface Popup {
        void dismiss();

        boolean isShowing();

        void setItems(ArrayList<DropdownItem> arrayList);

        void show(View view);
    }

    public PopupController(Context context, ArrayList<DropdownItem> data) {
        this.contextRef = new WeakReference<>(context);
        this.items = data;
        this.popup = createPopup();
    }

    public void show(View anchorView) {
        if ($ic == null || $ic.invokeL(15661, this, anchorView) == null) {
            if (this.popup != null) {
                // Items are sent again on every show, so edits made to the shared list between
                // shows are picked up.
                this.popup.setItems(this.items);
                this.popup.show(anchorView);
            }
        }
    }

    public void dismiss() {
        if ($ic == null || $ic.invokeV(15662, this) == null) {
            if (this.popup != null && this.popup.isShowing()) {
                this.popup.dismiss();
            }
        }
    }

    public boolean isShowing() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15663, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.popup != null ? this.popup.isShowing() : false;
    }

    public Popup createPopup() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15660, this)) != null) {
            return (Popup) invokeV.objValue;
        }
        Context context = this.contextRef.get();
        if (context == null) {
            return null;
        }
        return new DropdownPopupWindow(context);
    }
}
