/*
 * A list row for one favorited video. setData fills the title, an actor or episode line, the "new"
 * badge, play progress and thumbnail from a VideoFavoriteItem. It also sets the checkbox from the
 * shared deleteList and restyles the add/remove favorite button. A tap either toggles this item in
 * deleteList (delete mode) or clears the item's update flag, saves it and opens its processed URL.
 * A long press only asks managerCallback to flip delete mode. The favorite button sends a network
 * request, disables itself and posts resetRunnable as a ten-second timeout.
 */
package com.baidu.searchbox.video.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.loader.NetImageView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.VideoFavoriteListActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ui.DownloadCheckBox;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.VideoFrameLoadUrlHelper;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;

import java.util.List;

public class VideoFavoriteItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
	public VideoFavoriteItem itemData;
	public NetImageView thumbnail;
	public TextView titleView;
	public TextView actorsView;
	public TextView timerView;
	public View deleteButton;
	/**
	 * Read by onClick to pick selection over navigation, and by setData to show deleteButton;
	 * changing it has no visible effect until the next setData.
	 */
	public boolean deleteMode = false;
	/**
	 * Owned by the caller and shared across rows; membership tests and removal go through the
	 * list's contains and remove on VideoFavoriteItem.
	 */
	public List<VideoFavoriteItem> deleteList;
	public DownloadCheckBox checkBox;
	public VideoFavoriteListActivity.VideoManagerInterface managerCallback;
	public View itemLayout;
	public boolean inflated = false;

	public LinearLayout addOrRemoveContainer;
	public ImageView addOrRemoveIcon;
	public TextView addOrRemoveText;

	/**
	 * One instance per view, so every toggle request posts this same object and one
	 * removeCallbacks call clears all pending posts of it.
	 */
	public Runnable resetRunnable = new ItemClickableResetTask(this);


	public VideoFavoriteItemView(Context context) {
		super(context);
		initViews();
	}

	public VideoFavoriteItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VideoFavoriteItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	//切换多选中的选中状态
	public void toggleSelection(){
		// With deleteList null the else branch still runs but only unchecks the box. Example: the
		// list holds 3 items including this one; a tap removes it, reports
		// onEditModeChanged(false), then reports a count of 2.
		if (deleteList != null && !deleteList.contains(itemData)){
			deleteList.add(itemData);
			checkBox.setChecked(true);
			if (managerCallback != null){
				managerCallback.onSelectionChanged(deleteList.size());
			}
		} else{
			if (deleteList != null && itemData != null){
				deleteList.remove(itemData);
				if (managerCallback != null){
					managerCallback.onEditModeChanged(false);
				}
			}
			checkBox.setChecked(false);
			if (deleteList != null && managerCallback != null){
				managerCallback.onSelectionChanged(deleteList.size());
			}
		}
	}

	/**
	 * 初始化视频收藏item布局
	 */
	public void initViews() {
		// The guard keeps a repeat call from inflating the layout a second time; listeners and
		// view lookups still rerun against the existing itemLayout.
		if (!inflated){
			itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.video_favorite_item, this);
			itemLayout.setLongClickable(true);
			itemLayout.setClickable(true);
			inflated = true;
		}
		itemLayout.setOnClickListener(this);
		itemLayout.setOnLongClickListener(this);

		thumbnail = (NetImageView) itemLayout.findViewById(R.id.video_favorite_img);
		titleView = (TextView) itemLayout.findViewById(R.id.video_favorite_title);
		actorsView = (TextView) itemLayout.findViewById(R.id.video_favorite_actors);
		timerView = (TextView) itemLayout.findViewById(R.id.video_favorite_timer);
		deleteButton = itemLayout.findViewById(R.id.video_favorite_delete);
		checkBox = (DownloadCheckBox)itemLayout.findViewById(R.id.checkbox);

	    deleteButton.setOnClickListener(new VideoFavoriteItemClickListener(this));
		setBackgroundResource(R.drawable.novel_item_button_selector);

		addOrRemoveContainer = (LinearLayout)itemLayout.findViewById(R.id.video_addOrRemove_favorite_container);
		// Hidden until setData decides from the item's finish and favorite flags.
		addOrRemoveContainer.setVisibility(GONE);
		addOrRemoveIcon = (ImageView) itemLayout.findViewById(R.id.video_addOrRemove_favorite_icon);
		addOrRemoveText = (TextView) itemLayout.findViewById(R.id.video_addOrRemove_favorite_text);
	}
    
	//设置多选删除列表
	public void setDeleteList(List<VideoFavoriteItem> deleteList) {
		this.deleteList = deleteList;
	}

	/**
	 * A null item is stored but leaves every view showing the previous binding.
	 */
	public void setData(VideoFavoriteItem item) {
		this.itemData = item;
		if (itemData != null){
			titleView.setText(itemData.getTitle());
			// Source type 0 shows actors or a fallback string; type 3 uses the tvshow unit, and
			// any other type uses the episode unit. Example: 12 of 12 episodes gives the "all"
			// prefix + "12" + unit; 8 of 12 gives the "update to" prefix + "8" + unit.
			if (0 == itemData.getSourceType()) {
				if (TextUtils.isEmpty(itemData.getVideoActors())) {
					actorsView.setText(getContext().getString(R.string.video_favorite_no_actors));
				} else {
		        	actorsView.setText(itemData.getVideoActors());					
				}
			} else {
				String episodes = "";
				if (3 == itemData.getSourceType()) {
					episodes = getContext().getString(R.string.video_tvshow);
				} else {
					episodes = getContext().getString(R.string.video_episode);
				}
				if(itemData.getUpdateEpisodes() == itemData.getTotalEpisodes()){
					actorsView.setText(getContext().getString(R.string.video_favorite_all) + itemData.getUpdateEpisodes() + episodes);
				} else {
					actorsView.setText(getContext().getString(R.string.video_update_to) + itemData.getUpdateEpisodes() + episodes);
				}
			}
	        itemLayout.findViewById(R.id.video_favorite_new).setVisibility(itemData.getIsUpdate() == 1 ? VISIBLE : GONE);
			// Shows the stored progress first; the play-history lookup below replaces it when a
			// text is found.
			timerView.setText(itemData.getPlayProgress());
			deleteButton.setVisibility(deleteMode ? VISIBLE:GONE);

			thumbnail.setImageUrl(itemData.getIconUrl());

			// The checkbox follows deleteList membership, so it matches whichever item is bound
			// now.
			if (deleteList != null && deleteList.contains(itemData)){
				checkBox.setChecked(true);
			} else{
				checkBox.setChecked(false);
			}

			String[] ids = new String[]{itemData.getId()};
			// A one-id lookup; the first text is written back into the item so later
			// getPlayProgress calls return it too.
			String[] texts = VideoPlayHistoryManager.getInstance(AppContextHolder.getAppContext()).getPlayHistoryTexts(ids);
			if (texts.length > 0){
				itemData.setPlayProgress(texts[0]);
				timerView.setText(texts[0]);
			}

			//完结剧集不可以添加/取消添加
			if (itemData.getIsFinish() == 0 ){

				// -1 hides the button, 1 shows the added style, and any other value shows the
				// not-added style. Each bind attaches a new listener holding the current item.
				if (itemData.getIsFavorite() == -1){
					addOrRemoveContainer.setVisibility(View.GONE);
				}else{
					addOrRemoveContainer.setVisibility(View.VISIBLE);

					if (itemData.getIsFavorite() == 1){
						addOrRemoveContainer.setBackgroundResource(R.drawable.video_remove_favorite_container);
						addOrRemoveIcon.setImageResource(R.drawable.video_added_favorite_icon);
						addOrRemoveText.setText(R.string.video_added_favorite);
						addOrRemoveText.setTextColor(getResources().getColor(R.color.video_favorite_added_text_color));
						addOrRemoveContainer.setOnClickListener(new FavoriteToggleListener(itemData));

					}else{
						addOrRemoveContainer.setBackgroundResource(R.drawable.video_add_favorite_container);;
						addOrRemoveIcon.setImageResource(R.drawable.video_unadd_favorite_icon);
						addOrRemoveText.setText(R.string.video_unadd_favorite);
						addOrRemoveText.setTextColor(getResources().getColor(R.color.video_favorite_unadded_text_color));
						addOrRemoveContainer.setOnClickListener(new FavoriteToggleListener(itemData));
					}

				}
			}else {
				addOrRemoveContainer.setVisibility(View.GONE);
			}
		}
	}

	public VideoFavoriteItem getData() {
		return itemData;
	}

	/**
	 * Stores and returns the new flag without touching deleteButton.
	 */
	public boolean setDeleteMode(boolean isDeleteMode) {
	    this.deleteMode = isDeleteMode;
		return deleteMode;
	}

	public void setVideoManagerInterface(VideoFavoriteListActivity.VideoManagerInterface callback){
		this.managerCallback = callback;
	}

	@Override
	public boolean onLongClick(View v) {

		// Does not change deleteMode itself; it sends the inverted flag to the callback. Returning
		// true consumes the long press, so Android does not also deliver a click.
		if (managerCallback != null) {
			managerCallback.onDeleteStateChanged(!deleteMode);
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		if (deleteMode){
			toggleSelection();
		} else{
			String url = null;
			if (itemData != null) {
				url = itemData.getUrl();
				// Clearing isUpdate and saving it before opening the page keeps the "new" badge
				// off on the next bind.
				itemData.setIsUpdate(0);
				VideoFavoriteDBControl.getInstance(AppContextHolder.getAppContext()).updateFavorite(itemData);
			}

			// A null or empty URL opens nothing; otherwise the URL passes through UrlProcessor
			// before loading in the VIDEO_BROWSE frame.
			if(!TextUtils.isEmpty(url)){
				final UrlProcessor urlProcessor = UrlProcessor.getInstance(AppContextHolder.getAppContext());
				url = urlProcessor.processUrl(url);
				VideoFrameLoadUrlHelper.loadUrlForFrame(VideoFrameLoadUrlHelper.FrameType.VIDEO_BROWSE, getContext(), url);
			}
		}
	}

	class FavoriteToggleListener implements View.OnClickListener{

		public VideoFavoriteItem item;
		/** The item view this listener belongs to; the toggle reply restyles it. */
		final VideoFavoriteItemView outerView = VideoFavoriteItemView.this;

		public FavoriteToggleListener(VideoFavoriteItem item){
			this.item = item;
		}

		@Override
		public void onClick(View v) {

			// When offline it only shows a toast. The button stays clickable and no timeout is
			// posted.
			if (!Utility.isNetworkConnected(getContext())){
				Utility.showToast(getContext(),getContext().getResources().getString(R.string.video_favorite_no_network_tip));
				return;
			}

			// Disabled until the reply or the timeout. A current favorite value of 1 picks the
			// remove URL, and any other value picks the add URL; the only parameter is the item
			// id.
			addOrRemoveContainer.setClickable(false);
			String urlStr;
			if (item.getIsFavorite() == 1){
				urlStr = AppConfig.getRemoveFavoriteUrl();
			}else{
				urlStr = AppConfig.getAddFavoriteUrl();
			}

			String params = item.getId();

			// The callback receives this listener. After the request is started, resetRunnable is
			// posted with a 10000 ms delay.
			FavoriteToggleCallback callback = new FavoriteToggleCallback(this);
			VideoFavoriteNetworkHelper.requestFavoriteStatus(getContext(),urlStr,params,callback);

			// 超时后恢复按钮可点击
			addOrRemoveContainer.postDelayed(resetRunnable,10000L);
		}
	}

	/**
	 * Removes every pending post of resetRunnable. The null check covers a container that has not
	 * been looked up yet.
	 */
	private void cancelPendingReset(){
		if (addOrRemoveContainer != null){
			addOrRemoveContainer.removeCallbacks(resetRunnable);
		}
	}
}
