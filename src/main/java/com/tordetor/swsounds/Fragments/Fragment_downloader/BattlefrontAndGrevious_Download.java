/*
 * Shows the quote received in the "quote" intent extra and, on a download press with a connected
 * network, picks the matching remote mp3 address and a relative file name, then enqueues it with
 * the system DownloadManager. onCreate stores the quote in value, and ondownloadpressed reads it
 * to fill downloadurl and downloadpath before building the request. Enqueuing depends on
 * haveStoragePermission, which also raises the runtime permission request on API 23 and above when
 * needed. A second button opens MainActivity.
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

public class BattlefrontAndGrevious_Download extends AppCompatActivity {
    /**
     * Quote text from the launching intent, matched case-insensitively in ondownloadpressed.
     */
    String value;
    /**
     * Lets the anonymous listeners refer to the activity, since "this" inside them is the
     * listener.
     */
    Context context = this;
    String downloadurl;
    String downloadpath;
    DownloadManager downloadManager;
    /**
     * Id of the latest enqueued download; replaced on every successful press.
     */
    long queueid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        TextView textView = findViewById(R.id.textViewchoice);
        Button click = findViewById(R.id.button26);
        Button togo = findViewById(R.id.button57);
        // When the "quote" extra is absent this is null, and the label shows "null" after the
        // prefix.
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an available, connected network only a toast appears and nothing is
                // matched or enqueued.
                if (checkInternetConnection(context)) {
                    ondownloadpressed();
                } else {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        togo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with a plain intent; this activity is not finished.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * All the if checks run in sequence, but their quote strings are distinct ignoring case, so at
     * most one assigns the fields. An unmatched value leaves downloadurl and downloadpath
     * unchanged from earlier presses. Example: "general kenobi" matches "General Kenobi" and gives
     * downloadpath "Ringtones/general_kenobi.mp3".
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Flanking us")) {
            downloadurl = "https://dl.dropbox.com/s/te6tkv31yzu8rzx/flanking_us.mp3?dl=1";
            downloadpath = "Ringtones/flanking_us.mp3";
        }
        if (value.equalsIgnoreCase("For the enemy")) {
            downloadurl = "https://dl.dropbox.com/s/fixpcmrax6u890t/for_the_enemy.mp3?dl=1";
            downloadpath = "Ringtones/for_the_enemy.mp3";
        }
        if (value.equalsIgnoreCase("For the republic")) {
            downloadurl = "https://dl.dropbox.com/s/ixw3kcfiu81er4b/for_the_republic.mp3?dl=1";
            downloadpath = "Ringtones/for_the_republic.mp3";
        }
        if (value.equalsIgnoreCase("Like the simulation")) {
            downloadurl = "https://dl.dropbox.com/s/nmesjc9fvd0o7th/like_the_simulation.mp3?dl=1";
            downloadpath = "Ringtones/like_the_simulation.mp3";
        }
        if (value.equalsIgnoreCase("Not a drill")) {
            downloadurl = "https://dl.dropbox.com/s/i4e7f0405g278y7/not_a_drill.mp3?dl=1";
            downloadpath = "Ringtones/not_a_drill.mp3";
        }
        if (value.equalsIgnoreCase("Sent in the supers")) {
            downloadurl = "https://dl.dropbox.com/s/2rl41cjqybchgay/sent_in_the_supers.mp3?dl=1";
            downloadpath = "Ringtones/sent_in_the_supers.mp3";
        }
        if (value.equalsIgnoreCase("Set them up")) {
            downloadurl = "https://dl.dropbox.com/s/21jyv3ejbnui6zo/set_em_up.mp3?dl=1";
            downloadpath = "Ringtones/set_em_up.mp3";
        }
        if (value.equalsIgnoreCase("That's how it's done")) {
            downloadurl = "https://dl.dropbox.com/s/moblcdfthq5r8rl/thats_how_its_done.mp3?dl=1";
            downloadpath = "Ringtones/thats_how_its_done.mp3";
        }
        // The local name can be shorter than the remote one: "Wrist rockets" is saved as
        // Ringtones/wristrockets.mp3.
        if (value.equalsIgnoreCase("Wrist rockets")) {
            downloadurl = "https://dl.dropbox.com/s/abpn85vl25drz8x/watch_those_wrist_rockets.mp3?dl=1";
            downloadpath = "Ringtones/wristrockets.mp3";
        }
        if (value.equalsIgnoreCase("You're on fire")) {
            downloadurl = "https://dl.dropbox.com/s/ozk3rlbldvcwhwk/youre_on_fire.mp3?dl=1";
            downloadpath = "Ringtones/youre_on_fire.mp3";
        }
        if (value.equalsIgnoreCase("Army or not")) {
            downloadurl = "https://dl.dropbox.com/s/mwlwqfglypbj9dp/army_or_not.mp3?dl=1";
            downloadpath = "Ringtones/army_or_not.mp3";
        }
        if (value.equalsIgnoreCase("Cough")) {
            downloadurl = "https://dl.dropbox.com/s/uow4d4afvrinqva/cough.mp3?dl=1";
            downloadpath = "Ringtones/cough.mp3";
        }
        if (value.equalsIgnoreCase("Fine addition")) {
            downloadurl = "https://dl.dropbox.com/s/numn4krka9qi18y/fine_addition.mp3?dl=1";
            downloadpath = "Ringtones/fine_addition.mp3";
        }
        if (value.equalsIgnoreCase("General Kenobi")) {
            downloadurl = "https://dl.dropbox.com/s/alfx4pvo63z0dt5/general_kenobi.mp3?dl=1";
            downloadpath = "Ringtones/general_kenobi.mp3";
        }
        if (value.equalsIgnoreCase("Time to abandon ship")) {
            downloadurl = "https://dl.dropbox.com/s/qkictgqtxzwdj90/time_to_abandon_ship.mp3?dl=1";
            downloadpath = "Ringtones/time_to_abandon_ship.mp3";
        }
        if (value.equalsIgnoreCase("Backaway")) {
            downloadurl = "https://dl.dropbox.com/s/w1x4yoydohjbtnm/back_away.mp3?dl=1";
            downloadpath = "Ringtones/back_away.mp3";
        }
        if (value.equalsIgnoreCase("Have been trained")) {
            downloadurl = "https://dl.dropbox.com/s/04lbr3yn2w46qll/have_been_trained.mp3?dl=1";
            downloadpath = "Ringtones/have_been_trained.mp3";
        }
        if (value.equalsIgnoreCase("You lose")) {
            downloadurl = "https://dl.dropbox.com/s/bf3qlqxer6eeko5/you_lose_general_kenobi.mp3?dl=1";
            downloadpath = "Ringtones/you_lose_general_kenobi.mp3";
        }
        if (value.equalsIgnoreCase("Jedi slime")) {
            downloadurl = "https://dl.dropbox.com/s/rvnkejrgiqiw13g/jedi_slime.mp3?dl=1";
            downloadpath = "Ringtones/jedi_slime.mp3";
        }

        // There is no else branch here: when permission is missing, haveStoragePermission has
        // already requested it, and this press ends with no toast and no download.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Media scanning makes the saved mp3 visible to media apps once it finishes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Destination is the public Downloads directory plus downloadpath, e.g. "Cough" gives
            // Download/Ringtones/cough.mp3.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // The system service performs the transfer after enqueue returns, with a notification
            // shown during and after completion.
            queueid = downloadManager.enqueue(request);
        }
    }

    /**
     * True only when an active network exists and reports both available and connected; null
     * network info or any thrown exception yields false.
     */
    public static boolean checkInternetConnection(Context context) {

        try {
            ConnectivityManager managers = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null result means no default network, so it is checked before the two status
            // calls.
            if (managers.getActiveNetworkInfo() != null) {
                return managers.getActiveNetworkInfo().isAvailable() &&
                        managers.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On API 23 and above, returns true only if WRITE_EXTERNAL_STORAGE is granted; otherwise it
     * requests that permission with request code 1 and returns false, so the caller must not
     * enqueue on that press.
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
        } else { //you dont need to worry about these stuff below api level 23
            // Before API 23 the permission comes with installation, so true is returned without
            // checking.
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }
}
