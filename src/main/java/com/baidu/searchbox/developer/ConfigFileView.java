/*
 * Runs a panel inflated from XML that offers three actions on the app's config file: delete it and
 * restart the app, toggle a text view showing the current and internal config contents, or take
 * the panel off its parent. onFinishInflate binds the child views by id and routes their clicks to
 * onClick, which tells the views apart by reference.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.AppRestarter;

import java.io.File;

public class ConfigFileView extends RelativeLayout implements View.OnClickListener {
    public View removeExternalView;
    public Button showContentButton;
    public View closeView;
    public TextView contentView;

    public ConfigFileView(Context context) {
        super(context);
    }

    public ConfigFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigFileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout, because a missing one leaves its field null
        // and the setOnClickListener calls below throw.
        this.removeExternalView = findViewById(R.id.main_configfile_warning_remove_erxternal);
        this.showContentButton = (Button) findViewById(R.id.main_configfile_warning_show_content);
        this.closeView = findViewById(R.id.main_configfile_warning_close);
        this.removeExternalView.setOnClickListener(this);
        this.showContentButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.contentView = (TextView) findViewById(R.id.main_configfile_warning_content);
    }

    @Override
    public void onClick(View v) {
        if (v == this.removeExternalView) {
            if (AppContextHolder.DEBUG) {
                // Only debug builds also delete the copy in external storage, while the copy under
                // the app's files directory is deleted in every build.
                new File(Environment.getExternalStorageDirectory(), AppConfig.getConfigFileName()).delete();
            }
            new File(AppContextHolder.getAppContext().getFilesDir(), AppConfig.getConfigFileName()).delete();
            // The restart comes after both deletions, so the files are already gone when it runs;
            // the delete results are not checked.
            AppRestarter.restartApp(v.getContext(), true);
        } else if (v == this.showContentButton) {
            // A visibility other than VISIBLE (0), that is INVISIBLE or GONE, means the text is
            // hidden, so this branch builds and shows it; otherwise the lines below hide it and
            // restore the button label.
            if (this.contentView.getVisibility() != 0) {
                StringBuilder builder = new StringBuilder();
                // The text is rebuilt on every show, so it reflects the config at click time: a
                // header, CRLF, the config content, a blank line, then the internal header and its
                // content.
                builder.append(getResources().getString(R.string.config_file)).append("\r\n").append(AppConfig.getConfigContent()).append("\r\n").append("\r\n");
                builder.append(getResources().getString(R.string.config_file_internal)).append("\r\n").append(AppConfig.getInternalConfigContent());
                this.contentView.setVisibility(View.VISIBLE);
                this.contentView.setText(builder.toString());
                this.showContentButton.setText(R.string.main_configfile_warning_show_content_hide);
                return;
            }
            this.contentView.setVisibility(View.GONE);
            this.showContentButton.setText(R.string.main_configfile_warning_show_content_show);
        } else if (v == this.closeView) {
            ViewParent parent = getParent();
            // With no ViewGroup parent, for example once the panel is detached, the click does
            // nothing.
            if (parent instanceof ViewGroup) {
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.searchbox_dismiss));
                ((ViewGroup) parent).removeView(this);
            }
        }
    }
}
