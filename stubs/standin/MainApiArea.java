package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in server: the ad platform behind MainApi (the .do paths under RxClient.BASE_URL).
 * Requests carry a signed JSON "data" field; the server checks the sign the way SignUtils makes it.
 * It keeps the ads (ordinary, reward, business information) with their money, views, draws and shares.
 */
public class MainApiArea implements StandInServer.Area {

    static final String KEY = "1";

    public static class Ad {
        public final String id;
        public final String title;
        public final String advertisingType;
        public final String userName;
        public final String province;
        public final String city;
        public double money = 100;
        public int views;
        public final List<String> drawnBy = new ArrayList<String>();

        Ad(String id, String title, String advertisingType, String userName, String province, String city) {
            this.id = id;
            this.title = title;
            this.advertisingType = advertisingType;
            this.userName = userName;
            this.province = province;
            this.city = city;
        }
    }

    /** A red packet drawn from an ad: state 0 no prize, else the amount. */
    public static class Draw {
        public final String adId;
        public final String phone;
        public final double price;
        public final long time = System.currentTimeMillis();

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
                            "picture", call.base() + "/image/ad" + ad.id + ".png", "shareContent", ad.title + "，快来看看"));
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
    }

    /** The ads shown in the request's city or province, and those for all of China. */
    List<Ad> near(StandInServer.Call call) {
        List<Ad> shown = new ArrayList<Ad>();
        for (Ad ad : ads) {
            if ("全国".equals(ad.city) || ad.city.equals(call.param("cityCode")) || ad.province.equals(call.param("province"))) {
                shown.add(ad);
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
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : new TreeMap<String, JsonElement>(toMap(body)).entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                JsonElement value = entry.getValue();
                text.append(entry.getKey()).append('=').append(value.isJsonPrimitive() ? value.getAsString() : value.toString()).append('&');
            }
        }
        text.append("timestamp=").append(header.get("timestamp").getAsString()).append("&key=").append(KEY);
        return header.has("sign") && md5(text.toString()).equals(header.get("sign").getAsString());
    }

    private static Map<String, JsonElement> toMap(JsonObject object) {
        Map<String, JsonElement> map = new TreeMap<String, JsonElement>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
