package com.baidu.browser.sailor.feature.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.platform.featurecenter.SailorFeature;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.browser.sailor.webkit.SailorWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderModeManagerTest {

    private BdWebView source;
    private BdReaderFeature feature;
    private ReaderModeManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        source = new BdWebView(activity);
        source.setWebViewClient(new SailorWebViewClient());
        root.addView(source);
        activity.setContentView(root);
        ReaderModeManager.instance = null;
        source.loadUrl("https://m.example.com/book/1");
        feature = new BdReaderFeature(activity);
        feature.onReaderDetected(source, "<p>one</p>");
        manager = ReaderModeManager.getInstance();
        manager.showReader(source, (ReaderFeature) feature.getModel());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readerOpensOverThePageAndClosesAgain() {
        assertTrue(manager.isReaderShowing());
        assertSame(manager.getReaderView(), manager.readerContainer.getChildAt(0));
        assertEquals(SailorFeature.LifeCycle2.SHOW, feature.getLifeCircle());

        manager.hideReader();

        assertTrue(manager.isReaderHidden());
        assertEquals(0, manager.readerContainer.getChildCount());
        assertEquals(SailorFeature.LifeCycle2.EXIT, feature.getLifeCircle());
    }

    @Test
    public void relativeLinkTappedInTheReaderOpensBesideTheSourcePage() {
        ReaderWebView readerView = manager.getReaderView();

        readerView.getWebViewClient().shouldOverrideUrlLoading(readerView, "2");

        assertEquals("https://m.example.com/book/2",
                shadowOf(source.getSystemWebView()).getLastLoadedUrl());
        assertTrue(manager.isReaderHidden());
    }

    @Test
    public void detectedNextPageIsFetchedByTheReaderPageThroughTheBridge() {
        manager.onDetected(null, "<p>two</p><div class=\"bd_bak\">rest</div>");

        assertEquals(1, manager.getPageState().getPageIndex());
        assertEquals(ReaderWebView.ReaderState.READER_HAS_CALL_APPEND_NEXT,
                manager.getReaderView().getReaderShowWebViewState());
        String appendData = manager.scrollHelper.getAppendData();
        assertTrue(appendData, appendData.startsWith("&bd_nextUrl_b=&bd_nextUrl_e&bd_pageId_b=1&"));
        assertTrue(appendData, appendData.endsWith("destHtml=<p>two</p><div class=\"bd_bak\"></div>"));
        assertEquals("rest", manager.getPageState().getNextUrl());
    }

    @Test
    public void emptyDetectionEndsTheArticle() {
        manager.getReaderView().setScrollDetected(false);

        manager.onDetected(null, "");

        assertTrue(manager.getReaderView().getScrollDetected());
        assertEquals(ReaderWebView.ReaderState.READER_NONE,
                manager.getReaderView().getReaderShowWebViewState());
    }

    @Test
    public void nextPageLoadsInTheBackgroundAndIsRetriedAfterAnError() {
        String next = "https://m.example.com/book/2";
        manager.getPageState().setPage(1, next);

        manager.onAppendFinished(0, 0);

        BackLoadManager loader = manager.pageLoader;
        ReaderWebView backView = loader.getBackWebView();
        assertSame(source.getParent(), backView.getParent());
        assertEquals(next, shadowOf(backView.getSystemWebView()).getLastLoadedUrl());
        assertTrue(loader.isBackLoading());

        manager.onNextPageLoadError(backView, next);

        assertTrue(loader.isBackLoadError());
        assertEquals("javascript:setLoadError_BD()",
                shadowOf(manager.getReaderView().getSystemWebView()).getLastLoadedUrl());

        manager.onClickRefresh();

        assertTrue(loader.isBackLoading());
    }
}
