package com.example.anum.navigationapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    @Test
    public void startsOnTheMenu() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
        assertNotNull(activity.getSupportActionBar());
        assertEquals("ur", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getResources().getConfiguration().getLayoutDirection());
    }
}
