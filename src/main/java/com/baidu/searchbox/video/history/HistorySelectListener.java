/*
 * Keeps the page's selected-id list and the activity's select-all flag and count in step as rows
 * report check changes, and sends the select-all toggle to the activity by edit mode. It reaches
 * all page state through the adapter's owning page and the static accessors on VideoHistoryPage.
 */
package com.baidu.searchbox.video.history;

  public class HistorySelectListener implements VideoPlayHistoryItemView.ItemSelectListener {
                public final VideoHistoryPage.HistoryAdapter adapter;

                public HistorySelectListener(VideoHistoryPage.HistoryAdapter adapter) {
                    this.adapter = adapter;
                }

                @Override
                public void onItemCheckChanged(String id, boolean isChecked) {

                    if (isChecked) {
                        VideoHistoryPage.getSelectedIds(adapter.page).add(id);
                        // All-selected is set only when the id count equals the adapter's row
                        // count; for example, with 3 rows and 2 already checked, checking the
                        // third gives 3 == 3 and the activity is told all are selected.
                        if (VideoHistoryPage.getSelectedIds(adapter.page).size()==VideoHistoryPage.getAdapter(adapter.page).getCount()){
                            VideoHistoryPage.getActivity(adapter.page).setAllSelected(true);
                        }
                    } else {
                        VideoHistoryPage.getSelectedIds(adapter.page).remove(id);
                        // Any uncheck that leaves fewer ids than rows clears the activity's
                        // all-selected flag, e.g. 3 rows and one unchecked gives 2 != 3.
                        if (VideoHistoryPage.getSelectedIds(adapter.page).size()!=VideoHistoryPage.getAdapter(adapter.page).getCount()) {
                            VideoHistoryPage.getActivity(adapter.page).setAllSelected(false);
                        }

                    }
                    // Runs after both branches, so the activity's count always equals the current
                    // list size.
                    VideoHistoryPage.getActivity(adapter.page).updateSelectedCount(VideoHistoryPage.getSelectedIds(adapter.page).size());

                }

                @Override
                public void onSelectAllToggled() {
                    if (!VideoHistoryPage.isEditModeOf(adapter.page)) {
                        VideoHistoryPage.getActivity(adapter.page).handleToggleInNormalMode();
                    } else {
                        VideoHistoryPage.getActivity(adapter.page).handleToggleInEditMode();
                    }
                }
            }
