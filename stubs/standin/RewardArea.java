/*
 * Keeps prizes and delivery addresses in memory and finds each user's share by phone; addPrize is
 * how wins from other areas get here. The first myPrize.check call for a user with no prizes gives
 * them two seeded prizes, one already on its way. Claiming moves a prize from N to W only when it
 * names one of the user's own addresses. The address forms must name a province, city and area
 * that chain parent to child at levels 2, 3 and 4 in src/main/assets/region.csv, which is read on
 * first use. Saving an address as default clears the flag on the user's other addresses.
 */
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: each user's prizes (won in the lottery and group jobs, or seeded), addresses and points.
 */
public class RewardArea implements StandInServer.Area {

    public static class Prize {
        public final String prizeId;
        public final String phone;
        public final String podiumId;
        public final String title;
        public final String grade;
        public final String sponsor;
        /** The state the prize is in; the reward pages filter on it: N to claim, W claimed, P on its way, S received. */
        public String state = "N";
        public final String obtainTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        public String addressId = "";
        public String deliveryDate = "";
        public String deliveryTime = "";

        Prize(String prizeId, String phone, String podiumId, String title, String grade, String sponsor) {
            this.prizeId = prizeId;
            this.phone = phone;
            this.podiumId = podiumId;
            this.title = title;
            this.grade = grade;
            this.sponsor = sponsor;
        }
    }

    public static class Address {
        public final String addressId;
        public final String owner;
        public String name;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String addressInfo;
        public String isDefault;

        Address(String addressId, String owner) {
            this.addressId = addressId;
            this.owner = owner;
        }
    }

    public final List<Prize> prizes = new ArrayList<Prize>();
    public final List<Address> addresses = new ArrayList<Address>();
    private int addressCount;
    /** Region code -> {parent code, name, level}, from the app's shipped region data. */
    private Map<String, String[]> regions;

    /** Gives the user a prize, as a win in a lottery or group activity does. */
    public synchronized Prize addPrize(Users.User user, String podiumId, String title, String grade, String sponsor) {
        Prize prize = new Prize(String.valueOf(5001 + prizes.size()), user.phone, podiumId, title, grade, sponsor);
        prizes.add(prize);
        return prize;
    }

    /** Whether the user has saved a delivery address. */
    public synchronized boolean hasAddress(Users.User user) {
        return !addressesOf(user).isEmpty();
    }

    @Override
    public void register(final StandInServer server) {
        server.on("/ernie/prize/myPrize.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                if (prizesOf(user, "0").isEmpty()) {
                    addPrize(user, "101", "摇一摇赢好礼", "一等奖", "颁奖台");
                    addPrize(user, "105", "周末狂欢摇", "二等奖", "颁奖台").state = "P";
                }
                List<Object> rows = new ArrayList<Object>();
                for (Prize prize : StandInServer.page(prizesOf(user, call.param("sort")), call)) {
                    rows.add(StandInServer.map("prizeId", prize.prizeId, "isGroup", "0", "prizeStatus", prize.state,
                            "sponsor", prize.sponsor, "title", prize.title, "prizeName", prize.grade,
                            "obtainTime", prize.obtainTime, "imageUrl", call.base() + "/image/prize" + prize.podiumId + ".png",
                            "businessUrl", call.base() + "/image/sponsor" + prize.podiumId + ".png",
                            "lotteryId", "S".equals(prize.state) ? "LT" + prize.prizeId : "", "prizeUser", "", "prizePassword", "",
                            "effectiveDateBegin", "", "effectiveDateEnd", "",
                            "expressCode", "P".equals(prize.state) ? "YTO" : "",
                            "expressNumbers", "P".equals(prize.state) ? "8800" + prize.prizeId : ""));
                }
                return StandInServer.ok(StandInServer.map("expressUrl", call.base() + "/page/express", "myprizelist", rows));
            }
        });
        server.on("/ernie/prize/myPrizeReceive.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Prize prize = null;
                for (Prize p : prizesOf(user, "0")) {
                    if (p.prizeId.equals(call.param("myPrizeId"))) {
                        prize = p;
                    }
                }
                if (prize == null || !"N".equals(prize.state)) {
                    return StandInServer.status("0001", "奖品不存在或已领取", null);
                }
                if (addressOf(user, call.param("addressId")) == null) {
                    return StandInServer.status("0001", "请选择收货地址", null);
                }
                prize.state = "W";
                prize.addressId = call.param("addressId");
                prize.deliveryDate = StandInServer.decode(call.param("deliveryDate"));
                prize.deliveryTime = StandInServer.decode(call.param("deliveryTime"));
                return StandInServer.status("200", "领取成功", null);
            }
        });
        server.on("/ernie/user/userAddressManagement.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                List<Object> rows = new ArrayList<Object>();
                for (Address address : StandInServer.page(addressesOf(user), call)) {
                    rows.add(StandInServer.map("addressId", address.addressId, "name", address.name, "phone", address.phone,
                            "province", address.province, "provinceName", regionName(address.province),
                            "city", address.city, "cityName", regionName(address.city),
                            "area", address.area, "areaName", regionName(address.area),
                            "addressInfo", address.addressInfo, "isDefault", address.isDefault));
                }
                return StandInServer.ok(StandInServer.map("addresslist", rows));
            }
        });
        server.on("/ernie/user/insertUserDeliveryAddress.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Address address = new Address(String.valueOf(7001 + addressCount), user.phone);
                Object refused = fill(address, call, user);
                if (refused != null) {
                    return refused;
                }
                addressCount++;
                addresses.add(address);
                return StandInServer.status("200", "添加成功", StandInServer.map("addressId", address.addressId));
            }
        });
        server.on("/ernie/user/changeUserDeliveryAddress.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Address address = addressOf(user, call.param("addressId"));
                if (address == null) {
                    return StandInServer.status("0001", "地址不存在", null);
                }
                Object refused = fill(address, call, user);
                return refused != null ? refused : StandInServer.status("200", "修改成功", null);
            }
        });
        server.on("/ernie/user/deleteUserDeliveryAddress.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Address address = addressOf(user, call.param("addressId"));
                if (address == null) {
                    return StandInServer.status("0001", "地址不存在", null);
                }
                addresses.remove(address);
                return StandInServer.status("200", "删除成功", null);
            }
        });
        server.on("/ernie/user/myPoints.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                List<Map<String, Object>> log = new ArrayList<Map<String, Object>>(user.pointLog);
                java.util.Collections.reverse(log);
                List<Object> rows = new ArrayList<Object>();
                for (Map<String, Object> entry : StandInServer.page(log, call)) {
                    int change = ((Number) entry.get("change")).intValue();
                    rows.add(StandInServer.map("name", entry.get("reason"), "time", entry.get("time"),
                            "pointsStatus", change < 0 ? "1" : "0", "points", String.valueOf(Math.abs(change))));
                }
                return StandInServer.ok(StandInServer.map("pointsRule", call.base() + "/page/pointsRule.html",
                        "myPoints", String.valueOf(user.points), "pointslist", rows));
            }
        });
    }

    /** Sets the address from the form; name and addressInfo come URL-encoded by the app. */
    private Object fill(Address address, StandInServer.Call call, Users.User user) {
        String name = StandInServer.decode(call.param("name"));
        String info = StandInServer.decode(call.param("addressInfo"));
        String phone = call.param("phone");
        if (name == null || name.trim().isEmpty() || info == null || info.trim().isEmpty()) {
            return StandInServer.status("0001", "请填写收件人和详细地址", null);
        }
        if (phone == null || !phone.matches("[0-9]{11}")) {
            return StandInServer.status("0001", "请输入正确的联系电话", null);
        }
        if (!isRegion(call.param("province"), "0", 2) || !isRegion(call.param("city"), call.param("province"), 3)
                || !isRegion(call.param("area"), call.param("city"), 4)) {
            return StandInServer.status("0001", "请选择收货地址", null);
        }
        address.name = name;
        address.phone = phone;
        address.province = call.param("province");
        address.city = call.param("city");
        address.area = call.param("area");
        address.addressInfo = info;
        address.isDefault = "1".equals(call.param("isDefault")) ? "1" : "0";
        if ("1".equals(address.isDefault)) {
            for (Address other : addressesOf(user)) {
                if (other != address) {
                    other.isDefault = "0";
                }
            }
        }
        return null;
    }

    private List<Prize> prizesOf(Users.User user, String sort) {
        List<Prize> list = new ArrayList<Prize>();
        for (int i = prizes.size() - 1; i >= 0; i--) {
            Prize prize = prizes.get(i);
            String state = prize.state;
            boolean shown = "N".equals(sort) ? state.equals("N")
                    : "1".equals(sort) ? state.equals("W") || state.equals("P")
                    : "S".equals(sort) ? state.equals("S") : true;
            if (prize.phone.equals(user.phone) && shown) {
                list.add(prize);
            }
        }
        return list;
    }

    private List<Address> addressesOf(Users.User user) {
        List<Address> list = new ArrayList<Address>();
        for (Address address : addresses) {
            if (address.owner.equals(user.phone)) {
                list.add(address);
            }
        }
        return list;
    }

    private Address addressOf(Users.User user, String addressId) {
        for (Address address : addressesOf(user)) {
            if (address.addressId.equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    private boolean isRegion(String code, String parent, int level) {
        String[] region = code == null ? null : regions().get(code);
        return region != null && region[0].equals(parent) && Integer.parseInt(region[2]) == level;
    }

    private String regionName(String code) {
        String[] region = regions().get(code);
        return region == null ? "" : region[1];
    }

    private Map<String, String[]> regions() {
        if (regions == null) {
            regions = new HashMap<String, String[]>();
            try {
                List<String> lines = Files.readAllLines(new File("src/main/assets/region.csv").toPath(), StandardCharsets.UTF_8);
                for (String line : lines.subList(1, lines.size())) {
                    String[] row = line.split(",");
                    if (row.length >= 4) {
                        regions.put(row[0].trim(), new String[]{row[1].trim(), row[2].trim(), row[3].trim()});
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return regions;
    }
}
