package com.baidu.searchbox.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.searchbox.rn.ability.OnTalosIndicatorFetcher;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RNSearchBoxRootContainerTest {

    @Test
    public void aStartWithNoInstanceForTheBundleEndsOnTheErrorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TalosAbilityFactory.TalosIndicatorFetcher before = TalosAbilityFactory.getInstance().mTalosIndicatorFetcher;
        TalosAbilityFactory.getInstance().setTalosIndicatorFetcher(() -> new OnTalosIndicatorFetcher() {
            public View createLoadingView() { return new View(activity); }
            public View createErrorView() { return new View(activity); }
            public View createDebugIndicatorView() { return null; }
            public void handleStartStatus(View view) { }
            public void handleEndStatus(View view) { }
        });
        try {
            RNSearchBoxRootContainer container = new RNSearchBoxRootContainer(activity);
            container.init("box.rnplugin.news", "News", new RNSearchBoxDelegate(activity, "box.rnplugin.news", "News"), new Bundle());
            container.startReactInstance();
            assertEquals(View.VISIBLE, container.getErrorView().getVisibility());
            assertFalse(container.isInitializing);
        } finally {
            TalosAbilityFactory.getInstance().setTalosIndicatorFetcher(before);
        }
    }
}
