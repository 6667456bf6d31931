package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the restaurants (美食) with their tags, prices and places (seeded).
 */
public class TasteArea implements StandInServer.Area {

    public static class Shop {
        public final String storeId;
        public final String name;
        public final String address;
        /** Cuisine id (ScreenData's 菜系), mood id (氛围) and price id (人均消费). */
        public final String type;
        public final String tag;
        public final String price;
        public final int avgPrice;
        public final double lat;
        public final double lng;

        Shop(String storeId, String name, String address, String type, String tag, String price, int avgPrice, double lat, double lng) {
            this.storeId = storeId;
            this.name = name;
            this.address = address;
            this.type = type;
            this.tag = tag;
            this.price = price;
            this.avgPrice = avgPrice;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public final List<Shop> shops = new ArrayList<Shop>();

    public TasteArea() {
        shops.add(new Shop("301", "唐烤鸭饭店", "北京市东城区王府井大街1号", "10083", "10103", "10116", 88, 39.914, 116.410));
        shops.add(new Shop("302", "老北京火锅", "北京市西城区西单北大街2号", "10075", "10102", "10116", 75, 39.911, 116.373));
        shops.add(new Shop("303", "街角咖啡", "北京市朝阳区三里屯路3号", "10076", "10104", "10115", 40, 39.935, 116.455));
        shops.add(new Shop("304", "川味小馆", "北京市海淀区中关村大街4号", "10087", "10108", "10115", 35, 39.983, 116.316));
        shops.add(new Shop("305", "粤式茶餐厅", "北京市朝阳区建国路5号", "10086", "10101", "10117", 120, 39.908, 116.460));
        shops.add(new Shop("306", "深夜烧烤", "北京市东城区簋街6号", "10077", "10107", "10116", 66, 39.940, 116.423));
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
    }

    Map<String, Object> row(StandInServer.Call call, Shop shop) {
        List<Object> tags = new ArrayList<Object>();
        tags.add(StandInServer.map("storeTag", shop.tag));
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
