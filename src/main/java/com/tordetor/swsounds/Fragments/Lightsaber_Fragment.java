/*
 * Builds a soundboard screen of six lightsaber effects. When the view is created, it reads a paid
 * flag from shared preferences to decide whether to load a banner ad and fills a SoundPool with
 * six clips. It then wires each button so that a tap plays its clip, and a long press stores that
 * clip's title and asks, through onlongpressbutton, whether to open the download screen. The pool
 * exists only between onViewCreated and onDestroyView, so every listener that plays a sound
 * depends on the view being alive.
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

public class Lightsaber_Fragment extends Fragment {
    /**
     * Created anew in each onViewCreated call and released in onDestroyView; the tap listeners
     * read this field, so it is assigned before any listener is attached.
     */
    SoundPool soundPool;
    /**
     * Sound IDs returned by SoundPool.load, one per clip; play takes these IDs, not the raw
     * resource IDs.
     */
    int ignition;
    int swing;
    int clash;
    int retraction;
    int deflect;
    int kylo;
    SharedPreferences pref;
    /**
     * Holds the raw "HasPaid" value, or null when the key was never written.
     */
    String Paid;
    /**
     * Title of the clip last long-pressed. Each long-press listener sets it just before opening
     * the dialog, and the Yes handler reads it later, so the most recent long press decides which
     * title is sent.
     */
    String ringtonequote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lightsaberfragment_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
            pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            // A missing key yields null, which the ad check below treats as unpaid.
            Paid = pref.getString("HasPaid", null);

        // AudioAttributes and SoundPool.Builder exist only from API 21, so older devices fall back
        // to the older constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three clips sound at once; past that, SoundPool stops the lowest-priority
            // stream, and every play here uses priority 0.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
        else{
            // Arguments are maximum streams, stream type and sample-rate quality, where 0 is the
            // default quality.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an ID at once and decodes in the background, so a tap that arrives before
        // decoding finishes may play nothing.
        ignition = soundPool.load(getActivity(),R.raw.lightsaber_ignition, 1);
        swing = soundPool.load(getActivity(),R.raw.lightsaber_swing, 1);
        clash = soundPool.load(getActivity(),R.raw.lightsaber_clashes, 1);
        retraction = soundPool.load(getActivity(),R.raw.lightsaber_extinguish, 1);
        deflect = soundPool.load(getActivity(),R.raw.lightsaber_deflect, 1);
        kylo = soundPool.load(getActivity(),R.raw.kylo_lightsaber_ignition, 1);


        // The AdView is looked up for every user; for paid users it simply never receives a
        // request.
        AdView mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Start loading the ad in the background.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            // Calling equalsIgnoreCase on the literal lets a null Paid compare as false. For
            // example, "yes" or "YES" skips the ad, while null or "No" loads it.
            mAdView.loadAd(adRequest);
        }

        /**
         *
         *Format of the buttons: I have a button defined for each object, and assigned it the source.
         * When you click the button, it will play it.
         */
        Button ignition1 = view.findViewById(R.id.button307);
        Button swing1 = view.findViewById(R.id.button336);
        Button clash1 = view.findViewById(R.id.button337);
        Button retraction1 = view.findViewById(R.id.button338);
        Button deflect1 = view.findViewById(R.id.button339);
        Button kylo1 = view.findViewById(R.id.button340);

        ignition1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are left volume, right volume, priority, loop count and rate: full
                // volume on both sides, priority 0, no repeat and normal speed. Each tap starts a
                // new stream, so quick taps overlap up to the three-stream limit.
                soundPool.play(ignition, 1, 1, 0, 0, 1);
            }
        });
        swing1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(swing, 1, 1, 0, 0, 1);
            }
        });
        clash1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(clash, 1, 1, 0, 0, 1);
            }
        });
        retraction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(retraction, 1, 1, 0, 0, 1);
            }
        });
        deflect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(deflect, 1, 1, 0, 0, 1);
            }
        });
        kylo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(kylo, 1, 1, 0, 0, 1);
            }
        });



        // Long presses do not play the sound; they record a title for the download screen and show
        // the confirmation dialog.
        ignition1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Ignition";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener above does not also
                // fire and play the clip.
                return true;
            }
        });
        swing1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Swing";
                onlongpressbutton();
                return true;
            }
        });
        clash1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Clash";
                onlongpressbutton();
                return true;
            }
        });
        retraction1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Retraction";
                onlongpressbutton();
                return true;
            }
        });
        deflect1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Deflect";
                onlongpressbutton();
                return true;
            }
        });
        kylo1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Kylo's ignition";
                onlongpressbutton();
                return true;
            }
        });

    }
    /**
     * Shows the confirmation dialog. The title is not passed in; the Yes handler reads
     * ringtonequote when pressed, so callers set that field first.
     */
    public void onlongpressbutton(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Not cancelable, so back presses and outside taps cannot dismiss it; only Yes or No
        // closes it.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the shared download activity for this category of sounds.
                        Intent intent = new Intent (getActivity(), BlasterDroidSaberVehicle_Download.class);
                        // The title is sent under the extra key "quote", so renaming the key here
                        // means changing where it is read as well.
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismisses the dialog without starting anything; ringtonequote keeps its
                        // value until the next long press overwrites it.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
