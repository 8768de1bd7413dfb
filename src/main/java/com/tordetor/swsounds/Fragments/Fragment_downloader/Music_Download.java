/*
 * Screen for the music tracks, with the same flow as the quote screen. It reads the chosen title
 * from the "quote" extra and shows it. A download tap then checks the network, maps the title to a
 * remote URL and a path under Downloads/Ringtones, and enqueues a DownloadManager request once
 * storage permission is available. Another button returns to MainActivity.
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

public class Music_Download extends AppCompatActivity {
    /**
     * Title received in onCreate and matched later by ondownloadpressed; a tap before onCreate
     * sets it is not possible, since the listener is attached there.
     */
    String value;
    /**
     * Holds the DownloadManager ID of the latest enqueued download.
     */
    long queueid;
    String downloadurl;
    /**
     * Relative to the public Downloads directory, always inside a Ringtones subfolder for the
     * titles below.
     */
    String downloadpath;
    DownloadManager downloadManager;
    /**
     * Captures the activity at construction for use as Context inside the anonymous listeners.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        TextView textDisplay;

        textDisplay = findViewById(R.id.textViewchoice);
        Button btnDownload = findViewById(R.id.button26);
        Button btnHome = findViewById(R.id.button57);

        Intent receiveIntent = getIntent();
        // The extra key is "quote" even for music titles, so the launching screen must use that
        // same key.
        value = receiveIntent.getStringExtra("quote");

        textDisplay.setText("The quote that you have chosen is: " + value);

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked first, so without a connection no URL lookup or
                // permission request happens.
                boolean internetstatus = checkInternetConnection(context);
                if (internetstatus == true) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }

        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goHome = new Intent(context, MainActivity.class);
                startActivity(goHome);
            }
        });
    }

    /**
     * Matching is case-insensitive and every block is checked. "Duel of the fates" and "Duel of
     * the fates Start" are different strings, so each selects only its own file, e.g. "duel of the
     * fates start" maps to duel_of_the_fates_start.mp3.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Across the stars")) {
            downloadurl = "https://dl.dropbox.com/s/5vmo9prddcvutx9/across_the_stars.mp3?dl=1";
            downloadpath = "Ringtones/across_the_stars.mp3";
        }

        if (value.equalsIgnoreCase("Battle of the heroes")) {
            downloadurl = "https://dl.dropbox.com/s/8xgayt8kq7j17oa/battle_of_the_heroes.mp3?dl=1";
            downloadpath = "Ringtones/battle_of_the_heroes.mp3";
        }

        if (value.equalsIgnoreCase("Binary sunset")) {
            downloadurl = "https://dl.dropbox.com/s/rs71aufhqqdlk9v/binary_sunset.mp3?dl=1";
            downloadpath = "Ringtones/binary_sunset.mp3";
        }

        if (value.equalsIgnoreCase("Cantina band")) {
            downloadurl = "https://dl.dropbox.com/s/78xzqjamuan1kr8/cantina_band.mp3?dl=1";
            downloadpath = "Ringtones/cantina_band.mp3";
        }

        if (value.equalsIgnoreCase("Duel of the fates")) {
            downloadurl = "https://dl.dropbox.com/s/nk90ids1gkalj8r/duel_of_the_fates.mp3?dl=1";
            downloadpath = "Ringtones/duel_of_the_fates.mp3";
        }

        if (value.equalsIgnoreCase("Imperial march")) {
            downloadurl = "https://dl.dropbox.com/s/habsv3h8cl1sp87/imperial_march.mp3?dl=1";
            downloadpath = "Ringtones/imperial_march.mp3";
        }

        if (value.equalsIgnoreCase("Jedi steps")) {
            downloadurl = "https://dl.dropbox.com/s/hgvjsbgtupq5bpt/jedi_steps.mp3?dl=1";
            downloadpath = "Ringtones/jedi_steps.mp3";
        }

        if (value.equalsIgnoreCase("Leia theme")) {
            downloadurl = "https://dl.dropbox.com/s/m6orahtkdv5m7kl/leia_theme.mp3?dl=1";
            downloadpath = "Ringtones/leia_theme.mp3";
        }

        if (value.equalsIgnoreCase("Main theme")) {
            downloadurl = "https://dl.dropbox.com/s/2ycp5vp7lsre1ag/main_theme.mp3?dl=1";
            downloadpath = "Ringtones/main_theme.mp3";
        }

        if (value.equalsIgnoreCase("Duel of the fates Start")) {
            downloadurl = "https://dl.dropbox.com/s/i7y93h54k99i1ve/duel_of_the_fates_start.mp3?dl=1";
            downloadpath = "Ringtones/duel_of_the_fates_start.mp3";
        }

        if (value.equalsIgnoreCase("Asteroid field")) {
            // The stored name follows downloadpath, so this track lands at
            // Downloads/Ringtones/the_asteroid_field.mp3.
            downloadurl = "https://dl.dropbox.com/s/39v0g3jullytk56/the_asteroid_field.mp3?dl=1";
            downloadpath = "Ringtones/the_asteroid_field.mp3";
        }

        if (value.equalsIgnoreCase("Victory celebration")) {
            downloadurl = "https://dl.dropbox.com/s/1bilvfavsxf1fxc/victory_celebration.mp3?dl=1";
            downloadpath = "Ringtones/victory_celebration.mp3";
        }

        // A false result skips the request entirely and falls through to the permission prompt
        // below.
        if (haveStoragePermission()) {
            // The system download service performs the transfer in the background, so the activity
            // can be left while it runs.
            downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // enqueue returns at once with the new download's ID; progress and completion are
            // shown in the system notification.
            queueid = downloadManager.enqueue(request);
        } else {
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Asks for write access with request code 1; the download itself is not retried here
            // once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }
    }


    /**
     * Returns false when there is no active network, or it is unavailable or not connected. A
     * thrown exception also gives false, after its stack trace is printed.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connManager.getActiveNetworkInfo() == null
                    || !connManager.getActiveNetworkInfo().isAvailable()
                    || !connManager.getActiveNetworkInfo().isConnected()) {
                return false;
            } else
                return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * From API 23 the runtime permission state decides the result: granted returns true, denied
     * returns false. Older versions always return true because permissions were granted at
     * install.
     */
    public boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1); //Any number can be used
                return true;

            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }

}
