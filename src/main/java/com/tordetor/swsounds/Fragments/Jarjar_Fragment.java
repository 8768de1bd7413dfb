/*
 * Plays six short voice clips from buttons and offers each one for download on a long press.
 * onViewCreated reads the HasPaid flag to decide whether to load the banner ad, builds a
 * three-stream SoundPool, loads five clips into it while keeping the returned IDs in fields, gives
 * the sixth clip its own MediaPlayer, and wires click and long-click listeners. A long press
 * stores the clip's quote in ringtonequote and then calls onlongpressbutton, whose dialog reads
 * that field when Yes is tapped and passes it on to JarjarAndMain_Download. onDestroyView frees
 * the pool and player made for the view.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.JarjarAndMain_Download;
import com.tordetor.swsounds.R;

public class Jarjar_Fragment extends Fragment {

    /**
     * Sound IDs returned by SoundPool.load for the five pooled clips, which the click handlers
     * pass back to play. An ID is only valid for the pool that issued it, so all five are
     * reassigned each time the view is rebuilt.
     */
    int oh;
    int meesacalled;
    int excueeseme;
    int iloveyou;
    int howrude;
    SoundPool soundPool;
    /**
     * Separate player for the propose clip, created from its raw resource and started directly, so
     * it does not count against the pool's three-stream limit.
     */
    MediaPlayer meesapropose;
    /**
     * Paid keeps the raw HasPaid string and stays null when that key was never written.
     */
    SharedPreferences pref;
    String Paid;
    /**
     * Quote of the clip last long-pressed: each long-click handler writes it just before calling
     * onlongpressbutton, and the dialog's Yes handler reads it later.
     */
    String ringtonequote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.jarjarfragment_main, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

            // The preference is read again on every view creation, so a new HasPaid value takes
            // effect the next time the view is built.
            pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid", null);

        // SoundPool.Builder and AudioAttributes exist only from Lollipop onward, so older devices
        // use the constructor with the music stream. On either path at most three clips sound at
        // once.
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

            // load returns at once and decodes in the background, so a play call made before
            // decoding finishes stays silent. The final argument is the load priority.
            meesacalled = soundPool.load(this.getActivity(), R.raw.meesa_called, 1);

            oh = soundPool.load(this.getActivity(), R.raw.oh, 1);

            iloveyou = soundPool.load(this.getActivity(), R.raw.i_love_you, 1);

            excueeseme = soundPool.load(this.getActivity(), R.raw.exsqueeze_me, 1);

            howrude = soundPool.load(this.getActivity(), R.raw.how_rude, 1);

            meesapropose = MediaPlayer.create(this.getActivity(), R.raw.meesa_propose);


            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();
        // The constant comes first, so a null Paid gives false instead of throwing. "YES" or "yes"
        // hides the ad, while null or "no" loads it.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            adView.loadAd(adRequest);
        }

        final Button excuesemeButton = view.findViewById(R.id.button52);
        final Button iloveyouButton = view.findViewById(R.id.button53);
        final Button meesacalledButton = view.findViewById(R.id.button54);
        final Button ohButton = view.findViewById(R.id.button55);
        final Button meesaproposeButton = view.findViewById(R.id.button56);
        final Button howrudeButton = view.findViewById(R.id.button230);

        excuesemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are full left and right volume, priority 0, no loop and normal rate.
                // If three streams are already playing, the pool may stop one of them to make
                // room.
                soundPool.play(excueeseme, 1, 1, 0, 0, 1);
            }
        });

        iloveyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(iloveyou, 1, 1, 0, 0, 1);
            }
        });

        meesacalledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(meesacalled, 1, 1, 0, 0, 1);
            }
        });

        ohButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(oh, 1, 1, 0, 0, 1);
            }
        });

        meesaproposeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meesapropose.start();
            }
        });

        howrudeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(howrude, 1, 1, 0, 0, 1);
            }
        });

        // Returning true consumes the long press, so the click listener does not also play the
        // clip. The quote has to be set before the call because the dialog reads the field only
        // when Yes is tapped.
        excuesemeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Excueese me";
                onlongpressbutton();
                return true;
            }
        });


        iloveyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I love you";
                onlongpressbutton();
                return true;
            }
        });

        meesacalledButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Meesa called";
                onlongpressbutton();
                return true;
            }
        });

        ohButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Oh";
                onlongpressbutton();
                return true;
            }
        });

        meesaproposeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Meesa propose";
                onlongpressbutton();
                return true;
            }
        });

        howrudeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "How rude";
                onlongpressbutton();
                return true;
            }
        });

    }


    /**
     * Builds a confirmation dialog that cannot be cancelled, so Back or an outside tap does
     * nothing and only Yes or No closes it. Yes starts the download activity; No only dismisses
     * the dialog.
     */
    public void onlongpressbutton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), JarjarAndMain_Download.class);
                        // The field is read when Yes is tapped, not when the dialog is built.
                        // Because each long press overwrites it first and the dialog blocks other
                        // presses, it still names the pressed button's clip.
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
        // Each view builds its own pool and player, so both are released with it.
        soundPool.release();
        meesapropose.release();
    }
}
