/*
 * Walks a user without seller status from the mine tab's seller row through the landing page to
 * the application form, checks the missing-name toast, then submits with both identity photos.
 * Success is read from three places: the toast, both earlier screens finishing, and auth_status
 * reaching 2 on the logged-in user in UserUtils. The server's application row must also hold an
 * uploaded file path. After that, the same row opens the seller center. The 2000dp-high screen
 * gives the long form room to lay out.
 */
package com.jalratra.xc.seller;

import android.widget.CheckBox;
import android.widget.EditText;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.seller.activity.AuthLandPageActivity;
import com.jalratra.xc.module.seller.activity.AuthSellerActivity;
import com.jalratra.xc.module.seller.activity.SellerCenterActivity;
import com.jalratra.xc.utils.UserUtils;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: an unverified user applies from the mine tab's seller row; once approved the row opens the seller center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AuthSellerTest {

    @Test
    public void applyThenTheRowOpensTheCenter() throws Exception {
        // Status 0 makes the seller row lead to the landing page instead of the center.
        String id = Seller.newUser(0);
        MainActivity main = Seller.tapSellerRow();
        AuthLandPageActivity land = Screens.next(main, AuthLandPageActivity.class);
        Screens.tap(land.findViewById(R.id.applyImmediatelyTv));
        AuthSellerActivity auth = Screens.next(land, AuthSellerActivity.class);

        ((CheckBox) auth.findViewById(R.id.protocolCheck)).setChecked(true);
        ((EditText) auth.findViewById(R.id.idCardNumEt)).setText("110101199003071234");
        // The protocol and ID number are filled, so the first check that fails is the missing real
        // name.
        Screens.tap(auth.findViewById(R.id.applyAuthTv));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) auth.findViewById(R.id.realNameEt)).setText("赵卖家");
        auth.findViewById(R.id.placeFrontIv).setTag(photo("front"));       // as the gallery's answer leaves it
        auth.findViewById(R.id.placeReverseIv).setTag(photo("back"));
        Screens.tap(auth.findViewById(R.id.applyAuthTv));
        Screens.waitFor(10000, () -> "提交成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // auth_status is read from the local login bean, so the approval must have reached the app
        // and not only the server.
        Screens.waitFor(10000, () -> land.isFinishing() && auth.isFinishing() && UserUtils.getInstance().getLoginBean().getAuth_status() == 2);
        // before_img must point under files/, meaning the uploaded copy rather than the local temp
        // path.
        assertTrue(Screens.server().state().find("seller_applications", "user_id", id).get("before_img").getAsString().contains("files/"));

        Screens.tap(main.findViewById(R.id.sellerCenterLayout));
        Screens.next(main, SellerCenterActivity.class);
    }

    /**
     * Writes four fixed bytes into a temp .png file and wraps it as gallery media with a png mime
     * type; only the path and type are set.
     */
    private static LocalMedia photo(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        return media;
    }
}
