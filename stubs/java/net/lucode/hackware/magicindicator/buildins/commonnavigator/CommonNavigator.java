// Stand-in for MagicIndicator: a horizontally scrolling row of the adapter's title views; marks the
// selected page's title and scrolls it into view. Indicators are not drawn (the app returns none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private int leftPadding;
    private int rightPadding;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * No observer is registered on the adapter here, unlike MagicIndicator's CommonNavigator;
     * after the titles change, call notifyDataSetChanged on this navigator to rebuild them.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    /**
     * Rebuilds the titles from the adapter; the selected index is kept (and clamped to the new count).
     */
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        if (count > 0) {
            onPageSelected(Math.min(currentIndex, count - 1));
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
        if (position >= 0 && position < count) {
            final View selected = titleContainer.getChildAt(position);
            // Scrolls only once a page is selected, centring its title; MagicIndicator's navigator
            // by default also follows the swipe while it happens.
            scrollView.post(() -> scrollView.smoothScrollTo(
                    Math.max(0, selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2), 0));
        }
    }
}
