/*
 * Tests the language dialog (DialogResult), which opens from the menu tile, the toolbar action or
 * the drawer item. choose clicks a language and checks the int code stored under "lang" and the
 * locale and layout direction applied to the dialog. It then returns the MainActivity2 that the
 * dialog starts, so chained calls follow the app through successive restarts.
 */
package com.example.anum.navigationapp;

import static com.example.anum.navigationapp.MainActivity2Test.idle;
import static com.example.anum.navigationapp.MainActivity2Test.locale;
import static com.example.anum.navigationapp.MainActivity2Test.prefs;
import static com.example.anum.navigationapp.MainActivity2Test.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /** Opens the language dialog from the Language tile and checks which language it shows. */
    static DialogResult openDialog(MainActivity2 activity, int checked) {
        activity.findViewById(R.id.languageChange).performClick();
        DialogResult dialog = started(activity, DialogResult.class);
        // checked is the radio that should reflect the stored code; with nothing stored, that is
        // Urdu.
        assertTrue(((RadioButton) dialog.findViewById(checked)).isChecked());
        return dialog;
    }

    /** Chooses a language and returns the restarted MainActivity2. */
    static MainActivity2 choose(DialogResult dialog, int button, int code, String language, int direction) {
        dialog.findViewById(button).performClick();
        assertEquals(code, prefs().getInt("lang", -1));
        assertEquals(language, locale(dialog).getLanguage());
        assertEquals(direction, dialog.getResources().getConfiguration().getLayoutDirection());
        assertTrue(dialog.isFinishing());
        // The dialog finishes and starts a new MainActivity2, which this builds from the queued
        // intent.
        return started(dialog, MainActivity2.class);
    }

    @Test
    public void choosingALanguageStoresItAndRestartsTheApp() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        // Codes used here are 0 for English (left to right) and 3 for Pashto (right to left). The
        // second dialog, opened from the restarted activity, must show English checked.
        activity = choose(openDialog(activity, R.id.btnUrdu), R.id.btnEnglish, 0, "en",
                View.LAYOUT_DIRECTION_LTR);
        activity = choose(openDialog(activity, R.id.btnEnglish), R.id.btnPashto, 3, "ps",
                View.LAYOUT_DIRECTION_RTL);
        // The restarted activity itself runs in Pashto with a right-to-left menu.
        assertEquals("ps", locale(activity).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.findViewById(R.id.menu_list).getLayoutDirection());
    }

    @Test
    public void toolbarAndDrawerOpenTheDialogAndBackStoresNothing() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        // Runs posted main-looper work before the toolbar menu is used.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        NavigationView drawerMenu = activity.findViewById(R.id.nav_view);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_changeLang, 0));
        assertTrue(drawerMenu.getMenu().performIdentifierAction(R.id.menu_lang, 0));
        // Each of the two actions above queued a dialog; each pass pops one in order and backs out
        // of it.
        for (int way = 0; way < 2; way++) {
            DialogResult dialog = started(activity, DialogResult.class);
            dialog.onBackPressed();
            assertTrue(dialog.isFinishing());
        }
        // Backing out of the dialog never writes a language.
        assertFalse(prefs().contains("lang"));
    }
}
