/*
 * Shows which sound the caller picked and, when asked, downloads that sound's MP3 through the
 * system DownloadManager. onCreate reads the "quote" extra into value and wires two buttons; the
 * download button calls checkInternetConnection first and only then ondownloadpressed.
 * ondownloadpressed maps value to a URL and a relative file path, stored in the downloadurl and
 * downloadpath fields, then asks haveStoragePermission before it enqueues a request. Without the
 * permission, a press only triggers the system prompt, so the user must press again once it is
 * granted.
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
 * All state lives in the fields below; the label lookup and the download request pass the chosen
 * URL and path to each other through downloadurl and downloadpath.
 */
public class BlasterDroidSaberVehicle_Download extends AppCompatActivity {
    /**
     * Set when the instance is constructed, so it refers to this activity; the anonymous listeners
     * use it because inside them this would be the listener.
     */
    Context context = this;
    DownloadManager downloadManager;
    /**
     * Receives the id that enqueue returns and is overwritten on each press that enqueues.
     */
    long queueid;
    /**
     * Assigned by ondownloadpressed and kept between presses; both strings stay null until some
     * branch there matches.
     */
    String downloadurl;
    String downloadpath;
    /**
     * The label from the "quote" extra that selects the sound; it is null if the extra is absent.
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

        // String concatenation prints a null label as "null", so a missing extra shows "...is:
        // null" here instead of failing.
        chosenquote.setText("The quote that you have chosen is: " + value);

        // Connectivity is checked on every press before any lookup or permission work, so an
        // offline press only shows a toast.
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
                // Starts MainActivity without calling finish, so this code does not close the
                // current screen.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * Uses a chain of independent if statements, not else-if. Each match is case-insensitive and
     * compares the whole string, so "r2d2" selects the R2D2 branch while "R2D2 scream" selects
     * only its own. The labels all differ, so at most one branch assigns the fields. For example,
     * value "Ignition" sets downloadurl to the lightsaber_ignition URL and downloadpath to
     * "Ringtones/lightsaber_ignition.mp3".
     */
    public void ondownloadpressed() {


        if (value.equalsIgnoreCase("BB8")) {


            downloadurl = "https://dl.sounds.example/bb8.mp3?dl=1";
            downloadpath = "Ringtones/bb8.mp3";


        }
        if (value.equalsIgnoreCase("R2D2")) {
            downloadurl = "https://dl.sounds.example/r2d2.mp3?dl=1";
            downloadpath = "Ringtones/r2d2.mp3";

        }
        if (value.equalsIgnoreCase("Chopper")) {


            downloadurl = "https://dl.sounds.example/chopper.mp3?dl=1";
            downloadpath = "Ringtones/chopper.mp3";


        }
        if (value.equalsIgnoreCase("Drop your weapons")) {


            downloadurl = "https://dl.sounds.example/drop_your_weapons.mp3?dl=1";
            downloadpath = "Ringtones/drop_your_weapons.mp3";


        }
        if (value.equalsIgnoreCase("R2D2 scream")) {


            downloadurl = "https://dl.sounds.example/r2d2_scream.mp3?dl=1";
            downloadpath = "Ringtones/r2d2_scream.mp3";


        }
        if (value.equalsIgnoreCase("Roger roger")) {


            downloadurl = "https://dl.sounds.example/roger_roger.mp3?dl=1";
            downloadpath = "Ringtones/roger_roger.mp3";


        }
        if (value.equalsIgnoreCase("Imperial blaster")) {


            downloadurl = "https://dl.sounds.example/imperial_blaster.mp3?dl=1";
            downloadpath = "Ringtones/imperial_blaster.mp3";


        }
        if (value.equalsIgnoreCase("Han's blaster")) {

            downloadurl = "https://dl.sounds.example/hans_blaster.mp3?dl=1";
            downloadpath = "Ringtones/hans_blaster.mp3";


        }
        if (value.equalsIgnoreCase("Rey's blaster")) {


            downloadurl = "https://dl.sounds.example/reys_blaster.mp3?dl=1";
            downloadpath = "Ringtones/reys_blaster.mp3";


        }
        if (value.equalsIgnoreCase("DH-17 blaster")) {


            downloadurl = "https://dl.sounds.example/dh17_blaster.mp3?dl=1";
            downloadpath = "Ringtones/dh17_blaster.mp3";


        }
        if (value.equalsIgnoreCase("Jango's blaster")) {


            downloadurl = "https://dl.sounds.example/jangos_blaster.mp3?dl=1";
            downloadpath = "Ringtones/jangos_blaster.mp3";


        }
        if (value.equalsIgnoreCase("E-11 blaster")) {


            downloadurl = "https://dl.sounds.example/e11_blaster.mp3?dl=1";
            downloadpath = "Ringtones/e11_blaster.mp3";


        }
        if (value.equalsIgnoreCase("Boba's blaster")) {


            downloadurl = "https://dl.sounds.example/bobas_blaster.mp3?dl=1";
            downloadpath = "Ringtones/bobas_blaster.mp3";


        }

        if (value.equalsIgnoreCase("Blaster cooling")) {


            downloadurl = "https://dl.sounds.example/cooling.mp3?dl=1";
            downloadpath = "Ringtones/cooling.mp3";


        }
        if (value.equalsIgnoreCase("E-5 blaster")) {


            downloadurl = "https://dl.sounds.example/e5_blaster.mp3?dl=1";
            downloadpath = "Ringtones/e5_blaster.mp3";


        }

        if (value.equalsIgnoreCase("Ignition")) {


            downloadurl = "https://dl.sounds.example/lightsaber_ignition.mp3?dl=1";
            downloadpath = "Ringtones/lightsaber_ignition.mp3";


        }
        if (value.equalsIgnoreCase("Swing")) {


            downloadurl = "https://dl.sounds.example/lightsaber_swing.mp3?dl=1";
            downloadpath = "Ringtones/lightsaber_swing.mp3";


        }

        if (value.equalsIgnoreCase("Clash")) {


            downloadurl = "https://dl.sounds.example/lightsaber_clashes.mp3?dl=1";
            downloadpath = "Ringtones/lightsaber_clashes.mp3";


        }

        if (value.equalsIgnoreCase("Deflect")) {


            downloadurl = "https://dl.sounds.example/lightsaber_deflect.mp3?dl=1";
            downloadpath = "Ringtones/lightsaber_deflect.mp3";


        }

        if (value.equalsIgnoreCase("Retraction")) {


            downloadurl = "https://dl.sounds.example/lightsaber_retraction.mp3?dl=1";
            downloadpath = "Ringtones/lightsaber_retraction.mp3";


        }

        if (value.equalsIgnoreCase("Kylo's ignition")) {


            downloadurl = "https://dl.sounds.example/kylo_lightsaber_ignition.mp3?dl=1";
            downloadpath = "Ringtones/kylo_lightsaber_ignition.mp3";


        }

        if (value.equalsIgnoreCase("ATAT cannon")) {


            downloadurl = "https://dl.sounds.example/atat_cannon.mp3?dl=1";
            downloadpath = "Ringtones/atat_cannon.mp3";


        }

        if (value.equalsIgnoreCase("Flying tie")) {


            downloadurl = "https://dl.sounds.example/flying_tie_fighter.mp3?dl=1";
            downloadpath = "Ringtones/flying_tie_fighter.mp3";


        }

        if (value.equalsIgnoreCase("LAAT gunship")) {


            downloadurl = "https://dl.sounds.example/laat_gunship.mp3?dl=1";
            downloadpath = "Ringtones/laat_gunship.mp3";


        }

        if (value.equalsIgnoreCase("Millennium falcon")) {


            downloadurl = "https://dl.sounds.example/millenium_falcon.mp3?dl=1";
            downloadpath = "Ringtones/millenium_falcon.mp3";


        }

        if (value.equalsIgnoreCase("Sebulba's podracer")) {


            downloadurl = "https://dl.sounds.example/sebulba_podracer.mp3?dl=1";
            downloadpath = "Ringtones/sebulba_podracer.mp3";


        }

        if (value.equalsIgnoreCase("Shooting tie")) {


            downloadurl = "https://dl.sounds.example/tie_fighter_shooting.mp3?dl=1";
            downloadpath = "Ringtones/tie_fighter_shooting.mp3";


        }

        if (value.equalsIgnoreCase("Shooting x-wing")) {


            downloadurl = "https://dl.sounds.example/xwing_shooting.mp3?dl=1";
            downloadpath = "Ringtones/xwing_shooting.mp3";


        }

        // haveStoragePermission returns false while permission has only just been asked for, so
        // nothing is enqueued until the user has granted it and presses again.
        if (haveStoragePermission()) {

            // The transfer runs in the system download service rather than in this activity, so it
            // keeps going after the user leaves this screen.
            downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request downloadrequest = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so that other apps can find it as
            // audio.
            downloadrequest.allowScanningByMediaScanner();
            // Keeps a notification visible while the download runs and after it completes.
            downloadrequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The path is relative to the public Downloads directory, so "Ringtones/bb8.mp3" is
            // saved as Download/Ringtones/bb8.mp3 on external storage.
            downloadrequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);

            // enqueue returns at once with the request id while the download continues in the
            // background.
            queueid = downloadManager.enqueue(downloadrequest);
        }


    }

    /**
     * Static, so it needs only a Context. It returns true only when an active network exists and
     * reports itself both available and connected. It returns false if there is no network info,
     * if either flag is false, or if any exception is thrown.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The && chain stops at the first false test, so isAvailable and isConnected are
            // called only after the first call has returned non-null network info.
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
     * Runtime permission checks start at API 23 (VERSION_CODES.M); on older releases manifest
     * permissions are granted at install, so the method returns true there. On API 23 and later, a
     * missing permission starts the system request with request code 1 and returns false at once,
     * before the user answers. Every branch logs at error level with the same tag, including the
     * granted case.
     */
    public boolean haveStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission error", "You have permission");

                return true;
            } else {

                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;

            }


        } else { //you already have the permission just go ahead.

            Log.e("Permission error", "You already have the permission");

            return true;
        }
    }


}
