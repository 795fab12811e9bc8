/*
 * A title-less unit picker that shows one of five panels chosen by the integer "type" extra: 1
 * weight, 2 height, 3 gender, 4 waist, 5 hip. It pre-checks each radio group from strings stored
 * in shared preferences. When a choice changes, it writes the new string through savePreference
 * and closes. The stored strings ("KG"/"LB", "CM"/"IN"/"FT+IN", "F"/"M", and "CM"/"IN" for waist
 * and hip) are read back by callers such as Fragment_BMI's onResume, so their spelling has to
 * match exactly. Buttons are checked before any listener is attached, so restoring state never
 * saves or closes.
 */
package com.example.anum.navigationapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class DialogSelection extends Activity {
    /**
     * These lower-case defaults are overwritten in onCreate with preference values, whose defaults
     * are upper case, before any comparison. Only the upper-case forms therefore matter.
     */
    String gender="F", height="cm", weight="kg", waistType="cm", hipType="cm";
    LinearLayout panelWeight, panelHeight, panelGender, panelWaist, panelHip;

    /**
     * Stays 0 when no usable extra arrives. In that case no branch below runs and every panel
     * keeps the visibility set by the layout.
     */
    Integer type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_selection);
        panelWeight=(LinearLayout)findViewById(R.id.panelWeight);
        panelHeight=(LinearLayout)findViewById(R.id.panelHeight);
        panelGender=(LinearLayout)findViewById(R.id.panelGender);
        panelWaist=(LinearLayout)findViewById(R.id.panelWaistType);
        panelHip=(LinearLayout)findViewById(R.id.panelHipType);
        Bundle extras = getIntent().getExtras();
        try{
            // When the activity is started without extras, extras is null and getInt throws; the
            // empty catch leaves type at 0. A Bundle without the key also yields 0.
            type = extras.getInt("type");
        }
        catch (Exception e) {}
        Log.i("anums.amazing.app","Type: "+type);
        // Each type from 1 to 5 shows exactly one panel and hides the other four.
        if(type==1) {
            panelWeight.setVisibility(View.VISIBLE);
            panelHeight.setVisibility(View.GONE);
            panelGender.setVisibility(View.GONE);
            panelWaist.setVisibility(View.GONE);
            panelHip.setVisibility(View.GONE);
        }
        else if(type==2) {
            panelWeight.setVisibility(View.GONE);
            panelHeight.setVisibility(View.VISIBLE);
            panelGender.setVisibility(View.GONE);
            panelWaist.setVisibility(View.GONE);
            panelHip.setVisibility(View.GONE);
        }
        else if(type==3) {
            panelWeight.setVisibility(View.GONE);
            panelHeight.setVisibility(View.GONE);
            panelGender.setVisibility(View.VISIBLE);
            panelWaist.setVisibility(View.GONE);
            panelHip.setVisibility(View.GONE);
        }
        else if(type==4) {
            panelWeight.setVisibility(View.GONE);
            panelHeight.setVisibility(View.GONE);
            panelGender.setVisibility(View.GONE);
            panelWaist.setVisibility(View.VISIBLE);
            panelHip.setVisibility(View.GONE);
        }
        else if(type==5) {
            panelWeight.setVisibility(View.GONE);
            panelHeight.setVisibility(View.GONE);
            panelGender.setVisibility(View.GONE);
            panelWaist.setVisibility(View.GONE);
            panelHip.setVisibility(View.VISIBLE);
        }


        final RadioButton chkMale=(RadioButton)findViewById(R.id.chkMale);
        final RadioButton chkFemale=(RadioButton)findViewById(R.id.chkFemale);
        final RadioButton chkKG=(RadioButton)findViewById(R.id.chkKG);
        final RadioButton chkLB=(RadioButton)findViewById(R.id.chkLB);
        final RadioButton chkCM=(RadioButton)findViewById(R.id.chkCM);
        final RadioButton chkFT=(RadioButton)findViewById(R.id.chkFT);
        final RadioButton chkINCH=(RadioButton)findViewById(R.id.chkINCH);
        final RadioButton chkCM_W=(RadioButton)findViewById(R.id.chkCM_W);
        final RadioButton chkCM_H=(RadioButton)findViewById(R.id.chkCM_H);
        final RadioButton chkIN_W=(RadioButton)findViewById(R.id.chkIN_W);
        final RadioButton chkIN_H=(RadioButton)findViewById(R.id.chkIN_H);
        //get selected from prefs
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("anums.amazing.app", MODE_PRIVATE);
        gender = preferences.getString("gender","F");
        // The defaults match the strings savePreference writes, so a fresh install shows kg, cm
        // and female checked.
        weight = preferences.getString("weight", "KG");
        height = preferences.getString("height", "CM");
        waistType = preferences.getString("waist", "CM");
        hipType = preferences.getString("hip", "CM");
        // Any stored weight other than "KG" checks pounds.
        if(weight.equals("KG")) {
            chkKG.setChecked(true);
        }
        else {
            chkLB.setChecked(true);
        }

        // Height has three cases. Anything other than "CM" or "IN", including the stored "FT+IN",
        // checks feet and inches.
        if(height.equals("CM")) {
            chkCM.setChecked(true);
        }
        else if(height.equals("IN")) {
            chkINCH.setChecked(true);
        }
        else {
            chkFT.setChecked(true);
        }

        // Any gender value other than "F" checks male.
        if(gender.equals("F")) {
            chkFemale.setChecked(true);
        }
        else {
            chkMale.setChecked(true);
        }

        // Waist and hip below follow the same rule: only "CM" checks centimetres, and anything
        // else checks inches.
        if(waistType.equals("CM")) {
            chkCM_W.setChecked(true);
        }
        else {
            chkIN_W.setChecked(true);
        }
        if(hipType.equals("CM")) {
            chkCM_H.setChecked(true);
        }
        else {
            chkIN_H.setChecked(true);
        }

        Log.i("anums.amazing.app","Weight: " + weight);
        // The groups map as rdg weight, rdg2 height, rdg3 gender, rdg4 waist and rdg5 hip, as the
        // listeners below show.
        final RadioGroup rdg=(RadioGroup)findViewById(R.id.rdg);
        final RadioGroup rdg2=(RadioGroup)findViewById(R.id.rdg2);
        final RadioGroup rdg3=(RadioGroup)findViewById(R.id.rdg3);
        final RadioGroup rdg4=(RadioGroup)findViewById(R.id.rdg4);
        final RadioGroup rdg5=(RadioGroup)findViewById(R.id.rdg5);
        // The listeners are attached only after the setChecked calls above, so those calls do not
        // fire them.
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.chkKG) {
                        savePreference("weight","KG");
                    }
                    else if(btn.getId()==R.id.chkLB) {
                        savePreference("weight", "LB");
                    }
                }
                // finish runs on every change in the group, so one tap saves and closes. The
                // caller then re-reads the preference when it resumes.
                finish();
            }
        });
        rdg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.chkCM) {
                        savePreference("height", "CM");
                    }
                    else if(btn.getId()==R.id.chkFT) {
                        // "FT+IN" is the exact text Fragment_BMI compares against to show the
                        // separate feet and inch fields.
                        savePreference("height", "FT+IN");
                    }
                    else if(btn.getId()==R.id.chkINCH) {
                        savePreference("height", "IN");
                    }
                }
                finish();
            }
        });
        rdg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.chkFemale) {
                        savePreference("gender", "F");
                    }
                    else if(btn.getId()==R.id.chkMale) {
                        // Only the two values "F" and "M" are written for gender. Fragment_BMI
                        // treats "M" as male and anything else as female.
                        savePreference("gender", "M");
                    }
                }
                finish();
            }
        });
        rdg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.chkCM_W) {
                        savePreference("waist", "CM");
                    }
                    else if(btn.getId()==R.id.chkIN_W) {
                        // Waist and hip store "IN" rather than the height unit strings, under
                        // their own keys "waist" and "hip".
                        savePreference("waist", "IN");
                    }
                }
                finish();
            }
        });
        rdg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.chkCM_H) {
                        savePreference("hip", "CM");
                    }
                    else if(btn.getId()==R.id.chkIN_H) {
                        savePreference("hip", "IN");
                    }
                }
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back closes without saving, leaving every stored unit as it was.
        finish();
    };

    // Saves the selected unit under the given preference key
    public void savePreference(String key, String value) {

        //PREFS
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("anums.amazing.app", MODE_PRIVATE);
        // commit writes synchronously, so the value is stored before the listener calls finish and
        // the caller's onResume reads it.
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any earlier value under the same key.
        editor.putString(key,value);
        editor.commit();
    }
}
