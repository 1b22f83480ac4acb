/*
 * Shows a paged, pull-to-refresh list of items, optionally headed by an image banner, and opens a
 * detail screen for a tapped item. The isAttachToActivity argument set by create picks the
 * variant: when true, the header and banner are never built, banner requests are skipped, and the
 * title, its size and the back icon change. Loads start on first visibility, on refresh or on an
 * empty/error tap; each resets pageNum to 1 and calls the presenter. The presenter's callbacks
 * replace or append list items, toggle load-more and switch the multi-state view, with pageNum as
 * the cursor shared between requests and callbacks.
 */
package com.jalratra.xc.module.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.core.utils.SmartRefreshUtils;
import com.jalratra.xc.module.main.activity.NewsDetailActivity;
import com.jalratra.xc.module.main.activity.ServiceActivity;
import com.jalratra.xc.module.main.adapter.ServiceListAdapter;
import com.jalratra.xc.module.main.model.NewsBannerBean;
import com.jalratra.xc.module.main.model.NewsListBean;
import com.jalratra.xc.module.main.presenter.ServicePresenter;
import com.jalratra.xc.module.main.view.ServiceView;
import com.jalratra.xc.module.mine.activity.WebActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.statusbarcompat.StatusBarCompat;

/**
 * 服务
 */
public class ServiceFragment extends BaseFragment<ServicePresenter> implements ServiceView {

	@BindView(R.id.abc)
	ActionBarCommon abc;
	@BindView(R.id.msv)
	MultiStateView msv;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	@BindView(R.id.rv)
	RecyclerView recyclerView;
	private ServiceListAdapter listAdapter;
	/**
	 * Next page to request, starting at 1; it advances only after a successful list load, so a
	 * failed request retries the same page.
	 */
	private int pageNum = 1;
	/**
	 * Stays null when isAttachToActivity is true, because the header holding it is built only
	 * otherwise; the lifecycle methods check for that.
	 */
	private Banner banner;
	private BannerImageAdapter<String> bannerImageAdapter;
	private SmartRefreshUtils mSmartRefreshUtils;
	private boolean isAttachToActivity = false;

	/**
	 * Stores the flag in the arguments so initView can read it back, including after the system
	 * recreates the fragment.
	 */
	public static ServiceFragment create(boolean isAttachToActivity) {
		ServiceFragment fragment = new ServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isAttachToActivity", isAttachToActivity);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_service;
	}

	@Override
	protected ServicePresenter initPresenter() {
		return new ServicePresenter();
	}

	@Override
	protected void initView() {
		StatusBarCompat.setIconMode(this, true);
		// Without arguments the flag stays false and the title and back icon keep their layout
		// defaults.
		if (getArguments() != null) {
			isAttachToActivity = getArguments().getBoolean("isAttachToActivity");
			TextView titleTextView = abc.getTitleTextView();
			titleTextView.setText(isAttachToActivity ? "寻草专栏" : "服务");
			titleTextView.setTextSize(isAttachToActivity ? 15 : 18);
			abc.getLeftIconView().setVisibility(isAttachToActivity ? View.VISIBLE : View.GONE);
		}
		//初始化列表
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		listAdapter = new ServiceListAdapter();
		recyclerView.setAdapter(listAdapter);
		//加载更多
		listAdapter.getLoadMoreModule().setAutoLoadMore(true);
		// Load-more starts disabled so it cannot fire on the empty list; getListSuccess enables it
		// once the first page arrives.
		listAdapter.getLoadMoreModule().setEnableLoadMore(false);
		listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
		listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getListData(pageNum));
		if (!isAttachToActivity) {
			//头部布局
			View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_service_list, null);
			banner = headerView.findViewById(R.id.banner);
			headerView.findViewById(R.id.line).setVisibility(View.GONE);
			headerView.findViewById(R.id.lookMoreTv).setOnClickListener(new OnClickListener2() {
				@Override
				public void onClick2(View v) {
					ServiceActivity.start(getContext());
				}
			});
			headerView.findViewById(R.id.sloganLayout).setOnClickListener(new OnClickListener2() {
				@Override
				public void onClick2(View v) {
					WebActivity.start(getContext(), "先鉴别后发货", "https://prod.app.example/agreement/slogan");
				}
			});
			listAdapter.addHeaderView(headerView);
		}
		//设置列表点击
		listAdapter.setOnItemClickListener((adapter, v, position) -> {
			// Skips the tap when the adapter has no item at that position.
			NewsListBean.ListBean listBean = listAdapter.getItem(position);
			if (listBean == null) {
				return;
			}
			ClickHelper.onlyFirstIgnoreView(v, view -> {
				NewsDetailActivity.start(getContext(), listBean.getId());
			});
		});
		//下拉刷新
		mSmartRefreshUtils = SmartRefreshUtils.with(srl);
		mSmartRefreshUtils.pureScrollMode();
		mSmartRefreshUtils.setRefreshListener(() -> {
			// Resetting to 1 makes the next success replace the list rather than append to it.
			pageNum = 1;
			presenter.getListData(pageNum);
			if (!isAttachToActivity) {
				presenter.getBannerData();
			}
		});
		//点击
		MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
			getData();
		});
	}

	/**
	 * Left empty: the first load is triggered from onVisible instead.
	 */
	@Override
	protected void loadData() {

	}

	@Override
	protected void onVisible(boolean isFirstVisible) {
		super.onVisible(isFirstVisible);
		// Loads only the first time the fragment becomes visible; later reloads come from refresh
		// or the retry tap.
		if (isFirstVisible) {
			getData();
		}
	}

	/**
	 * Full reload used on first visibility and on tapping the empty or error state: shows loading,
	 * resets to page 1 and requests the list, plus the banner in the variant that has one.
	 */
	private void getData() {
		//获取数据
		MultiStateUtils.toLoading(msv);
		pageNum = 1;
		presenter.getListData(pageNum);
		if (!isAttachToActivity) {
			presenter.getBannerData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (banner != null) {
			banner.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (banner != null) {
			banner.stop();
		}
	}

	@Override
	public void getBannerSuccess(int code, NewsBannerBean data) {
		if (data != null) {
			//设置适配器
			bannerImageAdapter = new BannerImageAdapter<String>(data.getImgs()) {
				@Override
				public void onBindView(BannerImageHolder holder, String data, int position, int size) {
					holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
					ImageLoader.banner(holder.imageView, data);
				}
			};
			// The indicator radius, height and both widths are all 6dp converted to pixels.
			banner.setAdapter(bannerImageAdapter)
					//设置指示器
					.setIndicator(new CircleIndicator(getContext()), true)
					.setIndicatorRadius((int) DisplayInfoUtils.getInstance().dp2px(3 * 2))                     //设置大小
					.setIndicatorNormalColor(Color.parseColor("#999999"))                        //设置未选中颜色
					.setIndicatorSelectedColor(Color.parseColor("#921722"))                      //设置选中颜色
					.setIndicatorHeight((int) DisplayInfoUtils.getInstance().dp2px(3 * 2))     //设置高度
					.setIndicatorNormalWidth((int) DisplayInfoUtils.getInstance().dp2px(3 * 2))
					.setIndicatorSelectedWidth((int) DisplayInfoUtils.getInstance().dp2px(3 * 2));
		}
	}

	@Override
	public void getListSuccess(int code, NewsListBean data) {
		if (data != null) {
			//添加数据到adapter
			if (pageNum == 1) {
				listAdapter.setList(data.getList());
				//开启加载更多
				listAdapter.getLoadMoreModule().setEnableLoadMore(true);
				if (data.getList().isEmpty()) {
					//空白页
					MultiStateUtils.toEmpty(msv, true);
				} else {
					//显示列表
					MultiStateUtils.toContent(msv);
				}
			} else {
				// Later pages append and reset the load-more footer so it can trigger again.
				listAdapter.addData(data.getList());
				listAdapter.getLoadMoreModule().loadMoreComplete();
			}
			//加载更多
			if ((pageNum * 20) >= data.getTotal()) {
				// Assumes 20 items per page: with a total of 45, page 1 gives 20 < 45 and page 2
				// gives 40 < 45, so load-more continues, while page 3 gives 60 >= 45 and ends it.
				listAdapter.getLoadMoreModule().loadMoreEnd();
			}
			// Advanced even when loading has ended, so after a success pageNum points one past the
			// last loaded page.
			pageNum++;
			mSmartRefreshUtils.success();
		}
	}

	@Override
	public void getListFailed(int code, String errorMsg) {
		//错误提示
		ToastMaker.showShort(errorMsg);
		mSmartRefreshUtils.fail();
		// A pageNum of 1 means the first page failed, so the whole view switches to error;
		// otherwise only the load-more footer shows a failure and pageNum stays put for a retry.
		if (pageNum == 1) {
			//错误页
			MultiStateUtils.toError(msv, true);
		} else {
			listAdapter.getLoadMoreModule().loadMoreFail();
		}
	}

	/**
	 * A banner failure is ignored and leaves the header as it was.
	 */
	@Override
	public void getBannerFailed(int code, String errorMsg) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (banner != null) {
			banner.destroy();
		}
	}

}
