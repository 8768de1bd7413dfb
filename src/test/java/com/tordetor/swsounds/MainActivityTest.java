package com.tordetor.swsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tordetor.swsounds.Fragments.Main_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeScreenWithBannerForUnpaidUser() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Main_Fragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }
}
