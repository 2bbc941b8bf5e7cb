/*
 * Shows a picker over local media: in photo mode an AlbumLoader task loads albums into a slide-out
 * album list and a grid of the first album's images, and in video mode a VideoLoadTask fills the
 * grid with videos. Selection lives in the shared ImageSelection store; the activity snapshots it
 * on entry and restores it on cancel or back, while the grid adapter's listener refreshes the done
 * button as picks change. Tapping the album name animates the list in or out, guarded by the
 * animating and albumListExpanded flags, which the animation listeners reset when each animation
 * ends. Results from camera capture and follow-up screens either finish with RESULT_OK or hand a
 * media path on to PublishActivity. Package-level static helpers give other classes in this
 * package access to private members and flags.
 */
package com.baidu.searchbox.ugc.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.CommonAlertDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.ugc.album.AlbumAdapter;
import com.baidu.searchbox.ugc.album.MediaGridAdapter;
import com.baidu.searchbox.ugc.model.AlbumItem;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.VideoItem;
import com.baidu.searchbox.ugc.util.AlbumLoader;
import com.baidu.searchbox.ugc.util.ImageCapture;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;
import com.baidu.searchbox.ugc.util.VideoLoadTask;
import com.baidu.searchbox.ugc.view.HeightListView;
import com.baidu.searchbox.ugc.view.LoadingLayout;

import java.util.ArrayList;

/**
 * 本地相册
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener {

    // 相册数不超过该值时，不展开相册列表
    private static final int MIN_SIZE = 1;

    private GridView mGridView;
    private TextView albumNameView;
    private TextView doneView;
    private View photoListLayout;
    private HeightListView albumListView;
    private View photoListBg;
    private LoadingLayout loadingLayout;

    /**
     * Task references are kept so initData can skip starting a second load while one is still
     * RUNNING.
     */
    private AlbumLoader imageLoadTask;
    private VideoLoadTask videoLoadTask;
    private TextView cancelView;

    /**
     * Every branch tests only for 0, so any other value the caller passes takes the video path.
     */
    private int fromType = 0;// 0:表示图片，1:表示视频

    private String launchFrom;
    private String sourceFrom;
    private int sourceId;
    private String mUrl;
    private String placeholder;
    private String ugcCallback;
    private int mSourceType;

    private String mChannel;

    private MediaGridAdapter gridAdapter;
    private AlbumAdapter albumListAdapter;
    /**
     * Flips only when an animation finishes, so while animating it still holds the state from
     * before the tap.
     */
    private boolean albumListExpanded = false;
    private boolean animating = false;
    /**
     * Starts empty so size checks made before loading completes see zero albums; onDataLoaded
     * replaces the whole list.
     */
    private ArrayList<AlbumItem> albumList = new ArrayList<AlbumItem>();
    private ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    // 进入页面时已选择的图片，取消时用于恢复
    public ArrayList<ImageStruct> selectedImages = new ArrayList<ImageStruct>();
    // 是否显示照相机入口(true表示显示)
    private boolean canCamera = true;
    // 是否是单选
    private boolean singleSelect = false;
    // 相册列表的高度
    private int listHeight;

    /**
     * One listener instance is reused for the album list every time initAlbumListAdapter sets a
     * new adapter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AlbumFolderItemClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_local_album_layout);

        // Each extra falls back to its default when absent; fromType must be read here because
        // initView uses it to pick the album title text.
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("from", 0);
            launchFrom = getIntent().getStringExtra("launchFrom");
            sourceFrom = getIntent().getStringExtra("source_from");
            canCamera = getIntent().getBooleanExtra("canCamera", true);
            mUrl = getIntent().getStringExtra("url");
            placeholder = getIntent().getStringExtra("placeholder");
            mSourceType = getIntent().getIntExtra("source_type", 0);
            sourceId = getIntent().getIntExtra("sourceid",0);
            mChannel = getIntent().getStringExtra("channel");
            ugcCallback = getIntent().getStringExtra("ugcCallback");
            singleSelect = getIntent().getBooleanExtra("singleSelect", false);
        }

        // Order matters: applyThemeColors and initData both use views that only initView looks up,
        // and initData toggles loadingLayout.
        initView();
        applyThemeColors();
        initData();
        if (fromType == 0) {
            UgcStatistics.pageShow(0, "publish_choice");
        } else {
            UgcStatistics.pageShow(1, "publish_choice");
        }

    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.ugc_item_gridview);
        albumNameView = (TextView) findViewById(R.id.ugc_album_name);
        doneView = (TextView) findViewById(R.id.ugc_done);
        photoListLayout = findViewById(R.id.ugc_photo_list_layout);
        albumListView = (HeightListView) findViewById(R.id.ugc_album_list);
        photoListBg = findViewById(R.id.ugc_photo_list_bg);
        loadingLayout = (LoadingLayout) findViewById(R.id.ugc_loadding);
        cancelView = (TextView) findViewById(R.id.ugc_cancel);
        // The album list gets a fixed height of 246dp converted to pixels for this screen's
        // density.
        listHeight = DisplayUtils.dip2px(this,246.f);
        albumListView.setListViewHeight(listHeight);
        albumNameView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);

        // Returning false lets touches still reach the views inside; only a finger lift while the
        // list is open collapses it.
        photoListLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (albumListExpanded) {
                        hideAlbumList();
                    }
                }
                return false;
            }
        });

        // 设置相册名称
        if (fromType == 0) {
            albumNameView.setText(R.string.ugc_album_all_photos);
        } else {
            albumNameView.setText(R.string.ugc_album_all_videos);
        }
        // Snapshot of the shared selection at entry; cancel and back restore it so picks made here
        // are discarded.
        selectedImages.addAll(ImageSelection.getSelectedImages());
    }

    private void applyThemeColors(){
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_local_album_root),R.color.ugc_white);
        ThemeUtils.setBackgroundColor(mGridView,R.color.ugc_white);
        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_header),R.color.ugc_white);

        ThemeUtils.setTextResource(cancelView,R.color.ugc_album_unable_click_color);
        ThemeUtils.setTextResource(albumNameView,R.color.ugc_black);
        ThemeUtils.setTextResource(doneView,R.color.ugc_publish_dialog_line_color);

        ThemeUtils.setBackgroundColor(findViewById(R.id.ugc_line),R.color.ugc_album_titleline_color);
        ThemeUtils.setBackgroundColor(photoListBg,R.color.ugc_album_files_bg);
        ThemeUtils.setBackgroundColor(loadingLayout,R.color.ugc_white);
    }

    private void initData() {
        if (fromType == 0) {
            // A finished or never-started task is replaced by a new instance, since an AsyncTask
            // can be executed only once.
            if (imageLoadTask == null || imageLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
                loadingLayout.setLoading(true);
                imageLoadTask = new AlbumLoader(this,new LocalAlbumLoadCallback(this));
                imageLoadTask.execute();
            }
        } else {
            if (videoLoadTask == null || videoLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
                loadingLayout.setLoading(true);
                videoLoadTask = new VideoLoadTask(this,new LocalAlbumRefreshCallback(this));
                videoLoadTask.execute();
            }
        }
    }

    /**
     * The result's type depends on fromType: a list of AlbumItem in photo mode, a list of
     * VideoItem otherwise, cast without checks.
     */
    private void onDataLoaded(Object result) {
        loadingLayout.setLoading(false);
        if (fromType == 0) {
            albumList = (ArrayList<AlbumItem>) result;
            // 有相册时在相册名称旁显示箭头
            if (albumList.size() > 0) {
                // The arrow appears with one or more albums, although onClick only opens the list
                // when there are more than MIN_SIZE.
                Drawable drawable = getResources().getDrawable(R.drawable.ugc_album_up_triangle);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first or it would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                albumNameView.setCompoundDrawables(null, null, drawable, null);
                albumNameView.setCompoundDrawablePadding(DisplayUtils.dip2px(this,4F));
            }
            // The done button is made visible only in photo mode; its label and colour come from
            // the current selection count.
            doneView.setVisibility(View.VISIBLE);
            updateDoneButton();
            // 初始化相册列表的数据
            initAlbumListAdapter();
        } else {
            videoList = (ArrayList<VideoItem>) result;
        }
        // 初始化GridView
        initGridAdapter();
    }

    private void initGridAdapter() {
        // A fresh adapter is built on every load, carrying the camera, single-select and
        // source-type settings read in onCreate.
        gridAdapter = new MediaGridAdapter(LocalAlbumActivity.this, fromType, canCamera,
                                                singleSelect, mSourceType);
        mGridView.setAdapter(gridAdapter);
        if (fromType == 0) {
            // The first album is shown by default; with no albums no images are set on the grid.
            if (albumList.size() > 0) {
                gridAdapter.setImages(albumList.get(0).images);
            }
        } else {
            gridAdapter.setVideos(videoList);
        }

        // 选择变化时刷新完成按钮
        gridAdapter.setListener(new LocalAlbumSelectionListener(this));

    }

    private void initAlbumListAdapter() {
        // Positions in this adapter match indexes in albumList, which AlbumFolderItemClickListener
        // relies on.
        albumListAdapter = new AlbumAdapter(this,albumList);
        albumListView.setAdapter(albumListAdapter);
        albumListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ugc_cancel:
                // 取消时，恢复进入页面前的选择
                ImageSelection.restore(selectedImages);
                if (fromType == 0) {
                    UgcStatistics.buttonClick(fromType, "publish_picchoice_btn");
                } else {
                    UgcStatistics.buttonClick(0, "publish_videochoice_btn");
                }
                finish();
                break;
            case R.id.ugc_album_name:
                UgcStatistics.buttonClick(2, "publish_picchoice_btn");
                // With MIN_SIZE 1, a single album returns here while two or more open the list;
                // video mode never opens it.
                if (albumList == null || albumList.size() <= MIN_SIZE
                        || fromType != 0) { // 相册少于两个时不展开列表，视频无需相册列表
                    return;
                }
                // Taps during an animation are dropped so a second animation cannot start over a
                // running one and leave the flags out of step.
                if (animating) {
                    return;    // 如果正在运行动画，则返回
                }

                if (albumListExpanded) {
                    hideAlbumList();
                } else {
                    showAlbumList();
                }
                break;
            case R.id.ugc_done:
                // Done does nothing with an empty selection; with one or more picks it returns
                // RESULT_OK and leaves the picks in ImageSelection.
                if (ImageSelection.getSelectedCount() > 0) {//单选多选都一样
                    UgcStatistics.buttonClick(1, "publish_picchoice_btn");
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only starts the out animations; hiding the views and clearing the flags wait for
     * AlbumCollapseAnimationListener.onAnimationEnd.
     */
    private void hideAlbumList() {
        if (albumListExpanded) {
            animating = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_list_out_animation);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            albumListView.startAnimation(animation);
            animation.setAnimationListener(new AlbumCollapseAnimationListener());
            animation = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_bg_out_animation);
            photoListBg.startAnimation(animation);
        }
    }

    private void showAlbumList() {
        if (!albumListExpanded) {
            // Views are made visible before animating in, otherwise the in animation would run on
            // hidden views.
            photoListLayout.setVisibility(View.VISIBLE);
            albumListView.setVisibility(View.VISIBLE);

            animating = true;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_list_in_animation);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            albumListView.startAnimation(animation);
            animation.setAnimationListener(new AlbumExpandAnimationListener());
            animation = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_bg_in_animation);
            photoListBg.startAnimation(animation);
        }
    }

    /**
     * Example: three picks in multi-select show the done text followed by "(3)" in the selected
     * colour; single select drops the count, and zero picks go back to the idle colour.
     */
    private void updateDoneButton() {
        if (ImageSelection.getSelectedCount() > 0) {
            ThemeUtils.setTextResource(doneView,R.color.ugc_album_selected_finish_color);
            if (!singleSelect) {
                doneView.setText(getResources().getString(R.string.ugc_album_selected_done)
                        + "(" + ImageSelection.getSelectedCount() + ")");
            } else {
                doneView.setText(getString(R.string.ugc_album_selected_done));
            }
        } else {
            ThemeUtils.setTextResource(doneView,R.color.ugc_publish_dialog_line_color);
            doneView.setText(getString(R.string.ugc_album_selected_done));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Restores the entry selection, then lets the base class handle the key as usual, which
        // closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回时恢复进入页面前的选择
            ImageSelection.restore(selectedImages);
        }
        return super.onKeyDown(keyCode, event);
    }

    class AlbumCollapseAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // GONE views take no touches, so after collapsing the overlay no longer catches taps
            // meant for the grid.
            photoListLayout.setVisibility(View.GONE);
            albumListView.setVisibility(View.GONE);
            animating = false;
            albumListExpanded = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class AlbumExpandAnimationListener implements Animation.AnimationListener {


        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The views were already made visible by showAlbumList, so only the flags change here.
            animating = false;
            albumListExpanded = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class AlbumFolderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Collapses the list, then shows the chosen album's name and images in the existing
            // grid adapter.
            hideAlbumList();
            albumNameView.setText(albumList.get(position).name);
            gridAdapter.setImages(albumList.get(position).images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, an "isRefersh" extra set to true refreshes the grid and done button and
        // keeps this page open; a null intent or a false flag finishes with RESULT_OK.
        if (requestCode == 32770) {
            if(resultCode == RESULT_OK){
                if(data != null && data.getBooleanExtra("isRefersh",false)){
                    this.gridAdapter.notifyDataSetChanged();
                    updateDoneButton();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } else if (requestCode == 32771) {
            if(resultCode == RESULT_OK){
                if(data != null){
                    // The returned path goes to PublishActivity; when launched from "menu" it is
                    // started directly with the source extras, otherwise it is passed back to the
                    // caller as this activity's result.
                    Intent publishIntent = new Intent(LocalAlbumActivity.this, PublishActivity.class);
                    publishIntent.putExtra("path",data.getStringExtra("path"));
                    if(TextUtils.equals(launchFrom, "menu")){
                        publishIntent.putExtra("url",mUrl);
                        publishIntent.putExtra("type",1);
                        publishIntent.putExtra("placeholder",placeholder);
                        publishIntent.putExtra("source_id",sourceId);
                        publishIntent.putExtra("source_from",sourceFrom);
                        publishIntent.putExtra("source_type", mSourceType);
                        publishIntent.putExtra("channel", mChannel);
                        publishIntent.putExtra("ugcCallback", ugcCallback);
                        startActivity(publishIntent);
                    } else {
                        setResult(RESULT_OK, publishIntent);
                    }
                    // Finishes only when data is present; a RESULT_OK with no intent leaves this
                    // page open.
                    finish();
                }
            }
        } else if (requestCode == 2) {
            UgcStatistics.pageStay(fromType, "publish_shoot");
            if (resultCode == RESULT_OK) {
                UgcStatistics.buttonClick(1, "publish_picshootcheck_btn");
                // Broadcasting the media-scan action for the new file asks the system to index it
                // so other media apps can find it.
                Intent i = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                i.setData(Uri.fromFile(ImageCapture.getImageFile()));
                this.sendBroadcast(i);
                ImageStruct struct = new ImageStruct(ImageCapture.getImageFile().toString());
                // In single select the earlier pick is cleared so the captured photo is the only
                // selection returned.
                if (singleSelect) {
                    ImageSelection.clear();
                }
                ImageSelection.add(struct);
                setResult(RESULT_OK);
                finish();
            } else {
                UgcStatistics.buttonClick(0, "publish_picshoot_btn");
            }
        } else if(requestCode == 3){
            if(resultCode == RESULT_OK){
                if(data != null){
                    // Builds the same PublishActivity hand-off as the branch above, with its
                    // source id stored under the key "sourceid".
                    Intent publishIntent = new Intent(LocalAlbumActivity.this, PublishActivity.class);
                    publishIntent.putExtra("path",data.getStringExtra("path"));
                    if(TextUtils.equals(launchFrom, "menu")){
                        publishIntent.putExtra("type",1);
                        publishIntent.putExtra("url",mUrl);
                        publishIntent.putExtra("placeholder",placeholder);
                        publishIntent.putExtra("source_type", mSourceType);
                        publishIntent.putExtra("sourceid",sourceId);
                        publishIntent.putExtra("source_from",sourceFrom);
                        publishIntent.putExtra("channel", mChannel);
                        publishIntent.putExtra("ugcCallback", ugcCallback);
                        startActivity(publishIntent);
                    } else {
                        setResult(RESULT_OK, publishIntent);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the start of a page stay that onStop reports for the current media type.
        UgcStatistics.pageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UgcStatistics.pageStay(fromType, "publish_choice");
    }

    @Override
    public void finish() {
        // Every exit path, including done, cancel, back and the result branches, runs through
        // here, so the slide-out transition and ImageCapture.clear always apply.
        super.finish();
        overridePendingTransition(0, R.anim.ugc_slide_bottom_out);
        ImageCapture.clear();
    }

    /**
     * True only when the permission is already granted to this app.
     */
    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as a denial, so a cancelled request also shows the settings
        // dialog.
        if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ImageCapture.startImageCapture(this, 2);
            } else {
                showCameraPermissionDialog();
            }
        }
    }

    /**
     * The negative button only dismisses; the positive one opens the app settings so the camera
     * permission can be granted there.
     */
    public void showCameraPermissionDialog(){
        new CommonAlertDialog.Builder(this).setTitle(R.string.video_capture_dialog_tip)
                .setMessage(R.string.video_capture_no_permission).
                setNegativeButton(R.string.ok,new DismissDialogListener(this))
                .setPositiveButton(R.string.video_capture_go_settings,new OpenAppSettingsListener(this))
                .show();
    }

    /**
     * Static helpers expose private methods and fields to other classes in this package that hold
     * only an activity reference.
     */
    static void onDataLoaded(LocalAlbumActivity activity, Object result) {
        activity.onDataLoaded(result);
    }

    static void updateDoneButtonStatic(LocalAlbumActivity activity) {
        activity.updateDoneButton();
    }

    static void hideAlbumListStatic(LocalAlbumActivity activity) {
        activity.hideAlbumList();
    }

    static boolean isAlbumListExpanded(LocalAlbumActivity activity) {
        return activity.albumListExpanded;
    }

    /**
     * Setting this directly skips the animation listeners, so it should stay in step with the
     * views' visibility.
     */
    static void setAlbumListExpanded(LocalAlbumActivity activity, boolean expanded) {
        activity.albumListExpanded = expanded;
    }

    static boolean isAnimating(LocalAlbumActivity activity) {
        return activity.animating;
    }

    /**
     * Leaving this true blocks every later tap on the album name, since onClick returns early
     * while it is set.
     */
    static void setAnimating(LocalAlbumActivity activity, boolean animating) {
        activity.animating = animating;
    }

    static View getPhotoListLayout(LocalAlbumActivity activity) {
        return activity.photoListLayout;
    }

    static HeightListView getAlbumListView(LocalAlbumActivity activity) {
        return activity.albumListView;
    }

    static TextView getAlbumNameView(LocalAlbumActivity activity) {
        return activity.albumNameView;
    }

    static ArrayList<AlbumItem> getAlbumList(LocalAlbumActivity activity) {
        return activity.albumList;
    }

    static MediaGridAdapter getGridAdapter(LocalAlbumActivity activity) {
        return activity.gridAdapter;
    }
}
