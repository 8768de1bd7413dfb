/*
 * Checks the app's top-level navigation: the first screen after launch, the seven options-menu
 * items, and the buttons on four menu screens that open character and sound screens. Each table
 * row pairs an id with the fragment class expected, and the loops compare classes exactly.
 */
package com.tordetor.swsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tordetor.swsounds.Fragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeScreenWithBannerForUnpaidUser() {
        // setupActivity runs the activity through create, start and resume, so the fragment in
        // content_frame and the banner are already in place.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Main_Fragment);
        // No HasPaid value has been written in this fresh activity, so the banner must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void optionsMenuOpensEachTopScreen() {
        AppDriver app = new AppDriver();
        Object[][] screens = {
                {R.id.menu_lightside, Nav_Lightside_Fragment.class},
                {R.id.menu_darkside, Nav_Darkside_Fragment.class},
                {R.id.menu_bountyhunters, Nav_BountyHunters_Fragment.class},
                {R.id.menu_famoussounds, FamousSounds_Fragment.class},
                {R.id.menu_battlefront, Battlefront_Fragment.class},
                {R.id.menu_support, Request_Fragment.class},
                {R.id.menu_home, Main_Fragment.class}};
        for (Object[] screen : screens) {
            assertEquals(screen[1], app.menu((Integer) screen[0]).getClass());
        }
    }

    @Test
    public void menuScreenButtonsOpenTheirScreens() {
        AppDriver app = new AppDriver();
        // Each row is a menu item, a button on that menu screen, and the expected fragment class;
        // for example, Obi_Originals_Fragment is on button384 and Obi_Prequels_Fragment on
        // button171.
        Object[][] screens = {
                {R.id.menu_lightside, R.id.button166, Anakin_Old_Fragment.class},
                {R.id.menu_lightside, R.id.button167, Anakin_Young_Fragment.class},
                {R.id.menu_lightside, R.id.button168, Han_Fragment.class},
                {R.id.menu_lightside, R.id.button169, Jarjar_Fragment.class},
                {R.id.menu_lightside, R.id.button170, Luke_Fragment.class},
                {R.id.menu_lightside, R.id.button171, Obi_Prequels_Fragment.class},
                {R.id.menu_lightside, R.id.button172, Windu_Fragment.class},
                {R.id.menu_lightside, R.id.button173, Yoda_Fragment.class},
                {R.id.menu_lightside, R.id.button245, Qui_Gon_Fragment.class},
                {R.id.menu_lightside, R.id.button298, Rey_Fragment.class},
                {R.id.menu_lightside, R.id.button384, Obi_Originals_Fragment.class},
                {R.id.menu_lightside, R.id.button407, Padme_Fragment.class},
                {R.id.menu_lightside, R.id.button406, Leia_Fragment.class},
                {R.id.menu_darkside, R.id.button164, Senate_Fragment.class},
                {R.id.menu_darkside, R.id.button165, Vader_Fragment.class},
                {R.id.menu_darkside, R.id.button221, Grevious_Fragment.class},
                {R.id.menu_darkside, R.id.button254, Kylo_Fragment.class},
                {R.id.menu_darkside, R.id.button259, Nute_Fragment.class},
                {R.id.menu_darkside, R.id.button264, Dooku_Fragment.class},
                {R.id.menu_darkside, R.id.button268, Krennic_Fragment.class},
                {R.id.menu_bountyhunters, R.id.button260, Jango_Fragment.class},
                {R.id.menu_bountyhunters, R.id.button261, Boba_Fragment.class},
                {R.id.menu_bountyhunters, R.id.button271, BobaYoung_Fragment.class},
                {R.id.menu_famoussounds, R.id.button115, Vehicles_Fragment.class},
                {R.id.menu_famoussounds, R.id.button114, Blasters_Fragment.class},
                {R.id.menu_famoussounds, R.id.button77, Droids_Fragment.class},
                {R.id.menu_famoussounds, R.id.button116, Lightsaber_Fragment.class}};
        for (Object[] screen : screens) {
            // The menu is reopened for each row because the previous tap left a character screen
            // in front.
            app.menu((Integer) screen[0]);
            // Class equality, not instanceof, so each button must open exactly that class.
            assertEquals(screen[2], app.tap((Integer) screen[1]).getClass());
        }
    }
}
