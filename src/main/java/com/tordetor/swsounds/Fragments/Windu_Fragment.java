/*
 * Shows a screen of buttons that each play one short audio clip, and lets a long press offer that
 * clip for download. onViewCreated builds a SoundPool, loads every clip into it and keeps the
 * returned sound IDs in int fields. Each button's click listener plays the matching ID, and its
 * long-click listener stores a label in ringtonequote before calling onlongpressbutton, whose Yes
 * button hands that label to the download activity. Banner and interstitial ads are requested only
 * when the stored payment flag is not "Yes". onDestroyView releases the pool, so the IDs are valid
 * only between onViewCreated and onDestroyView.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tordetor.swsounds.Fragments.Fragment_downloader.WinduAndYoda_Download;
import com.tordetor.swsounds.R;

public class Windu_Fragment extends Fragment {
    /**
     * Created anew in each onViewCreated and released in onDestroyView; every click handler plays
     * through it, so it must not be used after the view is destroyed.
     */
    SoundPool soundPool;
    /**
     * Interstitial ad built per view; its listener shows it as soon as loading finishes and drops
     * the reference if loading fails.
     */
    InterstitialAd interstitial;
    /**
     * Sound IDs returned by soundPool.load, one per clip; each is read by the click handler of the
     * button with the same name through Windu_Fragment.this, because onViewCreated declares Button
     * locals that shadow these fields.
     */
    int clueweneed;
    int discoveridentity;
    int endthis;
    int forcebewithyou;
    int gainedmytrust;
    int greatcofusion;
    int keepersofthepeace;
    int onthiscouncil;
    int takeaseat;
    int underarrest;
    int partysover;
    int youhavelost;
    int notyet;
    int senatewilldecide;
    /**
     * Private preferences file "Pref", read once per view to decide whether ads load.
     */
    SharedPreferences pref;
    String Paid; //if user has already paid
    /**
     * Label of the most recently long-pressed button; onlongpressbutton's Yes handler reads it
     * later, so if another long press happens first, the newer label is the one sent.
     */
    String ringtonequote;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation only; attachToRoot is false because the fragment manager adds the returned
        // view to container itself.
        View view = inflater.inflate(R.layout.windufragment_main, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Reading "HasPaid" here means a changed flag takes effect only the next time the view is
        // created; a missing key gives null.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid",null);
        // API 21 and above take the builder path with audio attributes; older devices use the
        // constructor with STREAM_MUSIC and sample-rate quality 0. Both cap simultaneous playback
        // at three streams, so a fourth quick tap has to compete for an already playing stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttrib)
                    .build();
        }else{
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns an ID at once but decodes in the background, so a tap arriving before
        // decoding finishes may play nothing. The ID order here does not need to match the button
        // order below, since each pairing is by field name.
        clueweneed = soundPool.load(getActivity(), R.raw.clue_we_need, 1);
        discoveridentity = soundPool.load(getActivity(), R.raw.discover_identity, 1);
        endthis = soundPool.load(getActivity(), R.raw.end_this, 1);
        forcebewithyou = soundPool.load(getActivity(), R.raw.force_be_with_you, 1);
        gainedmytrust = soundPool.load(getActivity(), R.raw.gained_my_trust, 1);
        greatcofusion = soundPool.load(getActivity(), R.raw.great_confusion, 1);
        keepersofthepeace = soundPool.load(getActivity(), R.raw.keepers_of_the_peace, 1);
        onthiscouncil = soundPool.load(getActivity(), R.raw.on_this_council, 1);
        takeaseat = soundPool.load(getActivity(), R.raw.take_a_seat, 1);
        partysover = soundPool.load(getActivity(), R.raw.this_partys_over, 1);
        underarrest = soundPool.load(getActivity(), R.raw.you_are_under_arrest, 1);
        youhavelost = soundPool.load(getActivity(), R.raw.you_have_lost, 1);
        notyet = soundPool.load(getActivity(), R.raw.not_yet, 1);
        senatewilldecide = soundPool.load(getActivity(), R.raw.senate_will_decide, 1);


        // The listener below calls show() from onAdLoaded, so the interstitial appears as soon as
        // this view's request completes, with no separate trigger.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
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


        // The same request object is used for both the banner and the interstitial.
        final AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // equalsIgnoreCase with a null argument returns false, so a user with no stored flag gets
        // ads, while "yes" or "YES" also count as paid. When paid, neither ad is requested and the
        // interstitial is built but never loaded.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
            interstitial.loadAd(adRequest);
        }

        // These locals share names with the int ID fields; pairing is by name, not by layout id,
        // for example button38 drives partysover and button39 drives endthis.
        Button clueweneed = view.findViewById(R.id.button43);
        Button discoveridentity = view.findViewById(R.id.button44);
        Button forcebewithyou = view.findViewById(R.id.button45);
        Button gainedmytrust = view.findViewById(R.id.button46);
        Button greatcofusion = view.findViewById(R.id.button47);
        Button keepersofthepeace = view.findViewById(R.id.button48);
        Button onthiscouncil = view.findViewById(R.id.button49);
        Button takeaseat = view.findViewById(R.id.button50);
        Button underarrest = view.findViewById(R.id.button51);
        Button partysover = view.findViewById(R.id.button38);
        Button endthis = view.findViewById(R.id.button39);
        Button youhavelost = view.findViewById(R.id.button40);
        Button notyet = view.findViewById(R.id.button203);
        Button senatewilldecide = view.findViewById(R.id.button204);


        // Each listener reads its ID field at tap time, so it plays whatever ID the load calls
        // above stored for this view.
        clueweneed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1
                // (normal speed); every button below uses the same values.
                soundPool.play(Windu_Fragment.this.clueweneed, 1, 1, 0, 0, 1);
            }
        });
        discoveridentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.discoveridentity, 1, 1, 0, 0, 1);
            }
        });
        forcebewithyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.forcebewithyou, 1, 1, 0, 0, 1);
            }
        });
        gainedmytrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.gainedmytrust, 1, 1, 0, 0, 1);
            }
        });
        greatcofusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.greatcofusion, 1, 1, 0, 0, 1);
            }
        });
        keepersofthepeace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.keepersofthepeace, 1, 1, 0, 0, 1);
            }
        });
        onthiscouncil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.onthiscouncil, 1, 1, 0, 0, 1);
            }
        });
        takeaseat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.takeaseat, 1, 1, 0, 0, 1);
            }
        });
        underarrest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.underarrest, 1, 1, 0, 0, 1);
            }
        });
        partysover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.partysover, 1, 1, 0, 0, 1);
            }
        });
        endthis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.endthis, 1, 1, 0, 0, 1);
            }
        });
        youhavelost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.youhavelost, 1, 1, 0, 0, 1);
            }
        });
        notyet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.notyet, 1, 1, 0, 0, 1);
            }
        });
        senatewilldecide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(Windu_Fragment.this.senatewilldecide, 1, 1, 0, 0, 1);
            }
        });
        // Returning true marks the long press as consumed, so the click listener does not also
        // play the clip when the finger lifts. Each handler writes its own label into
        // ringtonequote before opening the dialog, since onlongpressbutton takes no argument.
        clueweneed.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Clue we need";
                onlongpressbutton();
                return true;
            }
        });
        discoveridentity.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Discover identity";
                onlongpressbutton();
                return true;
            }
        });
        forcebewithyou.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Force be with you";
                onlongpressbutton();
                return true;
            }
        });
        gainedmytrust.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Gained my trust";
                onlongpressbutton();
                return true;
            }
        });
        greatcofusion.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Great confusion";
                onlongpressbutton();
                return true;
            }
        });
        keepersofthepeace.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Keepers of the peace";
                onlongpressbutton();
                return true;
            }
        });
        onthiscouncil.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "On this council";
                onlongpressbutton();
                return true;
            }
        });
        takeaseat.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Take a seat";
                onlongpressbutton();
                return true;
            }
        });
        underarrest.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Under arrest";
                onlongpressbutton();
                return true;
            }
        });
        partysover.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Party's over";
                onlongpressbutton();
                return true;
            }
        });
        endthis.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "End this";
                onlongpressbutton();
                return true;
            }
        });
        youhavelost.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "You have lost";
                onlongpressbutton();
                return true;
            }
        });
        notyet.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Not yet";
                onlongpressbutton();
                return true;
            }
        });
        senatewilldecide.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Senate will decide";
                onlongpressbutton();
                return true;
            }
        });

    }
    /**
     * Builds a confirmation dialog; because of setCancelable(false), back presses and outside taps
     * do not dismiss it, so only Yes or No close it. ringtonequote is read only when Yes is
     * tapped, not when the dialog is built.
     */
    public void onlongpressbutton() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Set as Ringtone?");
        alert.setMessage("Would you like to download this sound?");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //do download here
                Intent intend = new Intent (getActivity(), WinduAndYoda_Download.class);
                // The label travels under the extra key "quote"; the receiving activity has to
                // read that same key to get it.
                intend.putExtra("quote", ringtonequote);
                startActivity(intend);

            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No sends nothing; ringtonequote keeps its value until the next long press
                // overwrites it.
                dialog.cancel();
            }
        });
        AlertDialog alertt = alert.create();
        alertt.show();
    }

    /**
     * Releasing frees every loaded clip, so the IDs stored in the int fields refer to nothing
     * until onViewCreated loads them again into a new pool.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
