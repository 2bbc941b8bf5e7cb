/*
 * Builds the introduction view with IntroductionSlipBuilder and checks that tapping its entrance
 * calls the host callback's onEnter with that same view. Before createView the builder is given a
 * context, an inflater, a parameter list and a parent view. The list holds the callback first and
 * Boolean.TRUE second. With this setup the workspace holds a single screen at index 0, and the
 * service protocol view is visible.
 */
package com.baidu.searchbox.introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntroductionSlipBuilderTest {

    /** Records what the introduction tells its host. */
    static class Host implements IntroductionSlipBuilder.IntroCallback {
        /**
         * Every view passed to onEnter, in call order, so the test can check both the count and
         * the identity.
         */
        final ArrayList<View> entered = new ArrayList<View>();

        @Override
        public void onEnter(View v) {
            entered.add(v);
        }

        @Override
        public void onProtocolClick() {
        }

        @Override
        public void onPrivacyClick() {
        }

        @Override
        public void onAnimationDone() {
        }
    }

    @Test
    public void entranceOnTheLastScreenEntersTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Host host = new Host();
        ArrayList<Object> params = new ArrayList<Object>();
        params.add(host);
        params.add(Boolean.TRUE);
        IntroductionSlipBuilder builder = new IntroductionSlipBuilder()
                .setContext(context);
        builder.setInflater(LayoutInflater.from(context));
        builder.setParams(params);
        builder.parentView = new FrameLayout(context);

        View root = builder.createView();

        Workspace workspace = (Workspace) root.findViewById(R.id.workspace);
        // A single child means the first screen is also the last, which is where the entrance is
        // expected.
        assertEquals(1, workspace.getChildCount());
        assertEquals(0, workspace.getCurrentScreen());
        assertEquals(View.VISIBLE, root.findViewById(R.id.introduction_service_protocol).getVisibility());
        View entrance = root.findViewById(R.id.introduction_entrance);
        entrance.performClick();
        assertEquals(1, host.entered.size());
        // onEnter receives the clicked view itself, not a copy or a parent.
        assertSame(entrance, host.entered.get(0));
    }
}
