package com.baidu.searchbox.ugc.util;

import android.os.Build;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

/**
 * Applies the publish screens' colours and drawables to their views, read from the views' own
 * resources.
 */
public class ThemeUtils {

    public static void setBackgroundColor(View view, int colorId) {
        view.setBackgroundColor(view.getResources().getColor(colorId));
    }

    public static void setBackgroundResource(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }

    public static void setImageResource(ImageView view, int drawableId) {
        view.setImageResource(drawableId);
    }

    public static void setTextResource(TextView view, int colorId) {
        view.setTextColor(view.getResources().getColorStateList(colorId));
    }

    public static void setHintColor(TextView view, int colorId) {
        view.setHintTextColor(view.getResources().getColorStateList(colorId));
    }

    public static void setCursorDrawable(TextView view, int drawableId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setTextCursorDrawable(drawableId);
        }
    }

    public static void setProgressDrawable(ProgressBar view, int drawableId) {
        view.setProgressDrawable(view.getResources().getDrawable(drawableId));
    }

    public static void setThumb(AbsSeekBar view, int drawableId) {
        view.setThumb(view.getResources().getDrawable(drawableId));
    }
}
