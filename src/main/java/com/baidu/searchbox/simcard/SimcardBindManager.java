/*
 * A singleton that decides when to show the SIM-card bind page and launches it. The constructor
 * registers a state listener with SimCardManager. prefetchImageIfNeeded checks the show
 * conditions, then submits PrefetchBindImageTask, which records kernel availability and calls
 * prefetchImage. The Fresco subscriber caches the bitmap and calls showBindPage, which marks the
 * page as shown and posts ShowBindPageTask to the main thread. The static methods that take a
 * manager give those helper classes access to private state and methods.
 */
package com.baidu.searchbox.simcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.home.fragment.FeedFragment;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.libsimcard.manager.SimCardManager;
import com.baidu.searchbox.libsimcard.manager.SimCardStateListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimcardBindManager {
    public static Interceptable $ic;
    public static final String TAG = SimcardBindManager.class.getSimpleName();
    public static final boolean DEBUG = PageUtility.AppConfig.isDebug();

    /**
     * Registered in the constructor and removed by unregisterStateListener. That call runs when
     * the card is found already bound and when the bind page finishes.
     */
    public SimCardStateListener stateListener = new BindManagerStateListener(this);

    /**
     * Written by PrefetchBindImageTask on a background thread. Read by isKernelAvailable when the
     * bind page activity is created.
     */
    public boolean kernelReady;
    /**
     * Set only in showBindPage, under the instance lock. Nothing in this class clears it, and once
     * it is true canShowBindPage returns false.
     */
    public boolean bindPageShown;

    public static void prefetchImageUrl(SimcardBindManager manager, String url) {
        manager.prefetchImage(url);
    }

    public static boolean isBindPageShown(SimcardBindManager manager) {
        return manager.bindPageShown;
    }

    /**
     * Returns the value it stores, so a caller can set and test in one expression.
     */
    public static boolean setKernelReady(SimcardBindManager manager, boolean kernelReady) {
        manager.kernelReady = kernelReady;
        return kernelReady;
    }

    public static boolean isKernelReady(SimcardBindManager manager) {
        return manager.kernelReady;
    }

    public static void startBindPage(SimcardBindManager manager) {
        manager.startBindPageActivity();
    }

    public static boolean checkCanShowBindPage(SimcardBindManager manager) {
        return manager.canShowBindPage();
    }

    public static void showBindPageIfNeeded(SimcardBindManager manager) {
        manager.showBindPage();
    }

    /**
     * When $ic is set and returns a result, that object is returned instead of the holder's
     * instance.
     */
    public static SimcardBindManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(45312, null);
            if (result != null) {
                return (SimcardBindManager) result.objValue;
            }
        }
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded, on the first getInstance call
     * that is not intercepted. JVM class initialization runs that only once.
     */
    private static final class Holder {
        public static Interceptable $ic;
        public static SimcardBindManager INSTANCE = new SimcardBindManager();
    }

    /**
     * Private, so the holder's instance is the only one, and the listener is active as soon as it
     * exists.
     */
    private SimcardBindManager() {
        SimCardManager.getInstance().addStateListener(stateListener);
    }

    public void prefetchImageIfNeeded() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45313, this) != null) {
            return;
        }
        // Checked before submitting, so no background work or image fetch starts when the page
        // cannot be shown. The subscriber checks again after the image arrives.
        if (!canShowBindPage()) {
            if (DEBUG) {
                Log.d(TAG, "shouldPreFetchImage() return false");
            }
            return;
        }

        com.baidu.searchbox.common.executor.TaskExecutor.submitTask(new PrefetchBindImageTask(this), TAG);
    }

    public void unregisterStateListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45314, this) != null) {
            return;
        }
        SimCardManager.getInstance().removeStateListener(stateListener);
    }

    public boolean isKernelAvailable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(45315, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Gives the last value stored by PrefetchBindImageTask, which stays false until that task
        // has run.
        return kernelReady;
    }

    private void prefetchImage(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45322, this, url) != null) {
            return;
        }
        // A null or empty URL starts no fetch, so no subscriber fires and this path never reaches
        // showBindPage.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, FeedState.getAppContext());
            // CallerThreadExecutor delivers the result on the thread where the pipeline completes.
            // That is why showing the page is posted to the main handler.
            dataSource.subscribe(new PrefetchBitmapSubscriber(this, url), CallerThreadExecutor.getInstance());
        }
    }

    private void showBindPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45316, this) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "Show Simcard bind page if needed!");
        }
        synchronized (this) {
            // Set before posting, so every later canShowBindPage call returns false.
            bindPageShown = true;
        }
        AppContextHolder.getMainHandler().post(new ShowBindPageTask(this));
    }

    private void startBindPageActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45317, this) != null) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.getAppContext(), SimcardBindPageActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bindData = SimcardBindDataManager.getInstance().getBindData();
        // Without bind data nothing is launched, but bindPageShown stays true, so the page is not
        // tried again.
        if (bindData == null) {
            if (DEBUG) {
                Log.d(TAG, "SimcardLocalDataManager local data is null!!!");
            }
        } else {
            intent.putExtra("simcard_bind_data", bindData);
            Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
        }
    }

    private boolean canShowBindPage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(45318, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Checks run in this order: already shown, feed not resumed, introduction showing, not a
        // free-flow card, already bound. SimcardBindDataManager has the final say.
        if (bindPageShown) return false;

        if (!FeedFragment.sIsResumed) {
            if (DEBUG) {
                Log.d(TAG, "FeedFragment is not onResume!");
            }
            return false;
        }

        if (IntroductionMaskManager.getInstance().isShowing()) {
            if (DEBUG) {
                Log.d(TAG, "Introduction is show!");
            }
            return false;
        }

        if (!SimCardManager.getInstance().isFreeFlowCard(SimCardManager.getInstance().getCurrentOperatorInfo())) {
            if (DEBUG) {
                Log.d(TAG, "Simcard is not free flow card!");
            }
            return false;
        }

        // A status of "1" on disk ends the flow for good: the listener is removed as well as the
        // page being refused.
        if (TextUtils.equals(SimcardBindStatus.getBindStatusFromDisk(), "1")) {
            if (DEBUG) {
                Log.d(TAG, "Simcard has been bind!");
            }
            unregisterStateListener();
            return false;
        }

        return SimcardBindDataManager.getInstance().isBindAvailable();
    }
}
