/*
 * Plays short sound clips from a grid of buttons and offers each clip for download on long press.
 * onViewCreated reads the "HasPaid" preference, builds a SoundPool of up to three streams and
 * loads twelve raw clips into it, then wires twelve buttons so that a tap plays one clip and a
 * long press opens a confirmation dialog. Banner and interstitial ads load only when the
 * preference is not "Yes", and the interstitial shows itself as soon as it has loaded. The
 * ringtonequote field carries the label chosen by the last long press to the dialog's Yes handler,
 * which hands it to the download activity. The pool lives exactly as long as the view and is
 * released in onDestroyView.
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
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tordetor.swsounds.Fragments.Fragment_downloader.JarjarAndMain_Download;
import com.tordetor.swsounds.R;

public class Main_Fragment extends Fragment {
    /**
     * Sound ids returned by SoundPool.load. Each button's tap listener passes one of these to
     * play().
     */
    int droidattack, trap, hunkofjunk, masterskywalker,waddyaknow,
            mayfirewhenready,whathavewehere,allremainingsystems,dewannawanga
            ,wewillhaverevenge,andsoitis,utini;
    /**
     * ringtonequote is written by every long-press listener and read only when the dialog's Yes
     * button is pressed. Paid keeps the raw preference value, which is null when nothing was ever
     * stored, and only a case-insensitive "Yes" turns ads off.
     */
    String ringtonequote,Paid;
    /**
     * Created anew in each onViewCreated and released in onDestroyView, so the sound ids above are
     * only valid for the current view.
     */
    SoundPool soundPool;
    /**
     * Recreated with each view; the load-failure callback sets it to null.
     */
    InterstitialAd interstitial;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mainfragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view,
                              android.os.Bundle savedInstanceState) {
        // Same private "Pref" file and "HasPaid" key that the navigation fragments read, so one
        // stored value controls ads on every screen.
        pref = getActivity().getSharedPreferences("Pref",Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);
        // SoundPool.Builder and AudioAttributes only exist from API 21, so older devices fall back
        // to the constructor with the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three clips sound at once; a fourth play makes the pool stop an already
            // playing stream to make room.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // Same three-stream limit as the builder branch; 0 is the default sample-rate
            // conversion quality.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an id at once but decodes asynchronously, so a tap that arrives before
        // decoding finishes may play nothing.
        droidattack = soundPool.load(getActivity(), R.raw.droid_attack, 1);
        trap = soundPool.load(getActivity(), R.raw.trap, 1);
        hunkofjunk = soundPool.load(getActivity(), R.raw.hunk_of_junk, 1);
        masterskywalker = soundPool.load(getActivity(), R.raw.master_skywalker, 1);
        waddyaknow = soundPool.load(getActivity(), R.raw.well_waddyaknow, 1);
        mayfirewhenready = soundPool.load(getActivity(), R.raw.may_fire_when_ready, 1);
        whathavewehere = soundPool.load(getActivity(), R.raw.what_have_we_here, 1);
        allremainingsystems = soundPool.load(getActivity(), R.raw.all_remaining_systems, 1);
        dewannawanga = soundPool.load(getActivity(), R.raw.de_wanna_wanga, 1);
        wewillhaverevenge= soundPool.load(getActivity(), R.raw.we_will_have_revenge, 1);
        andsoitis = soundPool.load(getActivity(), R.raw.and_so_it_is, 1);
        utini = soundPool.load(getActivity(), R.raw.utini, 1);

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
        // Showing from onAdLoaded means the full-screen ad appears as soon as loading finishes,
        // whatever the user is doing on this screen.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitial = null;
            }
        });

        AdView mAdView = view.findViewById(R.id.adView);

        // The same request object is used for both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        // Calling equalsIgnoreCase on the literal means a null Paid simply counts as unpaid: null
        // or "no" loads both ads, while "yes" or "YES" loads neither.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
            interstitial.loadAd(adRequest);
        }


        // Resource ids do not follow the variable numbering; the listeners below decide which clip
        // and label belong to each button.
        final Button button1 = view.findViewById(R.id.button5);
        Button button2 = view.findViewById(R.id.button4);
        Button button14 = view.findViewById(R.id.button299);
        Button button11 = view.findViewById(R.id.button20);
        Button button14a = view.findViewById(R.id.button333);
        Button button12 = view.findViewById(R.id.button22);
        Button button3 = view.findViewById(R.id.button104);
        Button button5 = view.findViewById(R.id.button130);
        Button button6 = view.findViewById(R.id.button132);
        Button button7 = view.findViewById(R.id.button137);
        Button button8 = view.findViewById(R.id.button139);
        Button button9 = view.findViewById(R.id.button159);





        // play arguments: full left and right volume (1), stream priority 0, loop 0 so the clip
        // plays once, and rate 1 for normal speed.
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(droidattack, 1, 1, 0, 0, 1);
                                    }
        });


        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(trap, 1, 1, 0, 0, 1);
            }
        });

        button14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(dewannawanga, 1, 1, 0, 0, 1);
            }
        });

        button11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(hunkofjunk, 1, 1, 0, 0, 1);
            }
        });

        button14a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(utini, 1, 1, 0, 0, 1);
            }
        });

        button12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(masterskywalker, 1, 1, 0, 0, 1);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(waddyaknow, 1, 1, 0, 0, 1);
            }
        });

        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(mayfirewhenready, 1, 1, 0, 0, 1);
            }
        });

        button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(whathavewehere, 1, 1, 0, 0, 1);
            }
        });

        button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(allremainingsystems, 1, 1, 0, 0, 1);
            }
        });

        button8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(wewillhaverevenge, 1, 1, 0, 0, 1);
            }
        });

        button9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(andsoitis, 1, 1, 0, 0, 1);
            }
        });




        // Each long press stores its label before opening the dialog, and returning true consumes
        // the event so the tap listener does not also play the clip.
        button1.setOnLongClickListener(new View.OnLongClickListener() {
            // RequiresApi only informs lint; at run time the listener behaves the same on every
            // API level.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Droid attack";
                onlongpressbutton();
                return true;
            }
        });

        button2.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Trap";
                onlongpressbutton();
                return true;
            }
        });

        button14.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "De wanna wanga";
                    onlongpressbutton();
                return true;
            }
        });

        button11.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Hunk of junk";
               onlongpressbutton();
                return true;
            }
        });

        // This listener carries no RequiresApi annotation, but its body is the same as the others.
        button14a.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Utini";
                onlongpressbutton();
                return true;
            }
        });

        button12.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Master skywalker";
                onlongpressbutton();
                return true;
            }
        });

        button3.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Waddya know";
                onlongpressbutton();
                return true;
            }
        });

        button5.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "May fire when ready";
                onlongpressbutton();
                return true;
            }
        });

        button6.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "What have we here";
                onlongpressbutton();
                return true;
            }
        });

        button7.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "All remaining systems";
                onlongpressbutton();
                return true;
            }
        });

        button8.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "We will have revenge";
                onlongpressbutton();
                return true;
            }
        });

        button9.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "And so it is";
                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Builds and shows a modal dialog; ringtonequote is read when Yes is pressed, not when the
     * dialog opens, so it always reflects the most recent long press.
     */
    public  void onlongpressbutton(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops Back and outside taps from dismissing the dialog, leaving Yes
        // and No as the only ways out.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The download activity receives the label under the "quote" extra key and
                        // is expected to pick the matching sound from it.
                        Intent Download = new Intent(getActivity(), JarjarAndMain_Download.class);
                        Download.putExtra("quote", ringtonequote);
                        startActivity(Download);
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // No only dismisses the dialog; nothing is downloaded and ringtonequote
                        // keeps its value until the next long press.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * After release every id returned by load is invalid; a new view creates a new pool and loads
     * the clips again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
