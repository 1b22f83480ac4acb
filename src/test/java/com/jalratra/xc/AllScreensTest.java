/*
 * Opens every activity of the app under Robolectric against StandInServer, first MainActivity with
 * no user and then the rest logged in as seed user "2", and collects failures instead of stopping
 * at the first one. open builds the intent from key/value extras, runs the activity to resumed,
 * lets looper work and server replies settle, runs an optional action, walks every ViewPager page
 * and TabLayout tab, and then drives the activity to destroyed. The fields hold the label of the
 * screen being opened, which Rx errors are charged to, and the simple names of the activities
 * opened and of the fragments whose views existed. After all opens, the manifest's activities and
 * the Fragment sources under src/main/java are checked against those sets, and one assertion lists
 * every failure.
 */
package com.jalratra.xc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalratra.xc.module.home.activity.SearchActivity;
import com.jalratra.xc.module.login.activity.*;
import com.jalratra.xc.module.main.activity.*;
import com.jalratra.xc.module.main.model.*;
import com.jalratra.xc.module.mine.activity.*;
import com.jalratra.xc.module.order.activity.*;
import com.jalratra.xc.module.order.model.*;
import com.jalratra.xc.module.seller.activity.*;
import com.jalratra.xc.module.seller.model.SkuStockBean;
import com.jalratra.xc.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.stream.Stream;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every activity of the manifest (SplashActivity: SplashTest) opens with the extras the app gives it, every pager page
 * and tab is selected so each fragment's view is made, and the screen is closed again; all failures are listed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {
    /**
     * Used by bean for the JSON literals below, which use unquoted keys and single quotes; Gson's
     * fromJson on a String reads leniently and accepts them.
     */
    private static final Gson GSON = new Gson();
    /**
     * Failures are collected rather than thrown, so one broken screen does not hide the rest; the
     * final fail reports them together.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Simple names of activities whose open ran through destroy without throwing; the TreeSet
     * keeps the printout sorted and holds one entry for a screen opened twice.
     */
    private final Set<String> opened = new TreeSet<>();
    /**
     * Simple names of fragments seen with a view after any settle; noteFragments fills it.
     */
    private final Set<String> fragments = new TreeSet<>();
    /**
     * Label of the screen being opened; open saves and restores it around nested opens so an Rx
     * error is charged to the innermost screen.
     */
    private String current;

    @Test
    public void everyScreenOpens() throws Exception {
        // Must run before any activity is built: it starts the server once and sets the xc.baseUrl
        // system property to its address.
        Screens.server();
        // Errors RxJava cannot deliver to a subscriber reach this handler; they are recorded
        // against the current screen instead of getting RxJava's default handling.
        RxJavaPlugins.setErrorHandler(e -> failures.add(current + " (rx): " + e));
        // Opened before loginAs, so MainActivity is also built with no user; a null action with no
        // extras uses a fresh explicit intent.
        open(MainActivity.class, null);                       // logged out first
        Screens.loginAs("2");                                  // the seed's buyer, as a finished login leaves it

        // Model objects passed as Serializable extras; goods carries id 2009, the same goodsId
        // given to SellDetailActivity below.
        GoodsDetailBean goods = bean(GoodsDetailBean.class, "{id:'2009',user_id:'1',store_id:'S1001',price:1.25,unit:'克',stock:1000,quota:100}");
        SkuStockBean sku = bean(SkuStockBean.class, "{id:'s1',stock:8000,unit:'克',price:1.2,quota:100}");
        LabelBean topic = bean(LabelBean.class, "{id:'1',name:'苜蓿',recommend:true}");
        OrderInfoBean order = bean(OrderInfoBean.class, "{id:3005,order_id:'XC202612140001',goods_id:'2001',goods_user_id:'1',goods_unit:'克',order_state:1}");

        // tabIndex 3 opens MainActivity on the mine tab, as Screens.mineTab does.
        open(MainActivity.class, null, "tabIndex", 3);
        open(BindPhoneActivity.class, null, "wxId", "wx-test");
        open(ChangePhoneActivity.class, null, "inputPhone", "13800000009");
        // The action takes the intent LoginActivity started and opens UMLoginPageActivity with it;
        // a single extra is taken by open as the whole Intent, and the nested open gets its own
        // label.
        open(LoginActivity.class, a -> open(com.umeng.umverify.view.UMLoginPageActivity.class, null, shadowOf(a).getNextStartedActivity()));
        open(PlatformCheckLoginActivity.class, null);
        open(DynamicDetailActivity.class, null, "dynamicId", "100", "isFromDetail", false);
        open(VideoDetailActivity.class, null, "dynamicId", "105", "isFromDetail", false);
        open(DynamicListActivity.class, null, "detailData", goods);
        // A null value is put as a null String extra, so the key exists but holds null.
        open(PublishActivity.class, null, "data", null, "labelBean", topic, "detailBean", new GoodsTypeBean());
        open(SellDetailActivity.class, null, "goodsId", "2009");
        open(ServiceActivity.class, null);
        open(TopicDetailActivity.class, null, "data", topic);
        open(NewsDetailActivity.class, null, "newsId", "5001");
        open(QuotationActivity.class, null);
        // Typing a query and tapping search makes the result views too; open settles again after
        // the action.
        open(SearchActivity.class, a -> {
            ((EditText) a.findViewById(R.id.searchEt)).setText("苜蓿");
            a.findViewById(R.id.searchTv).performClick();
        });
        open(AboutActivity.class, null);
        open(AccountSecurityActivity.class, null);
        // Opened once with a null data extra and once with an account bean, so both forms of the
        // screen are built.
        open(AddAliAccountActivity.class, null, "data", null);
        open(AddAliAccountActivity.class, null, "data", bean(AliAccountListBean.class, "{id:'a1',account:'13800000001',real_name:'李草原',id_card:'150421198001011234',is_default:1}"));
        open(AliAccountListActivity.class, null);
        open(BillListActivity.class, null);
        open(CommonUseActivity.class, null);
        open(CommunityNotifyActivity.class, null);
        open(FeedBackActivity.class, null);
        // Type 0 and type 1 are both opened; opened keeps the name once.
        open(FollowAndFansActivity.class, null, "type", 0);
        open(FollowAndFansActivity.class, null, "type", 1);
        open(HelpCenterActivity.class, null);
        open(InputPhoneActivity.class, null);
        open(NotifySettingActivity.class, null);
        // Once with the logged-in user's own id and once with another user's id.
        open(UserDetailActivity.class, null, "userId", "2");
        open(UserDetailActivity.class, null, "userId", "1");
        open(UserInfoActivity.class, null);
        open(WalletActivity.class, null);
        open(WithdrawActivity.class, null, "amount", "100.00");
        open(SettingActivity.class, null);
        open(PaymentSettingActivity.class, null);
        open(WebActivity.class, null, "title", "用户协议及隐私政策", "content", "<p>协议</p>");
        open(RechargeActivity.class, null);
        open(AddAddressActivity.class, null, "data", null);
        open(AddAddressActivity.class, null, "data", bean(AddressListBean.class, "{id:'8001',consignee:'王大牧',phone:'13800000012',province:'内蒙古自治区',city:'赤峰市',area:'红山区',address:'长青街66号',is_def:1}"));
        open(AddressListActivity.class, null, "showCheck", true, "checkedId", "8001");
        open(OrderDetailActivity.class, null, "orderId", "XC202612140001");
        open(OrderListActivity.class, null, "position", 1);
        open(OrderTrackingActivity.class, null, "orderInfo", order, "isFromSeller", false);
        open(PayOrderActivity.class, null, "preOrderInfo", bean(PreOrderInfoBean.class, "{orderId:'XC202612140001',amount:'120.00'}"),
                "isFromOrderDetail", true, "isFromOutStore", false);
        open(SubmitOrderActivity.class, null, "data", goods);
        // isAddGoods true and then false, with the same sku.
        open(AddSellGoodsActivity.class, null, "isAddGoods", true, "skuData", sku);
        open(AddSellGoodsActivity.class, null, "isAddGoods", false, "skuData", sku);
        open(AnnouncementActivity.class, null);
        open(AuthLandPageActivity.class, null);
        open(AuthSellerActivity.class, null);
        open(InStoreActivity.class, null);
        open(InStoreDetailActivity.class, null, "orderId", "RK20261214100000", "type", 0);
        open(OutStoreActivity.class, null, "skuData", sku);
        open(SellManageActivity.class, null);
        open(SellOrderDetailActivity.class, null, "orderId", "XC202612160006");
        open(SellOrderListActivity.class, null, "position", 0);
        open(SellerCenterActivity.class, null);
        open(StockDetailActivity.class, null, "skuData", sku);
        open(StoreManageActivity.class, null);
        open(StoreOrderListActivity.class, null, "index", 1);
        open(WXEntryActivity.class, null);

        // Resets the global Rx handler so later tests in the same JVM do not write into this
        // test's failures.
        RxJavaPlugins.setErrorHandler(null);
        System.out.println("Screens opened: " + opened);
        System.out.println("Fragments shown: " + fragments);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Every activity in the merged manifest except SplashActivity must be in opened by simple
        // name.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The text after the last dot: a name ending in .activity.AboutActivity gives
            // AboutActivity.
            String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (!opened.contains(simple) && !simple.equals("SplashActivity")) failures.add("not opened: " + info.name);
        }
        // The path is relative to the working directory, so the test must run from the module
        // root.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Each file ending in Fragment.java, unless it starts with Base, must have shown a
            // view; dropping the last 5 characters removes .java, so HomeFragment.java gives
            // HomeFragment.
            files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith("Fragment.java") && !f.startsWith("Base"))
                    .map(f -> f.substring(0, f.length() - 5)).filter(f -> !fragments.contains(f))
                    .forEach(f -> failures.add("fragment view never made: " + f));
        }
        // Reported as one assertion with a count line followed by one failure per line.
        if (!failures.isEmpty()) {
            fail(failures.size() + " screen failures:\n" + String.join("\n", failures));
        }
    }

    /**
     * Parses the JSON literal into type with the shared Gson.
     */
    private static <T> T bean(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    /** Opens the activity with the given extras (key, value, ...), runs then, selects every page and tab, and closes it. */
    private void open(Class<? extends Activity> type, Consumer<Activity> then, Object... extras) {
        // A single extra is taken as a ready Intent, as the UMLoginPageActivity open uses; the
        // pair loop then does nothing, since i + 1 < 1 is false.
        Intent intent = extras.length == 1 ? (Intent) extras[0] : new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read two at a time as key then value; an odd trailing key is skipped, and a
        // key must be a String or the cast throws before the try.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            // A null is put as a String so the String overload is chosen; a value that is not
            // String, Boolean or Integer must be Serializable, like the bean models, or the cast
            // throws.
            if (v instanceof String || v == null) intent.putExtra((String) extras[i], (String) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else intent.putExtra((String) extras[i], (Serializable) v);
        }
        // With pairs, the label includes the Bundle's text, so two opens of one activity with
        // different extras are told apart in failures and in Rx errors.
        String name = type.getSimpleName() + (extras.length > 1 ? " " + intent.getExtras() : "");
        // Saved so that a nested open from an action gives back the outer label when it returns.
        String outer = current;
        current = name;
        try {
            // setup() runs create, start, postCreate, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            settle(activity);
            if (then != null) {
                then.accept(activity);
                settle(activity);
            }
            // An identity set: views are tracked as objects, and it keeps the recursive walk from
            // paging the same pager again.
            selectPages(activity, activity.getWindow().getDecorView(), Collections.newSetFromMap(new IdentityHashMap<>()));
            // Runs the rest of the lifecycle so code run at pause, stop and destroy is exercised
            // too; settle(null) then runs pending looper work without looking for fragments.
            controller.pause().stop().destroy();
            settle(null);
            // Reached only if nothing above threw.
            opened.add(type.getSimpleName());
        } catch (Throwable t) {
            failures.add(name + ": " + t);
            t.printStackTrace();
        }
        // Restored even after a failure, since the catch does not rethrow.
        current = outer;
    }

    /** Runs the main looper, its clock kept with real time, for 300 ms so the stand-in server's answers arrive and are shown. */
    private void settle(Activity activity) throws InterruptedException {
        // 15 rounds of 20 ms looper time plus a 20 ms real sleep: the looper clock moves 300 ms
        // while other threads get about 300 ms of real time to post their replies.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fragments are noted after every settle, so a pager page counts even if its view is gone
        // later.
        if (activity instanceof FragmentActivity) {
            noteFragments(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Recurses into each added fragment's child manager, so nested fragments are found too.
     */
    private void noteFragments(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment counts only if it has a view at that moment; one that is added but has no
            // view yet is not recorded.
            if (fragment.getView() != null) {
                fragments.add(fragment.getClass().getSimpleName());
            }
            // getChildFragmentManager is only asked of added fragments, since a fragment that is
            // not attached has no host.
            if (fragment.isAdded()) {
                noteFragments(fragment.getChildFragmentManager());
            }
        }
    }

    /** Selects each page of every ViewPager and each tab of every TabLayout under view, pages made on the way included. */
    private void selectPages(Activity activity, View view, Set<View> seen) throws InterruptedException {
        // seen.add returns false once this pager was handled, which stops the recursive call on
        // the pager itself from paging it again.
        if (view instanceof ViewPager && seen.add(view)) {
            ViewPager pager = (ViewPager) view;
            // The adapter and its count are read again each round, so an adapter set or pages
            // added while paging are walked too.
            for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
                // false selects the page with no smooth scroll; after settling, the pager is
                // walked again so pagers and tabs inside the new page are reached.
                pager.setCurrentItem(i, false);
                settle(activity);
                selectPages(activity, pager, seen);
            }
        }
        if (view instanceof TabLayout && seen.add(view)) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // getTabAt is not null for an index below getTabCount.
                tabs.getTabAt(i).select();
                settle(activity);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The children are copied first, because selecting pages or tabs while walking can add
            // or remove children and shift the indexes.
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            for (View child : children) {
                selectPages(activity, child, seen);
            }
        }
    }
}
