/*
 * GridLayoutManager that reports auto-measure as enabled, so a wrap_content RecyclerView is sized
 * from its laid-out rows.
 */
package com.jalratra.xc.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 在ScrollView、弹窗中使用的GridLayoutManager：RecyclerView为wrap_content时测量出所有行的高度
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
