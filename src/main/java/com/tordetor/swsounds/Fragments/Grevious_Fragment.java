/*
 * Builds a nine-button soundboard with the same tap-to-play and long-press-to-download behaviour
 * as the other character screens. onViewCreated reads the HasPaid preference to gate the ad and
 * builds a three-stream SoundPool. It then loads each clip and stores the sound IDs that the tap
 * listeners later play. Long presses set the shared ringtonequote field and open a confirmation
 * dialog, whose Yes button starts BattlefrontAndGrevious_Download with that quote. onDestroyView
 * releases the pool, so the IDs are valid only while the view exists.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.BattlefrontAndGrevious_Download;
import com.tordetor.swsounds.R;

/**
 * Grievous's soundboard screen. A tap plays a clip from an in-memory pool, and a long
 * press offers that quote for download as a ringtone. An ad is shown unless the stored purchase
 * flag says otherwise.
 */
public class Grevious_Fragment extends Fragment {
    /**
     * Created anew for each view and released when the view is destroyed.
     */
    SoundPool SP;
    /**
     * Sound IDs valid only for the pool that returned them. They are reassigned on every view
     * creation.
     */
    int armyornot,cough,fineaddition,generalkenobi,timetoabandonship,backaway,havebeentrained,youlosegeneralkenobi,jedislime;
    /**
     * ringtonequote links a long press to the later Yes tap. Paid is null when nothing was stored.
     */
    String ringtonequote,Paid;
    SharedPreferences pref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is returned unattached because the fragment framework adds it to the
        // container.
        return inflater.inflate(R.layout.greviousfragment_main,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each id must be present in greviousfragment_main. A missing one returns null and makes
        // the listener setup below throw.
        final Button armyornotButton = view.findViewById(R.id.button450);
        final Button coughButton = view.findViewById(R.id.button451);
        final Button fineadditionButton = view.findViewById(R.id.button452);
        final Button generalkenobiButton = view.findViewById(R.id.button453);
        final Button timetoabandonshipButton = view.findViewById(R.id.button454);
        final Button backawayButton = view.findViewById(R.id.button455);
        final Button havebeentrainedButton = view.findViewById(R.id.button456);
        final Button youlosegeneralkenobiButton = view.findViewById(R.id.button457);
        final Button jedislimeButton = view.findViewById(R.id.button458);

        pref = this.getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // Read once per view creation. An absent key gives null.
        Paid = pref.getString("HasPaid",null);

        // Builder-based construction needs API 21 or later, and earlier versions use the
        // deprecated constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Limits concurrent playback to three clips. Starting another stops one that is
            // playing.
            SP = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            SP = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // Returns an ID immediately while decoding continues in the background. A tap before it is
        // ready makes play return 0 silently.
        armyornot = SP.load(getActivity(),R.raw.army_or_not,1);
        cough = SP.load(getActivity(),R.raw.cough,1);
        fineaddition = SP.load(getActivity(),R.raw.fine_addition,1);
        generalkenobi = SP.load(getActivity(),R.raw.general_kenobi,1);
        timetoabandonship = SP.load(getActivity(),R.raw.time_to_abandon_ship,1);
        backaway = SP.load(getActivity(),R.raw.back_away,1);
        havebeentrained = SP.load(getActivity(),R.raw.have_been_trained,1);
        youlosegeneralkenobi = SP.load(getActivity(),R.raw.you_lose_general_kenobi,1);
        jedislime = SP.load(getActivity(),R.raw.jedi_slime,1);

        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Safe for a null Paid because the literal is the receiver. Only "yes" in any letter case
        // suppresses the ad request.
        if (!"Yes".equalsIgnoreCase(Paid)) {
            mAdView.loadAd(adRequest);
        }

        armyornotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays once at full volume and normal speed, with priority 0 like every other
                // clip here.
                SP.play(armyornot, 1, 1, 0, 0, 1);
            }
        });
        coughButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(cough, 1, 1, 0, 0, 1);
            }
        });
        fineadditionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(fineaddition, 1, 1, 0, 0, 1);
            }
        });
        generalkenobiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(generalkenobi, 1, 1, 0, 0, 1);
            }
        });
        timetoabandonshipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(timetoabandonship, 1, 1, 0, 0, 1);
            }
        });
        backawayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(backaway, 1, 1, 0, 0, 1);
            }
        });
        havebeentrainedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(havebeentrained, 1, 1, 0, 0, 1);
            }
        });
        youlosegeneralkenobiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(youlosegeneralkenobi, 1, 1, 0, 0, 1);
            }
        });
        jedislimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.play(jedislime, 1, 1, 0, 0, 1);
            }
        });

//QUOTE LONG CLICK
        armyornotButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Set before the dialog opens because the Yes handler reads the field, not a
                // parameter.
                ringtonequote = "Army or not";
                onlongpressbutton();
                // Consuming the long press stops the click listener from also playing the clip.
                return true;
            }
        });
        coughButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Cough";
                onlongpressbutton();
                return true;
            }
        });
        fineadditionButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Fine addition";
                onlongpressbutton();
                return true;
            }
        });
        generalkenobiButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "General Kenobi";
                onlongpressbutton();
                return true;
            }
        });
        timetoabandonshipButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Time to abandon ship";
                onlongpressbutton();
                return true;
            }
        });
        backawayButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Backaway";
                onlongpressbutton();
                return true;
            }
        });
        havebeentrainedButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Have been trained";
                onlongpressbutton();
                return true;
            }
        });
        youlosegeneralkenobiButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shorter than the clip name you_lose_general_kenobi. The download screen receives
                // only this text.
                ringtonequote = "You lose";
                onlongpressbutton();
                return true;
            }
        });
        jedislimeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Jedi slime";
                onlongpressbutton();
                return true;
            }
        });
    }
    //LONG PRESSES
    public void onlongpressbutton(){

        // A new dialog each time. This requires an attached fragment, since getActivity() provides
        // the context.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // Not cancelable, so only Yes or No closes the dialog.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the download screen with the latest ringtonequote, read at the
                        // moment Yes is tapped.
                        Intent intent = new Intent(getActivity(),BattlefrontAndGrevious_Download.class);
                        intent.putExtra("quote",ringtonequote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog without touching ringtonequote.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // Returns immediately. The button listeners run later on the main thread.
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // After the base call, the release frees the loaded clips, and the IDs stop working until
        // a new pool is built.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        SP.release();
    }
}
