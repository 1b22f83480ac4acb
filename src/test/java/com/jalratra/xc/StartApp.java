package com.jalratra.xc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalratra.xc.module.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stand-in server, then the app from SplashActivity as a person would open it.
 * Agrees to the privacy dialog, waits out the countdown, opens the screen the splash hands on to,
 * prints what it shows and saves a PNG of it (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + Screens.server().baseUrl());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.waitFor(3000, () -> Screens.shownDialogView() != null);
        View dialog = Screens.shownDialogView();
        System.out.println("Privacy dialog shows: " + Screens.texts(dialog));
        dialog.findViewById(R.id.agreeTv).performClick();
        Screens.waitFor(10000, () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Splash started: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Screen shows: " + Screens.settle(main));
        Screens.savePng(main, "target/start-screen.png");
        System.out.println("Saved target/start-screen.png");
    }
}
