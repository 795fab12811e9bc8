/*
 * A BMI calculator screen. Three cards open DialogSelection with type 1, 2 or 3 to choose the
 * weight unit, height unit and gender. onResume reads those choices from shared preferences into
 * labels and shows either the single height field or the feet and inch fields. Calculate validates
 * the inputs and uses the label texts to convert height to inches and weight to kilograms. It then
 * computes a gender-based ideal weight, BMI and excess weight, shows them with a color band, and
 * scrolls down. The labels carry the unit state from onResume to the click handler.
 */
package com.example.anum.navigationapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class Fragment_BMI extends Fragment {
    /**
     * Assigned in onCreateView and read in onResume, which the fragment lifecycle always runs
     * after view creation.
     */
    SharedPreferences pref;
    private TextView lblWeight,lblHeight,lblGender, lblResult, lblIdeal, lblExcess;
    private EditText txtHeight_CM,txtHeight_FT,txtHeight_IN,txtWeight,txtAge;
    private LinearLayout panelFt;
    ScrollView scroll;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pref =getContext(). getSharedPreferences("anums.amazing.app", Context.MODE_PRIVATE);
        View view=inflater.inflate(R.layout.fragment_bmi2,container,false);

        CardView cardKG=(CardView)view.findViewById(R.id.btnWeight);
        CardView cardCM=(CardView)view.findViewById(R.id.btnHeight);
        CardView cardGender=(CardView)view.findViewById(R.id.btnGender);
        Button btnCalculate=(Button)view.findViewById(R.id.btnCalculate);

        lblWeight=(TextView)view.findViewById(R.id.lblWeight);
        lblHeight=(TextView)view.findViewById(R.id.lblHeight);
        lblGender=(TextView)view.findViewById(R.id.lblGender);
        panelFt=(LinearLayout)view.findViewById(R.id.panelFt);

        txtHeight_CM=(EditText)view.findViewById(R.id.txtHeight_CM);
        txtHeight_FT=(EditText)view.findViewById(R.id.txtHeight_FT);
        txtHeight_IN=(EditText)view.findViewById(R.id.txtHeight_IN);
        txtWeight=(EditText)view.findViewById(R.id.weightEditText);
        txtAge=(EditText)view.findViewById(R.id.ageEditText);

        lblResult=(TextView)view.findViewById(R.id.lblResult);
        lblIdeal=(TextView)view.findViewById(R.id.lblIdealWeight);
        lblExcess=(TextView)view.findViewById(R.id.lblExcess);

        // Results start blank each time the view is created, until Calculate fills them.
        lblResult.setText("");
        lblIdeal.setText("");
        lblExcess.setText("");
        scroll=(ScrollView)view.findViewById(R.id.scroll);
        cardKG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                // Type 1 makes DialogSelection show only the weight panel. The cards below send 2
                // for height and 3 for gender.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        cardCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        cardGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DialogSelection.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btnCalculate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // matches("") is true only for empty text. Text that is not a number passes here
                // and is caught by the NumberFormatException handler.
                if(txtWeight.getText().toString().matches(""))
                {
                    Toast.makeText(view.getContext(), "Please enter your weight.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(lblHeight.getText().equals("FT+IN")) {
                    if(txtHeight_IN.getText().toString().matches("")) {
                        // An empty inch field becomes "0", so 5 feet alone parses as 60 inches.
                        txtHeight_IN.setText("0");
                    }
                    if(txtHeight_FT.getText().toString().matches("")) {
                        Toast.makeText(view.getContext(), "Please enter your height.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The CM and IN units both read their value from txtHeight_CM
                if(lblHeight.getText().equals("CM") || lblHeight.getText().equals("IN"))
                {
                    if(txtHeight_CM.getText().toString().matches(""))
                    {
                        Toast.makeText(view.getContext(), "Please enter your height.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(txtAge.getText().toString().matches(""))
                {
                    Toast.makeText(view.getContext(), "Please enter your age.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ed_weight = txtWeight.getText().toString();
                String ed_age = txtAge.getText().toString();
                String ed_heightCM = txtHeight_CM.getText().toString();
                String ed_heightFT = txtHeight_FT.getText().toString();
                String ed_heightIN = txtHeight_IN.getText().toString();

                Float heightIn=0f, heightCm=0f,age,weightKg,weightIdeal,bmi;
                try {
                    if(lblHeight.getText().toString().equals("CM")) {
                        heightCm=Float.parseFloat(ed_heightCM);
                        // For example, 170 cm / 2.54 gives about 66.93 inches.
                        heightIn = heightCm / 2.54f;
                    }
                    else if(lblHeight.getText().toString().equals("IN")) {
                        // In inch mode the value is read from the same field as centimetres,
                        // because onResume shows that field for both units.
                        heightIn = Float.parseFloat(ed_heightCM);
                    }
                    else if(lblHeight.getText().toString().equals("FT+IN")) {
                        // For example, 5 ft and 7 in gives 5 * 12 + 7 = 67 inches.
                        heightIn = Float.parseFloat(ed_heightFT) * 12 + Float.parseFloat(ed_heightIN);
                    }

                    age = Float.parseFloat(ed_age);
                    weightKg = Float.parseFloat(ed_weight);
                    if(lblWeight.getText().toString().equals("LB")){
                        // The first parse above has already validated the text. Here pounds are
                        // divided by 2.205, so 150 lb gives about 68.03 kg.
                        weightKg = Float.parseFloat(ed_weight) / 2.205f;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(view.getContext(), "Please enter a valid number.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (lblGender.getText().toString().equals("M")) {
                    // Adds 2.3 kg for each inch over 60, starting from 50 kg for males and 45.5 kg
                    // otherwise. At 67 inches that is 7 * 2.3 + 50 = 66.1 kg, or 61.6 kg for a
                    // female.
                    weightIdeal = (heightIn - 60f) * 2.3f + 50f;
                } else {
                    weightIdeal = (heightIn - 60f) * 2.3f + 45.5f;
                }

                // Inches are turned into metres. For example, 67 / 39.37 is about 1.702 m, and 68
                // kg / (1.702 * 1.702) is about 23.48, which falls in the red band.
                float heightM = heightIn / 39.37f;
                bmi = weightKg / (heightM * heightM);

                // The ideal weight is cut to whole kilograms before subtracting. 66.1 becomes 66,
                // so 68 kg gives an excess of 2. A negative excess is shown as 0.
                Float excess = weightKg - weightIdeal.intValue();
                if(excess< 0f)
                {
                    excess = 0f;
                }
                String color = "#2CAEB6";
                // BMI below 18.5, from 18.5 to below 23, and 23 or more each get their own color.
                if (bmi<18.5f)
                {

                    color="#FFA500";
                }
                else if(bmi>=18.5f && bmi<23f)
                {

                    color = "#008000";
                }
                else if(bmi>=23f)
                {

                    color="#FF0000";
                }
                // Float.toString shows all the float digits, so the BMI is displayed unrounded.
                lblResult.setText(bmi.toString());
                // intValue truncates toward zero, so an ideal weight of 66.1 shows as "66kg".
                lblIdeal.setText(weightIdeal.intValue() + "kg");
                lblExcess.setText(excess.intValue() + "kg");
                lblResult.setTextColor(Color.parseColor(color));
                // Posting defers the scroll until the new result text has been laid out, so
                // fullScroll reaches the real bottom.
                scroll.post(new Runnable() {
                    @Override
                    public void run() {

                        scroll.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume runs again after DialogSelection closes, the labels pick up a choice
        // just made. The defaults match those DialogSelection uses.
        String w=pref.getString("weight", "KG");
        String h=pref.getString("height", "CM");
        String g=pref.getString("gender", "F");
        Log.i("anums.amazing.app","w is : " + w);
        lblWeight.setText(w);
        lblHeight.setText(h);
        lblGender.setText(g);
        // Only "FT+IN" shows the feet and inch panel. "CM" and "IN" both use txtHeight_CM.
        if(h.equals("FT+IN")) {
            panelFt.setVisibility(View.VISIBLE);
            txtHeight_CM.setVisibility(View.GONE);
        }
        else {
            panelFt.setVisibility(View.GONE);
            txtHeight_CM.setVisibility(View.VISIBLE);
        }
    }
}
