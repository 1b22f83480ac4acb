/*
 * Item decoration that gives staggered or regular grids equal gaps: spacing at both outer edges,
 * between columns, above the first row and below every item. The column comes from the layout
 * params' span index, or from position modulo spanCount for other layout managers.
 */
package com.jalratra.xc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流（或网格）的等间距分割：列与列之间、两侧边缘和第一行上方、每行下方都留spacing
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    /**
     * @param spacingDp 间距dp
     * @param spanCount 列数
     */
    public StaggeredDividerItemDecoration(Context context, float spacingDp, int spanCount) {
        // Converts dp to px, rounding to nearest. For example, 5dp at density 2.75 is 13.75 + 0.5,
        // cast to 14.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int spanIndex;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (slp.isFullSpan()) {
                // 头部、加载更多等占满整行的条目不加间距
                return;
            }
            spanIndex = slp.getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            spanIndex = position % spanCount;
        }
        // Splits the spacing so each column gets the same total inset. With spacing 12 and 3
        // columns, left/right are 12/4, 8/8 and 4/12, so each inner gap is 12.
        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        // Adapter positions 0 to spanCount - 1 are treated as the first row and get the top
        // spacing.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
