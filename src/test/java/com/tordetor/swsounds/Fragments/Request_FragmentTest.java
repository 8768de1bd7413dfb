/*
 * Opens the support screen through the menu and checks the ad-removal purchase path and the two
 * link buttons. Clicks on the pay button are logged under the BillingProcessor tag and change the
 * button's label, but leave the HasPaid preference unset. A completed purchase is simulated by
 * calling onProductPurchased directly, after which the home and dark-side screens must hide their
 * banners.
 */
package com.tordetor.swsounds.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.tordetor.swsounds.AppDriver;
import com.tordetor.swsounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Request_FragmentTest {
    private final AppDriver app = new AppDriver();
    /**
     * The HasPaid flag is read from the "Pref" preferences of the driven activity.
     */
    private final SharedPreferences pref = app.activity.getSharedPreferences("Pref", Context.MODE_PRIVATE);

    @Test
    public void payAsksForAdRemovalAndStaysUnpaidWhileLinksOpenTheirPages() {
        Button pay = app.menu(R.id.menu_support).getView().findViewById(R.id.pay);

        pay.performClick();
        assertTrue(ShadowLog.getLogsForTag("BillingProcessor").get(0).msg.contains("com.tenterprise.swsounds.removeads"));
        // After the first click the label asks for a second press; the second click gives the
        // thanks label, yet HasPaid is still unset.
        assertEquals("Press the button again", pay.getText().toString());
        pay.performClick();
        assertEquals("Thank you for your support!", pay.getText().toString());
        assertNull(pref.getString("HasPaid", null));

        app.tap(R.id.textView4);
        Intent request = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, request.getAction());
        assertEquals("https://forms.example/sound-request", request.getDataString());
        app.tap(R.id.privacypolicy);
        assertEquals("https://privacy.example/policy", shadowOf(app.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void purchaseStoresPaidAndBannersNoLongerLoad() {
        Request_Fragment support = (Request_Fragment) app.menu(R.id.menu_support);

        // As the billing service would, on a completed purchase.
        support.onProductPurchased("com.tenterprise.swsounds.removeads", null);

        assertEquals("Yes", pref.getString("HasPaid", null));
        // Each banner is checked on a screen opened after the purchase, so it reflects the stored
        // Yes.
        assertEquals(View.GONE, app.menu(R.id.menu_home).getView().findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, app.menu(R.id.menu_darkside).getView().findViewById(R.id.adView).getVisibility());
    }
}
