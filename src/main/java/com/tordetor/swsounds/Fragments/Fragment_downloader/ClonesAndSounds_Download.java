/*
 * Shows the sound label received in the "quote" intent extra and, when the first button is pressed
 * with a network connection, downloads the matching MP3 through the system DownloadManager, while
 * the second button opens MainActivity. onCreate stores the label in value, and ondownloadpressed
 * later reads it to fill downloadurl and downloadpath before building the request. Storage
 * permission is checked just before enqueuing, and a press that fails the check queues nothing.
 * The file is saved under a Ringtones subfolder of the public Download directory.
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

public class ClonesAndSounds_Download extends AppCompatActivity {
    /**
     * The Activity itself, kept as a field so the anonymous click listeners can pass it to Toast,
     * Intent and checkInternetConnection.
     */
    Context context = this;
    /**
     * Sound label from the intent; set once in onCreate and matched against the fixed labels on
     * every download press.
     */
    String value;
    long queueid;
    DownloadManager downloadManager;
    String downloadurl;
    String downloadpath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        TextView textView = findViewById(R.id.textViewchoice);
        Button button = findViewById(R.id.button26);
        Button button2 = findViewById(R.id.button57);

        // The extra must be present, because ondownloadpressed calls equalsIgnoreCase on value and
        // a null value would throw there.
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is tested on each press rather than once, so a connection that
                // drops after the screen opens is caught before the request is built.
                Boolean isInternetPresent = checkInternetConnection(context);
                if (isInternetPresent) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }

            }


        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(context, MainActivity.class);
                startActivity(myIntent);
            }
        });

    }

    /**
     * Each label is tested by its own if rather than else-if, and the labels differ even ignoring
     * case, so at most one branch sets the URL and path. Matching is whole-string and
     * case-insensitive, e.g. "SECTOR CLEAR" picks the sector_is_clear entry and the path
     * Ringtones/sector_is_clear.mp3.
     */
    public void ondownloadpressed(){
        if(value.equalsIgnoreCase("Sorry sir")){
            downloadurl = "https://dl.dropbox.com/s/mkr2wnczv6qsgin/time_for_you_to_leave.mp3?dl=1";
            downloadpath = "Ringtones/sorry_sir" +".mp3";
        }

        if (value.equalsIgnoreCase("Sector clear")) {
            downloadurl = "https://dl.dropbox.com/s/e2css9gbt34ajer/sector_is_clear.mp3?dl=1";
            downloadpath = "Ringtones/sector_is_clear" + ".mp3";
        }
        if(value.equalsIgnoreCase("Not clear")){
            downloadurl = "https://dl.dropbox.com/s/3u7zjrret12n4bh/not_clear.mp3?dl=1";
            downloadpath = "Ringtones/not_clear" + ".mp3";
        }
        if(value.equalsIgnoreCase("Just clones")){
            downloadurl = "https://dl.dropbox.com/s/9o3sjud9zqu9r0u/were_just_clones.mp3?dl=1";
            downloadpath = "Ringtones/just_clones"+ ".mp3";
        }

        if(value.equalsIgnoreCase("Darth Vader breathing")){
            downloadurl = "https://dl.dropbox.com/s/3sw0rixfsbfzeuf/darth_vader_breathing.mp3?dl=1";
            downloadpath = "Ringtones/darth_vader_breathing"+ ".mp3";
        }

        if(value.equalsIgnoreCase("Rogue imperial alarm")){
            downloadurl = "https://dl.dropbox.com/s/2do5f6hz3chsroa/rogueimperialalarm.mp3?dl=1";
            downloadpath = "Ringtones/rogueimperialalarm.mp3";
        }

        if(value.equalsIgnoreCase("Imperial alarm")){
            downloadurl = "https://dl.dropbox.com/s/3q3uyrge2sgkrzk/imperial_alarmone.mp3?dl=1";
            downloadpath = "Ringtones/imperial_alarmone.mp3";
        }

        if(value.equalsIgnoreCase("Seismic sound")){
            downloadurl = "https://dl.dropbox.com/s/285462ckej9s8xq/seismic_sound.mp3?dl=1";
            downloadpath = "Ringtones/seismic_sound.mp3";
        }

        if(value.equalsIgnoreCase("Chewbacca")){
            downloadurl = "https://dl.dropbox.com/s/a0ywovo14iz96tc/chewie_sound.mp3?dl=1";
            downloadpath = "Ringtones/chewie_sound.mp3";
        }

        if(value.equalsIgnoreCase("Stormtrooper scream")){
            downloadurl = "https://dl.dropbox.com/s/wil1w3b0zu5ikle/stormtrooper_scream.mp3?dl=1";
            downloadpath = "Ringtones/stormtrooper_scream.mp3";
        }

        if(value.equalsIgnoreCase("Mouth noises")){
            downloadurl = "https://dl.dropbox.com/s/dvoha6ccy5hcvye/mouth_noises.mp3?dl=1";
            downloadpath = "Ringtones/mouth_noises.mp3";
        }

        if(value.equalsIgnoreCase("Tuskan raider")){
            downloadurl = "https://dl.dropbox.com/s/yg378thqirpswxo/tusken_raider.mp3?dl=1";
            downloadpath = "Ringtones/tuskan_raider.mp3";
        }

        if(value.equalsIgnoreCase("Ewok horns")){
            downloadurl = "https://dl.dropbox.com/s/j9w4yew9wcticwa/ewok_horns.mp3?dl=1";
            downloadpath = "Ringtones/ewok_horns.mp3";
        }

        if (haveStoragePermission()){
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the saved MP3, and shows a notification both while
            // downloading and after it finishes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The relative path is resolved under the public Download directory, e.g.
            // Download/Ringtones/sector_is_clear.mp3, so the Ringtones folder lives inside
            // Download rather than in the system ringtone directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // enqueue returns at once with the request id; the transfer runs in the system
            // download service, so this method does not wait for the file.
            queueid = downloadManager.enqueue(request);
        }else{
            Toast.makeText(context,"Please accept the storage request to download the sound",Toast.LENGTH_SHORT).show();
            // Uses request code 1, the same one haveStoragePermission uses; no download is queued
            // in this branch, so the user has to press the button again after granting.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Static and given a Context so it needs no Activity instance; returns true only when an
     * active network exists and reports both available and connected.
     */
    public static boolean checkInternetConnection(Context ctx){
        try{
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
            if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() &&
                    connManager.getActiveNetworkInfo().isConnected()){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){

            // Any failure, such as the service lookup throwing, is printed and falls through to
            // the final false, so callers treat it as offline.
            e.printStackTrace();
        }
        return false;
    }

    public boolean haveStoragePermission() {
        // Runtime permissions start at API 23 (M); earlier versions grant WRITE_EXTERNAL_STORAGE
        // at install time, so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A refusal returns false, and the caller shows the toast and asks.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error","You have permission");

                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                return false;
            }
            Log.e("Permission error", "You have asked for permission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            return true;

        }
        else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error","You already have the permission");

            return true;
        }
    }
}
