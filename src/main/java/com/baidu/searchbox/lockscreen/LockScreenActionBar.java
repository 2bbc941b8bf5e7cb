/*
 * A horizontal bar inflated from the lockscreen_actionbar layout. Its back and close buttons get
 * click listeners built with this bar. The bar holds one ActionBarListener through which its owner
 * receives onBackClick and onCloseClick.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baidu.searchbox.R;

public class LockScreenActionBar extends LinearLayout{
    public LockScreenActionBar(Context context) {
        super(context);
        init();
    }

    public LockScreenActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Both constructors call this, so the layout must contain back_button and close_button; a
     * missing id makes findViewById return null and setOnClickListener throw.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.lockscreen_actionbar, this);
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Null until setClickListener is called; a later call replaces the earlier listener.
     */
    public ActionBarListener listener;
    public void setClickListener(ActionBarListener listener) {
        this.listener = listener;
    }

    public interface ActionBarListener {
        public void onBackClick();
        public void onCloseClick();
    }

}
