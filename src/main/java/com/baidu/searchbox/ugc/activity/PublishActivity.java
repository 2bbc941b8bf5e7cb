/*
 * Runs a compose screen for a short post made of text plus either pictures (type 0) or one video
 * (any other type), and sends it through PublishRequest. Intent extras choose the mode, the text
 * limit and the publish URL. Every text change goes through PublishInputCallback into
 * updatePublishState, and that method, together with the upload callbacks, sets publishEnabled,
 * which gates the publish button. A video is uploaded through the shared UploadManager singleton
 * as soon as it is picked, and its result is kept in mMediaId. Pictures are uploaded only when the
 * user publishes, with UploadPhotoDialog showing progress. UploadManager holds one listener, so
 * each upload call replaces it. The static helpers and nested static classes reach the activity's
 * private state.
 */
package com.baidu.searchbox.ugc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.upload.UploadPhotoDialog;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.scheme.SchemeHandler;
import com.baidu.searchbox.ugc.ui.ImageUploadTask;
import com.baidu.searchbox.ugc.ui.UgcImageUtils;
import com.baidu.searchbox.ugc.ui.VideoUploadTask;
import com.baidu.searchbox.ugc.ui.PublishRequest;
import com.baidu.searchbox.ugc.ui.PublishRequest.PublishCallback;
import com.baidu.searchbox.ugc.ui.PublishRequest.PublishItem;
import com.baidu.searchbox.ugc.ui.UploadManager;
import com.baidu.searchbox.ugc.ui.UploadTask;
import com.baidu.searchbox.ugc.util.CommonUtils2;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;
import com.baidu.searchbox.ugc.view.EmojiView;
import com.baidu.searchbox.ugc.view.PhotoChooseView;
import com.baidu.searchbox.ui.RoundProgressBar;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;

public class PublishActivity extends BaseActivity implements View.OnClickListener,
        PhotoChooseView.PhotoChooseListener {
    /**
     * Text limit, set in initView from mSourceType: 200 for source type 0, 40 otherwise. Because
     * the field is static, each new instance's initView overwrites the value that every instance
     * reads.
     */
    private static int maxContentLength = 200;

    /**
     * 0 selects a picture post and any other value a video post; read from the "type" extra,
     * default 0.
     */
    private int mType;

    /**
     * Selects the text limit, hides the video close button when non-zero, and is passed to both
     * UploadManager.upload and PublishRequest.send.
     */
    private int mSourceType;

    private TextView mTitle;

    private ScrollView scrollView;

    private EmojiView emojiView;

    private PhotoChooseView photoChooseView;

    private View videoUploadView;

    private SimpleDraweeView videoImage;

    private ImageView uploadEndImage;

    private RoundProgressBar progressBar;

    private ImageView uploadShadow;

    private ImageView videoCloseButton;

    private ImageView emojiButton;

    private ImageView picEntranceButton;

    private ImageView addVideoImage;

    private TextView textNumber;

    private TextView publishButton;

    private TextView cancelButton;

    private EmojiconEditText contentEditText;

    private UploadPhotoDialog progressDialog;

    /**
     * Path of the current video. VideoUploadCallback compares its own path with this one, so
     * events from an earlier video are ignored once a new one replaces it.
     */
    private String videoPath;

    /**
     * Set from the task URL when a video upload succeeds. In video mode, a non-empty value lets
     * publishing go through uploadVideoAndPublish instead of the text-only prompt.
     */
    private String mMediaId;

    /**
     * Tracked keyboard state. It starts true because the keyboard is requested shortly after
     * creation; hideInput and the edit text's back() callback set it to false.
     */
    private boolean inputShown = true;

    private boolean emojiShown;

    /**
     * Number of pictures uploaded in the current batch. uploadImages resets it to 0, and it is
     * raised through incrementUploadedCount.
     */
    private int mIndex = 0;

    /**
     * True between showUploadProgress and hideUploadProgress. While set, it blocks publishing and
     * video preview and changes what cancel and close do.
     */
    private boolean videoUploading;

    /**
     * Set when a video upload succeeds and cleared when one fails. onVideoCloseClicked offers the
     * uploaded-video dialog only while it is set.
     */
    private boolean uploaded;

    /**
     * The publish click does nothing unless this is true. enablePublish and disablePublish change
     * it together with the button colour.
     */
    private boolean publishEnabled = false;

    private String publishUrl;

    private String publishExtra;

    private String mPlaceholder;

    private int sourceId;

    private String sourceFrom;

    private String mChannel;

    private String ugcCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ugc_publish_layout);

        // Missing extras leave ints at 0 and strings at null. A null intent therefore gives photo
        // mode with the default hint and the 200-character limit.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            videoPath = getIntent().getStringExtra("path");
            publishUrl = getIntent().getStringExtra("url");
            mPlaceholder = getIntent().getStringExtra("placeholder");
            sourceId = getIntent().getIntExtra("sourceid", 0);
            mSourceType = getIntent().getIntExtra("source_type", 0);
            sourceFrom = getIntent().getStringExtra("source_from");
            mChannel = getIntent().getStringExtra("channel");
            ugcCallback = getIntent().getStringExtra("ugcCallback");
        }
        // Extras must be read before initView, which uses mPlaceholder and mSourceType. initView
        // must run before applyThemeColors and initMediaState, because both use the views it looks
        // up.
        initView();
        applyThemeColors();
        initMediaState();

        // Page-show statistics report 0 for a photo post and 1 for a video post.
        if (mType == 0) {
            UgcStatistics.pageShow(0, "publish");
        } else {
            UgcStatistics.pageShow(1, "publish");
        }
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.ugc_scrollow);
        emojiView = (EmojiView) findViewById(R.id.ugc_emoji_input_wrap);
        photoChooseView = (PhotoChooseView) findViewById(R.id.ugc_pic_choose);
        videoUploadView = findViewById(R.id.ugc_video_upload_view);
        videoImage = (SimpleDraweeView) findViewById(R.id.ugc_video_img);
        progressBar = (RoundProgressBar) findViewById(R.id.ugc_progress);
        contentEditText = (EmojiconEditText) findViewById(R.id.ugc_edittext);
        emojiButton = (ImageView) findViewById(R.id.ugc_emoij);
        uploadShadow = (ImageView) findViewById(R.id.ugc_publish_shadow);
        videoCloseButton = (ImageView) findViewById(R.id.ugc_video_close);
        uploadEndImage = (ImageView) findViewById(R.id.ugc_publish_upload_end);
        picEntranceButton = (ImageView) findViewById(R.id.ugc_pic_entrance);
        addVideoImage = (ImageView) findViewById(R.id.ugc_add_video_img);
        textNumber = (TextView) findViewById(R.id.ugc_text_number);
        mTitle = (TextView) findViewById(R.id.ugc_publish_title);
        publishButton = (TextView) findViewById(R.id.ugc_publish);
        cancelButton = (TextView) findViewById(R.id.ugc_publish_cancel);

        photoChooseView.setCallback(this);
        // The picker accepts at most 9 pictures.
        photoChooseView.getAdapter().setMaxCount(9);
        emojiButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        videoImage.setOnClickListener(this);
        emojiView.setupEmojiPanel(contentEditText);
        addVideoImage.setOnClickListener(this);
        videoCloseButton.setOnClickListener(this);
        picEntranceButton.setOnClickListener(this);
        photoChooseView.setListener(this);

        // The maximum of 100 makes progress a percentage. setUploadProgress ignores values above
        // it.
        progressBar.setMax(100);

        // The placeholder extra, when non-empty, replaces the default hint.
        if (!TextUtils.isEmpty(mPlaceholder)) {
            contentEditText.setHint(mPlaceholder);
        } else {
            contentEditText.setHint(R.string.ugc_publish_hint_text);
        }

        // Example: source_type 1 gives a limit of 40, so the counter starts at "0/40" and the edit
        // text refuses text beyond 40.
        if (mSourceType == 0) {
            maxContentLength = 200;
        } else {
            maxContentLength = 40;
        }
        textNumber.setText("0/" + maxContentLength);
        contentEditText.setMaxSize(maxContentLength);

        // The keyboard is requested 500 ms after creation through ShowInputRunnable, posted on the
        // edit text so it runs on the UI thread.
        contentEditText.postDelayed(new ShowInputRunnable(this), 500);

        contentEditText.setListener(new PublishInputCallback(this));
        contentEditText.setOnClickListener(new PublishToggleClickListener(this));
        // Any touch on the scroll area puts away the keyboard or the emoji panel. The listener
        // returns false, so scrolling still works.
        scrollView.setOnTouchListener(new PublishTouchListener(this));
    }

    /**
     * The publish button and the counter start in the disabled colour, matching publishEnabled
     * starting false.
     */
    private void applyThemeColors() {
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_publish_root),
                R.color.ugc_white);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_publish_header),
                R.color.ugc_white);
        ThemeUtils.setTextResource(cancelButton, R.color.ugc_album_empty_tv_color);
        ThemeUtils.setTextResource(mTitle, R.color.ugc_black);
        ThemeUtils.setTextResource(publishButton, R.color.ugc_publish_no_able_color);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_line),
                R.color.ugc_album_titleline_color);
        ThemeUtils.setTextResource(contentEditText, R.color.ugc_black);
        ThemeUtils.setHintColor(contentEditText, R.color.ugc_publish_hint_color);
        ThemeUtils.setCursorDrawable(contentEditText,
                R.drawable.ugc_publish_color_cursor);
        ThemeUtils.setImageResource(addVideoImage, R.drawable.ugc_add_localalbum_selector);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_video_upload_view),
                R.color.ugc_white);
        ThemeUtils.setBackgroundColor(uploadShadow, R.color.ugc_video_upload_shadow_color);
        ThemeUtils.setImageResource(videoCloseButton, R.drawable.ugc_delete_selected_img);
        ThemeUtils.setImageResource(uploadEndImage, R.drawable.ugc_video_box_play);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_publish_line),
                R.color.ugc_publish_emoji_line);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_publish_view),
                R.color.ugc_white);
        ThemeUtils.setImageResource(emojiButton, R.drawable.ugc_switch_soft_emoji_selector);
        ThemeUtils.setImageResource(picEntranceButton,
                R.drawable.ugc_choose_photo_enter_selector);
        ThemeUtils.setTextResource(textNumber, R.color.ugc_publish_no_able_color);
    }

    /**
     * In photo mode, shows the picture grid and the album entrance. In video mode, a path passed
     * in the intent is shown and uploaded right away; without one, the add-video image stays as
     * the way to pick a video.
     */
    private void initMediaState() {
        if (mType == 0) {
            photoChooseView.setVisibility(View.VISIBLE);
            picEntranceButton.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.ugc_publish_photo_title);
        } else {
            mTitle.setText(R.string.ugc_publish_video_title);
            if (!TextUtils.isEmpty(videoPath)) {
                showVideoThumbnail(videoPath);
                uploadVideo(videoPath);
            }
        }
    }

    /**
     * Replaces the add-video image with the video view and loads a preview of the file through
     * Fresco with local thumbnail previews enabled. The decode size is half of 78 dp on each side:
     * if dip2px returns 234 px, the image is resized to 117 by 117.
     */
    private void showVideoThumbnail(String path) {
        // For a non-zero source type the close button is hidden, so that video cannot be removed
        // from this screen.
        if (mSourceType != 0) {
            videoCloseButton.setVisibility(View.GONE);
        }

        addVideoImage.setVisibility(View.GONE);
        videoUploadView.setVisibility(View.VISIBLE);

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(
                Uri.fromFile(new File(path)));
        imageRequestBuilder.setResizeOptions(new ResizeOptions(
                (int) (DisplayUtils.dip2px(this, 78.0f) / 2.0f),
                (int) (DisplayUtils.dip2px(this, 78.0f) / 2.0f)
        ));
        imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(imageRequestBuilder.build())
                .setOldController(videoImage.getController())
                .build();
        videoImage.setController(controller);
    }

    private void setUploadProgress(int progress) {
        if (progress <= 100) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Called when a video upload starts: covers the thumbnail with the shadow and progress bar,
     * marks the upload as running and disables publishing until it ends.
     */
    private void showUploadProgress() {
        uploadShadow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        uploadEndImage.setVisibility(View.GONE);
        videoUploading = true;

        disablePublish();
    }

    /**
     * Called when the upload ends in success or failure. Publishing is enabled again when the text
     * has 1 to 200 characters, or when the text is empty and a video path is set; otherwise it
     * stays disabled from showUploadProgress.
     */
    private void hideUploadProgress() {
        uploadShadow.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        uploadEndImage.setVisibility(View.VISIBLE);
        videoUploading = false;

        if ((contentEditText.getText().length() > 0 && contentEditText.getText().
                length() <= 200)
                || (TextUtils.isEmpty(contentEditText.getText()) && !TextUtils.isEmpty
                (videoPath))) {
            enablePublish();
        }
    }

    /**
     * The listener is bound to this path, so its isCurrent check drops events once videoPath
     * changes. The one-task list is then handed to the singleton with the source type.
     */
    private void uploadVideo(final String videoPath) {
        UploadManager.getInstance().setListener(new VideoUploadCallback(this, videoPath));

        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        uploadTasks.add(new VideoUploadTask(videoPath));
        UploadManager.getInstance().upload(uploadTasks, mSourceType);
    }

    /**
     * count is fixed when the call begins, and mIndex restarts at 0 so the progress shown and the
     * uploaded count belong to this batch. The progress dialog appears only in photo mode; the
     * single image uploaded for a video post shows none. Tasks are queued in the order of the pic
     * list.
     */
    private void uploadImages(final String data, final ArrayList<ImageStruct> pic) {
        final int count = pic.size();
        mIndex = 0;
        final ArrayList<PublishItem> uploadedItems = new ArrayList<>();
        if (mType == 0) {
            progressDialog = new UploadPhotoDialog(this);
            progressDialog.show();
            progressDialog.updateProgress(mIndex, count);
            progressDialog.setCancelCallback(new CancelUploadCallback(this));
        }

        // Setting this listener replaces the video listener on the singleton.
        // PublishUploadCallback receives the shared item list, the expected count and the text.
        UploadManager.getInstance().setListener(new PublishUploadCallback(this, uploadedItems,
                count, data));

        List<UploadTask> uploadTasks = new ArrayList<UploadTask>();
        for (int i = 0; i < pic.size(); i++) {
            uploadTasks.add(new ImageUploadTask(pic.get(i).path));
        }
        UploadManager.getInstance().upload(uploadTasks, mSourceType);
    }

    /**
     * During an upload the dialog offers deletion through PublishCancelListener. After a
     * successful upload it offers deletion through PublishClearListener. After a failed upload,
     * neither condition holds and the click does nothing.
     */
    private void onVideoCloseClicked() {
        if (videoUploading) {
            BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
            dialog.setTitle(R.string.ugc_publish_prompt);
            dialog.setMessage(R.string.ugc_publish_uploadding_text);
            dialog.setPositiveButton(R.string.ugc_publish_delete, new PublishCancelListener(this));
            dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
            dialog.show();
        } else if (!videoUploading && uploaded) {
            BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
            dialog.setTitle(R.string.ugc_publish_prompt);
            dialog.setMessage(R.string.ugc_publish_uploaded_text);
            dialog.setPositiveButton(R.string.ugc_publish_delete, new PublishClearListener(this));
            dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
            dialog.show();
        }
    }

    private void publishWithImages(String data, ArrayList<ImageStruct> pic) {
        // With no pictures the text is sent at once, with a null item list and no callback.
        if (pic.size() > 0) {
            uploadImages(data, pic);
        } else {
            sendPublish(data, null, null);
        }
    }

    private void uploadVideoAndPublish(String data) {
        ArrayList<ImageStruct> pic = new ArrayList<>();
        // The video path goes through UgcImageUtils.compressImage, and the result is uploaded as the
        // one image of the post. This path is taken only once mMediaId is set.
        pic.add(new ImageStruct(UgcImageUtils.getFilePath(UgcImageUtils.compressImage(videoPath))));
        uploadImages(data, pic);
    }

    private void sendPublish(String data, List<PublishItem> pic, PublishCallback
            publishCallback) {
        // Disabling first makes repeated clicks do nothing while the request runs;
        // PublishResultHandler enables the button again if the request fails.
        disablePublish();

        PublishRequest request = new PublishRequest();
        request.send(publishUrl, data, pic, publishCallback, sourceFrom, sourceId, mSourceType,
                publishExtra, new PublishResultHandler(this));
    }

    private void toggleEmoji() {
        if (emojiShown) {
            hideEmojiPanel();
        } else {
            showEmojiPanel();
        }
    }

    /**
     * The keyboard is hidden first. The panel becomes visible 100 ms later on the main thread
     * through PublishMessageAction, which checks emojiShown, so toggling back within that delay
     * keeps the panel hidden.
     */
    private void showEmojiPanel() {
        emojiShown = true;
        hideInput(contentEditText);

        ThemeUtils.setImageResource(emojiButton, R.drawable.ugc_keyboard_selector);
        Observable.just("").delay(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new PublishMessageAction(this));
    }

    /**
     * Reverses showEmojiPanel: focus and the keyboard come back, the panel goes and the button
     * shows the emoji icon again.
     */
    private void hideEmojiPanel() {
        focusInput(true);
        emojiView.setVisibility(View.GONE);
        emojiShown = false;
        inputShown = true;
        ThemeUtils.setImageResource(emojiButton, R.drawable.ugc_switch_soft_emoji_selector);
    }

    /**
     * Uses the application context's input method service. The keyboard is hidden only when the
     * service is active and a view is given, but inputShown is cleared in every case.
     */
    public void hideInput(View editText) {
        InputMethodManager imm = (InputMethodManager)
                AppContextHolder.getAppContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
        if (imm.isActive() && editText != null) {
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }

        inputShown = false;
    }

    /**
     * inputShown is set without checking whether the keyboard actually appeared.
     */
    public void showInput(View view) {
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        inputShown = true;
    }

    /**
     * With false this does nothing; every call shown here passes true.
     */
    private void focusInput(boolean requestFocus) {
        if (requestFocus) {
            contentEditText.setFocusableInTouchMode(true);
            contentEditText.requestFocus();
            showInput(contentEditText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ugc_publish_cancel:
                if (mType == 0) {
                    UgcStatistics.buttonClick(0, "publish_picbtn");
                } else {
                    UgcStatistics.buttonClick(0, "publish_videobtn");
                }
                handleCancel();
                break;

            case R.id.ugc_publish:
                // The text is read before the enabled check and passed on unchanged, without
                // trimming.
                String data = contentEditText.getText().toString();
                if (publishEnabled) {
                    // Without a network connection a toast is shown and nothing is sent; the
                    // button state stays as it was.
                    if (!Utility.isNetworkConnected(this)) {
                        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                                R.string.ugc_preview_toast_no_network).showToast();
                        return;
                    }

                    // A picture post is sent when there is text or at least one selected picture.
                    // The click statistic is recorded in either case.
                    if (mType == 0) {
                        if (!TextUtils.isEmpty(data) || ImageSelection
                                .getSelectedCount() > 0) {
                            publishWithImages(data, ImageSelection
                                    .getSelectedImages());
                        }

                        UgcStatistics.buttonClick(1, "publish_picbtn");
                    } else {
                        // A video post with neither text nor an uploaded video does nothing.
                        if (TextUtils.isEmpty(data) && TextUtils.isEmpty
                                (mMediaId)) {
                            return;
                        }

                        // Text without an uploaded video asks for confirmation, and
                        // PublishRetryListener then sends the text alone.
                        if (TextUtils.isEmpty(mMediaId)) {
                            BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
                            dialog.setTitle(R.string.ugc_publish_prompt);
                            dialog.setMessage(R.string.ugc_publish_no_video_prompt);
                            dialog.setPositiveButton(R.string.ugc_publish_text, new
                                    PublishRetryListener(this, data));
                            dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
                            dialog.show();
                        } else {
                            uploadVideoAndPublish(data);
                        }

                        UgcStatistics.buttonClick(1, "publish_videobtn");
                    }
                }
                break;

            case R.id.ugc_add_video_img:
                // Both album launches use request code 32769; onActivityResult accepts that code
                // and 32770.
                Intent addIntent = new Intent(this, LocalAlbumActivity.class);
                addIntent.putExtra("from", 1);
                addIntent.putExtra("launchFrom", "publish");
                if (CommonUtils2.isClickAllowed()) {
                    startActivityForResult(addIntent, 32769);
                    overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
                }
                break;

            case R.id.ugc_video_img:
                // The preview opens only when no upload is running.
                if (!videoUploading) {
                    Intent intent = new Intent(PublishActivity.this, VideoPreviewActivity.class);
                    intent.putExtra("path", videoPath);
                    intent.putExtra("from", "publish");
                    startActivity(intent);
                }
                break;

            case R.id.ugc_video_close:
                onVideoCloseClicked();
                break;

            case R.id.ugc_emoij:
                toggleEmoji();
                break;

            case R.id.ugc_pic_entrance:
                // The keyboard or emoji panel is put away before the album covers the screen.
                hideEmojiAndKeyboard();

                Intent picIntent = new Intent(this, LocalAlbumActivity.class);
                picIntent.putExtra("from", 0);
                startActivityForResult(picIntent, 32769);
                overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
                break;

            default:
                break;
        }
    }

    /**
     * The text is trimmed here, so whitespace alone counts as empty. A picture post with text or
     * pictures asks before leaving, and otherwise finishes at once. A video post asks before
     * stopping a running upload, finishes at once when it has neither text nor media id, and
     * otherwise asks before leaving.
     */
    private void handleCancel() {
        String data = contentEditText.getText().toString().trim();
        if (mType == 0) {
            if (!TextUtils.isEmpty(data) || ImageSelection
                    .getSelectedImages().size() != 0) {
                BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
                dialog.setTitle(R.string.ugc_publish_prompt);
                dialog.setMessage(R.string.ugc_publish_video_cancle);
                dialog.setPositiveButton(R.string.ugc_publish_exit, new
                        ExitActivityListener(this));
                dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
                dialog.show();
            } else {
                finish();
            }
        } else {
            if (videoUploading) {
                BoxActivityDialog.Builder dialog = new BoxActivityDialog
                        .Builder();
                dialog.setTitle(R.string.ugc_publish_prompt);
                dialog.setMessage(R.string
                        .ugc_publish_video_uploading_cancel);
                dialog.setPositiveButton(R.string.ugc_publish_exit, new
                        CloseActivityListener(this));
                dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
                dialog.show();
            } else {
                if (TextUtils.isEmpty(data) && TextUtils.isEmpty(mMediaId)) {
                    finish();
                    return;
                }

                BoxActivityDialog.Builder dialog = new BoxActivityDialog.Builder();
                dialog.setTitle(R.string.ugc_publish_prompt);
                dialog.setMessage(R.string.ugc_publish_video_cancle);
                dialog.setPositiveButton(R.string.ugc_publish_exit, new
                        QuitActivityListener(this));
                dialog.setNegativeButton(R.string.ugc_publish_cancel, null);
                dialog.show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // handleCancel decides whether to leave, so the key is not passed on to the superclass.
            handleCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 32769 ||
                requestCode == 32770)
                && resultCode == RESULT_OK) {
            // In photo mode the button is changed only when the text is empty, because with text
            // updatePublishState already decides. Example: two pictures picked with no text
            // enables it; all pictures removed with no text disables it.
            if (mType == 0) {
                photoChooseView.refreshPhotos();

                if (ImageSelection.getSelectedCount() > 0) {
                    if (TextUtils.isEmpty(contentEditText.getText())) {
                        enablePublish();
                    }
                } else {
                    if (TextUtils.isEmpty(contentEditText.getText())) {
                        disablePublish();
                    }
                }
            } else {
                // In video mode the returned path replaces videoPath before the new upload starts,
                // so callbacks still bound to the previous path fail isCurrent.
                if (data != null) {
                    videoPath = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(videoPath)) {
                        showVideoThumbnail(videoPath);
                        uploadVideo(videoPath);
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        UgcStatistics.pageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UgcStatistics.pageStay(mType, "publish");
    }

    /**
     * ImageSelection is static and is cleared here so picked pictures do not carry into the next
     * screen. The shared UploadManager is released as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageSelection.clear();
        UploadManager.getInstance().release();
    }

    /**
     * The slide-out animation is applied on every finish, including those from the result handler
     * and the dialogs.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(0, R.anim.ugc_slide_bottom_out);
    }

    @Override
    public void onAddPhotoRequested() {
        hideEmojiAndKeyboard();
    }

    /**
     * With empty text, any change to the picture list disables publishing; with text, the button
     * is left as it is.
     */
    @Override
    public void onPhotoListChanged() {
        if (TextUtils.isEmpty(contentEditText.getText())) {
            disablePublish();
        }
    }

    /**
     * When the keyboard is marked as shown, only the keyboard is hidden. Otherwise an open emoji
     * panel is closed. The button icon is reset either way.
     */
    public void hideEmojiAndKeyboard() {
        if (inputShown) {
            hideInput(contentEditText);
        } else if (emojiShown) {
            emojiView.setVisibility(View.GONE);
            emojiShown = false;
        }

        ThemeUtils.setImageResource(emojiButton, R.drawable.ugc_switch_soft_emoji_selector);
    }

    private void disablePublish() {
        publishEnabled = false;
        ThemeUtils.setTextResource(publishButton, R.color.ugc_publish_no_able_color);
    }

    private void enablePublish() {
        publishEnabled = true;
        ThemeUtils.setTextResource(publishButton, R.color.ugc_publish_action_color);
    }

    /**
     * Does nothing when no handler is registered on SchemeHandler or the scheme is null.
     */
    private void dispatchScheme(String schemeToDispatch, String miniVideoId) {
        if (SchemeHandler.mHandler != null && schemeToDispatch != null) {
            SchemeHandler.mHandler.handleSchemeDispatchCallback(schemeToDispatch, miniVideoId);
        }
    }

    /**
     * Builds the params JSON with source, vid, refresh 1 and channel. JSONObject.put with a null
     * value removes the key, so a null source or channel is left out. The JSON text is appended
     * after "params=" as it is, without URL encoding.
     */
    private String buildMiniVideoScheme(String vid) {
        JSONObject params = new JSONObject();
        try {
            params.put("source", sourceFrom);
            params.put("vid", vid);
            params.put("refresh", 1);
            params.put("channel", mChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "baiduboxapp://v11/appTab/select?item=miniVideo"
                + "&upgrade=0"
                + "&params=" + params.toString();
    }

    /**
     * The static helpers below give outside code and the nested listener classes access to private
     * fields and methods of a given activity.
     */
    static View getVideoLayout(PublishActivity activity) {
        return activity.videoUploadView;
    }

    static View getAddVideoView(PublishActivity activity) {
        return activity.addVideoImage;
    }

    static void setUploading(PublishActivity activity, boolean uploading) {
        activity.videoUploading = uploading;
    }

    static EmojiconEditText getContentEditText(PublishActivity activity) {
        return activity.contentEditText;
    }

    /** With no text and no video left, there is nothing to publish. */
    static void handleEmptyContent(PublishActivity activity) {
        activity.disablePublish();
    }

    static String getVideoMediaId(PublishActivity activity) {
        return activity.mMediaId;
    }

    static void setVideoMediaId(PublishActivity activity, String mediaId) {
        activity.mMediaId = mediaId;
    }

    static UploadPhotoDialog getUploadDialog(PublishActivity activity) {
        return activity.progressDialog;
    }

    static int getPublishType(PublishActivity activity) {
        return activity.mType;
    }

    /**
     * Together with getUploadedCount, this tracks how many pictures of the current batch have
     * uploaded.
     */
    static void incrementUploadedCount(PublishActivity activity) {
        activity.mIndex++;
    }

    static int getUploadedCount(PublishActivity activity) {
        return activity.mIndex;
    }

    /**
     * Forwards to sendPublish, which disables the button before sending.
     */
    static void publish(PublishActivity activity, String data, List<PublishItem> pic,
            PublishCallback publishCallback) {
        activity.sendPublish(data, pic, publishCallback);
    }

    /**
     * Publishing is possible with 1 to maxContentLength characters, or with no text but a picture
     * (photo mode) or a video (video mode); never while a video uploads.
     */
    void updatePublishState(int count) {
        textNumber.setText(count + "/" + maxContentLength);
        // In photo mode, media means at least one selected picture; in video mode, a non-empty
        // video path.
        boolean hasMedia = mType == 0 ? ImageSelection.getSelectedCount() > 0 : !TextUtils.isEmpty(videoPath);
        // Examples with a limit of 200: 0 characters and 3 pictures enables publishing; 5
        // characters while a video uploads disables it; 0 characters and no media disables it.
        if (!videoUploading && ((count > 0 && count <= maxContentLength) || (count == 0 && hasMedia))) {
            enablePublish();
        } else {
            disablePublish();
        }
    }

    /** Brings the keyboard up once the screen has settled. */
    static class ShowInputRunnable implements Runnable {
        final PublishActivity activity;

        ShowInputRunnable(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.focusInput(true);
        }
    }

    /**
     * Routes the edit text's count changes and clearing to updatePublishState, so the counter and
     * button follow every edit.
     */
    static class PublishInputCallback implements EmojiconEditText.InputCountListener {
        final PublishActivity activity;

        PublishInputCallback(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInputCountChanged(int count) {
            activity.updatePublishState(count);
        }

        @Override
        public void onInputCleared(int count) {
            activity.updatePublishState(count);
        }

        @Override
        public void back() {
            // The keyboard was dismissed with back, so the flag is cleared and
            // hideEmojiAndKeyboard will not try to hide it again.
            activity.inputShown = false;
        }

        @Override
        public void onInputEvent(int event) {
        }
    }

    /** A tap in the text box while the emoji panel is up goes back to the keyboard. */
    static class PublishToggleClickListener implements View.OnClickListener {
        final PublishActivity activity;

        PublishToggleClickListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.emojiShown) {
                activity.hideEmojiPanel();
            }
        }
    }

    /** Touching the page puts both the keyboard and the emoji panel away. */
    static class PublishTouchListener implements View.OnTouchListener {
        final PublishActivity activity;

        PublishTouchListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, android.view.MotionEvent event) {
            activity.hideEmojiAndKeyboard();
            // Returning false leaves the touch to the scroll view.
            return false;
        }
    }

    /** Shows the upload of the video at videoPath; results of a video replaced since are dropped. */
    static class VideoUploadCallback implements UploadManager.VideoUploadListener {
        final PublishActivity activity;
        final String videoPath;

        VideoUploadCallback(PublishActivity activity, String videoPath) {
            this.activity = activity;
            this.videoPath = videoPath;
        }

        /**
         * TextUtils.equals treats two nulls as equal and compares the strings otherwise.
         */
        boolean isCurrent() {
            return TextUtils.equals(videoPath, activity.videoPath);
        }

        @Override
        public void onError(String task) {
            // An error is handled exactly like a failure; the null task is not used, since
            // isCurrent checks the path.
            onFailure(null);
        }

        @Override
        public void onProgress(UploadTask task, int stage, int progress) {
            if (isCurrent()) {
                activity.setUploadProgress(progress);
            }
        }

        @Override
        public void onStart(UploadTask task) {
            if (isCurrent()) {
                activity.showUploadProgress();
            }
        }

        @Override
        public void onSuccess(UploadTask task) {
            if (isCurrent()) {
                // The uploaded video's URL becomes the media id that lets a video post publish
                // with its video.
                activity.mMediaId = task.getUrl();
                activity.uploaded = true;
                activity.hideUploadProgress();
            }
        }

        @Override
        public void onFailure(UploadTask task) {
            if (isCurrent()) {
                activity.uploaded = false;
                activity.hideUploadProgress();
            }
        }
    }

    /** Cancelling the picture upload stops it and lets the post be sent again. */
    static class CancelUploadCallback implements UploadPhotoDialog.CancelCallback {
        final PublishActivity activity;

        CancelUploadCallback(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void cancel() {
            // Stopping every task and enabling publish lets the user send the post again.
            UploadManager.getInstance().stopAll();
            activity.enablePublish();
        }
    }

    /**
     * A post that was taken closes the screen; a published video opens the mini video tab with
     * it. A failed post is told and may be sent again.
     */
    static class PublishResultHandler implements PublishRequest.ResultListener {
        final PublishActivity activity;

        PublishResultHandler(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean success, JSONObject data) {
            if (!success) {
                // A failed request shows a toast and enables the button, so the same content can
                // be sent again.
                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_release_fail).showToast();
                activity.enablePublish();
                return;
            }
            // optString returns an empty string when "vid" is absent, so the mini video scheme is
            // dispatched only for a video post with a returned id.
            String vid = data.optString("vid");
            if (activity.mType != 0 && !TextUtils.isEmpty(vid)) {
                activity.dispatchScheme(activity.buildMiniVideoScheme(vid), vid);
            }
            // RESULT_OK tells the caller the post was accepted before the screen closes.
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    /** Opens the emoji panel once the keyboard has gone. */
    static class PublishMessageAction implements Action1<String> {
        final PublishActivity activity;

        PublishMessageAction(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(String s) {
            // Checking the flag keeps the panel hidden if emoji mode was left during the 100 ms
            // delay.
            if (activity.emojiShown) {
                activity.emojiView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Publishes the text without a video. */
    static class PublishRetryListener implements DialogInterface.OnClickListener {
        final PublishActivity activity;
        final String data;

        PublishRetryListener(PublishActivity activity, String data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Sends the captured text with no item list and no callback.
            activity.sendPublish(data, null, null);
        }
    }

    /** Leaves the photo post; the picked pictures are dropped with the screen. */
    static class ExitActivityListener implements DialogInterface.OnClickListener {
        final PublishActivity activity;

        ExitActivityListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    /** Leaves while the video uploads: the upload is stopped first. */
    static class CloseActivityListener implements DialogInterface.OnClickListener {
        final PublishActivity activity;

        CloseActivityListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Uploads are stopped before the screen closes.
            UploadManager.getInstance().stopAll();
            activity.finish();
        }
    }

    /** Leaves the video post with its text or uploaded video. */
    static class QuitActivityListener implements DialogInterface.OnClickListener {
        final PublishActivity activity;

        QuitActivityListener(PublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
}
