/*
 * Renders one file or folder row and turns touches into actions. The constructor builds a
 * FileActionHandler from the given FileBrowser and FileItem, inflates the row layout, fills in the
 * name, then sets the icon and colors. A tap asks the handler to open the item and a long press
 * asks it to show its menu.
 */
package com.baidu.searchbox.fileviewer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.fileviewer.FileBrowser;
import com.baidu.searchbox.fileviewer.FileViewerResources;
import com.baidu.searchbox.fileviewer.action.FileActionHandler;
import com.baidu.searchbox.fileviewer.model.FileItem;

public class FileItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    public View bottomLine;
    public Context mContext;
    public FileItem fileItem;
    public ImageView iconView;
    public TextView mTextView;
    public FileActionHandler presenter;

    public FileItemView(Context context, FileBrowser fileBrowser, FileItem fileItem) {
        super(context);
        this.mContext = context;
        this.presenter = new FileActionHandler(this.mContext, fileBrowser, fileItem);
        // Must be assigned before initView, which reads it for the label and the icon.
        this.fileItem = fileItem;
        // The minimum height and the height of the inflated row use the same dimension, so the row
        // is exactly that tall unless its content grows it.
        setMinimumHeight(getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_item_min_height));
        initView();
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    private void initView() {
        // Inflated without a parent, so its layout params come from the addView call below.
        RelativeLayout relativeLayout = (RelativeLayout) ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FileViewerResources.LayoutResources.file_viewer_item, null, false);
        addView(relativeLayout, new ViewGroup.LayoutParams(-1, getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_item_min_height)));
        this.iconView = (ImageView) relativeLayout.findViewById(FileViewerResources.IdResources.file_viewer_item_icon);
        this.mTextView = (TextView) relativeLayout.findViewById(FileViewerResources.IdResources.file_viewer_item_text);
        FileItem fileItem = this.fileItem;
        // A null item or an empty name leaves whatever text the layout defines.
        if (fileItem != null && !TextUtils.isEmpty(fileItem.mName)) {
            this.mTextView.setText(this.fileItem.mName);
        }
        this.bottomLine = relativeLayout.findViewById(FileViewerResources.IdResources.file_viewer_item_bottom_line);
        applyTheme();
    }

    private void applyTheme() {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            // Type 1 marks a folder
            if (this.fileItem != null && this.fileItem.mType == 1) {
                imageView.setBackground(this.mContext.getResources().getDrawable(FileViewerResources.DrawableResources.file_viewer_folder_icon));
            } else {
                // Also taken when fileItem is null.
                imageView.setBackground(this.mContext.getResources().getDrawable(FileViewerResources.DrawableResources.file_viewer_file_icon));
            }
        }
        TextView textView = this.mTextView;
        if (textView != null) {
            textView.setTextColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_item_text_color));
        }
        View view = this.bottomLine;
        if (view != null) {
            view.setBackgroundColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_line_color));
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FileActionHandler fileActionHandler = this.presenter;
        if (fileActionHandler != null) {
            fileActionHandler.openItem(this.fileItem);
        }
    }

    /**
     * Returns true on both paths, so every long press is consumed and the touch that ends it does
     * not also fire onClick.
     */
    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        FileActionHandler fileActionHandler = this.presenter;
        if (fileActionHandler != null) {
            fileActionHandler.showMenu();
            return true;
        }
        return true;
    }
}
