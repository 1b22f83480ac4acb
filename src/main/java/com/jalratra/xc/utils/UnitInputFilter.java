package com.jalratra.xc.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Appends a space and the unit to typed text while the field does not yet contain the unit; after
 * that, input passes unchanged, and with no unit set, all input passes.
 */
public class UnitInputFilter implements InputFilter {


    private String unit;

    public UnitInputFilter() {
    }

    public UnitInputFilter(String unit) {
        this.unit = unit;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.toString();
        if (unit != null && !dest.toString().contains(unit)) {
            return input + " " + unit;
        }
        return source;
    }
}
