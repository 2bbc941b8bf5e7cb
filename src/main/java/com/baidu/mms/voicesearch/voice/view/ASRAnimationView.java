package com.baidu.mms.voicesearch.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recognition volume meter: a row of up to six bars for the current volume level.
 * AnimationUpdateTask moves the level towards the volume every 50 ms; AnimationRedrawTask redraws.
 */
public class ASRAnimationView extends View {
    /** Highest level the bars show. */
    private static final int MAX_LEVEL = 6;

    private int volumeLevelPercent;
    private int currentLevel;
    private int lastLevel;
    private final Runnable updateTask = new AnimationUpdateTask(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ASRAnimationView(Context context) {
        this(context, null);
    }

    public ASRAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getVolumeLevelPercent(ASRAnimationView view) {
        return view.volumeLevelPercent;
    }

    public static int getCurrentLevel(ASRAnimationView view) {
        return view.currentLevel;
    }

    public static void setCurrentLevel(ASRAnimationView view, int level) {
        view.currentLevel = level;
    }

    public static void setLastLevel(ASRAnimationView view, int level) {
        view.lastLevel = level;
    }

    public static Runnable getUpdateTask(ASRAnimationView view) {
        return view.updateTask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars grow from the centre line; one bar per level shown.
        float barWidth = getWidth() / (float) (MAX_LEVEL * 2);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lastLevel; i++) {
            float half = centerY * (i + 1) / MAX_LEVEL;
            float left = (2 * i + 0.5f) * barWidth;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
