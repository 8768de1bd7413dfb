/*
 * Shows a grid of twenty sound buttons: a tap plays a clip, and a long press asks whether to open
 * a download screen for that clip. onViewCreated does all setup in a fixed order. It reads the
 * stored paid flag, builds four MediaPlayers for some clips and one SoundPool holding the other
 * sixteen, requests ads unless the flag says paid, and then wires the click and long-click
 * listeners. Each long-click listener writes its label into the shared ringtonequote field and
 * calls onlongpressbutton, whose dialog reads the field back when Yes is pressed. onDestroyView
 * releases the pool and players built for that view.
 */
package com.tordetor.swsounds.Fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tordetor.swsounds.Fragments.Fragment_downloader.PalpatineAndVader_Download;
import com.tordetor.swsounds.R;

public class Senate_Fragment extends Fragment {

	/**
	 * Players for the four clips served by MediaPlayer rather than the pool. Each is created once
	 * per view and restarted by its button, so these clips never overlap with themselves.
	 */
	MediaPlayer ironic, attempt, firstgalacticempire, jediaretakingover;
	SoundPool soundPool;
	/**
	 * Sound IDs returned by soundPool.load. They are valid only for the pool instance that
	 * produced them, so they are reloaded whenever the pool is rebuilt.
	 */
	int amthesenate, doit, ilovedemocracy, killhim, nonono, notfromjedi, order66, asuprise, threatningme, timehascome, tragedy, treason,
			unlimitedpower, no, screach, sobeit;
	InterstitialAd interstitial;
	/**
	 * Raw value of the HasPaid preference. It is null when the key was never stored, and the ad
	 * check treats that the same as unpaid.
	 */
	String Paid;
	SharedPreferences pref;
	/**
	 * Label of the last long-pressed clip. Each long-click listener writes it, and the dialog's
	 * Yes handler later reads it as the quote extra.
	 */
	String ringtonequote;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.senatefragment_main, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		pref = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
		// The null default means a missing key leaves Paid null; the later equalsIgnoreCase call
		// handles that without a separate null test.
		Paid = pref.getString("HasPaid", null);

		// MediaPlayer.create returns an already prepared player, so the click handlers can call
		// start directly.
		attempt = MediaPlayer.create(getActivity(), R.raw.the_attempt);
		ironic = MediaPlayer.create(getActivity(), R.raw.ironic);
		jediaretakingover = MediaPlayer.create(getActivity(), R.raw.jedi_are_taking_over);
		firstgalacticempire = MediaPlayer.create(getActivity(), R.raw.first_galactic_empire);
		// SoundPool.Builder and AudioAttributes exist only from Lollipop, so older devices take
		// the constructor in the else branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			// With three streams, at most three pool sounds play at once; a fourth play stops one
			// of the streams already playing.
			soundPool = new SoundPool.Builder()
					.setMaxStreams(3)
					.setAudioAttributes(audioAttributes)
					.build();
		} else {
			// Same three-stream limit as above; the last argument is the sample-rate-converter
			// quality, where 0 is the default.
			soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		}
		// load is asynchronous and returns an ID immediately, so a tap before a sample finishes
		// decoding plays nothing. The trailing 1 is the load priority, and all sixteen loads use
		// it.
		amthesenate = soundPool.load(getActivity(), R.raw.am_the_senate, 1);
		doit = soundPool.load(getActivity(), R.raw.do_it, 1);
		ilovedemocracy = soundPool.load(getActivity(), R.raw.i_love_democracy, 1);
		killhim = soundPool.load(getActivity(), R.raw.kill_him, 1);
		nonono = soundPool.load(getActivity(), R.raw.no_no_no, 1);
		notfromjedi = soundPool.load(getActivity(), R.raw.not_from_jedi, 1);
		order66 = soundPool.load(getActivity(), R.raw.order66, 1);
		asuprise = soundPool.load(getActivity(), R.raw.suprise_to_be_sure, 1);
		threatningme = soundPool.load(getActivity(), R.raw.threatning_me, 1);
		timehascome = soundPool.load(getActivity(), R.raw.time_has_come, 1);
		tragedy = soundPool.load(getActivity(), R.raw.tragedy, 1);
		treason = soundPool.load(getActivity(), R.raw.treason, 1);
		unlimitedpower = soundPool.load(getActivity(), R.raw.unlimited_power, 1);
		no = soundPool.load(getActivity(), R.raw.no, 1);
		screach = soundPool.load(getActivity(), R.raw.screach, 1);
		sobeit = soundPool.load(getActivity(), R.raw.so_be_it_jedi, 1);

		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The interstitial is shown as soon as it finishes loading, so it appears right after the
		// view is set up rather than at some later step.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				interstitial.show();
			}

			public void onAdFailedToLoad(int errorCode) {
				// After a failed load the field is dropped; nothing later in this class reads it
				// again.
				interstitial = null;
			}
		});

		// Top Banner
		AdView mAdView = view.findViewById(R.id.adView);
		// One request object serves both the banner and the interstitial.
		AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
		// Ads load unless the flag equals Yes ignoring case. For example, Paid null or "no" loads
		// both ads, while "YES" skips them. Without loadAd the banner stays empty and the
		// interstitial listener above never fires.
		if (!"Yes".equalsIgnoreCase(Paid)) {
			mAdView.loadAd(adRequest);
			interstitial.loadAd(adRequest);
		}

		// Button ID's
		Button amTheSenate = view.findViewById(R.id.button16);
		Button ironicBtn = view.findViewById(R.id.button17);
		Button notFromJedi = view.findViewById(R.id.button18);
		Button threateningMe = view.findViewById(R.id.button19);
		Button treasonBtn = view.findViewById(R.id.button41);
		Button attemptBtn = view.findViewById(R.id.button42);
		Button doItBtn = view.findViewById(R.id.button70);
		Button killHimBtn = view.findViewById(R.id.button71);
		Button order66Btn = view.findViewById(R.id.button72);
		Button timeHasComeBtn = view.findViewById(R.id.button73);
		Button tragedyBtn = view.findViewById(R.id.button74);
		Button iLoveDemocracyBtn = view.findViewById(R.id.button75);
		Button unlimitedPowerBtn = view.findViewById(R.id.button133);
		Button aSupriseBtn = view.findViewById(R.id.button134);
		Button noNoNoBtn = view.findViewById(R.id.button142);
		Button jediTakingOverBtn = view.findViewById(R.id.button143);
		Button firstEmpireBtn = view.findViewById(R.id.button188);
		Button noBtn = view.findViewById(R.id.button196);
		Button screachBtn = view.findViewById(R.id.button242);
		Button sobeItBtn = view.findViewById(R.id.button243);

		// Button Click Sounds
		amTheSenate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The arguments are left and right volume 1, priority 0, loop 0 (play once) and
				// rate 1 (normal speed); every pool button below uses the same values.
				soundPool.play(amthesenate, 1, 1, 0, 0, 1);
			}
		});

		ironicBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// start on a finished player plays it again from the beginning; on a player that
				// is already playing it has no effect, so repeated taps do not stack.
				ironic.start();
			}
		});

		notFromJedi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(notfromjedi, 1, 1, 0, 0, 1);
			}
		});

		threateningMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(threatningme, 1, 1, 0, 0, 1);
			}
		});

		treasonBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(treason, 1, 1, 0, 0, 1);
			}
		});

		attemptBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attempt.start();
			}
		});

		doItBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(doit, 1, 1, 0, 0, 1);

			}
		});

		killHimBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(killhim, 1, 1, 0, 0, 1);
			}
		});

		order66Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(order66, 1, 1, 0, 0, 1);
			}
		});

		timeHasComeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(timehascome, 1, 1, 0, 0, 1);
			}
		});

		tragedyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(tragedy, 1, 1, 0, 0, 1);
			}
		});

		iLoveDemocracyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(ilovedemocracy, 1, 1, 0, 0, 1);
			}
		});

		unlimitedPowerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(unlimitedpower, 1, 1, 0, 0, 1);
			}
		});

		aSupriseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(asuprise, 1, 1, 0, 0, 1);
			}
		});

		noNoNoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				soundPool.play(nonono, 1, 1, 0, 0, 1);
			}
		});

		jediTakingOverBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jediaretakingover.start();
			}
		});

		firstEmpireBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				firstgalacticempire.start();
			}
		});

		noBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPool.play(no, 1, 1, 0, 0, 1);
			}
		});
		screachBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPool.play(screach, 1, 1, 0, 0, 1);
			}
		});
		sobeItBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundPool.play(sobeit, 1, 1, 0, 0, 1);
			}
		});

		// Long press offers the quote for download as a ringtone
		amTheSenate.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				// The label must be stored before onlongpressbutton runs, because the dialog reads
				// the field only when Yes is pressed. Returning true consumes the press, so the
				// tap sound does not also play when the finger lifts.
				ringtonequote="Am the senate";
				onlongpressbutton();
				return true;
			}
		});

		ironicBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Ironic";
				onlongpressbutton();
				return true;
			}
		});

		notFromJedi.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Not from jedi";
				onlongpressbutton();
				return true;
			}
		});

		threateningMe.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Threatening me";
				onlongpressbutton();
				return true;
			}
		});

		treasonBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Treason";
				onlongpressbutton();
				return true;
			}
		});
	// Same pattern as the other long-press handlers: set the label, open the dialog, consume the
	// event.
	attemptBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="The attempt";
				onlongpressbutton();
				return true;
			}
		});

		doItBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Do it";
				onlongpressbutton();
				return true;
			}
		});

		killHimBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Kill him";
				onlongpressbutton();
				return true;
			}
		});

		order66Btn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Order 66";
				onlongpressbutton();
				return true;
			}
		});

		timeHasComeBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Time has come";
				onlongpressbutton();
				return true;
			}
		});

		tragedyBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Tragedy";
				onlongpressbutton();
				return true;
			}
		});

		iLoveDemocracyBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="I love democracy";
				onlongpressbutton();
				return true;
			}
		});

		unlimitedPowerBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Unlimited power";
				onlongpressbutton();
				return true;
			}
		});

		aSupriseBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="A suprise";
				onlongpressbutton();
				return true;
			}
		});

		noNoNoBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="No no no";
				onlongpressbutton();
				return true;
			}
		});

		jediTakingOverBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				// This clip and the next one are MediaPlayer clips, yet they reach the download
				// dialog the same way as the pool clips, since only the label travels.
				ringtonequote="Jedi are taking over";
				onlongpressbutton();
				return true;
			}
		});
		firstEmpireBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="First galactic empire";
				onlongpressbutton();
				return true;
			}
		});
		noBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="No";
				onlongpressbutton();
				return true;
			}
		});
		screachBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="Screach";
				onlongpressbutton();
				return true;
			}
		});
		// This is the last of the twenty long-press handlers, so every button in the grid now has
		// both a tap action and a long-press action.
		sobeItBtn.setOnLongClickListener(new View.OnLongClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.M)
			@Override
			public boolean onLongClick(View v) {
				ringtonequote="So be it";
				onlongpressbutton();
				return true;
			}
		});
	}

	/**
	 * Builds a confirm dialog. setCancelable(false) keeps the back key and outside taps from
	 * dismissing it, so the user must choose Yes or No.
	 */
	public void onlongpressbutton()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Set as Ringtone?");
		builder.setMessage("Would you like to download this sound?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int id) {
						// Yes opens the download activity and passes the current label under the
						// extra key quote. The value is read at this moment, not when the dialog
						// was built.
						Intent intent = new Intent(getActivity(), PalpatineAndVader_Download.class);
						intent.putExtra("quote", ringtonequote);
						startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int id) {
						// No only closes the dialog; no sound or field is changed.
						di.cancel();
					}
				});
		AlertDialog alert11 = builder.create();
		// show returns at once, and the chosen button's handler runs later on the UI thread.
		alert11.show();
	}

	@Override
	public void onDestroyView() {
		// The super call runs first, and then the resources this view created are freed.
		super.onDestroyView();
		// Each view builds its own pool and players, so they are released with it.
		soundPool.release();
		// Released pool sound IDs and players cannot be reused, which is why onViewCreated
		// rebuilds the pool, reloads every clip and recreates all four players for each new view.
		ironic.release();
		attempt.release();
		firstgalacticempire.release();
		jediaretakingover.release();
	}
}
