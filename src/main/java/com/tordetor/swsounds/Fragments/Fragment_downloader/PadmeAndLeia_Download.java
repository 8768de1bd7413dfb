/*
 * Shows the quote passed as the "quote" intent extra and, on a download press, downloads the
 * matching sound file. The press first checks connectivity. Then ondownloadpressed maps the quote
 * to a remote URL and a path relative to the public Downloads directory, and queues the file with
 * the system DownloadManager once storage permission is held; otherwise it shows a toast and
 * requests the permission. The request sets no MIME type or title, so the notification uses
 * DownloadManager's default title.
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

public class PadmeAndLeia_Download extends AppCompatActivity {

    /**
     * Same object as the activity; the anonymous listeners use it as their Context because this
     * inside them is the listener.
     */
    Context context = this;
    /**
     * Quote label set in onCreate and matched, ignoring case, in ondownloadpressed.
     */
    String value;
    DownloadManager downloadManager;
    /**
     * Assigned by the matching branch: remote address and destination path under the public
     * Downloads directory.
     */
    String downloadurl;
    String downloadpath;
    /**
     * Id returned by enqueue, naming the download in the system queue.
     */
    long queueid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        TextView textView = findViewById(R.id.textViewchoice);
        Button downloadbutton = findViewById(R.id.button26);
        Button returntochoices = findViewById(R.id.button57);

        // The extra key must match the launching screen's; the value is both displayed and used as
        // the lookup key.
        value = getIntent().getStringExtra("quote");

        textView.setText("The quote that you have chosen is: " + value);

        downloadbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline presses stop here with a toast, before any lookup or permission prompt.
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
                // Opens MainActivity without finishing this activity, which stays on the back
                // stack.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets downloadurl and downloadpath from value, then enqueues the download if writes are
     * permitted. All ifs are tested, but the labels differ ignoring case, so at most one assigns.
     * Example: "ani my goodness" matches "Ani my goodness", giving the path
     * Ringtones/ani_my_goodness.mp3.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Aggressive negotiations")) {
            downloadurl = "https://dl.dropbox.com/s/reeh135agjhxnui/aggresive_negotiations.mp3?dl=1";
            downloadpath = "Ringtones/aggresive_negotiations.mp3";
        }

        if (value.equalsIgnoreCase("Ani my goodness")) {
            downloadurl = "https://dl.dropbox.com/s/4wcknmxw5xixtf3/ani_my_goodness.mp3?dl=1";
            downloadpath = "Ringtones/ani_my_goodness.mp3";
        }

        if (value.equalsIgnoreCase("Breaking my heart")) {
            downloadurl = "https://dl.dropbox.com/s/3t8ofnqvjtb3jfr/breaking_my_heart.mp3?dl=1";
            downloadpath = "Ringtones/breaking_my_heart.mp3";
        }

        if (value.equalsIgnoreCase("Going to kill him")) {
            downloadurl = "https://dl.dropbox.com/s/b6c8ku0u2i9cuct/going_to_kill_him.mp3?dl=1";
            downloadpath = "Ringtones/going_to_kill_him.mp3";
        }

        if (value.equalsIgnoreCase("I\'m pregnant")) {
            downloadurl = "https://dl.dropbox.com/s/g5m5bbaix8r341n/im_pregnant.mp3?dl=1";
            downloadpath = "Ringtones/im_pregnant.mp3";
        }

        if (value.equalsIgnoreCase("Liberty dies")) {
            downloadurl = "https://dl.dropbox.com/s/uacgh7z23hud5k4/liberty_dies.mp3?dl=1";
            downloadpath = "Ringtones/liberty_dies.mp3";
        }

        if (value.equalsIgnoreCase("Still good in him")) {
            downloadurl = "https://dl.dropbox.com/s/0zl9sd7kt8vidf0/still_good_in_him.mp3?dl=1";
            downloadpath = "Ringtones/still_good_in_him.mp3";
        }

        if (value.equalsIgnoreCase("Watch my people suffer")) {
            downloadurl = "https://dl.dropbox.com/s/wkz7i7wka8363e8/watch_my_people_suffer.mp3?dl=1";
            downloadpath = "Ringtones/watch_my_people_suffer.mp3";
        }

        if (value.equalsIgnoreCase("You\'ve changed")) {
            downloadurl = "https://dl.dropbox.com/s/ywrlyi78b99hipr/youve_changed.mp3?dl=1";
            downloadpath = "Ringtones/youve_changed.mp3";
        }

        if (value.equalsIgnoreCase("Changed my hair")) {
            downloadurl = "https://dl.dropbox.com/s/in9c8wx3v2ss61u/changed_my_hair.mp3?dl=1";
            downloadpath = "Ringtones/changed_my_hair.mp3";
        }

        if (value.equalsIgnoreCase("Garbage chute")) {
            downloadurl = "https://dl.dropbox.com/s/gsizrft3jucif2k/garbage_chute.mp3?dl=1";
            downloadpath = "Ringtones/garbage_chute.mp3";
        }

        if (value.equalsIgnoreCase("Have your moments")) {
            downloadurl = "https://dl.dropbox.com/s/ufacqccr2v6iqi3/have_your_moments.mp3?dl=1";
            downloadpath = "Ringtones/have_your_moments.mp3";
        }

        if (value.equalsIgnoreCase("Help me Obiwan")) {
            downloadurl = "https://dl.dropbox.com/s/pmsrissx98ejfmy/help_me_obiwan.mp3?dl=1";
            downloadpath = "Ringtones/help_me_obiwan.mp3";
        }


        if (value.equalsIgnoreCase("He\'s my brother")) {
            downloadurl = "https://dl.dropbox.com/s/6uwr10kjuke6er9/hes_my_brother.mp3?dl=1";
            downloadpath = "Ringtones/hes_my_brother.mp3";
        }

        if (value.equalsIgnoreCase("I love you Leia")) {
            downloadurl = "https://dl.dropbox.com/s/8u3bdw1jynzxyih/i_love_you_leia.mp3?dl=1";
            downloadpath = "Ringtones/i_love_you_leia.mp3";
        }

        if (value.equalsIgnoreCase("Nerf herder")) {
            downloadurl = "https://dl.dropbox.com/s/bzyrzwu6tj03vqz/nerf_herder.mp3?dl=1";
            downloadpath = "Ringtones/nerf_herder.mp3";
        }

        if (value.equalsIgnoreCase("Short for a stormtrooper")) {
            downloadurl = "https://dl.dropbox.com/s/gcyhj19tdfo8ptz/short_for_a_stormtrooper.mp3?dl=1";
            downloadpath = "Ringtones/short_for_a_stormtrooper.mp3";
        }


        if (value.equalsIgnoreCase("That ever help")) {
            downloadurl = "https://dl.dropbox.com/s/5ymty3jsr9pqdo6/that_ever_help.mp3?dl=1";
            downloadpath = "Ringtones/that_ever_help.mp3";
        }


        if (value.equalsIgnoreCase("Walking carpet")) {
            downloadurl = "https://dl.dropbox.com/s/hqr8vvydndyys6z/walking_carpet.mp3?dl=1";
            downloadpath = "Ringtones/walking_carpet.mp3";
        }

        if (value.equalsIgnoreCase("Watching you leave")) {
            downloadurl = "https://dl.dropbox.com/s/l7txh54xabbhp24/watching_you_leave.mp3?dl=1";
            downloadpath = "Ringtones/watching_you_leave.mp3";
        }

        if (value.equalsIgnoreCase("Who loves you")) {
            downloadurl = "https://dl.dropbox.com/s/k7uz2h3lm2h3ohz/who_loves_you.mp3?dl=1";
            downloadpath = "Ringtones/who_loves_you.mp3";
        }

        // True on API 23 and later only when the grant is held; below API 23 haveStoragePermission
        // always returns true.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so it appears to audio apps.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file lands at Download/Ringtones/<name>.mp3 in public storage, not in the system
            // Ringtones directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);

            // Returns immediately; the system service performs the transfer even if this activity
            // closes.
            queueid = downloadManager.enqueue(request);
        } else {
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Request code 1 tags the permission result; the download is not retried here, so the
            // user presses the button again after granting.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * True only for an active network that is available and connected; the null check runs first
     * so the chained calls never run on null, and any exception is printed and yields false.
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
     * From API 23 returns whether WRITE_EXTERNAL_STORAGE is granted at runtime, false when denied;
     * below API 23 returns true, as the permission is granted at install.
     */
    public boolean haveStoragePermission() {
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
