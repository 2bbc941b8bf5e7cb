/*
 * Shows the current directory as a horizontally scrolling breadcrumb: a fixed root label, then one
 * clickable PathItemView per segment returned by StoragePathUtils.splitPath. setPath rebuilds the
 * segments, recolors them so the last one, or the root when there are none, stands out, and posts
 * a ScrollToEndTask on the scroll view. A click on a segment or on the root is mapped to a target
 * path. Three fixed labels map to storage locations; any other label maps to a prefix of
 * currentPath cut at the clicked segment. The target is passed to the PathListener unless it
 * equals currentPath.
 */
package com.baidu.searchbox.fileviewer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.fileviewer.FileViewerResources;
import com.baidu.searchbox.fileviewer.util.StoragePathUtils;

import java.util.ArrayList;
import java.util.List;

public class PathView extends FrameLayout implements View.OnClickListener {
    /**
     * The path last given to setPath; clicks cut prefixes from it and compare their target against
     * it.
     */
    public String currentPath;
    public View bottomLine;
    public Context mContext;
    /**
     * Kept in the same order as pathContainer's children, so indexOf on a clicked view gives its
     * segment position.
     */
    public List<PathItemView> pathItems = new ArrayList<>();
    public LinearLayout pathContainer;
    public RelativeLayout pathLayout;
    public HorizontalScrollView scrollView;
    public PathListener listener;
    public TextView rootText;

    /**
     * Static accessor that gives code holding only a PathView access to its scroll view.
     */
    public static HorizontalScrollView getScrollView(PathView pathView) {
        return pathView.scrollView;
    }

    public PathView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        this.pathLayout = (RelativeLayout) ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(FileViewerResources.LayoutResources.file_viewer_path, null, false);
        addView(this.pathLayout);
        this.pathContainer = (LinearLayout) this.pathLayout.findViewById(FileViewerResources.IdResources.file_viewer_scroll_path);
        this.scrollView = (HorizontalScrollView) this.pathLayout.findViewById(FileViewerResources.IdResources.file_viewer_scroll);
        this.rootText = (TextView) this.pathLayout.findViewById(FileViewerResources.IdResources.file_viewer_path_root);
        this.bottomLine = this.pathLayout.findViewById(FileViewerResources.IdResources.file_viewer_path_bottom_line);
        // applyTheme uses these views without null checks, so it can only run once they have been
        // looked up.
        applyTheme();
    }

    public void setClickListener(PathListener pathListener) {
        this.listener = pathListener;
    }

    public void setPath(String path) {
        this.currentPath = path;
        // The list and the container are cleared together so their indices stay aligned.
        this.pathItems.clear();
        this.pathContainer.removeAllViews();
        for (String segment : StoragePathUtils.splitPath(this.mContext, path)) {
            PathItemView pathItemView = new PathItemView(this.mContext);
            pathItemView.setText(segment);
            pathItemView.setOnClickListener(this);
            this.pathItems.add(pathItemView);
            this.pathContainer.addView(pathItemView);
        }
        // Runs after the loop so the new segments get their colors and the last one is
        // highlighted.
        applyTheme();
        this.rootText.setOnClickListener(this);
        // post defers the task until this call returns, by which time the new segments are in the
        // container.
        this.scrollView.post(new ScrollToEndTask(this));
    }

    public void applyTheme() {
        // Every segment is reset to its plain color through PathItemView.applyTheme before
        // updateSelectedColors picks the highlight, so repeated calls give the same result.
        this.pathLayout.setBackgroundColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_bg_color));
        this.bottomLine.setBackgroundColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_line_color));
        this.rootText.setTextColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_text_color));
        for (PathItemView pathItemView : this.pathItems) {
            pathItemView.applyTheme();
        }
        updateSelectedColors();
    }

    // Highlights the last path segment (or the root when there is none)
    private void updateSelectedColors() {
        List<PathItemView> list = this.pathItems;
        if (list != null) {
            if (list.size() == 0) {
                TextView textView = this.rootText;
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_selected_color));
                }
            } else if (this.pathItems.size() == 1) {
                TextView textView2 = this.rootText;
                if (textView2 != null) {
                    textView2.setTextColor(getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_color));
                }
                this.pathItems.get(0).setTextColor(getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_selected_color));
            } else {
                // With two or more segments only the last two are recolored. With four, index 2
                // gets the plain color and index 3 the selected one. Indices 0 and 1 keep the
                // color just set by PathItemView.applyTheme, and the root keeps the path text
                // color from applyTheme.
                this.pathItems.get(this.pathItems.size() - 2).setTextColor(getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_color));
                this.pathItems.get(this.pathItems.size() - 1).setTextColor(getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_selected_color));
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the segments and rootText register this listener; clicks from any other view are
        // ignored.
        if (view instanceof PathItemView) {
            onPathItemClicked(view);
        } else if (view.equals(this.rootText)) {
            onPathItemClicked(view);
        }
    }

    private void onPathItemClicked(View view) {
        if (view instanceof TextView) {
            String charSequence = ((TextView) view).getText().toString();
            String str = "";
            // These three fixed labels lead to storage locations rather than path prefixes. The
            // first gives the literal "FATE_ROOT", the second
            // StoragePathUtils.getInternalStoragePath and the third
            // StoragePathUtils.getExternalSdcardPath.
            if ("\u5b58\u50a8".equals(charSequence)) {
                str = "FATE_ROOT";
            } else if (!"\u624b\u673a\u5b58\u50a8".equals(charSequence)) {
                if ("\u5916\u7f6eSD\u5361".equals(charSequence)) {
                    str = StoragePathUtils.getExternalSdcardPath(this.mContext);
                } else {
                    // Cuts currentPath just after the whole segment equal to the text, counted from
                    // the end past as many equal segments as follow the clicked one, so the hidden
                    // storage root is never matched. Example: "/a/b/c" with "b" ends at 4 and returns
                    // "/a/b". Text that is not found yields currentPath.
                    int position = this.pathItems.indexOf(view);
                    // Counts later segments with the same text, so segmentEnd skips that many
                    // matches from the end. With segments "x", "a", "x", a click on index 0 gives
                    // 1. For the root label, which is not in pathItems, indexOf is -1 and every
                    // segment with that text is counted.
                    int occurrence = 0;
                    for (int i = position + 1; i < this.pathItems.size(); i++) {
                        if (charSequence.equals(this.pathItems.get(i).getText().toString())) {
                            occurrence++;
                        }
                    }
                    int end = segmentEnd(this.currentPath, charSequence, occurrence);
                    // Without a whole-segment match the target equals currentPath, and the check
                    // below drops the click.
                    str = end < 0 ? this.currentPath : this.currentPath.substring(0, end);
                }
            } else {
                str = StoragePathUtils.getInternalStoragePath();
            }
            String current = this.currentPath;
            // No callback is made when currentPath is null, when the target equals it (as on a tap
            // of the already highlighted last segment) or when no listener is set.
            if (current == null || current.equals(str) || this.listener == null) {
                return;
            }
            this.listener.onPathSelected(str);
        }
    }

    // Returns the end index of the given occurrence, counted from the end, of name as a whole path
    // segment, or -1.
    private static int segmentEnd(String path, String name, int occurrence) {
        // The search starts at the full length so a segment at the very end can match. Each pass
        // moves from to start - 1, so the loop always ends.
        int from = path.length();
        while (from >= 0) {
            int start = path.lastIndexOf(name, from);
            if (start < 0) {
                return -1;
            }
            int end = start + name.length();
            // A match must be bounded by '/' or the string's ends: "b" matches in "/a/b" but not
            // inside "/ab". Example: "/a/b/a" with "a" and occurrence 1 skips the match at 5,
            // accepts the one at 1 and returns 2, which gives "/a".
            boolean startOk = start == 0 || path.charAt(start - 1) == '/';
            boolean endOk = end == path.length() || path.charAt(end) == '/';
            if (startOk && endOk) {
                if (occurrence == 0) {
                    return end;
                }
                occurrence--;
            }
            from = start - 1;
        }
        return -1;
    }

    /**
     * Receives the target path of a click; FileBrowserView implements it.
     */
    public interface PathListener {
        void onPathSelected(String str);
    }
}
