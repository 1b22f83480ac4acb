/*
 * Drives the profile tab. It shows the signed-in user's avatar, name, signature, activity counts,
 * wallet balance, coupon count, order badges and unread message badge, or zeroed placeholders when
 * nobody is logged in. changeUserInfo paints what UserUtils has cached and asks MinePresenter for
 * fresh data, and the MineView callbacks below receive those results, update the cached LoginBean
 * and the views, and end pull-to-refresh. EventBus subscribers rerun these requests when login,
 * profile, wallet, publish or follow state changes elsewhere. onClick2 routes taps to other
 * screens, most of them behind a login check.
 */
package com.jalratra.xc.module.mine.fragment;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.common.ScrollTop;
import com.jalratra.xc.core.base.BaseFragment;
import com.jalratra.xc.event.FollowEvent;
import com.jalratra.xc.event.LoginEvent;
import com.jalratra.xc.event.PublishSuccessEvent;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.event.WalletAmountChangeEvent;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.mine.activity.CommunityNotifyActivity;
import com.jalratra.xc.module.mine.activity.FollowAndFansActivity;
import com.jalratra.xc.module.mine.activity.HelpCenterActivity;
import com.jalratra.xc.module.mine.activity.SettingActivity;
import com.jalratra.xc.module.mine.activity.UserDetailActivity;
import com.jalratra.xc.module.mine.activity.WalletActivity;
import com.jalratra.xc.module.mine.model.OrderCountBean;
import com.jalratra.xc.module.mine.model.WalletDataBean;
import com.jalratra.xc.module.mine.presenter.MinePresenter;
import com.jalratra.xc.module.mine.view.MineView;
import com.jalratra.xc.module.order.activity.OrderListActivity;
import com.jalratra.xc.module.seller.activity.AuthLandPageActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.BigDecimalUtil;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.widget.Spanny;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.statusbarcompat.StatusBarCompat;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView, ScrollTop {

    @BindView(R.id.userIcon)
    ImageView civUserIcon;
    @BindView(R.id.userNameTv)
    TextView tvUserName;
    @BindView(R.id.authStateTv)
    TextView authStateTv;
    @BindView(R.id.signatureTv)
    TextView signatureTv;

    @BindView(R.id.dynamicTv)
    TextView dynamicTv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.niceTv)
    TextView niceTv;

    @BindView(R.id.allTv)
    TextView allTv;
    @BindView(R.id.orderToPayTv)
    TextView orderToPayTv;
    @BindView(R.id.orderToDistinguish)
    TextView orderToDistinguish;
    @BindView(R.id.orderToReceipt)
    TextView orderToReceipt;
    @BindView(R.id.orderToComment)
    TextView orderToComment;

    @BindView(R.id.toIdentifyTv)
    TextView toIdentifyTv;
    @BindView(R.id.toReceiveTv)
    TextView toReceiveTv;
    @BindView(R.id.toCommentTv)
    TextView toCommentTv;

    @BindView(R.id.toPayBadgeTv)
    TextView toPayBadgeTv;

    @BindView(R.id.walletTv)
    TextView walletTv;

    @BindView(R.id.helpCenterTv)
    TextView helpCenterTv;
    @BindView(R.id.settingTv)
    TextView settingTv;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.ab)
    ActionBarEx ab;
    @BindView(R.id.statusBarEx)
    ActionBarEx statusBarEx;

    /**
     * Not injected by ButterKnife: initView looks it up inside the action bar, so it stays null
     * until then. setBadge calls on it from setUserInfo(null) or getMsgCount need initView to have
     * run.
     */
    private TextView msgCount;

    @BindView(R.id.couponsTv)
    TextView couponsTv;

    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Events can arrive while the fragment is detached, when getContext() returns null and the
        // span-building setters reached from changeUserInfo would dereference it, so the handler
        // returns early.
        if (isDetached()) {
            return;
        }
        // Repaints from the cached login state, or resets to placeholders after logout, and
        // refetches everything when logged in.
        changeUserInfo();
        // srl may still be null if the event arrives before views are bound; refresh is allowed
        // only while logged in, matching initView.
        if (srl != null) {
            srl.setEnableRefresh(event.isLogin());
        }
    }

    /**
     * 个人基本信息编辑事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        if (isDetached()) {
            return;
        }
        changeUserInfo();
    }

    /**
     * 充值成功 刷新用户余额信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSuccess(WalletAmountChangeEvent event) {
        if (isDetached()) {
            return;
        }
        // Only an event flagged as a change reloads the balance; a null event or an unchanged
        // amount is ignored.
        if (event != null && event.isChange()) {
            presenter.getBalanceData();
        }
    }

    /**
     * 动态发布事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccess(PublishSuccessEvent event) {
        if (isDetached()) {
            return;
        }
        // Only the profile is refetched, because getInfoSuccess repaints the dynamic, follow, fans
        // and like counts; when logged out there is no user id to query.
        if (UserUtils.getInstance().isLogin()) {
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            presenter.getUserInfo(String.valueOf(loginBean.getId()));
        }
    }

    /**
     * 我的关注变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(FollowEvent event) {
        if (isDetached()) {
            return;
        }
        // Same refetch as after publishing, since following someone changes the counts that arrive
        // through getInfoSuccess.
        if (UserUtils.getInstance().isLogin()) {
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            presenter.getUserInfo(String.valueOf(loginBean.getId()));
        }
    }

    public static MineFragment create() {
        return new MineFragment();
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setIconMode(this, true);

        // The message icon sits in the action bar's own layout rather than in the @OnClick list,
        // so it is wired by hand; the notice screen opens only when doIfLogin returns true.
        ab.getView(R.id.msgIv).setOnClickListener(v -> {
            if (UserUtils.getInstance().doIfLogin(getContext())) {
                CommunityNotifyActivity.start(getContext());
            }
        });
        msgCount = ab.getView(R.id.msgCount);

        // Pull-to-refresh starts enabled only for a logged-in user, and onLoginEvent toggles it
        // later. A refresh reruns loadData, and the callbacks below call finishRefresh to stop the
        // spinner.
        srl.setEnableRefresh(UserUtils.getInstance().isLogin());
        srl.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        // 默认数据为0
        setUserData("0", "0", "0", "0");
        setWalletData(0.00, 0);
    }

    @Override
    protected void loadData() {
        changeUserInfo();
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        // Runs on every visibility, not only the first, so message, order and balance figures
        // reload whenever the tab is shown again; these requests are sent even when logged out.
        super.onVisible(isFirstVisible);
        presenter.getMsgCount();
        presenter.getOrderCount();
        presenter.getBalanceData();
    }

    /**
     * Cache first, then network: setUserInfo shows the stored LoginBean at once, and the four
     * requests replace its values as replies arrive. When logged out, only the placeholder reset
     * runs and no request is sent.
     */
    private void changeUserInfo() {
        if (UserUtils.getInstance().isLogin()) {
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            setUserInfo(loginBean);
            presenter.getUserInfo(String.valueOf(loginBean.getId()));
            presenter.getBalanceData();
            presenter.getOrderCount();
            presenter.getMsgCount();
        } else {
            setUserInfo(null);
        }
    }

    private void setUserInfo(LoginBean bean) {
        if (bean != null) {
            ImageLoader.userIcon(civUserIcon, bean.getPhoto());
            tvUserName.setText(bean.getName());
            // Auth status 2 is also the value that opens the seller center in onClick2. Only then
            // does the name carry the trailing icon, and any other status clears it so an icon
            // from an earlier state does not remain.
            if (bean.getAuth_status() == 2) {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
            } else {
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // An empty or null signature falls back to the default placeholder text, so the line
            // never shows the prefix alone.
            signatureTv.setText(String.format("简介：%s", TextUtils.isEmpty(bean.getSignature()) ? "这个人很懒，什么都没有留下" : bean.getSignature()));
            authStateTv.setText(bean.getAuthState());
        } else {
            civUserIcon.setImageResource(R.mipmap.ic_round_placeholder);
            tvUserName.setText("去登陆");
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            signatureTv.setText("简介：这个人很懒，什么都没有留下");
            authStateTv.setText("");

            // Logging out also zeroes the counts, wallet, order badges and message badge;
            // otherwise those views would keep the previous user's numbers.
            setUserData("0", "0", "0", "0");
            setWalletData(0.00, 0);
            setBadgeTv(0, 0, 0, 0);
            setBadge(msgCount, 0);
        }
    }


    /**
     * Each counter is two lines: the number in 16sp bold above a fixed label. For example,
     * fansNumber "12" shows a bold "12" over the fans label. The numbers are strings shown exactly
     * as passed in, and getContext() must be non-null here.
     */
    private void setUserData(String homeNumber, String followNumber, String fansNumber, String niceNumber) {
        dynamicTv.setText(new Spanny(homeNumber,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n动态"));
        followTv.setText(new Spanny(followNumber,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n关注"));
        fansTv.setText(new Spanny(fansNumber,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n粉丝"));
        niceTv.setText(new Spanny(niceNumber,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n获赞"));
    }

    private void setBadgeTv(int countPay, int countShip, int countReceive, int countComment) {
        setBadge(toPayBadgeTv, countPay);
        setBadge(toIdentifyTv, countShip);
        setBadge(toReceiveTv, countReceive);
        setBadge(toCommentTv, countComment);
    }

    /**
     * Caps the display and hides empty badges: 150 shows "99+", 7 shows "7", and 0 or a negative
     * count makes the badge GONE.
     */
    private void setBadge(TextView view, int count) {
        if (count > 99) {
            view.setText("99+");
            view.setVisibility(View.VISIBLE);
        } else if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
        }
    }

    /**
     * The amount is formatted by BigDecimalUtil at two decimals and prefixed with a yuan sign. It
     * is drawn in 15sp bold above the balance label, and the coupon count is laid out the same way
     * above its label.
     */
    private void setWalletData(double amount, int discount) {
        walletTv.setText(new Spanny("¥" + BigDecimalUtil.format(amount, 2),
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_15sp)),
                new StyleSpan(Typeface.BOLD)).append("\n余额"));
        couponsTv.setText(new Spanny(String.valueOf(discount),
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_15sp)),
                new StyleSpan(Typeface.BOLD)).append("\n卡劵"));
    }

    /**
     * ButterKnife binds every listed id to this method, which hands the view to the base class's
     * onClick. onClick2 has a case for each of these ids.
     */
    @Override
    @OnClick({R.id.walletLayout,
            R.id.dynamicTv, //动态
            R.id.sellerCenterLayout,
            R.id.userIcon,
            R.id.userNameTv,
            R.id.signatureTv,
            R.id.walletTv,
            R.id.couponsTv,
            R.id.allTv,
            R.id.helpCenterTv,
            R.id.settingTv,
            R.id.fansTv,
            R.id.followTv,
            R.id.orderToPayTv,
            R.id.orderToDistinguish,
            R.id.orderToReceipt,
            R.id.orderToComment,})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        // Every branch except help center and settings first calls doIfLogin and opens its screen
        // only when that returns true.
        switch (v.getId()) {
            case R.id.walletLayout:
            case R.id.walletTv:
            case R.id.couponsTv: // 卡券，钱包
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    WalletActivity.start(getContext());
                }
                break;
            case R.id.dynamicTv:
            case R.id.userIcon:
            case R.id.userNameTv:
            case R.id.signatureTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    UserDetailActivity.start(getContext(), UserUtils.getInstance().getUserId());
                }
                break;
            case R.id.sellerCenterLayout:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    // The seller entry depends on auth status: 2 opens the seller center, 0 opens
                    // the authentication landing page, and any other value shows a toast asking
                    // the user to wait for review.
                    if (UserUtils.getInstance().getLoginBean().getAuth_status() == 2) {
                        SellerCenterActivity.start(getContext());
                    } else if (UserUtils.getInstance().getLoginBean().getAuth_status() == 0) {
                        AuthLandPageActivity.start(getContext());
                    } else {
                        ToastMaker.showShort("审核中，请耐心等待");
                    }
                }
                break;
            case R.id.helpCenterTv:
                HelpCenterActivity.start(getContext());
                break;
            case R.id.allTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    // The integer passed to OrderListActivity selects the list: 0 for all orders,
                    // then 1 to 4 for the pay, distinguish, receipt and comment entries in that
                    // order.
                    OrderListActivity.start(getContext(), 0);
                }
                break;
            case R.id.orderToPayTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    OrderListActivity.start(getContext(), 1);
                }
                break;
            case R.id.orderToDistinguish:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    OrderListActivity.start(getContext(), 2);
                }
                break;
            case R.id.orderToReceipt:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    OrderListActivity.start(getContext(), 3);
                }
                break;
            case R.id.orderToComment:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    OrderListActivity.start(getContext(), 4);
                }
                break;
            case R.id.settingTv:
                SettingActivity.start(getContext());
                break;
            case R.id.followTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    // FollowAndFansActivity takes 0 for the follow list and 1 for the fans list.
                    FollowAndFansActivity.start(getContext(), 0);
                }
                break;
            case R.id.fansTv:
                if (UserUtils.getInstance().doIfLogin(getContext())) {
                    FollowAndFansActivity.start(getContext(), 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getInfoSuccess(int code, UserInfoBean bean) {
        // The server profile is merged into the cached LoginBean rather than replacing it, so
        // fields not copied here, such as the id, are kept. update stores the merged bean,
        // setUserInfo repaints from it, and the counts come only from the response.
        if (bean != null) {
            LoginBean loginBean = UserUtils.getInstance().getLoginBean();
            loginBean.setName(bean.getName());
            loginBean.setSignature(bean.getSignature());
            loginBean.setPhoto(bean.getPhoto());
            loginBean.setAuth_status(bean.getAuth_status());
            loginBean.setHas_password(bean.getHas_password());
            UserUtils.getInstance().update(loginBean);

            setUserInfo(loginBean);

            setUserData(bean.getHomeNumber(), bean.getFollowNumber(), bean.getFansNumber(), bean.getNiceNumber());
        }
        // Runs even for a null bean, so the refresh spinner stops after any profile reply.
        srl.finishRefresh();
    }

    @Override
    public void getInfoFailed(int code, String msg) {
        // Shows the server message and ends the refresh so a failed pull does not leave the
        // spinner running.
        ToastMaker.showShort(msg);
        srl.finishRefresh();
    }

    @Override
    public void getDataSuccess(int code, WalletDataBean wallet) {
        // A successful wallet reply does not call finishRefresh; ending the refresh is left to the
        // profile reply and the failure callbacks.
        if (wallet != null) {
            setWalletData(wallet.getAmount(), wallet.getCoupon_number());
        }
    }

    @Override
    public void getDataFailed(int code, String msg) {
        ToastMaker.showShort(msg);
        srl.finishRefresh();
    }

    @Override
    public void getOrderCountSuccess(int code, OrderCountBean count) {
        if (count != null) {
            // wait_send feeds the pay badge, wait_discern the identify badge, wait_collect the
            // receive badge and wait_show the comment badge.
            setBadgeTv(count.getWait_send(), count.getWait_discern(), count.getWait_collect(), count.getWait_show());
        }
    }

    @Override
    public void getOrderCountFailed(int code, String msg) {
        // Ends the refresh silently; unlike the other failure callbacks, it shows no toast.
        srl.finishRefresh();
    }

    @Override
    public void getMsgCount(int code, Integer count) {
        // A null count leaves the previous badge as it is; otherwise setBadge caps it at 99+ or
        // hides it.
        if (count != null) {
            setBadge(msgCount, count);
        }
    }

    @Override
    public void scrollTop() {
        // Only for a logged-in user, matching the refresh flag. autoRefresh starts a programmatic
        // pull-to-refresh after 100 ms, which fires the refresh listener and so loadData.
        if (UserUtils.getInstance().isLogin()) {
            if (srl != null) {
                srl.autoRefresh(100);
            }
        }
    }
}
