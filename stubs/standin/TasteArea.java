/*
 * Answers the app's restaurant paths from twelve shops seeded in the constructor and kept in
 * memory. register puts each route on the server, and every route only reads, filters, sorts or
 * pages that one shops list, so nothing the app sends ever changes it. The geocoding route uses
 * the same list, so it can place only seeded shops.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the restaurants (美食) with their tags, prices, places, rooms and menus (seeded),
 * the merchant page, and the place lookup (geocoding) that the Baidu stand-in asks.
 */
public class TasteArea implements StandInServer.Area {

    public static class Dish {
        public final String dishId;
        public final String name;
        public final String oldPrice;
        /** The lower price charged now, or "" when there is none. */
        public final String cutPrice;

        Dish(String dishId, String name, String oldPrice, String cutPrice) {
            this.dishId = dishId;
            this.name = name;
            this.oldPrice = oldPrice;
            this.cutPrice = cutPrice;
        }
    }

    public static class Shop {
        public final String storeId;
        public final String name;
        public final String address;
        /** Cuisine id (ScreenData's 菜系), mood id (氛围) and price id (人均消费), and the names shown as tags. */
        public final String type;
        public final String tag;
        public final String price;
        public final String typeName;
        public final String tagName;
        public final int avgPrice;
        public final double lat;
        public final double lng;
        public final String tel;
        /** Big rooms, middle rooms, small rooms, hall seats. */
        public final int[] rooms;
        /** Menu category name to its dishes, in menu order. */
        public final Map<String, List<Dish>> menu = new LinkedHashMap<String, List<Dish>>();

        Shop(String storeId, String name, String address, String type, String typeName, String tag, String tagName,
             String price, int avgPrice, double lat, double lng, int[] rooms) {
            this.storeId = storeId;
            this.name = name;
            this.address = address;
            this.type = type;
            this.typeName = typeName;
            this.tag = tag;
            this.tagName = tagName;
            this.price = price;
            this.avgPrice = avgPrice;
            this.lat = lat;
            this.lng = lng;
            this.tel = "010-6" + storeId + "8888";
            this.rooms = rooms;
        }

        Shop dishes(String category, String... nameOldCut) {
            List<Dish> dishes = new ArrayList<Dish>();
            for (int i = 0; i + 2 < nameOldCut.length; i += 3) {
                dishes.add(new Dish(storeId + "-" + (menu.size() + 1) + (i / 3 + 1), nameOldCut[i], nameOldCut[i + 1], nameOldCut[i + 2]));
            }
            menu.put(category, dishes);
            return this;
        }
    }

    public final List<Shop> shops = new ArrayList<Shop>();

    public TasteArea() {
        shops.add(new Shop("301", "唐烤鸭饭店", "北京市东城区王府井大街1号", "10083", "北京菜", "10103", "家庭聚会", "10116", 88, 39.914, 116.410, new int[]{2, 3, 4, 120})
                .dishes("招牌菜", "宫保鸡丁", "38", "", "吊炉烤鸭", "168", "148", "京酱肉丝", "42", "")
                .dishes("凉菜", "爽口木耳", "16", "10", "拍黄瓜", "12", "", "口水鸡", "28", "")
                .dishes("主食", "米饭", "3", "", "炸酱面", "18", "")
                .dishes("饮品", "果汁", "19", "", "酸梅汤", "10", "", "啤酒", "15", ""));
        shops.add(new Shop("302", "老北京火锅", "北京市西城区西单北大街2号", "10075", "火锅", "10102", "朋友聚餐", "10116", 75, 39.911, 116.373, new int[]{1, 2, 2, 80})
                .dishes("锅底", "清汤锅", "28", "", "麻辣锅", "38", "")
                .dishes("涮菜", "手切羊肉", "58", "48", "毛肚", "45", "", "豆腐", "8", ""));
        shops.add(new Shop("303", "街角咖啡", "北京市朝阳区三里屯路3号", "10076", "咖啡/酒吧", "10104", "情侣约会", "10115", 40, 39.935, 116.455, new int[]{0, 0, 1, 30})
                .dishes("咖啡", "拿铁", "32", "", "美式", "26", "")
                .dishes("甜点", "提拉米苏", "36", "30"));
        shops.add(new Shop("304", "川味小馆", "北京市海淀区中关村大街4号", "10087", "川菜", "10108", "上班族午饭", "10115", 35, 39.983, 116.316, new int[]{0, 1, 2, 60})
                .dishes("热菜", "麻婆豆腐", "22", "", "水煮鱼", "58", "", "回锅肉", "36", ""));
        shops.add(new Shop("305", "粤式茶餐厅", "北京市朝阳区建国路5号", "10086", "粤菜/港式", "10101", "商务宴请", "10117", 120, 39.908, 116.460, new int[]{3, 2, 1, 100})
                .dishes("点心", "虾饺", "32", "", "叉烧包", "18", "")
                .dishes("烧味", "烧鹅", "88", "78"));
        shops.add(new Shop("306", "深夜烧烤", "北京市东城区簋街6号", "10077", "烧烤/烤串", "10107", "夜猫子宵夜", "10116", 66, 39.940, 116.423, new int[]{0, 0, 2, 90})
                .dishes("烤串", "羊肉串", "5", "", "烤鸡翅", "12", "", "烤韭菜", "4", ""));
        shops.add(new Shop("307", "东北饺子馆", "北京市丰台区丰台路7号", "10096", "东北菜", "10103", "家庭聚会", "10115", 45, 39.858, 116.287, new int[]{1, 1, 2, 70})
                .dishes("饺子", "猪肉白菜饺子", "28", "", "三鲜饺子", "32", ""));
        shops.add(new Shop("308", "湘味馆", "北京市朝阳区望京街8号", "10095", "湘菜", "10102", "朋友聚餐", "10116", 58, 39.996, 116.474, new int[]{1, 2, 2, 60})
                .dishes("热菜", "剁椒鱼头", "68", "", "小炒肉", "38", ""));
        shops.add(new Shop("309", "日式拉面", "北京市海淀区五道口9号", "10081", "日本菜", "10108", "上班族午饭", "10115", 42, 39.992, 116.338, new int[]{0, 0, 0, 40})
                .dishes("拉面", "豚骨拉面", "42", "", "味噌拉面", "38", ""));
        shops.add(new Shop("310", "西餐厅", "北京市朝阳区国贸10号", "10082", "西餐", "10104", "情侣约会", "10118", 168, 39.909, 116.461, new int[]{1, 1, 3, 50})
                .dishes("主菜", "牛排", "168", "148", "意面", "68", ""));
        shops.add(new Shop("311", "海鲜大排档", "北京市通州区新华大街11号", "10088", "海鲜", "10102", "朋友聚餐", "10117", 128, 39.909, 116.657, new int[]{2, 2, 2, 150})
                .dishes("海鲜", "清蒸鲈鱼", "88", "", "椒盐皮皮虾", "98", ""));
        shops.add(new Shop("312", "素食小厨", "北京市西城区西四12号", "10090", "素菜", "10105", "休闲小憩", "10115", 38, 39.924, 116.373, new int[]{0, 1, 1, 40})
                .dishes("素菜", "素什锦", "26", "", "罗汉斋", "32", ""));
    }

    public Shop shop(String storeId) {
        for (Shop shop : shops) {
            if (shop.storeId.equals(storeId)) {
                return shop;
            }
        }
        return null;
    }

    @Override
    public void register(StandInServer server) {
        server.on("/ernie/flavour/bannerList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> banners = new ArrayList<Object>();
                for (Shop shop : shops.subList(0, 3)) {
                    banners.add(StandInServer.map("imageUrl", call.base() + "/image/taste" + shop.storeId + ".png"));
                }
                return StandInServer.ok(StandInServer.map("bannerList", banners));
            }
        });
        server.on("/ernie/flavour/storeList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(final StandInServer.Call call) {
                List<Shop> found = new ArrayList<Shop>();
                for (Shop shop : shops) {
                    if (matches(call.param("storeType"), shop.type) && matches(call.param("storeTag"), shop.tag)
                            && matches(call.param("avgPrice"), shop.price)
                            && (call.param("storeName") == null || shop.name.contains(call.param("storeName")))) {
                        found.add(shop);
                    }
                }
                if (call.param("lat") != null && call.param("lng") != null) {
                    final double lat = Double.parseDouble(call.param("lat"));
                    final double lng = Double.parseDouble(call.param("lng"));
                    Collections.sort(found, new Comparator<Shop>() {
                        @Override
                        public int compare(Shop a, Shop b) {
                            return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                        }
                    });
                }
                int from = Math.max(0, call.intParam("lastCount", 0));
                int size = call.intParam("pageSize", 10);
                List<Object> rows = new ArrayList<Object>();
                for (int i = from; i < found.size() && i < from + size; i++) {
                    rows.add(row(call, found.get(i)));
                }
                return StandInServer.ok(StandInServer.map("storeList", rows));
            }
        });
        // suggestions: the typed text and the shop names holding it, each with the number of shops storeList finds for it
        server.on("/ernie/flavour/filter.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String text = call.param("filterName") == null ? "" : call.param("filterName").trim();
                List<String> names = new ArrayList<String>();
                names.add(text);
                for (Shop shop : shops) {
                    if (shop.name.contains(text) && !names.contains(shop.name)) {
                        names.add(shop.name);
                    }
                }
                List<Object> rows = new ArrayList<Object>();
                for (String name : names) {
                    int count = 0;
                    for (Shop shop : shops) {
                        count += shop.name.contains(name) ? 1 : 0;
                    }
                    if (!name.isEmpty() && count > 0) {
                        rows.add(StandInServer.map("name", name, "count", String.valueOf(count)));
                    }
                }
                return StandInServer.ok(StandInServer.map("filterList", rows));
            }
        });
        server.on("/ernie/flavour/qryStoreAllInfo.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Shop shop = shop(call.param("business_store_id"));
                if (shop == null || !("5" + shop.storeId).equals(call.param("businessId"))) {
                    return StandInServer.status("300", "商家不存在", null);
                }
                List<Object> menu = new ArrayList<Object>();
                int sort = 1;
                for (Map.Entry<String, List<Dish>> category : shop.menu.entrySet()) {
                    List<Object> dishes = new ArrayList<Object>();
                    for (Dish dish : category.getValue()) {
                        dishes.add(StandInServer.map("dashId", dish.dishId, "dashName", dish.name,
                                "dashImg", call.base() + "/image/dish" + dish.dishId + ".png", "oldPrize", dish.oldPrice,
                                "cutPrize", dish.cutPrice, "dashDescribe", shop.name + "的" + dish.name));
                    }
                    menu.add(StandInServer.map("dashClassId", shop.storeId + sort, "dashClassName", category.getKey(),
                            "dashClassSort", String.valueOf(sort++), "dashInfo", dishes));
                }
                List<String> tags = new ArrayList<String>();
                tags.add(shop.typeName);
                tags.add(shop.tagName);
                return StandInServer.ok(StandInServer.map("businessId", "5" + shop.storeId, "businessName", shop.name,
                        "businessTime", "10:00-22:00", "businessTel", shop.tel, "businessAdd", shop.address,
                        "storeUrl", call.base() + "/image/store" + shop.storeId + ".png",
                        "averagePrice", String.valueOf(shop.avgPrice), "businessTag", tags,
                        "privateRooms", StandInServer.map("bigRoom", String.valueOf(shop.rooms[0]),
                                "midRoom", String.valueOf(shop.rooms[1]), "smallRoom", String.valueOf(shop.rooms[2]),
                                "bigHall", String.valueOf(shop.rooms[3])),
                        "meunList", menu));
            }
        });
        // the merchant page: the shop and its dishes, with the calls the page makes on the app's "contact" bridge
        server.on("/ernie/taste/customerDish.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Shop shop = shop(call.param("storeId"));
                if (shop == null) {
                    return StandInServer.page("商家不存在", "storeId=" + call.param("storeId"));
                }
                StringBuilder text = new StringBuilder(shop.address + "</p><ul>");
                for (List<Dish> dishes : shop.menu.values()) {
                    for (Dish dish : dishes) {
                        text.append("<li>").append(dish.name).append(" ￥")
                                .append(dish.cutPrice.isEmpty() ? dish.oldPrice : dish.cutPrice).append("</li>");
                    }
                }
                text.append("</ul><p><a href=\"javascript:contact.showCall('").append(shop.tel).append("')\">")
                        .append(shop.tel).append("</a> <a href=\"javascript:contact.close()\">返回</a>");
                return StandInServer.page(shop.name, text.toString());
            }
        });
        // Baidu's geocoding, as PlaceLookup asks it: the place of the shop whose address or name holds the text
        server.on("/geocoding/v3/", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String address = call.param("address") == null ? "" : call.param("address").trim();
                String city = call.param("city");
                // Unlike Baidu's geocoding service, this route looks for the text only inside the
                // seeded shops' addresses and names, and returns the first match's coordinates.
                // Baidu resolves any address and requires an ak key, but this route reads no key.
                // Baidu treats city only as a hint, while here it must appear in the shop's
                // address. The result holds only location, without the precise, confidence and
                // level fields Baidu adds. For example, address=王府井 finds shop 301 and gives lat
                // 39.914, lng 116.410. Empty or unmatched text gives status 1.
                for (Shop shop : shops) {
                    if (!address.isEmpty() && (city == null || shop.address.contains(city))
                            && (shop.address.contains(address) || shop.name.contains(address))) {
                        return StandInServer.map("status", 0, "result", StandInServer.map("location",
                                StandInServer.map("lat", shop.lat, "lng", shop.lng)));
                    }
                }
                return StandInServer.map("status", 1, "msg", "无相关结果");
            }
        });
    }

    Map<String, Object> row(StandInServer.Call call, Shop shop) {
        List<Object> tags = new ArrayList<Object>();
        tags.add(StandInServer.map("storeTag", shop.typeName));
        tags.add(StandInServer.map("storeTag", shop.tagName));
        return StandInServer.map("storeId", shop.storeId, "businessId", "5" + shop.storeId, "storeLogo",
                call.base() + "/image/store" + shop.storeId + ".png", "storeName", shop.name, "storeAddress", shop.address,
                "avgPrice", String.valueOf(shop.avgPrice), "storeTags", tags);
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    static double distance(Shop shop, double lat, double lng) {
        double dLat = shop.lat - lat;
        double dLng = (shop.lng - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
