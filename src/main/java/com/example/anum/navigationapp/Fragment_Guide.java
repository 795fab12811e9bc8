/*
 * Shows a static guide screen by inflating its layout without attaching it to the container; the
 * fragment keeps no state of its own.
 */
package com.example.anum.navigationapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Guide extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment__guide, container, false);
    }
}
