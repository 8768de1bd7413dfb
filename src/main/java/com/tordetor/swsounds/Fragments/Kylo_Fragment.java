/*
 * Builds a three-stream SoundPool when the view is created, loads ten raw clips into it and keeps
 * the returned sound IDs in fields that the tap listeners pass to play. Each long-press listener
 * stores its quote text in the shared ringtonequote field and then calls onlongpressbutton. That
 * dialog's Yes handler reads the field when clicked and sends it as the "quote" extra to
 * KyloNuteAndKrennic_Download. The purchase flag is read before the ad decision, and the pool is
 * created in onViewCreated and released in onDestroyView.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordetor.swsounds.Fragments.Fragment_downloader.KyloNuteAndKrennic_Download;
import com.tordetor.swsounds.R;

/**
 * Kylo's soundboard screen. A tap plays a clip from an in-memory pool, and a long
 * press offers that quote for download as a ringtone. An ad is shown unless the stored purchase
 * flag says otherwise.
 */
public class Kylo_Fragment extends Fragment {
    /**
     * Rebuilt on each onViewCreated and released in onDestroyView; the sound IDs stored below only
     * mean something to the pool instance that returned them.
     */
    SoundPool SP;
    /**
     * Sound IDs from SP.load, one per clip. They are reloaded whenever SP is rebuilt, so they
     * never outlive their pool.
     */
    int everygunwehave,finishwhatyoustarted,icanshowyou,letthepastdie,letsfinishthis,showyoudarkside,strengthtodoit,supremeleaderisdead,traitor,youneedateacher;
    /**
     * ringtonequote holds the text of the latest long press until Yes reads it; Paid is the raw
     * HasPaid preference and is null when the key was never written.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the layout params resolve.
        return inflater.inflate(R.layout.kylofragment_main,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // button459 to button468 match the clips in the same order as the loads below; an ID
        // missing from the layout gives null, and the listener calls further down then throw.
        final Button everygunwehaveButton = view.findViewById(R.id.button459);
        final Button finishwhatyoustartedButton = view.findViewById(R.id.button460);
        final Button icanshowyouButton = view.findViewById(R.id.button461);
        final Button letthepastdieButton = view.findViewById(R.id.button462);
        final Button letsfinishthisButton = view.findViewById(R.id.button463);
        final Button showyoudarksideButton = view.findViewById(R.id.button464);
        final Button strengthtodoitButton = view.findViewById(R.id.button465);
        final Button supremeleaderisdeadButton = view.findViewById(R.id.button466);
        final Button traitorButton = view.findViewById(R.id.button467);
        final Button youneedateacherButton = view.findViewById(R.id.button468);

        // Read on every view creation, so a changed HasPaid value takes effect the next time this
        // screen is built, not while it is showing.
        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);

        // AudioAttributes and SoundPool.Builder exist only from API 21, so older devices take the
        // legacy constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three clips sound at once; further taps are not queued for later.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // Arguments are the stream limit, the legacy stream type and a sample-rate quality of
            // 0, which the platform ignores.
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load decodes in the background and returns at once, so a tap that comes before a clip
        // has finished loading plays nothing; the final 1 is a load priority with no effect.
        everygunwehave = SP.load(getActivity(),R.raw.every_gun_we_have,1);
        finishwhatyoustarted = SP.load(getActivity(),R.raw.finish_what_you_started,1);
        icanshowyou = SP.load(getActivity(),R.raw.i_can_show_you,1);
        letthepastdie = SP.load(getActivity(),R.raw.let_the_past_die,1);
        letsfinishthis = SP.load(getActivity(),R.raw.lets_finish_this,1);
        showyoudarkside = SP.load(getActivity(),R.raw.show_you_dark_side,1);
        strengthtodoit = SP.load(getActivity(),R.raw.strength_to_do_it,1);
        supremeleaderisdead = SP.load(getActivity(),R.raw.supreme_leader_is_dead,1);
        traitor = SP.load(getActivity(),R.raw.traitor,1);
        youneedateacher = SP.load(getActivity(),R.raw.you_need_a_teacher,1);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Case-insensitive and null-tolerant: HasPaid "YES" or "yes" skips the ad, while null,
        // "No" or any other text loads it.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        everygunwehaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left and right volume 1.0 (full), priority 0, loop 0 so the clip plays once,
                // rate 1.0 for normal speed. Each tap starts a new stream, so quick repeated taps
                // overlap up to the pool's limit.
                SP.play(everygunwehave, 1, 1, 0, 0, 1);
            }
        });
        finishwhatyoustartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(finishwhatyoustarted, 1, 1, 0, 0, 1);
            }
        });
        icanshowyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(icanshowyou, 1, 1, 0, 0, 1);
            }
        });
        letthepastdieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(letthepastdie, 1, 1, 0, 0, 1);
            }
        });
        letsfinishthisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(letsfinishthis, 1, 1, 0, 0, 1);
            }
        });
        showyoudarksideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(showyoudarkside, 1, 1, 0, 0, 1);
            }
        });
        strengthtodoitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(strengthtodoit, 1, 1, 0, 0, 1);
            }
        });
        supremeleaderisdeadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(supremeleaderisdead, 1, 1, 0, 0, 1);
            }
        });
        traitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(traitor, 1, 1, 0, 0, 1);
            }
        });
        youneedateacherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(youneedateacher, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        everygunwehaveButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This exact string, spelling and case included, is what the download screen
                // receives; no sound ID or resource is passed along with it.
                ringtonequote = "Every gun we have";
                onlongpressbutton();
                // Returning true marks the long press handled, so lifting the finger afterwards
                // does not also fire the tap listener and play the clip.
                return true;
            }
        });
        finishwhatyoustartedButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Finish what you started";
                onlongpressbutton();
                return true;
            }
        });
        icanshowyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I can show you";
                onlongpressbutton();
                return true;
            }
        });
        letthepastdieButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Let the past die";
                onlongpressbutton();
                return true;
            }
        });
        letsfinishthisButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Let's finish this";
                onlongpressbutton();
                return true;
            }
        });
        showyoudarksideButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Show you dark side";
                onlongpressbutton();
                return true;
            }
        });
        strengthtodoitButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Strength to do it";
                onlongpressbutton();
                return true;
            }
        });
        supremeleaderisdeadButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Supreme leader is dead";
                onlongpressbutton();
                return true;
            }
        });
        traitorButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Traitor";
                onlongpressbutton();
                return true;
            }
        });
        youneedateacherButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You need a teacher";
                onlongpressbutton();
                return true;
            }
        });
    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // Needs the fragment to be attached, since getActivity supplies the context for both the
        // dialog and the Yes intent. The quote comes from the ringtonequote field, not from a
        // parameter.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Not cancelable, so Back and outside touches leave it open; only Yes or No closes it.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getActivity(),KyloNuteAndKrennic_Download.class);
                        // Read at click time, so it is the quote of the press that opened this
                        // dialog; the modal dialog stops another press from overwriting it first.
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel also dismisses the dialog; nothing is started, and ringtonequote
                        // keeps its value until the next long press.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // After release the stored sound IDs are stale; a later onViewCreated makes a fresh pool
        // and loads every clip again.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
