/*
 * Plays short voice clips through one SoundPool and, on a long press, offers to open a download
 * screen for the pressed clip. onCreateView inflates the layout, then onViewCreated builds the
 * pool, loads twelve clips and stores their IDs in fields. It also shows an ad unless a stored
 * preference marks the user as paid, and wires every button's tap to play its clip and its long
 * press to record a quote text. The long press then calls onlongpressbutton, whose dialog sends
 * that quote to KyloNuteAndKrennic_Download. The pool and the quote are fields shared between
 * these steps, and onDestroyView releases the pool built for the view.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.KyloNuteAndKrennic_Download;
import com.tordetor.swsounds.R;

/**
 * The pre-Lollipop SoundPool constructor used below is deprecated, so the warning is silenced for
 * the whole class.
 */
@SuppressWarnings("deprecation")
public class Nute_Fragment extends Fragment {

    /**
     * Each field holds the sample ID returned by soundPool.load; an ID only means something to the
     * pool that issued it, so these are replaced whenever a new pool is built.
     */
    int blockadeisperfectlylegal, shecantdothat, whatdidyousay, yesofcourse, iwantdroidekas, isthatlegal;
    /**
     * gettingoutofhand is loaded from the now_there_are_two resource, and its long press sends the
     * quote "Now there are two".
     */
    int sealoffthebridge, takehimaway, thewarisover, thisisimpossible, whatisgoingon, gettingoutofhand;
    SoundPool soundPool;
    /**
     * ringtonequote holds the quote of the most recent long press and is read only when the
     * dialog's Yes button is tapped; Paid is the raw "HasPaid" preference string, or null when the
     * key was never stored.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.nutefragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Get shared preferences
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A null default is safe here because the check below calls equalsIgnoreCase on the
        // literal, and "Yes".equalsIgnoreCase(null) is false, so a missing key means ads are
        // loaded.
        Paid = pref.getString("HasPaid", null);
        //check if device has new SDK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Game usage with sonification content marks these clips as short effects rather than
            // music playback.
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // At most three clips can sound together; every play below uses priority 0, so a
            // fourth rapid tap competes with the running streams for a slot.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttrib)
                    .build();

        } else {
            //old sdk
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        //load the sounds
        blockadeisperfectlylegal = soundPool.load(getActivity(), R.raw.blockade_is_perfectly_legal, 1);
        // Loading is asynchronous, so a tap that arrives before its clip has finished decoding may
        // play nothing; the priority argument of 1 is unused by SoundPool.
        shecantdothat = soundPool.load(getActivity(), R.raw.she_cant_do_that, 1);
        whatdidyousay = soundPool.load(getActivity(), R.raw.what_did_you_say, 1);
        yesofcourse = soundPool.load(getActivity(), R.raw.yes_of_course, 1);
        iwantdroidekas = soundPool.load(getActivity(), R.raw.i_want_droidekas, 1);
        isthatlegal = soundPool.load(getActivity(), R.raw.is_that_legal, 1);
        sealoffthebridge = soundPool.load(getActivity(), R.raw.seal_off_the_bridge, 1);
        takehimaway = soundPool.load(getActivity(), R.raw.take_him_away, 1);
        thewarisover = soundPool.load(getActivity(), R.raw.the_war_is_over, 1);
        thisisimpossible =  soundPool.load(getActivity(), R.raw.this_is_impossible, 1);
        whatisgoingon = soundPool.load(getActivity(), R.raw.what_is_going_on, 1);
        // The field name and the resource differ here; the button wiring below relies on the
        // field, so keep it paired with button317.
        gettingoutofhand = soundPool.load(getActivity(), R.raw.now_there_are_two, 1);


        //Adview
        AdView mAdView = view.findViewById(R.id.adView);
        // The request is built even for paid users but is only sent when the check below passes.
        AdRequest adRequest = new AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template").build();
        // The comparison ignores case, so "yes" or "YES" also hides ads, while any other value,
        // including null, loads them.
        if (!"Yes".equalsIgnoreCase(Paid)){
            mAdView.loadAd(adRequest);
        }

        //find the buttons
        Button yesofcourse_button = view.findViewById(R.id.button255) ;
        // Every ID must exist in nutefragment_main; a missing one makes findViewById return null
        // and the listener calls below throw a NullPointerException.
        Button whatdidyousay_button = view.findViewById(R.id.button256);
        Button blockadeisperfectlylegal_button = view.findViewById(R.id.button257);
        Button shecantdothat_button = view.findViewById(R.id.button258);
        Button gettingoutofhand_button = view.findViewById(R.id.button317);
        Button iwantdroidekas_button = view.findViewById(R.id.button318);
        Button isthatlegal_button = view.findViewById(R.id.button319);
        Button sealoffthebridge_button = view.findViewById(R.id.button320);
        Button takehimaway_button = view.findViewById(R.id.button321);
        Button thewarisover_button = view.findViewById(R.id.button322);
        Button thisisimpossible_button = view.findViewById(R.id.button323);
        Button whatisgoingon_button = view.findViewById(R.id.button324);



        //Set the button click listener to play the sound
        yesofcourse_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
                // (normal speed); the returned stream ID is not kept, so a playing clip cannot be
                // stopped later.
                soundPool.play(yesofcourse, 1, 1, 0, 0, 1);
            }
        });

        whatdidyousay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(whatdidyousay, 1, 1, 0, 0, 1);
            }
        });

        blockadeisperfectlylegal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(blockadeisperfectlylegal, 1, 1, 0, 0, 1);
            }
        });

        shecantdothat_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(shecantdothat, 1, 1, 0, 0, 1);
            }
        });

        gettingoutofhand_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same play arguments as above, used by every tap listener so all clips sound
                // alike in volume and speed.
                soundPool.play(gettingoutofhand, 1, 1 ,0 ,0 ,1);
            }
        });

        iwantdroidekas_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(iwantdroidekas, 1, 1 ,0 ,0 ,1);   
            }
        });
        
        isthatlegal_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(isthatlegal, 1, 1, 0 ,0 ,1);
            }
        });

        sealoffthebridge_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(sealoffthebridge, 1, 1, 0 ,0 ,1);
            }
        });

        takehimaway_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(takehimaway, 1, 1, 0 ,0 ,1);
            }
        });

        thewarisover_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(thewarisover, 1, 1, 0 ,0 ,1);
            }
        });

        thisisimpossible_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(thisisimpossible, 1, 1, 0 ,0 ,1);
            }
        });

        whatisgoingon_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(whatisgoingon, 1, 1, 0 ,0 ,1);
            }
        });

        //Set the button long click listener to ask whether to download the sound
        yesofcourse_button.setOnLongClickListener(new View.OnLongClickListener() {
            // RequiresApi only informs lint; it does not stop the framework from calling this
            // listener on older devices.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Yes of course";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and play the clip when the finger lifts.
                return true;
            }
        });

        whatdidyousay_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "What did you say";
                onlongpressbutton();
                return true;
            }
        });

        blockadeisperfectlylegal_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Blockade is perfectly legal";
                onlongpressbutton();
                return true;
            }
        });

        shecantdothat_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "She can't do that";
                onlongpressbutton();
                return true;
            }
        });

        gettingoutofhand_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                // The quote must be assigned before onlongpressbutton is called, since the dialog
                // reads the field later when Yes is tapped.
                ringtonequote = "Now there are two";
                onlongpressbutton();
                return true;
            }
        });

        iwantdroidekas_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "I want droidekas";
                onlongpressbutton();
                return true;
            }
        });

        isthatlegal_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Is that legal";
                onlongpressbutton();
                return true;
            }
        });

        sealoffthebridge_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Seal off the bridge";
                onlongpressbutton();
                return true;
            }
        });

        takehimaway_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Take him away";
                onlongpressbutton();
                return true;
            }
        });

        thewarisover_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "The war is over";
                onlongpressbutton();
                return true;
            }
        });

        thisisimpossible_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "This is impossible";
                onlongpressbutton();
                return true;
            }
        });

        whatisgoingon_button.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "What is going on";
                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Builds and shows a non-cancelable confirmation dialog; the quote is read from ringtonequote
     * at the moment Yes is tapped rather than captured when the dialog is built.
     */
    public void onlongpressbutton(){
        // getActivity() must be non-null here, which holds while the long press comes from this
        // fragment's attached view.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Set as Ringtone?");
        alert.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Open the KyloNuteAndKrennic_Download and send the ringtone quote to that page
                        Intent i = new Intent(getActivity(), KyloNuteAndKrennic_Download.class);
                        // The quote travels as a String extra under the key "quote"; this key and
                        // the exact wording of each quote are what the download activity receives.
                        i.putExtra("quote", ringtonequote);
                        startActivity(i);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel simply dismisses the dialog; since setCancelable(false) blocks
                // back-button dismissal, these two buttons are the only way to close it.
                dialog.cancel();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    @Override
    public void onDestroyView() {
        // After release the stored sample IDs are useless; a recreated view gets a fresh pool and
        // fresh IDs from onViewCreated, and any click on the old view after this point would hit
        // the released pool.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
