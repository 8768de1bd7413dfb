/*
 * Runs a soundboard screen of ten voice clips. When its view is ready it reads a paid flag from
 * preferences, builds a SoundPool, loads each raw clip into it and keeps the returned sound IDs in
 * int fields. A tap on a button plays its clip. A long press stores the clip's label in
 * ringtonequote and opens a Yes/No dialog, and Yes starts BattlefrontAndGrevious_Download with
 * that label as the "quote" extra. The pool is built per view and freed in onDestroyView, so clips
 * play only between those two callbacks.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.BattlefrontAndGrevious_Download;
import com.tordetor.swsounds.R;

public class Battlefront_Fragment extends Fragment {
    /**
     * Sound IDs returned by soundPool.load, one per clip, and each tap listener passes its own
     * field to play. They stay 0 until onViewCreated assigns them.
     */
    int flankingus;
    int fortheenemy;
    int fortherepublic;
    int likethesimulation;
    int notadrill;
    int sentinthesupers;
    int setthemup;
    int thatshowitsdone;
    int wristrockets;
    int youreonfire;
    /**
     * Every load and play goes through this one instance, which is created in onViewCreated and
     * released in onDestroyView.
     */
    SoundPool soundPool;
    /**
     * Label of the last long-pressed button. It is written just before the dialog opens and read
     * only when Yes is pressed, so it carries the choice across the dialog.
     */
    String ringtonequote;
    SharedPreferences pref;
    /**
     * Raw "HasPaid" preference value, which is null when the key was never stored.
     */
    String Paid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.battlefrontfragment_main, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A missing key yields null, and "Yes".equalsIgnoreCase(null) is false, so an unset flag
        // still shows ads.
        Paid = pref.getString("HasPaid", null);

        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
        // constructor with a stream type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three clips sound at once. Every play uses priority 0, so a fourth
            // overlapping tap makes SoundPool stop the oldest of the running streams.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // Same three-stream limit, on the music stream; a srcQuality of 0 is the documented
            // default.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Ads are skipped only when the stored value is "Yes" in any letter case, for example
        // "YES" or "yes". A null, "No" or any other value loads the ad.
        if(!"Yes".equalsIgnoreCase(Paid)){
            mAdView.loadAd(adRequest);
        }

        // load returns an ID at once while decoding runs in the background, so a tap made before a
        // clip finishes loading may play nothing.
        flankingus = this.soundPool.load(getActivity(), R.raw.flanking_us, 1);
        fortheenemy = this.soundPool.load(getActivity(), R.raw.for_the_enemy, 1);
        fortherepublic = this.soundPool.load(getActivity(), R.raw.for_the_republic, 1);
        likethesimulation = this.soundPool.load(getActivity(), R.raw.like_the_simulation, 1);
        notadrill = this.soundPool.load(getActivity(), R.raw.not_a_drill, 1);
        sentinthesupers = this.soundPool.load(getActivity(), R.raw.sent_in_the_supers, 1);
        setthemup = this.soundPool.load(getActivity(), R.raw.set_em_up, 1);
        thatshowitsdone = this.soundPool.load(getActivity(), R.raw.thats_how_its_done, 1);
        wristrockets = this.soundPool.load(getActivity(), R.raw.watch_those_wrist_rockets, 1);
        youreonfire = this.soundPool.load(getActivity(), R.raw.youre_on_fire, 1);

        // Only these lines and the listeners below pair each layout button with its clip, so a
        // changed button ID in the layout must be changed here too.
        Button flankingusButton = view.findViewById(R.id.button210);
        Button fortheenemyButton = view.findViewById(R.id.button212);
        Button fortherepublicButton = view.findViewById(R.id.button213);
        Button likethesimulationButton = view.findViewById(R.id.button214);
        Button notadrillButton = view.findViewById(R.id.button215);
        Button sentinthesupersButton = view.findViewById(R.id.button216);
        Button setthemupButton = view.findViewById(R.id.button217);
        Button thatshowitsdoneButton = view.findViewById(R.id.button218);
        Button wristrocketsButton = view.findViewById(R.id.button219);
        Button youreonfireButton = view.findViewById(R.id.button220);


        flankingusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Full volume on both channels, priority 0, no loop and normal rate 1.0. The
                // returned stream ID is dropped, so a clip can't be stopped once started.
                soundPool.play(flankingus,1, 1, 0,0, 1.0f);
            }
        });

        fortheenemyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(fortheenemy,1, 1, 0,0, 1.0f);
            }
        });

        fortherepublicButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(fortherepublic,1, 1, 0,0, 1.0f);
            }
        });

        likethesimulationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(likethesimulation,1, 1, 0,0, 1.0f);
            }
        });

        notadrillButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(notadrill,1, 1, 0,0, 1.0f);
            }
        });

        sentinthesupersButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(sentinthesupers,1, 1, 0,0, 1.0f);
            }
        });

        setthemupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(setthemup,1, 1, 0,0, 1.0f);
            }
        });

        thatshowitsdoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(thatshowitsdone,1, 1, 0,0, 1.0f);
            }
        });

        wristrocketsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(wristrockets,1, 1, 0,0, 1.0f);
            }
        });

        youreonfireButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(youreonfire,1, 1, 0,0, 1.0f);
            }
        });

        // Each button sets its own label first, because onlongpressbutton reads only the shared
        // field.
        flankingusButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Flanking us";

                onlongpressbutton();

                // Returning true consumes the press, so the tap listener doesn't also play the
                // clip when the finger lifts.
                return true;
            }
        });
        fortheenemyButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "For the enemy";

                onlongpressbutton();

                return true;
            }
        });
        fortherepublicButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "For the republic";

                onlongpressbutton();

                return true;
            }
        });
        likethesimulationButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Like the simulation";

                onlongpressbutton();

                return true;
            }
        });
        notadrillButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Not a drill";

                onlongpressbutton();

                return true;
            }
        });
        sentinthesupersButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Sent in the supers";

                onlongpressbutton();

                return true;
            }
        });
        setthemupButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Set them up";

                onlongpressbutton();

                return true;
            }
        });
        thatshowitsdoneButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "That's how it's done";

                onlongpressbutton();

                return true;
            }
        });
        wristrocketsButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "Wrist rockets";

                onlongpressbutton();

                return true;
            }
        });
        youreonfireButton.setOnLongClickListener(new View.OnLongClickListener(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v){
                ringtonequote = "You're on fire";

                onlongpressbutton();

                return true;
            }
        });

    }

    /**
     * Takes no argument and reads ringtonequote instead, so callers must set that field before
     * calling.
     */
    public void onlongpressbutton(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // With setCancelable(false), back presses and outside taps can't close the dialog; only
        // Yes or No closes it.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // ringtonequote is read when Yes is clicked, not when the dialog was
                        // built, and the label travels under the key "quote".
                        Intent myIntent = new Intent(getActivity(), BattlefrontAndGrevious_Download.class);
                        myIntent.putExtra("quote", ringtonequote);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No only dismisses the dialog. The label stays in ringtonequote until the
                        // next long press overwrites it.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // A released pool can't play again, so the next onViewCreated builds a fresh pool and gets
        // new IDs.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
