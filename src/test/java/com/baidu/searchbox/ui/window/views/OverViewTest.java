/*
 * Tests OverView, a stack of cards built from an adapter. TitleAdapter makes one TextView per
 * title. After an exact 720x1280 measure and layout, the stack holds three cards, each next one
 * lower than the one before. Dismissing the middle card and running the main looper for a second
 * reports that card's item through onCardAction, drops it from the adapter's items and removes its
 * view from the stack.
 */
package com.baidu.searchbox.ui.window.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.searchbox.ui.window.adapter.StackAdapter;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverViewTest {

    /** One text card per window title. */
    static class TitleAdapter extends StackAdapter<StackViewHolder<TextView, String>, String> {
        TitleAdapter(List<String> titles) {
            super(titles);
        }

        @Override
        public StackViewHolder<TextView, String> onCreateViewHolder(Context context, ViewGroup parent) {
            // Each holder wraps a fresh TextView.
            return new StackViewHolder<TextView, String>(new TextView(context));
        }

        @Override
        public void onBindViewHolder(StackViewHolder<TextView, String> holder, int position) {
            // The card shows its holder's item as text.
            holder.itemView.setText(holder.item);
        }
    }

    @Test
    public void dismissedCardLeavesTheStackAndIsReported() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Object> closed = new ArrayList<Object>();
        OverView overView = new OverView(context);
        overView.setCallbacks(new OverView.Callbacks() {
            @Override
            public void onCardAction(int action, StackViewHolder holder) {
                // Every card action is recorded with its holder's item, whatever the action code.
                closed.add(holder.item);
            }

            @Override
            public void onStackIdle() {
            }
        });
        TitleAdapter adapter = new TitleAdapter(Arrays.asList("a", "b", "c"));
        overView.setTaskStack(adapter);
        // Exact measure specs give the overview a definite size, so the stack can lay its cards
        // out.
        overView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        overView.layout(0, 0, 720, 1280);
        StackView stack = overView.stackView;
        assertEquals(3, stack.getChildCount());
        // Each next card lies lower in the stack.
        float first = stack.getChildAt(0).getTranslationY();
        float second = stack.getChildAt(1).getTranslationY();
        // A larger translationY means lower on screen.
        assertEquals(true, second > first);

        overView.dismissView(stack.getChildAt(1));
        // One second of main looper time for the dismissal to run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Only the dismissed card's item is reported.
        assertEquals(Arrays.<Object>asList("b"), closed);
        // The adapter's list loses "b" and keeps the others in order.
        assertEquals(Arrays.asList("a", "c"), adapter.getItems());
        assertEquals(2, stack.getChildCount());
    }
}
