/*
 * Shows the quote passed in by the launching intent and, when the download button is pressed,
 * checks for a live network, maps the quote text to a remote MP3 address and a local file name,
 * and queues that file with the system DownloadManager. onCreate stores the "quote" extra in the
 * value field. ondownloadpressed later reads that field, fills downloadurl and downloadpath, and
 * asks haveStoragePermission whether it may write to shared storage before it enqueues. If
 * permission is missing, the runtime permission dialog is shown instead, and the user must press
 * download again because ondownloadpressed runs only from the button's listener. A second button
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

public class PalpatineAndVader_Download extends AppCompatActivity {

    /**
     * Set when the activity is constructed so the anonymous click listeners can pass the activity
     * as a Context; inside those listeners a plain this would refer to the listener object.
     */
    Context context = this;

    DownloadManager downloadManager;
    /**
     * Filled by ondownloadpressed from the chosen quote. downloadpath is relative to the public
     * Downloads directory, so every file lands under Downloads/Ringtones.
     */
    String downloadurl, downloadpath;
    /**
     * Quote text from the launching intent; it is the only input ondownloadpressed uses to pick
     * the file.
     */
    String value;

    /**
     * Id that DownloadManager returns for the most recently enqueued request; each successful
     * press overwrites it.
     */
    long queueid;


    // body of the code //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // variable instatiation //
        TextView textView = findViewById(R.id.textViewchoice);
        // button26 gets the download listener below and button57 gets the listener that opens
        // MainActivity.
        Button download = findViewById(R.id.button26);
        Button main = findViewById(R.id.button57);
        Intent intent = getIntent();
        // ondownloadpressed compares this exact text against its quote list, ignoring case, so the
        // caller must send one of those spellings.
        value = intent.getStringExtra("quote");

        // end of variable instantiation //

        // final code //
        textView.setText("The quote that you have chosen is: " + value);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection check runs on every press, before any mapping or permission work,
                // so a press while offline only shows the toast.
                if (checkInternetConnection(context) == true){
                    ondownloadpressed();
                }
                else {
                    Toast.makeText(context, "Please connect to the internet" ,Toast.LENGTH_LONG).show();
                }
            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity on top of the back stack; this activity is not finished
                // here, so Back returns to it.
                Intent intent = new Intent(context,MainActivity.class);
                startActivity(intent);
            }
        });


        // end of final code //
    }


    // functions //
    public void ondownloadpressed(){

        // Each quote has its own if rather than else-if, so every comparison runs, but all the
        // quote strings differ, so at most one branch assigns. Because matching ignores case,
        // "ORDER 66" still selects the Order 66 branch.
        if (value.equalsIgnoreCase("Am the senate")){
            downloadurl = "https://dl.dropbox.com/s/ajllbhnti9rbl3b/am_the_senate.mp3?dl=1";
            downloadpath = "Ringtones/am_the_senate.mp3";
        }

        if (value.equalsIgnoreCase("Ironic")){
            downloadurl = "https://dl.dropbox.com/s/s2artdbre9xiqmo/ironic.mp3?dl=1";
            downloadpath = "Ringtones/ironic.mp3";
        }

        if (value.equalsIgnoreCase("Not from jedi")){
            downloadurl = "https://dl.dropbox.com/s/7x6isn83jdho9ro/not_from_jedi.mp3?dl=1";
            // The saved file name does not have to match the remote file name; here it gains an
            // extra word, and a few other branches also rename their files.
            downloadpath = "Ringtones/not_from_a_jedi.mp3";
        }

        if (value.equalsIgnoreCase("Threatening me")){
            downloadurl = "https://dl.dropbox.com/s/vb2xyoqjnpf5tw5/threatning_me.mp3?dl=1";
            downloadpath = "Ringtones/threatning_me.mp3";
        }

        if (value.equalsIgnoreCase("Treason")){
            downloadurl = "https://dl.dropbox.com/s/mkx4l067vhiu44p/treason.mp3?dl=1";
            downloadpath = "Ringtones/treason.mp3";
        }

        if (value.equalsIgnoreCase("The attempt")){
            downloadurl = "https://dl.dropbox.com/s/o9m9dz3cou6z7x9/the_attempt.mp3?dl=1";
            downloadpath = "Ringtones/the_attempt.mp3";
        }

        if (value.equalsIgnoreCase("Do it")){
            downloadurl = "https://dl.dropbox.com/s/kt3u7tj9cxx2t2n/do_it.mp3?dl=1";
            downloadpath = "Ringtones/do_it.mp3";
        }

        if (value.equalsIgnoreCase("Kill him")){
            downloadurl = "https://dl.dropbox.com/s/oqfxr0eqbpmw3tk/kill_him.mp3?dl=1";
            downloadpath = "Ringtones/kill_him.mp3";
        }

        if (value.equalsIgnoreCase("Order 66")){
            downloadurl = "https://dl.dropbox.com/s/2k2wkibb5nn24sj/order66.mp3?dl=1";
            downloadpath = "Ringtones/order66.mp3";
        }

        if (value.equalsIgnoreCase("Time has come")){
            downloadurl = "https://dl.dropbox.com/s/tvm06t0sltf4js3/time_has_come.mp3?dl=1";
            downloadpath = "Ringtones/time_has_come.mp3";
        }

        if (value.equalsIgnoreCase("Tragedy")){
            downloadurl = "https://dl.dropbox.com/s/9g81g7t6a8v5na7/tragedy.mp3?dl=1";
            downloadpath = "Ringtones/tragedy.mp3";
        }

        if (value.equalsIgnoreCase("I love democracy")){
            downloadurl = "https://dl.dropbox.com/s/h6bw8mtgihjpatm/i_love_democracy.mp3?dl=1";
            downloadpath = "Ringtones/i_love_democracy.mp3";
        }

        if (value.equalsIgnoreCase("Unlimited power")){
            downloadurl = "https://dl.dropbox.com/s/3de6wor8p8mw7v3/unlimited_power.mp3?dl=1";
            downloadpath = "Ringtones/unlimited_power.mp3";
        }

        if (value.equalsIgnoreCase("A suprise")){
            downloadurl = "https://dl.dropbox.com/s/6lhqh0nj5actt1z/suprise_to_be_sure.mp3?dl=1";
            downloadpath = "Ringtones/a_suprise.mp3";
        }

        if (value.equalsIgnoreCase("No no no")){
            downloadurl = "https://dl.dropbox.com/s/cm9frir7quibsrp/no_no_no.mp3?dl=1";
            downloadpath = "Ringtones/no_no_no.mp3";
        }

        if (value.equalsIgnoreCase("Jedi are taking over")){
            downloadurl = "https://dl.dropbox.com/s/l300p8k4pxu3jez/jedi_are_taking_over.mp3?dl=1";
            downloadpath = "Ringtones/jedi_are_taking_over.mp3";
        }

        if (value.equalsIgnoreCase("First galactic empire")){
            downloadurl = "https://dl.dropbox.com/s/c0zl4nrggomx3us/first_galactic_empire.mp3?dl=1";
            downloadpath = "Ringtones/first_galactic_empire.mp3";
        }

        if (value.equalsIgnoreCase("No")){
            downloadurl = "https://dl.dropbox.com/s/ytiqnch6u0yts2d/no.mp3?dl=1";
            downloadpath = "Ringtones/no.mp3";
        }

        if (value.equalsIgnoreCase("Screach")){
            downloadurl = "https://dl.dropbox.com/s/c2k6zw9k11fb5lg/screach.mp3?dl=1";
            downloadpath = "Ringtones/screach.mp3";
        }

        if (value.equalsIgnoreCase("So be it")){
            downloadurl = "https://dl.dropbox.com/s/gg2d2jwxpgsebay/so_be_it_jedi.mp3?dl=1";
            downloadpath = "Ringtones/so_be_it.mp3";
        }

        if (value.equalsIgnoreCase("Apology accepted")){
            downloadurl = "https://dl.dropbox.com/s/ctj5tkpdijxspeh/apology_accepted.mp3?dl=1";
            downloadpath = "Ringtones/apology_accepted.mp3";
        }

        if (value.equalsIgnoreCase("Circle is now complete")){
            downloadurl = "https://dl.dropbox.com/s/ttkat2bz20v9ubm/circle_is_now_complete.mp3?dl=1";
            downloadpath = "Ringtones/circle_is_now_complete.mp3";
        }

        if (value.equalsIgnoreCase("Controlled your fear")){
            downloadurl = "https://dl.dropbox.com/s/gas5vlqcbv1c6yq/controlled_your_fear.mp3?dl=1";
            downloadpath = "Ringtones/controlled_your_fear.mp3";
        }

        if (value.equalsIgnoreCase("I am your father")){
            downloadurl = "https://dl.dropbox.com/s/1tkb7307c88r0w7/i_am_your_father.mp3?dl=1";
            downloadpath = "Ringtones/i_am_your_father.mp3";
        }

        if (value.equalsIgnoreCase("Impressive")){
            downloadurl = "https://dl.dropbox.com/s/qhjv83shhxwwj6v/impressive.mp3?dl=1";
            downloadpath = "Ringtones/impressive.mp3";
        }

        if (value.equalsIgnoreCase("It is your destiny")){
            downloadurl = "https://dl.dropbox.com/s/6j8efevbp92ppl0/it_is_your_destiny.mp3?dl=1";
            downloadpath = "Ringtones/it_is_your_destiny.mp3";
        }

        if (value.equalsIgnoreCase("Join me")){
            downloadurl = "https://dl.dropbox.com/s/zqioqvdx3f369tn/join_me.mp3?dl=1";
            downloadpath = "Ringtones/join_me.mp3";
        }

        if (value.equalsIgnoreCase("Lack of faith")){
            downloadurl = "https://dl.dropbox.com/s/zypxw5hnv8g67bz/lack_of_faith.mp3?dl=1";
            downloadpath = "Ringtones/lack_of_faith.mp3";
        }

        if (value.equalsIgnoreCase("Not as forgiving")){
            downloadurl = "https://dl.dropbox.com/s/0ew05z4rt3e5j6a/not_as_forgiving.mp3?dl=1";
            downloadpath = "Ringtones/not_as_forgiving.mp3";
        }

        if (value.equalsIgnoreCase("Not to choke")){
            downloadurl = "https://dl.dropbox.com/s/zbzvdf94txfzlzn/not_to_choke.mp3?dl=1";
            downloadpath = "Ringtones/not_to_choke.mp3";
        }

        if (value.equalsIgnoreCase("Power of the force")){
            downloadurl = "https://dl.dropbox.com/s/lhfrcx73no5njny/power_of_the_force.mp3?dl=1";
            downloadpath = "Ringtones/power_of_the_force.mp3";
        }

        if (value.equalsIgnoreCase("Release your anger")){
            downloadurl = "https://dl.dropbox.com/s/rlwzupg4j5uqnt7/release_your_anger.mp3?dl=1";
            downloadpath = "Ringtones/release_your_anger.mp3";
        }

        if (value.equalsIgnoreCase("No escape")){
            downloadurl = "https://dl.dropbox.com/s/wi7n5tsyxa4a3ld/no_escape.mp3?dl=1";
            downloadpath = "Ringtones/no_escape.mp3";
        }

        if (value.equalsIgnoreCase("Where is padme")){
            downloadurl = "https://dl.dropbox.com/s/zdf75do97o8unvg/where_is_padme.mp3?dl=1";
            downloadpath = "Ringtones/where_is_padme.mp3";
        }

        if (value.equalsIgnoreCase("Nooo")){
            downloadurl = "https://dl.dropbox.com/s/b0c3ypnnwz0j42v/nooo.mp3?dl=1";
            downloadpath = "Ringtones/nooo.mp3";
        }

        // The download is queued only when haveStoragePermission returns true; the url and path
        // chosen above stay in the fields either way.
        if (haveStoragePermission() == true) {
            // The service is looked up on each press rather than cached in onCreate.
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            // Uri.parse does no network access or validation; a bad address surfaces later inside
            // DownloadManager, not here.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Asks the media scanner to index the finished MP3 so it appears in media apps.
            request.allowScanningByMediaScanner();
            // Keeps a notification visible while the file downloads and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Resolves the relative path against the shared Downloads folder; for example,
            // Ringtones/order66.mp3 becomes Downloads/Ringtones/order66.mp3 on external storage.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,downloadpath);
            // enqueue returns at once; the transfer itself runs in the system download service,
            // not on this activity's thread.
            queueid = downloadManager.enqueue(request);
        }
        else {
            Toast.makeText(context,"Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            // Uses request code 1, the same code haveStoragePermission uses; the answer arrives
            // asynchronously, so this press ends without downloading.
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception, such as a SecurityException when the app lacks network-state permission, is
     * printed and treated as offline.
     */
    public static boolean checkInternetConnection(Context context)
    {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is called three times; the null test comes first so that with
            // no active network the && short-circuits before the later calls.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
            {
                return true;
            } else
                {
                return  false;
            }
        }
        catch (Exception e)
        {
            // The trace goes to standard error; the caller sees only false.
            e.printStackTrace();
            return  false;
        }
    }

    /**
     * Below API 23 (M), storage permission is granted at install time, so the method returns true
     * without checking. From 23 up, the runtime state decides: granted returns true and denied
     * returns false, which sends ondownloadpressed into its request-permission branch.
     */
    public  boolean haveStoragePermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                Log.e("Permission error", "You have permission");
                return true;
            }


            else if(checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                return false;
            }


            else { Log.e("Permission error","You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return true;
            }
        }
        else { //you dont need to worry about these stuff below api level 23
            Log.e("Permission error","You already have the permission");
            return true;
        }
    }
}
