/*
 * Shows live-video favorites from loader 0 in a VideoLiveFavoriteAdapter and reloads them on every
 * resume. In edit mode, row taps toggle selection and update the select-all and delete controls.
 * When the edit view is hidden, the selected ids are deleted through VideoFavoriteDBControl and
 * the selection is cleared. Outside edit mode, a tap opens the item's URL in the VIDEO_SEARCH
 * frame.
 */
package com.baidu.searchbox.video.favorite;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.EditableBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.video.VideoFrameLoadUrlHelper;

import java.util.List;
import java.util.Set;

public class VideoLiveFavoriteActivity extends EditableBaseActivity implements LoaderManager.LoaderCallbacks,
		AdapterView.OnItemClickListener {

	public ListView listView;
	public View emptyView;
	public VideoLiveFavoriteAdapter adapter;

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw callback type forces an unchecked cast of the loader result to a List.
		onFavoritesLoaded(loader, (List) data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_live_favorite);

		initViews();
		initActionBar();
	}

	private void initViews(){
		listView = (ListView)findViewById(R.id.video_live_favorite_listview);
		adapter = new VideoLiveFavoriteAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		emptyView = findViewById(R.id.empty);
		((TextView)emptyView.findViewById(R.id.empty_view_description)).setText(R.string.video_live_favorite_empty_desc);
	}

	private void initActionBar(){
		setActionBarTitle(R.string.live_favorite_title);
		setActionBarBackgroundColor(getResources().getColor(R.color.video_download_detail_titlebar_bg));
		if (getBdActionBar() != null) {
			getBdActionBar().setLeftFirstViewVisibility(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading on each resume picks up changes made while the screen was hidden.
		initOrRestartLoader();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		if (isEditable()){
			adapter.toggleSelection(position);

			boolean isAllSelected = adapter.isAllSelected();

			setSelectAllState(isAllSelected);

			int count = adapter.getSelectedCount();

			// Example: deselecting the last selected row gives a count of 0, which disables
			// delete.
			boolean isDeleteable = count > 0;

			setDeleteEnabled2(isDeleteable);

		} else{
			// Items with an empty URL are ignored.
			VideoFavoriteItem favoriteItem = (VideoFavoriteItem) adapter.getItem(position);
			if (!TextUtils.isEmpty(favoriteItem.getUrl())){
				VideoFrameLoadUrlHelper.loadUrlForFrame(VideoFrameLoadUrlHelper.FrameType.VIDEO_SEARCH, this, favoriteItem.getUrl());
			}
		}
	}

	@Override
	public Loader<List<VideoFavoriteItem>> onCreateLoader(int i, Bundle bundle) {
		return new VideoFavoriteLoader(this);
	}

	public void onFavoritesLoaded(Loader<List<VideoFavoriteItem>> loader, List<VideoFavoriteItem> list) {
		adapter.setData(list);
		// A null or empty result hides the edit button, so edit mode cannot start on an empty
		// list.
		listView.setEmptyView(emptyView);

		if (list == null || list.size() == 0){
			setEditButtonVisible(false);

		} else{
			setEditButtonVisible(true);
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	protected void onEditViewHidden(View editView) {
		super.onEditViewHidden(editView);

		// Read before setAllSelected(false) clears the selection, so the exit decision reflects
		// what was actually deleted. Edit mode ends only when every row was selected.
		boolean isAllSelected = adapter.isAllSelected();

		Set<String> ids = adapter.getSelectedIds();
		String[] idArray = new String[ids.size()];
		int i = 0;
		for (String id : ids){
			idArray[i] = id;
			i++;
		}
		// The set is copied into an array in iteration order; FinishListener receives the result
		// of the delete.
		VideoFavoriteDBControl.getInstance(this).deleteFavorites(new FinishListener(this), idArray);
		adapter.setAllSelected(false);

		if (isAllSelected){
			exitEditMode();
		}
	}

	private void initOrRestartLoader(){
		// The first call creates loader 0, and later calls restart it so a fresh query runs
		// instead of reusing cached data.
		Loader vupLoader = (Loader) getSupportLoaderManager().getLoader(0);
		if(vupLoader == null){
			getSupportLoaderManager().initLoader(0, null, VideoLiveFavoriteActivity.this);
		}else{
			getSupportLoaderManager().restartLoader(0, null, VideoLiveFavoriteActivity.this);
		}
	}

	@Override
	protected void onSelectAllChanged(boolean isSelected) {
		super.onSelectAllChanged(isSelected);

		adapter.setAllSelected(isSelected);

		// Select-all enables delete only when the adapter has at least one row.
		setDeleteEnabled2(adapter.getCount() > 0 && isSelected);

	}

	@Override
	protected void onEditModeChanged2(boolean isEdit){
		super.onEditModeChanged2(isEdit);

		adapter.setEditMode(isEdit);
	}

	/**
	 * Lets other code trigger a reload on a given activity instance.
	 */
	public static void refreshFavoriteList(VideoLiveFavoriteActivity activity){
		activity.initOrRestartLoader();
	}

	@Override
	protected int getToolBarStyle() {
		return -1;
	}

	@Override
	protected int getToolBarMenuStyle() {
		return 0;
	}
}
