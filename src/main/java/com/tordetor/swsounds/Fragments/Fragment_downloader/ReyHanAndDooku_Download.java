/*
 * Shows the quote chosen on the previous screen and, when the download button is pressed, turns
 * that quote into a remote MP3 address and a file name, then hands both to the system
 * DownloadManager. onCreate keeps the quote from the "quote" extra in value and wires two buttons.
 * The download button first passes checkInternetConnection. Then ondownloadpressed maps value to
 * the downloadurl and downloadpath fields and enqueues a request, but only if
 * haveStoragePermission allows it. The menu button only opens MainActivity, and with no network a
 * toast is shown and nothing is enqueued.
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

public class ReyHanAndDooku_Download extends AppCompatActivity {

    /**
     * Set to the activity at construction, so the anonymous click listeners and the toasts can use
     * it without naming the outer instance.
     */
    Context context = this;
    /**
     * Assigned from the system DOWNLOAD_SERVICE on each permitted download press, not in onCreate.
     */
    DownloadManager downloadManager;
    /**
     * Id that enqueue returns for the latest request, which names that download to
     * DownloadManager; each new press overwrites it.
     */
    long queueid;
    /**
     * Quote title from the launching intent; it is shown on screen and compared, ignoring case,
     * against the titles in ondownloadpressed.
     */
    String value;

    /**
     * downloadurl and downloadpath are fields, so they keep the last matched pair until a later
     * press matches another title.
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
        // getStringExtra returns null when the intent has no "quote" extra, and string
        // concatenation then shows the word null in the text view.
        value = intent.getStringExtra("quote");
        textView.setText("The quote that you have chosen is: " + value);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked at press time, so connecting after the screen opened is
                // enough.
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
                // Starts MainActivity without finishing this activity, so this screen stays on the
                // back stack.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Each if below is its own test rather than an else-if, so every title is compared; because
     * the titles all differ, at most one pair of assignments runs. For example, a value of "odds"
     * matches "Odds" and sets downloadpath to "Ringtones/odds.mp3", which ends up as
     * Downloads/Ringtones/odds.mp3 in public storage.
     */
    public void ondownloadpressed() {


        if (value.equalsIgnoreCase("Bypassed the compressor")) {
            downloadurl = "https://dl.dropbox.com/s/jh99d67hchr0mut/bypassed_the_compressor.mp3?dl=1";
            downloadpath = "Ringtones/bypassed_the_compressor.mp3";
        }
        if (value.equalsIgnoreCase("Creature in a mask")) {
            downloadurl = "https://dl.dropbox.com/s/t4k04b5v4d3jpq5/creature_in_a_mask.mp3?dl=1";
            downloadpath = "Ringtones/creature_in_a_mask.mp3";
        }
        if (value.equalsIgnoreCase("Handle myself")) {
            downloadurl = "https://dl.dropbox.com/s/05o5rs4qetk5gya/handle_myself.mp3?dl=1";
            downloadpath = "Ringtones/handle_myself.mp3";
        }
        if (value.equalsIgnoreCase("I feel something")) {
            downloadurl = "https://dl.dropbox.com/s/0mvem7zaucqftmj/i_feel_something.mp3?dl=1";
            downloadpath = "Ringtones/i_feel_something.mp3";
        }
        if (value.equalsIgnoreCase("Kylo failed you")) {
            downloadurl = "https://dl.dropbox.com/s/mu5ws4fnuoj3jqh/kylo_failed_you.mp3?dl=1";
            downloadpath = "Ringtones/kylo_failed_you.mp3";
        }
        if (value.equalsIgnoreCase("Out of my head")) {
            downloadurl = "https://dl.dropbox.com/s/ueh03c1u1aks2yy/out_of_my_head.mp3?dl=1";
            downloadpath = "Ringtones/out_of_my_head.mp3";
        }
        if (value.equalsIgnoreCase("Oww")) {
            downloadurl = "https://dl.dropbox.com/s/921y8jmbkq1jnql/oww.mp3?dl=1";
            downloadpath = "Ringtones/oww.mp3";
        }
        if (value.equalsIgnoreCase("Show me my place")) {
            downloadurl = "https://dl.dropbox.com/s/mgcvd9mxzyqypny/show_me_my_place.mp3?dl=1";
            downloadpath = "Ringtones/show_me_my_place.mp3";
        }
        if (value.equalsIgnoreCase("You're a monster")) {
            downloadurl = "https://dl.dropbox.com/s/ndgzgffb342z6rm/youre_a_monster.mp3?dl=1";
            downloadpath = "Ringtones/youre_a_monster.mp3";
        }
        if (value.equalsIgnoreCase("Amaze even myself")) {
            downloadurl = "https://dl.dropbox.com/s/cagacm0p6rehd21/amaze_even_myself.mp3?dl=1";
            downloadpath = "Ringtones/amaze_even_myself.mp3";
        }
        // The stored file name need not match the remote one: this quote is fetched as
        // badfeeling1.mp3 but saved as bad_feeling1.mp3.
        if (value.equalsIgnoreCase("Bad feeling (Han)")) {
            downloadurl = "https://dl.dropbox.com/s/fb5isimhya43ncf/badfeeling1.mp3?dl=1";
            downloadpath = "Ringtones/bad_feeling1.mp3";
        }
        if (value.equalsIgnoreCase("Don't get cocky")) {
            downloadurl = "https://dl.dropbox.com/s/hf1d6fs4uw8leao/dont_get_cocky.mp3?dl=1";
            downloadpath = "Ringtones/dont_get_cocky.mp3";
        }
        if (value.equalsIgnoreCase("Hokey religions")) {
            downloadurl = "https://dl.dropbox.com/s/em9jkj9tmey9y3x/hokey_religions.mp3?dl=1";
            downloadpath = "Ringtones/hokey_religions.mp3";
        }
        if (value.equalsIgnoreCase("I know")) {
            downloadurl = "https://dl.dropbox.com/s/v0h6ip9efdzrq2w/i_know.mp3?dl=1";
            downloadpath = "Ringtones/i_know.mp3";
        }
        if (value.equalsIgnoreCase("I like this thing")) {
            downloadurl = "https://dl.dropbox.com/s/1h7qyygenkruom1/i_like_this_thing.mp3?dl=1";
            downloadpath = "Ringtones/i_like_this_thing.mp3";
        }
        if (value.equalsIgnoreCase("Odds")) {
            downloadurl = "https://dl.dropbox.com/s/d1ads1kq6o2l0f6/odds.mp3?dl=1";
            downloadpath = "Ringtones/odds.mp3";
        }
        if (value.equalsIgnoreCase("Punch it")) {
            downloadurl = "https://dl.dropbox.com/s/2w6pmrm1zfmtmsp/punch_it.mp3?dl=1";
            downloadpath = "Ringtones/punch_it.mp3";
        }
        if (value.equalsIgnoreCase("Tell Jabba")) {
            downloadurl = "https://dl.dropbox.com/s/2urvpzh4csehjdb/tell_jabba.mp3?dl=1";
            downloadpath = "Ringtones/tell_jabba.mp3";
        }
        if (value.equalsIgnoreCase("Thank me at once")) {
            downloadurl = "https://dl.dropbox.com/s/4s2xf1capdpma38/thank_me_at_once.mp3?dl=1";
            downloadpath = "Ringtones/thank_me_at_once.mp3";
        }
        if (value.equalsIgnoreCase("Upset a wookie")) {
            downloadurl = "https://dl.dropbox.com/s/0zzx6ozfuniwg5x/upset_a_wookie.mp3?dl=1";
            downloadpath = "Ringtones/upset_a_wookie.mp3";
        }
        if (value.equalsIgnoreCase("We're home")) {
            downloadurl = "https://dl.dropbox.com/s/6n2mcwfeb5c209k/were_home.mp3?dl=1";
            downloadpath = "Ringtones/were_home.mp3";
        }
        if (value.equalsIgnoreCase("Brave of you")) {
            downloadurl = "https://dl.dropbox.com/s/zns7wi0oqabjjzh/brave_of_you.mp3?dl=1";
            downloadpath = "Ringtones/brave_of_you.mp3";
        }
        if (value.equalsIgnoreCase("Contest cannot be decided")) {
            downloadurl = "https://dl.dropbox.com/s/wvta6rcaw1tlhou/contest_cannot_be_decided.mp3?dl=1";
            downloadpath = "Ringtones/contest_cannot_be_decided.mp3";
        }
        if (value.equalsIgnoreCase("Great fear in you")) {
            downloadurl = "https://dl.dropbox.com/s/5hp6160qobk0f9p/great_fear_in_you.mp3?dl=1";
            downloadpath = "Ringtones/great_fear_in_you.mp3";
        }
        if (value.equalsIgnoreCase("You have interfered")) {
            downloadurl = "https://dl.dropbox.com/s/i0y2vt7ar9sdi2a/interfered_with_our_affairs.mp3?dl=1";
            downloadpath = "Ringtones/interfered_with_our_affairs.mp3";
        }
        if (value.equalsIgnoreCase("Just the beginning")) {
            downloadurl = "https://dl.dropbox.com/s/kl0bq1oqyvfnxea/just_the_beginning.mp3?dl=1";
            downloadpath = "Ringtones/just_the_beginning.mp3";
        }
        if (value.equalsIgnoreCase("Looking forward to this")) {
            downloadurl = "https://dl.dropbox.com/s/zmcwu1185xa1zlr/looking_forward_to_this.mp3?dl=1";
            downloadpath = "Ringtones/looking_forward_to_this.mp3";
        }
        if (value.equalsIgnoreCase("My jedi powers")) {
            downloadurl = "https://dl.dropbox.com/s/3hesk0iq9lse1yh/my_jedi_powers.mp3?dl=1";
            downloadpath = "Ringtones/my_jedi_powers.mp3";
        }
        if (value.equalsIgnoreCase("Twice the pride")) {
            downloadurl = "https://dl.dropbox.com/s/m9p1h3yyqyth8gv/twice_the_pride.mp3?dl=1";
            downloadpath = "Ringtones/twice_the_pride.mp3";
        }
        if (value.equalsIgnoreCase("You can do better")) {
            downloadurl = "https://dl.dropbox.com/s/y61ha24f34onvv4/you_can_do_better.mp3?dl=1";
            downloadpath = "Ringtones/you_can_do_better.mp3";
        }
        if (value.equalsIgnoreCase("You have hate")) {
            downloadurl = "https://dl.dropbox.com/s/4he8td2qhk5zo31/you_have_hate.mp3?dl=1";
            downloadpath = "Ringtones/you_have_hate.mp3";
        }
        if (value.equalsIgnoreCase("Your swords please")) {
            downloadurl = "https://dl.dropbox.com/s/1c3emxg0oz96x7q/your_swords_please.mp3?dl=1";
            downloadpath = "Ringtones/your_swords_please.mp3";
        }
        // Permission is checked only after url and path are chosen; when it is refused the fields
        // still hold the choice, but nothing is enqueued.
        if (haveStoragePermission() == true) {
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadurl));
            // Lets the media scanner index the finished file, so other apps can list it as audio.
            request.allowScanningByMediaScanner();
            // The notification shows while running and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The path is relative to the shared Downloads directory, so files land in a Ringtones
            // subfolder there; DownloadManager creates and writes the file itself.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadpath);

            // enqueue returns at once with the request id; the transfer runs in the system
            // download service, apart from this activity's lifetime.
            queueid = downloadManager.enqueue(request);
        } else {
            // Request code 1 tags this permission dialog for the activity's result callback. This
            // method does not retry after the dialog, so the sound downloads on a later press once
            // access is granted.
            Toast toast = Toast.makeText(context, "Please accept the storage request to download the sound", Toast.LENGTH_SHORT);
            toast.show();
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


    }

    /**
     * Static, so it needs only a Context. getActiveNetworkInfo returns null when there is no
     * default network. The && chain tests for null before calling isAvailable and isConnected, and
     * true is returned only when all three checks pass.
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

            // Any exception in the lookup is printed and control falls through to false, so a
            // failed check counts as offline.
            e.printStackTrace();

        }

        return false;
    }

    /**
     * From API 23 (M) on, external storage writing is a runtime permission, so checkSelfPermission
     * decides the result. On older versions it is granted at install, and true is returned without
     * any check.
     */
    public boolean haveStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");
                return true;
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // false makes ondownloadpressed show its toast and ask for the permission itself.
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
