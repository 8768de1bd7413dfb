/*
 * Builds a soundboard of nine clips, plus four buttons that switch the main content area to the
 * vehicle, blaster, droid or lightsaber fragments. When the view is created it reads the purchase
 * flag to decide on a banner ad, fills a three-stream SoundPool with the clips, and attaches tap
 * listeners that either play a clip or swap fragments. The nine sound buttons also get long-press
 * listeners that store a label in the shared ringtonequote field and then call onlongpressbutton,
 * whose dialog hands that label to ClonesAndSounds_Download. The pool is tied to the view and
 * released when the view goes away, including when a navigation button replaces this fragment.
 */
package com.tordetor.swsounds.Fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.ClonesAndSounds_Download;
import com.tordetor.swsounds.R;

public class FamousSounds_Fragment extends Fragment {

    /**
     * Created in onViewCreated and released in onDestroyView; every play call below depends on it
     * still being open.
     */
    SoundPool soundPool;
    /**
     * Sound IDs returned by soundPool.load, one per sound button; darthvaderbreathing, for
     * example, is what the Vader button passes to play.
     */
    int chewbacca, darthvaderbreathing, imperialalarmone, rogueimperialalarm, seismicsound, stormtrooperscream, tuskenraider, mouthnoises, ewokhorns;
    /**
     * ringtonequote carries the label from a long-press handler to the dialog's Yes handler; Paid
     * is the raw "HasPaid" string, null when the key is absent.
     */
    String ringtonequote, Paid;
    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.famoussoundsfragment_main , container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Captured by the four navigation listeners; each replace removes this fragment, which
        // destroys its view and so releases the pool in onDestroyView.
        FragmentManager fragmentManager = getFragmentManager();

        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // With the null default, a missing flag counts as unpaid in the ad check below.
        Paid = pref.getString("HasPaid", null);

        // The builder path with audio attributes runs only on Lollipop and later; older versions
        // take the constructor in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // At most three clips play at once; a fourth overlapping tap makes the pool stop one
            // of the streams already playing.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttrib)
                    .build();
        }
        else {
            // Same three-stream cap on the music stream; the last argument is the source-quality
            // setting, passed as 0.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // Each load returns its ID at once while decoding goes on in the background, so a very
        // early tap may play nothing.
        chewbacca = soundPool.load(getActivity(), R.raw.chewie_sound, 1);
        darthvaderbreathing = soundPool.load(getActivity(), R.raw.darth_vader_breathing, 1);
        imperialalarmone = soundPool.load(getActivity(), R.raw.imperial_alarmone, 1);
        rogueimperialalarm = soundPool.load(getActivity(), R.raw.rogueimperialalarm, 1);
        seismicsound = soundPool.load(getActivity(), R.raw.seismic_sound, 1);
        stormtrooperscream = soundPool.load(getActivity(), R.raw.stormtrooper_scream, 1);
        tuskenraider = soundPool.load(getActivity(), R.raw.tusken_raider, 1);
        mouthnoises = soundPool.load(getActivity(), R.raw.mouth_noises, 1);
        ewokhorns = soundPool.load(getActivity(), R.raw.ewok_horns, 1);

        //Initiating AdMob
        AdView adview = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // The literal-first comparison tolerates a null Paid: null or "no" loads the ad, while any
        // casing of "Yes" skips it.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            adview.loadAd(adRequest);
        }

        //Initiating buttons
        Button darthvaderbreathingbutton = view.findViewById(R.id.button109);
        Button rogueimperialalarmbutton = view.findViewById(R.id.button110);
        Button imperialalarmbutton = view.findViewById(R.id.button111);
        Button seismicsoundbutton = view.findViewById(R.id.button112);
        Button chewiequote = view.findViewById(R.id.button140);
        Button trooperquote = view.findViewById(R.id.button141);
        Button mouthnoisesbutton = view.findViewById(R.id.button28);
        Button tuskenraiderbutton = view.findViewById(R.id.button163);
        Button marchofewoks = view.findViewById(R.id.button205);
        // These last four buttons navigate instead of playing a clip and get no long-press
        // listener, so the download dialog is never offered for them.
        Button vehicles = view.findViewById(R.id.button115);
        Button droids = view.findViewById(R.id.button77);
        Button sabers = view.findViewById(R.id.button116);
        Button blasters = view.findViewById(R.id.button114);

        //Setting button OnClick
        darthvaderbreathingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments are left and right volume 1, priority 0, loop count 0 (play once) and
                // rate 1 (normal speed).
                soundPool.play(darthvaderbreathing, 1, 1, 0,0,1);
            }
        });
        rogueimperialalarmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(rogueimperialalarm, 1, 1, 0,0,1);
            }
        });
        imperialalarmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(imperialalarmone, 1, 1, 0,0,1);
            }
        });
        seismicsoundbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(seismicsound, 1, 1, 0,0,1);
            }
        });
        chewiequote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(chewbacca, 1, 1, 0,0,1);
            }
        });
        trooperquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(stormtrooperscream, 1, 1, 0,0,1);
            }
        });
        mouthnoisesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(mouthnoises, 1, 1, 0,0,1);
            }
        });
        tuskenraiderbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(tuskenraider, 1, 1, 0,0,1);
            }
        });
        marchofewoks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(ewokhorns, 1, 1, 0,0,1);
            }
        });
        vehicles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts a new Vehicles_Fragment into content_frame; the transaction is not added to
                // the back stack, so Back does not bring this fragment back.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new Vehicles_Fragment()).commit();
            }
        });
        blasters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, new Blasters_Fragment()).commit();
            }
        });
        droids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The droid fragment that replaces this one builds its own pool in its
                // onViewCreated, independent of this one, which is released with this view.
                fragmentManager.beginTransaction().replace(R.id.content_frame, new Droids_Fragment()).commit();
            }
        });
        sabers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentManager.beginTransaction().replace(R.id.content_frame, new Lightsaber_Fragment()).commit();
            }
        });

        //Setting Onlongclick Listeners
        darthvaderbreathingbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                // Stored before the dialog is shown, because the Yes handler reads the field only
                // at the moment it is pressed.
                ringtonequote = "Darth Vader breathing";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener does not also play
                // the clip.
                return true;
            }
        });
        rogueimperialalarmbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Rogue imperial alarm";
                onlongpressbutton();
                return true;
            }
        });
        imperialalarmbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Imperial alarm";
                onlongpressbutton();
                return true;
            }
        });
        seismicsoundbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Seismic sound";
                onlongpressbutton();
                return true;
            }
        });
        chewiequote.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Chewbacca";
                onlongpressbutton();
                return true;
            }
        });
        trooperquote.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Stormtrooper scream";
                onlongpressbutton();
                return true;
            }
        });
        mouthnoisesbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Mouth noises";
                onlongpressbutton();
                return true;
            }
        });
        tuskenraiderbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                // This exact string, spelling included, is what the download screen receives as
                // the "quote" extra.
                ringtonequote = "Tuskan raider";
                onlongpressbutton();
                return true;
            }
        });
        marchofewoks.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Ewok horns";
                onlongpressbutton();
                return true;
            }
        });
    }


    /**
     * Shows a confirmation dialog built afresh on each long press; Yes starts
     * ClonesAndSounds_Download with ringtonequote as the "quote" extra, No closes it. Since the
     * field is read on the Yes click, a quick second long press before answering would change
     * which label is sent.
     */
    public void onlongpressbutton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) means Back and outside taps leave the dialog open until Yes or No
        // is chosen.
        builder.setMessage("Would you like to download this sound?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This fragment sends its labels to ClonesAndSounds_Download, while the droid
                // fragment sends its labels to BlasterDroidSaberVehicle_Download.
                Intent intent = new Intent(getActivity(), ClonesAndSounds_Download.class);
                intent.putExtra("quote", ringtonequote);
                startActivity(intent);
            }
        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only dismisses the dialog; ringtonequote keeps its value
                        // until the next long press overwrites it.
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
