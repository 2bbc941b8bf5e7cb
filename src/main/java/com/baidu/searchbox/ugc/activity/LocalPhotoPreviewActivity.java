/*
 * Shows a full-screen, swipeable preview of photos and lets the user change which ones are picked.
 * When started with "from" set to "album", it pages through the ImageCapture images and toggles
 * each one in or out of the shared ImageSelection, keeping the count badge and the finish button
 * colour in step. Otherwise it pages through the current selection, and the header button deletes
 * photos from it. onCreate reads the intent extras before initView builds the pager. Tapping an
 * image slides both bars away or back, and nested listeners reset the animating and headerShown
 * flags that the tap handler checks.
 */
package com.baidu.searchbox.ugc.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.album.ImagePagerAdapter;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.CommonUtils2;
import com.baidu.searchbox.ugc.util.ImageCapture;
import com.baidu.searchbox.ugc.util.ImageSelection;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;

import java.util.ArrayList;

public class LocalPhotoPreviewActivity extends PreviewBaseActivity implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener {
    public ImagePagerAdapter adapter;
    public TextView finishButton;
    public ImageView deleteImage;
    public String mFrom;
    public View backView;
    /**
     * Holds the list the pager shows; the click handler and page listener both index it with
     * mIndex.
     */
    public ArrayList<ImageStruct> photos = new ArrayList<>();
    /**
     * Zero-based index of the page on screen; the page listener updates it on every swipe.
     */
    public int mIndex;
    public View deleteView;
    public ViewPager viewPager;
    public View headerView;
    /**
     * Tells onImageClick which way to slide; it is flipped only when the header animation ends.
     */
    public boolean headerShown = true;
    public View bottomView;
    /**
     * Stays true while the bars slide, so taps made during that time are ignored.
     */
    public boolean animating = false;
    public TextView pagesView;
    public TextView selectButton;
    public View selectedView;
    public int mDuration = 200;//动画时长
    public boolean supportSingle = false;// 是否支持单选的标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_photo_preview_layout);
        if (getIntent() != null) {
            // Defaults to the first page when no position is passed.
            mIndex = getIntent().getIntExtra("position", 0);
            mFrom = getIntent().getStringExtra("from");
            supportSingle = getIntent().getBooleanExtra("isSupportSingle",false);
            // TextUtils.equals accepts null, so a missing "from" extra selects the selection-list
            // mode.
            if(TextUtils.equals(mFrom, "album")){
                photos = ImageCapture.getImages();
            }else{
                photos = ImageSelection.getSelectedImages();
            }
        }
        initView();
        int a = 0;
        UgcStatistics.pageShow(a, "publish_preview");
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.ugc_viewpager);
        deleteImage = (ImageView) findViewById(R.id.ugc_photo_select_delete_img);
        backView = findViewById(R.id.ugc_photo_back);
        deleteView = findViewById(R.id.ugc_photo_select_delete_view);
        finishButton = (TextView) findViewById(R.id.ugc_photo_finish);
        selectButton = (TextView) findViewById(R.id.ugc_photo_select);
        pagesView = (TextView) findViewById(R.id.ugc_photo_pages);
        bottomView = findViewById(R.id.ugc_photo_bottom);
        headerView = findViewById(R.id.ugc_photo_header);
        selectedView = findViewById(R.id.ugc_selected_view);
        backView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The adapter is given the same photos list, so page positions match indexes into photos.
        adapter = new ImagePagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mIndex);
        // The adapter calls onImageClick back through this listener.
        adapter.setListener(this);
        deleteView.setOnClickListener(this);
        applyColors();
        // In album mode the page counter is hidden and the header button is a select toggle; in
        // the other mode the bottom bar is hidden and the button deletes.
        if (TextUtils.equals(mFrom, "album")) {
            pagesView.setVisibility(View.GONE);
            // Needs mIndex to be a valid index into photos.
            if (ImageSelection.isSelected(photos.get(mIndex))) {
                ThemeUtils.setImageResource(deleteImage, R.drawable.ugc_selected_icon);
            } else {
                ThemeUtils.setImageResource(deleteImage, R.drawable.ugc_unselected_icon);
            }
            // If nothing is selected yet, the badge is hidden and the finish text gets the
            // disabled colour.
            if (ImageSelection.getSelectedCount() != 0) {//点击大图返回的图片张数>0时，则可发布
                ThemeUtils.setTextResource(finishButton, R.color.ugc_preview_select_number_color);//设置完成按钮文字颜色
                if(!supportSingle){//支持多选时，显示选中背景
                    selectButton.setText("" + ImageSelection.getSelectedCount());
                }else {//不支持多选时，隐藏选中背景
                    selectedView.setVisibility(View.GONE);
                }
            } else {
                selectedView.setVisibility(View.GONE);
                ThemeUtils.setTextResource(finishButton, R.color.ugc_preview_unable_click_color);
            }
        } else {
            bottomView.setVisibility(View.GONE);
            ThemeUtils.setImageResource(deleteImage, R.drawable.ugc_delete_selector);
        }
        // Shows the page as one-based, e.g. mIndex 2 of 5 photos gives "3/5".
        pagesView.setText((mIndex+1)+"/"+photos.size());
        // From KitKat the base class makes the status bar translucent, so the header is moved down
        // by the status bar height to sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            params.topMargin = CommonUtils2.getStatusBarHeight(this);
            headerView.setLayoutParams(params);
        }
    }

    /**
     * Sets the theme colours and images through ThemeUtils; mode-specific icons and colours are
     * set after this call.
     */
    private void applyColors() {
        ThemeUtils.setBackgroundResource(findViewById(R.id.ugc_photo_content), R.color.ugc_common_black);
        ThemeUtils.setBackgroundResource(viewPager, R.color.ugc_common_black);
        ThemeUtils.setBackgroundResource(headerView, R.color.ugc_preview_header_bg);
        ThemeUtils.setImageResource((ImageView) findViewById(R.id.ugc_photo_preview_back), R.drawable.ugc_back_selector);
        ThemeUtils.setBackgroundResource(bottomView, R.color.ugc_preview_header_bg);
        ThemeUtils.setImageResource((ImageView) findViewById(R.id.ugc_item_img), R.drawable.ugc_select_preview_bg);
        ThemeUtils.setTextResource((TextView) findViewById(R.id.ugc_photo_select), R.color.ugc_preview_select_number_text);
        ThemeUtils.setTextResource(pagesView, R.color.ugc_preview_number_tv);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UgcStatistics.pageStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        int a = 0;
        UgcStatistics.pageStay(a, "publish_preview");
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ugc_photo_back:
                // The constant 0 marks the back button and 1 marks the finish button in the same
                // click statistic.
                int flag = 0;
                UgcStatistics.buttonClick(flag, "publish_picpreview_btn");
                // The result must be set before finish() so that the caller receives it.
                setRefreshResult();
                this.finish();
                break;
            case R.id.ugc_photo_select_delete_view:
                if (TextUtils.equals(mFrom, "album")) {//从相册进入加入已选择队列
                    // If the current photo is already selected, a tap unselects it; otherwise it
                    // tries to add it.
                    if (ImageSelection.isSelected(photos.get(mIndex))) {
                        ImageSelection.remove(photos.get(mIndex));
                        deleteImage.setImageResource(R.drawable.ugc_unselected_icon);
                        // The badge and the finish button are updated from the count left after
                        // the removal.
                        if (ImageSelection.getSelectedCount() > 0) {
                            if(!supportSingle) {//支持多选时，显示选中背景
                                selectButton.setText("" + ImageSelection.getSelectedCount());
                                Animation shakeAnima = AnimationUtils.loadAnimation(this, R.anim.ugc_checkshake);
                                selectedView.startAnimation(shakeAnima);
                            }else {//不支持多选时，隐藏选中背景
                                selectedView.setVisibility(View.GONE);
                            }
                        } else {
                            selectedView.setVisibility(View.GONE);
                            ThemeUtils.setTextResource(finishButton, R.color.ugc_preview_unable_click_color);//设置完成按钮文字颜色
                        }
                    } else {
                        // A photo that is not valid only shows a toast and is not added.
                        if (ImageSelection.isValidImage(photos.get(mIndex))) {
                            // When the selection is full, a toast is shown and the method returns
                            // without changing anything.
                            if (ImageSelection.getSelectedCount() == ImageSelection.maxSelectedCount) {
                                ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_preview_selected_max_photos).show();
                                return;
                            }
                            // In single mode the selection is cleared first, so after the add it
                            // holds just this photo.
                            if(supportSingle) ImageSelection.clear();//不支持多选时，先清空队列
                            else selectedView.setVisibility(View.VISIBLE);
                            // The shake animation and the badge update run after the add, so the
                            // badge shows the new count.
                            ImageSelection.add(photos.get(mIndex));//添加到缓存的已选择队列中
                            ThemeUtils.setImageResource(deleteImage, R.drawable.ugc_selected_icon);
                            Animation shakeAnima = AnimationUtils.loadAnimation(this, R.anim.ugc_checkshake);
                            deleteImage.startAnimation(shakeAnima);
                            selectedView.startAnimation(shakeAnima);
                            selectButton.setText("" + ImageSelection.getSelectedCount());
                            ThemeUtils.setTextResource(finishButton, R.color.ugc_preview_select_number_color);
                        } else {
                            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.ugc_album_select_photo_not_accord).show();
                        }
                    }
                } else {//从发布器传入已选择队列
                    // More than one photo remains, so the current one is removed and the pager
                    // gets the new list.
                    if (ImageSelection.getSelectedCount() > 1) {
                        ImageSelection.remove(ImageSelection.getSelectedImages().get(mIndex));
                        adapter.setData(ImageSelection.getSelectedImages());
                        // If the deleted photo was the last page, the counter falls back to page
                        // 1. For example, with 3 photos on mIndex 2, the count drops to 2, which
                        // equals mIndex, so it shows "1/2".
                        if (mIndex == ImageSelection.getSelectedCount())
                            pagesView.setText("1/" + ImageSelection.getSelectedCount());
                        else pagesView.setText((mIndex + 1) + "/" + ImageSelection.getSelectedCount());
                    }else {
                        // Deleting the only photo empties the selection and closes the screen with
                        // RESULT_OK and no extras.
                        ImageSelection.clear();
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            case R.id.ugc_photo_finish:
                int j = 1;
                UgcStatistics.buttonClick(j, "publish_picpreview_btn");
                // With nothing selected the click is only counted and the screen stays open.
                if(ImageSelection.getSelectedCount()>0) {//选中张数大于零，结束预览界面
                    Intent intent = new Intent();
                    // "isRefersh" false tells the caller the user finished; the back paths send
                    // true through setRefreshResult.
                    intent.putExtra("isRefersh", false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the refresh result is set here; super.onKeyDown still does the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setRefreshResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts "isRefersh" true in the result, which the back button and back key both use.
     */
    private void setRefreshResult() {
        Intent intent = new Intent();
        intent.putExtra("isRefersh", true);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onImageClick() {
        // Start positions are read on every tap, so each slide begins wherever the bars are now.
        float startHeaderViewY = headerView.getY();
        float startBottomViewY = bottomView.getY();
        if (!animating && headerShown) {
            animating = true;
            ObjectAnimator translationy;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // From KitKat the header also travels the status bar height it was moved down by.
                // For example, a y of 60 with height 120 and status bar 60 moves it to -120.
                translationy = ObjectAnimator.ofFloat(headerView, "y", startHeaderViewY, startHeaderViewY - headerView
                        .getHeight() - CommonUtils2.getStatusBarHeight(this));
                translationy.setDuration(mDuration);
                translationy.start();
                // While the bars are hidden the status bar tint is transparent and the content
                // asks for fullscreen.
                statusBarHelper.setStatusBarTintResource(R.color.ugc_transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(R.id.ugc_photo_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            } else {
                translationy = ObjectAnimator.ofFloat(headerView, "y", startHeaderViewY, startHeaderViewY - headerView
                        .getHeight());
                translationy.setDuration(mDuration);
                translationy.start();
            }
            // Only the header animator has a listener; the bottom animator runs for the same
            // mDuration, so the flags are reset when both slides finish.
            translationy.addListener(new PhotoPreviewAnimatorListener(this));
            // The bottom bar slides down by its own height, off the bottom edge.
            ObjectAnimator translationy1 = ObjectAnimator.ofFloat(bottomView, "y", startBottomViewY, startBottomViewY +
                    bottomView.getHeight());
            translationy1.setDuration(mDuration);
            translationy1.start();
        } else if (!animating && !headerShown) {
            animating = true;
            ObjectAnimator translationy;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                translationy = ObjectAnimator.ofFloat(headerView, "y", startHeaderViewY, startHeaderViewY + headerView
                        .getHeight() + CommonUtils2.getStatusBarHeight(this));
                translationy.setDuration(mDuration);
                translationy.start();
                statusBarHelper.setStatusBarTintResource(R.color.ugc_common_black);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    findViewById(R.id.ugc_photo_content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                translationy = ObjectAnimator.ofFloat(headerView, "y", startHeaderViewY, startHeaderViewY + headerView
                        .getHeight());
                translationy.setDuration(mDuration);
                translationy.start();
            }
            translationy.addListener(new PhotoPreviewAnimatorSecondListener(this));
            ObjectAnimator translationy1 = ObjectAnimator.ofFloat(bottomView, "y", startBottomViewY, startBottomViewY -
                    bottomView.getHeight());
            translationy1.setDuration(mDuration);
            translationy1.start();
        }
    }

    /**
     * This field initializer runs before onCreate, so the listener already exists when initView
     * registers it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PhotoPreviewPageListener(this);

    /** The bars slid away: they count as hidden. */
    static class PhotoPreviewAnimatorListener extends AnimatorListenerAdapter {
        final LocalPhotoPreviewActivity activity;

        PhotoPreviewAnimatorListener(LocalPhotoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.animating = false;
            activity.headerShown = false;
        }
    }

    /** The bars slid back: they count as shown. */
    static class PhotoPreviewAnimatorSecondListener extends AnimatorListenerAdapter {
        final LocalPhotoPreviewActivity activity;

        PhotoPreviewAnimatorSecondListener(LocalPhotoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            activity.animating = false;
            activity.headerShown = true;
        }
    }

    /**
     * The page turned: its photo becomes the current one, with its page number, and in album mode
     * its selected mark.
     */
    static class PhotoPreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
        final LocalPhotoPreviewActivity activity;

        PhotoPreviewPageListener(LocalPhotoPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            // Only mIndex changes here; photos and the selection are not changed by paging.
            activity.mIndex = position;
            activity.pagesView.setText((position + 1) + "/" + activity.photos.size());
            if (TextUtils.equals(activity.mFrom, "album")) {
                ThemeUtils.setImageResource(activity.deleteImage,
                        ImageSelection.isSelected(activity.photos.get(position))
                                ? R.drawable.ugc_selected_icon : R.drawable.ugc_unselected_icon);
            }
        }
    }
}
