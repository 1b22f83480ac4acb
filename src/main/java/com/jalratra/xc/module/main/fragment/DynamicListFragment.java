/*
 * Shows a two-column staggered grid of list items for one user, fetched page by page through
 * MainPresenter, which reports back through the MainView callbacks. initView reads userId and
 * index from the arguments and sets up the grid, the adapter, its load-more and click handlers,
 * and retry on the empty or error state. loadData resets pageNum to 1 and calls getData, and the
 * adapter's load-more also calls getData. getListSuccess sizes each item, then fills or appends
 * the list and advances pageNum. pageNum is shared by all of these methods: while it is 1, a
 * response or failure is handled as the first page.
 */
package com.jalratra.xc.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.jalratra.xc.R;
import com.jalratra.xc.common.XCConfig;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.module.main.activity.DynamicDetailActivity;
import com.jalratra.xc.module.main.activity.VideoDetailActivity;
import com.jalratra.xc.module.main.adapter.MainTabRvAdapter;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.module.main.model.DynamicListBean;
import com.jalratra.xc.module.main.model.HomeListBean;
import com.jalratra.xc.module.main.presenter.MainPresenter;
import com.jalratra.xc.module.main.view.MainView;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ClickHelper;
import com.jalratra.xc.utils.MultiStateUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.StaggeredDividerItemDecoration;

import java.util.List;

public class DynamicListFragment extends BaseFragment<MainPresenter> implements MainView {

  @BindView(R.id.msv)
  MultiStateView msv;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * If userId is null or empty, getData sends no request at all.
   */
  protected String userId;
  /**
   * index selects the request in getData: 0 asks for getDynamicList, and any other value asks for
   * getNiceList.
   */
  private int index;
  /**
   * pageNum is the page the next request asks for. It only increases after a successful response,
   * so a failed load-more retries the same page.
   */
  protected int pageNum = 1;
  private MainTabRvAdapter mAdapter;

  /**
   * userId is stored with putSerializable and read back with getString under the same key in
   * initView.
   */
  public static DynamicListFragment create(String userId, int index) {
    DynamicListFragment fragment = new DynamicListFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("userId", userId);
    bundle.putInt("index", index);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected MainPresenter initPresenter() {
    return new MainPresenter();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_dynamic_tab;
  }

  @Override
  protected void initView() {
    // Without arguments, userId stays null and index stays 0, so no data is ever requested.
    if (getArguments() != null) {
      userId = getArguments().getString("userId");
      index = getArguments().getInt("index");
    }
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//不做间隙处理，避免瀑布流位置跳动
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 5, 2));
    // Removing the item animator lets notifyItemChanged after a collect redraw the row without the
    // default change animation.
    recyclerView.setItemAnimator(null);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // into holds one entry per span, giving the first fully visible position in each of the
        // two columns. The check only acts once scrolling becomes idle.
        int[] into = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(into);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (into[0] == 1 || into[1] == 1) {
            layoutManager.invalidateSpanAssignments();//防止第一行到顶部有空白
          }
        }
      }
    });
    mAdapter = new MainTabRvAdapter();
    recyclerView.setAdapter(mAdapter);
    // Load-more stays disabled until the first page arrives and getListSuccess enables it. It also
    // does not trigger when the first page doesn't fill the screen.
    mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
    mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getData);
    mAdapter.setOnItemClickListener((adapter, view, i) -> {
      DynamicListBean item = mAdapter.getItem(i);
      if (item == null) return;
      ClickHelper.onlyFirstIgnoreView(view, view1 -> {
        // An img_type of "img" opens the image detail screen, and any other value opens the video
        // detail screen.
        if (item.getImg_type().equals("img"))
          DynamicDetailActivity.start(getContext(), item.getId(), true);
        else
          VideoDetailActivity.start(getContext(), item.getId(), true);
      });
    });
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      // The collect request runs only when doIfLogin returns true. The position is passed so
      // collectSuccess can refresh that row.
      if (UserUtils.getInstance().doIfLogin(getContext())) {
        DynamicListBean item = mAdapter.getItem(position);
        if (item == null) return;
        presenter.collect(item, 0, position);
      }
    });
    // Tapping the empty or error view shows the loading state and reloads from page 1.
    MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
      MultiStateUtils.toLoading(msv);
      loadData();
    });
  }

  @Override
  protected void loadData() {
    // pageNum is reset before the request, so the response is treated as the first page, which
    // replaces the list.
    pageNum = 1;
    getData();
  }

  @Override
  public void getListSuccess(int code, HomeListBean info, boolean isRefresh) {
    List<DynamicListBean> list = info.getList();
    for (DynamicListBean dynamicListBean : list) {
      // Every item is drawn half a screen wide, and its height is scaled by the same ratio. For
      // example, with a half-screen width of 540, a width of 1080 and a height of 1600, the ratio
      // is 0.5 and fixHeight is 800. That value is kept if it is within the maximum, and raised to
      // minHeight if it is smaller than that. A null height uses the maximum before scaling, and a
      // scaled height of zero (or too large) falls back to the maximum.
      dynamicListBean.setRealWidth(XCConfig.halfScreenWidth);
      double switchRatio = (XCConfig.halfScreenWidth * 1.0) / dynamicListBean.getWidth();
      boolean isImage = dynamicListBean.getImg_type().equals("img");
      int maxHeight = isImage ? XCConfig.imageMaxHeight : XCConfig.maxHeight;
      int serverHeight = maxHeight;
      if (dynamicListBean.getHeight() != null) {
        serverHeight = dynamicListBean.getHeight();
      }
      int fixHeight = (int) (serverHeight * switchRatio);
      if (fixHeight <= maxHeight && fixHeight != 0) {
        if (fixHeight < XCConfig.minHeight)
          fixHeight = XCConfig.minHeight;
      } else {
        fixHeight = isImage ? XCConfig.imageMaxHeight : maxHeight;
      }
      dynamicListBean.setRealHeight(fixHeight);
    }
    // The first page replaces the adapter contents, enables load-more, and switches to the empty
    // or content state.
    if (pageNum == 1) {
      mAdapter.setList(list);
      mAdapter.getLoadMoreModule().setEnableLoadMore(true);
      if (list.isEmpty())
        MultiStateUtils.toEmpty(msv, true);
      else
        MultiStateUtils.toContent(msv);
    } else {
      mAdapter.addData(list);
      mAdapter.getLoadMoreModule().loadMoreComplete();
    }
    // Pages hold 20 items. With a total of 45, pages 1 and 2 give 20 and 40, and page 3 gives 60,
    // which ends the list. A total of 0 ends it right after the first page.
    if (pageNum * 20 >= info.getTotal()) {
      // 已请求的数量不小于总数量,认为最后一页
      mAdapter.getLoadMoreModule().loadMoreEnd();
    }
    pageNum++;
  }

  @Override
  public void getListFailed(int code, String msg) {
    ToastMaker.showShort(msg);
    // Only a failed first page switches to the error state. Later pages show the toast and mark
    // load-more as failed.
    if (pageNum == 1)
      MultiStateUtils.toError(msv, true);
    else
      mAdapter.getLoadMoreModule().loadMoreFail();
  }

  @Override
  public void collectSuccess(int code, int type, int position) {
    // The type argument is ignored; only the row at position is redrawn.
    mAdapter.notifyItemChanged(position);
  }

  @Override
  public void collectFailed(int code, String msg) {
    ToastMaker.showShort(msg);
  }

  /**
   * This screen does not use the comment callbacks from MainView, so they do nothing here.
   */
  @Override
  public void addCommentSuccess(int code, String msg) {

  }

  @Override
  public void addCommentFailed(int code, String msg) {

  }

  @Override
  public void getCommentListSuccess(int code, CommentBean info) {

  }

  /**
   * Both loadData and the load-more listener call this, and it always requests the current
   * pageNum.
   */
  public void getData() {
    if (!TextUtils.isEmpty(userId)) {
      if (index == 0)
        presenter.getDynamicList(userId, pageNum, false);
      else
        presenter.getNiceList(userId, pageNum, false);
    }
  }

  @Override
  public void getCommentListFailed(int code, String msg) {

  }

  @Override
  public void delCommentSuccess(int code, String msg) {

  }

  @Override
  public void delCommentFailed(int code, String msg) {

  }
}
