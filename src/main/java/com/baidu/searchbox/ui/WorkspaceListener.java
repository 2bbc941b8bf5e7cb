package com.baidu.searchbox.ui;

/**
 * Told by a {@link Workspace} which screen it moved to. An index outside its screens means the
 * user swiped past the first or last screen.
 */
public interface WorkspaceListener {
    void onViewChanged(int index);
}
