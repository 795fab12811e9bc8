/*
 * Tests the waist-to-hip ratio screen. calculate fills waist, hip and age on an open screen and
 * presses Calculate, and assertRatio checks the "WHR : " text and its colour. Unit and gender
 * choices go through BmiTest.pick into the shared preferences, which the screen reads when it
 * resumes or is opened again. With nothing stored, the screen uses centimetres and female, the
 * radios that pick expects to be checked.
 */
package com.example.anum.navigationapp;

import static com.example.anum.navigationapp.BmiTest.pick;
import static com.example.anum.navigationapp.BmiTest.text;
import static com.example.anum.navigationapp.MainActivity2Test.open;
import static com.example.anum.navigationapp.MainActivity2Test.prefs;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhrTest {
    /** Fills waist, hip and age, presses Calculate and returns the result label. */
    static TextView calculate(View screen, String waist, String hip, String age) {
        ((EditText) screen.findViewById(R.id.txtWaist)).setText(waist);
        ((EditText) screen.findViewById(R.id.txtHip)).setText(hip);
        ((EditText) screen.findViewById(R.id.txtAge)).setText(age);
        // Returns the same label each time, so the caller sees either the new ratio or the
        // previous text.
        screen.findViewById(R.id.btnCalculate).performClick();
        return screen.findViewById(R.id.lblResult);
    }

    static void assertRatio(TextView result, String ratio, String color) {
        // The ratio is printed without rounding, e.g. 0.845 or 0.89535.
        assertEquals("WHR : " + ratio, result.getText().toString());
        assertEquals(Color.parseColor(color), result.getCurrentTextColor());
    }

    @Test
    public void cardsPickUnitsAndGenderAndTheRatioIsShown() {
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class).setup();
        View screen = open(main.get(), R.id.whrCalculate, Fragment_WHR.class).getView();
        // Types 4 and 5 show the waist and hip panels.
        pick(main.get(), screen.findViewById(R.id.btnWaistType), 4, R.id.chkCM_W, R.id.chkIN_W);
        pick(main.get(), screen.findViewById(R.id.btnHipType), 5, R.id.chkCM_H, R.id.chkIN_H);
        pick(main.get(), screen.findViewById(R.id.btnGender), 3, R.id.chkFemale, R.id.chkMale);
        assertEquals("IN", prefs().getString("waist", null));
        assertEquals("IN", prefs().getString("hip", null));
        assertEquals("M", prefs().getString("gender", null));

        main.pause().resume();
        assertEquals("IN", text(screen, R.id.lblWaistType));
        assertEquals("IN", text(screen, R.id.lblHipType));
        assertEquals("M", text(screen, R.id.lblGender));
        // With both sizes in inches, 30 / 40 gives 0.75, expected in #2CAEB6 for a man.
        assertRatio(calculate(screen, "30", "40", "30"), "0.75", "#2CAEB6");
    }

    @Test
    public void bandsDependOnGenderAndUnitsConvertOnTheirOwn() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        View screen = open(activity, R.id.whrCalculate, Fragment_WHR.class).getView();
        // Female bands: 0.8 and 0.845 are green, and 0.85 is red.
        assertRatio(calculate(screen, "80", "100", "30"), "0.8", "#008000");
        assertRatio(calculate(screen, "84.5", "100", "30"), "0.845", "#008000");
        assertRatio(calculate(screen, "85", "100", "30"), "0.85", "#FF0000");

        // Only the waist unit changes; hip stays in centimetres.
        prefs().edit().putString("gender", "M").putString("waist", "IN").commit();
        // Going back and reopening builds a new fragment, so it reads the new preferences.
        activity.onBackPressed();
        screen = open(activity, R.id.whrCalculate, Fragment_WHR.class).getView();
        // The expected values match converting the waist from inches by 2.54. 35.25 × 2.54 =
        // 89.535 cm over 100 cm gives 0.89535, green for a man, and 40 inches gives 1.016, red.
        assertRatio(calculate(screen, "35.25", "100", "30"), "0.89535", "#008000");
        assertRatio(calculate(screen, "40", "100", "30"), "1.016", "#FF0000");
    }

    @Test
    public void refusesEmptyOrNonNumericFields() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        View screen = open(activity, R.id.whrCalculate, Fragment_WHR.class).getView();
        // Each case gives waist, hip, age and the expected toast.
        String[][] cases = {{"", "100", "30", "Please enter your waist size."},
                {"80", "", "30", "Please enter your hip size."},
                {"80", ".", "30", "Please enter a valid number."},
                {"80", "100", "", "Please enter your age."}};
        for (String[] c : cases) {
            // The same screen is reused for every case, so an empty label shows that no refused
            // case, nor any earlier one, wrote a result.
            assertEquals("", calculate(screen, c[0], c[1], c[2]).getText().toString());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
