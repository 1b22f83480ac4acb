/*
 * Builds a horizontal CommonNavigator whose titles come from a ViewPager adapter, attaches it to a
 * MagicIndicator, and binds the two so that scrolling and selection stay in step. Both overloads
 * follow the same steps and differ only in title view class, paddings, text size and colors. The
 * generic overload takes a MultiFragmentPagerAdapter, and the other takes any
 * FragmentPagerAdapter. Tapping a title switches the pager page and then reports the tapped index
 * to the optional callback. Neither overload supplies an indicator, so no indicator view is drawn
 * beneath the titles.
 */
package com.jalratra.xc.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.MultiFragmentPagerAdapter;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.SimpleCallback;
import com.jalratra.xc.widget.CustomPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 多指示器工具类(手动实现CommonNavigator)
 */
public class MagicIndicatorUtils {

    /**
     * 手动实现CommonNavigator方法
     *
     * @param indicator  多指示器
     * @param viewPager  viewpager控件
     * @param adapter    适配器
     * @param onChoose   点击回调
     * @param <E>        指示器标题对象
     * @param <F>        viewpager对应的Fragment
     */
    public static <E, F extends Fragment> CommonNavigator commonNavigator(final MagicIndicator indicator, ViewPager viewPager, final MultiFragmentPagerAdapter<E, F> adapter, final SimpleCallback<Integer> onChoose) {
        //初始化水平指示器
        CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        // 8dp of padding on both ends of the title strip, converted to pixels.
        int horizontalPadding = (int) DisplayInfoUtils.getInstance().dp2px(8);
        commonNavigator.setLeftPadding(horizontalPadding);
        commonNavigator.setRightPadding(horizontalPadding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count equals the adapter's page count.
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Page titles are parsed as HTML, so markup such as bold tags is rendered rather
                // than shown literally; a null page title would throw on toString.
                simplePagerTitleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimens because it already
                // returns pixels.
                simplePagerTitleView.setTextSize(0, ResUtils.getDimens(R.dimen.text_14sp));
                simplePagerTitleView.setSelectedColor(ResUtils.getColor(context, R.color.color_333333));
                simplePagerTitleView.setNormalColor(ResUtils.getColor(context, R.color.color_BCBCBC));
                int horizontal = (int) DisplayInfoUtils.getInstance().dp2px(10);
                int vertical = (int) DisplayInfoUtils.getInstance().dp2px(5);
                simplePagerTitleView.setPadding(horizontal, vertical, horizontal, vertical);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page switches before the callback runs, so the callback sees the new
                        // current item.
                        viewPager.setCurrentItem(index);
                        if (null != onChoose) onChoose.onResult(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator view is drawn under the titles.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, which drives
        // the title color changes on swipe.
        ViewPagerHelper.bind(indicator, viewPager);
        return commonNavigator;
    }

    /**
     * 手动实现CommonNavigator方法
     *
     * @param indicator  多指示器
     * @param viewPager  viewpager控件
     * @param adapter    适配器
     * @param onChoose   点击回调
     */
    public static CommonNavigator commonNavigator(final MagicIndicator indicator, ViewPager viewPager, final FragmentPagerAdapter adapter, final SimpleCallback<Integer> onChoose) {
        //初始化水平指示器
        CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        // 13dp end padding here, compared with 8dp in the other overload.
        int horizontalPadding = (int) DisplayInfoUtils.getInstance().dp2px(13);
        commonNavigator.setLeftPadding(horizontalPadding);
        commonNavigator.setRightPadding(horizontalPadding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView CustomPagerTitleView = new CustomPagerTitleView(context);
                CustomPagerTitleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                // Same pixel-unit text size as above, at 16sp.
                CustomPagerTitleView.setTextSize(0, ResUtils.getDimens(R.dimen.text_16sp));
                // These colors are fixed hex values parsed each time a title is created, not color
                // resources.
                CustomPagerTitleView.setSelectedColor(Color.parseColor("#921722"));
                CustomPagerTitleView.setNormalColor(Color.parseColor("#626161"));
                int horizontal = (int) DisplayInfoUtils.getInstance().dp2px(8);
                int vertical = (int) DisplayInfoUtils.getInstance().dp2px(5);
                CustomPagerTitleView.setPadding(horizontal, vertical, horizontal, vertical);
                // Same order as above: the page changes first, then the optional callback runs.
                CustomPagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                    if (null != onChoose) onChoose.onResult(index);
                });
                return CustomPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        return commonNavigator;
    }

}
