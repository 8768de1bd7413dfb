/*
 * Shows a page of sound buttons: a short tap plays a clip, and a long press offers to download
 * that clip. When the view is created, onViewCreated reads a paid flag from shared preferences,
 * builds a SoundPool that plays at most three clips at once, and loads thirteen clips into it plus
 * one MediaPlayer clip. It then loads a banner ad unless the flag says the user paid, and wires
 * two listeners to each of the fourteen buttons. A long press stores a label in the shared
 * ringtonequote field before calling onlongpressbutton, whose dialog passes that label to the
 * download activity. onDestroyView releases the pool and the player, so they exist only between
 * onViewCreated and onDestroyView.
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
import android.media.MediaPlayer;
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.WinduAndYoda_Download;
import com.tordetor.swsounds.R;

/**
 * Keeps the sound objects, the sample IDs and the last long-pressed label as fields, because the
 * anonymous listeners created in onViewCreated read them after that method has returned.
 */
public class Yoda_Fragment extends Fragment {

    /**
     * Assigned in onViewCreated and released in onDestroyView, so every play call runs between
     * those two points.
     */
    SoundPool soundPool;

    /**
     * Each int is a sample ID returned by SoundPool.load, not a resource ID. Loading is
     * asynchronous, so a tap that comes before a sample has finished loading plays nothing.
     */
    int doordonot;
    int thereisanother;
    int allieisforce;
    /**
     * This one clip uses its own MediaPlayer instead of the pool. Tapping again while it plays
     * does not start a second copy, and a tap after it finishes plays it from the start.
     */
    MediaPlayer fearleadsto;
    int how;
    int mind;
    int useyourfeelings;
    int youwillbe;
    int whyleave;
    int notifanything;
    int faildihave;
    int suprised;
    int laughing;
    int messagefromdarksinde;


    /**
     * Label of the most recently long-pressed button, such as "Do or do not". It is read when the
     * dialog's Yes is clicked, not when the dialog opens.
     */
    String ringtonequote;
    /**
     * Raw value stored under "HasPaid". It is null when nothing has been stored, and only a
     * case-insensitive "Yes" turns off the ad.
     */
    String Paid;

    SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.yodafragment_main, container, false);

        return rootview;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        // The fragment is attached to its activity by this point, so getActivity() can be used for
        // preferences, sound loading and the dialog.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A null default means a missing key counts as unpaid, so the ad is loaded.
        Paid = pref.getString("HasPaid", null);

        // Create a SoundPool Object
        // If Android SDK is 21 and up, create this version of SoundPool
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Game usage with sonification content marks these as short effect sounds rather than
            // media playback.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3) // maximum number of sounds that can play at a time
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // Older constructor with the same limit of three streams, routed to the music stream.
            // The last argument is the sample-rate converter quality, left at 0.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }


        // The final argument 1 is the load priority. The returned ID is what play() needs later.
        allieisforce = soundPool.load(getActivity(),R.raw.allie_is_force, 1);
        doordonot = soundPool.load(getActivity() ,R.raw.do_or_do_not, 1);
        faildihave = soundPool.load(getActivity(), R.raw.failed_i_have, 1);
        how = soundPool.load(getActivity(), R.raw.how_embarrassing, 1);
        laughing = soundPool.load(getActivity(), R.raw.laughing, 1);
        mind = soundPool.load(getActivity(), R.raw.mind_of_a_child, 1);
        notifanything = soundPool.load(getActivity(), R.raw.not_if_anything, 1);
        suprised = soundPool.load(getActivity() , R.raw.suprised, 1);
        thereisanother = soundPool.load(getActivity(), R.raw.there_is_another, 1);
        useyourfeelings = soundPool.load(getActivity() , R.raw.use_your_feelings, 1);
        whyleave = soundPool.load(getActivity(), R.raw.why_leave, 1);
        youwillbe = soundPool.load(getActivity(), R.raw.you_will_be, 1);
        messagefromdarksinde = soundPool.load(getActivity() ,R.raw.message_from_dark_side, 1);
        // create() returns a player that is already prepared, so the tap handler can call start()
        // directly.
        fearleadsto = MediaPlayer.create(getActivity(), R.raw.fear_leads_to_hate);

        // Admob
        AdView mAdView = view.findViewById(R.id.adView);
        // The request is built either way but is sent only in the unpaid branch below.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Calling equalsIgnoreCase on the literal keeps a null Paid from throwing. For example,
        // "yes" or "YES" skips the ad, while null or "No" loads it.
        if ("Yes".equalsIgnoreCase(Paid)) {
            // no ad for paid users
        } else {
            mAdView.loadAd(adRequest);
        }

        // Define the buttons on Yoda page
        final Button doordonotbutton = view.findViewById(R.id.button30);
        // Button IDs do not follow the order of the clips (button30 is do-or-do-not, button34 is
        // there-is-another). Changing the layout means checking each pairing here.
        final Button thereisanotherbutton = view.findViewById(R.id.button34);
        final Button allieisforcebutton = view.findViewById(R.id.button29);
        final Button fearleadstobutton = view.findViewById(R.id.button31);
        final Button howbutton = view.findViewById(R.id.button32);
        final Button mindbutton = view.findViewById(R.id.button33);
        final Button useyourfeelingsbutton = view.findViewById(R.id.button35);
        final Button youwillbebutton = view.findViewById(R.id.button36);
        final Button whyleavebutton = view.findViewById(R.id.button37);
        final Button notifanythingbutton = view.findViewById(R.id.button38);
        final Button faildihavebutton = view.findViewById(R.id.button39);
        final Button suprisedbutton = view.findViewById(R.id.button40);
        final Button laughingbutton = view.findViewById(R.id.button135);
        final Button messagefromdarksidebutton = view.findViewById(R.id.button244);

        // Arguments to play are left volume 1, right volume 1, stream priority 0, loop 0 so the
        // clip plays once, and rate 1 for normal speed.
        doordonotbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All clips share the three-stream limit at priority 0, so a fourth clip started
                // while three are playing stops one of them instead of adding another stream.
                soundPool.play(doordonot, 1, 1, 0, 0, 1);
            }
        });
        thereisanotherbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(thereisanother, 1, 1, 0, 0, 1);
            }
        });
        allieisforcebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(allieisforce, 1, 1, 0, 0, 1);
            }
        });
        fearleadstobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the MediaPlayer rather than the pool, so it is not counted against
                // the pool's three streams.
                fearleadsto.start();
            }
        });
        howbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(how, 1, 1, 0, 0, 1);
            }
        });
        mindbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(mind, 1, 1, 0, 0, 1);
            }
        });
        useyourfeelingsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(useyourfeelings, 1, 1, 0, 0, 1);
            }
        });
        youwillbebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(youwillbe, 1, 1, 0, 0, 1);
            }
        });
        whyleavebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(whyleave, 1, 1, 0, 0, 1);
            }
        });
        notifanythingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(notifanything, 1, 1, 0, 0, 1);
            }
        });
        faildihavebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(faildihave, 1, 1, 0, 0, 1);
            }
        });
        suprisedbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(suprised, 1, 1, 0, 0, 1);
            }
        });
        laughingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(laughing, 1 ,1, 0, 0,1);
            }
        });
        messagefromdarksidebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(messagefromdarksinde, 1 ,1 , 0 ,0, 1);
            }
        });

        // OnLongClick for the buttons
        doordonotbutton.setOnLongClickListener(new View.OnLongClickListener() {
            // @RequiresApi only tells lint about the API level. It adds no runtime version check.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The label must be set before onlongpressbutton(), because the dialog's Yes
                // handler reads this field when it is clicked.
                ringtonequote = "Do or do not";
                onlongpressbutton();

                // Returning true consumes the long press, so the short-click listener does not
                // also play the clip.
                return true;
            }
        });
        thereisanotherbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "There is another";
                onlongpressbutton();

                return true;
            }
        });
        allieisforcebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Allie is force";
                onlongpressbutton();

                return true;
            }
        });
        fearleadstobutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Fear leads to";
                onlongpressbutton();

                return true;
            }
        });
        howbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "How embarrassing";
                onlongpressbutton();

                return true;
            }
        });
        mindbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Mind of a child";
                onlongpressbutton();

                return true;
            }
        });
        useyourfeelingsbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Use your feelings";
                onlongpressbutton();

                return true;
            }
        });
        youwillbebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "You will be";
                onlongpressbutton();

                return true;
            }
        });
        whyleavebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Why leave";
                onlongpressbutton();

                return true;
            }
        });
        notifanythingbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Not if anything";
                onlongpressbutton();

                return true;
            }
        });
        faildihavebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Failed I have";
                onlongpressbutton();

                return true;
            }
        });
        suprisedbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Suprised";
                onlongpressbutton();

                return true;
            }
        });
        laughingbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Laughing";
                onlongpressbutton();

                return true;
            }
        });
        messagefromdarksidebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Message from darkside";
                onlongpressbutton();

                return true;
            }
        });

    }

    /**
     * Builds and shows a confirmation dialog. Yes opens the download activity with the current
     * ringtonequote, and No just closes the dialog. setCancelable(false) means only these two
     * buttons can close it.
     */
    public void onlongpressbutton () {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Set as Ringtone?");
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    // Runs only when Yes is pressed, reading ringtonequote at that moment.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Each page uses a shared download activity, which gets the chosen clip
                        // only through the "quote" extra. The labels set in the long-press
                        // handlers must therefore match what that activity expects, including
                        // spellings such as "Suprised".
                        Intent intent = new Intent(getActivity(), WinduAndYoda_Download.class);
                        intent.putExtra("quote", ringtonequote);
                        startActivity(intent);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog without starting anything, leaving ringtonequote unchanged
                // until the next long press overwrites it.
                dialog.cancel();
            }
        });

        // create() turns the builder's settings into the dialog, and show() displays it over the
        // activity passed to the builder.
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // Once these releases run, the pool and player can no longer play, so the listeners only
        // work again after a new view rebuilds them in onViewCreated.
        super.onDestroyView();
        // Each view builds its own pool and players, so they are released with it.
        soundPool.release();
        // The player is released separately because it is not part of the pool.
        fearleadsto.release();
    }
}
