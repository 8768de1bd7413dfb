/*
 * Plays twelve raw clips through a SoundPool of three streams that is built and filled when the
 * view is created. The IDs that load returns sit in fields that each tap listener hands to play. A
 * long press writes the button's quote into ringtonequote and opens a Yes/No dialog; Yes starts
 * PadmeAndLeia_Download with that text as the "quote" extra. The HasPaid preference is read on
 * each view creation before the ad is loaded or skipped, and onDestroyView releases the pool.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.PadmeAndLeia_Download;
import com.tordetor.swsounds.R;

/**
 * Leia's soundboard screen. A tap plays a clip from an in-memory pool, and a long
 * press offers that quote for download as a ringtone. An ad is shown unless the stored purchase
 * flag says otherwise.
 */
public class Leia_Fragment extends Fragment {
    /**
     * Belongs to the current view only: created in onViewCreated, released in onDestroyView.
     */
    SoundPool SP;
    /**
     * Twelve sound IDs, one per clip, each valid only for the pool instance that returned it;
     * every rebuild of SP reloads them.
     */
    int changedmyhair,garbagechute,haveyourmoments,helpmeobiwan,hesmybrother,iloveyouleia,nerfherder,shortforastormtrooper,thateverhelp,walkingcarpet,watchingyouleave,wholovesyou;
    /**
     * ringtonequote is shared by all twelve long-press listeners and the dialog, holding the last
     * quote pressed; Paid may be null when HasPaid was never stored.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // false leaves adding the view to the container to the fragment manager; container is
        // still passed so the root's layout params resolve.
        return inflater.inflate(R.layout.leiafragment_main,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // button427 to button438 pair with the clips in load order; if the layout lacks one of
        // these IDs, findViewById returns null and setting its listener throws.
        final Button changedmyhairButton = view.findViewById(R.id.button427);
        final Button garbagechuteButton = view.findViewById(R.id.button428);
        final Button haveyourmomentsButton = view.findViewById(R.id.button429);
        final Button helpmeobiwanButton = view.findViewById(R.id.button430);
        final Button hesmybrotherButton = view.findViewById(R.id.button431);
        final Button iloveyouleiaButton = view.findViewById(R.id.button432);
        final Button nerfherderButton = view.findViewById(R.id.button433);
        final Button shortforastormtrooperButton = view.findViewById(R.id.button434);
        final Button thateverhelpButton = view.findViewById(R.id.button435);
        final Button walkingcarpetButton = view.findViewById(R.id.button436);
        final Button watchingyouleaveButton = view.findViewById(R.id.button437);
        final Button wholovesyouButton = view.findViewById(R.id.button438);

        // Looked up each time the view is built, so a new purchase value shows up on the next
        // visit to this screen rather than at once.
        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);

        // The attributes builder needs API 21; below that the deprecated constructor is the only
        // way to make a pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // A limit of three streams: a fourth overlapping clip does not wait in a queue.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // 3 streams on the music stream type; the trailing 0 is the sample-rate quality, which
            // has no effect.
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an ID straight away while decoding continues in the background, so pressing
        // a button before its clip is ready plays nothing; the last argument 1 is an unused
        // priority.
        changedmyhair = SP.load(getActivity(),R.raw.changed_my_hair,1);
        garbagechute = SP.load(getActivity(),R.raw.garbage_chute,1);
        haveyourmoments = SP.load(getActivity(),R.raw.have_your_moments,1);
        helpmeobiwan = SP.load(getActivity(),R.raw.help_me_obiwan,1);
        hesmybrother = SP.load(getActivity(),R.raw.hes_my_brother,1);
        iloveyouleia = SP.load(getActivity(),R.raw.i_love_you_leia,1);
        nerfherder = SP.load(getActivity(),R.raw.nerf_herder,1);
        shortforastormtrooper = SP.load(getActivity(),R.raw.short_for_a_stormtrooper,1);
        thateverhelp = SP.load(getActivity(),R.raw.that_ever_help,1);
        walkingcarpet = SP.load(getActivity(),R.raw.walking_carpet,1);
        watchingyouleave = SP.load(getActivity(),R.raw.watching_you_leave,1);
        wholovesyou = SP.load(getActivity(),R.raw.who_loves_you,1);

        // The ad view is always looked up and the request always built; only the flag check
        // decides whether a request is sent.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // With Paid null the comparison is false, the negation true, and the ad loads; "Yes" in
        // any letter case hides it.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        changedmyhairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full volume on both channels, lowest priority 0, loop count 0 so it plays a
                // single time, and playback rate 1.0. A second tap during playback starts another
                // stream alongside the first.
                SP.play(changedmyhair, 1, 1, 0, 0, 1);
            }
        });
        garbagechuteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(garbagechute, 1, 1, 0, 0, 1);
            }
        });
        haveyourmomentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(haveyourmoments, 1, 1, 0, 0, 1);
            }
        });
        helpmeobiwanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(helpmeobiwan, 1, 1, 0, 0, 1);
            }
        });
        hesmybrotherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(hesmybrother, 1, 1, 0, 0, 1);
            }
        });
        iloveyouleiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(iloveyouleia, 1, 1, 0, 0, 1);
            }
        });
        nerfherderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(nerfherder, 1, 1, 0, 0, 1);
            }
        });
        shortforastormtrooperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(shortforastormtrooper, 1, 1, 0, 0, 1);
            }
        });
        thateverhelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(thateverhelp, 1, 1, 0, 0, 1);
            }
        });
        walkingcarpetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(walkingcarpet, 1, 1, 0, 0, 1);
            }
        });
        watchingyouleaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(watchingyouleave, 1, 1, 0, 0, 1);
            }
        });
        wholovesyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same play call as the others; clips keep playing if the user leaves the screen
                // until onDestroyView releases the pool.
                SP.play(wholovesyou, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        changedmyhairButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The string is sent to the download screen exactly as written here; nothing else
                // identifies the clip.
                ringtonequote = "Changed my hair";
                onlongpressbutton();
                // Consuming the long press with true keeps the tap listener from also firing on
                // release and playing the sound.
                return true;
            }
        });
        garbagechuteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Garbage chute";
                onlongpressbutton();
                return true;
            }
        });
        haveyourmomentsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Have your moments";
                onlongpressbutton();
                return true;
            }
        });
        helpmeobiwanButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The spelling here, "Obiwan" as one word, is the exact text the download screen
                // gets.
                ringtonequote = "Help me Obiwan";
                onlongpressbutton();
                return true;
            }
        });
        hesmybrotherButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "He's my brother";
                onlongpressbutton();
                return true;
            }
        });
        iloveyouleiaButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I love you Leia";
                onlongpressbutton();
                return true;
            }
        });
        nerfherderButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Nerf herder";
                onlongpressbutton();
                return true;
            }
        });
        shortforastormtrooperButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Short for a stormtrooper";
                onlongpressbutton();
                return true;
            }
        });
        thateverhelpButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "That ever help";
                onlongpressbutton();
                return true;
            }
        });
        walkingcarpetButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Walking carpet";
                onlongpressbutton();
                return true;
            }
        });
        watchingyouleaveButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Watching you leave";
                onlongpressbutton();
                return true;
            }
        });
        wholovesyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Who loves you";
                onlongpressbutton();
                // If this returned false, the same gesture would open the dialog and also play the
                // clip.
                return true;
            }
        });
    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // Relies on getActivity being non-null, so it must only run while the fragment is
        // attached; every long-press handler calls it right after setting ringtonequote.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Explicit intent to the download activity; the dialog dismisses itself
                        // after this handler returns.
                        Intent intent = new Intent(getActivity(),PadmeAndLeia_Download.class);
                        // ringtonequote is read when Yes is clicked, not when the dialog was
                        // built; the modal dialog blocks any other long press from changing it in
                        // between.
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel closes the dialog without starting anything; ringtonequote is
                        // left as it was.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // show returns at once; the answer arrives later through the two button handlers.
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // The pool released below holds every loaded clip; any ID kept after this is meaningless,
        // and a new view reloads all twelve into a new pool.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
