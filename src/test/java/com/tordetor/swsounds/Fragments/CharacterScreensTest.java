/*
 * Drives the app through its menus to two character screens, then checks two things on each. A tap
 * must play its clip through the screen's sound pool. A long-press ringtone offer must open the
 * matching download screen with the quote attached. That download screen is then started from the
 * offered intent, and its enqueued DownloadManager request is checked for the clip's address.
 */
package com.tordetor.swsounds.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordetor.swsounds.AppDriver;
import com.tordetor.swsounds.Fragments.Fragment_downloader.Anakin_Download;
import com.tordetor.swsounds.Fragments.Fragment_downloader.Obi_Download;
import com.tordetor.swsounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharacterScreensTest {

    @Test
    public void lightSideOpensOldAnakinWhoPlaysAndOffersHisClips() {
        AppDriver app = new AppDriver();
        assertTrue(app.menu(R.id.menu_lightside) instanceof Nav_Lightside_Fragment);
        // The cast holds only if button166 on the light-side menu opens this fragment; its SP
        // field is read afterwards to check playback.
        Anakin_Old_Fragment anakin = (Anakin_Old_Fragment) app.tap(R.id.button166);

        app.tap(R.id.button411);
        assertTrue(shadowOf(anakin.SP).wasResourcePlayed(R.raw.as_wise_as));

        Intent ringtone = app.ringtone(R.id.button415);
        assertEquals(Anakin_Download.class.getName(), ringtone.getComponent().getClassName());
        assertEquals("Don't like sand", ringtone.getStringExtra("quote"));
        assertEquals("https://dl.dropbox.com/s/9xhrjhcpz1ex6u5/i_dont_like_sand.mp3?dl=1",
                shadowOf(AppDriver.download(AppDriver.start(ringtone))).getUri().toString());
    }

    @Test
    public void lightSideObiWanButtonOpensTheOriginalsScreen() {
        AppDriver app = new AppDriver();
        app.menu(R.id.menu_lightside);
        Obi_Originals_Fragment obi = (Obi_Originals_Fragment) app.tap(R.id.button384);

        app.tap(R.id.button369);
        assertTrue(shadowOf(obi.soundPool).wasResourcePlayed(R.raw.arent_the_droids));

        // The same button id that was tapped to play is used for the ringtone offer, so one button
        // covers both paths.
        Intent ringtone = app.ringtone(R.id.button369);
        assertEquals(Obi_Download.class.getName(), ringtone.getComponent().getClassName());
        assertEquals("Aren't the droids", ringtone.getStringExtra("quote"));
        // Only the clip name is checked here, not the full address as in the Anakin case.
        assertTrue(shadowOf(AppDriver.download(AppDriver.start(ringtone))).getUri().toString().contains("arent_the_droids"));
    }
}
