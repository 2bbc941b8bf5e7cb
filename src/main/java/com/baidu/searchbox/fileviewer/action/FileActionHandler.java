/*
 * Drives the actions on one file-browser entry: opening it, and a pop-up menu for delete, rename
 * and details. openItem and showItemDetail first pass the entry through resolvePath, which maps
 * two fixed storage labels to real storage paths, or shows a toast or dialog and returns null,
 * which ends the action. Menu taps come back through onPopMenuClick carrying the id that
 * buildPopMenu gave each PopupMenuItem. After a delete, or after a successful rename, the browser
 * reopens its currentPath so the listing shows the change.
 */
package com.baidu.searchbox.fileviewer.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.fileviewer.FileBrowser;
import com.baidu.searchbox.fileviewer.FileViewerResources;
import com.baidu.searchbox.fileviewer.dialog.DialogHelper;
import com.baidu.searchbox.fileviewer.model.FileItem;
import com.baidu.searchbox.fileviewer.pop.PopItemView;
import com.baidu.searchbox.fileviewer.pop.PopMenuGrid;
import com.baidu.searchbox.fileviewer.pop.PopupManager;
import com.baidu.searchbox.fileviewer.pop.PopupMenuItem;
import com.baidu.searchbox.fileviewer.util.StoragePathUtils;
import com.baidu.searchbox.util.FileUtils;

import java.io.File;
import java.text.DateFormat;

/**
 * 处理文件的各种操作（浏览、删除、重命名，查看详细信息）
 */
public class FileActionHandler implements PopItemView.PopMenuClickListener {
    /**
     * Used for resources, toasts and the external SD card lookup; rename dialogs use
     * PopupManager's activity instead.
     */
    public Context mContext;
    public FileBrowser fileBrowser;
    /**
     * The entry the menu actions work on; openItem ignores it and uses its own argument.
     */
    public FileItem fileItem;

    /**
     * Static accessor that reads the given handler's context rather than this instance's.
     */
    public static Context getContext(FileActionHandler handler) {
        return handler.mContext;
    }

    public static FileBrowser getFileBrowser(FileActionHandler handler) {
        return handler.fileBrowser;
    }

    public FileActionHandler(Context context, FileBrowser fileBrowser, FileItem fileItem) {
        mContext = context;
        this.fileBrowser = fileBrowser;
        this.fileItem = fileItem;
    }

    /**
     * A null resolved path (a hidden-path label handled by a toast or dialog) or an empty one does
     * nothing. A directory is opened in the browser, and any other path is reported as the chosen
     * file.
     */
    public void openItem(FileItem v) {
        if (v != null) {
            String path = resolvePath(v.mPath, v.mName);
            if (fileBrowser != null && !TextUtils.isEmpty(path)) {
                if (new File(path).isDirectory()) {
                    fileBrowser.openPath(path, false);
                } else {
                    fileBrowser.onPathSelected(path);
                }
            }
        }
    }

    public void showMenu() {
        buildPopMenu();
    }

    /**
     * Returns path unchanged unless name equals one of two fixed labels. The first label is
     * swapped for the internal storage path. The second is swapped for the external SD card path
     * only below KitKat. For example, name "Downloads" with path "/x/Downloads" returns
     * "/x/Downloads".
     */
    private String resolvePath(String path, String name) {
        String result = "";

        if ("\u624b\u673a\u5b58\u50a8".equals(name)) {
            result = StoragePathUtils.getInternalStoragePath();
        } else if ("\u5916\u7f6eSD\u5361".equals(name)) {
            // 寻找外置sd卡的文件路径
            result = StoragePathUtils.getExternalSdcardPath(mContext);
            // With no SD card path found, a toast is queued on the main looper and null is
            // returned, so callers stop.
            if (TextUtils.isEmpty(result)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new SdcardFailToastRunnable(this));
                return null;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Spanned fromHtml = Html.fromHtml(mContext.getResources().getString(
                        FileViewerResources.StringResources.fileviewer_policy_influence));
                DialogHelper.getInstance().showDialog(
                        mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_file_info),
                        fromHtml.toString(),
                        mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_confirm),
                        mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_cancel),
                        new ConfirmPathClickListener(this, result)
                );
                return null;
            }
        }

        // An empty result means no label matched, so the original path is kept.
        if (!TextUtils.isEmpty(result)) {
            path = result;
        }
        return path;
    }

    private void buildPopMenu() {
        // The three arrays are parallel and indexed together by the loop below, so they must stay
        // the same length and order.
        final int[] iconTypeArr = new int[] {
                    FileViewerResources.DrawableResources.file_viewer_popup_menu_icon_delete,
                    FileViewerResources.DrawableResources.file_viewer_popup_menu_icon_rename,
                    FileViewerResources.DrawableResources.file_viewer_popup_menu_icon_file_detail };

            final int[] titleIdArr = new int[] {
                    FileViewerResources.StringResources.fileviewer_popup_menu_text_delete,
                    FileViewerResources.StringResources.fileviewer_popup_menu_text_rename,
                    FileViewerResources.StringResources.fileviewer_popup_menu_text_file_detail };
        
            // These ids, not the grid positions, are the values onPopMenuClick switches on.
            final int[] idArr = new int[] {
                    0, 1, 2
            };
        
        final PopMenuGrid grid = new PopMenuGrid(mContext);

        grid.setPopMenuClickListener(this);

        for (int i = 0; i < iconTypeArr.length; i++) {
            grid.addItem(new PopupMenuItem(mContext, iconTypeArr[i], titleIdArr[i], idArr[i]));
        }

        // The cast picks the show overload that takes layout params, passing none.
        grid.show((FrameLayout.LayoutParams) null);
    }

    @Override
    public void onPopMenuClick(int index, int id) {
        // Ids 0, 1 and 2 match idArr in buildPopMenu; any other id is ignored.
        switch (id) {
            case 0:
                deleteItem();
                break;
            case 1:
                renameItem();
                break;
            case 2:
                showItemDetail();
                break;
        }
    }

    /**
     * Delete and rename act on the item's own path, not on resolvePath's: a folder named like a
     * storage root must not take that storage with it.
     */
    private void deleteItem() {
        if (fileItem == null) {
            return;
        }
        // A failed delete only shows a toast; the listing is reloaded either way.
        if (!FileUtils.deleteFile(new File(fileItem.mPath))) {
            ToastBuilder.makeText(mContext, FileViewerResources.StringResources.fileviewer_delete_fail).show();
        }
        fileBrowser.openPath(fileBrowser.currentPath, false);
    }

    private void renameItem() {
        if (fileItem == null) {
            return;
        }
        final File file = new File(fileItem.mPath);
        // The editor starts with the current name so the user can edit it in place.
        final EditText editText = new EditText(PopupManager.getInstance().getActivity().get());
        editText.setText(fileItem.mName);
        new AlertDialog.Builder(PopupManager.getInstance().getActivity().get())
                .setTitle(FileViewerResources.StringResources.fileviewer_popup_menu_text_rename)
                .setView(editText)
                .setPositiveButton(FileViewerResources.StringResources.fileviewer_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString();
                        // The new name stays in the same folder; for example, /a/b.txt renamed to
                        // "c.txt" becomes /a/c.txt.
                        File target = new File(file.getParentFile(), name);
                        // An empty name, or one containing "/", is rejected because a slash would
                        // point the target at another directory.
                        if (TextUtils.isEmpty(name) || name.contains("/")) {
                            ToastBuilder.makeText(mContext, FileViewerResources.StringResources.fileviewer_popup_filename_illegal).show();
                        } else if (target.exists()) {
                            ToastBuilder.makeText(mContext, FileViewerResources.StringResources.fileviewer_same_dir_exist).show();
                        } else if (file.renameTo(target)) {
                            fileBrowser.openPath(fileBrowser.currentPath, false);
                        }
                    }
                })
                .setNegativeButton(FileViewerResources.StringResources.fileviewer_cancel, null)
                .show();
    }

    private void showItemDetail() {
        if (fileItem == null) {
            return;
        }
        // Unlike delete and rename, details go through resolvePath, so a storage label shows the
        // real storage path. When resolvePath returns null the detail dialog is skipped.
        String path = resolvePath(fileItem.mPath, fileItem.mName);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The content string is filled with the name, the formatted size, the last-modified time
        // and the resolved path. The dialog has only a confirm button and no listener.
        DialogHelper.getInstance().showDialog(
                mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_file_info),
                mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_file_info_content,
                        fileItem.mName, Formatter.formatFileSize(mContext, file.length()),
                        DateFormat.getDateTimeInstance().format(file.lastModified()), path),
                mContext.getResources().getString(FileViewerResources.StringResources.fileviewer_confirm),
                null,
                null
        );
    }

}
