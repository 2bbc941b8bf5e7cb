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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The personal center's list of groups. */
@RunWith(RobolectricTestRunner.class)
public class PersonalGroupAdapterTest {

    /** A new entry of a single-column group whose tip is an image shows that image, not the default dot. */
    @Test
    public void aSingleEntrysImageTipShowsItsOwnDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        ItemInfo item = new ItemInfo().withTitle("Echo");
        item.setTipDrawableId(R.drawable.personal_goto_secondpage);
        PersonalGroupInfo group = new PersonalGroupInfo();
        group.setViewType(1);
        group.setItemList(Collections.singletonList(item));
        List<PersonalGroupInfo> groups = new ArrayList<>();
        groups.add(group);
        PersonalGroupAdapter adapter = new PersonalGroupAdapter(context);
        adapter.setGroups(groups);
        ImageView tip = adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.new_tip_img);
        assertSame(context.getResources().getDrawable(R.drawable.personal_goto_secondpage).getConstantState(),
                tip.getDrawable().getConstantState());
    }
}
