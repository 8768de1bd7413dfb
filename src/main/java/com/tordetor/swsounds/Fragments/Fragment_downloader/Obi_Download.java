/*
 * Shows the quote chosen on the previous screen, passed as the "quote" intent extra, and downloads
 * its sound file when the download button is pressed. A press first checks for a connected network
 * with checkInternetConnection. Then ondownloadpressed maps the quote text to a remote URL and a
 * relative file path, held in shared fields, checks storage permission with haveStoragePermission
 * and hands a request to the system DownloadManager. When permission is missing it shows a toast
 * and asks for it instead of downloading. A second button returns to MainActivity.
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
 * Activity that holds the chosen quote and the download target between onCreate and the click
 * handler; each press recomputes the target from value.
 */
public class Obi_Download extends AppCompatActivity {

    /**
     * Same object as the activity, kept as a field so the anonymous click listeners can pass the
     * activity as a Context, since this inside them is the listener.
     */
    Context context = this;
    /**
     * Quote label read once in onCreate; ondownloadpressed compares it, ignoring case, against the
     * fixed labels and uses it as the download's notification title.
     */
    String value;
    DownloadManager downloadManager;
    /**
     * Set by the matching branch in ondownloadpressed: the remote file address and the path,
     * relative to the public Downloads directory, where the file is written.
     */
    String downloadurl;
    String downloadpath;
    /**
     * Id that DownloadManager returns for the enqueued request; it names that download in the
     * system queue.
     */
    long queueid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        TextView textView = findViewById(R.id.textViewchoice);
        Button downloadbutton = findViewById(R.id.button26);
        Button returntochoices = findViewById(R.id.button57);

        // The key must match the one the launching screen puts; the text becomes both the label
        // shown and the key for the lookup.
        value = getIntent().getStringExtra("quote");

        textView.setText("The quote that you have chosen is: " + value);

        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked before any lookup or permission prompt, so an offline press
                // only shows a toast.
                if (checkInternetConnection(context)) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        returntochoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this activity, so this screen stays on the
                // back stack beneath it.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Maps value to a URL and file path, then enqueues the download if storage writes are allowed.
     * Every if is tested rather than an else-if chain, but no two labels are equal ignoring case,
     * so at most one branch assigns the fields. Example: a value of "hello there" matches "Hello
     * There" and sets the path to Ringtones/hello_there.mp3.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Allegiance")) {
            downloadurl = "https://dl.dropbox.com/s/51ostz2lptqmkkj/allegiance.mp3?dl=1";
            downloadpath = "Ringtones/allegiance.mp3";
        }

        if (value.equalsIgnoreCase("Balance to the force")) {
            downloadurl = "https://dl.dropbox.com/s/cqut0yik22ypkpb/balance_to_the_force.mp3?dl=1";
            downloadpath = "Ringtones/balance_to_the_force.mp3";
        }

        if (value.equalsIgnoreCase("Become the very thing")) {
            downloadurl = "https://dl.dropbox.com/s/ytpn1ekthilgmrt/become_the_very_thing.mp3?dl=1";
            downloadpath = "Ringtones/become_the_very_thing.mp3";
        }

        if (value.equalsIgnoreCase("Chosen one")) {
            downloadurl = "https://dl.dropbox.com/s/zcy0lzj2a8ktgay/chosen_one.mp3?dl=1";
            downloadpath = "Ringtones/chosen_one.mp3";
        }

        if (value.equalsIgnoreCase("Clones are impressive")) {
            downloadurl = "https://dl.dropbox.com/s/xgay1zg64q20npq/clones_are_very_impressive.mp3?dl=1";
            downloadpath = "Ringtones/clones_are_very_impressive.mp3";
        }

        if (value.equalsIgnoreCase("Destroy sith not join")) {
            downloadurl = "https://dl.dropbox.com/s/9rvuwtipf04udsa/destroy_sith_not_join.mp3?dl=1";
            downloadpath = "Ringtones/destroy_sith_not_join.mp3";
        }

        if (value.equalsIgnoreCase("Done that yourself")) {
            downloadurl = "https://dl.dropbox.com/s/864nu7a3umk1mv0/done_that_yourself.mp3?dl=1";
            downloadpath = "Ringtones/done_that_yourself.mp3";
        }

        if (value.equalsIgnoreCase("Dont think so")) {
            downloadurl = "https://dl.dropbox.com/s/7ic13xy28hvf2uj/dont_think_so.mp3?dl=1";
            downloadpath = "Ringtones/dont_think_so.mp3";
        }

        if (value.equalsIgnoreCase("Dont try it")) {
            downloadurl = "https://dl.dropbox.com/s/rl0wmip03yuugzp/dont_try_it.mp3?dl=1";
            downloadpath = "Ringtones/dont_try_it.mp3";
        }

        // Label and file name differ in word order here: "Suicide flying" saves as
        // flying_suicide.mp3, so a new entry's path has to be taken from the file name, not the
        // label.
        if (value.equalsIgnoreCase("Suicide flying")) {
            downloadurl = "https://dl.dropbox.com/s/t7ywl2smgiz8vs1/flying_suicide.mp3?dl=1";
            downloadpath = "Ringtones/flying_suicide.mp3";
        }

        if (value.equalsIgnoreCase("Half ship")) {
            downloadurl = "https://dl.dropbox.com/s/g0de6v3wf5uj5li/half_ship.mp3?dl=1";
            downloadpath = "Ringtones/half_ship.mp3";
        }

        if (value.equalsIgnoreCase("Happy Landing")) {
            downloadurl = "https://dl.dropbox.com/s/ud5ftp8ajuf707x/happy_landing.mp3?dl=1";
            downloadpath = "Ringtones/happy_landing.mp3";
        }


        if (value.equalsIgnoreCase("Have failed you")) {
            downloadurl = "https://dl.dropbox.com/s/futtf7gjqf7ebii/have_failed_you.mp3?dl=1";
            downloadpath = "Ringtones/have_failed_you.mp3";
        }

        if (value.equalsIgnoreCase("Hello There")) {
            downloadurl = "https://dl.dropbox.com/s/kce9kmvzcwb8xrq/hello_there.mp3?dl=1";
            downloadpath = "Ringtones/hello_there.mp3";
        }


        if (value.equalsIgnoreCase("High ground")) {
            downloadurl = "https://dl.dropbox.com/s/yf33gjd88xpcwon/high_ground.mp3?dl=1";
            downloadpath = "Ringtones/high_ground.mp3";
        }

        if (value.equalsIgnoreCase("My brother")) {
            downloadurl = "https://dl.dropbox.com/s/brpgykqqavf4o2e/my_brother.mp3?dl=1";
            downloadpath = "Ringtones/my_brother.mp3";
        }

        if (value.equalsIgnoreCase("Negotiations")) {
            downloadurl = "https://dl.dropbox.com/s/1y2s7z3m3xfojpv/negotiations_were_short.mp3?dl=1";
            downloadpath = "Ringtones/negotiations_were_short.mp3";
        }

        if (value.equalsIgnoreCase("Nothing too fancy")) {
            downloadurl = "https://dl.dropbox.com/s/v0o1j7frwu50yqz/nothing_too_fancy.mp3?dl=1";
            downloadpath = "Ringtones/nothing_too_fancy.mp3";
        }

        if (value.equalsIgnoreCase("Only a sith")) {
            downloadurl = "https://www.dropbox.com/s/y8ltitxbtndc29e/only_a_sith.mp3?dl=1";
            downloadpath = "Ringtones/only_a_sith.mp3";
        }


        if (value.equalsIgnoreCase("Patience")) {
            downloadurl = "https://dl.dropbox.com/s/rx5rnyls4y0s2j3/patience.mp3?dl=1";
            downloadpath = "Ringtones/patience.mp3";
        }

        if (value.equalsIgnoreCase("Shields are still up")) {
            downloadurl = "https://dl.dropbox.com/s/j6pl13mc343maim/shields_are_still_up.mp3?dl=1";
            downloadpath = "Ringtones/shields_are_still_up.mp3";
        }

        if (value.equalsIgnoreCase("Speciality")) {
            downloadurl = "https://dl.dropbox.com/s/x7fxnfrbif28588/speciality.mp3?dl=1";
            downloadpath = "Ringtones/speciality.mp3";
        }

        if (value.equalsIgnoreCase("Thats why im here")) {
            downloadurl = "https://dl.dropbox.com/s/md2y43lqn1t27nq/thats_why_im_here.mp3?dl=1";
            downloadpath = "Ringtones/thats_why_im_here.mp3";
        }

        if (value.equalsIgnoreCase("Uncivilized")) {
            downloadurl = "https://dl.dropbox.com/s/1b778ub60wa6vip/uncivilized.mp3?dl=1";
            downloadpath = "Ringtones/uncivilized.mp3";
        }

        if (value.equalsIgnoreCase("You are lost")) {
            downloadurl = "https://dl.dropbox.com/s/jey3v3rfopejtsg/you_are_lost.mp3?dl=1";
            downloadpath = "Ringtones/you_are_lost.mp3";
        }

        // The escaped quote is an ordinary apostrophe, so the extra must contain "Aren't the
        // droids" with it; "Arent the droids" would not match.
        if (value.equalsIgnoreCase("Aren\'t the droids")) {
            downloadurl = "https://dl.dropbox.com/s/z9f59z1pij2vian/arent_the_droids.mp3?dl=1";
            downloadpath = "Ringtones/arent_the_droids.mp3";
        }

        if (value.equalsIgnoreCase("Disturbance in the force")) {
            downloadurl = "https://dl.dropbox.com/s/xdcqwvzvj633g94/disturbance_in_the_force.mp3?dl=1";
            downloadpath = "Ringtones/disturbance_in_the_force.mp3";
        }


        if (value.equalsIgnoreCase("Ever owning a droid")) {
            downloadurl = "https://dl.dropbox.com/s/ckr9etfj0m3cgae/ever_owning_a_droid.mp3?dl=1";
            downloadpath = "Ringtones/ever_owning_a_droid.mp3";
        }

        // Distinct from "Hello There" because equalsIgnoreCase compares whole strings, so "Hello
        // there old" matches only this branch.
        if (value.equalsIgnoreCase("Hello there old")) {
            downloadurl = "https://dl.dropbox.com/s/wnr0oi816gqieeg/hello_there_old.mp3?dl=1";
            downloadpath = "Ringtones/hello_there_old.mp3";
        }

        if (value.equalsIgnoreCase("He\'s me")) {
            downloadurl = "https://dl.dropbox.com/s/voynytlq0fmaii6/hes_me.mp3?dl=1";
            downloadpath = "Ringtones/hes_me.mp3";
        }


        if (value.equalsIgnoreCase("Identification")) {
            downloadurl = "https://dl.dropbox.com/s/gpwjagry66dp7d7/identification.mp3?dl=1";
            downloadpath = "Ringtones/identification.mp3";
        }

        if (value.equalsIgnoreCase("Long time")) {
            downloadurl = "https://dl.dropbox.com/s/zqmrzorszimc28n/long_long_time.mp3?dl=1";
            downloadpath = "Ringtones/long_long_time.mp3";
        }

        if (value.equalsIgnoreCase("Mos eisley")) {
            downloadurl = "https://dl.dropbox.com/s/9nt5bky1hnkzcyf/mos_eisley.mp3?dl=1";
            downloadpath = "Ringtones/mos_eisley.mp3";
        }

        if (value.equalsIgnoreCase("Strike me down")) {
            downloadurl = "https://dl.dropbox.com/s/8zqbom6jz6ld4ou/strike_me_down.mp3?dl=1";
            downloadpath = "Ringtones/strike_me_down.mp3";
        }


        if (value.equalsIgnoreCase("Such thing as luck")) {
            downloadurl = "https://dl.dropbox.com/s/wswjps4yy6myvmx/such_thing_as_luck.mp3?dl=1";
            downloadpath = "Ringtones/such_thing_as_luck.mp3";
        }

        if (value.equalsIgnoreCase("That\'s no moon")) {
            downloadurl = "https://dl.dropbox.com/s/oualbwz8tj24xsy/thats_no_moon.mp3?dl=1";
            downloadpath = "Ringtones/thats_no_moon.mp3";
        }

        if (value.equalsIgnoreCase("Use the force")) {
            downloadurl = "https://dl.dropbox.com/s/faeh1c6wmm5c5jd/use_the_force.mp3?dl=1";
            downloadpath = "Ringtones/use_the_force.mp3";
        }


        // Downloads only when haveStoragePermission returns true; below API 23 it always does,
        // since the permission is granted at install.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so audio apps can list it.
            request.allowScanningByMediaScanner();
            request.setMimeType("audio/*");
            request.setTitle(value);
            // The notification shows while the file downloads and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The final location is the public Downloads directory plus downloadpath, for example
            // Download/Ringtones/hello_there.mp3, not the system Ringtones directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);

            // enqueue returns at once; the transfer runs in the system download service, so
            // leaving this activity doesn't stop it.
            queueid = downloadManager.enqueue(request);
        } else {
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Request code 1 identifies this request in the permission result; nothing in this
            // method retries the download, so the button has to be pressed again after granting.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Returns true only when there is an active network that is both available and connected.
     * getActiveNetworkInfo is called for each test, and the null check comes first so the later
     * calls never run on null. Any exception is printed and reported as false.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * On API 23 and later returns the runtime grant state of WRITE_EXTERNAL_STORAGE: true when
     * granted, false when denied, in which case the caller shows a toast and asks. Below API 23 it
     * returns true without checking.
     */
    public boolean haveStoragePermission () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            Log.e("Permission error", "You have asked for permission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return true;
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }
}
