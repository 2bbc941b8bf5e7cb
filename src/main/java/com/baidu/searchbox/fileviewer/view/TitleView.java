/*
 * Builds the title bar from an inflated layout: a title, a left button holding a create-folder
 * icon, a right button holding a text label, and a bottom line. Both buttons report clicks to one
 * TitleListener; until setClickListener is called, clicks are ignored. Colors and the icon
 * drawable are applied by applyTheme, which initView runs as its last step.
 */
package com.baidu.searchbox.fileviewer.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.fileviewer.FileViewerResources;

public class TitleView extends FrameLayout implements View.OnClickListener {
    public View bottomLine;
    public ImageView createFolderIcon;
    public RelativeLayout leftButton;
    public final Context mContext;
    /**
     * Null until setClickListener is called; onClick does nothing while it is null.
     */
    public TitleListener listener;
    public TextView mTitleTextView;
    public RelativeLayout rightButton;
    public TextView rightText;
    public RelativeLayout root;
    public RelativeLayout titleLayout;
    /**
     * Fixed at construction and shown in the title text view.
     */
    public final String title;

    public TitleView(Context context, String str) {
        super(context);
        this.mContext = context;
        this.title = str;
        initView();
    }

    public void setClickListener(TitleListener titleListener) {
        this.listener = titleListener;
    }

    private void initView() {
        this.titleLayout = (RelativeLayout) ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FileViewerResources.LayoutResources.file_viewer_title, null, false);
        addView(this.titleLayout);
        this.root = (RelativeLayout) this.titleLayout.findViewById(FileViewerResources.IdResources.file_viewer_title_root);
        this.mTitleTextView = (TextView) this.titleLayout.findViewById(FileViewerResources.IdResources.file_viewer_title_text);
        this.mTitleTextView.setText(this.title);
        this.leftButton = (RelativeLayout) this.titleLayout.findViewById(FileViewerResources.IdResources.file_viewer_title_left);
        this.leftButton.setOnClickListener(this);
        this.createFolderIcon = new ImageView(this.mContext);
        this.createFolderIcon.setBackground(this.mContext.getResources().getDrawable(FileViewerResources.DrawableResources.file_viewer_create_folder));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Drops whatever the layout placed in the left container so the icon is its only child;
        // the right container is cleared the same way for its label.
        this.leftButton.removeAllViews();
        this.leftButton.addView(this.createFolderIcon, layoutParams);
        this.rightButton = (RelativeLayout) this.titleLayout.findViewById(FileViewerResources.IdResources.file_viewer_title_right);
        this.rightButton.setOnClickListener(this);
        this.rightText = new TextView(this.mContext);
        this.rightText.setText(getResources().getString(FileViewerResources.StringResources.fileviewer_title_right_text));
        this.rightText.setGravity(Gravity.CENTER);
        // getDimensionPixelSize already returns whole pixels, and COMPLEX_UNIT_PX applies them
        // without scaling again.
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(FileViewerResources.DimenResources.file_viewer_title_right_text_size));
        this.rightButton.removeAllViews();
        this.rightButton.addView(this.rightText);
        this.bottomLine = this.titleLayout.findViewById(FileViewerResources.IdResources.file_viewer_title_bottom_line);
        // applyTheme uses every view found above without null checks, so it must come last.
        applyTheme();
    }

    /**
     * Public so the bar can be recolored after construction. It sets the create-folder drawable
     * again, the same one initView assigned.
     */
    public void applyTheme() {
        this.root.setBackground(this.mContext.getResources().getDrawable(FileViewerResources.ColorResources.searhbox_file_viewer_title_root_color));
        this.mTitleTextView.setTextColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_title_color));
        this.createFolderIcon.setBackground(this.mContext.getResources().getDrawable(FileViewerResources.DrawableResources.file_viewer_create_folder));
        this.rightText.setTextColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_title_right_text_color));
        this.bottomLine.setBackgroundColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_line_color));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TitleListener titleListener = this.listener;
        if (titleListener != null) {
            // The listener is registered on the two container layouts, not on their icon or text
            // children, so the view is compared against the containers. Any other view is ignored.
            if (view.equals(this.leftButton)) {
                this.listener.onCreateFolderClick();
            } else if (view.equals(this.rightButton)) {
                this.listener.onRightClick();
            }
        }
    }

    /**
     * FileBrowserView passes onCreateFolderClick on to FileBrowser.onConfigChanged and
     * onRightClick on to FileBrowser.logCurrentPath.
     */
    public interface TitleListener {
        void onCreateFolderClick();

        void onRightClick();
    }
}
