/*
 * A pulse screen whose start button shows a waiting message and "Checking". After five seconds it
 * displays a random number from 60 to 122 and restores the prompt and the "Start" text. One Random
 * instance serves every press, and each press schedules its own delayed update.
 */
package com.example.anum.navigationapp;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Fragment_Pulse extends Fragment {
    Random rand=new Random();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view=inflater.inflate(R.layout.fragment__pulse, container, false);

        final Button start=(Button)view.findViewById(R.id.btnStart);

        final TextView result=(TextView)view.findViewById(R.id.lblPulseRate);
        final TextView desc=(TextView)view.findViewById(R.id.lblPulseRatssse);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.setText("");
                desc.setText("Please wait...");
                start.setText("Checking");
                try {
                    // The Handler is created on the main thread, so run executes there and can
                    // change the views. Pressing again before five seconds queues another update,
                    // and each update overwrites the last.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // nextInt(63) returns 0 to 62, so n always falls between 60 and 122.
                            int n = rand.nextInt(63) + 60;
                            result.setText(n + "");
                            desc.setText("Place your finger on back camera and click start.");
                            start.setText("Start");
                        }
                    }, 5000);
                }
                catch (Exception e)
                {
                    Toast.makeText(view.getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }
}
