/*
 * Passes brightness slider positions to the brightness panel's listener as a fraction. Every
 * progress change goes to onBrightnessTrackingStopped, and the release position goes to
 * onBrightnessChanged. Starting a drag does nothing. Both reports are skipped while the panel has
 * no listener.
 */
package com.baidu.searchbox.comic.reader;

import android.widget.SeekBar;

import com.baidu.titan.runtime.Interceptable;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public static Interceptable $ic;
    public final ComicReaderBrightnessPanel brightnessPanel;

    public BrightnessSeekListener(ComicReaderBrightnessPanel brightnessPanel) {
        this.brightnessPanel = brightnessPanel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = seekBar;
            args[1] = progress;
            args[2] = fromUser;
            if (interceptable.invokeCommon(43970, this, args) != null) {
                return;
            }
        }
        if (ComicReaderBrightnessPanel.getListener(brightnessPanel) != null) {
            // Float division turns progress 35 into 0.35f.
            ComicReaderBrightnessPanel.getListener(brightnessPanel).onBrightnessTrackingStopped(progress / 100.f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43971, this, seekBar) == null) {
            return;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(43972, this, seekBar) == null) {
            if (ComicReaderBrightnessPanel.getListener(brightnessPanel) != null) {
                // The value is read from the seek bar at release, so it is the final thumb
                // position.
                ComicReaderBrightnessPanel.getListener(brightnessPanel).onBrightnessChanged(seekBar.getProgress() / 100.f);
            }
        }
    }
}
