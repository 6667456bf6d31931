package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the lottery activities (抽奖) with their prize pools, and their banners.
 */
public class LotteryArea implements StandInServer.Area {

    public static class Activity {
        public final String podiumId;
        public final String title;
        public final String sponsor;
        /** E shake, G scratch card, L lucky-draw box. */
        public final String lotteryType;
        /** "1" marks a group activity. */
        public final String noticeTag;
        public String groupId = "";
        public long start;
        public long stop;
        public final List<String[]> prizes = new ArrayList<String[]>();

        Activity(String podiumId, String title, String sponsor, String lotteryType, String noticeTag) {
            this.podiumId = podiumId;
            this.title = title;
            this.sponsor = sponsor;
            this.lotteryType = lotteryType;
            this.noticeTag = noticeTag;
            start = System.currentTimeMillis() - 24L * 3600 * 1000;
            stop = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        }
    }

    public final List<Activity> activities = new ArrayList<Activity>();

    public LotteryArea() {
        String[][] seed = {
                {"摇一摇赢好礼", "颁奖台", "E", "0"}, {"刮刮卡天天刮", "美食汇", "G", "0"},
                {"幸运宝箱", "领奖台商城", "L", "0"}, {"社群专享摇奖", "社群联盟", "E", "1"},
                {"周末狂欢摇", "颁奖台", "E", "0"}, {"新人刮刮乐", "颁奖台", "G", "0"},
                {"宝箱大放送", "美食汇", "L", "0"}, {"早餐摇一摇", "早点铺", "E", "0"},
                {"午餐刮刮卡", "快餐店", "G", "0"}, {"晚餐宝箱", "烤鸭店", "L", "0"},
                {"夜宵摇奖", "烧烤摊", "E", "0"}, {"会员刮刮乐", "会员中心", "G", "0"}};
        for (int i = 0; i < seed.length; i++) {
            Activity activity = new Activity(String.valueOf(101 + i), seed[i][0], seed[i][1], seed[i][2], seed[i][3]);
            activity.prizes.add(new String[]{"一等奖", seed[i][0] + "大礼包"});
            activity.prizes.add(new String[]{"二等奖", "50元代金券"});
            activities.add(activity);
        }
        activities.get(3).groupId = "1";
    }

    @Override
    public void register(final StandInServer server) {
        server.on("/ernie/activity/activeBannerList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> banners = new ArrayList<Object>();
                for (Activity activity : activities.subList(0, 3)) {
                    Map<String, Object> banner = times(activity);
                    banner.put("activeId", activity.podiumId);
                    banner.put("title", activity.title);
                    banner.put("sponsor", activity.sponsor);
                    banner.put("imageUrl", call.base() + "/image/banner" + activity.podiumId + ".png");
                    banners.add(banner);
                }
                return StandInServer.ok(StandInServer.map("activeList", banners));
            }
        });
        server.on("/ernie/activity/podiumList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                int from = Math.max(0, call.intParam("lastCount", 0));
                int size = call.intParam("page_size", 10);
                List<Object> rows = new ArrayList<Object>();
                for (int i = from; i < activities.size() && i < from + size; i++) {
                    Activity activity = activities.get(i);
                    Map<String, Object> row = times(activity);
                    row.put("imageUrl", call.base() + "/image/podium" + activity.podiumId + ".png");
                    row.put("noticeTag", activity.noticeTag);
                    row.put("sponsor", activity.sponsor);
                    row.put("title", activity.title);
                    row.put("lotteryType", activity.lotteryType);
                    row.put("groupId", activity.groupId);
                    row.put("podiumId", activity.podiumId);
                    rows.add(row);
                }
                return StandInServer.ok(StandInServer.map("isSignIn", "0", "continuousDays", "0",
                        "continuousTotalDays", "7", "signCoinNum", 10, "podiumList", rows));
            }
        });
    }

    static Map<String, Object> times(Activity activity) {
        SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        return StandInServer.map("startDate", date.format(new Date(activity.start)), "endDate", date.format(new Date(activity.stop)),
                "startTime", time.format(new Date(activity.start)), "endTime", time.format(new Date(activity.stop)));
    }
}
