/*
 * Limits text input to whole numbers within a range by testing the text that an edit would
 * produce.
 */
package com.jalratra.xc.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class IntInputFilter implements InputFilter {

    private int min = 1, max = Integer.MAX_VALUE;

    public IntInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public IntInputFilter() {
        this(1, Integer.MAX_VALUE);
    }

    public IntInputFilter(int max) {
        this(1, max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            if (!TextUtils.isEmpty(source.toString()) && !source.toString().equals(".")) {
                // The candidate text is dest with the span from dstart to dend replaced by the
                // inserted source. With range 1..100, typing 3 after 12 gives 123, which is
                // rejected. Returning null keeps the edit and returning an empty string drops it,
                // so deletions (empty source) always pass.
                int value = Integer.parseInt(dest.toString().substring(0, dstart)
                        + source.subSequence(start, end) + dest.toString().substring(dend));
                if (isInRange(min, max, value)) return null;
            }
        } catch (NumberFormatException ignore) {
        }
        return "";
    }

    /**
     * 判断输入的数字是否在指定的范围
     *
     * @param min   对比最小范围
     * @param max   对比最大范围
     * @param input 输入数字
     * @return 返回是否在指定范围
     */
    private boolean isInRange(int min, int max, int input) {
        // Bounds may be given in either order: (10, 1) accepts 1 through 10.
        return max > min ? input >= min && input <= max : input >= max && input <= min;
    }

}
