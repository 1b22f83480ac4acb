package com.jalratra.xc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Screens.server();
        String id = Mine.freshUser("探索者", 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("TEXTS " + Screens.settle(main));
        Screens.tap(main.findViewById(R.id.userIcon));
        UserDetailActivity detail = Mine.next(main, UserDetailActivity.class);
        System.out.println("DETAIL " + Screens.texts(detail.getWindow().getDecorView()));
        Screens.tap(detail.findViewById(R.id.attentionTv));
        UserInfoActivity info = Mine.next(detail, UserInfoActivity.class);
        System.out.println("INFO " + Screens.texts(info.getWindow().getDecorView()));
        Screens.tap(info.findViewById(R.id.nameLayout));
        View d = Screens.shownDialogView();
        System.out.println("DLG " + Screens.texts(d));
        EditText et = d.findViewById(R.id.commentEt);
        et.setText("一二三四五六七八九十");
        System.out.println("ET " + et.getText());
        Screens.tap(d.findViewById(R.id.confirmTv));
        Screens.settle(info);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " INFO " + Screens.texts(info.getWindow().getDecorView()));
        Screens.tap(info.findViewById(R.id.addressLayout));
        d = Screens.shownDialogView();
        System.out.println("DLG " + Screens.texts(d));
        Screens.tap(info.findViewById(R.id.userIcon));
        System.out.println("NEXT " + shadowOf(info).peekNextStartedActivity() + " L " + PictureSelectionConfig.listener);
        System.out.println("MAIN " + Screens.settle(main) + " server " + Screens.server().state().find("users", "id", id));
    }
}
