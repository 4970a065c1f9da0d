/*
 * Listener for MainFragment's native ad view, which starts hidden; its e callback makes that view
 * visible.
 */
package app.home;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

public final class AdVisibilityListener extends j2.c_2
{
    public final TemplateView adView;

    @Override
    public final void e() {
        this.adView.setVisibility(View.VISIBLE);
    }

    public AdVisibilityListener(final TemplateView adView) {
        this.adView = adView;
    }
}
