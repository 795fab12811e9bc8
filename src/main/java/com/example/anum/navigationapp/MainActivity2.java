/*
 * Hosts a home screen of six menu tiles plus a navigation drawer, and swaps one fragment at a time
 * into a frame that is hidden while the tile list is showing. Tiles, drawer items and the back key
 * all go through displaySelectedScreen. It toggles the two views, sets the toolbar title, records
 * in onMain whether the tile list is showing and replaces the fragment. Before the layout is
 * inflated, onCreate reads a saved language number from shared preferences and applies the
 * matching locale and layout direction to the app resources.
 */
package com.example.anum.navigationapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Locale;

public class MainActivity2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The tile list and the fragment frame are shown alternately. The language entry is the
     * exception: it leaves both as they were.
     */
    LinearLayout menuList;
    LinearLayout menuBMI;
    LinearLayout menuWHR;
    LinearLayout menuPulse;
    LinearLayout menuGuide;
    LinearLayout menuLang;
    LinearLayout menuContact;
    FrameLayout container;

    String currentLang;
    String currentLanguage = "en";
    /**
     * This is true while the tile list is the visible screen. onBackPressed uses it to choose
     * between going home and the default back action.
     */
    boolean onMain = true;

    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the default 1, a missing saved value applies the first mapped code, "ur". A saved 0
        // skips the mapping and setLocale, leaving the resources as they are. Numbers above 4
        // leave currentLanguage at "en" and apply that.
        int currentLang = getApplicationContext()
                .getSharedPreferences("anums.amazing.app", Context.MODE_PRIVATE)
                .getInt("lang", 1);

        Log.i("anums.amazing.app", "lang: " + currentLang);

        if (currentLang > 0){
            if (currentLang == 1) {
                currentLanguage = "ur";
            } else if (currentLang == 2){
                currentLanguage = "sn";
            } else if (currentLang == 3){
                currentLanguage = "ps";
            } else if (currentLang == 4){
                currentLanguage = "fs";
            }
            // This must run before setContentView so the layout and its strings are inflated under
            // the new configuration.
            setLocale(currentLanguage);
        }

        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        menuList = (LinearLayout) findViewById(R.id.menu_list);
        container = (FrameLayout) findViewById(R.id.content_frame);
        // The activity starts on the tile list, which matches onMain's initial true.
        container.setVisibility(View.GONE);

        // Show only the menu; hide the fragment container
        menuList.setVisibility(View.VISIBLE);

        menuBMI = (LinearLayout) findViewById(R.id.bmiCalculate);
        menuWHR = (LinearLayout) findViewById(R.id.whrCalculate);
        menuPulse = (LinearLayout) findViewById(R.id.pulseRate);
        menuGuide = (LinearLayout) findViewById(R.id.guide);
        menuLang = (LinearLayout) findViewById(R.id.languageChange);
        menuContact = (LinearLayout) findViewById(R.id.contact);

        menuBMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while switching screens is shown as a long toast with its message
                // instead of escaping the click. The six tile handlers differ only in the id they
                // pass.
                try {
                    displaySelectedScreen(R.id.menu_bmi);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });

        menuWHR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    displaySelectedScreen(R.id.menu_whr);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        menuPulse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    displaySelectedScreen(R.id.menu_pulse);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        menuGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    displaySelectedScreen(R.id.menu_guide);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        menuLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    displaySelectedScreen(R.id.menu_lang);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        menuContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    displaySelectedScreen(R.id.menu_contact);
                } catch (Exception excep){
                    Toast.makeText(view.getContext(), excep.getMessage(), Toast.LENGTH_LONG).show();
                }


            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle ties the drawer to the toolbar's home button. syncState sets its icon to
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        // Show menu if anywhere else and hide container views

        if (onMain){
            // If on menu, close the drawer or leave
            Log.i("anums.amazing.app", "Already on main");
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } else {
            // else if not on menu, go to menu
            displaySelectedScreen(R.id.menu_main);
            Log.i("anums.amazing.app", "Go to main..");

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The toolbar language action starts the same activity as the language tile.
        if (id == R.id.action_changeLang) {
            Intent intent =  new Intent(getApplicationContext(), DialogResult.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        return true;
    }

    /**
     * Tiles, drawer items and the back key all call this. Ids not matched by a case change nothing
     * except closing the drawer. Cases that leave fragment null skip the transaction.
     */
    private void displaySelectedScreen(int itemId){

        Fragment fragment = null;

        switch (itemId){
            // The home case still loads Fragment_Menu into the frame, even though the frame is
            // hidden, and sets the title to "BMI".
            case R.id.menu_main:
                menuList.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                fragment = new Fragment_Menu();
                getSupportActionBar().setTitle("BMI");
                onMain = true;
                break;

            case R.id.menu_bmi:
                container.setVisibility(View.VISIBLE);
                menuList.setVisibility(View.GONE);

                fragment = new Fragment_BMI();
                getSupportActionBar().setTitle("BMI");
                onMain = false;
                break;

            case R.id.menu_whr:
                container.setVisibility(View.VISIBLE);
                menuList.setVisibility(View.GONE);

                fragment = new Fragment_WHR();
                getSupportActionBar().setTitle("Waist / Hip Ratio");
                onMain = false;
                break;

            case R.id.menu_pulse:
                container.setVisibility(View.VISIBLE);
                menuList.setVisibility(View.GONE);

                fragment = new Fragment_Pulse();
                getSupportActionBar().setTitle("Pulse Rate");
                onMain = false;
                break;

            case R.id.menu_lang:
                Intent intent =  new Intent(getApplicationContext(), DialogResult.class);
                startActivity(intent);
                // Nothing is shown or hidden here. onMain is recomputed from what is visible, so
                // the back key keeps acting for the screen the user was on.
                onMain = menuList.getVisibility() == View.VISIBLE;
                break;

            case R.id.menu_contact:
                container.setVisibility(View.VISIBLE);
                menuList.setVisibility(View.GONE);

                fragment = new Fragment_Contact();
                getSupportActionBar().setTitle("Contact");
                onMain=false;
                break;

            case R.id.menu_guide:
                container.setVisibility(View.VISIBLE);
                menuList.setVisibility(View.GONE);

                fragment = new Fragment_Guide();
                getSupportActionBar().setTitle("Guide");
                onMain=false;
                break;
        }

        if (fragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the frame held, so only one screen's fragment
            // exists at a time. The transaction is not added to the back stack, which is why back
            // navigation is handled through onMain.
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();

        }

        // The drawer is closed after every selection, including tile clicks where it was not open.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

    }

    /**
     * This changes the configuration of the resources in place. It takes effect for views and
     * strings loaded afterwards.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = myLocale;

        // setLayoutDirection needs API 17 or later, so older devices get the locale without a
        // direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // Every code other than "en" gets the right-to-left direction that the "ar" locale
            // carries, so all four mapped languages lay out right to left.
            if (!lang.equals("en")){
                config.setLayoutDirection(new Locale("ar"));
                Log.i("anums.amazing.app", "RTL: " + lang);

            } else {
                config.setLayoutDirection(new Locale("en"));
                Log.i("anums.amazing.app", "LTR: " + lang);
            }
        }

        resources.updateConfiguration(config, dm);

        Log.i("anums.amazing.app", "Locale set to " + myLocale);

    }


}
