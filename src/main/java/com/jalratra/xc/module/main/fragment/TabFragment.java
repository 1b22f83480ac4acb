/*
 * Hosts a ViewPager of TabChildFragment pages, one per label returned by TabLabelsPresenter, with
 * a MagicIndicator tab strip kept in step. The label list arrives in getSuccess and is also kept
 * for the topic popup. The topicTab button opens that popup below ll, listing all labels after the
 * first in a four-column grid, and a pick opens TopicDetailActivity. Two taps on the same tab
 * within 500 ms, or an outside call to scrollTop, post a ScrollTopEvent with TabChildFragment's
 * class and the current page index; the matching page answers by scrolling up.
 */
package com.jalratra.xc.module.main.fragment;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalratra.xc.R;
import com.jalratra.xc.common.ScrollTop;
import com.jalratra.xc.core.adapter.MultiFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.event.ScrollTopEvent;
import com.jalratra.xc.module.main.activity.TopicDetailActivity;
import com.jalratra.xc.module.main.model.LabelBean;
import com.jalratra.xc.module.main.presenter.TabLabelsPresenter;
import com.jalratra.xc.module.main.view.LabelsView;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MagicIndicatorUtils;
import com.jalratra.xc.widget.FullyGridLayoutManager;
import com.jalratra.xc.widget.Spanny;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.popup.PopupLayer;

public class TabFragment extends BaseFragment<TabLabelsPresenter> implements LabelsView, ScrollTop {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.mi)
    MagicIndicator mi;
    @BindView(R.id.topicTab)
    ImageView topicTab;
    @BindView(R.id.topicLayout)
    LinearLayout topicLayout;
    @BindView(R.id.vpTab)
    ViewPager vp;

    private MultiFragmentPagerAdapter<LabelBean, TabChildFragment> mAdapter;
    private CommonNavigator mCommonNavigator;

    private List<LabelBean> topics;

    /**
     * Last tapped tab index and its time in milliseconds; both are overwritten on every tap in
     * notifyScrollTop.
     */
    private int lastClickPos = 0;
    private long lastClickTime = 0;

    public static TabFragment create() {
        return new TabFragment();
    }

    @Override
    protected TabLabelsPresenter initPresenter() {
        return new TabLabelsPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initView() {
        mAdapter = new MultiFragmentPagerAdapter<>(getChildFragmentManager(), new MultiFragmentPagerAdapter.FragmentCreator<LabelBean, TabChildFragment>() {
            @Override
            public TabChildFragment create(LabelBean data, int position) {
                // Every page uses sort type 1; the page index becomes the child's position, which
                // ScrollTopEvent is matched against.
                return TabChildFragment.create(data, 1, position);
            }

            @Override
            public String getTitle(LabelBean labelBean) {
                return labelBean.getName();
            }
        });
        vp.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so their lists survive
        // paging.
        vp.setOffscreenPageLimit(3);
        mCommonNavigator = MagicIndicatorUtils.commonNavigator(mi, vp, mAdapter, pos -> notifyScrollTop((int) pos));
    }

    @Override
    protected void loadData() {
        presenter.getTabLabels();
    }

    @OnClick({R.id.topicTab})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        super.onClick2(v);
        int id = v.getId();
        if (id == R.id.topicTab) {
            // Selection drives the swap: while selected, the tab strip is hidden and topicLayout
            // is shown; onDismissed restores this.
            topicTab.setSelected(!topicTab.isSelected());
            mi.setVisibility(topicTab.isSelected()?View.GONE :View.VISIBLE);
            topicLayout.setVisibility(topicTab.isSelected()?View.VISIBLE :View.GONE);
            AnyLayer.popup(ll)
                    .direction(PopupLayer.Align.Direction.VERTICAL)
                    .horizontal(PopupLayer.Align.Horizontal.CENTER)
                    .vertical(PopupLayer.Align.Vertical.BELOW)
                    .inside(true)
                    .contentView(R.layout.layout_popup_tab_topic)
                    .backgroundColorRes(R.color.dialog_bg)
                    .bindData(layer -> {
                        // Before the labels arrive, the popup shows with an empty list.
                        if (topics == null || topics.isEmpty()) {
                            return;
                        }
                        // Index 0 is left out of the popup, so a list with only one label also
                        // shows an empty grid.
                        List<LabelBean> realTopics = topics.subList(1, topics.size());
                        RecyclerView recyclerView = layer.getView(R.id.recyclerView);
                        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));
                        BaseQuickAdapter<LabelBean, BaseViewHolder> adatper = new BaseQuickAdapter<LabelBean, BaseViewHolder>(R.layout.rv_item_home_topic_popup, realTopics) {
                            @Override
                            protected void convert(BaseViewHolder helper, LabelBean item) {
                                // Each entry reads "#" followed by the label name, the two parts
                                // in different colours.
                                helper.setText(R.id.tv_key, new Spanny("#"
                                        , new ForegroundColorSpan(Color.parseColor("#535353")))
                                        .append(item.getName()
                                                , new ForegroundColorSpan(Color.parseColor("#333333")))
                                );
                            }
                        };
                        recyclerView.setAdapter(adatper);
                        adatper.setOnItemClickListener((adapter, view, position) -> {
                            LabelBean item = (LabelBean) adatper.getItem(position);
                            if (item == null) {
                                return;
                            }
                            ClickHelper.onlyFirstIgnoreView(view, view12 -> {
                                TopicDetailActivity.start(getContext(), item);
                                layer.dismiss();
                            });
                        });
                    })
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            // Runs however the popup closes, whether by picking a topic or tapping
                            // outside, so the strip always comes back.
                            topicTab.setSelected(false);
                            mi.setVisibility(topicTab.isSelected()?View.GONE :View.VISIBLE);
                            topicLayout.setVisibility(topicTab.isSelected()?View.VISIBLE :View.GONE);
                        }
                    })
                    .show();
        }
    }

    /**
     * Two taps on tab 2 at 1000 ms and 1400 ms are 400 ≤ 500 apart, so an event is posted; a third
     * tap at 2000 ms is 600 apart and is not. The event carries vp.getCurrentItem, not pos.
     */
    private void notifyScrollTop(int pos) {
        long time = System.currentTimeMillis();
        if (lastClickPos == pos) {
            if ((time - lastClickTime) <= 500) {
                new ScrollTopEvent(TabChildFragment.class, vp.getCurrentItem()).post();
            }
        }
        lastClickPos = pos;
        lastClickTime = time;
    }

    @Override
    public void getSuccess(int code, List<LabelBean> data) {
        topics = data;
        mAdapter.setDataList(data);
        // The navigator is refreshed after the adapter so that the tab titles match the new pages.
        mCommonNavigator.notifyDataSetChanged();
    }

    @Override
    public void getFailed(int code, String error) {

    }

    @Override
    public void scrollTop() {
        // vp is null when views are not bound, so the event is posted only while they are.
        if (vp != null) {
            new ScrollTopEvent(TabChildFragment.class, vp.getCurrentItem()).post();
        }
    }
}
