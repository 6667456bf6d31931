/*
 * Serves the ad owner's figures by recomputing them on each call from MainApiArea's ads, draws and
 * shares, plus the seed clicks and run periods the constructor fills. MainApiArea is found through
 * the server given to register, so register must run before any route or helper. clicks(ad) joins
 * an ad's seed clicks with one click per app view or winning draw, whichever count is larger,
 * pairing the i-th view place with the i-th win. The analysis routes filter, group or sum these
 * clicks, and page slices the rows by the page and rows params (defaults 1 and 10). entries merges
 * red packets won, sharePrice per own share, indirectPrice per share by an invited user, and
 * withdrawals, newest first; balance sums them rounded to cents. A withdrawal must be a whole
 * amount from 20 to 200 that is not above the balance, and it is stored as a negative entry.
 * Answers carry code 00000, or 00001 for a refused withdrawal.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the ad owner's figures (data analysis, bonus, wallet and withdrawals), computed from
 * MainApiArea's ads, views (with the place each came from), draws and shares plus this area's own seed clicks,
 * and the withdrawals and WeChat bindings the app writes. A user's balance = draws + share earnings - withdrawals.
 */
public class AdOwnerArea implements StandInServer.Area {

    /** Direct share money per share (a whole number: ItemDetailAdapter reads it as an int) and the inviter's cut. */
    public int sharePrice = 5;
    public int indirectPrice = 1;
    static final String[] CHANNELS = {"", "安卓", "ios", "微信", "qq", "朋友圈", "支付宝", "空间", "新浪"};

    /** One click on an ad: where and from which channel it came, and the red packet it paid (0 for none). */
    public static class Click {
        final String adId;
        final String province;
        final String city;
        final int channel;
        final String userName;
        final double price;
        final String time;

        Click(String adId, String province, String city, int channel, String userName, double price, String time) {
            this.adId = adId;
            this.province = province;
            this.city = city;
            this.channel = channel;
            this.userName = userName;
            this.price = price;
            this.time = time;
        }
    }

    /** One money entry of a user: tradeTypeCode 1 withdrawal, 2 red packet, 3 share. */
    public static class Entry {
        final int type;
        final double price;
        final long time;

        Entry(int type, double price, long time) {
            this.type = type;
            this.price = price;
            this.time = time;
        }
    }

    /** Earlier clicks, before the app's own views. */
    public final List<Click> seedClicks = new ArrayList<Click>();
    /** Run time of each ad: start and end date. */
    public final Map<String, String[]> periods = new LinkedHashMap<String, String[]>();
    /** Withdrawals by phone, and the WeChat nickname each phone bound. */
    public final Map<String, List<Entry>> withdrawals = new LinkedHashMap<String, List<Entry>>();
    public final Map<String, String> bound = new LinkedHashMap<String, String>();
    private StandInServer server;

    public AdOwnerArea() {
        Object[][] seed = {
                {"201", "广东省", "广州市", 3, "小王", 2.5}, {"201", "广东省", "深圳市", 5, null, 0.0},
                {"201", "浙江省", "杭州市", 4, "小李", 1.8}, {"201", "北京市", "北京市", 1, null, 0.0},
                {"204", "上海市", "上海市", 3, "阿明", 3.0}, {"204", "广东省", "广州市", 1, null, 0.0},
                {"210", "北京市", "北京市", 1, "老张", 4.2}, {"202", "浙江省", "宁波市", 8, null, 0.0}};
        for (Object[] c : seed) {
            seedClicks.add(new Click((String) c[0], (String) c[1], (String) c[2], (Integer) c[3], (String) c[4], (Double) c[5], "2026-12-02 09:30:00"));
        }
        String[][] runs = {{"201", "2026-12-01", "2027-01-31"}, {"202", "2026-11-01", "2026-11-30"}, {"203", "2026-12-10", "2027-02-28"},
                {"204", "2026-12-01", "2027-03-31"}, {"205", "2027-06-01", "2027-06-30"}, {"210", "2026-12-05", "2027-01-05"}};
        for (String[] run : runs) {
            periods.put(run[0], new String[]{run[1], run[2]});
        }
    }

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        server.on("/dataAnalysis/totalList.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<MainApiArea.Ad> ads = new ArrayList<MainApiArea.Ad>();
                for (MainApiArea.Ad ad : main().ads) {
                    if (call.param("adid") == null || ad.id.equals(call.param("adid"))) {
                        ads.add(ad);
                    }
                }
                int hits = 0;
                int paid = 0;
                double consume = 0;
                double residual = 0;
                for (MainApiArea.Ad ad : ads) {
                    for (Click click : clicks(ad)) {
                        hits++;
                        paid += click.price > 0 ? 1 : 0;
                        consume += click.price;
                    }
                    residual += ad.money;
                }
                return list(StandInServer.map("ckcount", hits, "count", ads.size(), "all_price", round(consume + residual),
                        "consume", round(consume), "residual_amount", round(residual), "yscount", paid));
            }
        });
        server.on("/dataAnalysis/dataSummary.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (MainApiArea.Ad ad : main().ads) {
                    int shares = 0;
                    for (MainApiArea.Share share : new ArrayList<MainApiArea.Share>(main().shares)) {
                        shares += share.adId.equals(ad.id) ? 1 : 0;
                    }
                    rows.add(StandInServer.map("title", ad.title, "all_price", round(ad.money + spent(clicks(ad))),
                            "look", clicks(ad).size(), "shares", shares));
                }
                return page(rows, call);
            }
        });
        server.on("/dataAnalysis/detailed.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String title = call.param("title");
                List<Object> rows = new ArrayList<Object>();
                for (MainApiArea.Ad ad : main().ads) {
                    if (title == null || ad.title.contains(title)) {
                        String[] run = period(ad.id);
                        rows.add(StandInServer.map("id", ad.id, "picture", "ad" + ad.id + ".png", "title", ad.title,
                                "duration", run[0] + "至" + run[1]));
                    }
                }
                return page(rows, call);
            }
        });
        server.on("/dataAnalysis/regionInfo.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return page(group(clicks(call), 0), call);
            }
        });
        server.on("/dataAnalysis/regionList.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return page(group(inProvince(call), 1), call);
            }
        });
        server.on("/dataAnalysis/regionalTotal.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Click> clicks = inProvince(call);
                MainApiArea.Ad ad = main().ad(call.param("adid"));
                double all = ad == null ? 0 : ad.money + spent(clicks(ad));
                return list(StandInServer.map("ckcount", clicks.size(), "all_price", round(all), "consume", round(spent(clicks))));
            }
        });
        server.on("/dataAnalysis/getSource.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return page(group(clicks(call), 2), call);
            }
        });
        server.on("/dataAnalysis/totalAmount.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Click> paid = paid(clicks(call));
                return list(StandInServer.map("count", paid.size(), "price", round(spent(paid))));
            }
        });
        server.on("/dataAnalysis/capitalConsume.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Click> paid = paid(clicks(call));
                Collections.sort(paid, new Comparator<Click>() {
                    @Override
                    public int compare(Click a, Click b) {
                        return b.time.compareTo(a.time);
                    }
                });
                List<Object> rows = new ArrayList<Object>();
                for (Click click : paid) {
                    rows.add(StandInServer.map("user_name", click.userName, "time", click.time, "price", click.price));
                }
                return page(rows, call);
            }
        });
        server.on("/myInfo/incomeDetail.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String phone = call.param("userId");
                List<Object> rows = new ArrayList<Object>();
                for (MainApiArea.Ad ad : main().ads) {
                    int direct = direct(phone, ad.id).size();
                    int indirect = indirect(phone, ad.id).size();
                    if (direct + indirect > 0) {
                        String[] run = period(ad.id);
                        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        int state = today.compareTo(run[0]) < 0 ? 5 : today.compareTo(run[1]) > 0 ? 7 : 6;
                        rows.add(StandInServer.map("id", ad.id, "start_time", run[0], "end_time", run[1], "state", state,
                                "zprice", direct * sharePrice, "fprice", indirect * indirectPrice, "picture", "ad" + ad.id + ".png"));
                    }
                }
                return page(rows, call);
            }
        });
        server.on("/myInfo/directShare.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (MainApiArea.Share share : direct(call.param("userId"), call.param("adId"))) {
                    rows.add(StandInServer.map("price", sharePrice, "time", time(share.time)));
                }
                return page(rows, call);
            }
        });
        server.on("/myInfo/indirctShareAmount.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (MainApiArea.Share share : indirect(call.param("userId"), call.param("adId"))) {
                    Users.User user = server.users.byPhone.get(share.phone);
                    rows.add(StandInServer.map("user_name", user.name.isEmpty() ? user.phone : user.name,
                            "channel", Integer.parseInt(share.channel), "time", time(share.time), "price", sharePrice, "ziprice", indirectPrice));
                }
                return page(rows, call);
            }
        });
        server.on("/myInfo/acBalance.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return MainApiArea.result("00000", null, StandInServer.map("price", balance(call.param("userId"))));
            }
        });
        server.on("/myInfo/selectBoundState.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String nickName = bound.get(call.param("userId"));
                return MainApiArea.result("00000", null, nickName == null ? StandInServer.map() : StandInServer.map("nickName", nickName));
            }
        });
        server.on("/myInfo/updatBoundState.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String phone = call.param("userId");
                String name = call.param("userName");
                String nickName = name == null || name.isEmpty() ? "微信用户" + phone.substring(Math.max(0, phone.length() - 4)) : name;
                bound.put(phone, nickName);
                return MainApiArea.result("00000", null, StandInServer.map("nickName", nickName));
            }
        });
        server.on("/userSingnIn/withdrawals.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String phone = call.param("userPhone");
                BigDecimal price = new BigDecimal(call.param("price"));
                if (price.signum() <= 0 || price.stripTrailingZeros().scale() > 0 || price.intValue() < 20 || price.intValue() > 200) {
                    return MainApiArea.result("00001", "提现金额须为20~200元的整数", null);
                }
                if (price.doubleValue() > balance(phone)) {
                    return MainApiArea.result("00001", "零钱余额不足", null);
                }
                if (!withdrawals.containsKey(phone)) {
                    withdrawals.put(phone, new ArrayList<Entry>());
                }
                withdrawals.get(phone).add(new Entry(1, -price.doubleValue(), System.currentTimeMillis()));
                return MainApiArea.result("00000", null, null);
            }
        });
        server.on("/withdrawals/changeDetails.do", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (Entry entry : entries(call.param("userId"))) {
                    rows.add(StandInServer.map("tradeTypeCode", entry.type, "price", round(Math.abs(entry.price)),
                            "inOutFlag", entry.price < 0 ? -1 : 1, "createTime", time(entry.time)));
                }
                return page(rows, call);
            }
        });
    }

    MainApiArea main() {
        return server.area(MainApiArea.class);
    }

    /** The seed clicks of the ad, then its views in the app, each paying the red packet drawn with it. */
    List<Click> clicks(MainApiArea.Ad ad) {
        List<Click> clicks = new ArrayList<Click>();
        for (Click click : seedClicks) {
            if (click.adId.equals(ad.id)) {
                clicks.add(click);
            }
        }
        List<MainApiArea.Draw> wins = new ArrayList<MainApiArea.Draw>();
        for (MainApiArea.Draw draw : new ArrayList<MainApiArea.Draw>(main().draws)) {
            if (draw.adId.equals(ad.id) && draw.price > 0) {
                wins.add(draw);
            }
        }
        for (int i = 0; i < Math.max(ad.views, wins.size()); i++) {
            MainApiArea.Draw draw = i < wins.size() ? wins.get(i) : null;
            String[] place = i < ad.viewPlaces.size() && ad.viewPlaces.get(i)[0] != null ? ad.viewPlaces.get(i)
                    : new String[]{ad.province, ad.city};
            clicks.add(draw == null ? new Click(ad.id, place[0], place[1], 1, null, 0, "")
                    : new Click(ad.id, place[0], place[1], 1, draw.userName != null ? draw.userName : draw.phone, draw.price, time(draw.time)));
        }
        return clicks;
    }

    List<Click> clicks(StandInServer.Call call) {
        MainApiArea.Ad ad = main().ad(call.param("adid"));
        return ad == null ? new ArrayList<Click>() : clicks(ad);
    }

    List<Click> inProvince(StandInServer.Call call) {
        List<Click> clicks = new ArrayList<Click>();
        for (Click click : clicks(call)) {
            if (click.province.equals(call.param("province"))) {
                clicks.add(click);
            }
        }
        return clicks;
    }

    static List<Click> paid(List<Click> clicks) {
        List<Click> paid = new ArrayList<Click>();
        for (Click click : clicks) {
            if (click.price > 0) {
                paid.add(click);
            }
        }
        return paid;
    }

    static double spent(List<Click> clicks) {
        double spent = 0;
        for (Click click : clicks) {
            spent += click.price;
        }
        return spent;
    }

    /** Clicks counted by province (0), city (1) or source channel (2), the most first. */
    static List<Object> group(List<Click> clicks, int by) {
        Map<String, int[]> counts = new LinkedHashMap<String, int[]>();
        for (Click click : clicks) {
            String name = by == 0 ? click.province : by == 1 ? click.city : CHANNELS[click.channel];
            if (!counts.containsKey(name)) {
                counts.put(name, new int[2]);
            }
            counts.get(name)[0]++;
            counts.get(name)[1] += click.price > 0 ? 1 : 0;
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<Map.Entry<String, int[]>>(counts.entrySet());
        Collections.sort(sorted, new Comparator<Map.Entry<String, int[]>>() {
            @Override
            public int compare(Map.Entry<String, int[]> a, Map.Entry<String, int[]> b) {
                return b.getValue()[0] - a.getValue()[0];
            }
        });
        List<Object> rows = new ArrayList<Object>();
        for (Map.Entry<String, int[]> entry : sorted) {
            int[] n = entry.getValue();
            rows.add(StandInServer.map("CodeName", entry.getKey(), "totalHits", n[0], "clickhere", n[1], "noClick", n[0] - n[1]));
        }
        return rows;
    }

    /** The user's own shares of the ad. */
    List<MainApiArea.Share> direct(String phone, String adId) {
        List<MainApiArea.Share> shares = new ArrayList<MainApiArea.Share>();
        for (MainApiArea.Share share : new ArrayList<MainApiArea.Share>(main().shares)) {
            if (share.phone != null && share.phone.equals(phone) && (adId == null || share.adId.equals(adId))) {
                shares.add(share);
            }
        }
        return shares;
    }

    /** The shares of the ad by the users this user invited. */
    List<MainApiArea.Share> indirect(String phone, String adId) {
        List<MainApiArea.Share> shares = new ArrayList<MainApiArea.Share>();
        Users.User me = server.users.byPhone.get(phone);
        for (MainApiArea.Share share : new ArrayList<MainApiArea.Share>(main().shares)) {
            Users.User user = share.phone == null ? null : server.users.byPhone.get(share.phone);
            if (me != null && user != null && me.userId.equals(user.invitedBy) && (adId == null || share.adId.equals(adId))) {
                shares.add(share);
            }
        }
        return shares;
    }

    /** The user's red packets, share earnings and withdrawals, the newest first. */
    List<Entry> entries(String phone) {
        List<Entry> entries = new ArrayList<Entry>();
        for (MainApiArea.Draw draw : new ArrayList<MainApiArea.Draw>(main().draws)) {
            if (draw.phone.equals(phone) && draw.price > 0) {
                entries.add(new Entry(2, draw.price, draw.time));
            }
        }
        for (MainApiArea.Share share : direct(phone, null)) {
            entries.add(new Entry(3, sharePrice, share.time));
        }
        for (MainApiArea.Share share : indirect(phone, null)) {
            entries.add(new Entry(3, indirectPrice, share.time));
        }
        if (withdrawals.containsKey(phone)) {
            entries.addAll(withdrawals.get(phone));
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(b.time, a.time);
            }
        });
        return entries;
    }

    double balance(String phone) {
        double balance = 0;
        for (Entry entry : entries(phone)) {
            balance += entry.price;
        }
        return round(balance);
    }

    String[] period(String adId) {
        String[] run = periods.get(adId);
        return run != null ? run : new String[]{"2026-12-01", "2027-01-31"};
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static Map<String, Object> list(Object row) {
        List<Object> rows = new ArrayList<Object>();
        rows.add(row);
        return MainApiArea.result("00000", null, rows);
    }

    static Map<String, Object> page(List<Object> rows, StandInServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1));
        int size = call.intParam("rows", 10);
        return MainApiArea.result("00000", null, rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }
}
