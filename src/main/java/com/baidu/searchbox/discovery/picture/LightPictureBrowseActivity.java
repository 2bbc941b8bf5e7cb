/*
 * Shows a full-screen pager of pictures that the static startBrowse methods launch by turning a
 * list of ShareInfo into a JSON string extra, which onCreate parses back into mPictureList.
 * PictureAdapter builds one PictureFragment per entry, and PhotoPageTransformer shifts and dims
 * the pages next to the centre one while swiping. DragView reports vertical drags through
 * onPositionChanged, which fades the background and bottom bar, and calls onClose to finish the
 * screen. Analytics run alongside: a flow opened in onResume and closed in onPause,
 * portrait-button and picture events, and in onDestroy every URL gathered by addImageUrl plus the
 * slog handed over from startBrowseAlbum through the static pendingSlog.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.fresco.view.MultiViewPager;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.picture.widget.HugePhotoDraweeView;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.discovery.picture.utils.ShareInfo;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.share.social.share.SocialShare;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LightPictureBrowseActivity extends BaseActivity implements DragView.DragListener {
    /**
     * Static hook checked at the top of most activity methods: when it is set and its invoke call
     * returns non-null, the method returns at once, or returns that result's value, and its own
     * body is skipped.
     */
    public static Interceptable $ic;
    /**
     * Intent key for the JSON array string of pictures; startBrowseWithInfos only puts it when the
     * array has at least one element, and onCreate reads it only when present.
     */
    public static final String EXTRA_PICTURE_INFO_ARRAY = "pictureInfoArray";
    /**
     * A set, so a URL added twice is kept once; filled through addImageUrl and sent with slog by
     * logImageUrls in onDestroy.
     */
    public Set<String> imageUrls = new HashSet<String>();
    /**
     * Static hand-off slot: startBrowseAlbum writes it before launching, and the next onCreate
     * copies it into slog and resets it to null, so only one instance receives it.
     */
    public static String pendingSlog = null;

    /**
     * Callback type of mEventListener, which getItem hands to every PictureFragment it creates.
     */
    public interface PictureEventListener {
        void onEvent(String s, Object o);
    }

    /**
     * Page effect: pages within one page width of the centre slide partly back toward it and dim
     * with distance; pages further away are set back to full alpha.
     */
    private class PhotoPageTransformer implements ViewPager.PageTransformer {
        /**
         * Alpha lost at a full page of offset, so a neighbour one page away shows at 1 - 0.4 =
         * 0.6.
         */
        private static final float DIM_ALPHA = 0.39999998f;
        /**
         * Share of the page width a neighbour is pulled back toward the centre at a full page of
         * offset.
         */
        private static final float ZOOM_RATIO_LEFT_BASE = 0.089f;

        @Override
        public void transformPage(View view, float position) {
            int pivotX;

            pivotX = view.getWidth();

            final Object tag = view.getTag();
            // Only pages whose tag holds a HugePhotoDraweeView are moved and dimmed; any other
            // page is left unchanged.
            if (tag == null || !(tag instanceof HugePhotoDraweeView)) {
                return;
            }
            HugePhotoDraweeView imageView = (HugePhotoDraweeView) tag;

            if (position < -1.0f) {
                imageView.setAlpha(1.0f);
            } else if (position <= 0.0f) {
                imageView.setTranslationX(pivotX * ZOOM_RATIO_LEFT_BASE * (-position));
                imageView.setAlpha(DIM_ALPHA * position + 1.0f);
            } else if (position <= 1.0f) {
                imageView.setTranslationX(pivotX * ZOOM_RATIO_LEFT_BASE * (-position));
                imageView.setAlpha(1.0f - position * DIM_ALPHA);
            } else { // (1.0f, +Infinity]
                imageView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Fragment adapter over mPictureList; it records the fragment the pager treats as current so
     * setPictureBackground can reach that page's root view.
     */
    public class PictureAdapter extends FragmentStatePagerAdapter {
        public PictureFragment primaryFragment;

        public PictureAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns null for an index outside mPictureList; the enter-animation positions go only to
         * the page opened by the intent index, and only when exactly COUNT_OF_ANIMA_POSITION
         * values arrived, so any other count means no animation data.
         */
        public Fragment getItem(int i) {
            PictureFragment newFragment = null;
            if (mPictureList != null && mPictureList.size() > i) {
                JSONObject pictureJson = mPictureList.get(i).toJsonObject();
                if (mIntentIndex == i && mAnimaPositions != null && mAnimaPositions.size() == COUNT_OF_ANIMA_POSITION) {
                    newFragment = PictureFragment.newInstance(pictureJson.toString(), mAnimaPositions);
                } else {
                    newFragment = PictureFragment.newInstance(pictureJson.toString(), null);
                }
                newFragment.setBrowseCallback(mEventListener);
            }
            return newFragment;
        }

        @Override
        public int getCount() {
            if (mPictureList != null) {
                return mPictureList.size();
            } else {
                return 0;
            }
        }

        /**
         * POSITION_NONE makes every data-set change rebuild all pages rather than reuse the
         * existing fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Throws ClassCastException if the object is anything other than a PictureFragment,
            // since the cast is unchecked.
            primaryFragment = (PictureFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public PictureFragment getPrimaryFragment() {
            return primaryFragment;
        }
    }


    /**
     * Index shown first: read from the intent with default 0 and clamped in onCreate to the last
     * picture.
     */
    public int mInitialIndex;

    public int mCurrentIndex;

    public PictureAdapter mPictureAdapter;

    public MultiViewPager mViewPager;

    public LinearLayout bottomView;

    public TextView mIndexText;

    public Button mDownloadButton;

    public TextView portraitButton;

    public FrameLayout rootView;

    public DragView mDragView;

    public String mLaunchSource;

    private static final int COUNT_OF_ANIMA_POSITION = 4;
    private static final String EXTRA_PICTURE_INDEX = "com.baidu.searchbox.EXTRA_PICTURE_INDEX";
    private static final String EXTRA_ANIMA_POSITION = "com.baidu.searchbox.EXTRA_ANIMA_POSITION";
    private static final String EXTRA_LAUNCH_SOURCE = "com.baidu.searchbox.EXTRA_LAUNCH_SOURCE";
    private static final String EXTRA_IS_MHEAD = "is_mhead";
    private static final String EXTRA_EXT_LOG = "extlog";

    /**
     * Same extra as mInitialIndex but defaulting to -1, so with no index in the intent no page
     * matches it in getItem and none gets animation data.
     */
    public int mIntentIndex = -1;
    /**
     * Replaced in onCreate by the intent value, which may be null; getItem checks for null before
     * using it.
     */
    public ArrayList<Integer> mAnimaPositions = new ArrayList<Integer>();
    public List<ShareInfo> mPictureList = new ArrayList<ShareInfo>();

    public String slog = "";
    /**
     * Type reported by buildLogValue; starts as "pic" and setMediaType can only change it to
     * "gif".
     */
    public String mediaType = "pic";
    public String mIsMhead;
    public String mCurrentUrl;
    /**
     * True while the drag offset is zero; lets onPositionChanged swap the backgrounds once at the
     * start of a drag instead of on every move.
     */
    public boolean isNormalBackground = true;
    public boolean dragging = false;
    public int pendingIndex = -1;
    public PictureEventListener mEventListener = new BrowseImageLoadListener(this);
    public OrientationEventListener orientationListener;
    public String extLog;

    /**
     * Any value other than "gif", including null, is ignored, so the type never returns to "pic"
     * once changed.
     */
    public void setMediaType(final String mediaType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49894, this, mediaType) != null) {
            return;
        }

        if (TextUtils.equals(mediaType, "gif")) {
            this.mediaType = "gif";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49901, this, savedInstanceState) != null) {
            return;
        }
        // Each progress marker is recorded in both PerformanceFlowUtil classes, the imported one
        // and the package's own, in the order 1, 2, 7, 8, 9, 3 across onCreate and initViews.
        PerformanceFlowUtil.addEvent("1");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("1");
        super.onCreate(savedInstanceState);
        PerformanceFlowUtil.addEvent("2");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("2");
        // Transitions are set before the content view so that opening and closing use the fade
        // animations.
        setPendingTransition(R.anim.light_picture_fade_in, R.anim.hold, R.anim.hold, R.anim.light_picture_fade_out);
        setContentView(R.layout.light_picture_browse);
        Intent intent = getIntent();
        PerformanceFlowUtil.addEvent("7");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("7");
        if (intent != null) {
            if (intent.hasExtra(EXTRA_PICTURE_INFO_ARRAY)) {
                String pictureInfoArrayStr = intent.getStringExtra(EXTRA_PICTURE_INFO_ARRAY);
                // A parse failure is caught here, leaving mPictureList with only the entries read
                // before the failing element.
                try {
                    JSONArray jsonArray = new JSONArray(pictureInfoArrayStr);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ShareInfo picInfo = ShareInfo.fromJson(jsonArray.getJSONObject(i));
                            mPictureList.add(picInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Takes the slog left by startBrowseAlbum and clears the static slot so a later launch
            // does not reuse it.
            slog = pendingSlog;
            pendingSlog = null;

            mInitialIndex = intent.getIntExtra(EXTRA_PICTURE_INDEX, 0);
            mIntentIndex = intent.getIntExtra(EXTRA_PICTURE_INDEX, -1);
            mAnimaPositions = intent.getIntegerArrayListExtra(EXTRA_ANIMA_POSITION);
            mLaunchSource = intent.getStringExtra(EXTRA_LAUNCH_SOURCE);
            mIsMhead = intent.getStringExtra(EXTRA_IS_MHEAD);
            extLog = intent.getStringExtra(EXTRA_EXT_LOG);

            // Clamps an index past the end: with 3 pictures and index 5, the pager starts at 2.
            if (mInitialIndex >= mPictureList.size()) {
                mInitialIndex = mPictureList.size() - 1;
            }
            mCurrentIndex = mInitialIndex;
            // mCurrentUrl is set from the starting picture here and is not reassigned elsewhere in
            // this class.
            ShareInfo currentInfo = mPictureList.get(mCurrentIndex);
            if (currentInfo != null) {
                mCurrentUrl = currentInfo.getUrl();
            }
            // In split-screen mode on Android N and later the positions become an empty list,
            // whose size is not COUNT_OF_ANIMA_POSITION, so getItem passes no animation data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    isInMultiWindowMode()) {/*is in split screen mode*/
                mAnimaPositions = new ArrayList<Integer>();
            }
        }
        PerformanceFlowUtil.addEvent("8");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("8");
        initViews();
        PerformanceFlowUtil.addEvent("3");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("3");
    }

    /**
     * Builds the views and must run after onCreate has filled mPictureList and the indexes,
     * because the adapter count, index text and starting page all read them.
     */
    private void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49891, this) != null) {
            return;
        }

        initOrientationListener();
        rootView = (FrameLayout) findViewById(R.id.light_picture_root_view);
        // A fresh black ColorDrawable so that updateBackgroundAlpha can later change its alpha
        // with mutate().
        rootView.setBackground(new ColorDrawable(Color.parseColor("#000000")));
        mPictureAdapter = new PictureAdapter(getSupportFragmentManager());
        mViewPager = (MultiViewPager) findViewById(R.id.light_picture_pager);
        mViewPager.setPageTransformer(true, new PhotoPageTransformer());
        mViewPager.addOnPageChangeListener(new BrowsePageChangeListener(this));
        // The adapter is set before setCurrentItem below; the pager has no pages to move to
        // without it.
        mViewPager.setAdapter(mPictureAdapter);
        PerformanceFlowUtil.addEvent("9");
        com.baidu.searchbox.discovery.picture.PerformanceFlowUtil.addEvent("9");
        bottomView = (LinearLayout) findViewById(R.id.frame_bottom_view);
        mIndexText = (TextView) findViewById(R.id.picture_simple_desc_index);
        // Uses the adapter count, which is zero if no pictures were parsed.
        refreshIndexText(mInitialIndex, mPictureAdapter.getCount());
        mDownloadButton = (Button) findViewById(R.id.picture_simple_desc_download);
        updateTextColors();
        mDownloadButton.setOnClickListener(new SavePictureClickListener(this));
        mViewPager.setCurrentItem(mInitialIndex);
        mDragView = (DragView) findViewById(R.id.drag_view);
        mDragView.setOnCloseListener(this);
        // The portrait button appears only when the is_mhead extra is exactly "1"; otherwise
        // portraitButton stays null.
        if (isPortraitFlag(mIsMhead)) {
            portraitButton = (TextView) findViewById(R.id.set_portrait);
            portraitButton.setVisibility(View.VISIBLE);
            logPortraitShow();
            // Slides the button up from 500 pixels below while fading it in, both running together
            // over 500 ms.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(portraitButton, "translationY", 500,
                    0);
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(portraitButton, "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translationAnimator).with(fadeAnimator);
            animatorSet.setDuration(500);
            animatorSet.start();
            portraitButton.setOnClickListener(new PortraitClickListener(this));
        }

        setEnableSliding(true);
    }

    /**
     * Re-applies the text colour after the base class handles the switch, so index text and
     * download button follow the current theme's colour resource.
     */
    @Override
    public void onNightModeChanged(boolean mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(49904, this, mode) != null) {
            return;
        }
        super.onNightModeChanged(mode);
        updateTextColors();
    }

    private void updateTextColors() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49911, this) != null) {
            return;
        }

        // Null checks let this run before initViews has bound the views.
        if (mIndexText != null) {
            mIndexText.setTextColor(getResources()
                    .getColor(R.color.picture_simple_desc_text_color));
        }
        if (mDownloadButton != null) {
            mDownloadButton.setTextColor(getResources()
                    .getColor(R.color.picture_simple_desc_text_color));
        }
    }

    /**
     * Reports the portrait button being shown; logPortraitClick sends the same keys with type
     * "click".
     */
    private void logPortraitShow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49860, this) != null) {
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "show");
        map.put("from", "personalpage");
        map.put("page", "portrait");
        UBC.onEvent("388", map);
    }

    /**
     * Flow open between onResume and onPause; null at any other time.
     */
    public Flow mFlow;

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49906, this) != null) {
            return;
        }

        super.onResume();
        // A new flow starts on every resume and is paired with the end call in onPause.
        mFlow = UBC.beginFlow("521");
    }

    private void initOrientationListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49861, this) != null) {
            return;
        }

        // Created before the views are looked up, and disabled again in onDestroy.
        orientationListener = new BrowseOrientationListener(this, this);
        orientationListener.enable();
    }

    public void addImageUrl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49893, this, url) != null) {
            return;
        }

        imageUrls.add(url);
    }

    /**
     * Shows a 1-based position, so current 0 of 5 pictures reads "1/5"; mIndexText must already be
     * bound.
     */
    void refreshIndexText(int current, int total) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = current;
            args[1] = total;
            if (interceptable.invokeCommon(49873, this, args) != null) {
                return;
            }
        }

        String indexStr = String.format("%d/%d", current + 1, total);
        mIndexText.setText(indexStr);
    }

    /**
     * Sends event "313" with from "feed", the given source or "" when empty, page "single_album"
     * and the 1-based index, e.g. index 2 gives source 3.
     */
    void logPictureEvent(String fromSource, int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(49859, this, fromSource, index) != null) {
            return;
        }

        try {
            JSONObject logObj = new JSONObject();
            logObj.put("from", "feed");
            if (TextUtils.isEmpty(fromSource)) {
                logObj.put("type", "");
            } else {
                logObj.put("type", fromSource);
            }
            logObj.put("page", "single_album");
            logObj.put("source", index + 1);
            if (!TextUtils.isEmpty(extLog)) {
                // extLog must be a JSON object string: its "value" is copied only when present and
                // not -1, and if the string fails to parse the JSONException skips the whole
                // event.
                int value = new JSONObject(extLog).optInt("value", -1);
                if (value != -1) {
                    logObj.put("value", value);
                }
                logObj.put("ext", extLog);
            }
            UBC.onEvent("313", logObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends event "405" with every collected URL wrapped as {"value": {"imageURL": [...], "slog":
     * ...}}; URLs come out in the set's iteration order, not the order they were added.
     */
    private void logImageUrls() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49862, this) != null) {
            return;
        }

        try {
            JSONArray imageUrlArray = new JSONArray();
            Iterator<String> iterator = imageUrls.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                imageUrlArray.put(url);
            }
            JSONObject jsonObject = new JSONObject();
            JSONObject logObj = new JSONObject();
            logObj.put("imageURL", imageUrlArray);
            logObj.put("slog", slog);
            jsonObject.put("value", logObj);
            UBC.onEvent("405", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the flow opened in onResume with the built value, then clears the reference so a
     * second pause ends nothing.
     */
    @Override
    protected void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49905, this) != null) {
            return;
        }

        super.onPause();
        if (mFlow != null) {
            mFlow.setValueWithDuration(buildLogValue());
            mFlow.end();
            mFlow = null;
        }
    }

    /**
     * Builds a JSON string with the media type and, only when extLog is non-empty, the raw extLog
     * under "ext".
     */
    private String buildLogValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(49863, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", mediaType);
            if (!TextUtils.isEmpty(extLog)) {
                obj.put("ext", extLog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Releases the picture list, adapter and pager references, stops orientation events and closes
     * any open share panel, then logs the collected URLs.
     */
    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49902, this) != null) {
            return;
        }

        super.onDestroy();
        if (mPictureList != null && mPictureList.size() > 0) {
            mPictureList.clear();
        }
        if (mPictureAdapter != null) {
            mPictureAdapter = null;
        }

        if (mViewPager != null) {
            mViewPager = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        // Only dismisses when the share panel for this context is showing.
        if (SocialShare.getInstance(this).isShowing()) {
            SocialShare.dismissAll();
        }
        logImageUrls();
    }

    /**
     * Any child screen returning RESULT_OK also closes the browser, and the result is still passed
     * to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = requestCode;
            args[1] = resultCode;
            args[2] = data;
            if (interceptable.invokeCommon(49898, this, args) != null) {
                return;
            }
        }

        if (resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the new orientation to the share panel instance for this context so it can lay itself
     * out for it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49900, this, newConfig) != null) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        SocialShare share = SocialShare.getInstance(this);
        share.setOrientation(newConfig.orientation);
    }

    /**
     * Wraps each URL in a ShareInfo with empty second and third fields and delegates; a null
     * context or null or empty list launches nothing.
     */
    public static void startBrowse(Context context, ArrayList<String> urls,
                                   int index, String launchSource, ArrayList<Integer> positions, String is_mhead) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(49868, null,
                new Object[]{context, urls, index, launchSource, positions, is_mhead}) != null) {
            return;
        }

        if (context == null || urls == null || urls.size() < 1) {
            return;
        }

        List<ShareInfo> infos = new ArrayList<ShareInfo>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            ShareInfo info = new ShareInfo(url, "", "");
            infos.add(info);
        }
        startBrowseWithInfos(context, infos, index, launchSource, positions, is_mhead);
    }

    /**
     * Packs the index, launch source, head flag, JSON-encoded pictures and animation positions
     * into an intent that onCreate reads back; a null context or empty list launches nothing.
     */
    public static void startBrowseWithInfos(Context context, List<ShareInfo> infos, int index,
                                            String launchSource, ArrayList<Integer> positions, String is_mhead) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(49869, null,
                new Object[]{context, infos, index, launchSource, positions, is_mhead}) != null) {
            return;
        }

        if (context == null || infos == null || infos.size() < 1) {
            return;
        }

        Intent intent = new Intent(context, LightPictureBrowseActivity.class);
        intent.putExtra(EXTRA_PICTURE_INDEX, index);
        intent.putExtra(EXTRA_LAUNCH_SOURCE, launchSource);
        intent.putExtra(EXTRA_IS_MHEAD, is_mhead);
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < infos.size(); i++) {
            jsonArray.put(infos.get(i).toJsonObject());
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            intent.putExtra(EXTRA_PICTURE_INFO_ARRAY, jsonArray.toString());
        }
        // Put even when positions is null; onCreate then reads back null and getItem treats that
        // as no animation data.
        intent.putIntegerArrayListExtra(EXTRA_ANIMA_POSITION, positions);
        Utility.startActivitySafely(context, intent);
    }


    /**
     * Launches from album data, preferring full ShareInfo entries and falling back to plain URLs
     * only when there are no entries.
     */
    public static void startBrowseAlbum(Context context, PictureAlbumData albumData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(49867, null, context, albumData) != null) {
            return;
        }

        if (context == null || albumData == null) {
            return;
        }

        List<ShareInfo> infos = albumData.getImages();
        List<String> urls = albumData.getUrls();
        String launchSource = albumData.getSource();
        String is_mhead = albumData.getHead();
        // Stored before launching so the new activity's onCreate can collect it; it is set even
        // when neither list below causes a launch.
        pendingSlog = albumData.getSlog();

        if (infos != null && infos.size() > 0) {
            startBrowseWithInfos(context, infos, albumData.getIndex(), launchSource,
                    albumData.getPositions(), is_mhead);
        } else if (urls != null && urls.size() > 0) {
            startBrowse(context, (ArrayList<String>) urls,
                    albumData.getIndex(), launchSource, albumData.getPositions(), is_mhead);
        }
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49899, this) != null) {
            return;
        }

        finish();
    }

    /**
     * Called by DragView with the vertical offset y: on the first non-zero value the root turns
     * dark grey and the current page's background transparent, and y == 0 restores a transparent
     * root and black page; alpha updates run on every call.
     */
    @Override
    public void onPositionChanged(int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(49887, this, y) != null) {
            return;
        }

        if (y != 0 && isNormalBackground) {
            setContainerBackground(new ColorDrawable(Color.parseColor("#1a1a1a")));
            setPictureBackground(new ColorDrawable(0));
            isNormalBackground = false;
        }
        if (y == 0) {
            isNormalBackground = true;
            setContainerBackground(new ColorDrawable(0));
            setPictureBackground(new ColorDrawable(Color.parseColor("#000000")));
        }
        updateBottomAlpha(y);
        updateBackgroundAlpha(y);
    }

    /**
     * Required by DragView.DragListener; does nothing beyond the hook check.
     */
    @Override
    public void onTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49907, this, event) != null) {
            return;
        }
    }

    // compute the alpha of background
    private void updateBackgroundAlpha(int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(49883, this, y) != null) {
            return;
        }

        // Alpha falls 20 steps over the first 300 pixels, then from 235 to 0 over the next 900.
        final float range1 = 300f; // dragview head
        final float range2 = 20f;
        final float range3 = 900f; // the rest part
        final float range4 = 235f;
        int alpha = 0;
        y = Math.abs(y);
        // Examples: y = 150 gives 255 - 10 = 245; y = 750 gives 235 - 450 / 900 * 235 = 117; y =
        // 1500 gives a negative number clamped to 0 below. Negative offsets act as positive
        // through abs.
        if (y >= 0 && y < range1) {
            alpha = (int) (0xff - y / range1 * range2);
        } else if (y >= range1) {
            alpha = (int) (range4 - (y - range1) / range3 * range4);
        }
        // mutate() keeps the alpha change on this drawable alone, and it acts on whatever
        // background onPositionChanged last set on the root.
        rootView.getBackground().mutate().setAlpha(alpha < 0 ? 0 : alpha);
    }

    /**
     * The bottom bar is fully shown at y == 0 and fully hidden for any other offset, with no
     * gradual fade.
     */
    private void updateBottomAlpha(int y) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(49888, this, y) != null) {
            return;
        }

        float alpha = y == 0 ? 0 : 1;
        if (bottomView != null) {
            bottomView.setAlpha(1 - alpha);
        }

    }

    public void setContainerBackground(Drawable bg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49896, this, bg) != null) {
            return;
        }

        if (rootView != null) {
            rootView.setBackground(bg);
        }
    }

    /**
     * Acts only when the adapter has a current fragment whose root view exists; otherwise nothing
     * changes.
     */
    public void setPictureBackground(Drawable bg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(49897, this, bg) != null) {
            return;
        }

        if (mPictureAdapter != null && mPictureAdapter.getPrimaryFragment() != null
                && mPictureAdapter.getPrimaryFragment().mRootView != null) {
            mPictureAdapter.getPrimaryFragment().mRootView.setBackground(bg);
        }
    }

    /**
     * Back finishes the activity, and the key is still handed to the base class, whose result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(49903, this, keyCode, event);
            if (result != null) {
                return result.booleanValue;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the exact string "1" counts; null or any other value is false.
     */
    public boolean isPortraitFlag(String flag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(49895, this, flag);
            if (result != null) {
                return result.booleanValue;
            }
        }

        return TextUtils.equals(flag, "1");
    }

    /**
     * Stores the drag state; this class does not read it itself.
     */
    public void setDragging(boolean isDragging) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(49877, this, isDragging) != null) {
            return;
        }

        dragging = isDragging;
    }

    /**
     * Click counterpart of logPortraitShow, with the same event id and keys.
     */
    public void logPortraitClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(49864, this) != null) {
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "click");
        map.put("from", "personalpage");
        map.put("page", "portrait");
        UBC.onEvent("388", map);
    }

    // Accessors used by the listeners and runnables of this package.
    public static List<ShareInfo> getPictureList(LightPictureBrowseActivity owner) {
        return owner.mPictureList;
    }

    /**
     * Each accessor reads the owner's field at call time, so after onDestroy getPictureList
     * returns the cleared list.
     */
    public static int getCurrentIndex(LightPictureBrowseActivity owner) {
        return owner.mCurrentIndex;
    }

    public static String getSlog(LightPictureBrowseActivity owner) {
        return owner.slog;
    }

    /**
     * Holds the URL of the starting picture from onCreate; this class does not update it on page
     * changes.
     */
    public static String getCurrentUrl(LightPictureBrowseActivity owner) {
        return owner.mCurrentUrl;
    }

    public static int getInitialIndex(LightPictureBrowseActivity owner) {
        return owner.mInitialIndex;
    }
}
