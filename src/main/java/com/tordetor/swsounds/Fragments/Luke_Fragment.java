/*
 * Builds a soundboard screen of thirteen Luke quotes. When the view is created, it reads the paid
 * flag to decide whether to load a banner ad, loads eleven short clips into a SoundPool and
 * prepares two more as separate MediaPlayer instances. It then wires each button so that a tap
 * plays its clip, and a long press records that clip's title and asks, through onlongpressbutton,
 * whether to open the download screen. The pool and both players live from onViewCreated to
 * onDestroyView, where all three are released.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.LukeAndQui_Download;
import com.tordetor.swsounds.R;

public class Luke_Fragment extends Fragment {
    /**
     * Created per view in onViewCreated and released in onDestroyView; it holds eleven clips and
     * plays at most three at a time.
     */
    SoundPool soundPool;
    /**
     * Sound IDs returned by SoundPool.load for the pool clips; play takes these IDs, not the raw
     * resource IDs.
     */
    int heretorescueyou;
    int hesmyfather;
    int imnotafraid;
    int isstillgood;
    int leiaismysister;
    int overconfidence;
    int thoughtsbetrayyou;
    int yourewrongleia;
    /**
     * These two clips go through MediaPlayer instead of the pool. Each player holds one prepared
     * clip and plays outside the pool's three-stream limit.
     */
    MediaPlayer stronginmyfamily;
    MediaPlayer iamajedi;
    SharedPreferences pref;
    /**
     * Holds the raw "HasPaid" value, or null when the key was never written.
     */
    String Paid;
    /**
     * Title of the last long-pressed clip. Each long-press listener sets it just before the dialog
     * opens, and the Yes handler reads it, so the latest long press decides which title is sent.
     */
    String ringtonequote;
    /**
     * Three more pool sound IDs, loaded after the first eight and played by the last three
     * buttons.
     */
    int noo;
    int toshistation;
    int thatsnotpossible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lukefragment_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A missing key gives null, which the ad check below treats as unpaid.
        Paid = pref.getString("HasPaid", null);

        // AudioAttributes and SoundPool.Builder exist only from API 21, so older devices use the
        // older constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three pool clips sound at once; past that, SoundPool stops the
            // lowest-priority stream, and every play here uses priority 0.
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
        // Each load returns an ID immediately and decodes in the background, so a tap that comes
        // before decoding finishes may play nothing.
        heretorescueyou = soundPool.load(getActivity(),R.raw.here_to_rescue_you, 1);
        hesmyfather = soundPool.load(getActivity(),R.raw.hes_my_father, 1);
        imnotafraid = soundPool.load(getActivity(),R.raw.im_not_afraid, 1);
        isstillgood = soundPool.load(getActivity(),R.raw.is_still_good, 1);
        leiaismysister = soundPool.load(getActivity(),R.raw.leia_is_my_sister, 1);
        overconfidence = soundPool.load(getActivity(),R.raw.overconfidence, 1);
        thoughtsbetrayyou = soundPool.load(getActivity(),R.raw.thoughts_betray_you, 1);
        yourewrongleia = soundPool.load(getActivity(),R.raw.youre_wrong_leia, 1);
        noo = soundPool.load(getActivity(),R.raw.noooluke, 1);
        toshistation = soundPool.load(getActivity(),R.raw.toshi_station, 1);
        thatsnotpossible = soundPool.load(getActivity(),R.raw.thats_not_true, 1);
        // MediaPlayer.create returns a player that is already prepared, so the tap handlers can
        // call start directly. Unlike the pool, this preparation happens synchronously on this
        // thread while the view is being set up.
        stronginmyfamily = MediaPlayer.create(getActivity(),R.raw.strong_in_my_family);
        iamajedi = MediaPlayer.create(getActivity(), R.raw.i_am_a_jedi);

        // The AdView is looked up for every user; for paid users it simply never receives a
        // request.
        AdView mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Start loading the ad in the background.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            // Calling equalsIgnoreCase on the literal lets a null Paid compare as false. For
            // example, "Yes" or "yes" skips the ad, while null or "no" loads it.
            mAdView.loadAd(adRequest);
        }

        /**
         *
         *Format of the buttons: I have a button defined for each object, and assigned it the source.
         * When you click the button, it will play it.
         */
        Button luke1 = view.findViewById(R.id.button178);
        // The button IDs jump from button187 to button231 for the last three. The listeners below
        // pair luke1 to luke13, in order, with their clips and their long-press titles.
        Button luke2 = view.findViewById(R.id.button179);
        Button luke3 = view.findViewById(R.id.button180);
        Button luke4 = view.findViewById(R.id.button181);
        Button luke5 = view.findViewById(R.id.button182);
        Button luke6 = view.findViewById(R.id.button183);
        Button luke7 = view.findViewById(R.id.button184);
        Button luke8 = view.findViewById(R.id.button185);
        Button luke9 = view.findViewById(R.id.button186);
        Button luke10 = view.findViewById(R.id.button187);
        Button luke11 = view.findViewById(R.id.button231);
        Button luke12 = view.findViewById(R.id.button232);
        Button luke13 = view.findViewById(R.id.button233);

        luke1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are left volume, right volume, priority, loop count and rate: full
                // volume, priority 0, no repeat and normal speed. Each tap starts a new stream, so
                // repeated taps overlap up to the three-stream limit.
                soundPool.play(heretorescueyou, 1, 1, 0, 0, 1);
            }
        });
        luke2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(hesmyfather, 1, 1, 0, 0, 1);
            }
        });
        luke3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling start on a player that is already playing has no effect, so repeated
                // taps do not stack the way pool clips do. Once the clip has finished, start plays
                // it again from the beginning.
                iamajedi.start();
            }
        });
        luke4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(imnotafraid, 1, 1, 0, 0, 1);
            }
        });
        luke5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(isstillgood, 1, 1, 0, 0, 1);
            }
        });
        luke6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(leiaismysister, 1, 1, 0, 0, 1);
            }
        });
        luke7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(overconfidence, 1, 1, 0, 0, 1);
            }
        });
        luke8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the luke3 player: a tap during playback is ignored, and a tap after
                // the clip ends replays it from the start.
                stronginmyfamily.start();
            }
        });
        luke9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(thoughtsbetrayyou, 1, 1, 0, 0, 1);
            }
        });
        luke10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(yourewrongleia, 1, 1, 0, 0, 1);
            }
        });
        luke11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the clip loaded from noooluke; its long-press title below is "Noo".
                soundPool.play(noo, 1, 1, 0, 0, 1);
            }
        });
        luke12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(toshistation, 1, 1, 0, 0, 1);
            }
        });
        luke13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the clip loaded from thats_not_true; its long-press title below is "That's
                // not possible".
                soundPool.play(thatsnotpossible, 1, 1, 0, 0, 1);
            }
        });

        // Long presses do not play anything; they record the title for the download screen and
        // show the confirmation dialog.
        luke1.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Here to rescue you";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener does not also fire
                // and play the clip.
                return true;
            }
        });
        luke2.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "He's my father";
                onlongpressbutton();
                return true;
            }
        });
        luke3.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The title belongs to the MediaPlayer-backed clip on luke3; titles are set the
                // same way for pool and player clips.
                ringtonequote = "I am a jedi";
                onlongpressbutton();
                return true;
            }
        });
        luke4.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I'm not afraid";
                onlongpressbutton();
                return true;
            }
        });
        luke5.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Is still good";
                onlongpressbutton();
                return true;
            }
        });
        luke6.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Leia is my sister";
                onlongpressbutton();
                return true;
            }
        });
        luke7.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Overconfidence";
                onlongpressbutton();
                return true;
            }
        });
        luke8.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                // Title for the other MediaPlayer-backed clip, on luke8.
                ringtonequote = "Strong in my family";
                onlongpressbutton();
                return true;
            }

        });
        luke9.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Thoughts betray you";
                onlongpressbutton();
                return true;
            }
        });
        luke10.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You're wrong leia";
                onlongpressbutton();
                return true;
            }
        });
        luke11.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Noo";
                onlongpressbutton();
                return true;
            }
        });
        luke12.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Toshi station";
                onlongpressbutton();
                return true;
            }
        });
        luke13.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "That's not possible";
                onlongpressbutton();
                return true;
            }
        });

    }
    /**
     * Shows the confirmation dialog. The title is not passed in; the Yes handler reads
     * ringtonequote when it is pressed, so every caller sets that field first.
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
                        // Opens the shared download activity for this group of quotes.
                        Intent intent = new Intent (getActivity(), LukeAndQui_Download.class);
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
        // Each view builds its own pool and players, so they are released with it.
        soundPool.release();
        // Once released, neither player can be started again; the next onViewCreated call creates
        // fresh players, so the tap listeners of a new view never touch these.
        stronginmyfamily.release();
        iamajedi.release();
    }
}
