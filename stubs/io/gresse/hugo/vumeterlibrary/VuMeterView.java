// Stand-in for VuMeter's VuMeterView, which no registry serves: a plain view.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no bars, unlike VuMeter.
 */
public class VuMeterView extends View {
    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
