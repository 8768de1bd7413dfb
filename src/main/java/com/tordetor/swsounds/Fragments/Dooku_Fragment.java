/*
 * Builds an eleven-button soundboard: each button plays one pooled clip when tapped and offers one
 * fixed quote string for download when long pressed. On view creation it checks the stored
 * purchase flag to decide whether an ad loads. It then creates a SoundPool limited to three
 * concurrent streams and loads each raw clip, keeping the returned IDs in fields read by the tap
 * listeners. Long-press listeners write the shared ringtonequote field and open a confirmation
 * dialog. Its Yes button passes that field to ReyHanAndDooku_Download. The pool is released with
 * the view, so each new view repeats the whole load sequence.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.ReyHanAndDooku_Download;
import com.tordetor.swsounds.R;

/**
 * Dooku's soundboard screen. A tap plays a clip from an in-memory pool, and a long
 * press offers that quote for download as a ringtone. An ad is shown unless the stored purchase
 * flag says otherwise.
 */
public class Dooku_Fragment extends Fragment {
    /**
     * The pool is rebuilt in onViewCreated and released in onDestroyView. It must not be used
     * outside that span.
     */
    SoundPool SP;
    /**
     * These IDs belong to the pool that issued them and become meaningless once it is released.
     * Each view creation reassigns them.
     */
    int braveofyou,contestcannotbedecided,greatfearinyou,interferedwithouraffairs,justthebeginning,lookingforwardtothis,myjedipowers,twicethepride,youcandobetter,youhavehate,yourswordsplease;
    /**
     * Paid is null when HasPaid was never written. ringtonequote is overwritten by each long press
     * and read only when Yes is tapped.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The framework attaches the inflated view to the container, which is why attachToRoot is
        // false.
        return inflater.inflate(R.layout.dookufragment_main,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These ids must exist in dookufragment_main. Otherwise findViewById returns null and
        // setting a listener below fails with a NullPointerException.
        final Button braveofyouButton = view.findViewById(R.id.button439);
        final Button contestcannotbedecidedButton = view.findViewById(R.id.button440);
        final Button greatfearinyouButton = view.findViewById(R.id.button441);
        final Button interferedwithouraffairsButton = view.findViewById(R.id.button442);
        final Button justthebeginningButton = view.findViewById(R.id.button443);
        final Button lookingforwardtothisButton = view.findViewById(R.id.button444);
        final Button myjedipowersButton = view.findViewById(R.id.button445);
        final Button twicetheprideButton = view.findViewById(R.id.button446);
        final Button youcandobetterButton = view.findViewById(R.id.button447);
        final Button youhavehateButton = view.findViewById(R.id.button448);
        final Button yourswordspleaseButton = view.findViewById(R.id.button449);

        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A missing key yields null rather than an exception, and the ad check tolerates that.
        Paid = pref.getString("HasPaid",null);

        // Devices below API 21 lack the builder classes and use the older constructor with the
        // music stream instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // At most three clips sound at once. A fourth play stops one of the active streams.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // Decoding happens in the background. Tapping before it completes makes play return 0 with
        // no sound, and the final 1 is the load priority.
        braveofyou = SP.load(getActivity(),R.raw.brave_of_you,1);
        contestcannotbedecided = SP.load(getActivity(),R.raw.contest_cannot_be_decided,1);
        greatfearinyou = SP.load(getActivity(),R.raw.great_fear_in_you,1);
        interferedwithouraffairs = SP.load(getActivity(),R.raw.interfered_with_our_affairs,1);
        justthebeginning = SP.load(getActivity(),R.raw.just_the_beginning,1);
        lookingforwardtothis = SP.load(getActivity(),R.raw.looking_forward_to_this,1);
        myjedipowers = SP.load(getActivity(),R.raw.my_jedi_powers,1);
        twicethepride = SP.load(getActivity(),R.raw.twice_the_pride,1);
        youcandobetter = SP.load(getActivity(),R.raw.you_can_do_better,1);
        youhavehate = SP.load(getActivity(),R.raw.you_have_hate,1);
        yourswordsplease = SP.load(getActivity(),R.raw.your_swords_please,1);

        // The AdView is looked up for every user but asked for an ad only when unpaid.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // The literal is the receiver, so a null Paid simply compares false. For example, Paid =
        // "yes" matches, the negation is false, and no ad is requested. Paid = null loads the ad.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        braveofyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full volume on both channels, priority 0, no looping (0), and normal playback
                // rate (1).
                SP.play(braveofyou, 1, 1, 0, 0, 1);
            }
        });
        contestcannotbedecidedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(contestcannotbedecided, 1, 1, 0, 0, 1);
            }
        });
        greatfearinyouButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(greatfearinyou, 1, 1, 0, 0, 1);
            }
        });
        interferedwithouraffairsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(interferedwithouraffairs, 1, 1, 0, 0, 1);
            }
        });
        justthebeginningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(justthebeginning, 1, 1, 0, 0, 1);
            }
        });
        lookingforwardtothisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(lookingforwardtothis, 1, 1, 0, 0, 1);
            }
        });
        myjedipowersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(myjedipowers, 1, 1, 0, 0, 1);
            }
        });
        twicetheprideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(twicethepride, 1, 1, 0, 0, 1);
            }
        });
        youcandobetterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(youcandobetter, 1, 1, 0, 0, 1);
            }
        });
        youhavehateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(youhavehate, 1, 1, 0, 0, 1);
            }
        });
        yourswordspleaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(yourswordsplease, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        braveofyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The Yes handler reads this field later, so it must be set before the dialog is
                // shown.
                ringtonequote = "Brave of you";
                onlongpressbutton();
                // true marks the long press as handled, which keeps the ordinary click listener
                // from also playing the clip.
                return true;
            }
        });
        contestcannotbedecidedButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Contest cannot be decided";
                onlongpressbutton();
                return true;
            }
        });
        greatfearinyouButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Great fear in you";
                onlongpressbutton();
                return true;
            }
        });
        interferedwithouraffairsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The label uses different wording from the clip and field name
                // interferedwithouraffairs. The download screen receives exactly this text.
                ringtonequote = "You have interfered";
                onlongpressbutton();
                return true;
            }
        });
        justthebeginningButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Just the beginning";
                onlongpressbutton();
                return true;
            }
        });
        lookingforwardtothisButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Looking forward to this";
                onlongpressbutton();
                return true;
            }
        });
        myjedipowersButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "My jedi powers";
                onlongpressbutton();
                return true;
            }
        });
        twicetheprideButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Twice the pride";
                onlongpressbutton();
                return true;
            }
        });
        youcandobetterButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You can do better";
                onlongpressbutton();
                return true;
            }
        });
        youhavehateButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You have hate";
                onlongpressbutton();
                return true;
            }
        });
        yourswordspleaseButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Your swords please";
                onlongpressbutton();
                return true;
            }
        });
    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // Each long press creates a new dialog. The fragment must still be attached, since
        // getActivity() supplies its context.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Disabling cancel means back presses and outside taps leave the dialog open, so only the
        // two buttons close it.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The download activity opens with the current ringtonequote under the
                        // "quote" extra. The value is taken when Yes is tapped, not when the
                        // dialog was built.
                        Intent intent = new Intent(getActivity(),ReyHanAndDooku_Download.class);
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // This only closes the dialog and leaves ringtonequote unchanged.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // show() returns at once. The chosen button runs later on the main thread through the
        // listeners above.
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // Releasing after the base call frees the decoded audio. The field still points at the
        // released pool until onViewCreated replaces it.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
