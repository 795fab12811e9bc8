/*
 * Shows a static menu screen by inflating its layout, passing false so the fragment system
 * attaches the view itself.
 */
package com.example.anum.navigationapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Menu extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__menu, container, false);
    }
}
