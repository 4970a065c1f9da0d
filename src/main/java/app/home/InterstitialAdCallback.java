package app.home;

/**
 * Only g() and i(), which end the ad, start activation. They also clear interstitialAd, so the next
 * toggle starts directly until another ad loads.
 */
public final class InterstitialAdCallback extends androidx.fragment.app.v_2
{
    public final MainFragment.AdOwner owner;

    @Override
    public final void f() {
    }

    @Override
    public final void g() {
        final MainFragment fragment = this.owner.fragment;
        fragment.startActivation();
        this.owner.fragment.interstitialAd = null;
    }

    @Override
    public final void i() {
        final MainFragment fragment = this.owner.fragment;
        fragment.startActivation();
        this.owner.fragment.interstitialAd = null;
    }

    @Override
    public final void l() {
    }

    @Override
    public final void o() {
    }

    public InterstitialAdCallback(final MainFragment.AdOwner owner) {
        this.owner = owner;
    }
}
