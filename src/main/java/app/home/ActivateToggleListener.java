/*
 * Handles the activate/deactivate radio group on MainFragment. Checking activate starts the
 * floating dictionary only when the overlay permission is granted, and asks for the permission
 * otherwise. Any other checked id stops DictionaryService and resyncs the controls.
 */
package app.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioGroup;

import com.mellavo.fldfloatingdictionary.R;
import com.mellavo.fldfloatingdictionary.services.DictionaryService;

public final class ActivateToggleListener implements RadioGroup.OnCheckedChangeListener
{
    public final MainFragment fragment;

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final MainFragment fragment = this.fragment;
        if (checkedId == R.id.activate) {
            if (Settings.canDrawOverlays(fragment.requireContext())) {
                // If an interstitial ad is loaded, the activity is handed to it instead of
                // starting activation here. InterstitialAdCallback starts activation when that ad
                // ends, and clears the field so the next toggle starts directly.
                final t2.a_2 interstitialAd = fragment.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.e(fragment.requireActivity());
                }
                else {
                    fragment.startActivation();
                }
            }
            else {
                fragment.requestOverlayPermission();
            }
        }
        else {
            try {
                fragment.progressBar.setVisibility(View.GONE);
                // Resets to the starting value, so the next startActivation counts from 20 up to
                // 100 again.
                fragment.progress = 20;
                fragment.requireContext().stopService(new Intent(fragment.requireContext(), DictionaryService.class));
                fragment.refreshState();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public ActivateToggleListener(final MainFragment fragment) {
        this.fragment = fragment;
    }
}
