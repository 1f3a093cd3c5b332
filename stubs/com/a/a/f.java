// Stand-in for the colour picker library's wheel type (com.a.a.f, ColorPickerView.WHEEL_TYPE).
package com.a.a;

/**
 * How the picker lays out its colours; FLOWER spreads them around the hue wheel.
 */
public enum f {
    /**
     * Only FLOWER here; the library also has CIRCLE.
     */
    FLOWER
}
