/*
 * Sets up the app process at startup: image loading, crash logging, push, sharing, debugging and
 * Fresco, and publishes the instance and its context through static fields. It keeps in-memory
 * sign-in values and banner lists as public fields that other code can read. On first launch a
 * background thread runs getAddress, which reads three nested lists of address names from a local
 * database into static lists and writes them to ACache.
 */
package com.jalnovia.podium;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.main.utlis.CrashHandler;
import com.jalnovia.podium.dao.DBManager;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.resp.PodiumBannerResp;
import com.jalnovia.podium.utils.ACache;
import com.jalnovia.podium.utils.CaculateExcuteTime;
import com.jalnovia.podium.view.LoadingAndRetryManager;
import com.jalnovia.taste.model.TasteBannerModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
    private static final String TAG = "JPush";

    /**
     * Both banner lists are created empty in onCreate, so readers get an empty list rather than
     * null after startup; nothing in this class fills them.
     */
    public List<PodiumBannerResp.PodiumBanner> podiumBannerList;
    public List<TasteBannerModel.BannerList> tasteBannerList;

    public static BaseApplication application;
    /**
     * Assigned only at the very end of onCreate, so getAppContext returns null to any code that
     * runs during startup before that point.
     */
    public static Context appContext;

    //用于存储地址信息的列表
    public static ArrayList<String> provinceItems = new ArrayList<String>();
    /**
     * Index i holds the city names of provinceItems[i]; only getAddress fills it, and it appends
     * without clearing.
     */
    public static ArrayList<ArrayList<String>> cityItems = new ArrayList<ArrayList<String>>();
    /**
     * countryItems[i][j] holds the names looked up for the j-th city id of province i in
     * getAddress.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> countryItems = new ArrayList<ArrayList<ArrayList<String>>>();

    Map<String, String> map = new HashMap<>();
    public DBManager dbManager = null;
    //确定地址所需变量
    public List<String> cityId = new ArrayList<String>();
    List<String> provinces = new ArrayList<>();
    public CaculateExcuteTime cl;
    public String mark_qd;
    public String continuousTotalDays;
    public String continuousDays;
    public int signCoinNum;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so the image loader is ready before any later startup step.
        initImageLoader();
        podiumBannerList = new ArrayList<>();
        tasteBannerList = new ArrayList<>();
        application = this;
        // Sign-in state lives only in memory: these defaults (the flag and both day counts "0",
        // the reward 10) are set again on every process start and are not read from preferences
        // here.
        setMark_qd("0");// 标记签到
        setContinuousDays("0"); // 连续签到日期
        setContinuousTotalDays("0");// 总共签到日期
        setSignCoinNum(10);   //签到获得10积分

        //the base loading resId
        LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID = R.layout.base_retry;
        LoadingAndRetryManager.BASE_LOADING_LAYOUT_ID = R.layout.base_loading;
        LoadingAndRetryManager.BASE_EMPTY_LAYOUT_ID = R.layout.base_empty;
        //share
        MobSDK.init(getApplicationContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        //Stetho
        Stetho.initializeWithDefaults(this);
        //崩溃时日志的收集
        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(getApplicationContext());
        //Jpush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Fresco.initialize(getApplicationContext());

        // getIsFirstOpen defaults to true, so the address load runs on every start until false is
        // stored under IS_FIRST_OPEN; a plain thread keeps the database queries off the main
        // thread.
        if (PreferenceHelper.getIsFirstOpen(getApplicationContext())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAddress();      //提前获取地址数据
                }
            }).start();
        }
        appContext = getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public String getMark_qd() {
        return mark_qd;
    }

    public void setMark_qd(String mark_qd) {
        this.mark_qd = mark_qd;
    }

    public String getContinuousTotalDays() {
        return continuousTotalDays;
    }

    public void setContinuousTotalDays(String continuousTotalDays) {
        this.continuousTotalDays = continuousTotalDays;
    }

    public String getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(String continuousDays) {
        this.continuousDays = continuousDays;
    }

    public int getSignCoinNum() {
        return signCoinNum;
    }

    public void setSignCoinNum(int signCoinNum) {
        this.signCoinNum = signCoinNum;
    }

    /**
     * 提前获取地址数据并写入缓存
     */

    public void getAddress() {
        // Runs on the thread started in onCreate; the static lists are only appended to, so a
        // second call in the same process would duplicate every entry.
        cl = new CaculateExcuteTime();// 监测时间

        // 设置数据库，开资源
        dbManager = new DBManager(getApplicationContext(), DBManager.DataType.Internal);
        // Level-2 rows become the province list, and the loops below index everything else by
        // these positions.
        provinces = dbManager.queryByLevel(2);
        provinceItems.addAll(provinces);

        for (int i = 0; i < provinceItems.size(); i++) {
            ArrayList<String> item1 = new ArrayList<>();
            // Each province name becomes an area id and then a list of city names, which keeps
            // cityItems aligned with provinceItems by index.
            item1.addAll(dbManager.queryCityById(dbManager.queryAreaId(provinceItems.get(i))));
            cityItems.add(item1);
        }

        for (int i = 0; i < cityItems.size(); i++) {
            ArrayList<ArrayList<String>> items = new ArrayList<>();
            // cityId is reassigned for each province; for a province with no city ids the inner
            // loop adds nothing, and countryItems still gets an empty list at that index.
            cityId = dbManager.queryCityIdById(dbManager.queryAreaId(provinceItems.get(i)));
            for (int j = 0; j < cityId.size(); j++) {
                ArrayList<String> item2 = new ArrayList<>();
                item2.addAll(dbManager.queryCityById(cityId.get(j)));
                items.add(item2);
            }
            countryItems.add(items);
        }

        ACache aCache = ACache.get(getApplicationContext());
        // Cached under the keys province, city and country, so later readers can take the lists
        // from ACache instead of querying the database.
        aCache.put("province", provinceItems);
        aCache.put("city", cityItems);
        aCache.put("country", countryItems);
        dbManager.close();// 关闭数据库
    }


    private void initImageLoader() {

        DisplayImageOptions displayOptions = DisplayOpitionFactory.sDefaultDisplayOption;
        // WeakMemoryCache lets the garbage collector drop cached bitmaps, and
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size of each image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .build();


        // ImageLoader.getInstance() is a shared singleton, so this configuration applies to every
        // later display call in the app.
        ImageLoader.getInstance().init(config);
    }
}
