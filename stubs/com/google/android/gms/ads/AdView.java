// Stand-in for the Google Mobile Ads banner: no network; loadAd shows a grey placeholder strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing shows until an ad is loaded.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setVisibility(VISIBLE);
    }
}
