/*
 * Brightness panel that inflates its layout, styles its bulb icons and seek bar, and attaches a
 * BrightnessSeekListener. setProgress moves the seek bar from a fraction, and the registered
 * BrightnessListener is exposed to other classes in the package through a static accessor.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.R;

public class ComicReaderBrightnessPanel extends RelativeLayout {

    public SeekBar brightnessSeekBar;
    public BrightnessListener listener;

    public ComicReaderBrightnessPanel(Context context) {
        this(context, null);
    }

    public ComicReaderBrightnessPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicReaderBrightnessPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(BrightnessListener listener) {
        this.listener = listener;
    }

    private void init() {
        View contentView = inflate(getContext(), R.layout.comic_reader_brightness_layout, this);
        contentView.setBackgroundColor(getResources().getColor(R.color.comic_reader_wight_bg_color));

        brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.seekbar_brightness);
        ImageView lighBulb = (ImageView) contentView.findViewById(R.id.light_bulb);
        ImageView lightBulber = (ImageView) contentView.findViewById(R.id.light_bulber);

        lighBulb.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_bulb_big_icon));
        lightBulber.setImageDrawable(getResources().getDrawable(R.drawable.comic_reader_bulber_big_icon));

        brightnessSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.comic_seekbar));
        brightnessSeekBar.setThumb(getResources().getDrawable(R.drawable.comic_seekbar_thumb));

        // The listener is built with this panel, so it can reach the current BrightnessListener
        // through getListener.
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    /**
     * Turns a 0–1 fraction into a whole-number progress, truncating. For example, 0.456 becomes
     * 45.
     */
    public void setProgress(float percent) {
        brightnessSeekBar.setProgress((int) (percent * 100));
    }

    interface BrightnessListener {

        void onBrightnessChanged(float percent);

        void onBrightnessTrackingStopped(float percent);

    }

    // Accessors used by the listeners and runnables of this package.
    public static BrightnessListener getListener(ComicReaderBrightnessPanel owner) {
        return owner.listener;
    }
}
