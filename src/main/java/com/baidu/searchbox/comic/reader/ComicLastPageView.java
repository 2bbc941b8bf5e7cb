/*
 * Full-screen view shown after a comic's last page. It shows a finished or waiting message based
 * on the comic status, a share button and a row of recommended comics. Recommendations come from
 * the comic manager's shelf-book list. If that list is not set yet, a RankRequest is sent, and
 * LastPageRecommendCallback stores the result and rebinds the slots on the UI thread.
 * recommendIndices maps each visible slot to its position in that list, and both the change button
 * and cover clicks read it. Handled clicks are logged under an h5reader stat name.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.RankRequest;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.reactnative.views.anim.interpolator.RotateInterpolator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ComicLastPageView extends FrameLayout implements View.OnClickListener {
    public ComicChapterManager comicInfo;
    public Context mContext;
    public ImageView changeIconView;
    /**
     * Set only in the constructor's portrait branch; the recommendation slots are wired up only
     * when it is true.
     */
    public boolean useExtendedLayout = false;
    public String mSource;
    /**
     * Number of recommendation slots to fill: 5 for the landscape layout, 3 for portrait.
     */
    public int itemCount;
    public List<View> recommendViews;
    /**
     * Slot-to-list mapping, sized 5 to cover the largest itemCount.
     */
    public int[] recommendIndices = new int[5];
    public ComicReaderBaseBottomBar.BottomBarListener shareListener;
    public int orientation;

    /**
     * Static accessor that LastPageRecommendCallback uses to store the fetched list on this view's
     * comic manager.
     */
    public static ComicChapterManager getComicInfo(ComicLastPageView view) {
        return view.comicInfo;
    }

    /**
     * Static hook that LastPageRefreshRunnable uses to rebind the slots once recommendations
     * arrive.
     */
    public static void refreshRecommendItems(ComicLastPageView view) {
        view.bindRecommendItems();
    }

    public ComicLastPageView(Context context, ComicChapterManager comicInfo, int orientation, String source) {
        super(context);
        this.comicInfo = comicInfo;
        this.mContext = context;
        this.mSource = source;
        this.orientation = orientation;
        View container;
        if (ReaderUtils.isLandscape(orientation)) {
            container = inflate(context, R.layout.comic_nareader_last_page_land, this);
            itemCount = 5;
        } else {
            container = inflate(context, R.layout.comic_nareader_last_page, this);
            useExtendedLayout = true;
            itemCount = 3;
        }

        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView desp = (TextView) container.findViewById(R.id.desp);
        ((TextView) container.findViewById(R.id.btn)).setOnClickListener(this);
        // An mStatus of "1" selects the finished image and text; any other value shows the waiting
        // variant.
        if (comicInfo.mStatus.equals("1")) {
            icon.setImageResource(R.drawable.comic_nareader_last_page_finish);
            desp.setText(R.string.comic_nareader_last_page_end);
        } else {
            desp.setText(R.string.comic_nareader_last_page_wait);
            icon.setImageResource(R.drawable.comic_nareader_last_page_wait);
        }
        // Recommendations are set up only when useExtendedLayout is true.
        if (useExtendedLayout) setupRecommendViews(container);
    }

    private void setupRecommendViews(View container) {
        // Kept so a change click can spin this icon.
        changeIconView = (ImageView) container.findViewById(R.id.change_icon);
        container.findViewById(R.id.change).setOnClickListener(this);

        recommendViews = new ArrayList<>();
        recommendViews.add(container.findViewById(R.id.first));
        recommendViews.add(container.findViewById(R.id.second));
        recommendViews.add(container.findViewById(R.id.third));
        // Slots four and five are added only for a landscape orientation, matching itemCount 5.
        if (ReaderUtils.isLandscape(orientation)) {
            recommendViews.add(container.findViewById(R.id.forth));
            recommendViews.add(container.findViewById(R.id.fifth));
        }

        for (View view: recommendViews) {
            view.setOnClickListener(this);
        }

        // Load the recommendations first if they are not cached yet
        if (comicInfo.getShelfBooks() == null) {
            RankRequest rankRequest = new RankRequest(mContext);
            rankRequest.execute(new LastPageRecommendCallback(this));
        } else {
            bindRecommendItems();
        }
    }

    /**
     * Binds slots 0 to itemCount - 1 to the first itemCount entries of the shelf-book list and
     * resets recommendIndices to identity, for example 0,1,2 for three slots. The list must hold
     * at least itemCount entries.
     */
    private void bindRecommendItems() {
        List<RankRequest.RankItem> list = comicInfo.getShelfBooks();
        for (int i = 0; i < itemCount; i++) {
            SimpleDraweeView imageView = (SimpleDraweeView) recommendViews.get(i).findViewById(R.id.cover);
            TextView textView = (TextView) recommendViews.get(i).findViewById(R.id.title);
            imageView.setImageURI(list.get(i).getCover());
            textView.setText(list.get(i).getTitle());
            recommendIndices[i] = i;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and measures to the exact display width and height of
        // the application context, so the page covers the screen.
        int screenWidth = DisplayUtils.getDisplayWidth(AppContextHolder.getAppContext());
        int screenHeight = DisplayUtils.getDisplayHeight(AppContextHolder.getAppContext());
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY));
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setShareListener(ComicReaderBaseBottomBar.BottomBarListener listener) {
        shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Stays null for clicks on ids that are not handled, so nothing is logged for them.
        String stats = null;
        if (v.getId() == R.id.btn) {
            if (shareListener != null) {
                shareListener.share();
            }
            // The share stat is logged even when no share listener is set.
            stats = "finalshare";
        } else {
            List<RankRequest.RankItem> list = comicInfo.getShelfBooks();
            // Recommendation clicks do nothing until the shelf-book list exists.
            if (list != null) {
                switch (v.getId()) {
                    case R.id.change:
                        ViewPropertyAnimator animator = changeIconView.animate();
                        // Cancelling first stops a spin that is still running before a new
                        // 360-degree, 600 ms spin starts.
                        animator.cancel();
                        animator.rotationBy(360).setDuration(600).setInterpolator(new RotateInterpolator()).start();
                        int count = list.size();
                        // Shift every slot forward by three items, wrapping around the list
                        for (int i = 0; i < itemCount; i++) {
                            // Worked example with 9 items and three slots: 0,1,2 becomes 3,4,5,
                            // then 6,7,8, then wraps to 0,1,2. With 7 items, 3,4,5 is followed by
                            // 6,0,1.
                            int index = (recommendIndices[i] + 3) % count;
                            SimpleDraweeView imageView = (SimpleDraweeView) recommendViews.get(i).findViewById(R.id.cover);
                            TextView textView = (TextView) recommendViews.get(i).findViewById(R.id.title);
                            imageView.setImageURI(list.get(index).getCover());
                            textView.setText(list.get(index).getTitle());
                            recommendIndices[i] = index;
                        }
                        stats = "recommendchange";
                        break;
                    case R.id.first:
                        // Each cover opens the item its slot currently shows, found through
                        // recommendIndices, not the slot's fixed position.
                        ComicHelper.openComicDetail(mContext, mSource, list.get(recommendIndices[0]).getItemId());
                        stats = "recommendcover";
                        break;
                    case R.id.second:
                        ComicHelper.openComicDetail(mContext, mSource, list.get(recommendIndices[1]).getItemId());
                        stats = "recommendcover";
                        break;
                    case R.id.third:
                        ComicHelper.openComicDetail(mContext, mSource, list.get(recommendIndices[2]).getItemId());
                        stats = "recommendcover";
                        break;
                    case R.id.forth:
                        ComicHelper.openComicDetail(mContext, mSource, list.get(recommendIndices[3]).getItemId());
                        stats = "recommendcover";
                        break;
                    case R.id.fifth:
                        ComicHelper.openComicDetail(mContext, mSource, list.get(recommendIndices[4]).getItemId());
                        stats = "recommendcover";
                        break;
                }
            }
        }
        // Only recognised clicks produce a stat name to log.
        if (!TextUtils.isEmpty(stats)) {
            ReaderUtils.logClickWithParam("h5reader", stats);
        }
    }
}
