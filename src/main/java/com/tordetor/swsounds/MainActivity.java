/*
 * Starts on Main_Fragment in content_frame and swaps in a newly built fragment for each recognised
 * menu item.
 */
package com.tordetor.swsounds;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.tordetor.swsounds.Fragments.Battlefront_Fragment;
import com.tordetor.swsounds.Fragments.FamousSounds_Fragment;
import com.tordetor.swsounds.Fragments.Main_Fragment;
import com.tordetor.swsounds.Fragments.Nav_BountyHunters_Fragment;
import com.tordetor.swsounds.Fragments.Nav_Darkside_Fragment;
import com.tordetor.swsounds.Fragments.Nav_Lightside_Fragment;
import com.tordetor.swsounds.Fragments.Request_Fragment;

/**
 * The launcher screen: content_frame holds one screen at a time, and the action bar's menu opens
 * the top screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On re-creation the fragment manager restores the screen that was showing, so adding
        // Main_Fragment again would replace it with home.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new Main_Fragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fm;
        // Each choice builds a new instance even when that screen is already showing, so its state
        // starts fresh.
        switch (item.getItemId()) {
            case R.id.menu_home:
                fm = new Main_Fragment();
                break;
            case R.id.menu_lightside:
                fm = new Nav_Lightside_Fragment();
                break;
            case R.id.menu_darkside:
                fm = new Nav_Darkside_Fragment();
                break;
            case R.id.menu_bountyhunters:
                fm = new Nav_BountyHunters_Fragment();
                break;
            case R.id.menu_famoussounds:
                fm = new FamousSounds_Fragment();
                break;
            case R.id.menu_battlefront:
                fm = new Battlefront_Fragment();
                break;
            case R.id.menu_support:
                fm = new Request_Fragment();
                break;
            default:
                // Unlisted items go to the default handling and leave the shown screen as it is.
                return super.onOptionsItemSelected(item);
        }
        // replace removes whatever screen content_frame holds; with no addToBackStack, Back leaves
        // the activity instead of returning to the previous screen.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fm).commit();
        return true;
    }
}
