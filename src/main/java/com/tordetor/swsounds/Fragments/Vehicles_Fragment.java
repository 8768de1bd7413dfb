/*
 * Plays seven vehicle sound effects from a button grid and offers each one as a download on long
 * press. When the view is created, onViewCreated builds a three-stream SoundPool and loads all
 * seven clips into it. It then shows an ad unless the stored paid flag says Yes, and wires every
 * button: a tap plays its clip, and a long press stores its label in ringtonequote and opens the
 * confirm dialog. onlongpressbutton sends that label to the download activity when Yes is chosen,
 * and onDestroyView releases the pool that onViewCreated built.
 */
package com.tordetor.swsounds.Fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordetor.swsounds.Fragments.Fragment_downloader.BlasterDroidSaberVehicle_Download;
import com.tordetor.swsounds.R;

public class Vehicles_Fragment extends Fragment {

    /**
     * Created in onViewCreated and released in onDestroyView; every tap handler plays through it.
     */
    SoundPool soundPool;

    /**
     * Sound IDs from soundPool.load, meaningful only for the pool that issued them; a rebuilt pool
     * gives new ones.
     */
    int flyingtie;
    int shootingtie;
    int atatcannon;
    int shootingxwing;
    int laatgunship;
    int millenniumfalcon;
    int sebulbaspodracer;

    /**
     * HasPaid preference value, or null when it was never stored; only a case-insensitive "Yes"
     * hides the ad.
     */
    String Paid;

    /**
     * Label of the last long-pressed button. It is written right before onlongpressbutton and read
     * when the dialog's Yes button is clicked.
     */
    String ringtonequote;

    SharedPreferences pref;




    public Vehicles_Fragment() {
        // Required empty public constructor
    }


    /**
     * Returns the layout unattached, since the framework adds it to the container; the buttons are
     * wired in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.vehiclesfragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // Same preference file and key as the Vader fragment, so a single paid flag controls the
        // ads in both screens.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid", null);

        // Lollipop and later build the pool with game/sonification attributes, and older releases
        // use the stream-type constructor. Either way, at most three effects sound at once, and a
        // fourth overlapping tap makes the pool stop one of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // Each load returns its ID immediately while decoding continues in the background, so a
        // very early tap may play nothing.
        flyingtie = soundPool.load(getActivity(), R.raw.flying_tie_fighter, 1);
        shootingtie = soundPool.load(getActivity(), R.raw.tie_fighter_shooting, 1);
        atatcannon = soundPool.load(getActivity(), R.raw.atat_cannon, 1);
        shootingxwing = soundPool.load(getActivity(), R.raw.xwing_shooting, 1);
        laatgunship = soundPool.load(getActivity(), R.raw.laat_gunship, 1);
        millenniumfalcon = soundPool.load(getActivity(), R.raw.millenium_falcon, 1);
        sebulbaspodracer = soundPool.load(getActivity(), R.raw.sebulba_podracer, 1);





            // The ad loads only when Paid is not "Yes" in any letter case; null, for example,
            // still loads it.
            AdView mAdView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            if (!"Yes".equalsIgnoreCase(Paid)) {
                mAdView.loadAd(adRequest);
            }





        // This block is the only place that ties layout button IDs to effects.
        final Button flying_tie_fighter = view.findViewById(R.id.button300);
        final Button tie_fighter_shooting = view.findViewById(R.id.button301);
        final Button atat_cannon = view.findViewById(R.id.button302);
        final Button xwing_shooting = view.findViewById(R.id.button303);
        final Button laat_gunship = view.findViewById(R.id.button352);
        final Button millenium_falcon = view.findViewById(R.id.button353);
        final Button sebulbas_podracer = view.findViewById(R.id.button354);




        flying_tie_fighter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Full left and right volume, priority 0, no loop and normal rate 1.
                soundPool.play(flyingtie, 1, 1, 0, 0, 1);
            }
        });

        tie_fighter_shooting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(shootingtie, 1, 1, 0, 0, 1);
            }
        });

        atat_cannon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(atatcannon, 1, 1, 0, 0, 1);
            }
        });

        xwing_shooting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(shootingxwing, 1, 1, 0, 0, 1);
            }
        });

        laat_gunship.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(laatgunship, 1, 1, 0, 0, 1);
            }
        });

        millenium_falcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(millenniumfalcon, 1, 1, 0, 0, 1);
            }
        });

        sebulbas_podracer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(sebulbaspodracer, 1, 1, 0, 0, 1);
            }
        });


        //long press on all buttons

        flying_tie_fighter.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                // Set the label before opening the dialog, because the Yes handler sends whatever
                // this field holds when it is clicked.
                ringtonequote = "Flying tie";
                onlongpressbutton();


                // Returning true consumes the long press, so the tap handler does not also play
                // the effect.
                return true;
            }
        });

        tie_fighter_shooting.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Shooting tie";
                onlongpressbutton();


                return true;
            }
        });

        atat_cannon.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "ATAT cannon";
                onlongpressbutton();


                return true;
            }
        });

        xwing_shooting.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Shooting x-wing";
                onlongpressbutton();


                return true;
            }
        });

        laat_gunship.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "LAAT gunship";
                onlongpressbutton();


                return true;
            }
        });

        millenium_falcon.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Millennium falcon";
                onlongpressbutton();


                return true;
            }
        });

        sebulbas_podracer.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Sebulba's podracer";
                onlongpressbutton();


                return true;
            }
        });

    }

    /**
     * Builds and shows a modal confirm dialog that cannot be dismissed by back or an outside tap.
     * It relies on the caller having set ringtonequote first.
     */
    public void onlongpressbutton()

    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle("Set as Ringtone?");

        // set dialog message
        alertDialogBuilder
                .setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // The download activity gets the label as the extra "quote", for example
                        // "ATAT cannon" after a long press on that button.
                        Intent intent = new Intent(getActivity(), BlasterDroidSaberVehicle_Download.class);
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Closes the dialog; nothing is started.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The next onViewCreated builds a new pool and new sound IDs before any handler can run
        // again.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
