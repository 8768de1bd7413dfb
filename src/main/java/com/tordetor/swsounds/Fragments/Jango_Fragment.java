/*
 * Plays twelve Jango quote clips on tap and, on a long press, asks whether to open a download
 * screen for that quote. The layout is inflated in onCreateView, and onViewCreated does the rest.
 * It reads the purchase flag that controls the banner ad, creates a three-stream SoundPool, loads
 * each raw clip into an int field and wires each button to play its clip or to store its label and
 * open the confirmation dialog. The Yes handler sends the stored label to another activity. The
 * pool is released when the view is destroyed.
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

public class Jango_Fragment extends Fragment {
    /**
     * Built anew in each onViewCreated and released in onDestroyView. The tap handlers must not
     * run outside that span.
     */
    SoundPool SP;
    /**
     * Pool-issued sound IDs, one per clip. They are assigned below in a different order from this
     * declaration, and each field is matched to its button only by the handler that reads it.
     */
    int possibly, takeahint, seeinghimagain, packyourthings, onceortwice, havetofinishhim, fairly, dotheirjobwell,
            couplesuprises, alwaysapleasure, simpleman, neverheardofhim;
    /**
     * ringtonequote is written by a long-press handler and read by the dialog's Yes handler. Paid
     * stays null if no purchase flag was ever stored.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is returned unattached (false) because the fragment framework inserts it into
        // container.
        final View view = inflater.inflate(R.layout.jangofragment_main,container,false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each button links to a sound field and a raw file only through its listeners, for
        // example button269 → possibly → R.raw.possibly and button270 → simpleman →
        // R.raw.simple_man.
        final Button possiblywin = view.findViewById(R.id.button269);
        final Button simplemanwin = view.findViewById(R.id.button270);
        final Button alwaysapleasurewin = view.findViewById(R.id.button281);
        final Button couplesuprieswin = view.findViewById(R.id.button282);
        final Button dotheirjobwellwin = view.findViewById(R.id.button283);
        final Button fairlywin = view.findViewById(R.id.button284);
        final Button havetofinishhimwin = view.findViewById(R.id.button285);
        final Button neverheardofhimwin = view.findViewById(R.id.button286);
        final Button onceortwicewin = view.findViewById(R.id.button287);
        final Button packyourthingswin = view.findViewById(R.id.button288);
        final Button seeinghimagainwin = view.findViewById(R.id.button289);
        final Button takeahintwin = view.findViewById(R.id.button290);

        // The "Pref" file and "HasPaid" key must match the code that records a purchase.
        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);//Perferences
        // Because the fallback is null, a device that never stored the flag is treated as unpaid
        // by the check below.
        Paid = pref.getString("HasPaid",null);

        // API 21 and later get a builder-configured pool tagged as game sonification audio. Older
        // releases use the deprecated constructor on STREAM_MUSIC. Both paths allow three
        // simultaneous streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // Each load queues an asynchronous decode and returns a nonzero ID straight away, so
        // playing an ID whose decode has not finished produces no sound. The trailing 1 is a
        // priority that the pool does not act on.
        simpleman = SP.load(getActivity(),R.raw.simple_man,1);
        possibly = SP.load(getActivity(),R.raw.possibly,1);
        alwaysapleasure = SP.load(getActivity(),R.raw.always_a_pleasure,1);
        couplesuprises = SP.load(getActivity(),R.raw.couple_of_surpises,1);
        dotheirjobwell = SP.load(getActivity(),R.raw.do_their_job_well,1);
        fairly = SP.load(getActivity(),R.raw.fairly,1);
        havetofinishhim = SP.load(getActivity(),R.raw.have_to_finish_him,1);
        neverheardofhim = SP.load(getActivity(),R.raw.never_heard_of_him,1);
        onceortwice = SP.load(getActivity(),R.raw.once_or_twice,1);
        packyourthings = SP.load(getActivity(),R.raw.pack_your_things,1);
        seeinghimagain = SP.load(getActivity(),R.raw.seeing_him_again,1);
        takeahint = SP.load(getActivity(),R.raw.take_a_hint,1);

        // The ad request is prepared whether or not the user has paid, but it is only sent by the
        // branch below.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // The comparison ignores case, so "YES" or "yes" suppress the ad, while a null or
        // differently spelled flag lets it load.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        // Every tap handler differs only in its sound ID. With all plays at priority 0 and three
        // streams, a fourth overlapping tap stops one of the running clips.
        possiblywin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are volume 1 on both channels, priority 0, loop 0 (play once) and
                // rate 1 (normal pitch and speed).
                SP.play(possibly, 1, 1, 0, 0, 1);
            }
        });
        simplemanwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(simpleman, 1, 1, 0, 0, 1);
            }
        });
        alwaysapleasurewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(alwaysapleasure, 1, 1, 0, 0, 1);
            }
        });
        couplesuprieswin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(couplesuprises, 1, 1, 0, 0, 1);
            }
        });
        dotheirjobwellwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(dotheirjobwell, 1, 1, 0, 0, 1);
            }
        });
        fairlywin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(fairly, 1, 1, 0, 0, 1);
            }
        });
        havetofinishhimwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(havetofinishhim, 1, 1, 0, 0, 1);
            }
        });
        neverheardofhimwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(neverheardofhim, 1, 1, 0, 0, 1);
            }
        });
        onceortwicewin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(onceortwice, 1, 1, 0, 0, 1);
            }
        });
        packyourthingswin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(packyourthings, 1, 1, 0, 0, 1);
            }
        });
        seeinghimagainwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(seeinghimagain, 1, 1, 0, 0, 1);
            }
        });
        takeahintwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(takeahint, 1, 1, 0, 0, 1);
            }
        });


//QUOTE LONG CLICK
        possiblywin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    // The label is saved to the field first because the dialog's Yes handler only
                    // reads it after the user confirms. For example, a long press on button269
                    // sends "Possibly".
                    ringtonequote = "Possibly";
                    onlongpressbutton();

                // Returning true tells Android the long press was handled, so the click listener
                // does not also play the clip.
                return true;
            }
        });
        simplemanwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Simple man";
                    onlongpressbutton();

                return true;
            }
        });
        alwaysapleasurewin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Always a pleasure";
                    onlongpressbutton();

                return true;
            }
        });
        couplesuprieswin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Couple of suprises";
                    onlongpressbutton();

                return true;
            }
        });
        dotheirjobwellwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Do their job well";
                    onlongpressbutton();

                return true;
            }
        });
        fairlywin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Fairly";
                    onlongpressbutton();

                return true;
            }
        });
        havetofinishhimwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Have to finish him";
                    onlongpressbutton();

                return true;
            }
        });
        neverheardofhimwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Never heard of him";
                    onlongpressbutton();

                return true;
            }
        });
        onceortwicewin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Once or twice";
                    onlongpressbutton();

                return true;
            }
        });
        packyourthingswin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Pack your things";
                    onlongpressbutton();

                return true;
            }
        });
        seeinghimagainwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Seeing him again";
                    onlongpressbutton();

                return true;
            }
        });
        takeahintwin.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                    ringtonequote = "Take a hint";
                    onlongpressbutton();

                return true;
            }
        });



    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // The dialog is built fresh on each long press. The pressed button is identified solely
        // through the ringtonequote field, not through any argument.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Because the dialog cannot be cancelled, back and outside taps are ignored and only Yes
        // or No closes it.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Jango shares BobaAndJango_Download with the Boba screens.
                        Intent intent = new Intent(getActivity(),BobaAndJango_Download.class);
                        // ringtonequote is read here, when Yes is tapped, so the extra holds
                        // whichever label the latest long press stored.
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing on No leaves ringtonequote and the pool untouched.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    

    @Override
    public void onDestroyView() {
        // After super returns, the pool is released. The sound IDs then stay invalid until
        // onViewCreated runs again and reloads every clip into a new pool.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
