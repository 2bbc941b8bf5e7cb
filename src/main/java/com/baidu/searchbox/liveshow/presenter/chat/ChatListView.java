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
import com.baidu.searchbox.liveshow.utils.MessageUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.liveshow.view.LiveActivity;

import java.util.List;

/**
 * Chat room tab view (tab type 1). It lists the room's teletext messages in TeletextAdapter,
 * oldest first, so new messages arrive at the bottom: loading at the top fetches older messages,
 * loading at the bottom fetches the newer ones that were trimmed from the cache.
 */
public class ChatListView extends FrameLayout implements MessagesListener, LoadRecyclerView.OnLoadListener {
    public static final String TAG = ChatListView.class.getSimpleName();
    public TeletextAdapter messageAdapter;
    public LoadRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View noMsgLayout;
    public ImageView noMsgIcon;
    public TextView noMsgText;
    public long castId;
    public LiveTabsPresenter messageCallback;

    public ChatListView(Context context, LiveTabsPresenter callback) {
        super(context);
        this.messageCallback = callback;
        initView();
        updateUI();
    }

    protected void initView() {
        inflate(getContext(), R.layout.liveshow_tab_pager_live_layout, this);
        noMsgLayout = findViewById(R.id.liveshow_no_msg_layout);
        noMsgText = (TextView) findViewById(R.id.liveshow_no_msg_tv);
        noMsgIcon = (ImageView) findViewById(R.id.liveshow_no_msg_iv);
        recyclerView = (LoadRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        recyclerView.setItemAnimator(null);
        recyclerView.setOnLoadListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        ChatMessagePresenter messagePresenter = new ChatMessagePresenter((LiveActivity) getContext());
        messageAdapter = new TeletextAdapter(getContext(), messagePresenter);
        messagePresenter.setAdapter(messageCallback);
        messagePresenter.setMessageSource(messageAdapter);
        recyclerView.setAdapter(messageAdapter);
        setNoMsgVisible(true);
    }

    public void updateUI() {
        ViewResourceHelper.setViewBackgroundRes(noMsgLayout, R.color.liveshow_no_msg_layout);
        ViewResourceHelper.setImageResource(noMsgIcon, R.drawable.liveshow_live_msg_empty);
        ViewResourceHelper.setTextColor(noMsgText, R.color.liveshow_no_msg_tv);
    }

    protected void setNoMsgVisible(boolean visible) {
        noMsgLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        noMsgText.setText(R.string.liveshow_live_no_msg);
    }

    /**
     * Reasons: 1 full replace, 2 newer batch, 3 older batch, 4 new live messages.
     */
    @Override
    public void onMessagesChanged(int reason, List<LiveMessage> messages) {
        switch (reason) {
            case 1:
                messageAdapter.replaceMessages(messages);
                scrollToNewest();
                break;
            case 2:
                messageAdapter.appendMessages(messages);
                recyclerView.onLoadBottomFinish();
                break;
            case 3:
                messageAdapter.prependMessages(messages);
                recyclerView.onLoadTopFinish();
                break;
            case 4:
                // With newer messages trimmed away, appending the user's own message would leave
                // a gap, so the newest page is fetched instead.
                if (MessageUtils.findSelfMessage(messages) != null && messageAdapter.hasBottomBoundary()) {
                    messageCallback.fetchFirstMessage(castId);
                    return;
                }
                messageAdapter.appendMessages(messages);
                scrollToNewest();
                break;
            default:
                break;
        }
        setNoMsgVisible(messageAdapter.getItemCount() == 0);
    }

    private void scrollToNewest() {
        if (messageAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public void removeMessages(long[] msgIds) {
        messageAdapter.removeByIds(msgIds);
    }

    public TeletextAdapter getMessageAdapter() {
        return this.messageAdapter;
    }

    public void setCastId(long castId) {
        this.castId = castId;
    }

    @Override
    public void onLoadTop(boolean fromManual) {
        loadMessages(false);
    }

    @Override
    public void onLoadBottom(boolean fromManual) {
        if (messageAdapter.hasBottomBoundary()) {
            loadMessages(true);
        } else {
            recyclerView.onLoadBottomFinish();
        }
    }

    private void loadMessages(boolean isNew) {
        LiveMessage first = messageAdapter.getFirstMessage();
        LiveMessage last = messageAdapter.getLastMessage();
        if (first != null && last != null) {
            if (AppContextHolder.DEBUG) {
                Log.d(TAG, "loading " + (isNew ? "new" : "old") + " messages of " + castId);
            }
            messageCallback.fetchMessages(isNew, castId, first.msgId, last.msgId);
        } else if (isNew) {
            recyclerView.onLoadBottomFinish();
        } else {
            recyclerView.onLoadTopFinish();
        }
    }
}
