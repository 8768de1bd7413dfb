/*
 * Shows a menu of thirteen buttons, each of which replaces the fragment in content_frame with a
 * different character screen. onViewCreated reads the shared "HasPaid" preference, loads the
 * banner ad unless that value is "Yes", and then attaches one click listener per button. Each
 * click builds a new fragment instance and commits a replace transaction on the activity's
 * fragment manager, so this menu is swapped out of the same container it was shown in.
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

public class Nav_Lightside_Fragment extends Fragment {
    String Paid;
    SharedPreferences pref;

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_lightsidefragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              android.os.Bundle savedInstanceState) {

        // Kept final so the anonymous click listeners can use it after onViewCreated returns.
        final FragmentManager fragmentManager = getFragmentManager();
        // Same private "Pref" file and "HasPaid" key used by the other screens, so one stored
        // value controls ads everywhere.
        pref = getActivity().getSharedPreferences("Pref",Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);

        // Resource ids are not consecutive, and button12 uses button407 while button13 uses
        // button406, so the numeric id order does not match the variable order.
        final Button button1 = view.findViewById(R.id.button166);
        Button button2 = view.findViewById(R.id.button167);
        Button button3 = view.findViewById(R.id.button168);
        Button button4 = view.findViewById(R.id.button169);
        Button button5 = view.findViewById(R.id.button170);
        Button button6 = view.findViewById(R.id.button171);
        Button button7 = view.findViewById(R.id.button172);
        Button button8 = view.findViewById(R.id.button173);
        Button button9 = view.findViewById(R.id.button245);
        Button button10 = view.findViewById(R.id.button298);
        Button button11 = view.findViewById(R.id.button384);
        Button button12 = view.findViewById(R.id.button407);
        Button button13 = view.findViewById(R.id.button406);


        // The layout is expected to contain an AdView with this id; it is looked up even when ads
        // end up not being loaded.
        AdView mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        // equalsIgnoreCase on the literal keeps a null Paid from throwing: null or "no" loads the
        // banner, while "Yes" or "yes" skips it.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        // Button-to-screen pairing: 1 old Anakin, 2 young Anakin, 3 Han, 4 Jarjar, 5 Luke, 6
        // prequel Obi, 7 Windu, 8 Yoda, 9 Qui Gon, 10 Rey, 11 original Obi, 12 Padme, 13 Leia.
        button1.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Anakin_Old_Fragment();
                // replace drops whichever fragment currently fills content_frame, this menu
                // included; no back-stack entry is added, and commit runs the transaction later on
                // the main thread rather than at once.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button2.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Anakin_Young_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button3.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Han_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button4.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Jarjar_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button5.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Luke_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button6.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Obi_Prequels_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button7.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Windu_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button8.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Yoda_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button9.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Qui_Gon_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button10.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Rey_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button11.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Obi_Originals_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button12.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                Fragment fm = new Padme_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

        button13.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                // The same pattern holds for all thirteen listeners: a new fragment is created on
                // every click, so repeated taps replace one instance with another.
                Fragment fm = new Leia_Fragment();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fm).commit();
            }
        });

    }
}
