/*
 * Two-button panel for choosing the reader's page-turn mode, horizontal or vertical. init()
 * inflates the layout and gives both buttons the same background, text color list and top icon, so
 * their look follows their selected and enabled states. A click selects and disables the tapped
 * button, re-enables the other, reports the mode to the TurnModeListener and logs it. setMode
 * applies the same button states silently for a mode chosen elsewhere.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.view.PressedTextView;
import com.baidu.titan.runtime.Interceptable;

public class ComicReaderTurnModePanel extends LinearLayout implements View.OnClickListener {

    public static Interceptable $ic;
    /**
     * Optional; while it is null, clicks only update the buttons and log.
     */
    public TurnModeListener listener;
    public PressedTextView verticalButton;
    public PressedTextView horizontalButton;

    interface TurnModeListener {
        /**
         * Receives 2 for horizontal and 1 for vertical, the same values setMode accepts.
         */
        void onModeChanged(int mode);
    }

    public ComicReaderTurnModePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicReaderTurnModePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(43604, this) != null) {
            return;
        }
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.comic_reader_wight_bg_color);
        View root = inflate(getContext(), R.layout.comic_reader_turn_mode_panel, this);

        horizontalButton = (PressedTextView) root.findViewById(R.id.tv_turn_mode_horizontal);
        verticalButton = (PressedTextView) root.findViewById(R.id.tv_turn_mode_vertical);
        verticalButton.setBackground(getResources().getDrawable(R.drawable.comic_reader_mode_bg));
        verticalButton.setTextColor(
                getResources().getColorStateList(R.color.comic_turn_mode_color));
        // The color state list lets the text color follow the selected and enabled states that
        // onClick and setMode set.
        verticalButton.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.comic_turn_mode_vertical_selector), null, null);

        horizontalButton.setBackground(getResources().getDrawable(R.drawable.comic_reader_mode_bg));
        horizontalButton.setTextColor(
                getResources().getColorStateList(R.color.comic_turn_mode_color));
        horizontalButton.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.comic_turn_mode_horizontal_selector), null, null);

        horizontalButton.setOnClickListener(this);
        verticalButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43605, this, v) != null) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_turn_mode_horizontal:
                // Disabling the chosen button keeps a second tap from re-firing the same mode, and
                // the other button is re-enabled so the user can switch back.
                horizontalButton.setSelected(true);
                horizontalButton.setEnabled(false);
                verticalButton.setSelected(false);
                verticalButton.setEnabled(true);
                if (listener != null) {
                    listener.onModeChanged(2);
                }
                // Logged even when no listener is set.
                ReaderUtils.logClick("horizontal");
                break;
            case R.id.tv_turn_mode_vertical:
                horizontalButton.setSelected(false);
                horizontalButton.setEnabled(true);
                verticalButton.setSelected(true);
                verticalButton.setEnabled(false);
                if (listener != null) {
                    listener.onModeChanged(1);
                }
                ReaderUtils.logClick("vertical");
                break;
        }
    }

    public void setMode(int currentMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(43609, this, currentMode) != null) {
            return;
        }
        // Mirrors the onClick states without notifying the listener or logging. Any value other
        // than 1 or 2 leaves both buttons as they are.
        switch (currentMode) {
            case 2:
                horizontalButton.setSelected(true);
                horizontalButton.setEnabled(false);
                verticalButton.setSelected(false);
                verticalButton.setEnabled(true);
                break;
            case 1:
                horizontalButton.setSelected(false);
                horizontalButton.setEnabled(true);
                verticalButton.setSelected(true);
                verticalButton.setEnabled(false);
                break;
        }
    }

    public void setListener(TurnModeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(43608, this, listener) != null) {
            return;
        }
        // Replaces any earlier listener; null is accepted because onClick checks for it.
        this.listener = listener;
    }
}
