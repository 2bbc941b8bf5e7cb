/*
 * Runs the live room's message input: a bottom-anchored dialog, opened from the toolbar, that
 * holds a text box with an emoji panel, a one-image attachment and an audio recording panel.
 * showMessageDialog stores the send type and reply target, then initView binds the views that
 * every later handler uses. Publishing either sends text directly through sendMessage, or first
 * passes the chosen image to AudioSender, whose onSuccess callback calls sendMessage again with
 * the resulting AudioMessage. sendMessage builds a LiveEvent and hands it to postMessage, which
 * observes the result on the main thread. The flags emojiPanelShown, keyboardShown, audioMode and
 * publishEnabled are changed together with the matching view visibility and icons, so they must
 * stay in step.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;
import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.liveshow.audio.AudioMessage;
import com.baidu.searchbox.liveshow.audio.AudioSendView;
import com.baidu.searchbox.liveshow.audio.AudioSender;
import com.baidu.searchbox.liveshow.audio.AudioUploader;
import com.baidu.searchbox.liveshow.model.LiveEvent;
import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveDataSource;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.LiveShowUtils;
import com.baidu.searchbox.liveshow.utils.SoftKeyboardMonitor;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.liveshow.view.LiveActivity;
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.view.EmojiView;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 直播间消息输入模块
 */
public class LiveMessagePresenter extends BasePresenter implements View.OnClickListener,
        BottomBarClickListener, AudioSendView.AudioSendListener, AudioUploader.UploadListener {
    /**
     * Supplies the context for dialogs, activity launches and resources; it must be set through
     * setLiveActivity before any dialog is shown.
     */
    public LiveActivity liveActivity;
    /**
     * Latest room, replaced on each onRoomChanged; when it is null, toolbar clicks are swallowed
     * and no message is posted.
     */
    public LiveRoom roomConfig;

    public EmojiconEditText editText;
    public EmojiView emojiView;
    public ImageView switchKeyboardButton;
    public TextView numberText;
    public Button publishButton;
    public ImageView selectImageButton;
    public SimpleDraweeView imagePreview;
    public ImageView deleteButton;
    public ImageView audioButton;
    public AudioSendView audioSendView;
    public View selectPanel;

    public Dialog dialog;

    /**
     * Input-mode flags. keyboardShown starts true because initView calls showInput as soon as the
     * dialog is built.
     */
    public boolean emojiPanelShown = false;
    public boolean keyboardShown = true;
    public boolean audioMode = false;
    /**
     * Gates the publish click; set only by enablePublishButton and cleared by
     * disablePublishButton.
     */
    public boolean publishEnabled = false;
    /**
     * Set to true when sendMessage builds an event.
     */
    public boolean sending = false;
    public int sendType;
    public LiveMessage atUser;

    /**
     * Preview thumbnail size in pixels, computed in initView from 44dp.
     */
    public int thumbWidth;
    public int thumbHeight;
    public CommonToolBar mToolBar;

    /**
     * Caches the toolbar as soon as the activity is set, so the activity must already have created
     * it.
     */
    public void setLiveActivity(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
        mToolBar = this.liveActivity.getToolBar();
    }

    @Override
    public boolean onItemClick(View v, BottomBarInfo model) {
        if (roomConfig == null) {
            return true;
        }
        boolean handled = true;
        // Item 9 shares the room. Item 10 opens a plain message dialog with no reply
        // target.
        switch (model.getItemId()) {
            case 9:
                first.shareRoom();
                break;
            case 10:
                showMessageDialog(0, null);
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Builds a new dialog on every call and replaces the dialog field. Views are bound and the
     * dialog is shown only when the window exists; otherwise the dialog is created but never
     * displayed.
     */
    public void showMessageDialog(final int type, LiveMessage message) {
        atUser = message;
        sendType = type;

        dialog = new TouchDismissDialog(liveActivity, R.style.liveshow_dialog);
        dialog.setContentView(R.layout.liveshow_message_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the
            // bottom-anchored panel stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // initView must run after setContentView, because it looks up every child view in that
            // layout.
            initView();
            updateUI();
            dialog.show();
        }
    }

    /**
     * Dialog that closes itself on a downward swipe.
     */
    public static class TouchDismissDialog extends Dialog {
        /**
         * Set three times larger at release, so ordinary taps and small drags inside the dialog
         * still reach its views.
         */
        public int mTouchSlop;
        public float touchStartX;
        public float touchStartY;

        public TouchDismissDialog(Context context, int theme) {
            super(context, theme);
            mTouchSlop = ViewConfiguration.get(AppContextHolder.getAppContext()).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only the down and up points are compared, so a swipe's intermediate path does not
            // matter.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = ev.getX();
                    touchStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: slop 8px gives closeSlop 24. Down at (50,100) and up at (60,130)
                    // gives dx 10 and dy 30; that is mostly vertical, moving downward and at least
                    // 24, so the dialog closes.
                    int closeSlop = mTouchSlop * 3;
                    float dx = Math.abs(touchStartX - ev.getX());
                    float dy = Math.abs(touchStartY - ev.getY());
                    if (dy > dx && ev.getY() > touchStartY && dy >= closeSlop) {
                        dismiss();
                        // Returning true consumes the release, so the view under the finger does
                        // not also register a click.
                        return true;
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public void dismiss() {
            // The keyboard is hidden before super.dismiss so the focused view still exists when
            // its window token is read.
            SoftKeyboardMonitor.hideKeyboard(getCurrentFocus());
            super.dismiss();
        }
    }

    /**
     * Binds every control, wires this presenter as the click and audio listener, shows the
     * keyboard, and applies the hint and the tools allowed by the current room.
     */
    private void initView() {
        editText = (EmojiconEditText) dialog.findViewById(R.id.liveshow_edittext);
        editText.setFocusableInTouchMode(true);
        emojiView = (EmojiView) dialog.findViewById(R.id.liveshow_emojiview);
        switchKeyboardButton = (ImageView) dialog.findViewById(R.id.liveshow_switch_keyboard);
        publishButton = (Button) dialog.findViewById(R.id.liveshow_publish);
        numberText = (TextView) dialog.findViewById(R.id.liveshow_edittext_number);
        selectImageButton = (ImageView) dialog.findViewById(R.id.liveshow_select_img);
        selectPanel = dialog.findViewById(R.id.liveshow_select_view);

        imagePreview = (SimpleDraweeView) dialog.findViewById(R.id.liveshow_send_img);
        deleteButton = (ImageView) dialog.findViewById(R.id.liveshow_delete);
        audioButton = (ImageView) dialog.findViewById(R.id.liveshow_audio_img);
        audioSendView = (AudioSendView) dialog.findViewById(R.id.liveshow_audioview);
        audioSendView.setListener(this, liveActivity);

        switchKeyboardButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        // Connects the emoji panel to editText so picked emoji are inserted into that field.
        emojiView.setupEmojiPanel(editText);
        selectImageButton.setOnClickListener(this);
        imagePreview.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        showInput(editText);
        editText.setOnClickListener(new InputClickListener(this));
        editText.setListener(new EmojiInputListener(this));

        updateHint(sendType, atUser, roomConfig);
        updateToolVisibility(roomConfig);

        // Example: at a density of 2.0, 44dp is about 88px; the preview request later decodes at
        // half that size.
        thumbWidth = DisplayUtils.dip2px(liveActivity, 44.0F);
        thumbHeight = DisplayUtils.dip2px(liveActivity, 44.0F);
        // The dismiss listener receives this presenter.
        dialog.setOnDismissListener(new EmojiDismissListener(this));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (dialog != null) {
            View layout = dialog.findViewById(R.id.liveshow_message_dialog);
            ViewResourceHelper.setBackgroundColor(layout, R.color.liveshow_dialog_bg);
            ViewResourceHelper.setChildBackgroundColor(layout, R.id.liveshow_dialog_line, R.color.liveshow_dialog_line_color);
            ViewResourceHelper.setChildBackgroundColor(layout, R.id.liveshow_dialog_line2, R.color.liveshow_dialog_line_color);
            ViewResourceHelper.setChildBackgroundRes(layout, R.id.liveshow_edittext, R.drawable.liveshow_dialog_edittext_bg);
            editText.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_text_normal));

            ViewResourceHelper.setImageResource(deleteButton, R.drawable.liveshow_delete_selected_img);
            ViewResourceHelper.setImageResource(audioButton, R.drawable.liveshow_audio_icon);
            ViewResourceHelper.setImageResource(switchKeyboardButton, R.drawable.liveshow_switch_soft_emoji);
            ViewResourceHelper.setImageResource(selectImageButton, R.drawable.liveshow_choose_photo_enter);

            // The publish button is drawn in its disabled style here, whatever publishEnabled
            // currently holds.
            ViewResourceHelper.setViewBackgroundRes(publishButton, R.drawable.liveshow_unable_publish_bg);
            publishButton.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_unable_send_text_color));

            ViewResourceHelper.setTextColor(numberText, R.color.liveshow_dialog_editnumber_color);

        }

    }

    /**
     * Only type 1 changes the hint, and it reads atUser.name, so a reply needs a non-null message.
     */
    private void updateHint(int sendType, LiveMessage atUser, LiveRoom roomConfig) {
        if (sendType == 1) {
            editText.setHint(liveActivity.getResources().getString(R.string.liveshow_send_at_text) + atUser.name + ":");
            editText.setHintTextColor(liveActivity.getResources().getColor(R.color.liveshow_dialog_input_hint));
        }
    }

    /**
     * Each tool button appears only if the room's scoreRanges list contains its code: 15 shows the
     * audio button and 14 shows the image button. Otherwise the buttons keep the visibility set in
     * the layout.
     */
    private void updateToolVisibility(LiveRoom roomConfig) {
        if (roomConfig != null && roomConfig.scoreRanges != null) {
            for (int score : roomConfig.scoreRanges) {
                if (score == 15) {
                    audioButton.setVisibility(View.VISIBLE);
                }
                if (score == 14) {
                    selectImageButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The input dialog is closed when the screen turns to landscape; it is not rebuilt when
        // the screen returns to portrait.
        if (LiveShowUtils.isLandscape() && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the thumbnail opens the full preview; its result comes back through
            // onActivityResult under the same request code check.
            case R.id.liveshow_send_img:
                Intent intent = new Intent(liveActivity, LocalPhotoPreviewActivity.class);
                liveActivity.startActivityForResult(intent, 32770);
                break;
            case R.id.liveshow_delete:
                // Removing the attachment clears the shared selection, so a later publish sends
                // text again.
                ImageSelection.clear();
                selectPanel.setVisibility(View.GONE);
                break;
            case R.id.liveshow_audio_img:
                if (!audioMode) {
                    // Audio and an attached image cannot be combined, so audio mode is refused
                    // while an image is selected.
                    if (ImageSelection.getSelectedCount() > 0) {
                        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_nosupport_send).show();
                    } else {
                        editText.setVisibility(View.GONE);
                        hideInput(editText);
                        emojiView.setVisibility(View.GONE);

                        publishButton.setVisibility(View.GONE);
                        numberText.setVisibility(View.GONE);

                        ViewResourceHelper.setImageResource(audioButton, R.drawable.liveshow_keyboard_icon);

                        // The emoji view is already hidden above; this block only resets its
                        // toggle icon and flags, so leaving audio mode brings back the keyboard
                        // state.
                        if (emojiPanelShown) {
                            ViewResourceHelper.setImageResource(switchKeyboardButton, R.drawable.liveshow_switch_soft_emoji);
                            emojiPanelShown = false;
                            keyboardShown = true;
                        }
                        audioSendView.setVisibility(View.VISIBLE);
                        audioMode = true;
                    }
                } else {
                    // Leaving audio mode restores the text controls and reopens the keyboard on
                    // the input field.
                    hideAudioPanel();
                    requestInputFocus(true);
                }
                break;
            case R.id.liveshow_switch_keyboard:
                toggleInputMode();
                break;
            case R.id.liveshow_select_img:
                // Audio mode is closed first, so the text controls are visible again when the
                // album returns.
                if (audioMode) {
                    hideAudioPanel();
                }
                // One image at most: the album opens in single-select mode only when nothing is
                // selected yet.
                if (ImageSelection.getSelectedCount() == 0) {
                    Intent albumIntent = new Intent(liveActivity, LocalAlbumActivity.class);
                    albumIntent.putExtra("from", 0);
                    albumIntent.putExtra("singleSelect", true);
                    liveActivity.startActivityForResult(albumIntent, 32769);
                    liveActivity.overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_send_most_one_img).show();
                }

                break;
            case R.id.liveshow_publish:
                // Clicks are ignored until publishEnabled is true.
                if (publishEnabled) {
                    if (AccountUtils.isLogin()) {
                        if (ImageSelection.getSelectedCount() > 0) {
                            // An image is sent as an AudioMessage of type 0 carrying the file path
                            // and pixel size; the actual post happens later in onSuccess.
                            AudioMessage audioMessage = new AudioMessage();
                            audioMessage.setType(0);
                            audioMessage.setUrl(ImageSelection.getSelectedImages().get(0).path);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the image header, so the width and
                            // height are filled in without loading the bitmap.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(ImageSelection.getSelectedImages().get(0).path, options);
                            audioMessage.setWidth(options.outWidth);
                            audioMessage.setHeight(options.outHeight);
                            // The button is disabled before the async send so a second tap cannot
                            // send the same image twice; onFailure enables it again.
                            disablePublishButton();
                            AudioSender.getInstance(liveActivity).send(audioMessage, this);
                        } else {
                            // When offline the button stays enabled, because sendMessage only
                            // shows the network toast and the user can retry.
                            if (Utility.isNetworkConnected(liveActivity)) {
                                disablePublishButton();
                            }
                            sendMessage(sendType, atUser, roomConfig, null);
                        }
                    } else {
                        // Passes the current login state, which is false on this branch.
                        first.setLoginRequired(AccountUtils.isLogin());
                        hideInput(editText);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts nothing unless the device is online and room.rankUrl is non-empty and not "0". Text is
     * trimmed, so whitespace alone is not sent unless an attachment exists. Example: rankUrl
     * "1001" with bgColor and appLink both "1" posts twice, first with createTime and then with
     * updateTime.
     */
    private void sendMessage(int sendType, LiveMessage atUser, LiveRoom room, AudioMessage audioMessage) {
        if (!Utility.isNetworkConnected(liveActivity)) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_error_network).show();
        } else if (room != null && !TextUtils.isEmpty(room.rankUrl) && !"0".equals(room.rankUrl)) {
            // Concatenating with "" turns the editable text into a String without a null check.
            String msgText = "" + editText.getText();
            msgText = trimText(msgText);
            if (!TextUtils.isEmpty(msgText) || audioMessage != null) {
                sending = true;

                LiveEvent liveEvent = new LiveEvent();
                liveEvent.liveRoom = room;
                if (sendType == 0) {
                    liveEvent.msg = msgText;
                    liveEvent.audioMessage = audioMessage;
                } else if (sendType == 1) {
                    liveEvent.liveMessage = atUser;
                    liveEvent.msg = msgText;
                    liveEvent.audioMessage = audioMessage;
                }

                // Type 1 attachments are sent without the typed text.
                if (audioMessage != null && audioMessage.getType() == 1) {
                    liveEvent.msg = "";
                }

                // A rankUrl that is not a number keeps -1 and falls into the default branch, which
                // posts only with updateTime.
                int rankUrl = -1;
                try {
                    rankUrl = Integer.parseInt(room.rankUrl);
                } catch (Exception e) {
                    if (AppContextHolder.DEBUG) {
                        e.printStackTrace();
                    }
                }
                switch (rankUrl) {
                    case 1000:
                    case 1001:
                    case 1002:
                        if (roomConfig != null && "1".equals(roomConfig.bgColor)) {
                            postMessage(room.createTime, liveEvent);
                        }
                        if (roomConfig != null && "1".equals(roomConfig.appLink)) {
                            postMessage(room.updateTime, liveEvent);
                        }
                        break;
                    default:
                        if (roomConfig != null && "1".equals(roomConfig.appLink)) {
                            postMessage(room.updateTime, liveEvent);
                        }
                        break;
                }
                // Runs after the posts have been started, not after they finish.
                first.selectDefaultTab();
            }
        }
    }

    private void postMessage(long time, LiveEvent liveEvent) {
        // The result is observed on the main thread so the result action can update views.
        second.sendMessage(time, liveEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendResultAction(this));
    }

    /**
     * Closes audio mode first, then switches between the emoji panel and the keyboard.
     */
    private void toggleInputMode() {
        if (audioMode) {
            hideAudioPanel();
        }
        if (emojiPanelShown) {
            hideEmojiPanel();
        } else {
            showEmojiPanel();
        }
    }

    private void showEmojiPanel() {
        emojiPanelShown = true;
        // The keyboard is hidden before the panel is shown, so the two do not appear at the same
        // time.
        hideInput(editText);
        ViewResourceHelper.setImageResource(switchKeyboardButton, R.drawable.liveshow_keyboard_icon);
        emojiView.setVisibility(View.VISIBLE);
        emojiPanelShown = true;
    }

    void hideEmojiPanel() {
        requestInputFocus(true);
        emojiView.setVisibility(View.GONE);
        emojiPanelShown = false;
        keyboardShown = true;
        ViewResourceHelper.setImageResource(switchKeyboardButton, R.drawable.liveshow_switch_soft_emoji);
    }

    /**
     * Making the field focusable before requesting focus lets the keyboard attach to it even after
     * the field was hidden in audio mode.
     */
    private void requestInputFocus(boolean doRequest) {
        if (doRequest) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            showInput(editText);
        }
    }

    public void showInput(View v) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
        keyboardShown = true;
    }

    /**
     * keyboardShown is cleared even when no hide call was made because the input method was
     * inactive or the view was null.
     */
    public void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && v != null) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        keyboardShown = false;
    }

    /**
     * Brings back only the text controls; the keyboard and focus are left to the caller.
     */
    private void hideAudioPanel() {
        audioSendView.setVisibility(View.GONE);
        ViewResourceHelper.setImageResource(audioButton, R.drawable.liveshow_audio_icon);
        audioMode = false;
        editText.setVisibility(View.VISIBLE);
        publishButton.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null unchanged; otherwise strips leading and trailing whitespace.
     */
    private String trimText(String text) {
        if (text != null) {
            text = text.trim();
        }
        return text;
    }

    /**
     * Updates the flag and the button's look together, so the click gate matches what the user
     * sees.
     */
    void disablePublishButton() {
        publishEnabled = false;
        ViewResourceHelper.setViewBackgroundRes(publishButton, R.drawable.liveshow_unable_publish_bg);
        publishButton.setTextColor(liveActivity.getResources().getColor(R.color.liveshow_unable_send_text_color));
    }

    void enablePublishButton() {
        publishEnabled = true;
        ViewResourceHelper.setViewBackgroundRes(publishButton, R.drawable.liveshow_able_publish_bg);
        publishButton.setTextColor(liveActivity.getResources().getColor(R.color.liveshow_land_enable_send_text));
    }

    @Override
    protected void bindViews(View... views) {
    }

    @Override
    public void onRoomChanged(LiveRoom room) {
        super.onRoomChanged(room);
        this.roomConfig = room;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(AudioMessage audioMessage) {
        sendMessage(sendType, atUser, roomConfig, audioMessage);
    }

    @Override
    public void onFailure() {
        enablePublishButton();
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_send_fail).show();
    }

    @Override
    public void onUploadResult(AudioMessage audioMessage) {
        sendMessage(sendType, atUser, roomConfig, audioMessage);
    }

    @Override
    public void onSendStarted() {
        if (dialog != null) {
            dialog.dismiss();
        }

        first.applyMute(false, false);
    }

    @Override
    public void onLoginRequired() {
        first.setLoginRequired(AccountUtils.isLogin());
    }

    @Override
    public void onRecordBegin() {
        first.applyMute(true, false);
        first.pausePlayback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the album and the preview report here; the shared ImageSelection, not the intent
        // data, decides what is shown.
        if (requestCode == 32769 ||
                requestCode == 32770) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful result with an empty selection, such as the preview's last image
                // being removed, hides the panel.
                if (ImageSelection.getSelectedCount() > 0) {

                    selectPanel.setVisibility(View.VISIBLE);
                    enablePublishButton();

                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                            .newBuilderWithSource(ResourceUtils3.getUriFromPath(ImageSelection.getSelectedImages().get(0).path));
                    // Decoding at half the thumbnail size keeps memory use small for the preview.
                    imageRequestBuilder.setResizeOptions(new ResizeOptions(thumbWidth / 2, thumbHeight / 2));
                    imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequestBuilder.build()).setAutoPlayAnimations(false)
                            .setOldController(imagePreview.getController())
                            .build();

                    imagePreview.setController(controller);
                } else {
                    selectPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 20:
                // Only the first permission result is checked for request 20; a denial opens the
                // explanation dialog.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
                break;
        }
    }

    public void showPermissionDialog() {
        // The positive button only closes the dialog; the negative button goes to the settings
        // screen, where the permission can be granted.
        new BaseDialog.DialogBuilder(liveActivity)
                .setTitle(R.string.video_capture_dialog_tip)
                .setMessage(R.string.liveshow_audio_permission)
                .setPositiveButton(R.string.ok, new DismissClickListener(this))
                .setNegativeButton(R.string.video_capture_go_settings, new OpenSettingsClickListener(this))
                .show();


    }

}
