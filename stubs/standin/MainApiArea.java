/*
 * Holds the ads, red-packet draws and shares in memory, seeds them in the constructor and
 * registers routes that read and change them. The list routes show ads from near(), which puts ads
 * matching the request's cityCode or province first and nationwide ads after them, and leaves out
 * all others. getConfigure.do lets each phone draw once per ad, taking five percent of the
 * remaining money, rounded to cents, at least 0.01 and at most what is left (100 gives 5 and
 * leaves 95). A repeat draw answers state 3 with the earlier price. The page links check their
 * sign through SignUtils.getSignShare.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnovia.main.utlis.SignUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in server: the ad platform behind MainApi (the .do paths under RxClient.BASE_URL).
 * Requests carry a signed JSON "data" field; the server checks the sign the way SignUtils makes it.
 * It keeps the ads (ordinary, reward, business information) with their money, views, draws and shares.
 */
public class MainApiArea implements StandInServer.Area {

    public static class Ad {
        public final String id;
        public final String title;
        public final String advertisingType;
        public final String userName;
        public final String province;
        public final String city;
        public double money = 100;
        public int views;
        /** Where each view came from: province and city, in the order of the views. */
        public final List<String[]> viewPlaces = new ArrayList<String[]>();
        public final List<String> drawnBy = new ArrayList<String>();
        public final String shareContent;

        Ad(String id, String title, String advertisingType, String userName, String province, String city) {
            this.id = id;
            this.title = title;
            this.advertisingType = advertisingType;
            this.userName = userName;
            this.province = province;
            this.city = city;
            this.shareContent = title + "，快来看看";
        }
    }

    /** A red packet drawn from an ad: state 0 no prize, else the amount. */
    public static class Draw {
        public final String adId;
        public final String phone;
        public final double price;
        public final long time = System.currentTimeMillis();
        public String userName;
        public String headImage;
        public String lookid;

        Draw(String adId, String phone, double price) {
            this.adId = adId;
            this.phone = phone;
            this.price = price;
        }
    }

    /** A share of an ad by a user on a channel. */
    public static class Share {
        public final String id;
        public final String adId;
        public final String phone;
        public final String channel;
        public final long time = System.currentTimeMillis();

        Share(String id, String adId, String phone, String channel) {
            this.id = id;
            this.adId = adId;
            this.phone = phone;
            this.channel = channel;
        }
    }

    public final List<Ad> ads = new ArrayList<Ad>();
    public final List<Draw> draws = new ArrayList<Draw>();
    public final List<Share> shares = new ArrayList<Share>();
    private int shareIds;
    /** The users that addUserInfo.do recorded, by phone. */
    public final Map<String, Map<String, Object>> users = new TreeMap<String, Map<String, Object>>();

    public MainApiArea() {
        String[][] seed = {
                {"新店开业大酬宾", "reward", "美食汇"}, {"夏季新品发布", "ordinary", "时尚馆"},
                {"本地生活资讯", "businessInformation", "生活报"}, {"看广告领红包", "reward", "颁奖台"},
                {"周末特价", "ordinary", "超市"}};
        for (int i = 0; i < seed.length; i++) {
            ads.add(new Ad(String.valueOf(201 + i), seed[i][0], seed[i][1], seed[i][2], "全国", "全国"));
        }
        ads.add(new Ad("210", "北京烤鸭节", "reward", "烤鸭店", "北京市", "北京市"));
        Ad gone = new Ad("206", "红包已抢光", "reward", "早餐铺", "全国", "全国");
        gone.money = 0;
        ads.add(gone);
        Draw early = new Draw("206", "13900000206", 5);
        early.userName = "早起的人";
        early.headImage = "icon_info_header.png";
        draws.add(early);
        gone.drawnBy.add(early.phone);
    }

    Ad ad(String id) {
        for (Ad ad : ads) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        return null;
    }

    Draw draw(String adId, String phone) {
        for (Draw draw : draws) {
            if (draw.adId.equals(adId) && draw.phone.equals(phone)) {
                return draw;
            }
        }
        return null;
    }

    @Override
    public void register(StandInServer server) {
        server.on("/userSingnIn/homeList.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                int page = Math.max(1, call.intParam("page", 1));
                int rows = call.intParam("rows", 10);
                List<Ad> shown = near(call);
                List<Object> list = new ArrayList<Object>();
                for (int i = (page - 1) * rows; i < shown.size() && i < page * rows; i++) {
                    Ad ad = shown.get(i);
                    list.add(StandInServer.map("id", ad.id, "title", ad.title, "advertisingType", ad.advertisingType,
                            "userName", ad.userName, "headImage", call.base() + "/image/head" + ad.id + ".png",
                            "picture", "ad" + ad.id + ".png", "shareContent", ad.shareContent));
                }
                return result("00000", null, list);
            }
        });
        server.on("/userSingnIn/notAccepted.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                int count = 0;
                for (Ad ad : near(call)) {
                    if ("reward".equals(ad.advertisingType) && !ad.drawnBy.contains(call.param("userId"))) {
                        count++;
                    }
                }
                return result("00000", null, count);
            }
        });
        server.on("/userSingnIn/addUserInfo.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Map<String, Object> user = StandInServer.GSON.fromJson(call.body, Map.class);
                users.put(String.valueOf(call.param("userId")), user);
                return result("00000", null, null);
            }
        });
        server.on("/userSingnIn/homeDetails.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Ad ad = ad(call.param("adId"));
                if (ad == null) {
                    return result("00001", "广告不存在", null);
                }
                ad.views++;
                ad.viewPlaces.add(new String[]{call.param("province"), call.param("cityCode")});
                List<Object> list = new ArrayList<Object>();
                list.add(StandInServer.map("title", ad.title, "share_content", ad.shareContent, "lookid", ad.id + "-" + ad.views));
                return result("00000", null, list);
            }
        });
        server.on("/home/appDetail.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Ad ad = ad(call.param("id"));
                if (ad == null || !shareSigned(call, "userId")) {
                    return StandInServer.page("广告", "签名错误");
                }
                return StandInServer.page(ad.title, ad.userName + "：" + ad.shareContent);
            }
        });
        StandInServer.Route shared = new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Ad ad = ad(call.param("id"));
                if (ad == null || !shareSigned(call, "shareUserId")) {
                    return StandInServer.page("分享", "签名错误");
                }
                return StandInServer.page(ad.title, ad.shareContent);
            }
        };
        server.on("/home/shareBack.do", shared);
        server.on("/home/adminInfoDetail.do", shared);
        server.on("/userSingnIn/getConfigure.do", new StandInServer.Route() {
            @Override
            public synchronized Object answer(StandInServer.Call call) {
                Ad ad = ad(call.param("adId"));
                String phone = call.param("userId");
                if (ad == null || phone == null) {
                    return result("00001", "参数错误", null);
                }
                Draw draw = draw(ad.id, phone);
                if (draw != null) {
                    return result("00000", null, StandInServer.map("state", 3, "price", draw.price));
                }
                double price = Math.min(ad.money, Math.max(0.01, Math.round(ad.money * 5) / 100.0));
                draw = new Draw(ad.id, phone, ad.money > 0 ? price : 0);
                draw.userName = call.param("userName");
                draw.headImage = call.param("headImage");
                draw.lookid = call.param("lookid");
                draws.add(draw);
                ad.drawnBy.add(phone);
                ad.money = Math.round((ad.money - draw.price) * 100) / 100.0;
                return result("00000", null, StandInServer.map("state", draw.price > 0 ? 1 : 0, "price", draw.price));
            }
        });
        server.on("/userSingnIn/dayReceive.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                int page = Math.max(1, call.intParam("page", 1));
                int rows = call.intParam("rows", 10);
                Calendar day = Calendar.getInstance();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                List<Draw> won = new ArrayList<Draw>();
                for (int i = draws.size() - 1; i >= 0; i--) {
                    Draw draw = draws.get(i);
                    if (draw.adId.equals(call.param("adId")) && draw.price > 0 && draw.time >= day.getTimeInMillis()) {
                        won.add(draw);
                    }
                }
                List<Object> list = new ArrayList<Object>();
                for (int i = (page - 1) * rows; i < won.size() && i < page * rows; i++) {
                    Draw draw = won.get(i);
                    list.add(StandInServer.map("head_image", draw.headImage, "user_name", draw.userName, "price", draw.price));
                }
                return result("00000", null, list);
            }
        });
        server.on("/tadverShare/share.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                if (ad(call.param("adId")) == null) {
                    return result("00001", "广告不存在", null);
                }
                Share share = new Share(String.valueOf(++shareIds), call.param("adId"), call.param("userId"), call.param("channel"));
                shares.add(share);
                return result("00000", share.id, null);
            }
        });
        server.on("/tadverShare/delShare.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
                    if (it.next().id.equals(call.param("id"))) {
                        it.remove();
                        return result("00000", null, null);
                    }
                }
                return result("00001", "分享不存在", null);
            }
        });
    }

    /** Checks a page link's sign: {id, userKey} the way SignUtils.getSignShare makes it. */
    static boolean shareSigned(StandInServer.Call call, String userKey) {
        Map<String, Object> signed = new HashMap<String, Object>();
        signed.put("id", call.param("id"));
        signed.put(userKey, call.param(userKey));
        return SignUtils.getSignShare(signed).equals(call.param("sign"));
    }

    /** The ads shown in the request's city or province, then those for all of China. */
    List<Ad> near(StandInServer.Call call) {
        List<Ad> shown = new ArrayList<Ad>();
        int local = 0;
        for (Ad ad : ads) {
            if ("全国".equals(ad.city)) {
                shown.add(ad);
            } else if (ad.city.equals(call.param("cityCode")) || ad.province.equals(call.param("province"))) {
                shown.add(local++, ad);
            }
        }
        return shown;
    }

    /** {ret, desc, result}: the answer of MainApi. */
    public static Map<String, Object> result(String ret, String desc, Object result) {
        return StandInServer.map("ret", ret, "desc", desc, "result", result);
    }

    /** Checks the header's sign against the body the way SignUtils makes it. */
    static boolean signed(JsonObject header, JsonObject body) {
        Map<String, Object> values = new HashMap<String, Object>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return header.has("sign")
                && SignUtils.getSign(values, header.get("timestamp").getAsString()).equals(header.get("sign").getAsString());
    }
}
