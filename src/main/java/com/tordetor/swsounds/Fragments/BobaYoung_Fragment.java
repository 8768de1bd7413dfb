/*
 * Soundboard screen for nine quotes. When its view is created it opens a three-stream SoundPool,
 * loads each raw clip into it and keeps the returned sound IDs in fields, then wires each button
 * so that a tap plays its clip. A long press stores that quote's label in ringtonequote and opens
 * a confirm dialog. The dialog's Yes button passes the label as the "quote" extra to
 * BobaAndJango_Download. The banner ad loads unless the saved HasPaid value is "Yes". The pool
 * lives only as long as the view: onViewCreated builds it and onDestroyView releases it.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.BobaAndJango_Download;
import com.tordetor.swsounds.R;

/**
 * Fragment with the soundboard layout for young Boba Fett
 */
public class BobaYoung_Fragment extends Fragment {
    //Boba Fett Sound quotes variables
    int fire;
    /**
     * Like fire above, these hold sound IDs returned by soundPool.load; an ID only means something
     * to the pool that issued it, and all of them are overwritten when a new view builds a new
     * pool.
     */
    int gethimdad;
    int laugh;
    int sure;
    int watchout;
    int wegothim;
    int werebeingtracked;
    int whatisitdad;
    int yep;
    /**
     * Assigned in onViewCreated and released in onDestroyView; the click listeners read this field
     * at tap time rather than capturing a pool, so it must point at the current view's pool.
     */
    SoundPool soundPool;
    /**
     * Label of the most recent long press. Each long-press listener writes it just before opening
     * the dialog, and only the Yes handler reads it, so the dialog sends whatever label was set
     * last.
     */
    String ringtonequote;
    /**
     * Raw HasPaid value, left null when the key was never stored.
     */
    String Paid;
    SharedPreferences pref;

    /**
     * Only inflates the layout; the lookups and wiring happen in onViewCreated, which receives
     * this returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout
        return inflater.inflate(R.layout.bobafragment_young_main,container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Only this app's processes read this "Pref" file.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The null default makes a missing key behave like an unpaid user in the ad check below.
        Paid = pref.getString("HasPaid", null);

        // API 21 and up builds the pool through SoundPool.Builder with audio attributes; older
        // devices take the constructor branch, which names a stream type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder= new SoundPool.Builder();
            // Caps simultaneous playback at three clips, the same cap as the legacy branch, so
            // rapid taps overlap up to three sounds.
            builder.setAudioAttributes(audioAttrib).setMaxStreams(3);
            soundPool = builder.build();
        }
        //If device is below version 21
        else {
            // Three streams on the music stream; the last argument is the sample-rate quality
            // setting.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        //Set up of the SoundPool from which the sounds will come
        this.fire = soundPool.load(getActivity(), R.raw.fire, 1);
        // Each load returns an ID at once while the clip decodes in the background, so a tap that
        // arrives before its clip has finished loading can play nothing; the trailing 1 is the
        // load priority.
        this.gethimdad = soundPool.load(getActivity(), R.raw.get_him_dad, 1);
        this.laugh = soundPool.load(getActivity(), R.raw.laugh, 1);
        this.sure = soundPool.load(getActivity(), R.raw.sure, 1);
        this.watchout = soundPool.load(getActivity(), R.raw.watch_out, 1);
        this.wegothim = soundPool.load(getActivity(), R.raw.we_got_him, 1);
        this.werebeingtracked = soundPool.load(getActivity(), R.raw.were_being_tracked, 1);
        this.whatisitdad = soundPool.load(getActivity(), R.raw.what_is_it_dad, 1);
        this.yep = soundPool.load(getActivity(), R.raw.yep, 1);

        //Ad banner code
        AdView mAdView = view.findViewById(R.id.adView);
        // The request is built for every user but is only sent when the check below passes.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // Calling equalsIgnoreCase on the literal means a null Paid just gives false. So a missing
        // key or "No" loads the ad, while "Yes" or "YES" skips it.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        //Finds all the buttons that play sound quotes
        Button buttonfire = view.findViewById(R.id.button272);
        // Each local button is tied to its sound ID and long-press label only by the listeners set
        // on it below.
        Button buttongethimdad = view.findViewById(R.id.button273);
        Button buttonlaugh = view.findViewById(R.id.button274);
        Button buttonsure = view.findViewById(R.id.button275);
        Button buttonwatchout = view.findViewById(R.id.button276);
        Button buttonwegot = view.findViewById(R.id.button277);
        Button buttontracked = view.findViewById(R.id.button278);
        Button buttonwhatisit = view.findViewById(R.id.button279);
        Button buttonyep = view.findViewById(R.id.button280);



     // set listener button
        buttonfire.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Full left and right volume, priority 0, loop 0 so the clip plays once, and rate
                // 1 for normal speed; every button here uses the same values.
                soundPool.play(fire, 1, 1, 0, 0, 1);
            }
        });
        buttongethimdad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(gethimdad, 1, 1, 0, 0, 1);
            }
        });
        buttonlaugh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(laugh, 1, 1, 0, 0, 1);
            }
        });
        buttonsure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(sure, 1, 1, 0, 0, 1);
            }
        });
        buttonwatchout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(watchout, 1, 1, 0, 0, 1);
            }
        });
        buttonwegot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(wegothim, 1, 1, 0, 0, 1);
            }
        });
        buttontracked.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(werebeingtracked, 1, 1, 0, 0, 1);
            }
        });
        buttonwhatisit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(whatisitdad, 1, 1, 0, 0, 1);
            }
        });
        buttonyep.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(yep, 1, 1, 0, 0, 1);
            }
        });
        //Long press action listener

        buttonfire.setOnLongClickListener(new View.OnLongClickListener() {
                                          // RequiresApi is only a lint annotation; the listener is
                                          // still registered and runs on any API level.
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              // The label has to be stored before
                                              // onlongpressbutton runs, because the dialog's Yes
                                              // handler reads this field instead of taking the
                                              // label as an argument.
                                              ringtonequote = "Fire";
                                              onlongpressbutton();
                                              // Returning true consumes the long press, so the tap
                                              // listener does not also fire and play the clip.
                                              return true;
                                          }
                                      }
        );

        buttongethimdad.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "Get him dad";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );

        buttonlaugh.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "Laugh";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
        buttonsure.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "Sure";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
        buttonwatchout.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "Watch out";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
        buttonwegot.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "We got him";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
        buttontracked.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "We're being tracked";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
        buttonwhatisit.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "What is it dad";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );

        buttonyep.setOnLongClickListener(new View.OnLongClickListener() {
                                          @RequiresApi(api = Build.VERSION_CODES.M)
                                          @Override
                                          public boolean onLongClick(View v) {
                                              ringtonequote = "Yep";
                                              onlongpressbutton();
                                              return true;
                                          }
                                      }
        );
    }
    /*
    Creates a dialog that allows the setting of ringtone or notifications on a long press
     */
    public void onlongpressbutton() {

        // A new dialog is built on each long press. Its anonymous handlers read ringtonequote when
        // Yes is tapped, not when the dialog is created.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops back or an outside tap from dismissing it, so only Yes or No
        // closes the dialog.
        alertDialogBuilder.setMessage("Would you like to download this sound?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The exact strings set in the long-press listeners are what the download screen
                // receives, so renaming a label changes what it gets.
                Intent intent = new Intent(getActivity(), BobaAndJango_Download.class);
                intent.putExtra("quote",ringtonequote);
                startActivity(intent);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Closing here leaves ringtonequote unchanged until the next long press overwrites
                // it.
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    

    @Override
    public void onDestroyView() {
        // The pool is released after the superclass teardown; the ID fields stay stale until the
        // next onViewCreated replaces both the pool and the IDs.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
