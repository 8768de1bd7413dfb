/*
 * Soundboard screen for four quotes, each in an Old and a New recording, eight clips in all. When
 * its view is created it opens a three-stream SoundPool and loads all eight raw clips, keeping
 * each returned sound ID in a field. It then binds eight buttons so a tap plays one clip and a
 * long press asks whether to download it. The long-press label, ending in Old or New, passes
 * through the shared ringtonequote field into the dialog and then into BobaAndJango_Download as
 * the "quote" extra. Ads load unless HasPaid reads "Yes", and the pool is released with the view.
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
 * Soundboard for four Boba Fett quotes. Each quote has an "old" and a "new" recording, each with
 * its own button.
 */
public class Boba_Fragment extends Fragment {
    //Boba Fett Sound quotes variables

    int asyouwishold;
    /**
     * With asyouwishold above, these eight fields hold the pool's sound IDs. The Old and New
     * versions of a quote are separate clips with separate IDs.
     */
    int nogoodtomedeadold;
    int worthalottomeold;
    int inthecargoholdold;
    int asyouwishnew;
    int nogoodtomedeadnew;
    int worthalottomenew;
    int inthecargoholdnew;
    /**
     * Created fresh in each onViewCreated and released in onDestroyView; the tap listeners look it
     * up at tap time, so it must be the current view's pool.
     */
    SoundPool soundPool;
    /**
     * Set by whichever long-press listener fired last and read only by the dialog's Yes handler;
     * nothing clears it after use.
     */
    String ringtonequote;
    /**
     * HasPaid as stored, or null when the key is absent.
     */
    String Paid;
    SharedPreferences pref;
    /**
     * Inflation only; the buttons and ad view are found later in onViewCreated, on the view
     * returned here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout
        return inflater.inflate(R.layout.bobafragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every screen reads the same "Pref" file and "HasPaid" key.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // With no stored value this stays null, which the ad check below treats the same as an
        // unpaid user.
        Paid = pref.getString("HasPaid", null);

        // API 21 and later get a Builder-made pool tagged as game sound effects; earlier versions
        // use the older constructor in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder= new SoundPool.Builder();
            // At most three clips sound at the same time, matching the stream count given in the
            // fallback constructor.
            builder.setAudioAttributes(audioAttrib).setMaxStreams(3);
            soundPool = builder.build();
        }
        //If device is below version 21
        else {
            // Music stream with three streams; the final 0 is the quality argument.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        //Set up of the SoundPool from which the sounds will come
        //Boba FETT Sounds
        this.asyouwishold = soundPool.load(getActivity(), R.raw.as_you_wish_old, 1);
        // load returns before decoding ends, so an early tap on a clip still loading can stay
        // silent; the Old block and the New block below load the same four quotes from different
        // raw files.
        this.nogoodtomedeadold = soundPool.load(getActivity(), R.raw.no_good_to_me_dead_old, 1);
        this.worthalottomeold = soundPool.load(getActivity(), R.raw.worth_a_lot_old, 1);
        this.inthecargoholdold = soundPool.load(getActivity(), R.raw.cargo_hold_old, 1);

        this.asyouwishnew = soundPool.load(getActivity(), R.raw.as_you_wish_new, 1);
        this.nogoodtomedeadnew = soundPool.load(getActivity(), R.raw.no_good_to_me_dead_new, 1);
        this.worthalottomenew = soundPool.load(getActivity(), R.raw.worth_a_lot_new, 1);
        this.inthecargoholdnew = soundPool.load(getActivity(), R.raw.cargo_hold_new, 1);
        //Ad banner code
        AdView mAdView = view.findViewById(R.id.adView);
        // Built even when the ad will not be requested.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // With the literal as receiver a null Paid returns false instead of throwing, so any
        // stored value other than a case-insensitive "Yes" loads the banner.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }
        //Finds all the buttons that play sound quotes
        Button BobaFettasyouwishold = view.findViewById(R.id.button271);
        // The Old buttons and the New buttons come from separate ID ranges; each one is linked to
        // its clip and label only by the listeners below.
        Button BobaFettnogoodtomedeadold = view.findViewById(R.id.button272);
        Button BobaFettworthalottomeold = view.findViewById(R.id.button273);
        Button BobaFettinthecargoholdold = view.findViewById(R.id.button274);
        Button BobaFettasyouwishnew = view.findViewById(R.id.button365);
        Button BobaFettnogoodtomedeadnew = view.findViewById(R.id.button366);
        Button BobaFettworthalottomenew = view.findViewById(R.id.button367);
        Button BobaFettinthecargoholdnew = view.findViewById(R.id.button368);


        // set listener button
        BobaFettasyouwishold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Plays once at full volume on both channels, priority 0, normal rate; a fourth
                // overlapping tap is governed by the three-stream cap.
                soundPool.play(asyouwishold, 1, 1, 0, 0, 1);
            }
        });
        BobaFettnogoodtomedeadold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(nogoodtomedeadold, 1, 1, 0, 0, 1);
            }
        });
        BobaFettworthalottomeold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(worthalottomeold, 1, 1, 0, 0, 1);
            }
        });
        BobaFettinthecargoholdold.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(inthecargoholdold, 1, 1, 0, 0, 1);
            }
        });

        BobaFettasyouwishnew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(asyouwishnew, 1, 1, 0, 0, 1);
            }
        });
        BobaFettnogoodtomedeadnew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(nogoodtomedeadnew, 1, 1, 0, 0, 1);
            }
        });
        BobaFettworthalottomenew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(worthalottomenew, 1, 1, 0, 0, 1);
            }
        });
        BobaFettinthecargoholdnew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(inthecargoholdnew, 1, 1, 0, 0, 1);
            }
        });


        //Long press action listener

        BobaFettasyouwishold.setOnLongClickListener(new View.OnLongClickListener() {
                                                      // RequiresApi here is an annotation for lint; it
                                                      // does not stop the listener from being registered
                                                      // or called on older API levels.
                                                      @RequiresApi(api = Build.VERSION_CODES.M)
                                                      @Override
                                                      public boolean onLongClick(View v) {
                                                          // Stored before onlongpressbutton because the dialog
                                                          // reads the label from this field; the Old or New
                                                          // suffix is the only thing that tells the two
                                                          // recordings apart downstream.
                                                          ringtonequote = "As you wish Old";
                                                          onlongpressbutton();
                                                          // True marks the long press as handled, so the plain
                                                          // tap listener does not also play the clip.
                                                          return true;
                                                      }
                                                  }
        );
        BobaFettnogoodtomedeadold.setOnLongClickListener(new View.OnLongClickListener() {
                                                            @RequiresApi(api = Build.VERSION_CODES.M)
                                                            @Override
                                                            public boolean onLongClick(View v) {
                                                                ringtonequote = "No good to me dead Old";
                                                                onlongpressbutton();
                                                                return true;
                                                            }
                                                        }
        );

        BobaFettworthalottomeold.setOnLongClickListener(new View.OnLongClickListener() {
                                                           @RequiresApi(api = Build.VERSION_CODES.M)
                                                           @Override
                                                           public boolean onLongClick(View v) {
                                                               ringtonequote = "Worth a lot to me Old";
                                                               onlongpressbutton();
                                                               return true;
                                                           }
                                                       }
        );
        BobaFettinthecargoholdold.setOnLongClickListener(new View.OnLongClickListener() {
                                                           @RequiresApi(api = Build.VERSION_CODES.M)
                                                           @Override
                                                           public boolean onLongClick(View v) {
                                                               ringtonequote = "Cargo hold Old";
                                                               onlongpressbutton();
                                                               return true;
                                                           }
                                                       }
        );
        BobaFettasyouwishnew.setOnLongClickListener(new View.OnLongClickListener() {
                                                      @RequiresApi(api = Build.VERSION_CODES.M)
                                                      @Override
                                                      public boolean onLongClick(View v) {
                                                          ringtonequote = "As you wish New";
                                                          onlongpressbutton();
                                                          return true;
                                                      }
                                                  }
        );
        BobaFettnogoodtomedeadnew.setOnLongClickListener(new View.OnLongClickListener() {
                                                            @RequiresApi(api = Build.VERSION_CODES.M)
                                                            @Override
                                                            public boolean onLongClick(View v) {
                                                                ringtonequote = "No good to me dead New";
                                                                onlongpressbutton();
                                                                return true;
                                                            }
                                                        }
        );

        BobaFettworthalottomenew.setOnLongClickListener(new View.OnLongClickListener() {
                                                           @RequiresApi(api = Build.VERSION_CODES.M)
                                                           @Override
                                                           public boolean onLongClick(View v) {
                                                               ringtonequote = "Worth a lot to me New";
                                                               onlongpressbutton();
                                                               return true;
                                                           }
                                                       }
        );
        BobaFettinthecargoholdnew.setOnLongClickListener(new View.OnLongClickListener() {
                                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                                        @Override
                                                        public boolean onLongClick(View v) {
                                                            ringtonequote = "Cargo hold New";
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

        // Each long press builds its own dialog, and its handlers read ringtonequote when tapped,
        // not when they are created.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Set as Ringtone?");
        // Not cancelable, so the user must choose Yes or No; back or an outside touch does not
        // close it.
        alertDialogBuilder.setMessage("Would you like to download this sound?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The download screen gets only the label string through the "quote" extra, so
                // these eight labels are what it has to work with.
                Intent intent = new Intent(getActivity(), BobaAndJango_Download.class);
                intent.putExtra("quote",ringtonequote);
                startActivity(intent);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // No only closes the dialog; the stored label stays until another long press
                // replaces it.
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then the pool frees its loaded clips; the ID fields
        // keep stale values until the next view rebuilds the pool.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
