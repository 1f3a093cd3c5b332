// Stand-in for the colour picker library's ColorPickerDialogBuilder (com.a.a.a.b): builds an
// AlertDialog holding a grid of colour swatches around the hue wheel.
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.a.a.f;
import com.a.a.g;

/**
 * Builds the colour picker dialog: one plain coloured View per colour, a tap picks it; the
 * positive button hands the picked colour on, the negative one cancels.
 */
public class b {
    private final Context context;
    private String title;
    private int colour;
    private int density;
    private g colourListener;
    private String okText;
    private a okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private boolean colourEdit;
    private int editTextColour;
    private EditText edit;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        this.title = title;
        return this;
    }

    /** The colour picked at first. */
    public b a(int colour) {
        this.colour = colour;
        return this;
    }

    /** FLOWER, the only wheel type, spreads the colours around the hue wheel. */
    public b a(f wheelType) {
        // The wheel type is ignored here, unlike the colour picker library, which chooses the
        // renderer that draws its wheel from it.
        return this;
    }

    /** How many colours there are to pick from. */
    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(g colourListener) {
        this.colourListener = colourListener;
        return this;
    }

    public b a(String okText, a okListener) {
        this.okText = okText;
        this.okListener = okListener;
        return this;
    }

    public b a(String cancelText, DialogInterface.OnClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        return this;
    }

    /** Whether the picked colour's hex is shown in an EditText that can be typed into. */
    public b a(boolean colourEdit) {
        this.colourEdit = colourEdit;
        return this;
    }

    public b c(int editTextColour) {
        this.editTextColour = editTextColour;
        return this;
    }

    public AlertDialog a() {
        float scale = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * scale);
        int margin = (int) (4 * scale);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(margin * 4, margin * 4, margin * 4, 0);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View swatch) {
                colour = (Integer) swatch.getTag();
                colourListener.a(colour);
                if (edit != null) {
                    edit.setText(hex(colour));
                }
            }
        };
        final Integer[] colours = new Integer[density];
        for (int i = 0; i < density; i++) {
            // Only fully saturated, fully bright hues are offered, evenly spaced; with density 12,
            // swatch i has hue 30·i degrees. The library instead draws a wheel whose colours also
            // vary in saturation.
            colours[i] = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(colours[i]);
            swatch.setTag(colours[i]);
            swatch.setOnClickListener(tap);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        layout.addView(grid);
        if (colourEdit) {
            edit = new EditText(context);
            edit.setTextColor(editTextColour);
            edit.setText(hex(colour));
            layout.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (edit != null) {
                            try {
                                colour = Color.parseColor(edit.getText().toString());
                            } catch (IllegalArgumentException e) {
                                // Text that is not a colour leaves the tapped colour picked.
                            }
                        }
                        okListener.a(dialog, colour, colours);
                    }
                })
                .setNegativeButton(cancelText, cancelListener).create();
    }

    private static String hex(int colour) {
        return String.format("#%08X", colour);
    }
}
