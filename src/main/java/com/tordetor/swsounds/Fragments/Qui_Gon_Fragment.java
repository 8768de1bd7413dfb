/*
 * Builds a soundboard of six buttons, each tied to a clip loaded into one three-stream SoundPool
 * when the view is created. A tap plays the clip; a long press stores a quote label in a shared
 * field and opens a confirmation dialog. The dialog's Yes button starts the download activity with
 * that label as the "quote" extra. A banner ad is requested unless the "HasPaid" preference,
 * written by the purchase screen, equals "Yes" ignoring case. onDestroyView releases the pool, so
 * sample IDs are valid only between view creation and view destruction.
 */
package com.tordetor.swsounds.Fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.LukeAndQui_Download;
import com.tordetor.swsounds.R;

import static android.content.Context.MODE_PRIVATE;

public class Qui_Gon_Fragment extends Fragment {

    /**
     * Reopened on each view creation, from the same "Pref" file that the purchase screen writes
     * its flag to.
     */
    SharedPreferences pref;
    SoundPool soundPool;
    /**
     * The int fields are sample IDs handed out by soundPool.load and mean nothing to any other
     * pool, including the one built for the next view.
     */
    int abilitytospeak;
    int biggerfish;
    int creditswill;
    int focusdetermines;
    int terriblethings;
    int wontbenecessarry;
    /**
     * Null until a purchase has been stored; null is treated as unpaid in the ad check.
     */
    String Paid;

    /**
     * Written by the long-press listeners and read by the dialog's Yes handler when it is clicked.
     */
    String ringtonequote;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View V = inflater.inflate(R.layout.quigonfragment_main, container, false);
        return V;
    }

    @Override
    public void onViewCreated(View V, @Nullable Bundle savedInstanceState) {
        pref = getActivity().getSharedPreferences("Pref", MODE_PRIVATE);
        // Read each time the view is built, so a purchase made on another screen takes effect the
        // next time this view is created.
        Paid = pref.getString("HasPaid",null);

        // Lollipop and later use the builder with game-usage sonification attributes; older
        // versions use the constructor on the music stream with quality 0.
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
        // load returns an ID immediately but decodes in the background, so a tap that comes before
        // decoding finishes plays nothing.
        abilitytospeak = soundPool.load(getActivity(), R.raw.ability_to_speak, 1);
        biggerfish = soundPool.load(getActivity(), R.raw.bigger_fish, 1);
        creditswill = soundPool.load(getActivity(), R.raw.credits_will_do_fine, 1);
        focusdetermines = soundPool.load(getActivity(), R.raw.focus_determines_reality, 1);
        terriblethings = soundPool.load(getActivity(), R.raw.thousand_terrible_things, 1);
        wontbenecessarry = soundPool.load(getActivity(), R.raw.wont_be_necessary, 1);

        Button button236 = V.findViewById(R.id.button236);
        Button button237 = V.findViewById(R.id.button237);
        Button button238 = V.findViewById(R.id.button238);
        Button button239 = V.findViewById(R.id.button239);
        Button button240 = V.findViewById(R.id.button240);
        Button button241 = V.findViewById(R.id.button241);

        // The ad view is always looked up, but a request is only sent when the user has not paid.
        AdView mAdView = V.findViewById(R.id.adView);
        AdRequest adRequest0 = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        // A null or any value other than "Yes" in any letter case leads to an ad request.
        if(!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest0);
        }
        button236.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Volumes 1 and 1 for left and right, priority 0, loop 0 to play once, rate 1 for
                // normal speed.
                soundPool.play(abilitytospeak, 1, 1, 0, 0, 1);
            }
        });
        button237.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(biggerfish, 1, 1, 0, 0, 1);
            }
        });
        button238.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(creditswill, 1, 1, 0, 0, 1);
            }
        });
        button239.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(focusdetermines, 1, 1, 0, 0, 1);
            }
        });
        button240.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(terriblethings, 1, 1, 0, 0, 1);
            }
        });
        button241.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPool.play(wontbenecessarry, 1, 1, 0, 0, 1);
            }
        });
        // Returning true consumes the long press, so releasing the button does not also trigger
        // the tap and play the clip.
        button236.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The label must be in place before onlongpressbutton runs, because the Yes
                // handler reads it later.
                ringtonequote = "Ability to speak";
                onlongpressbutton();
                return true;
            }
        });
        button237.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Bigger fish";
                onlongpressbutton();
                return true;
            }
        });
        button238.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Credits will";
                onlongpressbutton();
                return true;
            }
        });
        button239.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Focus determines";
                onlongpressbutton();
                return true;
            }
        });
        button240.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Terrible things";
                onlongpressbutton();
                return true;
            }
        });
        button241.setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Won't be necessary";
                onlongpressbutton();
                return true;
            }
        });
    }
    /**
     * Shows a confirmation dialog whose Yes button opens the download activity with the current
     * ringtonequote under the "quote" key; the field must be set before this is called.
     */
    public void onlongpressbutton() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Add the buttons
        builder.setTitle("Set as Ringtone?");
        // Not cancelable: back presses and outside touches do not close it, so the user must
        // choose Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The intent names the target class explicitly; the receiving activity
                        // reads the label back under the "quote" key.
                        Intent intent = new Intent(getActivity(), LukeAndQui_Download.class);
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Dismisses the dialog with no further effect.
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Once released, the stored sample IDs are stale; onViewCreated builds a new pool and reloads
     * every clip.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
