package com.jalratra.xc.feeds;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.fragment.TabChildFragment;
import com.jalratra.xc.module.main.fragment.TabFragment;
import com.jalratra.xc.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsExploreTest {
    @Test
    public void j5() throws Exception {
        Screens.server();
        String me = Feeds.user("探索者", 0);
        for (int i = 0; i < 25; i++) {
            Feeds.post(me, "探索帖" + i, "探索标签", i == 3 ? "video" : "img", String.format("2020-01-01 10:%02d:00", i));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MAIN: " + Screens.settle(main));
        TabChildFragment child = Feeds.fragment(main, TabChildFragment.class, f -> f.getUserVisibleHint());
        RecyclerView rv = child.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        System.out.println("items " + ad.getData().size() + " rv " + rv.getWidth() + "x" + rv.getHeight());
        // like logged out
        View row = Feeds.row(rv, 0);
        Screens.tap(row.findViewById(R.id.collectLayout));
        System.out.println("logged-out like -> " + shadowOf(main).getNextStartedActivity());
        Screens.loginAs(me);
        new com.jalratra.xc.event.LoginEvent(true).post();
        Screens.settle(main);
        row = Feeds.row(rv, 0);
        System.out.println("ROW0 " + Screens.texts(row));
        Screens.tap(row.findViewById(R.id.collectLayout));
        Screens.settle(main);
        row = Feeds.row(rv, 0);
        System.out.println("ROW0 after like " + ((android.widget.TextView) row.findViewById(R.id.collectCount)).getText() + " status " + ((com.jalratra.xc.module.main.model.DynamicListBean) ad.getData().get(0)).getNice_status() + " toast " + ShadowToast.getTextOfLatestToast());
        rv.scrollToPosition(ad.getItemCount() - 1);
        Screens.settle(main);
        System.out.println("after scroll items " + ad.getData().size());
        rv.scrollToPosition(ad.getItemCount() - 1);
        Screens.settle(main);
        System.out.println("after scroll2 items " + ad.getData().size() + " status " + ad.getLoadMoreModule().getLoadMoreStatus());
        Screens.tap(Feeds.row(rv, 0));
        System.out.println("tap card -> " + shadowOf(main).getNextStartedActivity());
        TabFragment tab = Feeds.fragment(main, TabFragment.class, f -> true);
        Screens.tap(tab.getView().findViewById(R.id.topicTab));
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + pw + " " + (pw == null ? "" : Screens.texts(pw.getContentView())));
        System.out.println("dialog " + (Screens.shownDialogView() == null ? null : Screens.texts(Screens.shownDialogView())));
    }
}
