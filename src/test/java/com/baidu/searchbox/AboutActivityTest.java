package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theAboutScreenShowsTheInstalledVersion() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        TextView title = activity.findViewById(R.id.about_logo_text2);
        assertEquals(activity.getString(R.string.about_logo_text2) + version, title.getText().toString());
        assertEquals(activity.getString(R.string.about_logo_text),
                ((TextView) activity.findViewById(R.id.about_logo_text1)).getText().toString());
    }
}
