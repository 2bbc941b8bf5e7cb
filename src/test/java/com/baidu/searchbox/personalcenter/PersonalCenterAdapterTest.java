package com.baidu.searchbox.personalcenter;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A cell of the personal center's grid. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterAdapterTest {

    /** A new entry whose tip is an image shows that image, not the default dot. */
    @Test
    public void anImageTipShowsItsOwnDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        ItemInfo item = new ItemInfo().withTitle("Alpha").withIconUrl("asset:///preset/account/personal_item_icon.png");
        item.setTipDrawableId(R.drawable.personal_goto_secondpage);
        PersonalCenterAdapter adapter = new PersonalCenterAdapter(context);
        adapter.appendItems(Collections.singletonList(item), false);
        ImageView tip = adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.new_tip_img);
        assertSame(context.getResources().getDrawable(R.drawable.personal_goto_secondpage).getConstantState(),
                tip.getDrawable().getConstantState());
    }
}
