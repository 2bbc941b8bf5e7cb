package com.baidu.searchbox.introduction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;
import com.baidu.searchbox.introduction.guide.ShowMaskActivityRunnable;
import com.baidu.searchbox.introduction.model.DialogTemplate;
import com.baidu.searchbox.introduction.model.PageGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroductionMaskActivityTest {

    private static IntroductionMaskActivity show(int templateId) {
        Application app = RuntimeEnvironment.getApplication();
        DialogTemplate dialog = new DialogTemplate();
        dialog.templateId = templateId;
        dialog.title = "New here";
        dialog.message = "See what is new";
        dialog.actionText = "Go";
        dialog.actionCmd = "baiduboxapp://v1/easybrowse/open";
        PageGuide guide = new PageGuide();
        guide.page = "index";
        shadowOf(app).clearNextStartedActivities();
        new ShowMaskActivityRunnable(IntroductionMaskManager.getInstance(), dialog, guide).run();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(IntroductionMaskActivity.class, started).setup().get();
    }

    @Test
    public void homeGuideShowsItsDialogWithOneOrTwoButtonsByTemplate() {
        IntroductionMaskActivity twoButtons = show(0);
        assertEquals("New here", ((TextView) twoButtons.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("See what is new", ((TextView) twoButtons.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("Go", ((TextView) twoButtons.findViewById(R.id.dialog_button_action)).getText().toString());
        assertEquals(View.VISIBLE, twoButtons.findViewById(R.id.dialog_button_double).getVisibility());
        assertEquals(View.GONE, twoButtons.findViewById(R.id.dialog_button_single).getVisibility());
        assertTrue(IntroductionMaskManager.getInstance().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(twoButtons.findViewById(R.id.introduction_dialog).getHeight() > 0);
        twoButtons.findViewById(R.id.dialog_button_cancel).performClick();
        assertTrue(twoButtons.isFinishing());

        IntroductionMaskActivity oneButton = show(1);
        assertEquals("Go", ((TextView) oneButton.findViewById(R.id.dialog_button_single)).getText().toString());
        assertEquals(View.GONE, oneButton.findViewById(R.id.dialog_button_double).getVisibility());
    }

    @Test
    public void maskWithoutImageUrlFinishesAndIsNotShowing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroductionMaskActivity.class);
        intent.putExtra("introduction_data", "{\"tplid\":2}");
        IntroductionMaskActivity mask = Robolectric.buildActivity(IntroductionMaskActivity.class, intent).setup().get();
        assertTrue(mask.isFinishing());
        assertFalse(IntroductionMaskManager.getInstance().isShowing());
    }
}
