/*
 * Builds a soundboard of six droid clips: once the view exists it creates a three-stream
 * SoundPool, loads each raw clip into it, makes a tap on each button play its clip, and makes a
 * long press ask whether to download that clip. The long-press handlers and the dialog share one
 * field, ringtonequote, which a handler sets just before calling onlongpressbutton so that the Yes
 * choice knows which clip to pass on. A banner ad is requested unless the stored purchase flag
 * says otherwise, and the pool lives only as long as the view.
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

public class Droids_Fragment extends Fragment {

    /**
     * Created anew in each onViewCreated and released in onDestroyView, so it can only be used
     * while the view exists.
     */
    SoundPool soundPool;
    /**
     * Sound IDs returned by soundPool.load; each tap listener passes one of them to play.
     */
    int bb8, r2d2, r2d2scream, chopper, rogerroger, dropyourweapons;
    /**
     * ringtonequote holds the label of the button long-pressed last; Paid holds the raw "HasPaid"
     * preference string, which is null when the key was never stored.
     */
    String ringtonequote, Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.droidfragment_main, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The null default means a user with no stored flag is treated as unpaid by the ad check
        // below.
        Paid = pref.getString("HasPaid", null);

        // Lollipop and later build the pool from audio attributes; older versions use the
        // stream-type constructor instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // Caps simultaneous playback at three, so starting a fourth overlapping clip makes the
            // pool stop one of the playing streams.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttrib)
                    .build();
        }
        else {
            // Same three-stream cap, routed to the music stream; the last argument is the
            // source-quality setting, passed as 0.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns each ID at once while the clip decodes in the background, so a tap made
        // before a clip has finished loading may play nothing.
        bb8 = soundPool.load(getActivity(), R.raw.bb8, 1);
        r2d2 = soundPool.load(getActivity(), R.raw.r2d2, 1);
        r2d2scream = soundPool.load(getActivity(), R.raw.r2d2_scream, 1);
        chopper = soundPool.load(getActivity(), R.raw.chopper, 1);
        rogerroger = soundPool.load(getActivity(), R.raw.roger_roger, 1);
        dropyourweapons = soundPool.load(getActivity(), R.raw.drop_your_weapons, 1);

        //Initiating AdMob
        AdView adview = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Calling equalsIgnoreCase on the literal keeps a null Paid from throwing: null or "no"
        // loads the ad, while "Yes", "yes" or "YES" skips it.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            adview.loadAd(adRequest);
        }

        //Initiating buttons
        Button bb8button = view.findViewById(R.id.button304);
        Button r2d2button = view.findViewById(R.id.button305);
        Button r2d2screambutton = view.findViewById(R.id.button306);
        Button chopperbutton = view.findViewById(R.id.button331);
        Button rogerrogerbutton = view.findViewById(R.id.button332);
        Button dropyourweaponsbutton = view.findViewById(R.id.button341);

        //Setting button OnClick
        bb8button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments are left and right volume 1, priority 0, loop count 0 (play once) and
                // rate 1 (normal speed).
                soundPool.play(bb8, 1, 1, 0,0,1);
            }
        });
        r2d2button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(r2d2, 1, 1, 0,0,1);
            }
        });
        r2d2screambutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(r2d2scream, 1, 1, 0,0,1);
            }
        });
        chopperbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(chopper, 1, 1, 0,0,1);
            }
        });
        rogerrogerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(rogerroger, 1, 1, 0,0,1);
            }
        });
        dropyourweaponsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(dropyourweapons, 1, 1, 0,0,1);
            }
        });


        //Setting Onlongclick Listeners
        bb8button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                // The label must be stored before the dialog is shown, because the dialog's Yes
                // handler reads the field only when pressed.
                ringtonequote = "BB8";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener does not also play
                // the sound.
                return true;
            }
        });
        r2d2button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "R2D2";
                onlongpressbutton();
                return true;
            }
        });
        r2d2screambutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "R2D2 scream";
                onlongpressbutton();
                return true;
            }
        });
        chopperbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Chopper";
                onlongpressbutton();
                return true;
            }
        });
        rogerrogerbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Roger Roger";
                onlongpressbutton();
                return true;
            }
        });
        dropyourweaponsbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Drop your weapons";
                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Shows a confirmation dialog; Yes starts BlasterDroidSaberVehicle_Download with the current
     * ringtonequote as the "quote" extra, and No only dismisses it. The field is read when Yes is
     * pressed, so it holds whichever button was long-pressed last.
     */
    public void onlongpressbutton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops Back or an outside tap from dismissing the dialog, so the
        // user must pick Yes or No.
        builder.setMessage("Would you like to download this sound?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(getActivity(), BlasterDroidSaberVehicle_Download.class);
                intent.putExtra("quote", ringtonequote);
                startActivity(intent);
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
