/*
 * Builds the buyer screen as a three-page ViewPager linked to a TabLayout, with an action-bar
 * trend button, a floating contact button and an event-bus hook for switching pages. The base
 * class supplies the layout id, the generated ButterKnife binding fills the view fields, and
 * initView wires the pages and listeners once those fields exist. No presenter is used and
 * loadData does nothing.
 */
package com.jalratra.xc.module.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.adapter.FixedFragmentPagerAdapter;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.mvp.MvpPresenter;
import com.jalratra.xc.event.SelectTabEvent;
import com.jalratra.xc.module.main.activity.QuotationActivity;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.DragFloatActionButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;

public class BuyerFragment extends BaseFragment {
    private static final String TAG = BuyerFragment.class.getSimpleName();

    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.contractServiceBt)
    DragFloatActionButton contractServiceBt;

    /**
     * Static factory with no arguments or bundle, so every instance starts the same way.
     */
    public static BuyerFragment create() {
        return new BuyerFragment();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_buyer;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs on the main thread because it changes the ViewPager. A SelectTabEvent posted elsewhere
     * switches to the page at its tab index, for example index 1 selects the second list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuClickEvent(SelectTabEvent event){
        if (isDetached()) {
            return;
        }
        if (event != null) {
            int tabIndex = event.getTabIndex();
            // vp becomes null after the binding is released, so a late event must not touch it.
            if (vp!=null) {
                vp.setCurrentItem(tabIndex);
            }
        }
    }

    @Override
    protected void initView() {
        ab.getView(R.id.trendTv).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                QuotationActivity.start(BuyerFragment.this.getContext());
            }
        });
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        // Each title position matches the same position in the fragment list, so
        // BuyerListFragment.create(0) sits under the first title.
        adapter.setTitles("干草","鲜草","断草");
        adapter.setFragmentList(BuyerListFragment.create(0),BuyerListFragment.create(1),BuyerListFragment.create(2));
        vp.setAdapter(adapter);
        // With three pages, the limit is 3 - 1 = 2, which keeps all three list fragments alive
        // instead of recreating them on swipe.
        vp.setOffscreenPageLimit(adapter.getCount()-1);
        // This runs after setAdapter, because the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Receives taps from the floating contact button and hands them to the base class handling.
     */
    @OnClick({R.id.contractServiceBt})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
    @Override
    protected void onClick2(View v) {
        super.onClick2(v);
        // Opens the customer-service contact page in the in-app web screen.
        WebActivity.start(getContext(),"客服联系方式","https://prod.app.example/agreement/customerServiceContact");
    }

    /**
     * Returning true enables delivery of SelectTabEvent to onSkuClickEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
