// Stand-in for the colour picker library's OnColorSelectedListener (com.a.a.g).
package com.a.a;

/**
 * Told of each colour tapped in the picker.
 */
public interface g {

    void a(int colour);
}
