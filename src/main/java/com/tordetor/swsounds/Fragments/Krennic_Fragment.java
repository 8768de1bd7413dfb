/*
 * Plays nine short voice clips from buttons through one shared SoundPool and offers each clip for
 * download on a long press. onViewCreated reads the HasPaid flag to decide whether to load the
 * banner ad, builds a pool limited to three simultaneous streams, and loads the nine clips,
 * storing each returned sound ID in its own field. A click handler for each button plays its ID,
 * and a long-click handler for each button writes the clip's quote into ringtonequote before
 * calling onlongpressbutton. That dialog reads the field on Yes and sends it as the quote extra to
 * KyloNuteAndKrennic_Download. onDestroyView releases the pool made for the view.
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

public class Krennic_Fragment extends Fragment {

    /**
     * Raw HasPaid preference string, null when the key is absent; only a case-insensitive "Yes"
     * suppresses the ad.
     */
    String Paid;
    SoundPool soundPool;
    /**
     * Pool-issued sound IDs, one per clip, each set by the matching load call in onViewCreated.
     * They are meaningful only to the pool that returned them, so a rebuilt view replaces them
     * all.
     */
    int amidstmyachievement;
    int areweblind;
    int vergeofgreatness;
    int ohitsbeautiful;
    int lonelyiimagine;
    int manofyourtalents;
    int mycondolences;
    int iwillnotfail;
    int startsomewhere;
    SharedPreferences pref;
    /**
     * Quote of the clip last long-pressed. It travels from the long-click handler through
     * onlongpressbutton to the Yes handler, which is why it is a field rather than a parameter
     * captured when the dialog is built.
     */
    String ringtonequote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.krennicfragment_main, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read on each view creation, so a change to HasPaid made elsewhere shows up the next time
        // this view is built.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid", null);

        // The builder API and AudioAttributes require Lollipop, so older devices fall back to the
        // constructor on the music stream. Both paths cap playback at three streams, so with nine
        // clips a fourth rapid press may stop one already sounding.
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
            // The third argument is the sample-rate converter quality, where 0 is the default.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // Each load returns an ID at once and decodes in the background, so a press that arrives
        // before its clip is ready plays nothing. The order of loads does not matter because every
        // ID lands in its own field.
        amidstmyachievement = soundPool.load(this.getActivity(), R.raw.amidst_my_achievement, 1);
        areweblind = soundPool.load(this.getActivity(), R.raw.are_we_blind, 1);
        vergeofgreatness = soundPool.load(this.getActivity(), R.raw.verge_of_greatness, 1);
        lonelyiimagine = soundPool.load(this.getActivity(), R.raw.lonely_i_imagine, 1);
        manofyourtalents = soundPool.load(this.getActivity(), R.raw.man_of_your_talents, 1);
        mycondolences = soundPool.load(this.getActivity(), R.raw.my_condolences, 1);
        iwillnotfail = soundPool.load(this.getActivity(), R.raw.i_will_not_fail, 1);
        ohitsbeautiful = soundPool.load(this.getActivity(), R.raw.oh_its_beautiful, 1);
        startsomewhere = soundPool.load(this.getActivity(), R.raw.start_somewhere, 1);


        AdView adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Putting the constant first keeps a null Paid from throwing: null or "no" loads the ad,
        // while "YES" or "yes" skips it.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            adView.loadAd(adRequest);
        }

        // The button IDs come from the layout and jump (265-267, 310-312, 408-410); each button
        // plays the clip loaded in the same place above.
        Button amidstmyachievementButton = view.findViewById(R.id.button265);
        Button areweblindButton = view.findViewById(R.id.button266);
        Button vergeofgreatnessButton = view.findViewById(R.id.button267);
        Button lonelyiimagineButton = view.findViewById(R.id.button310);
        Button manofyourtalentsButton = view.findViewById(R.id.button311);
        Button mycondolencesButton = view.findViewById(R.id.button312);
        Button iwillnotfailButton = view.findViewById(R.id.button408);
        Button ohitsbeautifulButton = view.findViewById(R.id.button409);
        Button startsomewhereButton = view.findViewById(R.id.button410);

        amidstmyachievementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are full left and right volume, priority 0, no loop and normal
                // playback rate. Every clip uses the same settings, so when the pool is full no
                // clip wins out by priority.
                soundPool.play(amidstmyachievement, 1, 1, 0, 0, 1);
            }
        });

        areweblindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(areweblind, 1, 1, 0, 0, 1);
            }
        });

        vergeofgreatnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(vergeofgreatness, 1, 1, 0, 0, 1);
            }
        });

        lonelyiimagineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(lonelyiimagine, 1, 1, 0, 0, 1);
            }
        });

        manofyourtalentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(manofyourtalents, 1, 1, 0, 0, 1);
            }
        });

        mycondolencesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(mycondolences, 1, 1, 0, 0, 1);
            }
        });

        iwillnotfailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(iwillnotfail, 1, 1, 0, 0, 1);
            }
        });

        ohitsbeautifulButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(ohitsbeautiful, 1, 1, 0, 0, 1);
            }
        });

        startsomewhereButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(startsomewhere, 1, 1, 0, 0, 1);
            }
        });

        // Returning true marks the long press as handled, so the click listener does not also play
        // the clip. The quote is assigned before onlongpressbutton runs because the dialog's Yes
        // handler reads the field only when tapped.
        amidstmyachievementButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Amidst my achievement";
                onlongpressbutton();
                return true;
            }
        });

        areweblindButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Are we blind";
                onlongpressbutton();
                return true;
            }
        });

        vergeofgreatnessButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Verge of greatness";
                onlongpressbutton();
                return true;
            }
        });

        lonelyiimagineButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Lonely I imagine";
                onlongpressbutton();
                return true;
            }
        });


        manofyourtalentsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Man of your talents";
                onlongpressbutton();
                return true;
            }
        });

        mycondolencesButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "My condolences";
                onlongpressbutton();
                return true;
            }
        });

        iwillnotfailButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I will not fail";
                onlongpressbutton();
                return true;
            }
        });


        ohitsbeautifulButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The quote strings go into the intent extra exactly as written here, apostrophe
                // and capitals included.
                ringtonequote = "Oh it's beautiful";
                onlongpressbutton();
                return true;
            }
        });

        startsomewhereButton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Start somewhere";
                onlongpressbutton();
                return true;
            }
        });
    }

        /**
         * Shows a confirmation dialog that cannot be cancelled, so only Yes or No closes it. Yes
         * opens KyloNuteAndKrennic_Download with the current ringtonequote; No only dismisses the
         * dialog.
         */
        public void onlongpressbutton() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Set as Ringtone?");
            builder.setMessage("Would you like to download this sound?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), KyloNuteAndKrennic_Download.class);
                            // ringtonequote is read at tap time; because the dialog blocks further
                            // presses until it closes, the value still belongs to the button that
                            // opened it.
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
