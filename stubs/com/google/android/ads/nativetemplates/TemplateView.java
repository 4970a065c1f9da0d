// Stand-in for the Google Mobile Ads SDK, which no registry serves.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import r3.z30;

public class TemplateView extends FrameLayout {
    /**
     * This stub only builds a plain FrameLayout, unlike the native templates library, whose
     * constructor inflates the template layout chosen in the attributes.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body here shows nothing, whereas the library's setNativeAd fills the template's
     * views from the ad.
     */
    public void setNativeAd(z30 nativeAd) {
    }
}
