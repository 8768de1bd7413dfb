/*
 * Starts each download screen directly with a quote extra, without going through the menus. It
 * checks what the screen shows, what it enqueues with DownloadManager, and what it does when the
 * network or the storage permission is missing. Every test starts its screen through open, so each
 * begins from a screen that has just been given one quote.
 */
package com.tordetor.swsounds.Fragments.Fragment_downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.tordetor.swsounds.AppDriver;
import com.tordetor.swsounds.MainActivity;
import com.tordetor.swsounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

    @Test
    public void downloadScreenShowsTheQuoteEnqueuesItsClipAndLeadsToTheMenu() {
        // Each row is the screen class, the quote, and the file name that both the request path
        // and the destination under Download/Ringtones must end with; for Odds the path must end
        // in /odds.mp3.
        Object[][] screens = {
                {ReyHanAndDooku_Download.class, "Odds", "odds.mp3"},
                {Music_Download.class, "Imperial march", "imperial_march.mp3"},
                {KyloAndNute_Download.class, "Traitor", "traitor.mp3"}};
        for (Object[] screen : screens) {
            Activity download = open((Class<?>) screen[0], (String) screen[1]);
            assertEquals("The quote that you have chosen is: " + screen[1],
                    ((TextView) download.findViewById(R.id.textViewchoice)).getText().toString());

            DownloadManager.Request request = AppDriver.download(download);
            assertTrue(shadowOf(request).getUri().getPath().endsWith("/" + screen[2]));
            assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/Ringtones/" + screen[2]));

            // button57 is the way back: its click must start MainActivity.
            download.findViewById(R.id.button57).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void downloadWithoutANetworkOnlyAsksToConnect() {
        Activity download = open(ReyHanAndDooku_Download.class, "Odds");
        // With no active network, the click must give only the connect toast and leave the
        // DownloadManager queue empty.
        shadowOf((ConnectivityManager) download.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        download.findViewById(R.id.button26).performClick();

        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppDriver.downloads(download).getRequestCount());
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForItThenEnqueuesOnceGranted() {
        Activity download = open(ReyHanAndDooku_Download.class, "Odds");

        // No permission is granted at first, so the first click must request
        // WRITE_EXTERNAL_STORAGE and enqueue nothing; after the grant, a second click must enqueue
        // exactly one request.
        download.findViewById(R.id.button26).performClick();
        assertEquals("Please accept the storage request to download the sound", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(download).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, AppDriver.downloads(download).getRequestCount());

        shadowOf(download.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.findViewById(R.id.button26).performClick();
        assertEquals(1, AppDriver.downloads(download).getRequestCount());
    }

    @Test
    public void screensWhoseCheckAsksForStoragePermissionEnqueueNothingUntilItIsGranted() {
        // These rows check only that the first click requests the permission and leaves the queue
        // empty.
        Object[][] screens = {
                {Anakin_Download.class, "As wise as"},
                {BattlefrontAndGrevious_Download.class, "Flanking us"},
                {KyloAndNute_Download.class, "Traitor"},
                {BlasterDroidSaberVehicle_Download.class, "BB8"}};
        for (Object[] screen : screens) {
            Activity download = open((Class<?>) screen[0], (String) screen[1]);

            download.findViewById(R.id.button26).performClick();

            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(download).getLastRequestedPermission().requestedPermissions[0]);
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(screen[0].toString(), 0, AppDriver.downloads(download).getRequestCount());
        }
    }

    /**
     * The quote extra set here is the one the screen echoes in textViewchoice.
     */
    private static Activity open(Class<?> screen, String quote) {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("quote", quote));
    }
}
