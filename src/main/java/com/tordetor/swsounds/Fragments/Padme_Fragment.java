/*
 * Builds a soundboard screen of nine buttons: on view creation it loads five short clips into one
 * shared SoundPool and four others into their own MediaPlayers. It wires a tap on each button to
 * play its clip, and a long press to store a quote label and open a confirmation dialog. Choosing
 * Yes in that dialog starts the download activity with the label as the "quote" extra. A banner ad
 * is requested unless the "HasPaid" preference, which the purchase screen writes, equals "Yes"
 * ignoring case. Everything built in onViewCreated is released in onDestroyView, so the two must
 * stay paired.
 */
package com.tordetor.swsounds.Fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.PadmeAndLeia_Download;
import com.tordetor.swsounds.R;

import static android.content.Context.MODE_PRIVATE;

public class Padme_Fragment extends Fragment {

    /**
     * Opened each time the view is created, from the same "Pref" file that the purchase screen
     * writes to.
     */
    SharedPreferences pref;
    /**
     * Stays null when no purchase has been stored, and null counts as unpaid in the ad check.
     */
    String Paid;
    /**
     * Holds the five short clips, and both construction paths cap it at three streams playing at
     * once.
     */
    SoundPool soundPool;
    /**
     * The int fields hold sample IDs returned by soundPool.load; they only mean something to the
     * pool that issued them and are invalid once it is released.
     */
    int aggressivenegotiations;
    int animygoodness;
    /**
     * Each MediaPlayer field owns one clip; start on a player that is still playing does nothing
     * new, and after it completes start plays it again from the beginning.
     */
    MediaPlayer breakingmyheart;
    int goingtokillhim;
    MediaPlayer impregnant;
    int libertydies;
    MediaPlayer stillgoodinhim;
    int watchmypeoplesuffer;
    MediaPlayer youvechanged;

    /**
     * Holds the label from the most recent long press; the dialog's Yes handler reads it when Yes
     * is clicked, not when the dialog is built.
     */
    String ringtonequote;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View V = inflater.inflate(R.layout.padmefragment_main, container, false);
        return V;
    }

    @Override
    public void onViewCreated(View V, @Nullable Bundle savedInstanceState) {
        pref = getActivity().getSharedPreferences("Pref", MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);
        // Lollipop and later build the pool with game-usage sonification attributes; older
        // versions use the constructor on the music stream with quality argument 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttrib)
                    .build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns the ID at once but decodes in the background, so a tap that comes before a
        // sample has finished loading plays nothing.
        aggressivenegotiations = soundPool.load(getActivity(), R.raw.aggresive_negotiations, 1);
        animygoodness = soundPool.load(getActivity(), R.raw.ani_my_goodness, 1);
        // MediaPlayer.create hands back an already prepared player, which is why the click
        // handlers can call start directly without a prepare step.
        breakingmyheart = MediaPlayer.create(getActivity(), R.raw.breaking_my_heart);
        goingtokillhim = soundPool.load(getActivity(), R.raw.going_to_kill_him, 1);
        impregnant = MediaPlayer.create(getActivity(), R.raw.im_pregnant);
        libertydies = soundPool.load(getActivity(), R.raw.liberty_dies, 1);
        stillgoodinhim = MediaPlayer.create(getActivity(), R.raw.still_good_in_him);
        watchmypeoplesuffer = soundPool.load(getActivity(), R.raw.watch_my_people_suffer, 1);
        youvechanged = MediaPlayer.create(getActivity(), R.raw.youve_changed);

        Button button397 = V.findViewById(R.id.button397);
        Button button398 = V.findViewById(R.id.button398);
        Button button399 = V.findViewById(R.id.button399);
        Button button400 = V.findViewById(R.id.button400);
        Button button401 = V.findViewById(R.id.button401);
        Button button402 = V.findViewById(R.id.button402);
        Button button403 = V.findViewById(R.id.button403);
        Button button404 = V.findViewById(R.id.button404);
        Button button405 = V.findViewById(R.id.button405);

        // The ad view is always looked up, but a request is only sent when the user has not paid.
        AdView mAdView = V.findViewById(R.id.adView);
        AdRequest adRequest0 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        // With Paid null, "Yes".equalsIgnoreCase(null) is false, so the ad loads; "yes" or "YES"
        // suppresses it as well as "Yes".
        if(!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest0);
        }
        button397.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Left and right volume are 1, priority is 0, loop 0 plays the clip once, and rate
                // 1 is normal speed.
                soundPool.play(aggressivenegotiations, 1, 1, 0, 0, 1);
            }
        });
        button398.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(animygoodness, 1, 1, 0, 0, 1);
            }
        });
        button399.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays through this clip's own player rather than the pool, so it does not use up
                // one of the three pool streams.
                breakingmyheart.start();
            }
        });
        button400.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(goingtokillhim, 1, 1, 0, 0, 1);
            }
        });
        button401.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                impregnant.start();
            }
        });
        button402.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(libertydies, 1, 1, 0, 0, 1);
            }
        });
        button403.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stillgoodinhim.start();
            }
        });
        button404.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(watchmypeoplesuffer, 1, 1, 0, 0, 1);
            }
        });
        button405.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                youvechanged.start();
            }
        });
        // Returning true consumes the long press, so lifting the finger does not also fire the tap
        // listener and play the clip.
        button397.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The field has to be set before onlongpressbutton runs, because the dialog's Yes
                // handler reads it from there later.
                ringtonequote = "Aggressive negotiations";
                onlongpressbutton();
                return true;
            }
        });
        button398.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Ani my goodness";
                onlongpressbutton();
                return true;
            }
        });
        button399.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Breaking my heart";
                onlongpressbutton();
                return true;
            }
        });
        button400.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Going to kill him";
                onlongpressbutton();
                return true;
            }
        });
        button401.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I'm pregnant";
                onlongpressbutton();
                return true;
            }
        });
        button402.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Liberty dies";
                onlongpressbutton();
                return true;
            }
        });
        button403.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Still good in him";
                onlongpressbutton();
                return true;
            }
        });
        button404.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Watch my people suffer";
                onlongpressbutton();
                return true;
            }
        });
        button405.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You've changed";
                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Shows a confirmation dialog whose Yes button launches the download activity with the current
     * ringtonequote under the "quote" key; callers must set that field first.
     */
    public void onlongpressbutton() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Add the buttons
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // the user has to pick Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The intent names the activity class explicitly; the receiving activity
                        // gets the label back under the "quote" key.
                        Intent intent = new Intent(getActivity(),PadmeAndLeia_Download.class);
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // cancel dismisses the dialog and nothing else happens.
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * After this the pool's sample IDs and the four players must not be used until onViewCreated
     * builds new ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own pool and players, so they are released with it.
        soundPool.release();
        breakingmyheart.release();
        impregnant.release();
        stillgoodinhim.release();
        youvechanged.release();
    }
}
