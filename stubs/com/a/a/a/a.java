// Stand-in for the colour picker library's ColorPickerClickListener (com.a.a.a.a).
package com.a.a.a;

import android.content.DialogInterface;

/**
 * The picker's "ok" button: handed the picked colour and the colours shown.
 */
public interface a {

    void a(DialogInterface dialog, int colour, Integer[] colours);
}
