/*
 * Builds a soundboard of sixteen buttons, each tied to one preloaded clip for a tap and one fixed
 * quote string for a long press. onViewCreated reads the purchase flag and creates a three-stream
 * SoundPool. It then loads every raw clip into that pool and keeps the returned sound IDs in
 * fields, and only after that attaches the listeners that use those IDs. A long press stores its
 * quote in the shared ringtonequote field and then calls onlongpressbutton, whose Yes handler
 * reads that field and starts Anakin_Download with it. The pool exists only from onViewCreated to
 * onDestroyView, so the tap listeners work only between those two calls.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.Anakin_Download;
import com.tordetor.swsounds.R;

/**
 * Old Anakin's soundboard screen. A tap plays a clip from an in-memory pool, and a long
 * press offers that quote for download as a ringtone. An ad is shown unless the stored purchase
 * flag says otherwise.
 */
public class Anakin_Old_Fragment extends Fragment {
    /**
     * Holds every decoded clip for the current view. It is recreated in each onViewCreated and
     * released in onDestroyView, so after that it refers to a released pool until the view is
     * built again.
     */
    SoundPool SP;
    /**
     * Sound IDs returned by SP.load, one per clip. They are only meaningful for the pool instance
     * that issued them, so they are reassigned whenever a new pool is built.
     */
    int aswiseas,funbegins,howcanyou,ihateyou,idontlikesand,notjustthemen,notwithme,turnedheragainst,what,youwilltry,ishouldnt,powershavedoubled,liar,underestimatemypower,thisisoutrageous,yesmaster;
    /**
     * ringtonequote carries the label from the latest long press to the dialog's Yes handler. Paid
     * holds the raw HasPaid preference value, or null when none is stored.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself, so the inflater must not attach it.
        return inflater.inflate(R.layout.anakinfragment_old_main,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each lookup needs the matching id in anakinfragment_old_main. A missing id gives null,
        // and the listener setup below then throws a NullPointerException.
        final Button aswiseasButton = view.findViewById(R.id.button411);
        final Button funbeginsButton = view.findViewById(R.id.button412);
        final Button howcanyouButton = view.findViewById(R.id.button413);
        final Button ihateyouButton = view.findViewById(R.id.button414);
        final Button idontlikesandButton = view.findViewById(R.id.button415);
        final Button notjustthemenButton = view.findViewById(R.id.button416);
        final Button notwithmeButton = view.findViewById(R.id.button417);
        final Button turnedheragainstButton = view.findViewById(R.id.button418);
        final Button whatButton = view.findViewById(R.id.button419);
        final Button youwilltryButton = view.findViewById(R.id.button420);
        final Button ishouldntButton = view.findViewById(R.id.button421);
        final Button powershavedoubledButton = view.findViewById(R.id.button422);
        final Button liarButton = view.findViewById(R.id.button423);
        final Button underestimatemypowerButton = view.findViewById(R.id.button424);
        final Button thisisoutrageousButton = view.findViewById(R.id.button425);
        final Button yesmasterButton = view.findViewById(R.id.button426);

        // The flag is read again on every view creation, so a value written while this screen was
        // gone takes effect the next time it is shown.
        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The default null stands for "never stored". The ad check below is written so that null
        // does not throw.
        Paid = pref.getString("HasPaid",null);

        // SoundPool.Builder and AudioAttributes exist only from API 21 (Lollipop), so older
        // devices fall back to the deprecated constructor with the same three-stream limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Three streams caps simultaneous playback. If three clips are still sounding when a
            // fourth button is tapped, the pool stops one of them to make room.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // The arguments are the maximum stream count, the music stream type, and a
            // sample-rate-converter quality of 0.
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load decodes asynchronously and returns an ID at once. A tap that arrives before
        // decoding finishes makes play return 0, and nothing is heard. The trailing 1 is the load
        // priority.
        aswiseas = SP.load(getActivity(),R.raw.as_wise_as,1);
        funbegins = SP.load(getActivity(),R.raw.fun_begins,1);
        howcanyou = SP.load(getActivity(),R.raw.how_can_you,1);
        ihateyou = SP.load(getActivity(),R.raw.i_hate_you,1);
        idontlikesand = SP.load(getActivity(),R.raw.i_dont_like_sand,1);
        notjustthemen = SP.load(getActivity(),R.raw.not_just_the_men,1);
        notwithme = SP.load(getActivity(),R.raw.not_with_me,1);
        turnedheragainst = SP.load(getActivity(),R.raw.turned_her_against,1);
        what = SP.load(getActivity(),R.raw.what,1);
        youwilltry = SP.load(getActivity(),R.raw.you_will_try,1);
        ishouldnt = SP.load(getActivity(),R.raw.i_shouldnt,1);
        powershavedoubled = SP.load(getActivity(),R.raw.powers_have_doubled,1);
        liar = SP.load(getActivity(),R.raw.liar,1);
        underestimatemypower = SP.load(getActivity(),R.raw.underestimate_my_power,1);
        thisisoutrageous = SP.load(getActivity(),R.raw.this_is_outrageous,1);
        yesmaster = SP.load(getActivity(),R.raw.yes_master,1);

        // The ad view stays in the layout for every user; for paid users only the request is
        // skipped, so the view never receives an ad.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Calling equalsIgnoreCase on the literal keeps a null Paid from throwing. Paid = null
        // makes it return false, the negation gives true, and the ad loads. "YES" or "yes" counts
        // as paid, and any other text counts as unpaid.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        aswiseasButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are full left and right volume, priority 0, loop 0 for a single
                // play, and rate 1 for normal speed. Every clip uses priority 0, so none is
                // favoured when the stream limit forces one to stop.
                SP.play(aswiseas, 1, 1, 0, 0, 1);
            }
        });
        funbeginsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(funbegins, 1, 1, 0, 0, 1);
            }
        });
        howcanyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(howcanyou, 1, 1, 0, 0, 1);
            }
        });
        ihateyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(ihateyou, 1, 1, 0, 0, 1);
            }
        });
        idontlikesandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(idontlikesand, 1, 1, 0, 0, 1);
            }
        });
        notjustthemenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(notjustthemen, 1, 1, 0, 0, 1);
            }
        });
        notwithmeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(notwithme, 1, 1, 0, 0, 1);
            }
        });
        turnedheragainstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(turnedheragainst, 1, 1, 0, 0, 1);
            }
        });
        whatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(what, 1, 1, 0, 0, 1);
            }
        });
        youwilltryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(youwilltry, 1, 1, 0, 0, 1);
            }
        });
        ishouldntButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(ishouldnt, 1, 1, 0, 0, 1);
            }
        });
        powershavedoubledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(powershavedoubled, 1, 1, 0, 0, 1);
            }
        });
        liarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(liar, 1, 1, 0, 0, 1);
            }
        });
        underestimatemypowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(underestimatemypower, 1, 1, 0, 0, 1);
            }
        });
        thisisoutrageousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(thisisoutrageous, 1, 1, 0, 0, 1);
            }
        });
        yesmasterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(yesmaster, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        aswiseasButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The field is written before the dialog opens because the Yes handler reads it
                // later instead of receiving it as an argument. The last long press before Yes
                // decides which quote is sent.
                ringtonequote = "As wise as";
                onlongpressbutton();
                // Returning true consumes the long press, so lifting the finger does not also fire
                // the click listener and play the clip.
                return true;
            }
        });
        funbeginsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Fun begins";
                onlongpressbutton();
                return true;
            }
        });
        howcanyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "How can you";
                onlongpressbutton();
                return true;
            }
        });
        ihateyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I hate you";
                onlongpressbutton();
                return true;
            }
        });
        idontlikesandButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Don't like sand";
                onlongpressbutton();
                return true;
            }
        });
        notjustthemenButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Not just the men";
                onlongpressbutton();
                return true;
            }
        });
        notwithmeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Not with me";
                onlongpressbutton();
                return true;
            }
        });
        turnedheragainstButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Turned her against";
                onlongpressbutton();
                return true;
            }
        });
        whatButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "What";
                onlongpressbutton();
                return true;
            }
        });
        youwilltryButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You will try";
                onlongpressbutton();
                return true;
            }
        });
        ishouldntButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "I shouldn't";
                onlongpressbutton();
                return true;
            }
        });
        powershavedoubledButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Powers have doubled";
                onlongpressbutton();
                return true;
            }
        });
        liarButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Liar";
                onlongpressbutton();
                return true;
            }
        });
        underestimatemypowerButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This label is shorter than the clip name underestimate_my_power. The download
                // screen receives this text, not the resource name, so editing the string changes
                // what it is given.
                ringtonequote = "Underestimate";
                onlongpressbutton();
                return true;
            }
        });
        thisisoutrageousButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Outrageous";
                onlongpressbutton();
                return true;
            }
        });
        yesmasterButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Yes master";
                onlongpressbutton();
                return true;
            }
        });
    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // A new dialog is built for each long press. getActivity() must be non-null here, so this
        // works only while the fragment is attached.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // With cancelable set to false, the back key and touches outside cannot dismiss the
        // dialog, so the user leaves only through Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The target class decides which download screen opens. The quote travels
                        // under the extra key "quote".
                        Intent intent = new Intent(getActivity(),Anakin_Download.class);
                        intent.putExtra("quote",ringtonequote);
                        // Launching from the fragment goes through its host activity. The dialog
                        // closes by itself when a button is pressed, so no explicit dismiss is
                        // needed here.
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() only dismisses the dialog. ringtonequote keeps its label until
                        // the next long press overwrites it.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // The base call runs first. The release that follows frees the decoded clips, and the
        // stored IDs then play nothing until onViewCreated builds a new pool.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
