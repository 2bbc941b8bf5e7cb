/*
 * Starts the reader start screen with a bare intent and checks that it is already finishing once
 * Robolectric's setup has run create, start and resume.
 */
package com.baidu.searchbox.story;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderStartActivityTest {

    /** The screen hands its intent to the reader and never stays on screen. */
    @Test
    public void passesOnAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderStartActivity.class);
        Activity activity = Robolectric.buildActivity(ReaderStartActivity.class, intent).setup().get();
        // isFinishing turns true as soon as finish has been called, even though the activity
        // object still exists.
        assertTrue(activity.isFinishing());
    }
}
