/*
 * Plays twelve Han quote clips on tap and, on a long press, offers to open a download screen for
 * the pressed quote. onCreateView only inflates the layout. onViewCreated then reads the purchase
 * flag, builds a SoundPool, preloads every clip, decides whether to request the banner ad and
 * attaches a tap and a long-press listener to each button. The int fields and SP link
 * onViewCreated to the tap handlers, and ringtonequote carries the long-pressed label to the
 * dialog's Yes handler. The pool is created in onViewCreated and released in onDestroyView.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.ReyHanAndDooku_Download;
import com.tordetor.swsounds.R;

public class Han_Fragment extends Fragment {
    /**
     * Every tap handler plays through this pool, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    SoundPool SP;
    /**
     * Sound IDs returned by SP.load, one per clip. An ID only has meaning inside the pool that
     * issued it, so all twelve are reloaded each time a new pool is built.
     */
    int odds,badfeeling,telljabba,punchit,werehome,iknow,ilikethisthing,dontgetcocky,upsetawookie,amazeevenmyself,hokeyreligions,thankmeatonce;
    /**
     * ringtonequote holds the label of the most recent long press until Yes is tapped. Paid holds
     * the raw purchase flag and is null when the flag was never written.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.hanfragment_main,container,false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Buttons, clip fields and raw files are paired only through the listeners below, for
        // example button25 → badfeeling → R.raw.badfeeling1. Changing a layout ID means changing
        // the matching lookup here.
        final Button badfeelinghan = view.findViewById(R.id.button25);
        final Button oddswin = view.findViewById(R.id.button6);
        final Button telljabbawin = view.findViewById(R.id.button291);
        final Button punchitwin = view.findViewById(R.id.button292);
        final Button werehomewin = view.findViewById(R.id.button293);
        final Button iknowwin = view.findViewById(R.id.button294);
        final Button ilikethisthingwin = view.findViewById(R.id.button295);
        final Button dontgetcockywin = view.findViewById(R.id.button296);
        final Button upsetawookiewin = view.findViewById(R.id.button297);
        final Button amazeevenmyselfwin = view.findViewById(R.id.button314);
        final Button hokeyreligionswin = view.findViewById(R.id.button315);
        final Button thankmeatoncewin = view.findViewById(R.id.button316);

        // The file name and key must match wherever the purchase flag is written.
        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);//Perferences
        // Because the default is null, a missing flag counts as unpaid below:
        // "Yes".equalsIgnoreCase(null) returns false.
        Paid = pref.getString("HasPaid",null);

        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices use the
        // deprecated constructor on the music stream instead. Both paths cap playback at three
        // overlapping streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Every play uses priority 0, so a fourth overlapping tap makes the pool stop a clip
            // that is already playing.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load decodes in the background and returns its ID at once, so a tap that lands before
        // decoding finishes plays nothing. The final argument is a load priority that the pool
        // ignores.
        odds = SP.load(getActivity(),R.raw.odds,1);
        telljabba = SP.load(getActivity(),R.raw.tell_jabba,1);
        badfeeling = SP.load(getActivity(),R.raw.badfeeling1,1);
        punchit = SP.load(getActivity(),R.raw.punch_it,1);
        werehome = SP.load(getActivity(),R.raw.were_home,1);
        iknow = SP.load(getActivity(),R.raw.i_know,1);
        ilikethisthing = SP.load(getActivity(),R.raw.i_like_this_thing,1);
        dontgetcocky = SP.load(getActivity(),R.raw.dont_get_cocky,1);
        upsetawookie = SP.load(getActivity(),R.raw.upset_a_wookie,1);
        amazeevenmyself = SP.load(getActivity(),R.raw.amaze_even_myself,1);
        hokeyreligions = SP.load(getActivity(),R.raw.hokey_religions,1);
        thankmeatonce = SP.load(getActivity(),R.raw.thank_me_at_once,1);

        // The request is built for every user, but it is only sent when the flag is not "Yes". The
        // AdView itself stays in the layout either way.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // The match ignores case, so "yes" and "YES" also count as paid, while null or any other
        // text loads the ad.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        // The twelve tap handlers differ only in the sound ID they pass. A new button needs a load
        // above and a handler here that uses the new field.
        badfeelinghan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are sound ID, left volume, right volume, priority, loop count and
                // rate, so 1, 1, 0, 0, 1 means full volume, lowest priority, a single play at
                // normal speed.
                SP.play(badfeeling, 1, 1, 0, 0, 1);
            }
        });
        oddswin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(odds, 1, 1, 0, 0, 1);
            }
        });
        telljabbawin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(telljabba, 1, 1, 0, 0, 1);
            }
        });
        punchitwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(punchit, 1, 1, 0, 0, 1);
            }
        });
        werehomewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(werehome, 1, 1, 0, 0, 1);
            }
        });
        iknowwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(iknow, 1, 1, 0, 0, 1);
            }
        });
        ilikethisthingwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(ilikethisthing, 1, 1, 0, 0, 1);
            }
        });
        dontgetcockywin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(dontgetcocky, 1, 1, 0, 0, 1);
            }
        });
        upsetawookiewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(upsetawookie, 1, 1, 0, 0, 1);
            }
        });
        amazeevenmyselfwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(amazeevenmyself, 1, 1, 0, 0, 1);
            }
        });
        hokeyreligionswin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(hokeyreligions, 1, 1, 0, 0, 1);
            }
        });
        thankmeatoncewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(thankmeatonce, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        badfeelinghan.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The label goes into the shared field before the dialog opens because the Yes
                // handler reads it later, at the moment it is tapped.
                ringtonequote = "Bad feeling (Han)";
                onlongpressbutton();
                // Returning true consumes the long press, so the tap listener does not also play
                // the clip when the finger lifts.
                return true;
            }
        });

        oddswin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Odds";
                onlongpressbutton();
                return true;
            }
        });
        telljabbawin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Tell Jabba";
                    onlongpressbutton();
                return true;
            }
        });
        punchitwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Punch it";
                    onlongpressbutton();
                return true;
            }
        });
        werehomewin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "We're home";
                    onlongpressbutton();
                return true;
            }
        });
        iknowwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "I know";
                    onlongpressbutton();
                return true;
            }
        });
        ilikethisthingwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "I like this thing";
                    onlongpressbutton();
                return true;
            }
        });
        dontgetcockywin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Don't get cocky";
                    onlongpressbutton();
                return true;
            }
        });
        upsetawookiewin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Upset a wookie";
                    onlongpressbutton();
                return true;
            }
        });
        amazeevenmyselfwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Amaze even myself";
                    onlongpressbutton();
                return true;
            }
        });
        hokeyreligionswin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Hokey Religions";
                    onlongpressbutton();
                return true;
            }
        });
        thankmeatoncewin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Thank me at once";
                    onlongpressbutton();
                return true;
            }
        });


    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // All twelve long-press handlers share this dialog. It reads ringtonequote only inside the
        // Yes handler, so the label has to be set before this method is called.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) blocks dismissal by the back key or an outside tap, so the user
        // must pick Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the label text is passed, as the "quote" extra. For example, a long
                        // press on button25 sends "Bad feeling (Han)".
                        Intent intent = new Intent(getActivity(),ReyHanAndDooku_Download.class);
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // No closes the dialog and changes no state; ringtonequote keeps its value
                        // until the next long press.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    

    @Override
    public void onDestroyView() {
        // Once the pool is released, SP and all the sound IDs are dead until onViewCreated builds
        // a new pool for the next view.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
