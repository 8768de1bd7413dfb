/*
 * Plays fifteen quote clips from a grid of buttons and offers each one as a download on long
 * press. When the view is created, onViewCreated builds a three-stream SoundPool for eleven short
 * clips and a MediaPlayer for each of the other four. It also loads an ad unless the stored paid
 * flag says Yes, and wires every button: a tap plays its clip, and a long press writes its label
 * into ringtonequote and opens the confirm dialog. onlongpressbutton reads that shared field only
 * when Yes is pressed, and onDestroyView frees what onViewCreated made, so the two stay paired.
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
import android.media.MediaPlayer;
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.PalpatineAndVader_Download;
import com.tordetor.swsounds.R;

public class Vader_Fragment extends Fragment {

    /**
     * Shared by every short-clip tap handler; it is created in onViewCreated and released in
     * onDestroyView, so it holds nothing usable before the first view exists or after it is
     * destroyed.
     */
    SoundPool soundPool;

    /**
     * Raw value of the HasPaid preference, or null when the key was never stored; it is only ever
     * compared with "Yes", ignoring case.
     */
    String Paid;

    /**
     * Label of the most recently long-pressed button. Each long-press handler writes it just
     * before calling onlongpressbutton, and the dialog's Yes handler reads it later, at click
     * time.
     */
    String ringtonequote;

    SharedPreferences pref;

    /**
     * Sound IDs returned by soundPool.load. They are valid only for the pool that issued them, so
     * a pool rebuilt after the view is recreated hands out new IDs.
     */
    int apologyaccepted;
    int controlledyourfear;
    int iamyourfather;
    int impressive;
    int joinme;
    int lackoffaith;
    int notasforgiving;
    int nooo;
    int nottochoke;
    int poweroftheforce;
    int noescape;

    /**
     * Longer clips played through their own MediaPlayer rather than the pool; with one player per
     * clip, a clip never plays twice over itself.
     */
    MediaPlayer circleisnowcomplete;
    MediaPlayer itisyourdestiny;
    MediaPlayer releaseyouranger;
    MediaPlayer whereispadme;

    public Vader_Fragment() {
        // Required empty public constructor
    }


    /**
     * Inflates without attaching (false) because the framework adds the view to the container; all
     * wiring waits for onViewCreated, where the buttons exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.vaderfragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The Vehicles fragment reads the same preference file and key. A missing key gives null,
        // which counts as unpaid in the ad check below.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid", null);

        // MediaPlayer.create returns players that are already prepared, so the tap handlers can
        // call start() with no separate prepare step.
        itisyourdestiny = MediaPlayer.create(getActivity(), R.raw.it_is_your_destiny);
        circleisnowcomplete = MediaPlayer.create(getActivity(), R.raw.circle_is_now_complete);
        releaseyouranger = MediaPlayer.create(getActivity(), R.raw.release_your_anger);
        whereispadme = MediaPlayer.create(getActivity(), R.raw.where_is_padme);

        // Lollipop and later use the builder API with game/sonification attributes, and older
        // releases fall back to the stream-type constructor. Both cap the pool at three
        // simultaneous streams, so a fourth overlapping tap makes the pool stop one of the running
        // streams.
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

        // load decodes in the background and returns an ID at once, so a tap that arrives before
        // decoding finishes plays nothing. The trailing 1 is the load priority.
        apologyaccepted = soundPool.load(getActivity(), R.raw.apology_accepted, 1);
        controlledyourfear = soundPool.load(getActivity(), R.raw.controlled_your_fear, 1);
        iamyourfather = soundPool.load(getActivity(), R.raw.i_am_your_father, 1);
        impressive = soundPool.load(getActivity(), R.raw.impressive, 1);
        joinme = soundPool.load(getActivity(), R.raw.join_me, 1);
        lackoffaith = soundPool.load(getActivity(), R.raw.lack_of_faith, 1);
        noescape = soundPool.load(getActivity(), R.raw.no_escape, 1);
        notasforgiving = soundPool.load(getActivity(), R.raw.not_as_forgiving, 1);
        nottochoke = soundPool.load(getActivity(), R.raw.not_to_choke, 1);
        poweroftheforce = soundPool.load(getActivity(), R.raw.power_of_the_force, 1);
        nooo = soundPool.load(getActivity(), R.raw.nooo, 1);






            // The request is always built but loaded only when Paid is not "Yes" in any letter
            // case. For example, null or "no" loads the ad, while "YES" skips it.
            AdView mAdView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
            if (!"Yes".equalsIgnoreCase(Paid)) {
                mAdView.loadAd(adRequest);
            }





        // Each quote is tied to its layout button ID only here, so renumbering the layout IDs
        // means updating this mapping and the handlers below together.
        final Button apology_accepted = view.findViewById(R.id.button129);
        final Button circle_is_complete = view.findViewById(R.id.button144);
        final Button controlled_your_fear = view.findViewById(R.id.button145);
        final Button i_am_your_father = view.findViewById(R.id.button146);
        // This local and the nooo local below share their names with int fields. That is why their
        // tap handlers reach the sound IDs through Vader_Fragment.this.
        final Button impressive = view.findViewById(R.id.button147);
        final Button its_your_destiny = view.findViewById(R.id.button148);
        final Button join_me = view.findViewById(R.id.button149);
        final Button lack_of_faith = view.findViewById(R.id.button150);
        final Button not_as_forgiving = view.findViewById(R.id.button151);
        final Button not_to_choke = view.findViewById(R.id.button152);
        final Button power_of_the_force = view.findViewById(R.id.button153);
        final Button release_your_anger = view.findViewById(R.id.button154);
        final Button no_escape = view.findViewById(R.id.button155);
        final Button wheres_padme = view.findViewById(R.id.button194);
        final Button nooo = view.findViewById(R.id.button195);






        apology_accepted.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Full left and right volume, priority 0, loop count 0 (play once) and rate 1
                // (normal speed).
                soundPool.play(apologyaccepted, 1, 1, 0, 0, 1);
            }
        });

        circle_is_complete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Handled by its MediaPlayer rather than the pool, as are the other three long
                // clips.
                circleisnowcomplete.start();
            }
        });

        controlled_your_fear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(controlledyourfear, 1, 1, 0, 0, 1);
            }
        });

        i_am_your_father.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(iamyourfather, 1, 1, 0, 0, 1);
            }
        });

        impressive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Written with the qualifier because a plain impressive would refer to the final
                // Button local declared above.
                soundPool.play(Vader_Fragment.this.impressive, 1, 1, 0, 0, 1);
            }
        });

        its_your_destiny.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                itisyourdestiny.start();
            }
        });

        join_me.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(joinme, 1, 1, 0, 0, 1);
            }
        });

        lack_of_faith.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(lackoffaith, 1, 1, 0, 0, 1);
            }
        });

        not_as_forgiving.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(notasforgiving, 1, 1, 0, 0, 1);
            }
        });

        not_to_choke.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(nottochoke, 1, 1, 0, 0, 1);
            }
        });

        power_of_the_force.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(poweroftheforce, 1, 1, 0, 0, 1);
            }
        });

        release_your_anger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releaseyouranger.start();
            }
        });

        no_escape.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(noescape, 1, 1, 0, 0, 1);
            }
        });

        wheres_padme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                whereispadme.start();
            }
        });

        nooo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Qualified for the same reason as impressive: the Button local nooo shadows the
                // sound-ID field.
                soundPool.play(Vader_Fragment.this.nooo, 1, 1, 0, 0, 1);
            }
        });



        //long press on all buttons

        apology_accepted.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                // The label must be written before onlongpressbutton runs, because the dialog's
                // Yes handler sends whatever this field holds when Yes is clicked.
                ringtonequote = "Apology accepted";
                onlongpressbutton();


                // Returning true consumes the long press, so releasing the finger does not also
                // fire the tap handler and play the clip.
                return true;
            }
        });

        circle_is_complete.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Circle is now complete";
                onlongpressbutton();


                return true;
            }
        });

        controlled_your_fear.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Controlled your fear";
                onlongpressbutton();


                return true;
            }
        });

        i_am_your_father.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "I am your father";
                onlongpressbutton();


                return true;
            }
        });

        impressive.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Impressive";
                onlongpressbutton();


                return true;
            }
        });

        its_your_destiny.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "It is your destiny";
                onlongpressbutton();


                return true;
            }
        });

        join_me.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Join me";
                onlongpressbutton();


                return true;
            }
        });


        lack_of_faith.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Lack of faith";
                onlongpressbutton();


                return true;
            }
        });

        not_as_forgiving.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Not as forgiving";
                onlongpressbutton();


                return true;
            }
        });


        not_to_choke.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Not to choke";
                onlongpressbutton();


                return true;
            }
        });


        power_of_the_force.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Power of the force";
                onlongpressbutton();


                return true;
            }
        });

        release_your_anger.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Release your anger";
                onlongpressbutton();


                return true;
            }
        });


        no_escape.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "No escape";
                onlongpressbutton();


                return true;
            }
        });

        wheres_padme.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Where is padme";
                onlongpressbutton();


                return true;
            }
        });

        nooo.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "Nooo";
                onlongpressbutton();


                return true;
            }
        });

    }

    /**
     * Shows the confirm dialog and captures no label of its own. The quote sent on Yes is the
     * value ringtonequote holds at that moment, which every long-press handler sets just before
     * calling here.
     */
    public void onlongpressbutton()

    {
        // setCancelable(false) below means the back key or a tap outside cannot dismiss the
        // dialog; only Yes or No closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set title
        alertDialogBuilder.setTitle("Set as Ringtone?");

        // set dialog message
        alertDialogBuilder
                .setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent intent = new Intent(getActivity(), PalpatineAndVader_Download.class);
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);


                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog without starting any activity.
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
        super.onDestroyView();
        // Each view builds its own pool and players, so they are released with it.
        soundPool.release();
        // Released players cannot be restarted, but the next onViewCreated replaces every player
        // and the pool before any new handler can use them.
        circleisnowcomplete.release();
        itisyourdestiny.release();
        releaseyouranger.release();
        whereispadme.release();
    }
}
