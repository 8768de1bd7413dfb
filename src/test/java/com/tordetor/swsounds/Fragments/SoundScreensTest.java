/*
 * Walks every top menu screen and each screen that its plain buttons open, and checks every
 * long-pressable sound button and the release of audio resources when a screen is left. It also
 * checks a few single paths: screens that read a missing paid flag, a media-player tap, the
 * ringtone dialog's No answer, and the banner's case-insensitive paid check. The helper buttons
 * splits views by whether a button is long-clickable, which separates sound buttons from buttons
 * that lead to other screens. soundScreens collects each class that offered a clip, so the walk
 * can be counted.
 */
package com.tordetor.swsounds.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioPlaybackConfiguration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tordetor.swsounds.AppDriver;
import com.tordetor.swsounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
    /** The menu items whose screens lead, directly or through a menu screen, to every sound screen. */
    private static final int[] TOP_MENUS = {R.id.menu_home, R.id.menu_lightside, R.id.menu_darkside,
            R.id.menu_bountyhunters, R.id.menu_famoussounds, R.id.menu_battlefront};
    private final AppDriver app = new AppDriver();
    private final Set<Class<?>> soundScreens = new HashSet<>();

    @Test
    public void everyLongPressLabelOfEveryScreenReachesItsDownload() {
        for (int item : TOP_MENUS) {
            Fragment top = app.menu(item);
            offerEveryClip(top);
            // Buttons that are not long-clickable are taken as links to sub-screens. The menu is
            // reopened before each tap so the button is tapped from its menu screen again, not
            // from the screen the last tap opened.
            for (Button screenButton : buttons(top.getView(), false)) {
                app.menu(item);
                offerEveryClip(app.tap(screenButton.getId()));
            }
        }

        // 30 is the number of distinct screen classes that offered at least one clip, top screens
        // included; the set keeps a screen reached twice from counting twice.
        assertEquals(30, soundScreens.size());
    }

    @Test
    public void leavingAScreenReleasesItsPoolAndPlayers() throws IllegalAccessException {
        for (int item : TOP_MENUS) {
            Fragment top = app.menu(item);
            for (Button screenButton : buttons(top.getView(), false)) {
                app.menu(item);
                Fragment screen = app.tap(screenButton.getId());
                // Switching to the support screen makes the sound screen leave, so its pool and
                // players must be released by then.
                app.menu(R.id.menu_support);
                assertReleased(screen);
            }
            app.menu(R.id.menu_support);
            assertReleased(top);
        }
    }

    @Test
    public void screensThatReadTheMissingPaidFlagFirstOpenForAnUnpaidUser() {
        app.menu(R.id.menu_bountyhunters);
        assertTrue(app.tap(R.id.button261) instanceof Boba_Fragment);
        app.menu(R.id.menu_bountyhunters);
        assertTrue(app.tap(R.id.button271) instanceof BobaYoung_Fragment);
        app.menu(R.id.menu_famoussounds);
        assertTrue(app.tap(R.id.button114) instanceof Blasters_Fragment);
        Fragment battlefront = app.menu(R.id.menu_battlefront);
        assertTrue(battlefront instanceof Battlefront_Fragment);
        // Battlefront is a top screen itself, so with HasPaid never written its banner must show.
        assertEquals(View.VISIBLE, battlefront.getView().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void tapOnAMediaPlayerButtonStartsItsPlayer() {
        app.menu(R.id.menu_lightside);
        Obi_Originals_Fragment obi = (Obi_Originals_Fragment) app.tap(R.id.button384);

        app.tap(R.id.button375);

        assertTrue(obi.mosEisleyPlayer.isPlaying());
    }

    @Test
    public void ringtoneDialogAsksAndNoStartsNothing() {
        AlertDialog dialog = app.longPress(R.id.button5);
        assertEquals("Set as Ringtone?", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }

    @Test
    public void bannerLoadsUnlessThePaidFlagSaysYesInAnyCase() {
        SharedPreferences pref = app.activity.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // Mixed-case "yES" must still hide the banner, while "No" must leave it shown.
        pref.edit().putString("HasPaid", "yES").commit();
        assertEquals(View.GONE, app.menu(R.id.menu_home).getView().findViewById(R.id.adView).getVisibility());

        pref.edit().putString("HasPaid", "No").commit();
        assertEquals(View.VISIBLE, app.menu(R.id.menu_lightside).getView().findViewById(R.id.adView).getVisibility());
    }

    /** Long-presses each sound button, answers Yes and presses Download on the screen it opens. */
    private void offerEveryClip(Fragment screen) {
        for (Button sound : buttons(screen.getView(), true)) {
            soundScreens.add(screen.getClass());
            Intent ringtone = app.ringtone(sound.getId());
            DownloadManager.Request request = AppDriver.download(AppDriver.start(ringtone));
            // The quote is the failure message, so a missing request names the clip.
            assertNotNull(ringtone.getStringExtra("quote"), request);
            // dl=1 makes the host serve the clip itself rather than a preview page.
            assertEquals("1", shadowOf(request).getUri().getQueryParameter("dl"));
            assertTrue(shadowOf(request).getDestination().getPath().contains("/Download/Ringtones/"));
        }
    }

    /** Every SoundPool and MediaPlayer that the screen holds must be released. */
    private static void assertReleased(Fragment screen) throws IllegalAccessException {
        for (Field field : screen.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object held = field.get(screen);
            // Only fields declared by the screen's own class are read; any SoundPool or
            // MediaPlayer held in them must be in the released state, with the class and field
            // names as the message.
            if (held instanceof SoundPool || held instanceof MediaPlayer) {
                assertEquals(screen.getClass().getSimpleName() + "." + field.getName(),
                        AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(held, "mState"));
            }
        }
    }

    private static List<Button> buttons(View view, boolean longClickable) {
        List<Button> found = new ArrayList<>();
        // A matching button is added without looking at its children, and any other view that is
        // not a group yields nothing; for example, a long-clickable sound button is skipped when
        // longClickable is false.
        if (view instanceof Button && view.isLongClickable() == longClickable) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i), longClickable));
            }
        }
        return found;
    }
}
