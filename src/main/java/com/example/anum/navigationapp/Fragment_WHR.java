/*
 * Computes a waist-to-hip ratio from two typed measurements and shows it in a result label whose
 * color depends on which band the ratio falls in. The waist unit, hip unit and gender are kept in
 * shared preferences under the keys "waist", "hip" and "gender". onResume copies them into three
 * labels, and the calculate handler reads those labels back, so the labels are the only path by
 * which the stored choices reach the calculation. Three cards each start DialogSelection with a
 * different "type" number. Coming back from that activity runs onResume again, which refreshes the
 * labels.
 */
package com.example.anum.navigationapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Fragment_WHR extends Fragment {


    /**
     * These labels hold the current unit and gender codes. The calculation compares their text,
     * not the preferences, against "IN" and "M".
     */
    private TextView lblWaist;
    private TextView lblHip;
    private TextView lblGender;

    private EditText txtWaist;
    private EditText txtHip;
    private EditText txtAge;

    private TextView lblResult;

    /**
     * It is opened in onCreateView, which runs before onResume reads from it.
     */
    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState){

        pref  = getContext()
                .getSharedPreferences("anums.amazing.app", Context.MODE_PRIVATE);


        View view = inflater.inflate(R.layout.fragment_whr_new, container, false);

        CardView btnWaist = (CardView) view.findViewById(R.id.btnWaistType);
        CardView btnHip = (CardView) view.findViewById(R.id.btnHipType);
        CardView btnGender = (CardView) view.findViewById(R.id.btnGender);

        Button btnCalculate = (Button) view.findViewById(R.id.btnCalculate);

        lblHip = (TextView) view.findViewById(R.id.lblHipType);
        lblWaist = (TextView) view.findViewById(R.id.lblWaistType);
        lblGender = (TextView) view.findViewById(R.id.lblGender);

        txtWaist = (EditText) view.findViewById(R.id.txtWaist);
        txtHip = (EditText) view.findViewById(R.id.txtHip);
        txtAge = (EditText) view.findViewById(R.id.txtAge);

        lblResult = (TextView) view.findViewById(R.id.lblResult);
        // The label is cleared so no result text shows until a calculation succeeds.
        lblResult.setText("");

        btnWaist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                // Each card sends a different "type" value to the same activity; the three
                // handlers differ only in this number.
                bundle.putInt("type", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnHip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);

                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        btnGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Calculate WHR */

                if (txtWaist.getText().toString().matches("")) {
                    Toast.makeText(view.getContext(), "Please enter your waist size.", Toast.LENGTH_SHORT).show();

                } else if (txtHip.getText().toString().matches("")) {
                    Toast.makeText(view.getContext(), "Please enter your hip size.", Toast.LENGTH_SHORT).show();

                } else if (txtAge.getText().toString().matches("")) {
                    Toast.makeText(view.getContext(), "Please enter your age.", Toast.LENGTH_SHORT).show();

                } else {

                    Float waist;
                    Float hip;
                    Float whr;

                    // If the drop down values are metric, simply
                    // calculate the result; else convert inches to metric
                    try {
                        // Only the exact label text "IN" triggers conversion; any other text,
                        // including the default "CM", is taken as centimetres. For example, 32 IN
                        // becomes 32 × 2.54 = 81.28.
                        if (lblWaist.getText().toString().equals("IN")){
                            waist = Float.parseFloat(txtWaist.getText().toString()) * 2.54f;
                        } else{
                            waist = Float.parseFloat(txtWaist.getText().toString());
                        }

                        if (lblHip.getText().toString().equals("IN")){
                            hip = Float.parseFloat(txtHip.getText().toString()) * 2.54f;
                        } else{
                            hip = Float.parseFloat(txtHip.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(view.getContext(), "Please enter a valid number.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.i("anums.amzing.app", "w: " + waist + " h: " + hip);

                    // Units cancel once both sides are in centimetres. A hip of 0 gives Infinity,
                    // which lands in the top band below. If waist is also 0 the result is NaN,
                    // which fails every comparison and keeps the initial color.
                    whr = waist / hip;

                    String color = "#2CAEB6";

                    // Any gender text other than "M" uses the lower thresholds. Example: waist 80
                    // and hip 100 give 0.8. For "M" that is below 0.85 and keeps the first color,
                    // while for any other gender 0.8 falls in the 0.8 to 0.85 band and gets the
                    // second color.
                    if (lblGender.getText().toString().equals("M")){
                        if (whr < 0.85f){
                            color = "#2CAEB6";
                        } else if (whr >= 0.85f && whr < 0.90f){
                            color = "#008000";
                        } else if (whr >= 0.90f){
                            color = "#FF0000";
                        }

                    } else {
                        if (whr < 0.8f){
                            color = "#2CAEB6";
                        } else if (whr >= 0.8f && whr < 0.85f){
                            color = "#008000";
                        } else if (whr >= 0.85f){
                            color = "#FF0000";
                        }

                    }

                    // The ratio is shown unrounded, as Float.toString prints it.
                    lblResult.setText("WHR : " + whr.toString());
                    lblResult.setTextColor(Color.parseColor(color));
                    lblResult.setVisibility(View.VISIBLE);


                }

            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // These defaults apply when nothing has been stored: centimetres for both measurements and
        // "F", which the calculation treats as the non-"M" case.
        String waist = pref.getString("waist", "CM");
        String hip = pref.getString("hip", "CM");
        String gender = pref.getString("gender", "F");

        lblWaist.setText(waist);
        lblHip.setText(hip);
        lblGender.setText(gender);
    }
}
