/*
 * Shows the quote title passed in the launching Intent under the "quote" extra. When the download
 * button is pressed, it maps that title to a remote audio file and a destination name and hands
 * the pair to the system DownloadManager. A press runs checkInternetConnection first, then
 * ondownloadpressed, which fills the downloadurl and downloadpath fields from the title table and
 * enqueues only once haveStoragePermission returns true. The title is read once in onCreate and
 * kept in value, so every press on the same screen resolves to the same file. A second button
 * opens MainActivity.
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

public class KyloAndNute_Download extends AppCompatActivity {
    /**
     * Set when the activity is constructed, so the anonymous click listeners can pass the activity
     * as a Context to the static connectivity check, Toast and Intent.
     */
    Context context = this;
    DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue for the latest download started here; each successful press
     * overwrites it.
     */
    long queueid;
    /**
     * The chosen quote title from the "quote" extra; it drives both the on-screen text and which
     * entry ondownloadpressed selects, so it must be set before any press.
     */
    String value;
    /**
     * Remote address and destination chosen by ondownloadpressed; both keep their values between
     * presses, and the path is relative to the public Downloads directory.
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
        // Read before the listeners are attached, because ondownloadpressed compares against this
        // field.
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection check runs before any lookup, so without an active connected
                // network only the toast appears and no permission is requested.
                if (checkInternetConnection(context) == true)
                {
                    ondownloadpressed();
                }
                else
                {
                    Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with a plain Intent; the listener does not finish this
                // screen.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each title test is a separate if rather than an else-if chain, so every comparison runs.
     * Because the titles differ even ignoring case, at most one of them assigns the two fields.
     * equalsIgnoreCase means an extra of "traitor" selects the same file as "Traitor". Storage
     * permission is checked only after the whole table.
     */
    public void ondownloadpressed() {
        // This entry saves under fire.mp3 rather than a name built from the title, so the file
        // lands at Downloads/Ringtones/fire.mp3.
        if (value.equalsIgnoreCase("Every gun we have")) {
            downloadurl = "https://dl.dropbox.com/s/f02bml38em94ape/every_gun_we_have.mp3?dl=1";
            downloadpath = "Ringtones/fire.mp3";
        }
        // The only entry here with an .ogg file; the destination keeps that extension so the saved
        // name matches the downloaded format.
        if (value.equalsIgnoreCase("Finish what you started")) {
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
        // Permission only gates the enqueue. When haveStoragePermission returns false, this press
        // ends with no download and no message from this method.
        if (haveStoragePermission() == true)
        {
            // The service is looked up on each permitted press rather than once in onCreate.
            downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so it appears to apps that read the
            // media store.
            request.allowScanningByMediaScanner();
            // The notification shows while downloading and remains after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // downloadpath is resolved under the public Downloads directory, so
            // "Ringtones/traitor.mp3" is written to Downloads/Ringtones/traitor.mp3 on shared
            // storage.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // enqueue returns at once, and the transfer runs in the system download service, apart
            // from this activity.
            queueid = downloadManager.enqueue(request);
        }
    }


    /**
     * Returns true only when there is an active network that is both available and connected.
     * getActiveNetworkInfo is called again for each test. Any exception from the lookup is printed
     * and turned into false.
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
        // Runtime permission prompts exist from API 23 (M); on older releases permissions are
        // granted at install time, so the method returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // All branches log at error level under the same tag, including this granted case.
                Log.e("Permission error", "You have permission");
                return true;
            } else {
                Log.e("Permission error", "You have asked for permission");
                // Shows the system prompt with request code 1 and returns false at once, because
                // the answer arrives asynchronously; the current press does not wait for it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }
}
