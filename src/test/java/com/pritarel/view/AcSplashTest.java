package com.pritarel.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.hit.greetings.de.R;
import com.hit.greetings.de.dao.Subcategory;
import com.pritarel.AppTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcSplashTest {

    @Before
    public void setUp() throws Exception {
        AppTestHelper.reset();
    }

    @Test
    public void firstStartImportsRawDataAndOpensCategoryList() throws Exception {
        Intent next = AppTestHelper.startApp();
        assertEquals(AcSubCategory.class.getName(), next.getComponent().getClassName());

        AcSubCategory list = Robolectric.buildActivity(AcSubCategory.class, next).setup().get();
        ExpandableListAdapter groups = ((ExpandableListView) list.findViewById(R.id.lvSubCategories))
                .getExpandableListAdapter();
        assertEquals(4, groups.getGroupCount());
        assertEquals("Geburtstag", ((Subcategory) groups.getGroup(0)).getGroup_name());
        assertEquals(2, groups.getChildrenCount(0));
    }
}
