/*
 * Displays the sound label from the "quote" extra, checks connectivity when the first button is
 * pressed, resolves the label to a remote MP3 URL and a Ringtones/ path, and enqueues it with
 * DownloadManager once storage permission is confirmed. value is written in onCreate and read on
 * every press, while downloadurl and downloadpath are written by the label checks and read right
 * after, when the request is built. The second button opens MainActivity.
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

public class JarjarAndMain_Download extends AppCompatActivity {
    /**
     * Id returned by the last enqueue call; each successful press replaces it.
     */
    long queueid;
    DownloadManager downloadManager;
    String downloadurl;
    String downloadpath;
    /**
     * The Activity instance, captured so the anonymous listeners below can use it as a Context.
     */
    Context context = this;
    /**
     * Label chosen on the previous screen; compared case-insensitively and as a whole string, so
     * "oh" matches the "Oh" entry but "Oh no" matches nothing.
     */
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        TextView textView = findViewById(R.id.textViewchoice);
        Button button = findViewById(R.id.button26);
        Button button2 = findViewById(R.id.button57);

        // The label is shown as-is; a missing extra gives null, which the concatenation displays
        // as "null" and on which ondownloadpressed cannot call equalsIgnoreCase.
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkInternetConnection is static, so the listener passes the captured Activity
                // as its Context.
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
     * The labels are tested with separate if statements, and no two are equal ignoring case, so at
     * most one branch assigns the URL and path. Label text and file name can differ: "Excueese me"
     * maps to Ringtones/exsqueeze_me.mp3.
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("Droid attack")) {
            downloadurl = "https://dl.dropbox.com/s/qg031fyrd9s6dft/droid_attack.mp3?dl=1";
            downloadpath = "Ringtones/droid_attack" + ".mp3";
        }
        if (value.equalsIgnoreCase("Trap")) {
            downloadurl = "https://dl.dropbox.com/s/cps9pnft0udmh61/trap.mp3?dl=1";
            downloadpath = "Ringtones/trap" + ".mp3";
        }
        if (value.equalsIgnoreCase("Hunk of junk")) {
            downloadurl = "https://dl.dropbox.com/s/9lt6feo68bhbu9w/hunk_of_junk.mp3?dl=1";
            downloadpath = "Ringtones/hunk_of_junk" + ".mp3";
        }
        // Only the label spelling matters for matching; "master Skywalker" also matches because
        // case is ignored.
        if (value.equalsIgnoreCase("Master skywalker")) {
            downloadurl = "https://dl.dropbox.com/s/tepkr18tepewluw/master_skywalker.mp3?dl=1";
            downloadpath = "Ringtones/master_skywalker" + ".mp3";
        }
        if (value.equalsIgnoreCase("Waddya know")) {
            downloadurl = "https://dl.dropbox.com/s/jh2x5kg3mbumpkx/well_waddyaknow.mp3?dl=1";
            downloadpath = "Ringtones/well_waddyaknow" + ".mp3";
        }
        if (value.equalsIgnoreCase("May fire when ready")) {
            downloadurl = "https://dl.dropbox.com/s/8hvfa8oej2k5r20/may_fire_when_ready.mp3?dl=1";
            downloadpath = "Ringtones/may_fire_when_ready" + ".mp3";
        }
        if (value.equalsIgnoreCase("What have we here")) {
            downloadurl = "https://dl.dropbox.com/s/qqucgllgapjllpm/what_have_we_here.mp3?dl=1";
            downloadpath = "Ringtones/what_have_we_here" + ".mp3";
        }

        if (value.equalsIgnoreCase("All remaining systems")) {
            downloadurl = "https://dl.dropbox.com/s/cnl7700ggap1ybu/all_remaining_systems.mp3?dl=1";
            downloadpath = "Ringtones/all_remaining_systems" + ".mp3";
        }
        if (value.equalsIgnoreCase("We will have revenge")) {
            downloadurl = "https://dl.dropbox.com/s/4pa1c4q2jr5we8z/we_will_have_revenge.mp3?dl=1";
            downloadpath = "Ringtones/we_will_have_revenge" + ".mp3";
        }
        if (value.equalsIgnoreCase("And so it is")) {
            downloadurl = "https://dl.dropbox.com/s/wxqtc8lqu1f28q4/and_so_it_is.mp3?dl=1";
            downloadpath = "Ringtones/and_so_it_is" + ".mp3";
        }
        if (value.equalsIgnoreCase("De wanna wanga")) {
            downloadurl = "https://dl.dropbox.com/s/h79gcpdxzsbqd52/de_wanna_wanga.mp3?dl=1";
            downloadpath = "Ringtones/de_wanna_wanga" + ".mp3";
        }
        if (value.equalsIgnoreCase("Utini")) {
            downloadurl = "https://dl.dropbox.com/s/2vgoxah3027krbl/utini.mp3?dl=1";
            downloadpath = "Ringtones/utini" + ".mp3";
        }
        if (value.equalsIgnoreCase("Excueese me")) {
            downloadurl = "https://dl.dropbox.com/s/1cdkl81y8a4pibn/exsqueeze_me.mp3?dl=1";
            downloadpath = "Ringtones/exsqueeze_me" + ".mp3";
        }
        if (value.equalsIgnoreCase("I love you")) {
            downloadurl = "https://dl.dropbox.com/s/ywtouj6wx4wejhk/i_love_you.mp3?dl=1";
            downloadpath = "Ringtones/i_love_you" + ".mp3";
        }
        if (value.equalsIgnoreCase("Meesa called")) {
            downloadurl = "https://dl.dropbox.com/s/uv43lpgr6xxl5uy/meesa_called.mp3?dl=1";
            downloadpath = "Ringtones/meesa_called" + ".mp3";
        }
        if (value.equalsIgnoreCase("Oh")) {
            downloadurl = "https://dl.dropbox.com/s/1g1h1yk8d8atkxv/oh.mp3?dl=1";
            downloadpath = "Ringtones/oh" + ".mp3";
        }
        if (value.equalsIgnoreCase("Meesa propose")) {
            downloadurl = "https://dl.dropbox.com/s/4z9aprrscxpz9in/meesa_propose.mp3?dl=1";
            downloadpath = "Ringtones/meesa_propose" + ".mp3";
        }
        if (value.equalsIgnoreCase("How rude")) {
            downloadurl = "https://dl.dropbox.com/s/srue72mb8a7kdp4/how_rude.mp3?dl=1";
            downloadpath = "Ringtones/how_rude" + ".mp3";
        }

        // The download is built only after permission is confirmed; a refusal goes to the else
        // branch and nothing is enqueued on this press.
        if (haveStoragePermission()){
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Makes the finished MP3 visible to media scanning and keeps a notification up through
            // completion.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Resolves to the Ringtones subfolder of the public Download directory, e.g.
            // Download/Ringtones/how_rude.mp3 for "How rude".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            queueid = downloadManager.enqueue(request);
        }else{
            Toast.makeText(context,"Please accept the storage request to download the sound",Toast.LENGTH_SHORT).show();
            // Asks with request code 1; since this branch enqueues nothing, the user must press
            // the download button again once permission is granted.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Returns true only when there is an active network that is both available and connected; a
     * null active network short-circuits the condition before isAvailable is called.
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
            // Exceptions from the connectivity lookup are logged and end in the final false, so a
            // failed check reads as no connection.
            e.printStackTrace();
        }
        return false;
    }

    public boolean haveStoragePermission() {
        // From API 23 storage access is granted at runtime, so the current state is read with
        // checkSelfPermission on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On refusal, false makes the caller show the toast and ask.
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
            // Below API 23 the permission comes from the manifest at install time, so true is
            // returned without asking.
            Log.e("Permission error","You already have the permission");
            return true;
        }
    }
}
