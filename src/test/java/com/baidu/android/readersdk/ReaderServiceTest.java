/*
 * Starts ReaderService with command intents under Robolectric and checks both the reader engine
 * and the AlarmManager shadow. Constructing an Engine before starting the service is all the first
 * test does to give the service an open reader; tearDown calls ReaderBaseApplication.clear so the
 * next test begins with none. start hands the intent straight to onStartCommand, and alarms reads
 * what the service scheduled.
 */
package com.baidu.android.readersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.readersdk.enums.ReaderBaseEnum;
import com.baidu.android.readersdk.interfaces.ReaderBaseApplication;

import org.geometerplus.fbreader.bookmark.BookMarkProto;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The reader's day/night switch: the alarm's command switches the open reader and sets the next
 * alarm; with no reader open nothing is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderServiceTest {

    @After
    public void tearDown() {
        // Clears the open reader so no Engine from one test is seen by the next; the no-reader
        // test depends on this.
        ReaderBaseApplication.clear();
    }

    private static void start(Intent intent) {
        ServiceController<ReaderService> controller = Robolectric.buildService(ReaderService.class, intent);
        // create() then startCommand(0, 1) runs onStartCommand synchronously with the built
        // intent, flags 0 and start id 1.
        controller.create().startCommand(0, 1);
    }

    private static ShadowAlarmManager alarms() {
        // getNextScheduledAlarm on this shadow is null when nothing has been set, which the second
        // test checks.
        return Shadows.shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void switchCommandSwitchesTheReaderAndSetsTheNextAlarm() {
        Engine engine = new Engine();
        // The extra set to true asks for day mode.
        start(new Intent(ReaderService.ACTION_SWITCH_DAY_NIGHT).putExtra(ReaderService.EXTRA_SWITCH_TO_DAY, true));

        // Comparing with Boolean.TRUE keeps a null field, meaning no switch happened, from
        // passing.
        assertEquals(Boolean.TRUE, engine.switchedToDay);
        assertNotNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void withoutAnOpenReaderNothingIsScheduled() {
        // With no Engine constructed, even the enable command schedules nothing.
        start(new Intent(ReaderService.ACTION_ENABLE_AUTO_SWITCH));

        assertNull(alarms().getNextScheduledAlarm());
    }

    /** The reading engine as the service sees it: day at 07:00, night at 22:00. */
    static class Engine extends ReaderBaseApplication {
        /**
         * Null until a switch method runs, then TRUE for day and FALSE for night, so the test
         * tells "not switched" from "switched to night".
         */
        Boolean switchedToDay;

        @Override
        public void hideMenu() {
        }

        @Override
        public void setScreenOffTimeValue(ReaderBaseEnum.ScreenProtectTime screenOffTimeValue) {
        }

        /**
         * The overrides here and below are empty or return zero, false or null; only the two
         * switch methods record anything.
         */
        @Override
        public int getScreenOffTimeValue() {
            return 0;
        }

        @Override
        public boolean isLeftHandMode() {
            return false;
        }

        @Override
        public void setLeftHandMode(boolean leftHandMode) {
        }

        @Override
        public void setPageTurningAnimation(ReaderBaseEnum.Animation pageTurningAnimation) {
        }

        @Override
        public ReaderBaseEnum.Animation getPageTurningAnimation() {
            return null;
        }

        @Override
        public int getReaderBackgroundColor() {
            return 0;
        }

        @Override
        public void addBookMark() {
        }

        @Override
        public BookMarkProto.BookMarkList getBookMarks() {
            return null;
        }

        @Override
        public void delBookMark() {
        }

        @Override
        public int getPrefetchNumber() {
            return 0;
        }

        @Override
        public void setPrefetchNumber(int number) {
        }

        @Override
        public boolean isMenuShow() {
            return false;
        }

        @Override
        public void switchToDayMode() {
            switchedToDay = Boolean.TRUE;
        }

        @Override
        public void switchToNightMode() {
            switchedToDay = Boolean.FALSE;
        }

        @Override
        public boolean isNightMode() {
            return false;
        }

        @Override
        public boolean isAutoSwitchModeEnabled() {
            return false;
        }

        @Override
        public void setAutoSwitchModeEnabled(boolean enabled) {
        }

        @Override
        public long getAutoSwitchDayTime() {
            // Day starts 7 hours after midnight: 7 × 3600 × 1000 = 25200000 ms.
            return 7 * 3600 * 1000L;
        }

        @Override
        public void setAutoSwitchDayTime(long autoSwitchDayTime) {
        }

        @Override
        public long getAutoSwitchNightTime() {
            // Night starts 22 hours after midnight: 22 × 3600 × 1000 = 79200000 ms.
            return 22 * 3600 * 1000L;
        }

        @Override
        public void setAutoSwitchNightTime(long autoSwitchNightTime) {
        }

        @Override
        public void appendRemainCatalog(BookInfo bookInfo, Catalog catalog) {
        }

        @Override
        public void bindKey(int keyCode, boolean longPress, String api) {
        }

        @Override
        public boolean hasActionForKey(int keyCode, boolean longPress) {
            return false;
        }

        @Override
        public boolean isVoiceAvailable() {
            return false;
        }

        @Override
        public void notifyPayPreviewStatus(int errorCode) {
        }

        @Override
        public void notifyVoicePlayStatus(long previewTime, int previewPercent, int errorCode, int currentStatus) {
        }

        @Override
        public long getRestTime() {
            return 0;
        }

        @Override
        public void setRestTime(long time) {
        }

        @Override
        public void reloadBookChapterData(int index) {
        }

        @Override
        public int getCurrentChapterIndex() {
            return 0;
        }

        @Override
        public void pausePlayTxt() {
        }

        @Override
        public void resumePlayTxt() {
        }

        @Override
        public void cancelPlayTxt() {
        }
    }
}
