package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryReceiversTest {

    /** The reader menu sends its download only when a receiver of this app takes the action. */
    @Test
    public void downloadStoryBroadcastReachesItsReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        assertEquals(DownloadStoryReceiver.class.getName(), found.get(0).activityInfo.name);
    }
}
