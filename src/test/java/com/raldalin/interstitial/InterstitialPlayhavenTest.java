/*
 * Tests InterstitialPlayhaven: init registers the adapter in InterstitialUtil under "playhaven",
 * and each show prepares a request for the next placement in a fixed cycle. The test swaps in its
 * own delegate on each request to record the placement named in the response.
 */
package com.raldalin.interstitial;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import com.playhaven.src.common.PHAPIRequest;
import com.raldalin.util.InterstitialUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialPlayhavenTest {
  Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void showRequestsEachPlacementInTurn() {
    InterstitialPlayhaven playhaven = new InterstitialPlayhaven();
    playhaven.init(activity);
    assertSame(playhaven, InterstitialUtil.getInstance(activity).interstitials.get("playhaven"));
    List<String> placements = new ArrayList<>();
    PHAPIRequest.Delegate delegate = new PHAPIRequest.Delegate() {
      public void requestSucceeded(PHAPIRequest request, JSONObject response) {
        placements.add(response.optString("placement"));
      }

      public void requestFailed(PHAPIRequest request, Exception e) {
        placements.add("failed");
      }
    };
    for (int i = 0; i < 8; i++) {
      playhaven.show(activity);
      playhaven.request.setDelegate(delegate);
      playhaven.request.send();
    }
    // Eight shows pass through the seven placements and wrap back to game_launch on the eighth.
    assertEquals(List.of("game_launch", "level_complete", "level_failed", "level_up", "main_menu", "pause_menu",
        "store_open", "game_launch"), placements);
    playhaven.destroy(activity);
  }

  @Test
  public void initWithoutCredentialsRegistersNothing() {
    // A context whose getApplicationContext returns itself and whose assets are empty gives init
    // no credentials, so the adapter map must stay empty.
    Context noAssets = new ContextWrapper(activity) {
      public Context getApplicationContext() {
        return this;
      }

      public AssetManager getAssets() {
        return new AssetManager();
      }
    };
    new InterstitialPlayhaven().init(noAssets);
    assertTrue(InterstitialUtil.getInstance(activity).interstitials.isEmpty());
  }
}
