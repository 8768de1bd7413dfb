/*
 * Shows the quote passed in the "quote" intent extra and, when the download button is pressed
 * while a network is connected, maps that quote to a remote mp3 address and a relative file name
 * and hands the transfer to the system DownloadManager. The fields value, downloadurl and
 * downloadpath carry state from onCreate to ondownloadpressed, so onCreate must have set value
 * before any press. Storage permission is checked before enqueuing; on API 23 and above without
 * it, the user is asked and that press starts no download. A second button opens MainActivity.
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

public class Anakin_Download extends AppCompatActivity {
    /**
     * Quote text read from the launching intent in onCreate; ondownloadpressed compares it
     * case-insensitively against its fixed list of quotes.
     */
    String value;
    /**
     * Kept as a field so the anonymous click listeners can pass the activity, since inside them
     * "this" is the listener.
     */
    Context context = this;
    String downloadurl;
    /**
     * Relative path under the public Downloads directory, e.g. "Ringtones/liar.mp3"; set together
     * with downloadurl by the same matching branch.
     */
    String downloadpath;
    DownloadManager downloadManager;
    /**
     * Id returned by enqueue for the most recent request; each successful press overwrites it.
     */
    long queueid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout and button ids are used by BattlefrontAndGrevious_Download.
        setContentView(R.layout.activity_download);
        TextView textView = findViewById(R.id.textViewchoice);
        Button click = findViewById(R.id.button26);
        Button togo = findViewById(R.id.button57);
        // getStringExtra returns null when the extra is absent, and the label then reads "The
        // quote that you have chosen is: null".
        value = getIntent().getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download only starts when checkInternetConnection reports an available,
                // connected network; otherwise just a long toast is shown.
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
                // Opens MainActivity with a plain intent and no flags; this activity is not
                // finished here.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Each if below is tested in turn rather than as an else-if chain, so a later match would
     * overwrite an earlier one, but the quote strings differ even ignoring case, so at most one
     * sets the fields. A value that matches none leaves downloadurl and downloadpath as they were
     * before. Example: value "liar" matches "Liar" and sets downloadpath to "Ringtones/liar.mp3".
     */
    public void ondownloadpressed() {
        if (value.equalsIgnoreCase("As wise as")) {
            downloadurl = "https://dl.dropbox.com/s/9yf0wqdd2xegx3w/as_wise_as.mp3?dl=1";
            downloadpath = "Ringtones/as_wise_as.mp3";
        }
        if (value.equalsIgnoreCase("Fun begins")) {
            downloadurl = "https://dl.dropbox.com/s/9hl0rkajk3zlz8h/fun_begins.mp3?dl=1";
            downloadpath = "Ringtones/fun_begins.mp3";
        }
        if (value.equalsIgnoreCase("How can you")) {
            downloadurl = "https://dl.dropbox.com/s/0y047wn51chiwdh/how_can_you.mp3?dl=1";
            downloadpath = "Ringtones/how_can_you.mp3";
        }
        if (value.equalsIgnoreCase("I hate you")) {
            downloadurl = "https://dl.dropbox.com/s/d7hp0fhjv2hjfs2/i_hate_you.mp3?dl=1";
            downloadpath = "Ringtones/i_hate_you.mp3";
        }
        if (value.equalsIgnoreCase("Don't like sand")) {
            downloadurl = "https://dl.dropbox.com/s/9xhrjhcpz1ex6u5/i_dont_like_sand.mp3?dl=1";
            downloadpath = "Ringtones/dont_like_sand.mp3";
        }
        if (value.equalsIgnoreCase("Not just the men")) {
            downloadurl = "https://dl.dropbox.com/s/z7ax7cuti9ttjxu/not_just_the_men.mp3?dl=1";
            downloadpath = "Ringtones/not_just_the_men.mp3";
        }
        if (value.equalsIgnoreCase("Not with me")) {
            downloadurl = "https://dl.dropbox.com/s/8khwve6gs91weov/not_with_me.mp3?dl=1";
            downloadpath = "Ringtones/not_with_me.mp3";
        }
        if (value.equalsIgnoreCase("Turned her against")) {
            downloadurl = "https://dl.dropbox.com/s/750tkk3833cixvt/turned_her_against.mp3?dl=1";
            downloadpath = "Ringtones/turned_her_against.mp3";
        }
        if (value.equalsIgnoreCase("What")) {
            downloadurl = "https://dl.dropbox.com/s/80k35kofd4amf4z/what.mp3?dl=1";
            downloadpath = "Ringtones/what.mp3";
        }
        if (value.equalsIgnoreCase("You will try")) {
            downloadurl = "https://www.dropbox.com/s/maxrk8ay3uj32r9/you_will_try.mp3?dl=1";
            downloadpath = "Ringtones/you_will_try.mp3";
        }
        if (value.equalsIgnoreCase("I shouldn't")) {
            downloadurl = "https://dl.dropbox.com/s/7mxrtp3on81og11/i_shouldnt.mp3?dl=1";
            downloadpath = "Ringtones/i_shouldnt.mp3";
        }
        if (value.equalsIgnoreCase("Powers have doubled")) {
            downloadurl = "https://dl.dropbox.com/s/vwkcyjizj9v9itc/powers_have_doubled.mp3?dl=1";
            downloadpath = "Ringtones/powers_have_doubled.mp3";
        }
        if (value.equalsIgnoreCase("Liar")) {
            downloadurl = "https://dl.dropbox.com/s/098q16kqg1wc1ti/liar.mp3?dl=1";
            downloadpath = "Ringtones/liar.mp3";
        }
        if (value.equalsIgnoreCase("Underestimate")) {
            downloadurl = "https://dl.dropbox.com/s/3qu1g77rtukqzhj/underestimate_my_power.mp3?dl=1";
            downloadpath = "Ringtones/underestimate.mp3";
        }
        if (value.equalsIgnoreCase("Outrageous")) {
            downloadurl = "https://dl.dropbox.com/s/mur7juy17vqyyxh/this_is_outrageous.mp3?dl=1";
            downloadpath = "Ringtones/outrageous.mp3";
        }
        if (value.equalsIgnoreCase("Yes master")) {
            downloadurl = "https://dl.dropbox.com/s/xe9vvvrcxzt7lef/yes_master.mp3?dl=1";
            downloadpath = "Ringtones/yes_master.mp3";
        }
        if (value.equalsIgnoreCase("All my life")) {
            downloadurl = "https://dl.dropbox.com/s/07a4dtly8baun5w/all_my_life.mp3?dl=1";
            downloadpath = "Ringtones/all_my_life.mp3";
        }
        if (value.equalsIgnoreCase("Don't think so Anakin")) {
            downloadurl = "https://dl.dropbox.com/s/0m9f3rtzmmrx8aq/dont_thinkso.mp3?dl=1";
            downloadpath = "Ringtones/dont_think_so.mp3";
        }
        if (value.equalsIgnoreCase("Angel")) {
            downloadurl = "https://dl.dropbox.com/s/7sfz2xl8pckgu4u/angel.mp3?dl=1";
            downloadpath = "Ringtones/angel.mp3";
        }
        if (value.equalsIgnoreCase("Jedi knight")) {
            downloadurl = "https://dl.dropbox.com/s/zssejg1p8puy5fx/jedi_knight.mp3?dl=1";
            downloadpath = "Ringtones/jedi_knight.mp3";
        }
        // The saved file name need not follow the remote name: "Laser sword" is stored as
        // Ringtones/speciality.mp3.
        if (value.equalsIgnoreCase("Laser sword")) {
            downloadurl = "https://dl.dropbox.com/s/l5596t3co88xoil/laser_sword.mp3?dl=1";
            downloadpath = "Ringtones/speciality.mp3";
        }
        if (value.equalsIgnoreCase("Spinning")) {
            downloadurl = "https://dl.dropbox.com/s/dn1n9zf8pu1bgt5/ill_try_spinning.mp3?dl=1";
            downloadpath = "Ringtones/ill_try_spinning.mp3";
        }
        if (value.equalsIgnoreCase("I'm home")) {
            downloadurl = "https://dl.dropbox.com/s/ii1g86g4qd4o7s1/im_home.mp3?dl=1";
            downloadpath = "Ringtones/im_home.mp3";
        }
        if (value.equalsIgnoreCase("I'm a pilot")) {
            downloadurl = "https://dl.dropbox.com/s/rpwezy6dytuoopb/im_a_pilot.mp3?dl=1";
            downloadpath = "Ringtones/im_a_pilot.mp3";
        }
        if (value.equalsIgnoreCase("It's working")) {
            downloadurl = "https://dl.dropbox.com/s/t57oe1ap9cpgoys/its_working.mp3?dl=1";
            downloadpath = "Ringtones/its_working.mp3";
        }
        if (value.equalsIgnoreCase("Name is anakin")) {
            downloadurl = "https://dl.dropbox.com/s/4jqu6uvs9uazj8p/name_is_anakin.mp3?dl=1";
            downloadpath = "Ringtones/name_is_anakin.mp3";
        }
        if (value.equalsIgnoreCase("This is podracing")) {
            downloadurl = "https://dl.dropbox.com/s/47fcnb66iezdyxk/this_is_pod_racing.mp3?dl=1";
            downloadpath = "Ringtones/this_is_podracing.mp3";
        }
        if (value.equalsIgnoreCase("Wooo")) {
            downloadurl = "https://dl.dropbox.com/s/mj4c9qs4ox15sa7/wooo.mp3?dl=1";
            downloadpath = "Ringtones/wooo.mp3";
        }
        if (value.equalsIgnoreCase("Yippee")) {
            downloadurl = "https://dl.dropbox.com/s/1kc0c2hgs8x4kdv/yippee.mp3?dl=1";
            downloadpath = "Ringtones/yippee.mp3";
        }
        if (value.equalsIgnoreCase("Hit the nose")) {
            downloadurl = "https://dl.dropbox.com/s/096jbl7zi8rt9bi/hit_the_nose.mp3?dl=1";
            downloadpath = "Ringtones/hit_the_nose.mp3";
        }

        // haveStoragePermission already asks for the permission itself when it returns false, so
        // this branch only decides whether to enqueue now.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file so it appears to media apps.
            request.allowScanningByMediaScanner();
            // The system notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file lands at the public Downloads directory plus downloadpath, e.g. "Liar"
            // gives Download/Ringtones/liar.mp3.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);
            // enqueue returns at once; the transfer runs in the system download service, not in
            // this activity.
            queueid = downloadManager.enqueue(request);
        } else {
            // Tells the user why nothing started, then issues the WRITE_EXTERNAL_STORAGE request
            // with request code 1.
            Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Returns true only when there is an active network that is both available and connected; a
     * missing network or any exception gives false.
     */
    public static boolean checkInternetConnection(Context context) {

        try {
            ConnectivityManager managers = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when there is no default network, so the null
            // check must come before the isAvailable and isConnected calls.
            if (managers.getActiveNetworkInfo() != null) {
                return managers.getActiveNetworkInfo().isAvailable() &&
                        managers.getActiveNetworkInfo().isConnected();
            }
        } catch (Exception e) {
            // Any failure, such as the service lookup throwing, is printed and falls through to
            // return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On API 23 and above this checks WRITE_EXTERNAL_STORAGE at runtime. When it is not yet
     * granted, it requests the permission with request code 1 before returning false.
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
            Log.e("Permission error", "You already have the permission");
            // Below API 23 permissions are granted at install time, so no runtime check is needed
            // and the method reports true.
            return true;
        }
    }
}
