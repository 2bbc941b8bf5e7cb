/*
 * Builds a semi-transparent, vertically stacked popup from a layout resource that holds an up
 * arrow and a down arrow, and lets callers show just one of them. Every constructor runs the same
 * setup, which inflates the layout and caches both arrow views; the two show methods then swap
 * visibility between those cached views.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class MessageStreamDeletePopupView extends LinearLayout {
    /**
     * When set, each method first hands its call to this hook and runs its own body only if the
     * hook returns null.
     */
    public static Interceptable $ic;
    public View downArrow;
    public View upArrow;

    public MessageStreamDeletePopupView(Context context) {
        super(context);
        init();
    }

    public MessageStreamDeletePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageStreamDeletePopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36337, this) == null) {
            // Attaching to this view puts the inflated children inside it, so the findViewById
            // lookups below can reach the arrows.
            LayoutInflater.from(getContext()).inflate(R.layout.message_stream_delete_popup_layout, this, true);
            this.upArrow = findViewById(R.id.message_stream_delete_up_arrow);
            this.downArrow = findViewById(R.id.message_stream_delete_down_arrow);
            // 1 is LinearLayout.VERTICAL, so the children stack top to bottom.
            setOrientation(1);
            setGravity(Gravity.CENTER_HORIZONTAL);
            setAlpha(0.8f);
        }
    }

    public void showUpArrow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36333, this) == null) {
            // The null checks allow a layout without one of the arrow ids; the other arrow is
            // still updated.
            if (this.upArrow != null) {
                this.upArrow.setVisibility(View.VISIBLE);
            }
            if (this.downArrow != null) {
                // GONE rather than INVISIBLE, so the hidden arrow takes no space in the column.
                this.downArrow.setVisibility(View.GONE);
            }
        }
    }

    public void showDownArrow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36334, this) == null) {
            if (this.upArrow != null) {
                this.upArrow.setVisibility(View.GONE);
            }
            if (this.downArrow != null) {
                this.downArrow.setVisibility(View.VISIBLE);
            }
        }
    }
}
