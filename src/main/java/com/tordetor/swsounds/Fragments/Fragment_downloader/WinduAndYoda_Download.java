/*
 * Displays the quote picked on the previous screen and, on a press of the download button, maps it
 * to a remote MP3 address and a local file name that the system DownloadManager fetches. value
 * comes from the "quote" extra in onCreate. The download listener calls ondownloadpressed only
 * when checkInternetConnection reports a connected network. That method fills the downloadurl and
 * downloadpath fields from value, then builds a titled audio request if haveStoragePermission
 * returns true, or otherwise asks for storage access.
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

public class WinduAndYoda_Download extends AppCompatActivity {

    /**
     * Holds the activity itself, so the anonymous listeners and toast calls can pass it as a
     * Context.
     */
    Context context = this;
    DownloadManager downloadManager;
    /**
     * Id of the most recent enqueued download; each press that reaches enqueue replaces it.
     */
    long queueid;
    /**
     * The chosen quote text. It is both shown on screen and used as the lookup key and download
     * title.
     */
    String value;

    /**
     * These fields persist between presses; a press whose title matches nothing leaves the
     * previous values in place.
     */
    String downloadurl;
    String downloadpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        TextView textView = findViewById(R.id.textViewchoice);
        Button button = findViewById(R.id.button26);
        Button buttonmenu = findViewById(R.id.button57);

        Intent intent = getIntent();
        // With no "quote" extra this is null, and the label below then ends in the word null.
        value = intent.getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs on every press rather than once, so it reflects the connection at
                // that moment.
                if (checkInternetConnection(context)) {
                    ondownloadpressed();
                } else {
                    Toast toast = Toast.makeText(context, "Please connect to the internet", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });


        buttonmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main menu while leaving this activity on the back stack, since finish
                // is never called.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The ifs are not chained with else, so each title is tested in turn; the titles are distinct,
     * so no more than one match sets the fields. Example: "Not yet" sets downloadpath to
     * "Ringtones/not_yet.mp3", saved as Downloads/Ringtones/not_yet.mp3.
     */
    public void ondownloadpressed() {


        if (value.equalsIgnoreCase("Clue we need")) {
            downloadurl = "https://dl.dropbox.com/s/12z8hlmci7ue5q7/clue_we_need.mp3?dl=1";
            downloadpath = "Ringtones/clue_we_need.mp3";
        }
        if (value.equalsIgnoreCase("Discover identity")) {
            downloadurl = "https://dl.dropbox.com/s/4407rgua1etu0bo/discover_identity.mp3?dl=1";
            downloadpath = "Ringtones/discover_identity.mp3";
        }
        if (value.equalsIgnoreCase("Force be with you")) {
            downloadurl = "https://dl.dropbox.com/s/2ivc9oxti4b4f0n/force_be_with_you.mp3?dl=1";
            downloadpath = "Ringtones/force_be_with_you.mp3";
        }
        if (value.equalsIgnoreCase("Gained my trust")) {
            downloadurl = "https://dl.dropbox.com/s/qth1k10dcmpgpiv/gained_my_trust.mp3?dl=1";
            downloadpath = "Ringtones/gained_my_trust.mp3";
        }
        if (value.equalsIgnoreCase("Great confusion")) {
            downloadurl = "https://dl.dropbox.com/s/uov9z1kqmzn60fy/great_confusion.mp3?dl=1";
            downloadpath = "Ringtones/great_confusion.mp3";
        }
        if (value.equalsIgnoreCase("Keepers of the peace")) {
            downloadurl = "https://dl.dropbox.com/s/1gurref9lp6fu8a/keepers_of_the_peace.mp3?dl=1";
            downloadpath = "Ringtones/keepers_of_the_peace.mp3";
        }
        if (value.equalsIgnoreCase("On this council")) {
            downloadurl = "https://dl.dropbox.com/s/6rzdb5w0y3gbqzl/on_this_council.mp3?dl=1";
            downloadpath = "Ringtones/on_this_council.mp3";
        }
        if (value.equalsIgnoreCase("Take a seat")) {
            downloadurl = "https://dl.dropbox.com/s/ajuwg2d5wpt5drw/take_a_seat.mp3?dl=1";
            downloadpath = "Ringtones/take_a_seat.mp3";
        }
        if (value.equalsIgnoreCase("Under arrest")) {
            downloadurl = "https://dl.dropbox.com/s/f3myvg0ac0ei6gk/you_are_under_arrest.mp3?dl=1";
            downloadpath = "Ringtones/you_are_under_arrest.mp3";
        }
        if (value.equalsIgnoreCase("Party's over")) {
            downloadurl = "https://dl.dropbox.com/s/fw4wyxax96v53se/this_partys_over.mp3?dl=1";
            downloadpath = "Ringtones/this_partys_over.mp3";
        }
        if (value.equalsIgnoreCase("End this")) {
            downloadurl = "https://dl.dropbox.com/s/4i1soymnx9j09t7/end_this.mp3?dl=1";
            downloadpath = "Ringtones/end_this.mp3";
        }
        if (value.equalsIgnoreCase("You have lost")) {
            downloadurl = "https://dl.dropbox.com/s/wk0l8sq5y5ciyxu/you_have_lost.mp3?dl=1";
            downloadpath = "Ringtones/you_have_lost.mp3";
        }
        if (value.equalsIgnoreCase("Not yet")) {
            downloadurl = "https://dl.dropbox.com/s/ianc7puanrxxoc8/not_yet.mp3?dl=1";
            downloadpath = "Ringtones/not_yet.mp3";
        }
        if (value.equalsIgnoreCase("Senate will decide")) {
            downloadurl = "https://dl.dropbox.com/s/mab90ce0yh3mb0e/senate_will_decide.mp3?dl=1";
            downloadpath = "Ringtones/senate_will_decide.mp3";
        }
        if (value.equalsIgnoreCase("Do or do not")) {
            downloadurl = "https://dl.dropbox.com/s/21lpplh02awlawu/do_or_do_not.mp3?dl=1";
            downloadpath = "Ringtones/do_or_do_not.mp3";
        }
        if (value.equalsIgnoreCase("There is another")) {
            downloadurl = "https://dl.dropbox.com/s/j9nb2n9lk4v3b39/there_is_another.mp3?dl=1";
            downloadpath = "Ringtones/there_is_another.mp3";
        }
        if (value.equalsIgnoreCase("Allie is force")) {
            downloadurl = "https://dl.dropbox.com/s/zpwhfe71bo5bi8d/allie_is_force.mp3?dl=1";
            downloadpath = "Ringtones/allie_is_force.mp3";
        }
        // The local name differs from the remote one here: the file is fetched as
        // fear_leads_to_hate.mp3 and stored as fear_leads_to_anger.mp3.
        if (value.equalsIgnoreCase("Fear leads to")) {
            downloadurl = "https://dl.dropbox.com/s/4t52fgrgugu2fqv/fear_leads_to_hate.mp3?dl=1";
            downloadpath = "Ringtones/fear_leads_to_anger.mp3";
        }
        if (value.equalsIgnoreCase("How embarrassing")) {
            downloadurl = "https://dl.dropbox.com/s/vx3j3y20rnyrdkr/how_embarrassing.mp3?dl=1";
            downloadpath = "Ringtones/how_embarrassing.mp3";
        }
        if (value.equalsIgnoreCase("Mind of a child")) {
            downloadurl = "https://dl.dropbox.com/s/cnbtzjy7cxi43ca/mind_of_a_child.mp3?dl=1";
            downloadpath = "Ringtones/mind_of_a_child.mp3";
        }
        if (value.equalsIgnoreCase("Use your feelings")) {
            downloadurl = "https://dl.dropbox.com/s/f7zkv6wij13nil1/use_your_feelings.mp3?dl=1";
            downloadpath = "Ringtones/use_your_feelings.mp3";
        }
        if (value.equalsIgnoreCase("You will be")) {
            downloadurl = "https://dl.dropbox.com/s/q1pvkyyekfsgbxh/you_will_be.mp3?dl=1";
            downloadpath = "Ringtones/you_will_be.mp3";
        }
        if (value.equalsIgnoreCase("Why leave")) {
            downloadurl = "https://dl.dropbox.com/s/3lekyiw9v1cjgiq/why_leave.mp3?dl=1";
            downloadpath = "Ringtones/why_leave.mp3";
        }
        if (value.equalsIgnoreCase("Not if anything")) {
            downloadurl = "https://dl.dropbox.com/s/kefb4titqtm3o24/not_if_anything.mp3?dl=1";
            downloadpath = "Ringtones/not_if_anything.mp3";
        }
        if (value.equalsIgnoreCase("Failed i have")) {
            downloadurl = "https://dl.dropbox.com/s/7ykf8vf0ojfrilx/failed_i_have.mp3?dl=1";
            downloadpath = "Ringtones/failed_i_have.mp3";
        }
        if (value.equalsIgnoreCase("Suprised")) {
            downloadurl = "https://dl.dropbox.com/s/1cje5yw05tvnn57/suprised.mp3?dl=1";
            downloadpath = "Ringtones/suprised.mp3";
        }
        if (value.equalsIgnoreCase("Laughing")) {
            downloadurl = "https://dl.dropbox.com/s/m3mtgdvdbzekc4r/laughing.mp3?dl=1";
            downloadpath = "Ringtones/laughing.mp3";
        }
        if (value.equalsIgnoreCase("Message from darkside")) {
            downloadurl = "https://dl.dropbox.com/s/lx7lijimiiofxt9/message_from_dark_side.mp3?dl=1";
            downloadpath = "Ringtones/message_from_darkside.mp3";
        }
        // Permission is tested only after the lookup, so a refusal still leaves the matched url
        // and path in the fields.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Marks the finished file for media scanning, so it shows up in audio listings.
            request.allowScanningByMediaScanner();
            // The quote text becomes the download title, so the system notification shows, e.g.,
            // "Do or do not" rather than a name derived from the url.
            request.setTitle(value);
            // Declares the file as MP3 audio to DownloadManager rather than leaving the type to
            // the server response.
            request.setMimeType("audio/mpeg");
            // The completion notification stays after the download ends.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Relative to the public Downloads directory, so every file goes into its Ringtones
            // subfolder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // Returns the new request's id at once, while the system service performs the transfer
            // in the background.
            queueid = downloadManager.enqueue(request);
        } else {
            Toast toast = Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT);
            toast.show();
            // Asks for write access under request code 1. Nothing here re-runs the download
            // afterwards, so the user presses again after granting.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; the null test comes first so the later calls never run on null.
     */
    public static boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected()) {
                // Internet Available
                return true;
            }
        } catch (Exception e) {

            // An exception is logged and treated as no connection, since control then reaches the
            // final return false.
            e.printStackTrace();

        }

        return false;
    }

    /**
     * Runtime permission checks apply only from API 23 (M); below it write access comes with
     * installation, so the method answers true directly.
     */
    public boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // false hands control back to ondownloadpressed, which shows its toast and
                // requests the permission.
                return false;
            } else {
                Log.e("Permission error", "You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return true;
            }
        } else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error", "You already have the permission");
            return true;
        }
    }
}
