/*
 * Handles the actions a live-show message list asks for: opening a message image in the picture
 * browser, playing and stopping voice clips, copying text, confirming and deleting messages, and
 * pinning or unpinning them. Voice playback tracks one active clip through playingHolder and
 * playingMessage, and starting a new clip stops the previous one first. Deletion and pinning need
 * the adapter and messageSource setters to have been called, a current room and a data source.
 * They send a request whose reply is handled on the Android main thread by DeleteResultCallback or
 * TopResultCallback, which reach back into this presenter through the static accessors.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.discovery.picture.LightPictureBrowseActivity;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.presenter.widget.HeartDialog;
import com.baidu.searchbox.liveshow.presenter.widget.WidgetCallback;
import com.baidu.searchbox.liveshow.utils.AudioPlayer;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.liveshow.view.LiveActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的控制器，充当消息数据源和视图模块的中枢，分发具体的消息内容到具体显示的消息类型上，
 * 并响应点击事件等视图交互
 */
public class ChatMessagePresenter implements WidgetCallback {

    public static final String TAG = ChatMessagePresenter.class.getSimpleName();

    public LiveActivity activity;
    public LiveTabsPresenter adapter;
    public MessageAdapter messageSource;
    /**
     * Soft reference to the item view whose clip is playing, so the view can still be collected;
     * every use checks get() for null, and it is set and cleared together with playingMessage.
     */
    public SoftReference<TeletextItemView> playingHolder;

    public LiveMessage.MediaInfo playingMessage;

    // 供监听器和回调访问
    public static SoftReference<TeletextItemView> getPlayingHolder(ChatMessagePresenter presenter) {
        return presenter.playingHolder;
    }

    public static void deleteMessageFor(ChatMessagePresenter presenter, LiveMessage message) {
        presenter.deleteMessage(message);
    }

    public static LiveTabsPresenter getAdapter(ChatMessagePresenter presenter) {
        return presenter.adapter;
    }

    public static MessageAdapter getMessageSource(ChatMessagePresenter presenter) {
        return presenter.messageSource;
    }

    /**
     * adapter and messageSource stay null until their setters run, and most actions below do
     * nothing or fail until then.
     */
    public ChatMessagePresenter(LiveActivity activity) {
        this.activity = activity;
    }

    public void setAdapter(LiveTabsPresenter adapter) {
        this.adapter = adapter;
    }

    public void setMessageSource(MessageAdapter messageSource) {
        this.messageSource = messageSource;
    }

    @Override
    public void openImage(LiveMessage.MediaContent view) {
        // Only the thumbnail URL is passed, so the browser opens a single image; a null content or
        // thumbnail does nothing.
        if (view != null && view.thumbnail != null) {
            List<String> urls = new ArrayList<String>();
            urls.add(view.thumbnail.url);
            LightPictureBrowseActivity.startBrowseAlbum(activity, new PictureAlbumData()
                    .setUrls(urls)
                    .setShowIndex(false)
                    .setShowTitle(false)
                    .setShowSource(false)
                    .setHead("0"));
        }
    }

    @Override
    public void playVoice(TeletextItemView holder, LiveMessage.MediaInfo view) {
        // The old clip is stopped through the cache path built from its URL, then its item view is
        // told to reset, before this holder and clip take over the shared state.
        if (playingHolder != null && playingHolder.get() != null && playingMessage != null) {
            // 不允许同时播放两段语音
            AudioPlayer.stopAudio(AudioPlayer.getAudioCachePath(playingMessage.url));
            playingHolder.get().stopVoiceIfPlaying(playingMessage);
        }
        playingHolder = new SoftReference<>(holder);
        playingMessage = view;
        // adapter must be set before any audio event; it is dereferenced without a null check here
        // and in stopVoice.
        adapter.setRefreshing(true);
        // The clip plays from the cache path derived from its URL, and the completion listener
        // gets this presenter and the clip it started.
        AudioPlayer.play(AudioPlayer.getAudioCachePath(view.url), new PlaybackCompletionListener(this, view));
    }

    @Override
    public void stopVoice(TeletextItemView holder, LiveMessage.MediaInfo view) {
        // State is cleared first and no item view is notified, unlike stopPlayingVoice; the
        // refreshing flag is turned off to match playVoice.
        playingHolder = null;
        playingMessage = null;
        AudioPlayer.stopAudio(AudioPlayer.getAudioCachePath(view.url));
        adapter.setRefreshing(false);
    }

    @Override
    public void stopPlayingVoice() {
        // Does nothing when no clip is tracked or the soft reference has been cleared, and unlike
        // stopVoice it leaves the adapter's refreshing flag as it is.
        if (playingHolder != null && playingHolder.get() != null && playingMessage != null) {
            AudioPlayer.stopAudio(AudioPlayer.getAudioCachePath(playingMessage.url));
            playingHolder.get().stopVoiceIfPlaying(playingMessage);
            playingHolder = null;
            playingMessage = null;
        }
    }

    @Override
    public void onMessageClick(LiveMessage message) {
        if (message != null && adapter != null) {
            // A null message or an unset adapter makes the click a no-op.
            adapter.showListItem(1, message);
        }
    }

    @Override
    public void confirmDeleteMessage(LiveMessage message) {
        // 弹出删除确认框
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "删除消息：" + message.msgId);
        }
        // Deletion only runs from the positive button through ConfirmDeleteListener; the negative
        // button has no listener and just closes the dialog.
        if (activity != null) {
            new HeartDialog.Builder(activity)
                    .setTitle(R.string.liveshow_dialog_title)
                    .setMessage(R.string.liveshow_message_delete_confirm)
                    .setNegativeButton(R.string.liveshow_dialog_negative, null)
                    .setPositiveButton(R.string.liveshow_teletext_action_delete,
                            new ConfirmDeleteListener(this, message))
                    .show(true);
        }
    }

    private void deleteMessage(LiveMessage message) {
        // Each missing piece (message, adapter, source list, current room, data source) ends the
        // call silently, with no toast.
        if (message != null && adapter != null && messageSource != null) {
            LiveDataSource source;
            LiveRoom room = LiveViewModel.getCurrentRoom();
            if (room != null) {
                source = adapter.getPresenter();
                if (source != null) {
                    // When offline, only the network error toast is shown and no request is sent.
                    if (!NetworkUtils.isNetworkConnected(AppContextHolder.getAppContext())) {
                        ViewResourceHelper.showToast(R.string.liveshow_error_network);
                    } else {
                        PlaybackItem startTab = null;
                        // The list type picks which tab's start time goes into the request: the
                        // pinned list uses tab type 0 and the teletext list type 1, while any
                        // other adapter leaves startTab null and nothing is sent.
                        if (messageSource instanceof PinnedMessageAdapter) {
                            // 文字消息列表
                            startTab = adapter.getTabByType(0);
                        } else if (messageSource instanceof TeletextAdapter) {
                            // 图文帖列表
                            startTab = adapter.getTabByType(1);
                        }
                        if (startTab != null) {
                            // The reply is moved to the main thread because the callback edits the
                            // list and shows toasts.
                            source.fetchRoomInfo(message.msgId, room.roomTitle, startTab.startTimeMs)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new DeleteResultCallback(this, message));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void copyMessageText(LiveMessage message) {
        // 复制
        if (message != null && message.contentInfo != null) {
            if (message.contentInfo.textPart != null) {
                if (!TextUtils.isEmpty(message.contentInfo.textPart.word)) {
                    // Copying needs a non-empty text part; messages without text do nothing and
                    // show no toast.
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", message.contentInfo.textPart.word));
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_copy_succ).show();
                }
            }
        }
    }

    @Override
    public void togglePinned(LiveMessage message, boolean isPinned) {
        // 置顶
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "置顶？=" + isPinned + "：" + message.msgId);
        }
        if (message != null && adapter != null && messageSource != null) {
            LiveDataSource source;
            LiveRoom room = LiveViewModel.getCurrentRoom();
            if (room != null) {
                // Pinning only works on the pinned-message list; for a teletext list the call is
                // ignored.
                if (messageSource instanceof PinnedMessageAdapter) {
                    PinnedMessageAdapter messagePresenter = (PinnedMessageAdapter) messageSource;
                    // The request always uses the start time of the tab of type 0.
                    PlaybackItem startTab = adapter.getTabByType(0);
                    if (startTab != null) {
                        source = adapter.getPresenter();
                        if (source != null) {
                            // Action 2 when already pinned, 1 otherwise; the same flag is passed to
                            // the callback to choose the list change and toast.
                            int action = isPinned ? 2 : 1;
                            source.fetchRoomPage(message.msgId, room.roomTitle, startTab.startTimeMs, action)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new TopResultCallback(this, isPinned, messagePresenter, message));
                        }
                    }
                }
            }
        }
    }

}
