/*
 * Drives the BMI screen, reached from MainActivity2's menu tile, under Robolectric. pick works the
 * unit and gender cards through DialogSelection and checks what they store in the shared
 * preferences. bmi seeds those preferences, starts a fresh activity, fills the five inputs and
 * presses Calculate. assertResult then reads the result label, its colour and the ideal-weight and
 * excess labels, while the toast checks rely on ShadowToast keeping the latest toast. WhrTest also
 * uses pick and text.
 */
package com.example.anum.navigationapp;

import static com.example.anum.navigationapp.MainActivity2Test.open;
import static com.example.anum.navigationapp.MainActivity2Test.prefs;
import static com.example.anum.navigationapp.MainActivity2Test.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {
    /**
     * Panel ids in the order of the dialog's "type" extra. Type n must show PANELS[n-1] and hide
     * every other panel, so types 1 to 5 are weight, height, gender, waist and hip.
     */
    static final int[] PANELS = {R.id.panelWeight, R.id.panelHeight, R.id.panelGender,
            R.id.panelWaistType, R.id.panelHipType};

    /** Taps a card, checks the picker it opens, and makes the given choice in it. */
    static DialogSelection pick(MainActivity2 activity, View card, int type, int stored, int choice) {
        card.performClick();
        // started pops the intent that the card click queued and builds the dialog from it, so
        // each pick uses up exactly one started activity.
        DialogSelection dialog = started(activity, DialogSelection.class);
        assertEquals(type, dialog.getIntent().getIntExtra("type", 0));
        for (int i = 0; i < PANELS.length; i++) {
            assertEquals(i + 1 == type ? View.VISIBLE : View.GONE,
                    dialog.findViewById(PANELS[i]).getVisibility());
        }
        // stored is the radio expected to be checked for the current preference, e.g. R.id.chkKG
        // before anything has been chosen.
        assertTrue(((RadioButton) dialog.findViewById(stored)).isChecked());
        // A choice of 0 opens the picker without choosing, and the caller closes it.
        if (choice != 0) {
            dialog.findViewById(choice).performClick();
            // Choosing finishes the dialog at once, with no separate confirm step.
            assertTrue(dialog.isFinishing());
        }
        return dialog;
    }

    /**
     * Works for any TextView subclass, so PulseTest also reads button captions through it.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsPickUnitsAndGenderAndTheScreenFollows() {
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class).setup();
        View screen = open(main.get(), R.id.bmiCalculate, Fragment_BMI.class).getView();
        assertEquals("KG", text(screen, R.id.lblWeight));

        pick(main.get(), screen.findViewById(R.id.btnWeight), 1, R.id.chkKG, R.id.chkLB);
        pick(main.get(), screen.findViewById(R.id.btnHeight), 2, R.id.chkCM, R.id.chkFT);
        pick(main.get(), screen.findViewById(R.id.btnGender), 3, R.id.chkFemale, R.id.chkMale);
        assertEquals("LB", prefs().getString("weight", null));
        assertEquals("FT+IN", prefs().getString("height", null));
        assertEquals("M", prefs().getString("gender", null));

        // The labels are checked only after pause and resume, which is when the screen shows the
        // newly stored units and gender.
        main.pause().resume();
        assertEquals("LB", text(screen, R.id.lblWeight));
        assertEquals("FT+IN", text(screen, R.id.lblHeight));
        assertEquals("M", text(screen, R.id.lblGender));
        // With FT+IN, the feet/inches panel replaces the centimetre field.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panelFt).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtHeight_CM).getVisibility());

        DialogSelection dialog = pick(main.get(), screen.findViewById(R.id.btnWeight), 1, R.id.chkLB, 0);
        // Backing out of a picker that made no choice leaves the stored "LB" untouched.
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        assertEquals("LB", prefs().getString("weight", null));
    }

    /** Fills weight, height in cm (or inches), feet, inches and age, then presses Calculate. */
    static View bmi(String weightUnit, String heightUnit, String gender, String... inputs) {
        // commit rather than apply, so the values are written before the activity and fragment
        // read them.
        prefs().edit().putString("weight", weightUnit).putString("height", heightUnit)
                .putString("gender", gender).commit();
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        View screen = open(activity, R.id.bmiCalculate, Fragment_BMI.class).getView();
        // inputs follow this order. The second one fills the centimetre field, which the IN case
        // also uses for its height in inches.
        int[] fields = {R.id.weightEditText, R.id.txtHeight_CM, R.id.txtHeight_FT,
                R.id.txtHeight_IN, R.id.ageEditText};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(inputs[i]);
        }
        screen.findViewById(R.id.btnCalculate).performClick();
        return screen;
    }

    static void assertResult(View screen, String bmi, String color, String ideal, String excess) {
        TextView result = screen.findViewById(R.id.lblResult);
        assertEquals(bmi, result.getText().toString());
        assertEquals(Color.parseColor(color), result.getCurrentTextColor());
        assertEquals(ideal, text(screen, R.id.lblIdealWeight));
        assertEquals(excess, text(screen, R.id.lblExcess));
    }

    @Test
    public void computesBmiIdealWeightAndExcessInEachUnit() {
        // Each row gives weight unit, height unit, gender and the five inputs, then the expected
        // BMI text, colour, ideal weight and excess. The first and fourth rows differ only in
        // weight: a BMI near 23.5 shows red, while 22.94 shows green. The third row, at 17.29,
        // gets orange and an excess of 0kg rather than a negative figure.
        assertResult(bmi("KG", "CM", "F", "68", "170", "", "", "30"), "23.529314", "#FF0000", "61kg", "7kg");
        // 150 LB at 5 ft 7 in for a man; ideal weight and excess are still printed in kg.
        assertResult(bmi("LB", "FT+IN", "M", "150", "", "5", "7", "40"), "23.488966", "#FF0000", "66kg", "2kg");
        assertResult(bmi("KG", "IN", "M", "75", "82", "", "", "25"), "17.288782", "#FFA500", "100kg", "0kg");
        assertResult(bmi("KG", "CM", "F", "66.3", "170", "", "", "30"), "22.941082", "#008000", "61kg", "5kg");
    }

    @Test
    public void refusesEmptyOrNonNumericFieldsAndTakesEmptyInchesAsZero() {
        // Each case gives height unit, weight, cm, feet, inches, age and the expected toast. The
        // third case shows that CM mode ignores feet and inches. The fourth shows that FT+IN mode
        // refuses an empty feet field even though the centimetre field holds 170.
        String[][] cases = {
                {"CM", "", "170", "", "", "30", "Please enter your weight."},
                {"CM", ".", "170", "", "", "30", "Please enter a valid number."},
                {"CM", "68", "", "5", "7", "30", "Please enter your height."},
                {"FT+IN", "68", "170", "", "7", "30", "Please enter your height."},
                {"IN", "68", "67", "", "", "", "Please enter your age."}};
        for (String[] c : cases) {
            View screen = bmi("KG", c[0], "F", c[1], c[2], c[3], c[4], c[5]);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
            // A refused input leaves the result label empty; each case starts a new activity, so
            // no earlier result can show here.
            assertEquals("", text(screen, R.id.lblResult));
        }
        // Empty inches is written back into the field as "0", and the calculation goes ahead.
        View screen = bmi("KG", "FT+IN", "F", "60", "", "5", "", "30");
        assertEquals("0", text(screen, R.id.txtHeight_IN));
        assertResult(screen, "25.833279", "#FF0000", "45kg", "15kg");
    }
}
