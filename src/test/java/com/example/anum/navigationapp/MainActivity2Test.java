/*
 * Tests MainActivity2's navigation between a tile menu and the screen fragments in content_frame,
 * and provides helpers that the other test classes import. Every test reads and writes the same
 * preference file through prefs. Fragments and started activities are reached through open and
 * started, which run the main looper and pop the queued intent. Robolectric gives each test a
 * fresh application, so a test starts with no stored preferences unless it writes them first.
 */
package com.example.anum.navigationapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    /**
     * The preference file where the app keeps its language, units and gender.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("anums.amazing.app", Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs every task already queued on the paused main looper, such as a pending fragment
        // transaction, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tile of the menu and lets the fragment transaction run. */
    static <T> T open(MainActivity2 activity, int tile, Class<T> screen) {
        activity.findViewById(tile).performClick();
        idle();
        // Class.cast passes a null through, so a tile that shows no fragment yields null rather
        // than a cast error.
        return screen.cast(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    /** Checks that the activity started the given one, and starts it from that intent. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so two calls check two
        // separate starts. With nothing queued, the intent is null and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity is already showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Locale locale(Context context) {
        // Reads the configuration's locale field, the value the language tests compare.
        return context.getResources().getConfiguration().locale;
    }

    @Test
    public void startsOnTheMenuInUrduWhenNothingIsStored() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        // With no "lang" stored, the app switches to Urdu and lays the menu out right to left.
        assertEquals("ur", locale(activity).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.findViewById(R.id.menu_list).getLayoutDirection());
    }

    @Test
    public void storedEnglishLeavesTheLocale() {
        // English (code 0) must leave the application's locale as it was rather than set a new
        // one.
        Locale before = locale(RuntimeEnvironment.getApplication());
        prefs().edit().putInt("lang", 0).commit();
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertEquals(before, locale(activity));
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.findViewById(R.id.menu_list).getLayoutDirection());
    }

    @Test
    public void tilesAndDrawerOpenEachScreenAndBackReturnsToTheMenu() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        NavigationView drawerMenu = activity.findViewById(R.id.nav_view);
        // Each row pairs a menu tile with its drawer item, and the fragments and titles line up by
        // index.
        int[][] screens = {
                {R.id.bmiCalculate, R.id.menu_bmi}, {R.id.whrCalculate, R.id.menu_whr},
                {R.id.pulseRate, R.id.menu_pulse}, {R.id.guide, R.id.menu_guide},
                {R.id.contact, R.id.menu_contact}};
        Class<?>[] fragments = {Fragment_BMI.class, Fragment_WHR.class, Fragment_Pulse.class,
                Fragment_Guide.class, Fragment_Contact.class};
        String[] titles = {"BMI", "Waist / Hip Ratio", "Pulse Rate", "Guide", "Contact"};
        for (int i = 0; i < screens.length; i++) {
            // way 0 opens the screen through the tile and way 1 through the drawer; both must give
            // the same fragment and title.
            for (int way = 0; way < 2; way++) {
                if (way == 0) {
                    activity.findViewById(screens[i][0]).performClick();
                } else {
                    drawerMenu.getMenu().performIdentifierAction(screens[i][1], 0);
                }
                idle();
                assertEquals(fragments[i], activity.getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame).getClass());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.menu_list).getVisibility());
                assertEquals(titles[i], activity.getSupportActionBar().getTitle());

                // Back from a screen returns to the menu instead of finishing.
                activity.onBackPressed();
                idle();
                assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_list).getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
                assertFalse(activity.isFinishing());
            }
        }

        activity.findViewById(R.id.languageChange).performClick();
        // Pops the intent that the Language tile queued, confirming that it starts DialogResult.
        started(activity, DialogResult.class);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open closes the drawer instead of finishing.
        activity.onBackPressed();
        // The drawer slides shut on the next frames: let them pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Lets the drawer's settle step run, so its open state is updated before the check.
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Once the menu is showing and the drawer is shut, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideAndContactShowTheirText() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        // The fragment's root view is itself a TextView; isShown also needs content_frame to be
        // visible.
        TextView guide = (TextView) open(activity, R.id.guide, Fragment_Guide.class).getView();
        assertTrue(guide.isShown());
        assertTrue(guide.getText().toString().contains("Calculate"));
        // Returns to the menu so the Contact tile can be clicked.
        activity.onBackPressed();
        TextView contact = (TextView) open(activity, R.id.contact, Fragment_Contact.class).getView();
        assertTrue(contact.isShown());
        assertTrue(contact.getText().toString().startsWith("Contact"));
    }
}
