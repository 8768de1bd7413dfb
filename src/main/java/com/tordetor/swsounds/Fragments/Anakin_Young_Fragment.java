/*
 * A sound board for a set of quotes: once its layout is inflated it builds a SoundPool, loads
 * fourteen raw clips into it and wires fourteen buttons so a tap plays that button's clip and a
 * long press asks whether to download it. The pool and the clip IDs are set in onViewCreated and
 * read by the tap listeners, so no listener can fire before that method has run. Each long-press
 * listener writes ringtonequote and then calls onlongpressbutton, whose Yes handler reads that
 * field later and passes it to the download activity. A banner ad loads unless the stored
 * "HasPaid" preference is "Yes", and onDestroyView releases the pool built for the current view.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.Anakin_Download;
import com.tordetor.swsounds.R;

public class Anakin_Young_Fragment extends Fragment {

    /**
     * Built in onViewCreated and released in onDestroyView, so it is only valid while the
     * fragment's view exists.
     */
    SoundPool soundPool;
    /**
     * Sample IDs returned by soundPool.load and passed to soundPool.play; loading is asynchronous,
     * so a tap that arrives before a clip has finished loading produces no sound.
     */
    int allmylife,angel,dontthinkso,illtryspinning,imapilot,imhome,itsworking,jediknight,lasersword,nameisanakin,
    thisispodracing,wooo,yippee, hitthenose;

    /**
     * Opened in onViewCreated and used only to read the paid flag.
     */
    SharedPreferences pref;
    /**
     * Null when the "HasPaid" key has never been written.
     */
    String Paid;

    /**
     * Holds the label of the most recently long-pressed button; each long press overwrites it
     * before the dialog opens, and the dialog's Yes handler reads it only when pressed.
     */
    String ringtonequote;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.anakinfragment_young_main, container, false);

    }

    /**
     * Runs after onCreateView, so v is the inflated layout and every findViewById below searches
     * it.
     */
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // The "Pref" file is private to this app; the same file name must be used wherever
        // "HasPaid" is written.
        pref = getActivity().getSharedPreferences("Pref",Context.MODE_PRIVATE);

        Paid =  pref.getString("HasPaid",null);

        //SoundPool
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            // Marks playback as short UI-style game effects, so the system routes it with that
            // usage instead of as media.
            AudioAttributes attributes=new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

            // At most three clips sound at once; a further play while three are running makes
            // SoundPool stop one of them to make room.
            soundPool= new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(attributes).build();
        }
        else//For older android versions
            soundPool= new SoundPool(3,AudioManager.STREAM_MUSIC, 0);//Old Depreciated method

        //Ads
        AdView adView = v.findViewById(R.id.adView);
        // The request is built every time, but it is only sent when the paid check below passes.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        // Calling equalsIgnoreCase on the literal keeps a null Paid from throwing; null or any
        // value other than "Yes" in any letter case loads the ad.
        if (!"Yes".equalsIgnoreCase(Paid))
        {
            adView.loadAd(adRequest);
        }

        // Every clip is loaded with priority 1, which SoundPool currently ignores, and each
        // returned ID is stored in its matching field for the tap listeners.
        allmylife = soundPool.load(getActivity(), R.raw.all_my_life, 1);
        angel = soundPool.load(getActivity(), R.raw.angel, 1);
        dontthinkso = soundPool.load(getActivity(), R.raw.dont_thinkso, 1);
        illtryspinning = soundPool.load(getActivity(), R.raw.ill_try_spinning, 1);
        imapilot = soundPool.load(getActivity(), R.raw.im_a_pilot, 1);
        imhome = soundPool.load(getActivity(), R.raw.im_home, 1);
        itsworking = soundPool.load(getActivity(), R.raw.its_working, 1);
        jediknight = soundPool.load(getActivity(), R.raw.jedi_knight, 1);
        lasersword = soundPool.load(getActivity(), R.raw.laser_sword, 1);
        nameisanakin = soundPool.load(getActivity(), R.raw.name_is_anakin, 1);
        thisispodracing = soundPool.load(getActivity(), R.raw.this_is_pod_racing, 1);
        wooo = soundPool.load(getActivity(), R.raw.wooo, 1);
        yippee = soundPool.load(getActivity(), R.raw.yippee, 1);
        hitthenose = soundPool.load(getActivity(), R.raw.hit_the_nose, 1);

        // Each ID must exist in anakinfragment_young_main, or findViewById returns null and the
        // setOnClickListener call below throws.
        final Button Button_allmylife = v.findViewById(R.id.button91);
        final Button Button_dontthinkso = v.findViewById(R.id.button59);
        final Button Button_angel = v.findViewById(R.id.button92);
        final Button Button_jediknight = v.findViewById(R.id.button61);
        final Button Button_lasersword = v.findViewById(R.id.button62);
        final Button Button_spinning = v.findViewById(R.id.button93);
        final Button Button_imapilot = v.findViewById(R.id.button94);
        final Button Button_imhome = v.findViewById(R.id.button95);
        final Button Button_itsworking = v.findViewById(R.id.button96);
        final Button Button_nameisanakin = v.findViewById(R.id.button97);
        final Button Button_thisispodracing = v.findViewById(R.id.button98);
        final Button Button_wooo = v.findViewById(R.id.button99);
        final Button Button_yippee = v.findViewById(R.id.button229);
        final Button Button_hitthenose = v.findViewById(R.id.button334);

        //onClick
        Button_allmylife.setOnClickListener(new View.OnClickListener() {
            // The arguments are left volume 1, right volume 1, priority 0, loop 0 (play once) and
            // rate 1 (normal speed); every listener below uses the same values.
            public void onClick(View v) {
                //plays sound
                soundPool.play(allmylife, 1, 1, 0, 0, 1);
            }
        });
        // Tap handlers use the pool field directly, so they depend on onViewCreated having
        // assigned it and onDestroyView not yet having released it.
        Button_dontthinkso.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(dontthinkso, 1, 1, 0, 0, 1);
            }
        });
        Button_angel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(angel, 1, 1, 0, 0, 1);
            }
        });
        Button_jediknight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(jediknight, 1, 1, 0, 0, 1);
            }
        });
        Button_lasersword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(lasersword, 1, 1, 0, 0, 1);
            }
        });
        Button_spinning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(illtryspinning, 1, 1, 0, 0, 1);
            }
        });
        Button_imapilot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(imapilot, 1, 1, 0, 0, 1);
            }
        });
        Button_imhome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(imhome, 1, 1, 0, 0, 1);
            }
        });
        Button_itsworking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(itsworking, 1, 1, 0, 0, 1);
            }
        });
        Button_nameisanakin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(nameisanakin, 1, 1, 0, 0, 1);
            }
        });
        Button_thisispodracing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(thisispodracing, 1, 1, 0, 0, 1);
            }
        });
        Button_wooo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(wooo, 1, 1, 0, 0, 1);
            }
        });
        Button_yippee.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(yippee, 1, 1, 0, 0, 1);
            }
        });
        Button_hitthenose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(hitthenose, 1, 1, 0, 0, 1);
            }
        });

        //onLongClicks
        Button_allmylife.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so the tap listener on the same button does
            // not also play the clip.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                // This exact text is what the download activity receives as the "quote" extra, so
                // it has to match whatever that activity expects.
                ringtonequote = "All my life";
                onlongpressbutton();
                return true;

            }
        });
        Button_dontthinkso.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                // The label does not have to match the sound resource name: this button plays
                // dont_thinkso but sends this longer text.
                ringtonequote = "Don't think so Anakin";
                onlongpressbutton();
                return true;

            }
        });
        Button_angel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Angel";
                onlongpressbutton();
                return true;

            }
        });
        Button_jediknight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Jedi knight";
                onlongpressbutton();
                return true;

            }
        });
        Button_lasersword.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Laser sword";
                onlongpressbutton();
                return true;

            }
        });
        Button_spinning.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                // The label sent for the ill_try_spinning clip is only "Spinning".
                ringtonequote = "Spinning";
                onlongpressbutton();
                return true;

            }
        });
        Button_imapilot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "I'm a pilot";
                onlongpressbutton();
                return true;

            }
        });
        Button_imhome.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "I'm home";
                onlongpressbutton();
                return true;

            }
        });
        Button_itsworking.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "It's working";
                onlongpressbutton();
                return true;

            }
        });
        Button_nameisanakin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Name is anakin";
                onlongpressbutton();
                return true;

            }
        });
        Button_thisispodracing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "This is podracing";
                onlongpressbutton();
                return true;

            }
        });
        Button_wooo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Wooo";
                onlongpressbutton();
                return true;

            }
        });
        Button_yippee.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public boolean onLongClick(View view) {
                ringtonequote = "Yippee";
                onlongpressbutton();
                return true;

            }
        });
        // Same pattern as the listeners above: set the quote first, then open the dialog that
        // reads it.
        Button_hitthenose.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ringtonequote = "Hit the nose";
                onlongpressbutton();
                return true;
            }
        });

    }

    /**
     * Builds and shows a modal confirmation; nothing happens until the user picks Yes or No, and
     * Yes is the only path that leaves this fragment.
     */
    public void onlongpressbutton()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Set as Ringtone?");
        // setCancelable(false) stops back presses and taps outside the dialog from closing it, so
        // only the two buttons can dismiss it.
        builder.setMessage("Would you like to download this sound?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Open the download activity for the selected quote

                        Intent myIntent = new Intent(getActivity(), Anakin_Download.class);
                        // The field is read when Yes is pressed, not when the dialog was built, so
                        // it carries the value set by the long press that opened this dialog.
                        myIntent.putExtra("quote", ringtonequote);
                        // Starts the activity from this fragment, so its result, if any, would
                        // come back to the fragment rather than to the activity.
                        startActivity(myIntent);

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Closes the dialog with no other effect; ringtonequote keeps its value until the
                // next long press.
                dialog.cancel();
            }
        });
        // create() builds the dialog from the builder settings and show() displays it on the
        // hosting activity's window.
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // After release the pool and its samples can no longer be played, and the next
        // onViewCreated builds a new pool and reloads every clip.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
