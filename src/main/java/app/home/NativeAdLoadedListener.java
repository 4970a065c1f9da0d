package app.home;

import android.app.Activity;

import com.google.android.ads.nativetemplates.TemplateView;

import r3.z30;

public final class NativeAdLoadedListener implements x2.b_2.c_2
{
    public final TemplateView adView;
    public final MainFragment fragment;
    /**
     * The fragment's activity, or the one UiHelper.loadNativeAd passes without a fragment.
     */
    public final Activity activity;

    @Override
    public final void a(final z30 nativeAd) {
        final MainFragment fragment = this.fragment;
        final TemplateView adView = this.adView;
        // The ad arrives asynchronously, so the activity may already be destroyed. That check
        // happens before the ad is attached to the view.
        if (this.activity.isDestroyed()) {
            nativeAd.j();
            return;
        }
        adView.setNativeAd(nativeAd);
    }

    public NativeAdLoadedListener(final MainFragment fragment, final TemplateView adView) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        this.adView = adView;
    }

    public NativeAdLoadedListener(final TemplateView adView, final Activity activity) {
        this.fragment = null;
        this.activity = activity;
        this.adView = adView;
    }
}
