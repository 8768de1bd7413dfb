package com.tordetor.swsounds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: drives the app as a user does, from MainActivity's menu through the screens it
 * joins, and the download screen that a ringtone dialog opens.
 */
public class AppDriver {
    public final MainActivity activity;

    public AppDriver() {
        // The host knows every clip, as a device does, so MediaPlayer.create finds them.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Picks an item of the action bar's menu and returns the screen it shows. */
    public Fragment menu(int itemId) {
        idle();
        shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
        return screen();
    }

    /** The screen in content_frame. */
    public Fragment screen() {
        idle();
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps a view of the shown screen and returns the screen shown after. */
    public Fragment tap(int id) {
        screen().getView().findViewById(id).performClick();
        return screen();
    }

    /**
     * Long-presses a view of the shown screen and returns the dialog it opens. The press must be
     * consumed, or the tap listener plays the clip too.
     */
    public AlertDialog longPress(int id) {
        if (!screen().getView().findViewById(id).performLongClick()) {
            throw new AssertionError("long press not consumed");
        }
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Long-presses a sound button, answers Yes and returns the intent that starts the download screen. */
    public Intent ringtone(int id) {
        longPress(id).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the intent names, as the host does. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Presses Download on a download screen with the storage permission granted and returns the
     * request enqueued, or null when none is.
     */
    public static DownloadManager.Request download(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.button26).performClick();
        idle();
        ShadowDownloadManager downloads = downloads(screen);
        return downloads.getRequestCount() == 0 ? null : downloads.getRequest(downloads.getRequestCount() - 1);
    }

    /** The downloads that a screen has enqueued. */
    public static ShadowDownloadManager downloads(Activity screen) {
        return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
