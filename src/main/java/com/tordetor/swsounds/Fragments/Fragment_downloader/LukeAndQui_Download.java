/*
 * Shows the quote passed in the launching Intent's "quote" extra. When the download button is
 * pressed, it maps that quote to a remote MP3 URL and a relative file path, then hands the
 * download to the system DownloadManager. A tap first checks connectivity. ondownloadpressed then
 * picks the URL and path by matching the stored value, checks storage permission, and either
 * enqueues the request or asks for the permission. The fields value, downloadurl and downloadpath
 * carry state from onCreate into the click handler, and a second button opens MainActivity.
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

public class LukeAndQui_Download extends AppCompatActivity {
    /**
     * Quote text read from the Intent in onCreate; ondownloadpressed compares against it, so it
     * must be set before any download tap.
     */
    String value;
    /**
     * ID that DownloadManager.enqueue returned for the most recent request from this activity.
     */
    long queueid;
    /**
     * Set by ondownloadpressed from the matched quote and passed to Uri.parse when the request is
     * built.
     */
    String downloadurl;
    /**
     * Path relative to the public Downloads directory, e.g. "Ringtones/bigger_fish.mp3" is saved
     * as Downloads/Ringtones/bigger_fish.mp3.
     */
    String downloadpath;
    DownloadManager downloadManager;
    /**
     * Initialised when the activity is constructed, so the anonymous listeners below can use the
     * activity as their Context.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout and view IDs are used by Music_Download, so both screens share the text
        // view and the two buttons.
        setContentView(R.layout.activity_download);

        TextView textDisplay;

        textDisplay = findViewById(R.id.textViewchoice);
        Button btnDownload = findViewById(R.id.button26);
        Button btnHome = findViewById(R.id.button57);

        Intent receiveIntent = getIntent();
        // Stored in a field because the click listener reads it later, after onCreate has
        // returned.
        value = receiveIntent.getStringExtra("quote");

        textDisplay.setText("The quote that you have chosen is: " + value);

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before any mapping, so an offline tap only shows a toast
                // and never reaches DownloadManager.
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
                // Starts MainActivity with a plain Intent; this activity is not finished, so it
                // stays on the back stack.
                Intent goHome = new Intent(context, MainActivity.class);
                startActivity(goHome);
            }
        });
    }

    /**
     * Each if is independent and uses equalsIgnoreCase, so "BIGGER FISH" matches like "Bigger
     * fish". Because the quote strings all differ, at most one block sets downloadurl and
     * downloadpath before the request below reads them.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Ability to speak")) {
            downloadurl = "https://dl.dropbox.com/s/2qurkk4l0ww25uo/ability_to_speak.mp3?dl=1";
            downloadpath = "Ringtones/ability_to_speak.mp3";
        }

        if (value.equalsIgnoreCase("Bigger fish")) {
            downloadurl = "https://dl.dropbox.com/s/3h9dzv3weshlkqw/bigger_fish.mp3?dl=1";
            downloadpath = "Ringtones/bigger_fish.mp3";
        }

        if (value.equalsIgnoreCase("Credits will")) {
            downloadurl = "https://dl.dropbox.com/s/nwgm0k48el3lp8i/credits_will_do_fine.mp3?dl=1";
            downloadpath = "Ringtones/credits_will_do_fine.mp3";
        }

        if (value.equalsIgnoreCase("Focus determines")) {
            downloadurl = "https://dl.dropbox.com/s/w4wnyyy144maoyh/focus_determines_reality.mp3?dl=1";
            // The saved file name comes from downloadpath, not from the URL, so this sound is
            // stored as focus_determines.mp3.
            downloadpath = "Ringtones/focus_determines.mp3";
        }

        if (value.equalsIgnoreCase("Terrible things")) {
            downloadurl = "https://www.dropbox.com/s/8iprykz76jivyvd/thousand_terrible_things.mp3?dl=1";
            downloadpath = "Ringtones/thousand_terrible_things.mp3";
        }

        if (value.equalsIgnoreCase("Won't be necessary")) {
            downloadurl = "https://dl.dropbox.com/s/089498nj32w92u3/wont_be_necessary.mp3?dl=1";
            downloadpath = "Ringtones/wont_be_necessary.mp3";
        }

        if (value.equalsIgnoreCase("Here to rescue you")) {
            downloadurl = "https://dl.dropbox.com/s/oy5v5hnnj44ue6x/here_to_rescue_you.mp3?dl=1";
            downloadpath = "Ringtones/here_to_rescue_you.mp3";
        }

        if (value.equalsIgnoreCase("He's my father")) {
            downloadurl = "https://dl.dropbox.com/s/x67qb9o9tyza1z3/hes_my_father.mp3?dl=1";
            downloadpath = "Ringtones/hes_my_father.mp3";
        }

        if (value.equalsIgnoreCase("I am a jedi")) {
            downloadurl = "https://dl.dropbox.com/s/stmhi4gyfly0wv3/i_am_a_jedi.mp3?dl=1";
            downloadpath = "Ringtones/i_am_a_jedi.mp3";
        }

        if (value.equalsIgnoreCase("I'm not afraid")) {
            downloadurl = "https://dl.dropbox.com/s/wtpuzkrtki9lly7/im_not_afraid.mp3?dl=1";
            downloadpath = "Ringtones/im_not_afraid.mp3";
        }

        if (value.equalsIgnoreCase("Is still good")) {
            downloadurl = "https://dl.dropbox.com/s/rb6bb7kt3mznz7p/is_still_good.mp3?dl=1";
            downloadpath = "Ringtones/is_still_good.mp3";
        }

        if (value.equalsIgnoreCase("Leia is my sister")) {
            downloadurl = "https://dl.dropbox.com/s/7osgwligpdcd6hi/leia_is_my_sister.mp3?dl=1";
            downloadpath = "Ringtones/leia_is_my_sister.mp3";
        }

        if (value.equalsIgnoreCase("Overconfidence")) {
            downloadurl = "https://dl.dropbox.com/s/u16on3gyhpyd4nj/overconfidence.mp3?dl=1";
            downloadpath = "Ringtones/overconfidence.mp3";
        }

        if (value.equalsIgnoreCase("Strong in my family")) {
            downloadurl = "https://dl.dropbox.com/s/41e8r93c9bt6a3m/strong_in_my_family.mp3?dl=1";
            downloadpath = "Ringtones/strong_in_my_family.mp3";
        }

        if (value.equalsIgnoreCase("Thoughts betray you")) {
            downloadurl = "https://dl.dropbox.com/s/n8cjfv539ko754h/thoughts_betray_you.mp3?dl=1";
            downloadpath = "Ringtones/thoughts_betray_you.mp3";
        }

        if (value.equalsIgnoreCase("You're wrong leia")) {
            downloadurl = "https://dl.dropbox.com/s/lg8wx2xtj326iuk/youre_wrong_leia.mp3?dl=1";
            downloadpath = "Ringtones/youre_wrong_leia.mp3";
        }

        if (value.equalsIgnoreCase("Noo")) {
            downloadurl = "https://dl.dropbox.com/s/d2othjjliq8k7ko/noooluke.mp3?dl=1";
            downloadpath = "Ringtones/noooluke.mp3";
        }

        if (value.equalsIgnoreCase("Toshi station")) {
            downloadurl = "https://dl.dropbox.com/s/dc1qzi958gqkqn5/toshi_station.mp3?dl=1";
            downloadpath = "Ringtones/toshi_station.mp3";
        }

        if (value.equalsIgnoreCase("That's not possible")) {
            downloadurl = "https://dl.dropbox.com/s/d8kkjl2fcd243pe/thats_not_true.mp3?dl=1";
            downloadpath = "Ringtones/thats_not_possible.mp3";
        }

        // Only when the permission check returns true is a request built; otherwise the user is
        // prompted instead.
        if (haveStoragePermission()) {
            downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so it shows up in media and ringtone
            // pickers.
            request.allowScanningByMediaScanner();
            // Keeps the system notification visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Destination is the public Downloads directory joined with downloadpath, e.g.
            // Downloads/Ringtones/toshi_station.mp3.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            queueid = downloadManager.enqueue(request);
        } else {
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Request code 1 matches the one in haveStoragePermission. This class does not
            // override onRequestPermissionsResult, so after granting the user has to tap download
            // again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }


    }

    /**
     * Static so it needs only a Context. It returns true only when an active network exists and
     * reports both available and connected. Any exception thrown while querying is printed and
     * turned into false.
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
     * Below API 23 storage permission is granted at install time, so it returns true. On 23 and
     * above, granted gives true and denied gives false, which makes ondownloadpressed show a toast
     * and request the permission.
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
