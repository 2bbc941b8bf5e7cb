package com.baidu.searchbox.icafebugreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The debug build's bug report page, opened on a screenshot when the developer setting
 * KEY_ICAFE_BUG_REPORT is on: it shows the screenshot that the report is about.
 */
public class IcafeIssueActivity extends Activity {
    public static final String EXTRA_SCREENSHOT_PATH = "screenshot_path";

    public static void launch(Context context, String screenshotPath) {
        Intent intent = new Intent(context, IcafeIssueActivity.class);
        intent.putExtra(EXTRA_SCREENSHOT_PATH, screenshotPath);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView screenshot = new ImageView(this);
        String path = getIntent().getStringExtra(EXTRA_SCREENSHOT_PATH);
        if (path != null) {
            screenshot.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        setContentView(screenshot);
    }
}
