/*
 * Drives a soundboard screen of nine blaster clips. onViewCreated reads the paid flag, builds a
 * SoundPool, loads every clip and stores the sound IDs in int fields. It then decides on the
 * banner ad and wires each button: a tap plays the clip, and a long press saves a label in
 * ringtonequote and asks through a dialog whether to download it. Confirming starts
 * BlasterDroidSaberVehicle_Download with the label under "quote". The pool belongs to the current
 * view and is released in onDestroyView.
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
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordetor.swsounds.Fragments.Fragment_downloader.BlasterDroidSaberVehicle_Download;
import com.tordetor.swsounds.R;

public class Blasters_Fragment extends Fragment {

    /**
     * One sound ID per clip, assigned by soundPool.load in onViewCreated and 0 before that.
     */
    int imperialblaster;
    int hansblaster;
    int bobasblaster;
    int blastercooling;
    int dh17blaster;
    int e11blaster;
    int jangosblaster;
    int reysblaster;
    int e5blaster;
    /**
     * Shared by all tap listeners. It is replaced on each new view and released when that view is
     * destroyed.
     */
    SoundPool soundPool;
    /**
     * Last long-pressed label, which the dialog's Yes handler reads at click time.
     */
    String ringtonequote;
    SharedPreferences pref;
    /**
     * Stays null when "HasPaid" was never saved.
     */
    String Paid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.blastersfragment_main, container, false);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The null default keeps the ad check below false-safe: "Yes".equalsIgnoreCase(null)
        // returns false, so ads load.
        Paid = pref.getString("HasPaid", null);

        // The builder path needs API 21, and below that the older constructor takes a stream type
        // instead of AudioAttributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Three streams at most. With every play at priority 0, a fourth simultaneous clip
            // stops the oldest running one.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // 0 is the documented default srcQuality.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // IDs come back at once but decoding is asynchronous, so a very early tap can play
        // nothing.
        imperialblaster = this.soundPool.load(getActivity(), R.raw.imperial_blaster, 1);
        hansblaster = this.soundPool.load(getActivity(), R.raw.hans_blaster, 1);
        bobasblaster = this.soundPool.load(getActivity(), R.raw.bobas_blaster, 1);
        blastercooling = this.soundPool.load(getActivity(), R.raw.cooling, 1);
        dh17blaster = this.soundPool.load(getActivity(), R.raw.dh17_blaster, 1);
        e11blaster = this.soundPool.load(getActivity(), R.raw.e11_blaster, 1);
        jangosblaster = this.soundPool.load(getActivity(), R.raw.jangos_blaster, 1);
        reysblaster = this.soundPool.load(getActivity(), R.raw.reys_blaster, 1);
        e5blaster = this.soundPool.load(getActivity(), R.raw.e5_blaster, 1);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Only a stored "Yes" in any case, such as "yes", hides the ad; null or any other value
        // loads it.
        if(!"Yes".equalsIgnoreCase(Paid)){
            mAdView.loadAd(adRequest);
        }

        // These IDs, in the order of these lines, are all that ties each layout button to its
        // clip.
        Button imperialblasterButton = view.findViewById(R.id.button308);
        Button hansblasterButton = view.findViewById(R.id.button309);
        Button bobasblasterButton = view.findViewById(R.id.button325);
        Button blastercoolingButton = view.findViewById(R.id.button326);
        Button dh17blasterButton = view.findViewById(R.id.button327);
        Button e11blasterButton = view.findViewById(R.id.button328);
        Button jangosblasterButton = view.findViewById(R.id.button329);
        Button reysblasterButton = view.findViewById(R.id.button330);
        Button e5blasterButton = view.findViewById(R.id.button342);

        imperialblasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Left and right volume 1, priority 0, loop 0 (play once), rate 1.0. The stream ID
                // isn't kept, so playback can't be stopped.
                soundPool.play(imperialblaster,1, 1, 0,0, 1.0f);
            }
        });
        hansblasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(hansblaster,1, 1, 0,0, 1.0f);
            }
        });
        bobasblasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(bobasblaster,1, 1, 0,0, 1.0f);
            }
        });
        blastercoolingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(blastercooling,1, 1, 0,0, 1.0f);
            }
        });
        dh17blasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(dh17blaster,1, 1, 0,0, 1.0f);
            }
        });
        e11blasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(e11blaster,1, 1, 0,0, 1.0f);
            }
        });
        jangosblasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(jangosblaster,1, 1, 0,0, 1.0f);
            }
        });
        reysblasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(reysblaster,1, 1, 0,0, 1.0f);
            }
        });
        e5blasterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(e5blaster,1, 1, 0,0, 1.0f);
            }
        });
        // The label is set before the dialog because onlongpressbutton reads the shared field
        // rather than a parameter.
        imperialblasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Imperial blaster";

                onlongpressbutton();

                // true consumes the long press, so no tap, and no playback, follows when the
                // finger lifts.
                return true;
            }
        });
        hansblasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Han's blaster";

                onlongpressbutton();

                return true;
            }
        });
        bobasblasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Boba's blaster";

                onlongpressbutton();

                return true;
            }
        });
        blastercoolingButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Blaster cooling";

                onlongpressbutton();

                return true;
            }
        });
        dh17blasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "DH-17 blaster";

                onlongpressbutton();

                return true;
            }
        });
        e11blasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "E-11 blaster";

                onlongpressbutton();

                return true;
            }
        });
        jangosblasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Jango's blaster";

                onlongpressbutton();

                return true;
            }
        });
        reysblasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Rey's blaster";

                onlongpressbutton();

                return true;
            }
        });
        e5blasterButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "E-5 blaster";

                onlongpressbutton();

                return true;
            }
        });
    }
    /**
     * ringtonequote must already hold the label, since this method passes on whatever the field
     * holds when Yes is clicked.
     */
    public void onlongpressbutton(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The field is read here at click time, and the label is sent under the
                        // "quote" key.
                        Intent myIntent = new Intent(getActivity(), BlasterDroidSaberVehicle_Download.class);
                        myIntent.putExtra("quote", ringtonequote);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissing leaves ringtonequote unchanged until another long press.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // After release the old IDs are dead, and the next onViewCreated creates a new pool and
        // reloads every clip.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
