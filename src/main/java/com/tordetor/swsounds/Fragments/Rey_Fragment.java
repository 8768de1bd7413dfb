/*
 * Turns the fragment's layout into a soundboard of nine clips. When the view is created it reads a
 * stored "HasPaid" value, builds a SoundPool capped at three streams, loads every clip and
 * requests a banner ad unless that value equals "Yes", ignoring case. A tap plays the clip tied to
 * a button. A long press records that clip's quote in a shared field and shows a confirmation
 * dialog, whose Yes button opens the download screen with the quote attached. The pool is tied to
 * the view and is released when the view is destroyed.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tordetor.swsounds.Fragments.Fragment_downloader.ReyHanAndDooku_Download;
import com.tordetor.swsounds.R;

public class Rey_Fragment extends Fragment {

    /**
     * Created in onViewCreated and released in onDestroyView, so it is only usable while the view
     * exists.
     */
    SoundPool soundPool;
    /**
     * Holds the sample IDs returned by SoundPool.load. Loading continues in the background after
     * load returns, so a tap made before a clip has finished decoding plays nothing.
     */
    int bypassedTheCompressorSoundId;
    int iFeelSomethingSoundId;
    int kyloFailedYouSoundId;
    int owwSoundId;
    int showMeMyPlaceSoundId;
    int youreAMonsterSoundId;
    int creatureInAMaskSoundId;
    int handleMyselfSoundId;
    int outOfMyHeadSoundId;
    /**
     * One field shared by all nine long-press handlers. The dialog's Yes button reads it only when
     * pressed, so the quote sent is whichever was set most recently.
     */
    String ringtonequote;
    SharedPreferences pref;
    /**
     * Null when "HasPaid" was never written. The ad check below still works because the literal
     * "Yes" is the receiver of equalsIgnoreCase.
     */
    String Paid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.reyfragment_main, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Reads from the app-private "Pref" file, which is where "HasPaid" is expected to be
        // stored.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        Paid = pref.getString("HasPaid", null);

        // SoundPool.Builder and AudioAttributes exist only from Lollipop (API 21). Older devices
        // use the legacy constructor on STREAM_MUSIC with the same three-stream cap and a quality
        // argument of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // With three streams allowed, starting a fourth clip while three are playing makes the
            // pool stop one of the running streams to make room.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // The trailing 1 is the load priority. Each returned ID must be kept, because the click
        // handlers play clips by ID, not by resource.
        bypassedTheCompressorSoundId = soundPool.load(getActivity(), R.raw.bypassed_the_compressor, 1);
        iFeelSomethingSoundId = soundPool.load(getActivity(), R.raw.i_feel_something, 1);
        kyloFailedYouSoundId = soundPool.load(getActivity(), R.raw.kylo_failed_you, 1);
        owwSoundId = soundPool.load(getActivity(), R.raw.oww, 1);
        showMeMyPlaceSoundId = soundPool.load(getActivity(), R.raw.show_me_my_place, 1);
        youreAMonsterSoundId = soundPool.load(getActivity(), R.raw.youre_a_monster, 1);
        creatureInAMaskSoundId = soundPool.load(getActivity(), R.raw.creature_in_a_mask, 1);
        handleMyselfSoundId = soundPool.load(getActivity(), R.raw.handle_myself, 1);
        outOfMyHeadSoundId = soundPool.load(getActivity(), R.raw.out_of_my_head, 1);

        AdView mAdView = view.findViewById(R.id.adView);

        // The request is built in every case but only sent when the user has not paid, so paid
        // users keep an empty ad view.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // Ads are only shown to users who have not paid
        if (!"Yes".equalsIgnoreCase(Paid)) {

            mAdView.loadAd(adRequest);
        }

        // Buttons are matched to clips only through these layout IDs, so a change in the layout
        // must keep each ID paired with the intended sound.
        Button reybypassedthecompressor = view.findViewById(R.id.button335);
        Button reyifeelsomething = view.findViewById(R.id.button357);
        Button reykylofailedyou = view.findViewById(R.id.button358);
        Button reyoww = view.findViewById(R.id.button359);
        Button reyshowmemyplace = view.findViewById(R.id.button360);
        Button reyyourea = view.findViewById(R.id.button361);
        Button reycreat
                = view.findViewById(R.id.button362);
        Button reyhandlemyself = view.findViewById(R.id.button363);
        Button reyoutofmyhead = view.findViewById(R.id.button364);

        reybypassedthecompressor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays at full left and right volume (1, 1), priority 0, loop 0 (play once) and
                // rate 1 (normal speed). Each tap starts a new stream, so quick repeated taps
                // overlap up to the three-stream cap.
                soundPool.play(bypassedTheCompressorSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyifeelsomething.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(iFeelSomethingSoundId, 1, 1, 0, 0, 1);
            }
        });
        reykylofailedyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(kyloFailedYouSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyoww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(owwSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyshowmemyplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(showMeMyPlaceSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyyourea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(youreAMonsterSoundId, 1, 1, 0, 0, 1);
            }
        });
        reycreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(creatureInAMaskSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyhandlemyself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(handleMyselfSoundId, 1, 1, 0, 0, 1);
            }
        });
        reyoutofmyhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(outOfMyHeadSoundId, 1, 1, 0, 0, 1);
            }
        });

        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire and play the clip.
        reybypassedthecompressor.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                // Must be assigned before onlongpressbutton, because the dialog it shows reads
                // this field later when Yes is chosen.
                ringtonequote = "Bypassed the compressor";


                onlongpressbutton();

                return true;
            }
        });

        reyifeelsomething.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "I feel something";


                onlongpressbutton();
                return true;
            }
        });

        reykylofailedyou.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "Kylo failed you";


                onlongpressbutton();
                return true;
            }
        });

        reyoww.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "Oww";


                onlongpressbutton();
                return true;
            }
        });

        reyshowmemyplace.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "Show me my place";


                onlongpressbutton();
                return true;
            }
        });

        reyyourea.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {

                ringtonequote = "You're a monster";


                onlongpressbutton();
                return true;
            }
        });

        reycreat
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public boolean onLongClick(View v) {


                        ringtonequote = "Creature in a mask";


                        onlongpressbutton();
                        return true;
                    }
                });

        reyhandlemyself.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "Handle myself";


                onlongpressbutton();
                return true;
            }
        });

        reyoutofmyhead.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {


                ringtonequote = "Out of my head";


                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Builds and shows a confirmation dialog for the most recently long-pressed clip. It takes no
     * argument and relies on ringtonequote having been set by the caller.
     */
    public void onlongpressbutton() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Set as Ringtone?");
        alert.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Hands the selected quote to the download activity under the "quote"
                        // extra key. That activity has to read the same key to know which clip was
                        // chosen.
                        Intent reyintent = new Intent(getActivity(), ReyHanAndDooku_Download.class);
                        reyintent.putExtra("quote", ringtonequote);
                        startActivity(reyintent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Dismisses the dialog without starting anything. ringtonequote keeps its
                        // value until the next long press overwrites it.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The pool is released after the framework teardown. Its sample IDs become invalid, and
        // the next onViewCreated builds a fresh pool and reloads all nine clips.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
