/*
 * Runs the same download-screen flow with a larger title table. onCreate reads the "quote" extra
 * into value. The download button checks connectivity and then calls ondownloadpressed, which
 * resolves value to a remote file and a name under Downloads/Ringtones and enqueues it with
 * DownloadManager. Here the permission prompt and a toast come from ondownloadpressed's else
 * branch when haveStoragePermission returns false; the denied branch of haveStoragePermission
 * returns without prompting. State is shared through the value, downloadurl, downloadpath and
 * queueid fields, written in that order across onCreate and each press.
 */
package com.tordetor.swsounds.Fragments.Fragment_downloader;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tordetor.swsounds.MainActivity;
import com.tordetor.swsounds.R;

/**
 * Download screen for one chosen quote; its title table holds the same titles as
 * KyloAndNute_Download plus the titles from "Yes of course" onward.
 */
public class KyloNuteAndKrennic_Download extends AppCompatActivity {

    /**
     * Set when the activity is constructed, so the anonymous listeners can pass the activity as a
     * Context to the static connectivity check, Toast and Intent.
     */
    Context context = this;
    DownloadManager downloadManager;
    /**
     * Overwritten with the id from each successful enqueue.
     */
    long queueid;
    /**
     * Set once in onCreate from the launching Intent; every press on this screen looks up this
     * same title.
     */
    String value;
    /**
     * Filled by the title table in ondownloadpressed and kept between presses; downloadpath is
     * relative to the public Downloads directory.
     */
    String downloadurl;
    String downloadpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        TextView textView = findViewById(R.id.textViewchoice);
        Button downloadbutton = findViewById(R.id.button26);
        final Button menubutton = findViewById(R.id.button57);
        // Read before the listeners are attached, since ondownloadpressed compares against this
        // field.
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an active connected network only the toast appears; no lookup runs and
                // no permission prompt is shown.
                if (checkInternetConnection(context) == true) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity; the listener does not finish this screen.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each title has its own if, so all tests run on every press; the titles are distinct ignoring
     * case, so at most one pair of assignments takes effect. Matching ignores case, so "yes OF
     * course" selects the same file as "Yes of course". The permission check and enqueue come
     * after the whole table, so the fields are set before they are read.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Every gun we have")) {
            downloadurl = "https://dl.dropbox.com/s/f02bml38em94ape/every_gun_we_have.mp3?dl=1";
            // The destination here is every_gun_we_have.mp3, while KyloAndNute_Download saves the
            // same remote file as fire.mp3.
            downloadpath = "Ringtones/every_gun_we_have.mp3";
        }
        if (value.equalsIgnoreCase("Finish what you started")) {
            // The only .ogg entry; its destination keeps that extension so the saved name matches
            // the downloaded format.
            downloadurl = "https://dl.dropbox.com/s/hms34jaxt19tyms/finish_what_you_started.ogg?dl=1";
            downloadpath = "Ringtones/finish_what_you_started.ogg";
        }
        if (value.equalsIgnoreCase("I can show you")) {
            downloadurl = "https://dl.dropbox.com/s/8shk2wteadttxqm/i_can_show_you.mp3?dl=1";
            downloadpath = "Ringtones/i_can_show_you.mp3";
        }
        if (value.equalsIgnoreCase("Let the past die")) {
            downloadurl = "https://dl.dropbox.com/s/a5uqyt4216kbjlf/let_the_past_die.mp3?dl=1";
            downloadpath = "Ringtones/let_the_past_die.mp3";
        }
        if (value.equalsIgnoreCase("Let's finish this")) {
            downloadurl = "https://dl.dropbox.com/s/s1i0pcge4g55h1n/lets_finish_this.mp3?dl=1";
            downloadpath = "Ringtones/lets_finish_this.mp3";
        }
        if (value.equalsIgnoreCase("Show you dark side")) {
            downloadurl = "https://dl.dropbox.com/s/efpzxt6o15xmjhu/show_you_dark_side.mp3?dl=1";
            downloadpath = "Ringtones/show_you_dark_side.mp3";
        }
        if (value.equalsIgnoreCase("Strength to do it")) {
            downloadurl = "https://dl.dropbox.com/s/fe0nvxr83fg8tyz/strength_to_do_it.mp3?dl=1";
            downloadpath = "Ringtones/strength_to_do_it.mp3";
        }
        if (value.equalsIgnoreCase("Supreme leader is dead")) {
            downloadurl = "https://dl.dropbox.com/s/oqo5rzbyjteq168/supreme_leader_is_dead.mp3?dl=1";
            downloadpath = "Ringtones/supreme_leader_is_dead.mp3";
        }
        if (value.equalsIgnoreCase("Traitor")) {
            downloadurl = "https://dl.dropbox.com/s/yz1ap9awox894bn/traitor.mp3?dl=1";
            downloadpath = "Ringtones/traitor.mp3";
        }
        if (value.equalsIgnoreCase("You need a teacher")) {
            downloadurl = "https://dl.dropbox.com/s/hy8j22pi1ujqdvq/you_need_a_teacher.mp3?dl=1";
            downloadpath = "Ringtones/you_need_a_teacher.mp3";
        }
        if (value.equalsIgnoreCase("Blockade is perfectly legal")) {
            downloadurl = "https://dl.dropbox.com/s/pevmz17ddv5tkuk/blockade_is_perfectly_legal.mp3?dl=1";
            downloadpath = "Ringtones/blockade_is_perfectly_legal.mp3";
        }
        if (value.equalsIgnoreCase("I want droidekas")) {
            downloadurl = "https://dl.dropbox.com/s/t2doo8dlf3ahowu/i_want_droidekas.mp3?dl=1";
            downloadpath = "Ringtones/i_want_droidekas.mp3";
        }
        if (value.equalsIgnoreCase("Is that legal")) {
            downloadurl = "https://dl.dropbox.com/s/rramygx2g0p4r8b/is_that_legal.mp3?dl=1";
            downloadpath = "Ringtones/is_that_legal.mp3";
        }
        if (value.equalsIgnoreCase("Now there are two")) {
            downloadurl = "https://dl.dropbox.com/s/bv5gp6fiy6zguyj/now_there_are_two.mp3?dl=1";
            downloadpath = "Ringtones/now_there_are_two.mp3";
        }
        if (value.equalsIgnoreCase("Seal off the bridge")) {
            downloadurl = "https://dl.dropbox.com/s/570487jf44wxpej/seal_off_the_bridge.mp3?dl=1";
            downloadpath = "Ringtones/seal_off_the_bridge.mp3";
        }
        // Destination names are the title in lower case with spaces as underscores and apostrophes
        // dropped, e.g. "She can't do that" becomes she_cant_do_that.mp3.
        if (value.equalsIgnoreCase("She can't do that")) {
            downloadurl = "https://dl.dropbox.com/s/4uaqofaxvvldred/she_cant_do_that.mp3?dl=1";
            downloadpath = "Ringtones/she_cant_do_that.mp3";
        }
        if (value.equalsIgnoreCase("Take him away")) {
            downloadurl = "https://dl.dropbox.com/s/qql507pgrlw35vr/take_him_away.mp3?dl=1";
            downloadpath = "Ringtones/take_him_away.mp3";
        }
        if (value.equalsIgnoreCase("The war is over")) {
            downloadurl = "https://dl.dropbox.com/s/q7g7wp5v9mp73e9/the_war_is_over.mp3?dl=1";
            downloadpath = "Ringtones/the_war_is_over.mp3";
        }
        if (value.equalsIgnoreCase("This is impossible")) {
            downloadurl = "https://dl.dropbox.com/s/k7taasfarzuecet/this_is_impossible.mp3?dl=1";
            downloadpath = "Ringtones/this_is_impossible.mp3";
        }
        if (value.equalsIgnoreCase("What did you say")) {
            downloadurl = "https://dl.dropbox.com/s/igvyvo5y5agwctp/what_did_you_say.mp3?dl=1";
            downloadpath = "Ringtones/what_did_you_say.mp3";
        }
        if (value.equalsIgnoreCase("What is going on")) {
            downloadurl = "https://dl.dropbox.com/s/f6453x4hnr2994p/what_is_going_on.mp3?dl=1";
            downloadpath = "Ringtones/what_is_going_on.mp3";
        }
        // Ten entries from here onward use the same pattern of one remote file and one destination
        // under Ringtones.
        if (value.equalsIgnoreCase("Yes of course")) {
            downloadurl = "https://dl.dropbox.com/s/u5ft4lku0q1yzz0/yes_of_course.mp3?dl=1";
            downloadpath = "Ringtones/yes_of_course.mp3";
        }
        if (value.equalsIgnoreCase("Amidst my achievement")) {
            downloadurl = "https://dl.dropbox.com/s/26kd375m7z2pw9c/amidst_my_achievement.mp3?dl=1";
            downloadpath = "Ringtones/amidst_my_achievement.mp3";
        }
        if (value.equalsIgnoreCase("Are we blind")) {
            downloadurl = "https://dl.dropbox.com/s/7zs1ww9s501b2do/are_we_blind.mp3?dl=1";
            downloadpath = "Ringtones/are_we_blind.mp3";
        }
        if (value.equalsIgnoreCase("Verge of greatness")) {
            downloadurl = "https://dl.dropbox.com/s/j2o6lcyzr76rihe/verge_of_greatness.mp3?dl=1";
            downloadpath = "Ringtones/verge_of_greatness.mp3";
        }
        if (value.equalsIgnoreCase("Lonely I imagine")) {
            downloadurl = "https://dl.dropbox.com/s/gca1dmi5pz7t1dv/lonely_i_imagine.mp3?dl=1";
            downloadpath = "Ringtones/lonely_i_imagine.mp3";
        }
        if (value.equalsIgnoreCase("Man of your talents")) {
            downloadurl = "https://dl.dropbox.com/s/2h3yo40c8tyte82/man_of_your_talents.mp3?dl=1";
            downloadpath = "Ringtones/man_of_your_talents.mp3";
        }
        if (value.equalsIgnoreCase("My condolences")) {
            downloadurl = "https://dl.dropbox.com/s/doc01g9fkevsl7x/my_condolences.mp3?dl=1";
            downloadpath = "Ringtones/my_condolences.mp3";
        }
        if (value.equalsIgnoreCase("I will not fail")) {
            downloadurl = "https://dl.dropbox.com/s/cfrh8zlg6bhztiu/i_will_not_fail.mp3?dl=1";
            downloadpath = "Ringtones/i_will_not_fail.mp3";
        }
        // Following the naming rule, "Oh it's beautiful" becomes oh_its_beautiful.mp3.
        if (value.equalsIgnoreCase("Oh it's beautiful")) {
            downloadurl = "https://dl.dropbox.com/s/t178xf8800saac8/oh_its_beautiful.mp3?dl=1";
            downloadpath = "Ringtones/oh_its_beautiful.mp3";
        }
        if (value.equalsIgnoreCase("Start somewhere")) {
            downloadurl = "https://dl.dropbox.com/s/iz1zoxpxj3o8tut/start_somewhere.mp3?dl=1";
            downloadpath = "Ringtones/start_somewhere.mp3";
        }
        // Enqueues only when permission is reported; otherwise the else branch shows a toast and
        // raises the prompt itself.
        if (haveStoragePermission() == true) {
            // The service is looked up on each permitted press rather than once in onCreate.
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so it appears to apps that read the
            // media store.
            request.allowScanningByMediaScanner();
            // The notification shows during the download and remains after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The relative path is placed under the public Downloads directory, e.g.
            // Downloads/Ringtones/start_somewhere.mp3.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // enqueue returns at once; the system download service carries out the transfer apart
            // from this activity.
            queueid = downloadManager.enqueue(request);
        } else {
            // The toast and the prompt are raised in the same press; the answer arrives later, so
            // nothing is enqueued on this press.
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Uses request code 1, the same code haveStoragePermission passes.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }


    /**
     * Returns true only when an active network exists and is both available and connected.
     * getActiveNetworkInfo is queried once per test. Any exception is printed and reported as
     * false.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return (connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean haveStoragePermission() {
        // Runtime permission checks apply from API 23 (M); older releases grant permissions at
        // install time, so those devices go straight to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return true;
            }
        } else { //you dont need to worry about these stuff below api level 23
            // Below API 23 it logs under the same error-level tag as the other branches and
            // reports the permission as held.
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }

}
