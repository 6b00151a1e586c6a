/*
 * Robolectric tests of the SDK helpers. They cover how AdConfig.updateDomains and
 * getChannelByAmount turn domain lists and amounts into request addresses, and how
 * appendDeviceParams adds device fields to HTTP addresses. They also cover the small parsing,
 * switch and network checks, and how the HTTP, properties and ad-list readers answer failure with
 * null, false or empty results. Several tests write AdConfig's static fields, so their values
 * remain for whatever runs next in the same process.
 */
package com.pritenix.pluginSdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.pritenix.pluginSdk.config.AdConfig;
import com.pritenix.pluginSdk.fullAd_core.AdDataStore;
import com.pritenix.pluginSdk.fullAd_core.AdItem;
import java.security.NoSuchProviderException;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
  Application app = RuntimeEnvironment.getApplication();

  @Test
  public void shippedXconfigKeepsTheDefaultDomainAndJsonMovesLines() throws Exception {
    // No Crypto provider here: the hidden domain stays unread and the default stands.
    assertThrows(NoSuchProviderException.class, () -> AesCipher.decrypt("ABC12345", "00"));
    AdConfig.updateDomains(DomainConfig.getInstance(app).toJson());
    // Amount 9999 gives plug3; each tested band start (10000, 100000, 200000, 300000) and that
    // start plus 9999 give plugsite2 to plugsite5 in turn, whether the first argument is 0 or 2.
    assertEquals("http://data.adhost.example/androidplus/?c=plug3&a=request", SdkUtils.getChannelByAmount(0, "9999"));
    String[] bands = {"10000", "100000", "200000", "300000"};
    for (int line = 2; line <= 5; line++) {
      String expected = "http://data.adhost.example/androidplus/?c=plugsite" + line + "&a=request";
      assertEquals(expected, SdkUtils.getChannelByAmount(0, bands[line - 2]));
      assertEquals(expected, SdkUtils.getChannelByAmount(2, String.valueOf(Integer.parseInt(bands[line - 2]) + 9999)));
    }
    assertEquals("http://log.adhost.example/androidplus/?c=pluginlog&a=write", AdConfig.logUrl);

    // The second, fourth and fifth domains are empty. With the first argument 1, "abc" uses the
    // first domain, 150000 uses the third, and 50000 keeps adhost.example because its domain is
    // empty.
    AdConfig.updateDomains("{\"1_line_domain\":\"one.example\",\"2_line_domain\":\"\",\"3_line_domain\":\"three.example\","
        + "\"4_line_domain\":\"\",\"5_line_domain\":\"\"}");
    assertEquals("http://data.one.example/androidplus/?c=plug3&a=request", SdkUtils.getChannelByAmount(1, "abc"));
    assertEquals("http://data.three.example/androidplus/?c=plugsite3&a=request", SdkUtils.getChannelByAmount(0, "150000"));
    assertEquals("http://data.adhost.example/androidplus/?c=plugsite2&a=request", SdkUtils.getChannelByAmount(0, "50000"));
    // The resource, app and log addresses follow the third domain, with res2, apps and log
    // prefixes.
    assertEquals("http://res2.three.example/apps/", AdConfig.resourceUrl);
    assertEquals("http://apps.three.example", AdConfig.appUrl);
    assertEquals("http://log.three.example/androidplus/?c=pluginlog&a=write", AdConfig.logUrl);

    // Once both fields are set, first argument 1 returns the primary address and 2 the fallback,
    // whatever the amount, even empty or null; 7 returns adRequestUrl.
    AdConfig.adRequestUrlPrimary = "primary";
    AdConfig.adRequestUrlFallback = "fallback";
    assertEquals("primary", SdkUtils.getChannelByAmount(1, ""));
    assertEquals("fallback", SdkUtils.getChannelByAmount(2, null));
    assertEquals(AdConfig.adRequestUrl, SdkUtils.getChannelByAmount(7, "1"));
  }

  @Test
  public void appendDeviceParamsAddsTheDeviceToHttpAddresses() {
    // Expected query order is androidId, imei, appid, counrty, language. An address that already
    // has "?" gets the fields after "&", and a market: address comes back unchanged.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("3579");
    assertEquals("http://x.example/p?androidId=a1b2&imei=3579&appid=1001&counrty=US&language=en",
        SdkUtils.appendDeviceParams("http://x.example/p", app));
    assertTrue(SdkUtils.appendDeviceParams("http://x.example/p?q=1", app).startsWith("http://x.example/p?q=1&androidId=a1b2&"));
    assertEquals("market://details?id=x", SdkUtils.appendDeviceParams("market://details?id=x", app));
  }

  @Test
  public void requestHelpersFallBack() throws Exception {
    // With targetSdkVersion set to N, isRunEnabled is true until the GameType preferences hold run
    // "false".
    app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
    assertTrue(SdkUtils.isRunEnabled(app));
    app.getSharedPreferences("GameType", 0).edit().putString("run", "false").commit();
    assertFalse(SdkUtils.isRunEnabled(app));

    // An empty value falls back to the default, just as a missing key does.
    JSONObject json = new JSONObject("{\"a\":\"x\",\"b\":\"\"}");
    assertEquals("x", SdkUtils.getJsonString(json, "a", "d"));
    assertEquals("d", SdkUtils.getJsonString(json, "b", "d"));
    assertEquals("d", SdkUtils.getJsonString(json, "c", "d"));

    // null, empty and non-numeric text all give 0; isNotMinusOne is false for "-1" and for null.
    assertEquals(0, SdkUtils.toIntOrZero(null));
    assertEquals(0, SdkUtils.toIntOrZero(""));
    assertEquals(0, SdkUtils.toIntOrZero("12a"));
    assertEquals(42, SdkUtils.toIntOrZero("42"));
    assertFalse(SdkUtils.isNotMinusOne("-1"));
    assertFalse(SdkUtils.isNotMinusOne(null));
    assertTrue(SdkUtils.isNotMinusOne("0"));

    // Clearing the active network info makes isNetworkConnected false.
    assertTrue(SdkUtils.isNetworkConnected(app));
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    assertFalse(SdkUtils.isNetworkConnected(app));
  }

  @Test
  public void failedRequestsAndUnreadableDataGiveNothing() {
    // No ad server runs for this class: the proxy port refuses every request.
    assertNull(HttpUtils.requestUrl("http://data.adhost.example/androidplus/?c=plug3&a=request"));
    // A refused connection gives false rather than an exception, and a missing properties asset
    // gives an empty result.
    assertFalse(HttpUtils.postParams(Map.of("event", "open_game"), "UTF-8", "http://log.adhost.example/"));
    assertTrue(ConfigFileLoader.loadProperties("ltconfig/missing.txt", app).isEmpty());
    AdDataStore store = new AdDataStore(app);
    // Null text and a JSON object both give null, since only a top-level array parses.
    assertNull(store.parseAdItems(null));
    assertNull(store.parseAdItems("{\"list\":[]}"));
    // Missing keys become empty strings, so a single pic_src still yields a usable item.
    AdItem item = (AdItem) store.parseAdItems("[{\"pic_src\":\"p.png\",\"click_action\":\"\"}]").get(0);
    assertEquals("p.png", item.getPicSrc());
    assertEquals("", item.getClickAction());
  }
}
