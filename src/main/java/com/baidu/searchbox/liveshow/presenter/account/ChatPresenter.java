/*
 * Drives the live-room chat panel: it takes three supplied views for the input bar, send button,
 * chat list and hide toggle, loads and subscribes to room messages, and sends typed text.
 * onRoomChanged, onClick and switchInputMode use fields that bindViews fills, so bindViews needs
 * to have run with three views first. Incoming lists pass through handleMessages into the adapter.
 * switchInputMode opens or closes the input bar, muting the live view while it is open and
 * deferring keyboard and hide work to posted tasks. The helper listener classes call back into
 * this presenter's public fields.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.chat.ChatAdapter;
import com.baidu.searchbox.liveshow.presenter.widget.AlphaListView;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

import java.util.Collections;
import java.util.List;

public class ChatPresenter extends BasePresenter implements View.OnClickListener {

    public static final String TAG = ChatPresenter.class.getSimpleName();

    public View mRootView;

    public EditText inputEditText;

    public View inputWrap;

    public Button sendButton;

    public AlphaListView chatList;

    public View hideChatButton;

    // 显示输入框的按钮
    public View showInputButton;

    /**
     * Null until bindViews has run.
     */
    public ChatAdapter adapter = null;

    // 记录回复指定用户的信息
    public LiveMessage replyTarget;

    public Context mContext;

    /**
     * Receives the 2016 messages that ChatListTouchListener queues and cancels.
     */
    public Handler handler = new ChatBufferHandler(this);

    public ChatPresenter() {}

    /**
     * The untyped arguments are cast, so a wrong type throws ClassCastException.
     */
    public void bind(Object presenterView, Object dataSource) {
        setData((LiveView)presenterView, (LiveDataSource)dataSource);
    }

    @Override
    protected void bindViews(View... views) {
        // Expects exactly three views: [0] the root holding the input bar, send button and hide
        // toggle, [1] the chat list, [2] the show-input button. A null array or any other count
        // leaves every field unset.
        if (views != null && views.length == 3) {
            mContext = views[0].getContext();
            mRootView = views[0];

            inputWrap = views[0].findViewById(R.id.input_wrap);
            inputEditText = (EditText) views[0].findViewById(R.id.edittext_chat);
            sendButton = (Button) views[0].findViewById(R.id.btn_send);
            chatList = (AlphaListView) views[1];
            hideChatButton = views[0].findViewById(R.id.hide_chat);
            hideChatButton.setOnClickListener(this);
            adapter = new ChatAdapter(mContext);
            showInputButton = views[2];

            // The bar starts hidden with its closed top margin, matching the state switchInputMode
            // detects by visibility.
            inputWrap.setVisibility(View.INVISIBLE);
            setInputTopMargin(false);

            chatList.setAdapter(adapter);

            // setup comes last because it registers listeners on the adapter and views assigned
            // above.
            setup();
        }

    }

    @Override
    public void onRoomChanged(LiveRoom room) {
        super.onRoomChanged(room);
        if (room != null) {
            final int visibility;
            // Chat controls show only when appLink is exactly "1"; any other value, including
            // null, gives GONE, and a null room leaves them unchanged.
            if ("1".equals(room.appLink)) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            showInputButton.setVisibility(visibility);
            chatList.setVisibility(visibility);
            hideChatButton.setVisibility(visibility);
        }
    }

    @Override
    public void setData(LiveView presenterView, LiveDataSource dataSource) {
        super.setData(presenterView, dataSource);
        // Without roomInfo nothing is fetched. History is loaded only in single mode, while the
        // live subscriptions start in either mode.
        if (roomInfo != null) {
            if (roomInfo.isSingleMode()) {
                loadHistory();
            }
            subscribeMessages();
        }
    }

    private void loadHistory() {
        second.fetchRelatedA(roomInfo.updateTime)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MessagesLoadedCallback(this));
    }

    private void subscribeMessages() {
        second.fetchRelatedB(roomInfo.updateTime)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HistoryLoadedCallback(this));

        second.fetchListF()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LatestMessageCallback(this));
    }

    private void setup() {
        adapter.setListener(new AdapterItemListener(this));

        sendButton.setOnClickListener(this);
        showInputButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        chatList.setOnTouchListener(new ChatListTouchListener(this));
        chatList.setOnScrollListener(new ChatListScrollListener(this));
        inputEditText.setOnEditorActionListener(new InputEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_send:
            sendMessage();
            break;
        case R.id.liveshow_show_input:
            if (AccountUtils.isLogin()) {

                // Opening from this button starts a fresh message, so the reply target, hint and
                // text are all reset.
                replyTarget = null;
                inputEditText.setHint(R.string.liveshow_input_hint);
                inputEditText.setText(null);
                switchInputMode(true);
            } else {
                first.setLoginRequired(false);
            }
            break;
        case R.id.hide_chat:
            // The toggle's selected state decides the list's visibility; INVISIBLE keeps the
            // list's space in the layout.
            hideChatButton.setSelected(!hideChatButton.isSelected());
            if (hideChatButton.isSelected()) {
                chatList.setVisibility(View.INVISIBLE);
            } else {
                chatList.setVisibility(View.VISIBLE);
            }
            first.setControlsVisible(true);
            break;
        default:
            break;
        }
    }

    void sendMessage() {
        // Whitespace-only input is rejected with a toast, but the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(),
                    R.string.liveshow_msg_is_null).show();
        } else if (roomInfo != null) {
            LiveEvent event = new LiveEvent();
            event.liveMessage = replyTarget;
            event.liveRoom = roomInfo;
            event.msg = inputEditText.getText().toString();

            // rankUrl is parsed as a number to choose routing; null or non-numeric text becomes -1
            // and takes the default branch. For example, "1001" sends to both createTime and
            // updateTime, while "7" sends only to updateTime.
            int mode = 0;
            try {
                mode = Integer.parseInt(roomInfo.rankUrl);
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    e.printStackTrace();
                }
                mode = -1;
            }

            switch (mode) {
            case 1000:
            case 1001:
            case 1002:
                // 同时给两个房间发送消息
                dispatchMessage(roomInfo.createTime, event);
                dispatchMessage(roomInfo.updateTime, event);
                break;
            default:
                dispatchMessage(roomInfo.updateTime, event);
                break;
            }
        }
    }

    /**
     * Each call subscribes its own SendResultCallback, so a dual send yields two results. The
     * input and replyTarget are cleared right after subscribing, not when a result arrives. In the
     * dual case the second call runs after the first has cleared them, but the shared event
     * already holds the text and target.
     */
    private void dispatchMessage(long update, final LiveEvent event) {
        second.sendMessage(update, event)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SendResultCallback(this));

        inputEditText.setText(null);
        inputEditText.setHint(R.string.liveshow_input_hint);
        replyTarget = null;
    }

    public void handleMessages(List<LiveMessage> messages) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "handleMessage:" + messages);
        }

        // Null or empty lists are ignored. Only the first and last ids are compared: ids [9, 3, 5]
        // get sorted since 9 > 5, but [3, 9, 5] is added as it is.
        if (messages != null && messages.size() != 0) {
            LiveMessage m1 = messages.get(0);
            LiveMessage m2 = messages.get(messages.size() - 1);
            if (m1.msgId > m2.msgId) {
                if (AppContextHolder.DEBUG) {
                    Log.e(TAG, "出现了顺序错误，正在排序");
                }
                Collections.sort(messages, new MessageComparator(this));
            }

            adapter.addData(messages);
        }
    }

    // 切换键盘打开状态
    public void switchInputMode(boolean showInput) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "switchBotBarAndInput showInput=" + showInput
                    + "; mInputWrap.getVisibility()=" + inputWrap.getVisibility());
        }

        setInputTopMargin(showInput);

        // Both branches check visibility first, so repeating a call in the same state only resets
        // the margin.
        if (showInput) {
            if (inputWrap.getVisibility() != View.VISIBLE) {
                first.setMuted(true);
                inputWrap.setVisibility(View.VISIBLE);

                // The keyboard work is posted to the bar's queue so it runs after the visibility
                // change has been handled.
                inputEditText.requestFocus();
                inputWrap.post(new ShowKeyboardTask(this));
            }
        } else {
            if (inputWrap.getVisibility() == View.VISIBLE) {
                SoftKeyboardMonitor.hideKeyboard(inputEditText);
                // Unmuting and hiding the bar wait for the posted HideInputTask, which runs after
                // the keyboard hide request.
                inputWrap.post(new HideInputTask(this));
            }
        }
    }

    /**
     * The open bar sits at top margin 0 and the closed bar at liveshow_input_margin_top. The cast
     * requires the parent to give margin layout params.
     */
    private void setInputTopMargin(boolean showInput) {
        final ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) inputWrap.getLayoutParams();

        if (showInput) {
            params.topMargin = 0;
        } else {
            params.topMargin = mContext.getResources().getDimensionPixelSize(
                    R.dimen.liveshow_input_margin_top);
        }

        inputWrap.setLayoutParams(params);
        inputWrap.requestLayout();
    }

    @Override
    public void updateUI() {
        // Re-applies backgrounds and colours through ViewResourceHelper. The casts require
        // showInputButton to be a TextView and hideChatButton an ImageView.
        super.updateUI();
        ViewResourceHelper.setViewBackgroundRes(inputEditText, R.drawable.liveshow_bg_editttext_room_chat);
        inputEditText.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_room_chat_editttext));
        inputEditText.setHintTextColor(ViewResourceHelper.getColor(R.color.liveshow_room_chat_editttext));
        ViewResourceHelper.setViewBackgroundRes(sendButton, R.drawable.liveshow_bg_btn_room_send);
        sendButton.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_room_send_btn));
        ViewResourceHelper.setViewBackgroundRes(showInputButton, R.drawable.liveshow_comment_btn);
        ((TextView)showInputButton).setTextColor(
            ViewResourceHelper.getColor(R.color.liveshow_show_input));
        ((TextView)showInputButton).setHintTextColor(
            ViewResourceHelper.getColor(R.color.liveshow_show_input));
        ViewResourceHelper.setImageResource((ImageView)hideChatButton, R.drawable.liveshow_close_chat_selector);
    }
}
