/*
 * Covers the splash flow under Robolectric with the test server running. On a first launch a
 * privacy dialog appears. Agreeing dismisses it and the countdown then starts MainActivity and
 * finishes the splash, while refusing finishes the splash and starts nothing. A second launch in
 * the same test checks that the agreement was stored, so no dialog appears and the logo shows.
 */
package com.jalratra.xc.module.main;

import android.content.Intent;
import android.view.View;

import com.jalratra.xc.R;
import com.jalratra.xc.Screens;
import com.jalratra.xc.module.main.activity.MainActivity;
import com.jalratra.xc.module.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy dialog on the first launch, countdown to MainActivity, no dialog on the next launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void agreeingHandsOnToMainAndIsRemembered() throws Exception {
        Screens.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears asynchronously, so the test waits for it to be shown.
        Screens.waitFor(2000, () -> Screens.shownDialogView() != null);
        Screens.shownDialogView().findViewById(R.id.agreeTv).performClick();
        assertNull(Screens.shownDialogView());

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        Screens.waitFor(8000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper runs any posted work, so a dialog would already be showing if the
        // agreement had not been remembered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Screens.shownDialogView());
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.animLogo).getVisibility());
    }

    @Test
    public void notAgreeingExits() throws Exception {
        Screens.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(2000, () -> Screens.shownDialogView() != null);
        View dialog = Screens.shownDialogView();
        // The dialog shows the policy in a WebView.
        assertNotNull(dialog.findViewById(R.id.webview));
        dialog.findViewById(R.id.notAgreeTv).performClick();
        // Idling lets the refusal's posted work run before finishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
