// Stand-in for the Google Mobile Ads SDK's AdView: never loads an ad and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner that a layout can hold: with nothing in it, it takes no space.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /** Does nothing: no ad is ever loaded. */
    public void loadAd(AdRequest request) {
    }
}
