package com.pritenix.pluginSdk.fullAd_core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.pritenix.pluginSdk.fullAd_core.state.AdState;
import com.pritenix.pluginSdk.utils.ButtonAnimator;
import com.pritenix.pluginSdk.utils.SdkLogger;
import com.pritenix.pluginSdk.utils.Util_PostLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullAdActivity extends Activity {
    AdState adState;
    private boolean firstLoad;
    private LinearLayout rootLayout;
    private boolean buttonsAnimated = false;
    private ImageButton backgroundButton;
    ImageButton firstButton;
    ImageButton secondButton;
    ImageButton thirdButton;
    ImageButton fourthButton;
    boolean imagesDownloaded = false;
    HashMap exitParams = null;
    SharedPreferences prefs;
    List buttonItems;
    private int adType; //广告样式
    private int launchCount;
    private int screenWidth;
    private int screenHeight;

    private Handler timerHandler = new Handler();

    AsyncImageLoader imageLoader = new AsyncImageLoader();
    private boolean exitTriggered = false;

    private Runnable updateUiTask = new UpdateUiTask(this);

    private Runnable preloadTask = new UpdateListTask(this);

    private Runnable reportTask = new LooperThreadTask(this);
    private Map promptConfig;
    public Map umengConfig;
    public static AdMarker callback = null;
    AdDataStore configLoader;
    Handler handler;

    final void closeAd() {
        if (this.launchCount > 0) {
            if (callback != null) {
                // 不调用回调
            }

            if (this.exitParams != null) {
                new DataStatsThread(this).start();
            }

            if (!this.exitTriggered)
                ClickStatsReporter.getInstance(this).onEvent((String) this.umengConfig.get("exit_game"));
            finish();
            return;
        }

        try {
            if (!this.exitTriggered)
                ClickStatsReporter.getInstance(this).onEvent((String) this.umengConfig.get("enter_game"));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setClassName(this, String.valueOf(promptConfig.get("package")));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void notifyListUpdated(FullAdActivity activity) {
        activity.imagesDownloaded = true;
    }

    private boolean isNetworkAvailable() {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        SdkLogger.initSwitch(this, "someSwitch");
        SdkLogger.log("-------fullAD_VERSION:2 -------");

        try{
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            Log.d("FullAdActivity", "h:"+screenHeight);
            Log.d("FullAdActivity", "w:"+screenWidth);

            configLoader = new AdDataStore(this);

            prefs = getSharedPreferences("prefer", Context.MODE_PRIVATE);
            this.adState = AdState.getInstance();
            firstLoad = prefs.getBoolean("firstLoad", true);

            try {
                buttonItems = configLoader.parseAdItems(prefs.getString("jsonData", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (promptConfig == null) {
                    promptConfig = configLoader.loadConfig("ltconfig/ltpromt.txt");
                }
                adType = Integer.parseInt((String) promptConfig.get("ad_type"));
            } catch (Exception modeE) {
                modeE.printStackTrace();
            }

            // 读取umeng 配置
            try {
                if (umengConfig == null) {
                    umengConfig = configLoader.loadProperties("ltconfig/umeng.txt");
                }
                if ("".equals(FullAdConfig.clickHost) && umengConfig.containsKey("umeng_appid")) {
                    FullAdConfig.clickHost = (String)umengConfig.get("umeng_appid");
                }
                if ("".equals(FullAdConfig.clickHost)) {
                    FullAdConfig.suspendEnabled = false;
                }
            } catch (Exception umengE) {
                FullAdConfig.suspendEnabled = false;
            }
            // 图片保存路径
            FullAdConfig.extraParam = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? (Environment.getExternalStorageDirectory().getPath() + "/download/Pic/" + FullAdConfig.suspendPicName) :
                    Environment.getDataDirectory() + "/data/" + this.getApplicationContext().getPackageName()
                            + "/files/Pic/" + FullAdConfig.suspendPicName;

        /*配置显示广告样式*/
            // 配置整体布局
            rootLayout = new LinearLayout(this);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            BitmapDrawable background = configLoader.loadDrawable("ltconfig/background_texture.png");
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            background.setDither(true);
            rootLayout.setBackgroundDrawable(background);

            // 配置星形分隔条
            LayoutParams loparam = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    this.screenHeight*8/240);
            LinearLayout starLayout = new LinearLayout(this);
            starLayout.setLayoutParams(loparam);
            starLayout.setGravity(Gravity.CENTER);
            BitmapDrawable star = this.configLoader.loadDrawable("ltconfig/star.png");
            star.setTileModeX(Shader.TileMode.REPEAT);
            star.setDither(true);
            LinearLayout.LayoutParams starParam = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            ImageView starImage = new ImageView(this);
            starImage.setLayoutParams(starParam);
            starImage.setBackgroundDrawable(star);
            starLayout.addView(starImage);

            // 配置主体布局
            LayoutParams param = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            param.weight = 1;
            LinearLayout bodyLayout = new LinearLayout(this);
            bodyLayout.setLayoutParams(param);
            LinearLayout buttonsGroup = new LinearLayout(this);
            buttonsGroup.setOrientation(LinearLayout.VERTICAL); //布局相对方向为垂直方向
            buttonsGroup.setLayoutParams(param);

            // 配置各小布局
            LayoutParams p = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            p.weight = 1;
            LinearLayout topButtons = new LinearLayout(this);
            topButtons.setOrientation(LinearLayout.HORIZONTAL);
            topButtons.setLayoutParams(p);
            LinearLayout bottomButtons = new LinearLayout(this);
            bottomButtons.setOrientation(LinearLayout.HORIZONTAL);
            bottomButtons.setLayoutParams(p);

            // 配置图标布局
            LayoutParams groupPar = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            groupPar.weight = 1;
            LinearLayout gp1 = new LinearLayout(this);
            gp1.setLayoutParams(groupPar);
            LinearLayout gp2 = new LinearLayout(this);
            gp2.setLayoutParams(groupPar);
            LinearLayout gp3 = new LinearLayout(this);
            gp3.setLayoutParams(groupPar);
            LinearLayout gp4 = new LinearLayout(this);
            gp4.setLayoutParams(groupPar);

            // 配置友情提示
            backgroundButton = new ImageButton(this);
            backgroundButton.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            backgroundButton.setBackgroundDrawable(this.configLoader.loadDrawable(String.valueOf(promptConfig.get("drawable"))));

            // 配置广告图标
            LayoutParams bp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            bp.setMargins(1,1,1,1);
            firstButton = new ImageButton(this);
            firstButton.setLayoutParams(bp);
            secondButton = new ImageButton(this);
            secondButton.setLayoutParams(bp);
            thirdButton = new ImageButton(this);
            thirdButton.setLayoutParams(bp);
            fourthButton = new ImageButton(this);
            fourthButton.setLayoutParams(bp);

            // 友情提示布局
            bodyLayout.addView(backgroundButton);
            gp1.addView(firstButton);
            topButtons.addView(gp1);
            buttonsGroup.addView(topButtons);

            switch (this.adType) {
                case 0://四个广告图标
                    gp2.addView(secondButton);
                    gp3.addView(thirdButton);
                    gp4.addView(fourthButton);
                    topButtons.addView(gp2);
                    bottomButtons.addView(gp3);
                    bottomButtons.addView(gp4);
                    buttonsGroup.addView(bottomButtons);
                    break;
                case 1:
                    break;
                case 2:
                    gp3.addView(secondButton);
                    bottomButtons.addView(gp3);
                    buttonsGroup.addView(bottomButtons);
                    break;
                case 3:
                    gp2.addView(secondButton);
                    topButtons.addView(gp2);
                    break;
                case 4:
                    gp3.addView(secondButton);
                    gp4.addView(thirdButton);
                    bottomButtons.addView(gp3);
                    bottomButtons.addView(gp4);
                    buttonsGroup.addView(bottomButtons);
                    break;
                case 5:
                    gp2.addView(secondButton);
                    gp3.addView(thirdButton);
                    topButtons.addView(gp2);
                    bottomButtons.addView(gp3);
                    buttonsGroup.addView(bottomButtons);
                    break;
                default:
                    break;
            }
            rootLayout.addView(bodyLayout);
            rootLayout.addView(starLayout);
            rootLayout.addView(buttonsGroup);

            setContentView(rootLayout);

            ButtonAnimator.init();

            if (this.launchCount == 0) {
                ClickStatsReporter.getInstance(this).init(FullAdConfig.clickHost, "版本2：动态");
            }
            ClickStatsReporter.getInstance(this).onEvent((String) this.umengConfig.get("open_game"));

            if (isNetworkAvailable()) { //当前有网络
                this.timerHandler.postDelayed(this.updateUiTask, 3000L);
                new Thread(preloadTask).start();
                new Thread(this.reportTask).start();
            }

            if (promptConfig.get("openNotify").toString().equalsIgnoreCase("true")) {
                SharedPreferences notificPrefs = getSharedPreferences("ltad_notice_receiver", Context.MODE_PRIVATE);
                String acceptNotifcFlag = notificPrefs.getString("accept_notification", "");
                if ("".equals(acceptNotifcFlag)) {
                    String appname = (String) getPackageManager().getApplicationLabel(getApplicationInfo());
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.btn_star_big_on)
                            .setTitle("\"" + appname + "\" Would Like to Send You Push Notifications")
                            .setMessage("Notifications may include alerts, sounds "
                                    + "and icon badges. These can be configured in Settings.")
                            .setNegativeButton("Don't Allow",
                                    new DeclineClickListener(notificPrefs, this))
                            .setPositiveButton("OK",
                                    new AcceptClickListener(notificPrefs, this));
                    dialog.create().show();
                }
                if ("true".equals(acceptNotifcFlag)) {
                    notificPrefs.edit().putLong("last_boot_time", System.currentTimeMillis()).commit();
                    SdkLogger.info("更新fullAd启动时间");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 上报启动统计
        Util_PostLog.postBaseLog(this, "http://adconfig.adhost.example/ad/start_stats", "fullAd");
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(updateUiTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            exitTriggered = true;
            closeAd();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ButtonAnimator.pause();
    }

    protected void onResume()
    {
        Log.d("FullAdActivity", "DownLoad images: " + imagesDownloaded);

        super.onResume();
        ButtonAnimator.resume(this);
        if (FullAdConfig.suspendEnabled) {
            // 添加umeng 统计的onResume
            ClickStatsReporter.resume(this);
            Log.i("UMeng", "onResume()");
        }

        backgroundButton.setOnClickListener(new CloseClickListener(this));

        /*第一次进入使用本地资源*/
        if ((firstLoad) || (buttonItems == null)) {
            AdItem localAdItem1 = (AdItem) promptConfig.get("button1");
            firstButton.setBackgroundDrawable(configLoader.loadDrawable(localAdItem1.getPicSrc()));
            firstButton.setOnClickListener(new AdClickListener(this, firstButton, localAdItem1, ""));
            AdItem localAdItem2 = (AdItem) promptConfig.get("button2");
            secondButton.setBackgroundDrawable(configLoader.loadDrawable(localAdItem2.getPicSrc()));
            secondButton.setOnClickListener(new AdClickListener(this, secondButton, localAdItem2, ""));
            AdItem localAdItem3 = (AdItem)promptConfig.get("button3");
            thirdButton.setBackgroundDrawable(configLoader.loadDrawable(localAdItem3.getPicSrc()));
            thirdButton.setOnClickListener(new AdClickListener(this, thirdButton, localAdItem3, ""));
            AdItem localAdItem4 = (AdItem)promptConfig.get("button4");
            fourthButton.setBackgroundDrawable(configLoader.loadDrawable(localAdItem4.getPicSrc()));
            fourthButton.setOnClickListener(new AdClickListener(this, fourthButton, localAdItem4, ""));
        } else {

            //存在网络配置，优先使用网络配置
            AdItem localAdItem1 = (AdItem)buttonItems.get(0);
            imageLoader.displayImage(localAdItem1.getPicSrc(), firstButton);
            firstButton.setOnClickListener(new AdClickListener(this, firstButton, localAdItem1, ""));
            AdItem localAdItem2 = (AdItem)buttonItems.get(1);
            imageLoader.displayImage(localAdItem2.getPicSrc(), secondButton);
            secondButton.setOnClickListener(new AdClickListener(this, secondButton, localAdItem2, ""));
            AdItem localAdItem3 = (AdItem)buttonItems.get(2);
            imageLoader.displayImage(localAdItem3.getPicSrc(), thirdButton);
            thirdButton.setOnClickListener(new AdClickListener(this, thirdButton, localAdItem3, ""));
            AdItem localAdItem4 = (AdItem)buttonItems.get(3);
            imageLoader.displayImage(localAdItem4.getPicSrc(), fourthButton);
            fourthButton.setOnClickListener(new AdClickListener(this, fourthButton, localAdItem4, ""));
        }
        firstLoad = false;

        if (!this.buttonsAnimated)
        {
            this.buttonsAnimated = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                ButtonAnimator.startRandomPulse(this.firstButton, this.secondButton, this.thirdButton, this.fourthButton);
        }
    }

    protected void onStop() {
        super.onStop();
        if (FullAdConfig.suspendEnabled) {
            // 添加umeng 统计的onPause()
            ClickStatsReporter.pause(this);
            Log.i("UMeng", "onStop()");
        }
    }
}
