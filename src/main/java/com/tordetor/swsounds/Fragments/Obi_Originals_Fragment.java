/*
 * Shows a grid of twelve quote buttons that play short sound clips, and lets a long press offer
 * the clip as a ringtone download. onViewCreated builds everything per view: it reads the paid
 * flag from shared preferences, creates a SoundPool for eleven clips and a MediaPlayer for the
 * seventh button, loads an ad unless the user has paid, and wires a click and a long-click
 * listener to each button. A long press stores its quote label in the shared ringtoneQuote field
 * and then calls onlongpressbutton, whose dialog hands that label to the Obi_Download activity.
 * onDestroyView releases the pool and player that onViewCreated created.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.Obi_Download;
import com.tordetor.swsounds.R;

public class Obi_Originals_Fragment extends Fragment{

    /**
     * Handle to the app-private "Pref" preferences file, opened once the view exists.
     */
    SharedPreferences pref;
    /**
     * hasPaid holds the stored "HasPaid" string or null; ringtoneQuote is written by each
     * long-press listener and read later by the dialog's Yes handler, so it always holds the label
     * of the most recent long press.
     */
    String hasPaid,ringtoneQuote;
    /**
     * Player for the one clip not routed through the SoundPool; created already prepared, so taps
     * can call start directly.
     */
    MediaPlayer mosEisleyPlayer;
    /**
     * Shared by every tap listener; rebuilt in each onViewCreated and released in onDestroyView.
     */
    SoundPool soundPool;
    /**
     * Sound IDs returned by SoundPool.load; loading runs asynchronously, so a tap that arrives
     * before its clip has finished loading may play nothing.
     */
    int arentTheDroidsSoundId,disturbanceInTheForceSoundId, helloThereOldSoundId, heIsMeSoundId, identificationSoundId, longTimeSoundId, strikeMeDownSoundId;
    int suchThingAsLuckSoundId, thatsNoMoonSoundId,  useTheForceSoundId, everOwningADroidSoundId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.obifragment_originals_main, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // Preferences can only be read here because getActivity() is non-null once the fragment is
        // attached.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);

        // A missing key yields null, which the ad check below treats the same as "not paid".
        hasPaid = pref.getString("HasPaid",null);

        // SoundPool.Builder and AudioAttributes exist only from Lollipop on, so older devices fall
        // back to the stream-type constructor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            // At most three clips sound at once; a fourth play call stops an existing stream,
            // chosen by lowest priority and then age, and every play below uses priority 0.
            builder.setMaxStreams(3);
            builder.setAudioAttributes(audioAttrib);
            soundPool = builder.build();
        } else {
            // Same three-stream limit as the builder path, on the music stream; the last argument
            // is the sample-rate quality setting.
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // The final argument is the load priority; each load queues one raw resource and returns
        // its ID immediately.
        arentTheDroidsSoundId = soundPool.load(getActivity(), R.raw.arent_the_droids, 1);
        disturbanceInTheForceSoundId = soundPool.load(getActivity(), R.raw.disturbance_in_the_force, 1);
        helloThereOldSoundId = soundPool.load(getActivity(), R.raw.hello_there_old, 1);
        heIsMeSoundId = soundPool.load(getActivity(), R.raw.hes_me, 1);
        identificationSoundId = soundPool.load(getActivity(), R.raw.identification, 1);
        longTimeSoundId = soundPool.load(getActivity(), R.raw.long_long_time, 1);
        strikeMeDownSoundId = soundPool.load(getActivity(), R.raw.strike_me_down, 1);
        suchThingAsLuckSoundId = soundPool.load(getActivity(), R.raw.such_thing_as_luck, 1);
        thatsNoMoonSoundId = soundPool.load(getActivity(), R.raw.thats_no_moon, 1);
        useTheForceSoundId = soundPool.load(getActivity(), R.raw.use_the_force, 1);
        everOwningADroidSoundId = soundPool.load(getActivity(), R.raw.ever_owning_a_droid, 1);
        // MediaPlayer.create returns a prepared player, so no prepare call is needed before start.
        mosEisleyPlayer = MediaPlayer.create(getActivity(), R.raw.mos_eisley);

        //Ad
        AdView mAdView = v.findViewById(R.id.adView);
        // The request is built even for paid users but only sent when the check below passes.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // Calling equalsIgnoreCase on the literal keeps a null hasPaid safe: null gives false, so
        // the ad loads; "yes" or "YES" suppress it.
        if (!"Yes".equalsIgnoreCase(hasPaid)){
            mAdView.loadAd(adRequest);
        }

        // Buttons one to twelve map in order to IDs button369 through button380; the listeners
        // below rely on this order.
        Button button1 = v.findViewById(R.id.button369);
        Button button2 = v.findViewById(R.id.button370);
        Button button3 = v.findViewById(R.id.button371);
        Button button4 = v.findViewById(R.id.button372);
        Button button5 = v.findViewById(R.id.button373);
        Button button6 = v.findViewById(R.id.button374);
        Button button7 = v.findViewById(R.id.button375);
        Button button8 = v.findViewById(R.id.button376);
        Button button9 = v.findViewById(R.id.button377);
        Button button10 = v.findViewById(R.id.button378);
        Button button11 = v.findViewById(R.id.button379);
        Button button12 = v.findViewById(R.id.button380);


        final Button.OnClickListener mOnClickListener1 = new Button.OnClickListener() {
            public void onClick(View v) {
                // Plays at full left and right volume, priority 0, no looping (loop 0), normal
                // rate 1.0; the same arguments repeat for every pool clip.
                soundPool.play(arentTheDroidsSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener2 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(disturbanceInTheForceSoundId, 1, 1, 0, 0, 1.0f);
            }
        };


        final Button.OnClickListener mOnClickListener3 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(helloThereOldSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener4 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(heIsMeSoundId, 1, 1, 0, 0, 1.0f);
            }

        };

        final Button.OnClickListener mOnClickListener5 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(identificationSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener6 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(longTimeSoundId, 1, 1, 0, 0, 1.0f);
            }
        };
        final Button.OnClickListener mOnClickListener7 = new Button.OnClickListener() {
            public void onClick(View v) {
                // Calling start on a player that is already playing has no effect, so repeated
                // taps do not restart the clip; once it completes, the next start replays it from
                // the beginning.
                mosEisleyPlayer.start();
            }
        };

        final Button.OnClickListener mOnClickListener8 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(strikeMeDownSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener9 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(suchThingAsLuckSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener10 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(thatsNoMoonSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener11 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(useTheForceSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        final Button.OnClickListener mOnClickListener12 = new Button.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(everOwningADroidSoundId, 1, 1, 0, 0, 1.0f);
            }
        };

        // Click order matches the sound order above: button 7 uses the MediaPlayer, the rest use
        // the pool.
        button1.setOnClickListener(mOnClickListener1);
        button2.setOnClickListener(mOnClickListener2);
        button3.setOnClickListener(mOnClickListener3);
        button4.setOnClickListener(mOnClickListener4);
        button5.setOnClickListener(mOnClickListener5);
        button6.setOnClickListener(mOnClickListener6);
        button7.setOnClickListener(mOnClickListener7);
        button8.setOnClickListener(mOnClickListener8);
        button9.setOnClickListener(mOnClickListener9);
        button10.setOnClickListener(mOnClickListener10);
        button11.setOnClickListener(mOnClickListener11);
        button12.setOnClickListener(mOnClickListener12);

        // long press for button 1
        final Button.OnLongClickListener mlongpressbutton1 = new Button.OnLongClickListener() {
            // @RequiresApi only informs lint; nothing at runtime checks the version before these
            // listeners run.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                // The label must be set before calling onlongpressbutton, because the dialog's Yes
                // handler reads the field when pressed rather than copying it now.
                ringtoneQuote = "Aren't the droids";
                onlongpressbutton();
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the button's click listener and play the sound.
                return true;
            }
        };
        button1.setOnLongClickListener(mlongpressbutton1);

        // long press for button 2
        final Button.OnLongClickListener mlongpressbutton2 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Disturbance in the force";
                onlongpressbutton();
                return true;
            }
        };
        button2.setOnLongClickListener(mlongpressbutton2);

        // long press for button 3
        final Button.OnLongClickListener mlongpressbutton3 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Hello there Old";
                onlongpressbutton();
                return true;
            }
        };
        button3.setOnLongClickListener(mlongpressbutton3);
        // long press for button 4
        final Button.OnLongClickListener mlongpressbutton4 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "He's me";
                onlongpressbutton();
                return true;
            }
        };
        button4.setOnLongClickListener(mlongpressbutton4);
        //  long press for button 5
        final Button.OnLongClickListener mlongpressbutton5 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Identification";
                onlongpressbutton();
                return true;
            }
        };
        button5.setOnLongClickListener(mlongpressbutton5);
        // long press for button 6
        final Button.OnLongClickListener mlongpressbutton6 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Long time";
                onlongpressbutton();
                return true;
            }
        };
        button6.setOnLongClickListener(mlongpressbutton6);
        // long press for button 7
        final Button.OnLongClickListener mlongpressbutton7 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                // Button 7 passes its label the same way even though its sound plays through the
                // MediaPlayer rather than the pool.
                ringtoneQuote = "Mos eisley";
                onlongpressbutton();
                return true;
            }
        };
        button7.setOnLongClickListener(mlongpressbutton7);
        // long press for button 8
        final Button.OnLongClickListener mlongpressbutton8 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Strike me down";
                onlongpressbutton();
                return true;
            }
        };
        button8.setOnLongClickListener(mlongpressbutton8);
        // long press for button 9
        final Button.OnLongClickListener mlongpressbutton9 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Such thing as luck";
                onlongpressbutton();
                return true;
            }
        };
        button9.setOnLongClickListener(mlongpressbutton9);
        // long press for button 10
        final Button.OnLongClickListener mlongpressbutton10 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "That's no moon";
                onlongpressbutton();
                return true;
            }
        };
        button10.setOnLongClickListener(mlongpressbutton10);
        // long press for button 11
        final Button.OnLongClickListener mlongpressbutton11 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                ringtoneQuote = "Use the force";
                onlongpressbutton();
                return true;
            }
        };
        button11.setOnLongClickListener(mlongpressbutton11);
        // long press for button 12
        final Button.OnLongClickListener mlongpressbutton12 = new Button.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View v) {
                // The last of the twelve labels; each label is passed unchanged as the download
                // activity's "quote" extra.
                ringtoneQuote = "Ever owning a droid";
                onlongpressbutton();
                return true;
            }
        };
        button12.setOnLongClickListener(mlongpressbutton12);
    }

    // launches dialog asking if users wish to download ringtone of corresponding button if a button is longpressed
    public void onlongpressbutton() {
        // Builds a fresh modal dialog on each long press, using the hosting activity as its
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops the back key and outside touches from dismissing it, so the
        // user must pick Yes or No.
        builder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the download screen; ringtoneQuote is read at this moment, so it
                        // is whatever label the latest long press stored.
                        Intent intent = new Intent(getActivity(), Obi_Download.class);
                        // The receiving activity looks the label up under the "quote" key; both
                        // sides must use the same spelling.
                        intent.putExtra("quote", ringtoneQuote);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog; ringtoneQuote keeps its value until
                        // the next long press overwrites it.
                        dialog.cancel();
                    }
                });

        // create must follow all the setter calls, because the dialog takes the builder's settings
        // at this point.
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // The framework requires the superclass call; the view and its buttons go away here, so no
        // further taps can reach the pool or player.
        super.onDestroyView();
        // Each view builds its own pool and player, so both are released with it.
        soundPool.release();
        // After release neither object can be used again, which is why onViewCreated builds new
        // ones each time the view is recreated.
        mosEisleyPlayer.release();
    }
}
