/*
 * Drives the own-profile edit flow under Robolectric: the test walks from the mine tab to the user
 * detail screen and then to the info screen. It edits the signature and nickname through a text
 * dialog, sets sex and region through number-picker dialogs, and hands a picture to the selector's
 * static listener for the avatar. Each step is settled before the next begins, because later
 * assertions read the server's user record and the text now shown on the info, detail and main
 * screens.
 */
package com.jalratra.xc.mine;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.mine.activity.*;
import com.jalratra.xc.utils.UserUtils;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J24: own profile -> edit profile: signature and nickname (limits, blank refused), sex, region, avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Depth-first walk that appends each NumberPicker found under v to out and returns that same
     * list. A NumberPicker is itself a ViewGroup, but it matches the first branch, so views inside
     * it are not searched.
     */
    private static List<NumberPicker> pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the edit dialog of a row, types the text and sends it. */
    private static void edit(UserInfoActivity info, int row, String text) {
        Screens.tap(info.findViewById(row));
        EditText et = Screens.shownDialogView().findViewById(R.id.commentEt);
        et.setText(text);
        // Submitting goes through the editor's send action, as the keyboard's send key would,
        // rather than through a button. Settling afterwards lets the reply reach the screen before
        // the next edit opens another dialog.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle(info);
    }

    /** Opens a picker row, turns its first column to the index and confirms. */
    private static void pick(UserInfoActivity info, int row, int index) {
        Screens.tap(info.findViewById(row));
        View dialog = Screens.shownDialogView();
        // get(0) takes the first picker in depth-first order, which this helper treats as the
        // dialog's first column; any other columns keep their current values.
        pickers(dialog, new ArrayList<>()).get(0).setValue(index);
        Screens.tap(Screens.withText(dialog, "确定"));
        Screens.settle(info);
    }

    @Test
    public void editProfileShowsOnProfileAndTab() throws Exception {
        String me = Mine.freshUser("改资料", 0);
        MainActivity main = Screens.mineTab();
        UserDetailActivity detail = Mine.open(main, R.id.userIcon, UserDetailActivity.class);
        UserInfoActivity info = Mine.open(detail, R.id.attentionTv, UserInfoActivity.class);

        // A signature made only of spaces counts as blank and is refused with the enter-signature
        // prompt.
        edit(info, R.id.profileLayout, "   ");
        assertEquals("请输入个人简介", ShadowToast.getTextOfLatestToast());
        edit(info, R.id.profileLayout, "一二三四五六七八九十一二三四五六七八九十多出来");
        // Nine characters are sent and the shown and stored name keeps eight ("草场新主人一二三"), so the
        // nickname is cut at eight.
        edit(info, R.id.nameLayout, "草场新主人一二三四");
        pick(info, R.id.sexLayout, 1);
        // Only the first column is turned. The screen shows all three levels of the region, while
        // the server keeps only the last level in area.
        pick(info, R.id.addressLayout, 1);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        List<String> shown = Mine.shown(info);
        assertTrue(shown.toString(), shown.containsAll(List.of("草场新主人一二三", "女", "河北省 石家庄市 长安区", "一二三四五六七八九十一二三四五六七八九十")));

        Screens.tap(info.findViewById(R.id.userIcon));
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // No real selection can happen in the test, so the chosen picture is injected straight
        // into the selector's static result listener.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(Mine.picture()));
        JsonObject user = Mine.state().find("users", "id", me);
        // The upload runs asynchronously. The wait ends only once the server's photo field holds a
        // path under /files/.
        Screens.waitFor(10000, () -> user.get("photo").getAsString().contains("/files/"));
        Screens.settle(info);
        assertEquals("草场新主人一二三", user.get("name").getAsString());
        assertEquals(2, user.get("sex").getAsInt());
        assertEquals("长安区", user.get("area").getAsString());
        // The locally cached login bean must carry the same photo path as the server, so the app
        // refreshes its stored user after the upload.
        assertEquals(UserUtils.getInstance().getLoginBean().getPhoto(), user.get("photo").getAsString());
        assertTrue(Screens.settle(detail).contains("简介：一二三四五六七八九十一二三四五六七八九十"));
        assertTrue(Screens.settle(main).contains("草场新主人一二三"));
    }
}
