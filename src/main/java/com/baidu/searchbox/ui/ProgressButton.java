package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that runs one job at a time: idle (status 1) it shows its default text; started it shows
 * its progress text (status 2) until reset.
 */
public class ProgressButton extends TextView {
    private String defaultText;
    private String progressText;
    private int progressStatus = 1;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultText(String text) {
        defaultText = text;
        if (progressStatus == 1) {
            setText(text);
        }
    }

    public void setProgressText(String text) {
        progressText = text;
        if (progressStatus == 2) {
            setText(text);
        }
    }

    /** 1 while idle, 2 while the job runs. */
    public int getProgressStatus() {
        return progressStatus;
    }

    public void startProgress() {
        progressStatus = 2;
        setText(progressText);
    }

    public void reset() {
        progressStatus = 1;
        setText(defaultText);
    }
}
