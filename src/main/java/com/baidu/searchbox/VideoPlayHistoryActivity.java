package com.baidu.searchbox;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.video.history.VideoHistoryPage;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;

/**
 * The video play history list with an edit mode for selecting and deleting entries. The page
 * (VideoHistoryPage) loads the list and tells this screen whether there is any history, how many
 * entries are selected and when entries with a video id are loaded.
 */
public class VideoPlayHistoryActivity extends EditableBaseActivity {

    /** Told of the history screen's events; PlayHistoryListenerImpl holds the screen for it. */
    public interface PlayHistoryListener {
    }

    public VideoHistoryPage page;
    public VideoPlayHistoryDBControl historyControl;
    /** The "add played videos as a card" switch, shown below the list once a video is in it. */
    public View addCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyControl = VideoPlayHistoryDBControl.getInstance(this);
        page = new VideoHistoryPage();
        page.setActivity(this);
        setContentView(page.createView(getLayoutInflater(), null));
        setActionBarTitle(R.string.video_play_history);
        setEditButtonVisible(false);
    }

    /** The edit button shows only while there is history to edit. */
    public void setHasHistory(boolean hasHistory) {
        setEditButtonVisible(hasHistory);
    }

    public void updateSelectedCount(int count) {
        updateDeleteCount(count);
    }

    /** A row's toggle outside edit mode starts editing. */
    public void handleToggleInNormalMode() {
        enterEditMode();
    }

    /** In edit mode the toggle selects every entry, or none when all were selected. */
    public void handleToggleInEditMode() {
        boolean selectAll = page.getSelectedCount() < page.adapter.getCount();
        page.selectAll(selectAll);
        setAllSelected(selectAll);
    }

    public void onHistoryWithVidLoaded() {
        if (addCardView == null) {
            CheckedTextView checkView = new CheckedTextView(this);
            checkView.setText(R.string.video_add_play_history_card);
            checkView.setSelected(PreferenceUtils2.getBoolean("save_add_video_card", false));
            checkView.setOnClickListener(new AddVideoCardClickListener(this, checkView));
            page.listView.addFooterView(checkView);
            addCardView = checkView;
        }
    }

    /** Reloads the list from the store. */
    public void refreshList() {
        page.updateUI();
    }

    @Override
    protected void onEditModeChanged2(boolean editMode) {
        super.onEditModeChanged2(editMode);
        if (editMode) {
            page.enterEditMode();
        } else {
            page.clearSelection();
        }
    }

    @Override
    protected void onSelectAllChanged(boolean selectAll) {
        super.onSelectAllChanged(selectAll);
        page.selectAll(selectAll);
    }

    /** The delete action: the selected entries are deleted and edit mode ends. */
    @Override
    protected void onEditViewHidden(View editView) {
        super.onEditViewHidden(editView);
        page.deleteSelected();
        exitEditMode();
        refreshList();
    }

    /** No bottom toolbar on this screen. */
    @Override
    protected int getToolBarStyle() {
        return -1;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }
}
