// Stand-in for the material design library's ProgressDialog (com.gc.materialdesign.b.a):
// a plain Dialog with a spinner and its title on the given colour.
package com.gc.materialdesign.b;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog: a spinner beside the title, on a block of the given colour.
 */
public class a extends Dialog {

    public a(Context context, String title, int colour) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(colour);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(padding, 0, 0, 0);
        // Dark text on a light colour, light text on a dark one.
        titleView.setTextColor(Color.luminance(colour) > 0.5f ? Color.BLACK : Color.WHITE);
        layout.addView(new ProgressBar(context));
        layout.addView(titleView);
        setContentView(layout);
    }
}
