/*
 * Home screen for switching the floating dictionary service on and off. Checking activate requires
 * the overlay permission, may first show a preloaded interstitial ad, then starts
 * DictionaryService behind a timed progress bar. refreshState rereads whether the service runs and
 * sets the radio buttons, drawer switch and status text to match. It runs on resume and after
 * activation, deactivation and permission results.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

import q2.b3_2;
import q2.c3_2;
import q2.t3_2;

import r3.a40;
import r3.g10;
import r3.x90;

public class MainFragment extends Fragment
{
    public static String TAG;
    /**
     * Set by AdOwner when an interstitial arrives, and cleared on a failed load or by
     * InterstitialAdCallback when an ad ends. While it is non-null, checking activate shows the ad
     * instead of starting activation.
     */
    public t2.a_2 interstitialAd;
    public ActivityResultLauncher activityLauncher;
    public RadioButton activateButton;
    public TextView statusText;
    public RadioGroup switchGroup;
    public RadioButton deactivateButton;
    public ProgressBar progressBar;
    /**
     * Progress bar value shared with ProgressTimerTask. It starts at 20, climbs by 1 per tick to
     * 100, and deactivation resets it to 20. startActivation does not reset it, so a second
     * activation without deactivating first stops after one tick, at 101.
     */
    public int progress;
    public SwitchCompat navSwitch;
    public ReviewManager reviewManager;
    /**
     * Non-null only between a successful review request and the next refreshState, which launches
     * the flow and clears it.
     */
    public ReviewInfo reviewInfo;
    
    public MainFragment() {
        this.progress = 20;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        this.refreshState();
    }
    
    public final void refreshState() {
        boolean b;
        // The controls follow whether DictionaryService is running, not what was last tapped, so
        // refreshState can be called after any change to resync them.
        if (DictionaryService.isServiceRunning(this.requireContext(), DictionaryService.class)) {
            b = true;
        }
        else {
            b = false;
        }
        // Once listeners are attached, a setChecked that changes which radio button is checked
        // also runs ActivateToggleListener, just as a tap would.
        if (b) {
            this.activateButton.setChecked(true);
            this.navSwitch.setChecked(true);
            this.statusText.setText(this.getString(R.string.activated_info));
            this.activateButton.setText(R.string.activated);
            this.deactivateButton.setText(R.string.deactivate);
        }
        else {
            this.deactivateButton.setChecked(true);
            this.navSwitch.setChecked(false);
            this.statusText.setText(this.getString(R.string.not_activated_info));
            this.deactivateButton.setText(R.string.deactivated);
            this.activateButton.setText(R.string.activate);
        }
        // Launches the in-app review flow once review info has been obtained
        if (this.reviewInfo != null) {
            final ReviewManager reviewManager = this.reviewManager;
            final Activity activity = this.requireActivity();
            final ReviewInfo reviewInfo = this.reviewInfo;
            reviewManager.launchReviewFlow(activity, reviewInfo);
            // The info serves one launch, so a later resume does not launch the review again.
            this.reviewInfo = null;
        }
    }
    
    /**
     * Shows the progress bar, animates it with a fresh Timer, starts the service and refreshes the
     * controls. It then preloads another interstitial, since the shown one was cleared when it
     * ended.
     */
    public final void startActivation() {
        final Timer timer = new Timer();
        this.progressBar.setVisibility(View.VISIBLE);
        // No delay and a 20 ms period: starting from 20, the bar reaches 100 after 80 ticks, about
        // 1.6 seconds, and ProgressTimerTask then cancels this timer.
        timer.schedule(new ProgressTimerTask(this, timer), 0L, 20L);
        DictionaryService.start(this.requireContext());
        this.refreshState();
        this.loadInterstitialAd();
    }
    
    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this.requireContext())) {
            // The package URI opens the overlay settings for this app. The result returns through
            // activityLauncher to ActivityResultCallback, which refreshes the controls.
            final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.requireContext().getPackageName()));
            this.activityLauncher.launch(intent);
        }
    }
    
    public final void loadInterstitialAd() {
        t2.a_2.b(this.requireContext(), this.getString(R.string.interstitial_switch), new j2.e_2(new j2.e_2.a_2()), new AdOwner());
    }
    
    /**
     * Inflates and binds the views, then starts the random word, native ad and interstitial loads.
     * It disables activation when the permission can never be granted, then attaches listeners and
     * registers the permission launcher.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        this.switchGroup = (RadioGroup)view.findViewById(R.id.switchView);
        this.activateButton = (RadioButton)view.findViewById(R.id.activate);
        this.deactivateButton = (RadioButton)view.findViewById(R.id.deactivate);
        this.statusText = (TextView)view.findViewById(R.id.textViewStatus);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        // The drawer switch is found through the activity's NavigationView menu item action view.
        // The activity must already contain nav_view when this view is created, or the chain
        // throws NullPointerException.
        this.navSwitch = (SwitchCompat)((NavigationView)this.requireActivity().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_activate).getActionView().findViewById(R.id.switch_id);
        final TextView textView = (TextView)view.findViewById(R.id.textView_random_word);
        // underline the random word
        textView.setPaintFlags(textView.getPaintFlags() | 0x8);
        Single.fromCallable(new HomeRandomWordCallable(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new HomeRandomWordConsumer(textView)).subscribe();
        textView.setOnClickListener(new HomeRandomWordClickListener(this));
        view.findViewById(R.id.textViewFullscreen).setOnClickListener(new FullscreenClickListener(this));
        view.findViewById(R.id.note_layout).setOnClickListener(new NoteClickListener(this));
        final TemplateView templateView = (TemplateView)view.findViewById(R.id.native_ad);
        // 8 is View.GONE, so the native ad stays hidden until AdVisibilityListener makes it
        // visible.
        templateView.setVisibility(8);
        // Builds and loads the native ad shown on this screen
        final Context context = this.requireContext();
        final String adUnitId = this.getString(R.string.native_ad_main);
        final q2.n_2 adClient = q2.p_2.f.b;
        final g10 adapterCreator = new g10();
        final q2.g0_2 adLoaderBuilder = (q2.g0_2)new q2.j_2(adClient, context, adUnitId, adapterCreator).d(context, false);
        final NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this, templateView);
        // Each registration catches RemoteException on its own and only logs it, so one failure
        // leaves the other listener and the load in place.
        try {
            if (false) {
                throw (RemoteException)null;
            }
            adLoaderBuilder.z0(new a40(nativeAdListener));
        }
        catch (RemoteException ex) {
            x90.h("Failed to add google native ad listener", ex);
        }
        try {
            if (false) {
                throw (RemoteException)null;
            }
            adLoaderBuilder.P0(new t3_2(new AdVisibilityListener(templateView)));
        }
        catch (RemoteException ex2) {
            x90.h("Failed to set AdListener.", ex2);
        }
        j2.d_2 adLoader;
        try {
            if (false) {
                throw (RemoteException)null;
            }
            adLoader = new j2.d_2(context, adLoaderBuilder.a());
        }
        catch (RemoteException ex3) {
            // If building fails, a loader over a fallback object is made, so the load call below
            // still runs without a null check.
            x90.e("Failed to build AdLoader.", ex3);
            adLoader = new j2.d_2(context, new b3_2(new c3_2()));
        }
        adLoader.a(new j2.e_2(new j2.e_2.a_2()));
        this.loadInterstitialAd();
        // Without the permission, the user has no way to grant it if no activity resolves the
        // overlay settings intent, so all four activation controls are disabled.
        if (!Settings.canDrawOverlays(this.requireContext())) {
            final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.requireContext().getPackageName()));
            if (this.requireContext().getPackageManager().resolveActivity(intent, 0) == null) {
                this.switchGroup.setEnabled(false);
                this.activateButton.setEnabled(false);
                this.deactivateButton.setEnabled(false);
                this.navSwitch.setEnabled(false);
            }
        }
        this.navSwitch.setOnCheckedChangeListener(new NavSwitchListener(this));
        this.switchGroup.setOnCheckedChangeListener(new ActivateToggleListener(this));
        // Registers the launcher for the overlay permission screen
        final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        final ActivityResultCallback callback = new ActivityResultCallback(this);
        this.activityLauncher = registerForActivityResult(contract, callback);
        // The launcher reaches the registration through the shared reference, so it only works
        // once registration has run.
        // Requests review info for the in-app review flow
        final Context baseContext = this.requireContext();
        final Context applicationContext = baseContext.getApplicationContext();
        // The application context is preferred for the review manager, falling back to the
        // fragment's context if getApplicationContext returns null.
        final Context reviewContext = applicationContext != null ? applicationContext : baseContext;
        this.reviewManager = ReviewManagerFactory.create(reviewContext);
        // The request completes asynchronously. ReviewFlowListener stores the info only on
        // success, and the next refreshState launches it.
        this.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this));
        return view;
    }
    
    // Interstitial load callback; the ad's content callbacks reach the fragment through it
    public class AdOwner extends t2.b_2
    {
        public final MainFragment fragment = MainFragment.this;

        @Override
        public final void h(final j2.j_2 error) {
            // A load that ends in h leaves no ad, so activation starts directly on the next
            // toggle.
            MainFragment.this.interstitialAd = null;
        }

        @Override
        public final void n(final Object o) {
            final t2.a_2 interstitialAd = (t2.a_2)o;
            // The ad handed to n is kept for ActivateToggleListener. InterstitialAdCallback is
            // attached so that ending the ad starts activation.
            MainFragment.this.interstitialAd = interstitialAd;
            interstitialAd.c(new InterstitialAdCallback(this));
        }
    }
}
