/*
 * Shows another user's profile page: a header with avatar, blurred backdrop, name, signature and
 * four counters, above a tab pager of that user's lists. The user id arrives as an intent extra in
 * initView, and loadData asks the presenter for the profile only when that id is non-empty.
 * getInfoSuccess then stores the bean, fills the header and builds the tabs, so initTabLayout runs
 * only after a profile has been received. The follow button keeps local state in isFollow, which
 * each successful follow call flips, and an event bus subscription refreshes name, photo and
 * signature when the signed-in user edits them.
 */
package com.jalratra.xc.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalratra.xc.R;
import com.jalratra.xc.core.base.BaseActivity;
import com.jalratra.xc.event.UserInfoUpdateEvent;
import com.jalratra.xc.module.login.model.LoginBean;
import com.jalratra.xc.module.main.dialog.CommonShareDialog;
import com.jalratra.xc.module.main.fragment.DynamicListFragment;
import com.jalratra.xc.module.main.model.UserInfoBean;
import com.jalratra.xc.module.main.presenter.UserDetailPresenter;
import com.jalratra.xc.module.main.view.UserInfoView;
import com.jalratra.xc.module.mine.fragment.DisplayListFragment;
import com.jalratra.xc.ui.toast.ToastMaker;
import com.jalratra.xc.utils.ImageLoader;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.display.DisplayInfoUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.widget.Spanny;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarSuper;
import per.goweii.statusbarcompat.StatusBarCompat;

public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserInfoView {

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.abc)
    ActionBarSuper abc;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.attentionTv)
    TextView attentionTv;
    @BindView(R.id.authorNameTv)
    TextView authorName;
    @BindView(R.id.summaryTv)
    TextView summaryTv;
    @BindView(R.id.dynamicTv)
    TextView dynamicTv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.fansTv)
    TextView fansTv;
    @BindView(R.id.niceTv)
    TextView niceTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Null until the first getInfoSuccess; the event handler and initTabLayout both check for
     * that.
     */
    private UserInfoBean userInfo;
    private String userId;
    private int isFollow = 0;//是否关注  0无关注  1已关注
    private Drawable imageSpanDrawable;
    /**
     * Three tab titles by default; initTabLayout cuts this to the first two for users whose auth
     * status is not 2, and the third entry is the one drawn with an icon.
     */
    private String[] titles = {"动态", "赞过", "橱窗"};
    /**
     * Built in initTabLayout with one page per title, in the same order, and read by the pager
     * adapter.
     */
    private Fragment[] fragments;

    /**
     * Puts the id under the "userId" key, which initView reads back; a null or empty id leaves the
     * page with zero counters and sends no profile request.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread because it touches views. Events that arrive before the profile
     * loads are ignored, and only name, photo and signature are copied, so counters and follow
     * state stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        if (userInfo != null && event.getUpdateBean() != null) {
            LoginBean updateBean = event.getUpdateBean();
            userInfo.setName(updateBean.getName());
            userInfo.setPhoto(updateBean.getPhoto());
            userInfo.setSignature(updateBean.getSignature());
            setUserInfo(userInfo);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected UserDetailPresenter initPresenter() {
        return new UserDetailPresenter();
    }

    @Override
    protected void initView() {
        imageSpanDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_show_window_normal);
        StatusBarCompat.setIconMode(this, true);
        // The button reads "编辑资料" when the shown id matches the signed-in user and "关注" otherwise;
        // getInfoSuccess later replaces the latter with the real follow state.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            if (!TextUtils.isEmpty(userId)) {
                attentionTv.setText(userId.equals(UserUtils.getInstance().getUserId()) ? "编辑资料" : "关注");
            }
        }
        abc.getRightActionView(0).setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                CommonShareDialog.shareDialog(UserDetailActivity.this,api);
            }
        });
        // 加大ViewPager的滑动阈值
        try {
            // mTouchSlop is private in ViewPager, so it is reached by reflection; if the field is
            // absent or inaccessible, the exception is only printed and the default slop stays.
            Field mRecyclerView = ViewPager.class.getDeclaredField("mTouchSlop");
            mRecyclerView.setAccessible(true);
            mRecyclerView.setInt(vp, (int) DisplayInfoUtils.getInstance().dp2px(50));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Shows zero counters until the profile request returns.
        setUserData("0", "0", "0", "0");

    }

    /**
     * Chooses the tab set from the loaded profile. Auth status 2, or no profile, keeps three tabs,
     * where the last is a DisplayListFragment and the others are DynamicListFragment; any other
     * status gives two DynamicListFragment tabs. The loop index is passed as the list type, so
     * "动态" gets 0 and "赞过" gets 1.
     */
    private void initTabLayout() {
        if (userInfo != null && userInfo.getAuth_status() != 2) {
            titles = new String[]{"动态", "赞过"};
        }
        fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            if (titles.length > 2) {
                if (i == titles.length - 1) {
                    fragments[i] = DisplayListFragment.create(userId);
                } else {
                    fragments[i] = DynamicListFragment.create(userId, i);
                }
            } else {
                fragments[i] = DynamicListFragment.create(userId, i);
            }
        }
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            // The third tab's title is the icon span in its unselected tint; a plain string would
            // lose the icon.
            @Override
            public CharSequence getPageTitle(int position) {
                if (titles.length > 2) {
                    if (position == titles.length - 1) {
                        return getTabSpanStr(false);
                    } else {
                        return titles[position];
                    }
                } else {
                    return titles[position];
                }

            }
        });
        tabLayout.setupWithViewPager(vp);

// 如果需要动态改变tab的文字、图片等，可以设置OnPageChangeListener，并在onPageSelected里面刷新状态
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // TabLayout takes titles from getPageTitle only once, so the icon tab's tint is
            // redrawn here. Selecting it paints the icon red, and selecting any other tab resets
            // it to grey before setting that tab's own text.
            @Override
            public void onPageSelected(int i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    if (titles.length > 2) {
                        if (i == titles.length - 1) {
                            tab.setText(getTabSpanStr(true));
                        } else {
                            TabLayout.Tab tabAt = tabLayout.getTabAt(titles.length - 1);
                            if (tabAt != null) {
                                tabAt.setText(getTabSpanStr(false));
                            }
                            tab.setText(titles[i]);
                        }
                    } else {
                        tab.setText(titles[i]);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps every page alive: with three tabs the limit is 2 and with two it is 1, so
        // switching tabs does not recreate the lists.
        vp.setOffscreenPageLimit(fragments.length - 1);

    }

    /**
     * Builds two spaces plus the third title and lays the shared drawable over the first space
     * only, leaving the second space as a gap before the text; isSelect picks the tint colour. It
     * needs titles to have three entries, which every caller checks first.
     */
    private SpannableString getTabSpanStr(boolean isSelect) {
        SpannableString imageSpan = new SpannableString("  " + titles[2]);
        imageSpanDrawable.setBounds(0, 0, imageSpanDrawable.getIntrinsicWidth(), imageSpanDrawable.getIntrinsicHeight());
        imageSpanDrawable.setTint(Color.parseColor(isSelect ? "#921722" : "#8B8B8B"));
        ImageSpan image = new ImageSpan(imageSpanDrawable, ImageSpan.ALIGN_CENTER);
        imageSpan.setSpan(image, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imageSpan;
    }


    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(userId)) {
            presenter.getUserInfo(userId);
        }

    }

    /**
     * Clicks on these three views arrive here and are passed to the base class; onClick2 below
     * handles the same three ids.
     */
    @OnClick({R.id.attentionTv, R.id.followTv, R.id.fansTv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.followTv:
                FollowAndFansActivity.start(getContext(), 0);
                break;
            case R.id.fansTv:
                FollowAndFansActivity.start(getContext(), 1);
                break;
            case R.id.attentionTv:
                // If doIfLogin returns false, the click ends without following or editing.
                if (!UserUtils.getInstance().doIfLogin(getContext())) {
                    return;
                }
                if (!TextUtils.isEmpty(userId)) {
                    if (!userId.equals(UserUtils.getInstance().getUserId())) {
                        // Sends 1 to follow when not yet following and 0 to unfollow. For example,
                        // isFollow 0 sends 1, and followSuccess then sets isFollow to 1 and shows
                        // "已关注".
                        presenter.follow(userId, isFollow != 1 ? 1 : 0);
                    } else {
                        //编辑
                        UserInfoActivity.start(getContext());
                    }
                }
                break;
        }
    }

    /**
     * userId is non-empty here because loadData only requests the profile for a non-empty id.
     * initTabLayout runs on each success, rebuilding the pages and the adapter.
     */
    @Override
    public void getInfoSuccess(int code, UserInfoBean userInfo) {
        this.userInfo = userInfo;
        isFollow = userInfo.getIsFollow();
        setUserData(userInfo.getHomeNumber(), userInfo.getFollowNumber(), userInfo.getFansNumber(), userInfo.getNiceNumber());
        if (!userId.equals(UserUtils.getInstance().getUserId())) {
            attentionTv.setText(userInfo.getIsFollow() == 1 ? "已关注" : "关注");
        }
        setUserInfo(userInfo);
        initTabLayout();
    }

    /**
     * Each counter is drawn as a bold 16sp number followed by its label on a second line; the
     * numbers are profile strings shown as given.
     */
    private void setUserData(String dynamicNum, String followNum, String fansNum, String niceNum) {
        //动态、关注、粉丝、获赞
        dynamicTv.setText(new Spanny(dynamicNum,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n动态"));
        followTv.setText(new Spanny(followNum,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n关注"));
        fansTv.setText(new Spanny(fansNum,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n粉丝"));
        niceTv.setText(new Spanny(niceNum,
                new AbsoluteSizeSpan((int) getContext().getResources().getDimension(R.dimen.text_16sp)),
                new StyleSpan(Typeface.BOLD)).append("\n获赞"));
    }

    /**
     * Auth status 2 adds an icon to the right of the name and any other status clears it, so a
     * re-render after an update leaves no stale icon. An empty signature is replaced by the
     * default "这个人很懒，什么都没有留下" text. The name is also copied into the action bar's second left
     * view.
     */
    private void setUserInfo(UserInfoBean userInfo) {
        ImageLoader.userIcon(headImg, userInfo.getPhoto());
        ImageLoader.userBlur(ivFace, userInfo.getPhoto(), 0.02f);
        authorName.setText(userInfo.getName());
        if (userInfo.getAuth_status() == 2) {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_place_of_origin, 0);
        } else {
            authorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        summaryTv.setText(String.format("简介：%s", TextUtils.isEmpty(userInfo.getSignature()) ? "这个人很懒，什么都没有留下" : userInfo.getSignature()));
        abc.getLeftActionView(1).setText(userInfo.getName());
    }

    @Override
    public void getInfoFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    /**
     * Flips the local state instead of reading it back from the server: 1 becomes 0 with the
     * unfollow toast, anything else becomes 1, and the button label follows the new value.
     */
    @Override
    public void followSuccess(int code, String objectId) {
        if (isFollow == 1) {
            isFollow = 0;
            ToastMaker.showShort("取消关注成功");
        } else {
            isFollow = 1;
            ToastMaker.showShort("关注成功");
        }
        attentionTv.setText(isFollow == 1 ? "已关注" : "关注");
    }

    @Override
    public void followFailed(int code, String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }
}
