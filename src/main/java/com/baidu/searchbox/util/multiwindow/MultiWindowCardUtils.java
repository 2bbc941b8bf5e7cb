/*
 * Builds and themes the cards of a multi-window switcher: loadCardPreview fills a card's image
 * from a per-window bitmap cache, and on a cache miss it captures the window's page with
 * captureWindowBitmap. The setCard* and applyCardBarTheme methods fill in the card's title, icon
 * and colors. Other methods pass window selection and closing on to the browser's frame view,
 * build the intent and toast used when a new window opens, and run short fade and background-color
 * animations. Every method first offers its call to the static $ic hook; only when that field is
 * null or the hook returns null does the method's own body run. Apart from $ic the class holds no
 * state, and the preview cache belongs to the caller.
 */
package com.baidu.searchbox.util.multiwindow;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.Browser;
import com.baidu.browser.explore.BdExploreView;
import com.baidu.browser.framework.BdFrameView;
import com.baidu.browser.framework.BdWindow;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.util.BitmapClip;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.List;

public class MultiWindowCardUtils {
    /**
     * Hook checked at the top of every method; while it is null, each method runs its own body.
     */
    public static Interceptable $ic;
    // Height-to-width ratio of the card preview
    private static final float BITMAP_RATIO = 1.2967914F;

    /**
     * Sizes the preview to the card shape, then shows a cached or newly captured page image. When
     * there is no window or the capture fails, it shows the placeholder color instead.
     */
    public static void loadCardPreview(ImageView preview, BdWindow window, HashMap<Integer, Bitmap> cachedWebBitmaps) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(10634, null, preview, window, cachedWebBitmaps) == null) {
            ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
            // Height follows width: a width of 1080 px gives (int)(1.2967914 * 1080) = 1400 px,
            // the same shape captureWindowBitmap renders.
            layoutParams.height = (int) (BITMAP_RATIO * ((float) layoutParams.width));
            preview.setLayoutParams(layoutParams);
            if (window != null) {
                // Entries are keyed by window.hashCode() in a map the caller owns, so the caller
                // decides when cached bitmaps are dropped.
                int hashcode = window.hashCode();
                Bitmap bmp = cachedWebBitmaps.get(Integer.valueOf(hashcode));
                if (bmp == null) {
                    bmp = captureWindowBitmap(window);
                    // A failed or recycled capture is not cached, so the next call tries the
                    // capture again.
                    if (bmp == null || bmp.isRecycled()) {
                        preview.setImageResource(R.color.stack_view_card_place_holder);
                        return;
                    }
                    cachedWebBitmaps.put(Integer.valueOf(hashcode), bmp);
                    preview.setImageBitmap(bmp);
                    return;
                }
                preview.setImageBitmap(bmp);
                return;
            }
            preview.setImageResource(R.color.stack_view_card_place_holder);
        }
    }

    /**
     * Returns null when the window has no size or no explore view, or when any step throws,
     * including running out of memory.
     */
    private static Bitmap captureWindowBitmap(BdWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(10646, null, window);
            if (invokeL != null) {
                return (Bitmap) invokeL.objValue;
            }
        }
        if (window == null || window.getWidth() <= 0 || window.getHeight() <= 0) {
            return null;
        }
        BdExploreView exploreView = window.getExploreView();
        if (exploreView == null) {
            return null;
        }
        Bitmap bitmap = null;
        long startTime = 0;
        BdWebView webView = null;
        boolean hasCustomScrollBarV = false;
        boolean hasCustomScrollBarH = false;
        try {
            if (AppContextHolder.DEBUG) {
                startTime = SystemClock.uptimeMillis();
            }
            webView = exploreView.getWebView().getCurrentWebView();
            // Scroll bars are switched off only for the draw, so they don't appear in the
            // snapshot; these flags record which ones finally must turn back on.
            hasCustomScrollBarV = webView.isVerticalScrollBarEnabled();
            hasCustomScrollBarH = webView.isHorizontalScrollBarEnabled();
            if (hasCustomScrollBarV) {
                webView.setVerticalScrollBarEnabled(false);
            }
            if (hasCustomScrollBarH) {
                webView.setHorizontalScrollBarEnabled(false);
            }
            // The bitmap takes the web view's width and the card's height ratio, so only the top
            // part of a tall page is drawn.
            int bitmapWidth = webView.getWidth();
            int bitmapHeight = (int) (((float) bitmapWidth) * BITMAP_RATIO);
            // ARGB_4444 uses two bytes per pixel, so a 1080 x 1400 capture needs about 3 MB, half
            // of what ARGB_8888 would.
            Bitmap fullBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(fullBitmap);
            // Transparent fill, so areas the window does not paint stay clear.
            canvas.drawARGB(0, 0, 0, 0);
            if (NgWebViewUtils.isWebkitEnabled()) {
                // With webkit enabled, drawing is shifted up by the search box height, so that
                // strip falls above the bitmap and is left out.
                canvas.translate(0.0f, -((float) getDimensionOffset(R.dimen.bd_search_box_height_without_navi_bar)));
            }
            window.draw(canvas);
            // The full capture is passed to BitmapClip with the card background radius and the
            // BOTTOM clip type; its result is what gets returned and cached.
            Bitmap clippedBitmap = BitmapClip.clip(BitmapClip.ClipType.BOTTOM, fullBitmap, getDimensionOffset(R.dimen.stack_view_card_bg_radius));
            if (AppContextHolder.DEBUG) {
                Log.i("MultiWindow", "time:" + (SystemClock.uptimeMillis() - startTime) + "|w:" + bitmapWidth + "|h:" + bitmapHeight);
            }
            bitmap = clippedBitmap;
        } catch (OutOfMemoryError | Exception e) {
        } finally {
            // Runs even after a failure, turning back on the scroll bars that were enabled before
            // the capture.
            if (hasCustomScrollBarV) {
                webView.setVerticalScrollBarEnabled(true);
            }
            if (hasCustomScrollBarH) {
                webView.setHorizontalScrollBarEnabled(true);
            }
        }
        return bitmap;
    }

    /**
     * Reads a dimension resource in whole pixels from the application context, dropping any
     * fraction.
     */
    private static int getDimensionOffset(int dimen) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(10649, null, dimen);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        return AppContextHolder.getAppContext().getResources().getDimensionPixelOffset(dimen);
    }

    public static void setCardTitleBackground(View title) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10643, null, title) == null) {
            if (title != null) {
                title.setBackground(title.getResources().getDrawable(R.drawable.bg_stack_view_card_title));
            }
        }
    }

    /**
     * Incognito cards always get the incognito icon. Otherwise the visited site's icon is used, or
     * the default icon when there is no site or no icon. A null icon view or null window leaves
     * the view untouched.
     */
    public static void setCardIcon(ImageView icon, BdWindow window, boolean incognito) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(10635, null, new Object[]{icon, window, Boolean.valueOf(incognito)}) == null) {
            if (icon != null && window != null) {
                if (incognito) {
                    icon.setImageResource(R.drawable.incognito_window_icon);
                    return;
                }
                Bitmap siteIconBitmap = window.getVisitedSite() == null ? null : window.getVisitedSite().getIcon();
                if (siteIconBitmap == null) {
                    icon.setImageResource(R.drawable.multi_window_site_icon_default);
                } else {
                    icon.setImageBitmap(siteIconBitmap);
                }
            }
        }
    }

    /**
     * titleTextView must not be null, since every path uses it, including the one where window is
     * null.
     */
    public static void setCardTitle(TextView titleTextView, BdWindow window, boolean hasWindowTitleFallback, boolean isCurrentWindow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(10637, null, new Object[]{titleTextView, window, Boolean.valueOf(hasWindowTitleFallback), Boolean.valueOf(isCurrentWindow)}) == null) {
            if (window == null) {
                titleTextView.setText("");
            } else {
                String title = window.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleTextView.setText(title);
                } else if (!hasWindowTitleFallback) {
                    titleTextView.setText(R.string.multiwindow_no_title);
                } else {
                    titleTextView.setText(title);
                }
            }
            Resources res = titleTextView.getResources();
            // The color is set on every call, so a reused view loses the selected color once it
            // shows another window.
            titleTextView.setTextColor(isCurrentWindow ? res.getColor(R.color.stack_view_card_title_select) : res.getColor(R.color.stack_view_card_title_default));
        }
    }

    /**
     * Carries only extras: the call's uptime, a flag marking the multi-window origin, and the
     * incognito switch. The caller must set the target.
     */
    public static Intent createMultiWindowIntent(boolean incognito) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeZ = interceptable.invokeZ(10647, null, incognito);
            if (invokeZ != null) {
                return (Intent) invokeZ.objValue;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
        intent.putExtra("EXTRA_FROM_MULTI_WINDOW", true);
        intent.putExtra("EXTRA_INCOGNITO_SWITCH", incognito);
        return intent;
    }

    /**
     * Does nothing when browser or its frame view is null; the window itself is passed on without
     * a check.
     */
    public static void closeWindow(Browser browser, BdWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(10639, null, browser, window) == null) {
            if (browser != null) {
                BdFrameView frameView = browser.getFrameView();
                if (frameView != null) {
                    frameView.onCloseTab(window);
                }
            }
        }
    }

    public static void closeWindows(Browser browser, List<BdWindow> windows) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(10640, null, browser, windows) == null) {
            // A null or empty list does nothing; otherwise each window is closed in list order
            // through closeWindow.
            if (windows != null && windows.size() > 0) {
                for (BdWindow window : windows) {
                    closeWindow(browser, window);
                }
            }
        }
    }

    /**
     * Selects by position, while selectWindow selects by window object. Both go through the frame
     * view's onTabSelected and skip a null browser or frame view.
     */
    public static void selectTab(Browser browser, int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(10638, null, browser, index) == null) {
            if (browser != null) {
                BdFrameView frameView = browser.getFrameView();
                if (frameView != null) {
                    frameView.onTabSelected(index);
                }
            }
        }
    }

    public static void selectWindow(Browser browser, BdWindow window) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(10641, null, browser, window) == null) {
            if (browser != null) {
                BdFrameView frameView = browser.getFrameView();
                if (frameView != null) {
                    frameView.onTabSelected(window);
                }
            }
        }
    }

    public static void releaseCurrentWindow2(Browser browser) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10642, null, browser) == null) {
            if (browser != null) {
                // Reaches through the frame view's mWindowWrapper; only browser is checked for
                // null here.
                browser.getFrameView().mWindowWrapper.releaseCurrentWindow();
            }
        }
    }

    /**
     * Returns null and starts nothing when fadeView is null. Otherwise the set has already been
     * started on the view when it is returned.
     */
    public static AnimationSet createFadeAnimation(View fadeView, float from, float to, Animation.AnimationListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(10633, null, new Object[]{fadeView, Float.valueOf(from), Float.valueOf(to), listener});
            if (invokeCommon != null) {
                return (AnimationSet) invokeCommon.objValue;
            }
        }
        AnimationSet fadeAnimationSet = null;
        if (fadeView != null) {
            Animation fadeAnimation = new AlphaAnimation(from, to);
            fadeAnimation.setDuration(200);
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            fadeAnimation.setInterpolator(accelerateInterpolator);
            // Passing false lets the alpha animation keep its own accelerate interpolator rather
            // than sharing one from the set.
            fadeAnimationSet = new AnimationSet(false);
            // Keeps the view at the end alpha once the 200 ms fade is over; a fade from 1 to 0
            // leaves the view invisible.
            fadeAnimationSet.setFillAfter(true);
            fadeAnimationSet.addAnimation(fadeAnimation);
            fadeAnimationSet.setAnimationListener(listener);
            fadeView.startAnimation(fadeAnimationSet);
        }
        return fadeAnimationSet;
    }

    /**
     * Each view is optional and null ones are skipped; both text views get the same card bar
     * color.
     */
    public static void applyCardBarTheme(TextView title, TextView titleOutSide, ImageView menu) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(10636, null, title, titleOutSide, menu) == null) {
            int color = AppContextHolder.getAppContext().getResources().getColor(R.color.stack_view_card_bar);
            if (title != null) {
                title.setTextColor(color);
            }
            if (titleOutSide != null) {
                titleOutSide.setTextColor(color);
                // Puts the switch icon on the right side of titleOutSide and clears any other
                // compound drawables.
                titleOutSide.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.multi_window_switch_btn, 0);
            }
            if (menu != null) {
                menu.setImageResource(R.drawable.multi_window_menu);
            }
        }
    }

    /**
     * Reads the current incognito state and shows the matching new-window toast.
     */
    public static void showNewWindowToastForCurrentMode(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10648, null, context) == null) {
            showNewWindowToast(context, IncognitoModeState.isIncognitoMode());
        }
    }

    public static void showNewWindowToast(Context context, boolean incognito) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(10632, null, context, incognito) == null) {
            // context must not be null. Its application context builds the toast, and incognito
            // picks which string is shown.
            ToastBuilder.makeText(context.getApplicationContext(), incognito ? R.string.multi_window_incognito_new_upper_toast : R.string.multi_window_normal_new_upper_toast).show();
        }
    }

    public static void animateToIncognitoBg(View browserView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10644, null, browserView) == null) {
            if (browserView != null) {
                // ObjectAnimator calls the view's setBackgroundColor on each frame, going from the
                // normal color to the incognito color.
                ValueAnimator bgColorValueAnimator = ObjectAnimator.ofInt(browserView, "backgroundColor", browserView.getResources().getColor(R.color.multi_normal_bg), browserView.getResources().getColor(R.color.multi_incognito_bg));
                // ArgbEvaluator blends each color channel separately; interpolating the packed int
                // as a plain number would pass through unrelated colors.
                bgColorValueAnimator.setEvaluator(new ArgbEvaluator());
                bgColorValueAnimator.setDuration(200);
                bgColorValueAnimator.start();
            }
        }
    }

    /**
     * Mirror of animateToIncognitoBg, running from the incognito color back to the normal one over
     * the same 200 ms.
     */
    public static void animateToNormalBg(View browserView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(10645, null, browserView) == null) {
            if (browserView != null) {
                ValueAnimator bgColorValueAnimator = ObjectAnimator.ofInt(browserView, "backgroundColor", browserView.getResources().getColor(R.color.multi_incognito_bg), browserView.getResources().getColor(R.color.multi_normal_bg));
                bgColorValueAnimator.setEvaluator(new ArgbEvaluator());
                bgColorValueAnimator.setDuration(200);
                bgColorValueAnimator.start();
            }
        }
    }
}
