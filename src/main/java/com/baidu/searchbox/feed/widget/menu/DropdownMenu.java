/*
 * Entry point for a dropdown: create builds a PopupController over the given items and remembers
 * the anchor. show, dismiss and isShowing forward to that controller and do nothing, or return
 * false, when no controller exists. Each method first defers to the static $ic hook.
 */
package com.baidu.searchbox.feed.widget.menu;

import android.content.Context;
import android.view.View;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class DropdownMenu {
    public static Interceptable $ic;
    public PopupController controller;
    public View anchor;

    public static DropdownMenu create(Context context, ArrayList<DropdownItem> data, View anchorOfThis) {
        InterceptResult invokeLLL;
        if ($ic != null && (invokeLLL = $ic.invokeLLL(15651, null, context, data, anchorOfThis)) != null) {
            return (DropdownMenu) invokeLLL.objValue;
        } else if (context == null) {
            // Only the context is checked; a null item list or anchor is passed on as is.
            throw new IllegalArgumentException("Context can not be NULL");
        } else {
            DropdownMenu dropdownMenu = new DropdownMenu();
            dropdownMenu.controller = new PopupController(context, data);
            dropdownMenu.anchor = anchorOfThis;
            return dropdownMenu;
        }
    }

    public DropdownMenu show() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15652, this)) != null) {
            return (DropdownMenu) invokeV.objValue;
        }
        // Returns this so show can be chained directly after create.
        if (this.controller != null) {
            this.controller.show(this.anchor);
        }
        return this;
    }

    public void dismiss() {
        if ($ic == null || $ic.invokeV(15653, this) == null) {
            if (this.controller != null) {
                this.controller.dismiss();
            }
        }
    }

    public boolean isShowing() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(15654, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.controller != null && this.controller.isShowing();
    }
}
