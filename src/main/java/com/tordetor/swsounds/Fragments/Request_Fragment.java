/*
 * Offers an in-app purchase and two outside links. A tap on the pay button starts the purchase
 * flow through BillingProcessor, with this fragment as the handler. When the library reports the
 * product bought, onProductPurchased stores "HasPaid" as "Yes" in the "Pref" preferences, which
 * the sound screens read before they request ads.
 */
package com.tordetor.swsounds.Fragments;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordetor.swsounds.R;

import static android.content.Context.MODE_PRIVATE;

public class Request_Fragment extends Fragment implements BillingProcessor.IBillingHandler{

    Button Pay;
    SharedPreferences pref;
    /**
     * Caption state for the pay button: it starts as something other than "Press the button
     * again", so the first tap shows that prompt and every later tap shows the thanks text.
     */
    String text = "something";
    BillingProcessor bp;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.requestfragment_main, container, false);
        return V;
    }

    public void onViewCreated(View V, @Nullable Bundle savedInstanceState) {
        Pay = V.findViewById(R.id.pay);
        // Passes null as the license key and this fragment as the handler that receives the
        // billing callbacks.
        bp = new BillingProcessor(getActivity(), null, this);
        Pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bp.purchase(getActivity(), "com.tenterprise.swsounds.removeads");

                // Trace: first tap sees "something" and sets the prompt; from the second tap on,
                // text already equals the prompt, so the thanks caption is shown.
                if(text.equalsIgnoreCase("Press the button again"))
                {
                    Pay.setText("Thank you for your support!");
                }
                else{
                    Pay.setText("Press the button again");

                }
                text = "Press the button again";
            }
        });
        TextView Request = V.findViewById(R.id.textView4);
        Request.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_VIEW passes the address to whichever installed app handles web links.
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://forms.example/sound-request"));
                startActivity(i);
            }
        });
        TextView policy = V.findViewById(R.id.privacypolicy);
        policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://privacy.example/policy"));
                startActivity(i);
            }
        });
    }


    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Pay.setText("Thank you for your support! ");
        pref = getActivity().getSharedPreferences("Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HasPaid","Yes");
        editor.apply();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }
}
