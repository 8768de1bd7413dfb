/*
 * Offers the same download screen as the other sound activity, for a different set of labels.
 * onCreate shows the chosen label and wires two buttons. The download button checks connectivity
 * and then calls ondownloadpressed, which maps the label to a URL and a relative path and enqueues
 * a DownloadManager request. Permission handling is split differently here: when
 * haveStoragePermission finds the permission denied, it returns false without prompting, and
 * ondownloadpressed then shows a toast and requests the permission. A download therefore starts
 * only on a press made after the permission has been granted.
 */
package com.tordetor.swsounds.Fragments.Fragment_downloader;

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
 * The label lookup and the download request share state only through the fields below.
 */
public class BobaAndJango_Download extends AppCompatActivity {

    /**
     * Set at construction to this activity; the anonymous listeners need it as their Context
     * because this inside them is the listener.
     */
    Context context = this;
    DownloadManager downloadManager;
    /**
     * Holds the id returned by the last successful enqueue.
     */
    long queueid;
    /**
     * Both strings start as null and are written only by the matching branch in ondownloadpressed,
     * so they keep their last values between presses.
     */
    String downloadurl;
    String downloadpath;
    /**
     * The chosen label from the "quote" extra, or null if the caller sent none.
     */
    String value;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        TextView chosenquote = findViewById(R.id.textViewchoice);
        Button download_button = findViewById(R.id.button26);
        Button mainactivity_button = findViewById(R.id.button57);
        Intent intent = getIntent();
        value = intent.getStringExtra("quote");

        // A null label prints as "null" through string concatenation rather than throwing here.
        chosenquote.setText("The quote that you have chosen is: " + value);

        // Checks connectivity on every press, so nothing is looked up or requested while offline;
        // the user just sees the toast.
        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInternetConnection(context)) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        mainactivity_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without finishing this activity.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * Each label is tested by its own if, case-insensitively and against the whole string. Because
     * the labels differ, at most one branch writes downloadurl and downloadpath. For example, "we
     * got him" matches "We got him" and selects "Ringtones/we_got_him.mp3". The permission check
     * runs only after the lookup, so the request below always uses the URL and path chosen on this
     * press or kept from an earlier one.
     */
    public void ondownloadpressed() {


        if (value.equalsIgnoreCase("Fire")) {


            downloadurl = "https://dl.sounds.example/fire.mp3?dl=1";
            downloadpath = "Ringtones/fire.mp3";


        }
        if (value.equalsIgnoreCase("Get him dad")) {


            downloadurl = "https://dl.sounds.example/get_him_dad.mp3?dl=1";
            downloadpath = "Ringtones/get_him_dad.mp3";


        }
        if (value.equalsIgnoreCase("Laugh")) {
            downloadurl = "https://dl.sounds.example/laugh.mp3?dl=1";
            downloadpath = "Ringtones/laugh.mp3";

        }
        if (value.equalsIgnoreCase("Sure")) {


            downloadurl = "https://dl.sounds.example/sure.mp3?dl=1";
            downloadpath = "Ringtones/sure.mp3";


        }
        if (value.equalsIgnoreCase("Watch out")) {


            downloadurl = "https://dl.sounds.example/watch_out.mp3?dl=1";
            downloadpath = "Ringtones/watch_out.mp3";


        }
        if (value.equalsIgnoreCase("We got him")) {


            downloadurl = "https://dl.sounds.example/we_got_him.mp3?dl=1";
            downloadpath = "Ringtones/we_got_him.mp3";


        }
        if (value.equalsIgnoreCase("We're being tracked")) {


            downloadurl = "https://dl.sounds.example/were_being_tracked.mp3?dl=1";
            downloadpath = "Ringtones/were_being_tracked.mp3";


        }
        if (value.equalsIgnoreCase("What is it dad")) {


            downloadurl = "https://dl.sounds.example/what_is_it_dad.mp3?dl=1";
            downloadpath = "Ringtones/what_is_it_dad.mp3";


        }
        if (value.equalsIgnoreCase("Yep")) {

            downloadurl = "https://dl.sounds.example/yep.mp3?dl=1";
            downloadpath = "Ringtones/yep.mp3";


        }
        if (value.equalsIgnoreCase("Always a pleasure")) {


            downloadurl = "https://dl.sounds.example/always_a_pleasure.mp3?dl=1";
            downloadpath = "Ringtones/always_a_pleasure.mp3";


        }
        if (value.equalsIgnoreCase("Couple of suprises")) {


            downloadurl = "https://dl.sounds.example/couple_of_suprises.mp3?dl=1";
            downloadpath = "Ringtones/couple_of_suprises.mp3";


        }

        if (value.equalsIgnoreCase("Do their job well")) {


            downloadurl = "https://dl.sounds.example/do_their_job_well.mp3?dl=1";
            downloadpath = "Ringtones/do_their_job_well.mp3";


        }
        if (value.equalsIgnoreCase("Fairly")) {


            downloadurl = "https://dl.sounds.example/fairly.mp3?dl=1";
            downloadpath = "Ringtones/fairly.mp3";


        }
        if (value.equalsIgnoreCase("Have to finish him")) {


            downloadurl = "https://dl.sounds.example/have_to_finish_him.mp3?dl=1";
            downloadpath = "Ringtones/have_to_finish_him.mp3";


        }
        if (value.equalsIgnoreCase("Never heard of him")) {


            downloadurl = "https://dl.sounds.example/never_heard_of_him.mp3?dl=1";
            downloadpath = "Ringtones/never_heard_of_him.mp3";


        }
        if (value.equalsIgnoreCase("Once or twice")) {


            downloadurl = "https://dl.sounds.example/once_or_twice.mp3?dl=1";
            downloadpath = "Ringtones/once_or_twice.mp3";


        }
        if (value.equalsIgnoreCase("Pack your things")) {

            downloadurl = "https://dl.sounds.example/pack_your_things.mp3?dl=1";
            downloadpath = "Ringtones/pack_your_things.mp3";


        }
        if (value.equalsIgnoreCase("Possibly")) {


            downloadurl = "https://dl.sounds.example/possibly.mp3?dl=1";
            downloadpath = "Ringtones/possibly.mp3";


        }
        if (value.equalsIgnoreCase("Seeing him again")) {


            downloadurl = "https://dl.sounds.example/seeing_him_again.mp3?dl=1";
            downloadpath = "Ringtones/seeing_him_again.mp3";


        }
        if (value.equalsIgnoreCase("Simple man")) {


            downloadurl = "https://dl.sounds.example/simple_man.mp3?dl=1";
            downloadpath = "Ringtones/simple_man.mp3";


        }
        if (value.equalsIgnoreCase("Take a hint")) {


            downloadurl = "https://dl.sounds.example/take_a_hint.mp3?dl=1";
            downloadpath = "Ringtones/take_a_hint.mp3";


        }
        // Each New and Old variant is a separate label with its own file. Whole-string matching
        // keeps "As you wish New" from selecting the Old branch, and the reverse.
        if (value.equalsIgnoreCase("As you wish New")) {


            downloadurl = "https://dl.sounds.example/as_you_wish_new.mp3?dl=1";
            downloadpath = "Ringtones/as_you_wish_new.mp3";


        }
        if (value.equalsIgnoreCase("As you wish Old")) {


            downloadurl = "https://dl.sounds.example/as_you_wish_old.mp3?dl=1";
            downloadpath = "Ringtones/as_you_wish_old.mp3";


        }
        if (value.equalsIgnoreCase("Cargo hold New")) {


            downloadurl = "https://dl.sounds.example/cargo_hold_new.mp3?dl=1";
            downloadpath = "Ringtones/cargo_hold_new.mp3";


        }
        if (value.equalsIgnoreCase("Cargo hold Old")) {


            downloadurl = "https://dl.sounds.example/cargo_hold_old.mp3?dl=1";
            downloadpath = "Ringtones/cargo_hold_old.mp3";


        }
        if (value.equalsIgnoreCase("No good to me dead New")) {


            downloadurl = "https://dl.sounds.example/no_good_to_me_dead_new.mp3?dl=1";
            downloadpath = "Ringtones/no_good_to_me_dead_new.mp3";


        }
        if (value.equalsIgnoreCase("No good to me dead Old")) {


            downloadurl = "https://dl.sounds.example/no_good_to_me_dead_old.mp3?dl=1";
            downloadpath = "Ringtones/no_good_to_me_dead_old.mp3";


        }
        if (value.equalsIgnoreCase("Worth a lot to me New")) {


            downloadurl = "https://dl.sounds.example/worth_a_lot_new.mp3?dl=1";
            downloadpath = "Ringtones/worth_a_lot_new.mp3";


        }
        if (value.equalsIgnoreCase("Worth a lot to me Old")) {


            downloadurl = "https://dl.sounds.example/worth_a_lot_old.mp3?dl=1";
            downloadpath = "Ringtones/worth_a_lot_old.mp3";


        }

        // When the permission is denied, haveStoragePermission returns false without prompting,
        // and the else branch below asks for it.
        if (haveStoragePermission()) {

            // The download runs in the system download service, so it continues after the user
            // leaves this screen.
            downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request downloadrequest = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the saved file as audio once it is complete.
            downloadrequest.allowScanningByMediaScanner();
            // Shows a notification during the download and keeps it after completion.
            downloadrequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The path is resolved under the public Downloads directory, so "Ringtones/fire.mp3"
            // is saved as Download/Ringtones/fire.mp3 on external storage.
            downloadrequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);

            // enqueue returns at once with the id and does not wait for the file.
            queueid = downloadManager.enqueue(downloadrequest);
        } else {

            // The toast appears before the system dialog. Nothing waits for the user's answer, so
            // this press downloads nothing, and the user has to press again after granting.
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Request code 1 matches the code used in haveStoragePermission.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Missing network info, either flag being false, or any exception inside the try
     * gives false.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Short-circuit && ensures isAvailable and isConnected are reached only after the
            // first call has returned non-null network info.
            if (connectivity.getActiveNetworkInfo() != null
                    && connectivity.getActiveNetworkInfo().isAvailable()
                    && connectivity.getActiveNetworkInfo().isConnected()) {

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return false;

        }

        return false;


    }

    /**
     * Below API 23, install-time permissions apply and the method returns true with no check. On
     * API 23 and later, a granted permission returns true. A denied one returns false without
     * prompting, so the prompt comes from the caller. Logging uses the error level with one shared
     * tag even when access is granted.
     */
    public boolean haveStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission error", "You have permission");

                return true;
            } else if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {


                // The caller then shows a toast and requests the permission itself.
                return false;
            } else {

                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return true;

            }


        } else { //you already have the permission just go ahead.

            Log.e("Permission error", "You already have the permission");

            return true;
        }
    }

}
