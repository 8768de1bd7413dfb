/*
 * Shows a menu of three buttons, each of which swaps the content_frame container over to a
 * different character screen. onViewCreated reads the shared "HasPaid" preference and loads the
 * banner ad unless it equals "Yes", then attaches one click listener per button.
 */
package com.tordetor.swsounds.Fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordetor.swsounds.R;

public class Nav_BountyHunters_Fragment extends Fragment{

    String Paid;
    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_bountyhunters_main, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              android.os.Bundle savedInstanceState) {

        // Captured as a final local so the anonymous listeners can use it after onViewCreated
        // returns.
        final FragmentManager fragmentManager = getFragmentManager();
        pref = getActivity().getSharedPreferences("Pref",Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);

            Button button1 = view.findViewById(R.id.button260);
        Button button2 = view.findViewById(R.id.button261);
        Button button3 = view.findViewById(R.id.button271);

        AdView mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        // A null Paid (nothing stored) still loads the banner; only a case-insensitive "Yes" skips
        // it.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        // The listeners are not set in screen order: button1 opens Jango, button2 Boba, button3
        // young Boba.
        button2.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Boba_Fragment();
                // replace removes whatever fragment is in content_frame; no back-stack entry is
                // added, and commit schedules the transaction rather than running it immediately.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
                    }
                });

        button1.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Jango_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button3.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new BobaYoung_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

    }
}
