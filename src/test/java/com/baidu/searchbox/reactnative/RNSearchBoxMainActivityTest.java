/*
 * Drives RNSearchBoxMainActivity through Robolectric to check which screen hosts a bundle page and
 * what the page shows when no JavaScript engine runs. The page helper builds the launch intent
 * from a bundle id and a component name. The first test opens one bundle, then sends new intents:
 * the same bundle stays on this screen, while another bundle starts RNSearchBoxExtraActivity with
 * the new extras. The second test first runs the home's launch tasks and waits for the indicator
 * fetcher, then checks that the page's root container shows a laid-out error view.
 */
package com.baidu.searchbox.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.searchbox.LaunchTaskManager;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** RNSearchBoxMainActivity, and RNSearchBoxExtraActivity for a second bundle. */
@RunWith(RobolectricTestRunner.class)
public class RNSearchBoxMainActivityTest {

    /**
     * The activity reads both extras back as bundleId and componentName, as the assertions below
     * expect.
     */
    private static Intent page(Application app, String bundle, String component) {
        return new Intent(app, RNSearchBoxMainActivity.class)
                .putExtra("rn_bundle_id", bundle)
                .putExtra("rn_component_name", component);
    }

    @Test
    public void bundlePageOpensItsFallbackRootView_anotherBundleGoesToTheExtraHost() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<RNSearchBoxMainActivity> controller =
                Robolectric.buildActivity(RNSearchBoxMainActivity.class, page(app, "box.rnplugin.news", "News"))
                        .setup();
        RNSearchBoxMainActivity activity = controller.get();
        // Runs posted main-thread work so the page is built before its fields and views are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("box.rnplugin.news", activity.bundleId);
        assertEquals("News", activity.componentName);
        // No JavaScript engine runs here, so the delegate's fallback container is the page.
        assertNotNull(activity.reactRootView);
        View content = activity.findViewById(android.R.id.content);
        assertTrue(activity.reactRootView.isAttachedToWindow());
        assertNotNull(content);

        // The same bundle again stays on this screen.
        controller.newIntent(page(app, "box.rnplugin.news", "News"));
        // A new intent that names the bundle already shown starts no activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        controller.newIntent(page(app, "box.rnplugin.novel", "Shelf"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RNSearchBoxExtraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("box.rnplugin.novel", next.getStringExtra("rn_bundle_id"));
        // The second bundle leaves this activity's bundleId unchanged; only the started intent
        // carries it.
        assertEquals("box.rnplugin.news", activity.bundleId);

        // Building the extra host from the started intent shows that the component name travels
        // with the bundle id.
        RNSearchBoxExtraActivity extra = Robolectric.buildActivity(RNSearchBoxExtraActivity.class, next).setup().get();
        assertEquals("Shelf", extra.componentName);
    }

    @Test
    public void withNoEngineLoadedThePageShowsItsErrorView() throws Exception {
        // The launch tasks that the home starts give RN pages their loading and error views.
        new LaunchTaskManager().execute(Robolectric.buildActivity(Activity.class).setup().get());
        // Polls up to 1000 times with a 10 ms sleep, so it waits about ten seconds at most, and
        // stops as soon as the launch tasks have set the fetcher. If the fetcher never appears,
        // the loop just ends and the test goes on.
        for (int i = 0; i < 1000 && TalosAbilityFactory.getInstance().getTalosIndicatorFetcher() == null; i++) {
            Thread.sleep(10);
        }
        RNSearchBoxMainActivity activity = Robolectric.buildActivity(RNSearchBoxMainActivity.class,
                page(RuntimeEnvironment.getApplication(), "box.rnplugin.news", "News")).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The error view is reached through the root view's parent, which the cast requires to be
        // an RNSearchBoxRootContainer.
        View error = ((RNSearchBoxRootContainer) activity.reactRootView.getParent()).getErrorView();
        assertEquals(View.VISIBLE, error.getVisibility());
        // A non-zero size shows the view was laid out, not just marked visible.
        assertTrue(error.getWidth() > 0 && error.getHeight() > 0);
    }
}
