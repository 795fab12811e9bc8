/*
 * A title-less language picker: on open it reads the stored language index from shared
 * preferences, sets currentLanguage to the matching code and checks the matching radio button.
 * When the user checks a button, setLocale applies that locale to the app resources and starts
 * MainActivity2. The listener then stores the new index under "lang" and closes the dialog. The
 * index under "lang" is what ties later visits to this choice: 0 is English, 1 Urdu, 2 Sindhi, 3
 * Pashto and 4 Farsi.
 */
package com.example.anum.navigationapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Locale;

public class DialogResult extends Activity {
    //Locale
    String currentLanguage="en", currentLang;

    /**
     * Set by setLocale to the Locale built from the chosen code and copied into the resource
     * configuration.
     */
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_result);
        RadioButton btnEnglish=(RadioButton)findViewById(R.id.btnEnglish);
        RadioButton btnUrdu=(RadioButton)findViewById(R.id.btnUrdu);
        RadioButton btnSindhi=(RadioButton)findViewById(R.id.btnSindhi);
        RadioButton btnPashto=(RadioButton)findViewById(R.id.btnPashto);
        RadioButton btnFarsi=(RadioButton)findViewById(R.id.btnFarsi);

        //Get language already selected and select the correct radio button -- prefs
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("anums.amazing.app",
                MODE_PRIVATE);
        // With nothing stored the default is 1, so a fresh install shows Urdu checked and
        // currentLanguage "ur". An index outside 0 to 4 matches no case, which leaves "en" and no
        // button checked.
        int value = preferences.getInt("lang", 1);
        Log.i("anums.amazing.app","Pop lang: " + value);
        switch(value) {
            case 0:
                currentLanguage="en";
                // These setChecked calls run before the listener is attached below, so restoring
                // the saved choice neither switches locale nor closes the dialog.
                btnEnglish.setChecked(true);
                 break;
            case 1:
                currentLanguage="ur";
                btnUrdu.setChecked(true);
                break;
            case 2:
                currentLanguage="sn";
                btnSindhi.setChecked(true);
                break;
            case 3:
                currentLanguage="ps";
                btnPashto.setChecked(true);
                break;
            case 4:
                currentLanguage="fs";
                btnFarsi.setChecked(true);
                break;
        }


        RadioGroup rdg=(RadioGroup)findViewById(R.id.rdg);
        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton btn = (RadioButton)group.findViewById(checkedId);
                // If the checked id matches none of the five buttons, v stays 0 and index 0 is
                // saved.
                Integer v = 0;
                if(btn.isChecked()) {
                    if(btn.getId()==R.id.btnEnglish) {
                        // setLocale starts MainActivity2 before the index is saved below. If the
                        // same language is picked, it only shows a toast, but the index is still
                        // written and the dialog still closes.
                        setLocale("en");
                        Toast.makeText(getApplicationContext(), "English Selected", Toast.LENGTH_SHORT).show();
                        v=0;
                    }
                    else if(btn.getId()==R.id.btnUrdu) {
                        setLocale("ur");
                        Toast.makeText(getApplicationContext(), "\u0627\u0631\u062f\u0648 \u0645\u0646\u062a\u062e\u0628", Toast.LENGTH_SHORT).show();
                        v=1;
                    }
                    else if(btn.getId()==R.id.btnSindhi) {
                        setLocale("sn");
                        Toast.makeText(getApplicationContext(), "\u0633\u0646\u068c\u064a \u0686\u0648\u0646\u068a\u064a\u0644", Toast.LENGTH_SHORT).show();
                        v=2;
                    }
                    else if(btn.getId()==R.id.btnPashto) {
                        setLocale("ps");
                        Toast.makeText(getApplicationContext(), "\u067e\u069a\u062a\u0648 \u063a\u0648\u0631\u0647 \u0634\u0648\u06cc", Toast.LENGTH_SHORT).show();
                        v=3;
                    }
                    else if(btn.getId()==R.id.btnFarsi) {
                        setLocale("fs");
                        Toast.makeText(getApplicationContext(), "\u0641\u0627\u0631\u0633\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f", Toast.LENGTH_SHORT).show();
                        v=4;
                    }


                    //PREFS
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("anums.amazing.app", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("lang",v);
                    // commit writes synchronously, so the new index is stored before finish runs.
                    editor.commit();
                }
                // Any check change closes the dialog, so one tap both chooses and dismisses.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes without touching the stored language.
        finish();
    };

    /**
     * Builds a Locale from the code and puts it in the app Resources configuration, with a layout
     * direction on API 17 and above. It then starts MainActivity2 so its views inflate with the
     * new resources. currentLanguage itself is not changed here.
     */
    public void setLocale(String lang) {
        if(!lang.equals(currentLanguage)) {
            Log.i("anums.amazing.app", "Setting locale");
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), so older devices keep
            // their current direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Every code other than "en" borrows the direction of Locale "ar", which is
                // right-to-left. For example, "ps" gives RTL and "en" gives LTR.
                if (!lang.equals("en")) {
                    conf.setLayoutDirection(new Locale("ar"));
                    Log.i("anums.amazing.app", "RTL: " + lang);
                }
                else {
                    conf.setLayoutDirection(new Locale("en"));
                    Log.i("anums.amazing.app", "LTR: " + lang);
                }
            }
            // Views that are already inflated keep their old text, which is why a fresh
            // MainActivity2 is started next.
            res.updateConfiguration(conf, dm);
            Log.i("anums.amazing.app", "Locale set to " + myLocale);

            Intent refresh = new Intent(this, MainActivity2.class);
            refresh.putExtra(currentLang, lang);
            Log.i("anums.amazing.app", "Restarting..");
            startActivity(refresh);
        }
        else {
            // Reached when the chosen code equals currentLanguage, which is the language onCreate
            // loaded from the stored index.
            Toast.makeText(getApplicationContext(), "Language already selected!", Toast.LENGTH_SHORT).show();
        }
    }
}
