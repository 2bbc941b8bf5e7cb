package com.baidu.searchbox.newtips;

import static org.junit.Assert.assertEquals;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.DBControl;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.newtips.message.NewTipsRefreshNodeMessage;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.newtips.type.NewTipsType;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewTipsUiHandlerTest {

    private final List<String> shown = new ArrayList<String>();

    private final NewTipsUiHandler handler = new NewTipsUiHandler() {
        @Override
        protected void showDotTip(NewTipsNodeID id) {
            shown.add("dot " + id);
        }

        @Override
        protected void showNumTip(NewTipsNodeID id, String num) {
            shown.add("num " + id + " " + num);
        }

        @Override
        protected void hideTip(NewTipsNodeID id) {
            shown.add("hide " + id);
        }
    };

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
        // The download store's singletons of an earlier test hold its Application and database.
        ReflectionHelpers.setStaticField(SearchBoxDownloadControl.class, "sInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DBControl.DbOpenHelper.class, "sInstances")).clear();
        // A manager an earlier test's home started still holds that test's sources.
        NewTipsManager.release();
        NewTipsManager.getInstance().init(RuntimeEnvironment.getApplication());
        handler.registerNode(NewTipsNodeID.DownloadActivity);
    }

    @After
    public void tearDown() {
        handler.unregister();
        NewTipsManager.release();
    }

    /** Registering asks the manager, whose answer reaches the handler; reading a node hides its tip. */
    @Test
    public void registerAndReadReachTheManagerAndBack() {
        handler.register();
        ShadowLooper.idleMainLooper();
        assertEquals("[hide DownloadActivity]", shown.toString());

        shown.clear();
        handler.readNewTips(NewTipsNodeID.DownloadActivity);
        ShadowLooper.idleMainLooper();
        assertEquals("[hide DownloadActivity]", shown.toString());
    }

    /**
     * A node's tip comes from its source: a downloaded book marked new shows its count on the
     * download node (the preset's NUM relation) until the node is read.
     */
    @Test
    public void aNewDownloadedBookShowsItsCountOnTheDownloadNodeUntilTheNodeIsRead() {
        SearchBoxDownloadControl downloads = SearchBoxDownloadControl.getInstance(RuntimeEnvironment.getApplication());
        downloads.addStoryDownload(new OnlineBookInfo(7L, "chapter 1", 0L, null));
        try {
            handler.register();
            ShadowLooper.idleMainLooper();
            shown.clear();

            downloads.updateNewFlag(7L, 1);
            ShadowLooper.idleMainLooper();
            assertEquals("[num DownloadActivity 1]", shown.toString());

            shown.clear();
            handler.readNewTips(NewTipsNodeID.DownloadActivity);
            ShadowLooper.idleMainLooper();
            assertEquals("[hide DownloadActivity]", shown.toString());
        } finally {
            downloads.deleteByGid(7L);
        }
    }

    /** A refresh shows the tip by its type, and one for an unregistered node is ignored. */
    @Test
    public void refreshShowsByTypeOnlyForRegisteredNodes() {
        handler.onRefresh(new NewTipsRefreshNodeMessage(NewTipsNodeID.DownloadActivity, NewTipsType.NUM, "3"));
        handler.onRefresh(new NewTipsRefreshNodeMessage(NewTipsNodeID.DownloadActivity, NewTipsType.DOT));
        handler.onRefresh(new NewTipsRefreshNodeMessage(NewTipsNodeID.PersonalMyRobot, NewTipsType.DOT));
        assertEquals("[num DownloadActivity 3, dot DownloadActivity]", shown.toString());
    }
}
