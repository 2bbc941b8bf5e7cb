/*
 * Shows a live room's chat as a message list with an empty-state panel over it, and turns message
 * events into list edits. initView wires a ChatMessagePresenter and a PinnedMessageAdapter to the
 * LoadRecyclerView, and adds load and scroll listeners that are built with this view. Change
 * events arrive through onMessagesChanged with a numeric reason. Fetch requests go out through the
 * LiveTabsPresenter and carry castId. The pendingUnread flag, shared by onMessagesChanged and
 * onClick, decides whether a live batch moves the list back to position 0.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.presenter.widget.LoadRecyclerView;
import com.baidu.searchbox.music.install.DividerItemDecoration;
import com.baidu.searchbox.liveshow.utils.MessageUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.liveshow.view.LiveActivity;

import java.util.List;

/**
 * Chat tab view. It hosts the message RecyclerView and the empty-state layout, and routes
 * MessagesListener changes into PinnedMessageAdapter.
 */
public class MessageListView extends FrameLayout implements View.OnClickListener, MessagesListener {
    public static final String TAG = MessageListView.class.getSimpleName();
    public PinnedMessageAdapter messageAdapter;
    public LoadRecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public View noMsgLayout;
    public ImageView noMsgIcon;
    public TextView noMsgText;

    /**
     * Room id sent with every fetch on messageCallback; it stays 0 until setCastId sets it.
     */
    public long castId;

    public LiveTabsPresenter messageCallback;


    /**
     * True while an unread-messages button is pending. Nothing here sets it to true; onClick
     * clears it.
     */
    public boolean pendingUnread;

    public MessageListView(Context context, LiveTabsPresenter callback) {
        super(context);
        // The callback must be stored before initView, because initView hands it to the
        // ChatMessagePresenter; in the reverse order the presenter would get null.
        this.messageCallback = callback;
        initView();
        // updateUI runs after initView because it styles the empty-state views that initView looks
        // up.
        updateUI();
    }

    protected void initView() {
        inflate(getContext(), R.layout.liveshow_tab_pager_live_layout, this);
        noMsgLayout = findViewById(R.id.liveshow_no_msg_layout);
        noMsgText = (TextView) findViewById(R.id.liveshow_no_msg_tv);
        noMsgIcon = (ImageView) findViewById(R.id.liveshow_no_msg_iv);
        recyclerView = (LoadRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // With no item animator, inserts and full refreshes redraw at once without animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setOnLoadListener(new MessageLoadListener(this));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The cast needs the context to be a LiveActivity; any other context throws
        // ClassCastException here.
        ChatMessagePresenter messagePresenter = new ChatMessagePresenter((LiveActivity)getContext());
        messageAdapter = new PinnedMessageAdapter(getContext(), messagePresenter);
        messageAdapter.setLayoutManager(layoutManager);
        messagePresenter.setAdapter(messageCallback);
        messagePresenter.setMessageSource(messageAdapter);
        recyclerView.setAdapter(messageAdapter);

        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.liveshow_teletext_divider_height);
        int color = ViewResourceHelper.getColor(R.color.liveshow_list_driver);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 0, dividerHeight, color);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new MessageListScrollListener(this));
        // The list starts empty, so the empty-state panel shows until the first non-empty batch
        // arrives.
        setNoMsgVisible(true);
    }

    public void updateUI() {
        ViewResourceHelper.setViewBackgroundRes(noMsgLayout, R.color.liveshow_no_msg_layout);
        ViewResourceHelper.setImageResource(noMsgIcon, R.drawable.liveshow_live_msg_empty);
        ViewResourceHelper.setTextColor(noMsgText, R.color.liveshow_no_msg_tv);
    }

    protected void setNoMsgVisible(boolean visible) {
        noMsgLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The icon and text are reset on every call, not only when the panel is shown.
        ViewResourceHelper.setImageResource(noMsgIcon, R.drawable.liveshow_live_msg_empty);
        noMsgText.setText(R.string.liveshow_live_no_msg);
    }

    @Override
    public void onMessagesChanged(int reason, List<LiveMessage> messages) {
        // A null adapter means the views were never set up or were torn down, so the event is
        // dropped with only a debug log.
        if (messageAdapter == null) {
            if (AppContextHolder.DEBUG) {
                Log.e(TAG, "fragment被回收了，mNoMsgView=" + noMsgLayout);
            }
            return;
        }
        switch (reason) {
            // Reason 1 replaces the whole list and scrolls to position 0, the newest end. Reasons
            // 2 and 3 add a loaded page at the top or the bottom and end that edge's loading
            // state.
            case 1:
                messageAdapter.replaceMessages(messages);
                recyclerView.smoothScrollToPosition(0);
                break;
            case 2:
                messageAdapter.prependMessages(messages);
                recyclerView.onLoadTopFinish();
                break;
            case 3:
                messageAdapter.appendMessages(messages);
                recyclerView.onLoadBottomFinish();
                break;
            // Reason 4 is a live batch. If it holds the user's own message while the list's top
            // has been trimmed, the batch is not added; the newest messages are requested instead,
            // and the method returns before the empty-state check.
            case 4:
                boolean existsSelfMessage = MessageUtils.findSelfMessage(messages) != null;
                if(existsSelfMessage && messageAdapter.hasTopBoundary()) {
                    if (AppContextHolder.DEBUG) {
                        Log.d(TAG, "顶部消息被删除，并且收到了自己的消息,正在拉取最新的消息...");
                    }
                    messageCallback.fetchFirstMessage(castId);
                    return;
                }
                // While the unread button is pending and the batch has none of the user's own
                // messages, the batch is prepended but the list keeps its scroll position.
                messageAdapter.prependMessages(messages);
                if (!pendingUnread || existsSelfMessage) {
                    // 如果有未读消息按钮且不是自己的消息，不用自动滚动消息列表
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
            default:
                break;
        }
        // Runs after each handled reason, so the panel follows the item count, and that count
        // includes a pinned message.
        setNoMsgVisible(messageAdapter.getItemCount() == 0);

    }

    /**
     * 更新置顶消息的状态
     */
    public void updateTopMessage(LiveMessage lastMessage, boolean isCancel) {
        // Cancelling unpins the message and may put it back into the list. Otherwise a null
        // message leaves the current pin unchanged.
        if (isCancel) {
            messageAdapter.clearTopMessage();
        } else {
            if (lastMessage != null) {
                messageAdapter.setTopMessage(lastMessage);
            }
        }
    }

    public void removeMessages(long[] msgIds) {
        messageAdapter.removeMessages(msgIds);
    }

    public PinnedMessageAdapter getMessageAdapter() {
        return this.messageAdapter;
    }

    public void loadOldMessages() {
        if(AppContextHolder.DEBUG) {
            Log.e(TAG, "onLoadOldMessage");
        }
        // Older messages sit at the bottom, and the request carries the ids at both ends. With an
        // empty list there is nothing to page from, so the bottom loading state is ended at once.
        LiveMessage lastMessage = messageAdapter.getLastMessage();
        LiveMessage firstMessage = messageAdapter.getFirstMessage();
        if(lastMessage != null && firstMessage != null) {
            if(AppContextHolder.DEBUG) {
                Log.e(TAG, "loading old message at " + lastMessage.msgId);
            }
            messageCallback.fetchMessages(false, castId, lastMessage.msgId, firstMessage.msgId);
        } else {
            recyclerView.onLoadBottomFinish();
        }
    }

    public void loadNewMessages() {
        if(AppContextHolder.DEBUG) {
            Log.e(TAG, "onLoadNewMessage");
        }
        // Asks for messages newer than the top of the list. Unlike loadOldMessages, an empty list
        // sends no request and ends no loading state.
        LiveMessage lastMessage = messageAdapter.getLastMessage();
        LiveMessage firstMessage = messageAdapter.getFirstMessage();
        if(lastMessage != null && firstMessage != null) {
            if(AppContextHolder.DEBUG) {
                Log.e(TAG, "loading new message at " + firstMessage.msgId);
            }
            messageCallback.fetchMessages(true, castId, lastMessage.msgId, firstMessage.msgId);
        }
    }

    public void setCastId(long castId) {
        this.castId = castId;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveshow_unread_msg_layout:
                // Ends the pending state, so later live batches are scrolled to again.
                pendingUnread = false;
                recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }


}
