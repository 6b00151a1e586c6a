/*
 * Robolectric tests that launch FullAdActivity against a local HTTP server and check what it
 * shows, which activities it starts and which requests reach the server. Each test gets a fresh
 * server from @Before on the port in the adserver.port property, serving
 * src/test/resources/adserver, and stops it in @After. waitUntil and awaitReceived poll because
 * the activity's reports and downloads run on background threads and post back to the main looper.
 * Picture widths tell the sources apart: asset pictures are 320 and 160 pixels wide, served ones
 * 60 to 63.
 */
package com.pritenix.pluginSdk.fullAd_core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import adserver.AdServerStub;
import com.pritenix.pluginSdk.utils.ButtonAnimator;
import com.pritenix.pluginSdk.utils.ViewTweenAccessor;
import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FullAdActivityTest {
  AdServerStub server;

  @Before
  public void startServer() throws Exception {
    // Integer.getInteger gives null when the property is unset, and unboxing that into the int
    // parameter throws before any test runs.
    server = new AdServerStub(new File("src/test/resources/adserver"), Integer.getInteger("adserver.port"));
  }

  @After
  public void stopServer() {
    server.stop();
  }

  static void waitUntil(BooleanSupplier condition) throws Exception {
    // Up to 400 rounds of 50 ms, about 20 seconds. Each round idles the main looper so posted
    // callbacks run, and the final assertTrue fails the test if the condition never held.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }

  void awaitReceived(String part) throws Exception {
    // Each received entry is method, full URI and body, so a part can match either a query
    // parameter or a form field.
    waitUntil(() -> server.received.stream().anyMatch(r -> r.contains(part)));
  }

  static FullAdActivity launch() {
    return Robolectric.buildActivity(FullAdActivity.class).setup().get();
  }

  static View[] buttons(FullAdActivity activity) {
    return new View[] {activity.firstButton, activity.secondButton, activity.thirdButton, activity.fourthButton};
  }

  static int pictureWidth(View view) {
    // Casts the background to BitmapDrawable, so a view with a color background throws here
    // instead of returning a width.
    return ((BitmapDrawable) view.getBackground()).getBitmap().getWidth();
  }

  static void assertStarted(FullAdActivity activity, String action, String target) {
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(action, started.getAction());
    assertEquals(target, started.getComponent() != null ? started.getComponent().getClassName() : started.getPackage() + " " + started.getData());
  }

  @Test
  public void firstRunShowsLocalAdsAndReportsOpening() throws Exception {
    ActivityController<FullAdActivity> controller = Robolectric.buildActivity(FullAdActivity.class).setup();
    FullAdActivity activity = controller.get();
    // The first child of the content view is the layout root; its first child's first child is the
    // 320-pixel picture, which the next test clicks as the prompt.
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(320, pictureWidth(((ViewGroup) root.getChildAt(0)).getChildAt(0)));
    for (View button : buttons(activity)) {
      assertEquals(160, pictureWidth(button));
      // Each button's grandparent must hold exactly two children.
      assertEquals(2, ((ViewGroup) button.getParent().getParent()).getChildCount());
    }
    awaitReceived("event=open_game");
    // The start log is a GET whose query carries androidId and appid=1001 from appendDeviceParams.
    awaitReceived("start_stats?androidId=");
    awaitReceived("appid=1001");
    // Pausing must lead to a post carrying a duration field.
    controller.pause().stop();
    awaitReceived("duration=");
  }

  @Test
  public void promptAndBackStartTheGame() throws Exception {
    FullAdActivity activity = launch();
    ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
    // The prompt starts GameActivity with an explicit ACTION_SEND intent and finishes the ad
    // activity; the back key does the same.
    assertStarted(activity, Intent.ACTION_SEND, "com.pritenix.pluginSdk.GameActivity");
    assertTrue(activity.isFinishing());
    awaitReceived("event=enter_game");

    activity = launch();
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertStarted(activity, Intent.ACTION_SEND, "com.pritenix.pluginSdk.GameActivity");
    assertTrue(activity.isFinishing());
  }

  @Test
  public void adClickTakesEachBranch() throws Exception {
    FullAdActivity activity = launch();
    // Clicks wait until the activity's handler field is set.
    waitUntil(() -> activity.handler != null);
    activity.thirdButton.performClick();
    assertStarted(activity, Intent.ACTION_VIEW, "null http://www.example.com/adthree");
    activity.fourthButton.performClick();
    assertStarted(activity, Intent.ACTION_SEND, "com.pritenix.pluginSdk.GameActivity");

    // Registering a launcher activity for com.example.adone makes the first ad's package count as
    // installed, so its click must start that app's MAIN activity.
    ShadowPackageManager packages = shadowOf(activity.getPackageManager());
    ComponentName adOne = new ComponentName("com.example.adone", "com.example.adone.Main");
    packages.addActivityIfNotPresent(adOne);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    packages.addIntentFilterForActivity(adOne, launcher);
    activity.firstButton.performClick();
    assertStarted(activity, Intent.ACTION_MAIN, "com.example.adone.Main");

    // With the Play Store package installed, the second ad opens its market link inside
    // com.android.vending, and the click report carries that link URL-encoded.
    packages.installPackage(new android.content.pm.PackageInfo() {{ packageName = "com.android.vending"; }});
    activity.secondButton.performClick();
    assertStarted(activity, Intent.ACTION_VIEW, "com.android.vending market://details?id=com.example.adtwo");
    awaitReceived("click_url=market%3A%2F%2Fdetails%3Fid%3Dcom.example.adtwo");
    // The pattern matches "event=" followed by nothing or by "&", so no request may carry an empty
    // event.
    assertTrue(server.received.stream().noneMatch(r -> r.matches(".*event=(&.*)?$")));
  }

  @Test
  public void onlineListIsShownAndKeptForTheNextLaunch() throws Exception {
    FullAdActivity activity = launch();
    waitUntil(() -> activity.imagesDownloaded);
    // idleFor runs main-looper tasks scheduled up to 3 seconds ahead.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    awaitServedPictures(activity);
    // Buttons one to four must report click_ad1 to click_ad4 in that order.
    for (int i = 0; i < 4; i++) {
      buttons(activity)[i].performClick();
      awaitReceived("event=click_ad" + (i + 1));
    }
    // The fetched list is stored under jsonData in the activity's preferences, and a new launch
    // must show the served pictures too.
    assertTrue(activity.prefs.getString("jsonData", "").contains("served4.png"));
    awaitServedPictures(launch());
  }

  static void awaitServedPictures(FullAdActivity activity) throws Exception {
    for (int i = 0; i < 4; i++) {
      // Served picture i is 60+i pixels wide: 60, 61, 62 and 63 for the four buttons.
      int width = 60 + i;
      View button = buttons(activity)[i];
      waitUntil(() -> button.getBackground() != null && pictureWidth(button) == width);
    }
  }

  @Test
  public void notificationDialogStoresTheAnswer() throws Exception {
    FullAdActivity activity = launch();
    // The positive button stores the string "true" under accept_notification and reports
    // confirm_click; after the answers are cleared, the next launch asks again and the negative
    // button stores "false" with cancel_click.
    SharedPreferences answers = activity.getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("true", answers.getString("accept_notification", ""));
    awaitReceived("event=confirm_click");

    answers.edit().clear().commit();
    launch();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("false", answers.getString("accept_notification", ""));
    awaitReceived("event=cancel_click");
  }

  @Test
  public void oneButtonPulsesAfterTheFlyIn() throws Exception {
    ActivityController<FullAdActivity> controller = Robolectric.buildActivity(FullAdActivity.class).setup();
    FullAdActivity activity = controller.get();
    // Advances the shared tween manager 1.6 s and then 0.1 s; exactly one button may then have a
    // scale other than 1, and that scale must keep changing over the next 0.1 s.
    ButtonAnimator.tweenManager.update(1.6f);
    ButtonAnimator.tweenManager.update(0.1f);
    View pulsing = null;
    for (View button : buttons(activity)) {
      if (button.getScaleX() != 1f) {
        assertNull(pulsing);
        pulsing = button;
      }
    }
    float scale = pulsing.getScaleX();
    ButtonAnimator.tweenManager.update(0.1f);
    assertNotEquals(scale, pulsing.getScaleX(), 0.001f);

    // setValues with type 6 and three values must give the view a ColorDrawable of Color.rgb(10,
    // 20, 30).
    new ViewTweenAccessor().setValues(pulsing, 6, new float[] {10, 20, 30});
    assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) pulsing.getBackground()).getColor());

    // The count of threads running TweenUpdateTask must be the same after a pause and resume, so
    // resuming adds no second updater.
    long running = updateThreads();
    controller.pause().resume();
    assertEquals(running, updateThreads());
  }

  static long updateThreads() throws Exception {
    // The 200 ms sleep gives threads started or stopped just before time to settle before their
    // stacks are sampled.
    Thread.sleep(200);
    return Thread.getAllStackTraces().values().stream()
        .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().endsWith(".TweenUpdateTask"))).count();
  }
}
