// Stand-in for Google Mobile Ads' AdView: an ad service is not rebuilt here.
// An empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return null;
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
