/*
 * Shows a menu of seven buttons, each of which replaces the fragment in content_frame with a
 * different character screen. onViewCreated reads the shared "HasPaid" preference to decide
 * whether to load the banner ad, then attaches one click listener per button; each click builds a
 * new fragment instance.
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

public class Nav_Darkside_Fragment extends Fragment {
    String Paid;
    SharedPreferences pref;

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_darksidefragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              android.os.Bundle savedInstanceState) {

        // Kept final so the click listeners can reach it after onViewCreated has returned.
        final FragmentManager fragmentManager = getFragmentManager();

        // Same private "Pref" file and "HasPaid" key the other screens read, so all of them agree
        // on whether ads are shown.
        pref = getActivity().getSharedPreferences("Pref",Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);

        // Resource ids are not consecutive; the listeners below define which screen each button
        // opens.
        Button button1 = view.findViewById(R.id.button164);
        Button button2 = view.findViewById(R.id.button165);
        Button button3 = view.findViewById(R.id.button221);
        Button button4 = view.findViewById(R.id.button254);
        Button button5 = view.findViewById(R.id.button259);
        Button button6 = view.findViewById(R.id.button264);
        Button button7 = view.findViewById(R.id.button268);

        AdView mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        // Only a case-insensitive "Yes" skips the banner; a missing value (null) or any other
        // string loads it.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        // Button-to-screen pairing: 1 Senate, 2 Vader, 3 Grevious, 4 Kylo, 5 Nute, 6 Dooku, 7
        // Krennic.
        button1.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Senate_Fragment();
                // replace swaps out the current content_frame fragment without adding a back-stack
                // entry, and commit only schedules the change on the main thread.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button2.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Vader_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button3.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Grevious_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button4.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Kylo_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button5.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Nute_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button6.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Dooku_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button7.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                // Every click makes a fresh fragment, so pressing the same button twice replaces
                // one instance with another rather than reusing it.
                Fragment fm = new Krennic_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

    }
}
