/*
 * Shows a grid of sound buttons. A short tap plays a preloaded clip through one shared SoundPool.
 * A long press stores a label for that clip in ringtonequote and opens a confirmation dialog; its
 * Yes button starts the Obi_Download activity with that label as the "quote" extra. All setup runs
 * in onViewCreated in a fixed order: read the paid flag, build the pool and queue every clip,
 * request ads for unpaid users, then wire the listeners. The clip-id fields are written once there
 * and only read by the tap listeners, and the pool is released in onDestroyView, so it lives as
 * long as the view.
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
import com.tordetor.swsounds.Fragments.Fragment_downloader.Obi_Download;
import com.tordetor.swsounds.R;

/**
 * A platform android.app.Fragment, not the support-library one, so it must be hosted by an
 * Activity that uses the framework FragmentManager; getActivity() is called throughout and must be
 * non-null while the view exists.
 */
public class Obi_Prequels_Fragment extends Fragment {

    /**
     * Raw value stored under "HasPaid", or null when nothing was ever saved; only the text "Yes",
     * in any letter case, counts as paid in onViewCreated, so any other value, including null,
     * shows ads.
     */
    String Paid;
    SharedPreferences pref;
    /**
     * This field and the int fields below hold sample ids returned by SoundPool.load, not R.raw
     * resource ids; play() only understands these ids, and they stay valid only for the pool that
     * issued them.
     */
    int patience;
    int dontthinkso;
    int highground;
    int hellothere;
    int chosenone;
    int halfship;
    int suicideflying;
    int happylanding;
    int speciality;
    int allegiance;
    int onlyasith;
    int mybrother;
    int becometheverything;
    int donethatyourself;
    int uncivilized;
    int negotiations;
    int shieldsstillup;
    int balancetotheforce;
    int destroysith;
    int donttryit;
    int havefailedyou;
    int thatswhyimhere;
    int thenyouarelost;
    int clonesareimpressive;
    int nothingfancy;

    /**
     * Set to null in onAdFailedToLoad, so after a failed request this field no longer refers to
     * the ad object.
     */
    InterstitialAd interstitial;

    /**
     * Shared between the long-press handlers and the dialog's Yes handler: it is read only when
     * Yes is tapped, so the extra sent is whatever the most recent long press wrote.
     */
    String ringtonequote;

    /**
     * Rebuilt in every onViewCreated and released in onDestroyView. It allows three simultaneous
     * streams, so a fourth tap while three clips are still sounding stops an earlier stream,
     * chosen by priority and age.
     */
    SoundPool soundPool;

    /**
     * The framework recreates fragments by calling this public no-argument constructor
     * reflectively, so it must stay public and take no parameters; any state must come from
     * arguments, not constructor parameters.
     */
    public Obi_Prequels_Fragment() {
    }

    /**
     * Only inflates the layout; all lookups happen in onViewCreated once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.obifragment_prequels_main, container, false);

    }

    /**
     * Runs each time the view is created, for example after returning from the back stack, so a
     * new pool and new sample ids are produced every time; this pairs with the release in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The file name "Pref" and the key "HasPaid" must match whatever writes the paid flag, or
        // every user is treated as unpaid.
        pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);

        // The null default means a fresh install, with no saved flag, goes down the unpaid path
        // below.
        Paid = pref.getString("HasPaid",null);

        // SoundPools
        // Load the sound
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Marks playback as short game-style sound effects, so the system applies the audio
            // focus and volume handling meant for that usage.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            // The limit of 3 here must match the older branch so both API levels behave the same
            // when taps overlap.
            soundPool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // load returns an id at once but decodes in the background, so a tap that arrives before
        // decoding finishes plays nothing. The final argument 1 is the load priority, which
        // SoundPool does not use.
        patience = soundPool.load(getActivity(), R.raw.patience, 1);
        dontthinkso = soundPool.load(getActivity(), R.raw.dont_think_so, 1);
        highground = soundPool.load(getActivity(), R.raw.high_ground, 1);
        hellothere = soundPool.load(getActivity(), R.raw.hello_there, 1);
        chosenone = soundPool.load(getActivity(), R.raw.chosen_one, 1);
        halfship = soundPool.load(getActivity(), R.raw.half_ship, 1);
        suicideflying = soundPool.load(getActivity(), R.raw.flying_suicide, 1);
        happylanding = soundPool.load(getActivity(), R.raw.happy_landing, 1);
        speciality = soundPool.load(getActivity(), R.raw.speciality, 1);
        allegiance = soundPool.load(getActivity(), R.raw.allegiance, 1);
        onlyasith = soundPool.load(getActivity(), R.raw.only_a_sith, 1);
        mybrother = soundPool.load(getActivity(), R.raw.my_brother, 1);
        becometheverything = soundPool.load(getActivity(), R.raw.become_the_very_thing, 1);
        donethatyourself = soundPool.load(getActivity(), R.raw.done_that_yourself, 1);
        shieldsstillup = soundPool.load(getActivity(), R.raw.shields_are_still_up, 1);
        negotiations = soundPool.load(getActivity(), R.raw.negotiations_were_short, 1);
        uncivilized = soundPool.load(getActivity(), R.raw.uncivilized, 1);
        balancetotheforce = soundPool.load(getActivity(), R.raw.balance_to_the_force, 1);
        destroysith = soundPool.load(getActivity(), R.raw.destroy_sith_not_join, 1);
        donttryit = soundPool.load(getActivity(), R.raw.dont_try_it, 1);
        havefailedyou = soundPool.load(getActivity(), R.raw.have_failed_you, 1);
        thenyouarelost = soundPool.load(getActivity(), R.raw.you_are_lost, 1);
        thatswhyimhere = soundPool.load(getActivity(), R.raw.thats_why_im_here, 1);
        clonesareimpressive = soundPool.load(getActivity(), R.raw.clones_are_very_impressive, 1);
        // Every field loaded above must have exactly one matching play() call below; a field
        // without one is loaded into memory but never played.
        nothingfancy = soundPool.load(getActivity(), R.raw.nothing_too_fancy,1);

        // Declared here and used only within this method, so the banner is not reachable after
        // setup.
        AdView mAdView;



        // Prepare the Interstitial Ad
        interstitial = new InterstitialAd(getActivity());
        // Insert the Ad Unit ID
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        //Locate the Banner Ad in the layout
        mAdView = view.findViewById(R.id.adView);

        // The listener is attached before loadAd is called, so the load callback cannot arrive
        // before a listener exists.
        interstitial.setAdListener(new AdListener() {
            // Shows the interstitial the moment it finishes loading, so an unpaid user sees it
            // shortly after this view opens, whenever the network responds.
            @Override
            public void onAdLoaded() {
                // Runs only for unpaid users, since the interstitial's loadAd is called only
                // inside the paid check below.
                interstitial.show();
            }

            // Dropping the reference means nothing else can show this ad; no retry is made, so a
            // failed load simply means no interstitial for this view.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                interstitial = null;
            }
        });

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        // Load ads into Banner Ads unless the user has paid
        if (!"Yes".equalsIgnoreCase(Paid)){
            // The banner and the interstitial are requested only for unpaid users. The AdView stays
            // in the layout for paying users; it simply receives no ad.
            mAdView.loadAd(adRequest);
            // The call returns immediately, and its outcome arrives later through the listener
            // above, on the main thread.
            interstitial.loadAd(adRequest);
        }

        // Each id must exist in obifragment_prequels_main; if one is missing, findViewById returns
        // null and the setOnClickListener call below throws a NullPointerException.
        Button patiencebutton = view.findViewById(R.id.button);
        Button dontthinksobutton = view.findViewById(R.id.button2);
        Button highgroundbutton = view.findViewById(R.id.button3);
        Button hellotherebutton = view.findViewById(R.id.button7);
        Button chosenonebutton = view.findViewById(R.id.button8);
        Button halfshipbutton = view.findViewById(R.id.button9);
        Button suicidefightbutton = view.findViewById(R.id.button10);
        Button happylandingbutton = view.findViewById(R.id.button11);
        Button specialitybutton = view.findViewById(R.id.button12);
        // The button ids do not follow the clip order; for example, allegiance uses button14 while
        // onlyasith uses button13. Pairing therefore depends on these exact ids, not on position.
        Button allegiancebutton = view.findViewById(R.id.button14);
        Button onlyasithbutton = view.findViewById(R.id.button13);
        Button mybrotherbutton = view.findViewById(R.id.button15);
        Button becomeavarybutton = view.findViewById(R.id.button136);
        Button donethatbutton = view.findViewById(R.id.button174);
        Button uncivilizedbutton = view.findViewById(R.id.button175);
        Button negotiationsbutton = view.findViewById(R.id.button176);
        Button shieldsbutton = view.findViewById(R.id.button177);
        Button balancetotheforcebutton = view.findViewById(R.id.button197);
        Button destroysithbutton = view.findViewById(R.id.button198);
        Button donttryitbutton = view.findViewById(R.id.button199);
        Button havefailedyoubutton = view.findViewById(R.id.button200);
        Button thatswhyimherebutton = view.findViewById(R.id.button201);
        Button youarelostbutton = view.findViewById(R.id.button202);
        Button clonesareimpressivebutton = view.findViewById(R.id.button234);
        Button nothingfancybutton = view.findViewById(R.id.button235);

//Click listeners
        patiencebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Arguments: full left and right volume (1, 1), stream priority 0, loop 0 meaning
                // play once, and rate 1 meaning normal speed. The returned stream id is discarded,
                // so a clip cannot be stopped once it starts.
                soundPool.play(patience, 1, 1, 0, 0, 1);
            }
        });

        dontthinksobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same play arguments are used for every clip, so all clips play once at full
                // volume and normal speed; changing loudness for one clip means changing its call
                // here.
                soundPool.play(dontthinkso, 1, 1, 0, 0, 1);

            }
        });

        highgroundbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(highground, 1, 1, 0, 0, 1);
            }
        });

        hellotherebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(hellothere, 1, 1, 0, 0, 1);
            }
        });

        chosenonebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(chosenone, 1, 1, 0, 0, 1);
            }
        });

        halfshipbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(halfship, 1, 1, 0, 0, 1);
            }
        });

        suicidefightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button variable and the field are named differently (suicidefightbutton,
                // suicideflying), so the field name is the only reliable link to the clip.
                soundPool.play(suicideflying, 1, 1, 0, 0, 1);
            }
        });

        happylandingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(happylanding, 1, 1, 0, 0, 1);
            }
        });

        specialitybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(speciality, 1, 1, 0, 0, 1);
            }
        });

        allegiancebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(allegiance, 1, 1, 0, 0, 1);
            }
        });
        onlyasithbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(onlyasith, 1, 1, 0, 0, 1);
            }
        });
        mybrotherbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(mybrother, 1, 1, 0, 0, 1);
            }
        });
        becomeavarybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is called becomeavarybutton but plays the becometheverything clip;
                // match by field, not by button name.
                soundPool.play(becometheverything, 1, 1, 0, 0, 1);
            }
        });
        donethatbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(donethatyourself, 1, 1, 0, 0, 1);
            }
        });
        uncivilizedbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(uncivilized, 1, 1, 0, 0, 1);
            }
        });
        negotiationsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(negotiations, 1, 1, 0, 0, 1);
            }
        });
        shieldsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(shieldsstillup, 1, 1, 0, 0, 1);
            }
        });
        balancetotheforcebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(balancetotheforce, 1, 1, 0, 0, 1);
            }
        });
        destroysithbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(destroysith, 1, 1, 0, 0, 1);
            }
        });
        donttryitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(donttryit, 1, 1, 0, 0, 1);
            }
        });
        havefailedyoubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(havefailedyou, 1, 1, 0, 0, 1);
            }
        });
        thatswhyimherebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(thatswhyimhere, 1, 1, 0, 0, 1);
            }
        });
        youarelostbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The youarelostbutton button plays the thenyouarelost field; the names differ,
                // but the pairing is intended here.
                soundPool.play(thenyouarelost, 1, 1, 0, 0, 1);
            }
        });
        clonesareimpressivebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(clonesareimpressive, 1, 1, 0, 0, 1);
            }
        });
        nothingfancybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last click listener in the list; a new clip needs a field, a load call, a
                // button lookup, and a listener, all added in matching form.
                soundPool.play(nothingfancy, 1, 1, 0, 0, 1);
            }
        });

//Long click listeners
        patiencebutton.setOnLongClickListener(new View.OnLongClickListener() {
            // The annotation only informs lint; it does not stop this handler from running on
            // devices below API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // This label is not the raw resource name: "patience" is lowercase, while others
                // use mixed case and spaces, such as "Dont think so" for dont_think_so. It is sent
                // exactly as written, so whatever reads the "quote" extra must expect these exact
                // strings.
                ringtonequote = "patience";
                onlongpressbutton();
                // Returning true consumes the press, so the click listener does not also fire and
                // play the clip when the finger lifts.
                return true;
            }
        });

        dontthinksobutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // Each long-press handler must set ringtonequote before calling onlongpressbutton,
                // because the dialog's Yes handler reads the field later, at tap time.
                ringtonequote = "Dont think so";
                onlongpressbutton();
                return true;
            }
        });
        highgroundbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "High Ground";
                onlongpressbutton();
                return true;
            }
        });
        hellotherebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Hello There";
                onlongpressbutton();
                return true;
            }
        });
        chosenonebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Chosen one";
                onlongpressbutton();
                return true;
            }
        });
        halfshipbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Half ship";
                onlongpressbutton();
                return true;
            }
        });
        suicidefightbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Suicide flying";
                onlongpressbutton();
                return true;
            }
        });
        happylandingbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Happy landing";
                onlongpressbutton();
                return true;
            }
        });
        specialitybutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Speciality";
                onlongpressbutton();
                return true;
            }
        });
        allegiancebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Allegiance";
                onlongpressbutton();
                return true;
            }
        });
        onlyasithbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Only a sith";
                onlongpressbutton();
                return true;
            }
        });
        mybrotherbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "My brother";
                onlongpressbutton();
                return true;
            }
        });
        becomeavarybutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // This label differs from its resource name, become_the_very_thing, and its field
                // name, becometheverything, so the label is the only value passed on.
                ringtonequote = "Become the very thing";
                onlongpressbutton();
                return true;
            }
        });
        donethatbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Done that yourself";
                onlongpressbutton();
                return true;
            }
        });
        uncivilizedbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Uncivilized";
                onlongpressbutton();
                return true;
            }
        });
        negotiationsbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Negotiations";
                onlongpressbutton();
                return true;
            }
        });
        shieldsbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Shields are still up";
                onlongpressbutton();
                return true;
            }
        });
        balancetotheforcebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Balance to the force";
                onlongpressbutton();
                return true;
            }
        });
        destroysithbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Destroy sith not join";
                onlongpressbutton();
                return true;
            }
        });
        donttryitbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Dont try it";
                onlongpressbutton();
                return true;
            }
        });
        havefailedyoubutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Have failed you";
                onlongpressbutton();
                return true;
            }
        });
        thatswhyimherebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Thats why im here";
                onlongpressbutton();
                return true;
            }
        });
        youarelostbutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The label "You are lost" belongs to the youarelostbutton button, while the field
                // it plays is thenyouarelost; only the label leaves this fragment.
                ringtonequote = "You are lost";
                onlongpressbutton();
                return true;
            }
        });
        clonesareimpressivebutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                ringtonequote = "Clones are impressive";
                onlongpressbutton();
                return true;
            }
        });
        nothingfancybutton.setOnLongClickListener(new View.OnLongClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onLongClick(View v) {
                // The last long-press label; a new clip's handler needs its own label string here,
                // or the previous label would be sent.
                ringtonequote = "Nothing too fancy";
                onlongpressbutton();
                return true;
            }
        });
    }

    /**
     * Builds and shows a new dialog on every call. It does not capture ringtonequote when the
     * dialog is built; the Yes handler reads the field when the user taps it, and no dialog
     * reference is kept.
     */
    public void onlongpressbutton() {
        // The builder uses the hosting activity as its context, so this method must only be called
        // while the fragment is attached, as it is from the long-press handlers.
        final AlertDialog.Builder existbuilder =
                new AlertDialog.Builder(getActivity());

        // The title asks about a ringtone while the message asks about downloading; both texts
        // appear together, so changing one without the other leaves them out of step.
        existbuilder.setTitle("Set as Ringtone?");

        // Set up the message
        existbuilder.setMessage("Would you like to download this sound?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // The activity is started with the label in the "quote" extra; the
                                // value is null if no long press has ever set ringtonequote.
                                Intent intent = new Intent(getActivity(), Obi_Download.class);
                                intent.putExtra("quote",ringtonequote);
                                // Starting from the fragment uses the host activity's task; the
                                // dialog's Yes button closes the dialog automatically, so no
                                // dismiss call is needed here.
                                startActivity(intent);

                            } })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // The dialog is not cancelable by back or outside touch, so this
                                // No button and Yes are the only ways to close it.
                                dialog.cancel();
                            } });

        // create() is separate from show() so that the built AlertDialog is a local object;
        // nothing keeps it after this method returns.
        AlertDialog existalert = existbuilder.create();
        existalert.show();

    }

    /**
     * Pairs with onViewCreated: each view creation builds a pool, and each view destruction
     * releases it, so pools do not pile up across back-stack trips.
     */
    @Override
    public void onDestroyView() {
        // The superclass is called first, then the pool is released; any tap listener still
        // attached to the old view holds a pool that is no longer usable, but the old view is also
        // going away.
        super.onDestroyView();
        // Each view builds its own pool, so it is released with the view.
        soundPool.release();
    }
}
