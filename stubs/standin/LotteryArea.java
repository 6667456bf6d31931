package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the stand-in server: the lottery activities (抽奖) with their prize pools, costs and daily limits,
 * their banners and prize notices, each user's plays (in User.plays) and daily sign-ins.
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
        public String isH5Activity = "0";
        public String h5Url = "";
        public long start;
        public long stop;
        /** Points a play costs, and plays a day (-1: no limit). */
        public int exchangePoint = 10;
        public int activeJoinNum = 5;
        /** The pool: grade and prize title, and how many of each are left. */
        public final List<String[]> prizes = new ArrayList<String[]>();
        public final List<Integer> left = new ArrayList<Integer>();

        Activity(String podiumId, String title, String sponsor, String lotteryType, String noticeTag) {
            this.podiumId = podiumId;
            this.title = title;
            this.sponsor = sponsor;
            this.lotteryType = lotteryType;
            this.noticeTag = noticeTag;
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -1);
            day.set(Calendar.HOUR_OF_DAY, 9);
            day.set(Calendar.MINUTE, 0);
            start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 8);
            day.set(Calendar.HOUR_OF_DAY, 21);
            day.set(Calendar.MINUTE, 30);
            stop = day.getTimeInMillis();
        }
    }

    public final List<Activity> activities = new ArrayList<Activity>();
    /** Winners of every activity (seeded and won): podiumId, winId, winningDate, winners. */
    public final List<Map<String, Object>> winners = new ArrayList<Map<String, Object>>();
    /** Sign-in days (yyyy-MM-dd) of each user id. */
    public final Map<String, TreeSet<String>> signIns = new LinkedHashMap<String, TreeSet<String>>();
    public static final int CYCLE_DAYS = 7;
    public static final int DAY_GOLDS = 10;
    public static final int CONTINUOUS_GOLDS = 20;
    private int nextPlay = 7001;
    private StandInServer server;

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
            activity.left.add(1);
            activity.prizes.add(new String[]{"二等奖", "50元代金券"});
            activity.left.add(50);
            activities.add(activity);
            winners.add(StandInServer.map("podiumId", activity.podiumId, "winId", "W" + activity.podiumId,
                    "winningDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(activity.start)), "winners", "138****0" + (101 + i)));
        }
        activities.get(3).groupId = "1";
        activities.get(7).isH5Activity = "1";
        activities.get(2).activeJoinNum = 200;
        activities.get(6).activeJoinNum = 200;
        activities.get(9).activeJoinNum = 200;
    }

    public Activity activity(String podiumId) {
        for (Activity activity : activities) {
            if (activity.podiumId.equals(podiumId)) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        server.on("/ernie/activity/activeBannerList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> banners = new ArrayList<Object>();
                for (Activity activity : activities.subList(0, 3)) {
                    Map<String, Object> banner = times(activity.start, activity.stop);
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
                    Map<String, Object> row = times(activity.start, activity.stop);
                    row.put("imageUrl", call.base() + "/image/podium" + activity.podiumId + ".png");
                    row.put("noticeTag", activity.noticeTag);
                    row.put("sponsor", activity.sponsor);
                    row.put("title", activity.title);
                    row.put("lotteryType", activity.lotteryType);
                    row.put("groupId", activity.groupId);
                    row.put("podiumId", activity.podiumId);
                    row.put("isH5Activity", activity.isH5Activity);
                    row.put("H5Url", "1".equals(activity.isH5Activity) ? call.base() + "/page/h5/podium" + activity.podiumId + ".html" : "");
                    rows.add(row);
                }
                Users.User user = server.users.session(call);
                TreeSet<String> days = user == null ? new TreeSet<String>() : signDays(user);
                return StandInServer.ok(StandInServer.map("isSignIn", days.contains(day(0)) ? "1" : "0",
                        "continuousDays", String.valueOf(streak(days)), "continuousTotalDays", String.valueOf(CYCLE_DAYS),
                        "signCoinNum", DAY_GOLDS, "podiumList", rows));
            }
        });
        server.on("/ernie/user/userSignIn.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                TreeSet<String> days = signDays(user);
                if (!days.add(day(0))) {
                    return StandInServer.status("0004", "今日已签到", null);
                }
                int continuous = streak(days);
                boolean cycle = continuous % CYCLE_DAYS == 0;
                server.users.addPoints(user, DAY_GOLDS, "每日签到");
                if (cycle) {
                    server.users.addPoints(user, CONTINUOUS_GOLDS, "连续签到" + CYCLE_DAYS + "天奖励");
                }
                StringBuilder signed = new StringBuilder();
                for (String d : days) {
                    signed.append(signed.length() == 0 ? "" : ",").append(d);
                }
                return StandInServer.ok(StandInServer.map("continuousDays", continuous, "dayGolds", DAY_GOLDS,
                        "signDays", signed.toString(), "continuousGolds", CONTINUOUS_GOLDS,
                        "continuousTotalDays", CYCLE_DAYS, "isContinuous", cycle ? "Y" : "N"));
            }
        });
        server.on("/ernie/activity/podiumInfo.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Activity activity = activity(call.param("id"));
                if (activity == null) {
                    return StandInServer.status("0002", "活动不存在", null);
                }
                Users.User user = server.users.session(call);
                List<Object> prizeList = new ArrayList<Object>();
                for (String[] prize : activity.prizes) {
                    prizeList.add(StandInServer.map("prizeGradeName", prize[0], "prizeTitle", prize[1]));
                }
                return StandInServer.ok(StandInServer.map("requestServerTimeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "startTimeStamp", String.valueOf(activity.start / 1000), "stopTimeStamp", String.valueOf(activity.stop / 1000),
                        "shareNumber", "1", "title", activity.title, "sponsor", activity.sponsor, "podiumId", activity.podiumId,
                        "lotteryType", activity.lotteryType, "joinNumber", String.valueOf(user == null ? 0 : plays(user, activity, true)),
                        "prizeList", prizeList));
            }
        });
        server.on("/ernie/prize/shakeNumber.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Activity activity = activity(call.param("podiumId"));
                if (activity == null) {
                    return StandInServer.status("0002", "活动不存在", null);
                }
                return StandInServer.ok(StandInServer.map("remainPoint", String.valueOf(user.points),
                        "exchangePoint", String.valueOf(activity.exchangePoint), "activeJoinNum", String.valueOf(activity.activeJoinNum),
                        "todayActiveNum", String.valueOf(plays(user, activity, true)),
                        "totalActiveNum", String.valueOf(plays(user, activity, false)),
                        "activeRuleUrl", call.base() + "/page/activeRule.html", "pointsRule", call.base() + "/page/pointsRule.html"));
            }
        });
        server.on("/ernie/prize/shake.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                return play(user, activity(call.param("podiumId")));
            }
        });
        server.on("/ernie/prize/shakeWin.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Activity activity = activity(call.param("podiumId"));
                Map<String, Object> play = null;
                for (Map<String, Object> p : user.plays) {
                    if (String.valueOf(call.param("userActivityId")).equals(p.get("userActivityId"))) {
                        play = p;
                    }
                }
                if (activity == null || play == null) {
                    return StandInServer.status("0002", "没有这次摇奖", null);
                }
                boolean won = play.get("grade") != null;
                return StandInServer.ok(StandInServer.map("isWin", won ? "1" : "0", "podiumId", activity.podiumId,
                        "title", activity.title, "sponsor", activity.sponsor,
                        "upImageUrl", call.base() + "/image/win_up" + activity.podiumId + ".png",
                        "downImageUrl", call.base() + "/image/win_down" + activity.podiumId + ".png",
                        "prizeRule", call.base() + "/page/prizeRule" + activity.podiumId + ".html",
                        "info", won ? play.get("grade") + " " + play.get("prizeTitle") : "", "receiveTime", play.get("time"),
                        "winList", StandInServer.page(winnersOf(activity.podiumId), call)));
            }
        });
        server.on("/ernie/prize/prizeNotice.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (Activity activity : StandInServer.page(activities, call)) {
                    Map<String, Object> row = times(activity.start, activity.stop);
                    row.put("prizeNoticeId", activity.podiumId);
                    row.put("imageUrl", call.base() + "/image/podium" + activity.podiumId + ".png");
                    row.put("noticeTag", activity.noticeTag);
                    row.put("sponsor", activity.sponsor);
                    row.put("title", activity.title);
                    row.put("lotteryType", activity.lotteryType);
                    rows.add(row);
                }
                return StandInServer.ok(StandInServer.map("noticelist", rows));
            }
        });
        server.on("/ernie/prize/prizeNoticeList.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Activity activity = activity(call.param("id"));
                if (activity == null) {
                    return StandInServer.status("0002", "公告不存在", null);
                }
                return StandInServer.ok(StandInServer.map("imageUrl", call.base() + "/image/notice" + activity.podiumId + ".png",
                        "prizeRule", call.base() + "/page/prizeRule" + activity.podiumId + ".html",
                        "list", StandInServer.page(winnersOf(activity.podiumId), call)));
            }
        });
    }

    /** One play: checks today's limit and the points, takes the cost, draws from the pool and records it. */
    synchronized Object play(Users.User user, Activity activity) {
        if (activity == null) {
            return StandInServer.status("0002", "活动不存在", null);
        }
        if (activity.activeJoinNum != -1 && plays(user, activity, true) >= activity.activeJoinNum) {
            return StandInServer.status("0005", "今日次数已用完", null);
        }
        if (user.points < activity.exchangePoint) {
            return StandInServer.status("0006", "奖金币不足", null);
        }
        server.users.addPoints(user, -activity.exchangePoint, "参与" + activity.title);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> play = StandInServer.map("podiumId", activity.podiumId, "title", activity.title, "time", now,
                "userActivityId", String.valueOf(nextPlay++), "result", "谢谢参与");
        // The lucky-draw box is drawn at the end of the activity; the others win on every odd play while the pool lasts.
        String[] prize = null;
        if (!"L".equals(activity.lotteryType) && plays(user, activity, false) % 2 == 0) {
            for (int i = 0; prize == null && i < activity.prizes.size(); i++) {
                if (activity.left.get(i) > 0) {
                    prize = activity.prizes.get(i);
                    activity.left.set(i, activity.left.get(i) - 1);
                }
            }
        }
        String prizeId = "";
        if (prize != null) {
            prizeId = server.area(RewardArea.class).addPrize(user, activity.podiumId, activity.title, prize[0],
                    activity.sponsor).prizeId;
            play.put("grade", prize[0]);
            play.put("prizeTitle", prize[1]);
            play.put("result", prize[0]);
            winners.add(StandInServer.map("podiumId", activity.podiumId, "winId", "W" + play.get("userActivityId"),
                    "winningDate", now.substring(0, 10), "winners", mask(user.phone)));
        }
        user.plays.add(play);
        return StandInServer.ok(StandInServer.map("isWinning", prize == null ? 0 : 1,
                "prizeGradeName", prize == null ? "" : prize[0], "prizeTitle", prize == null ? "" : prize[1],
                "publishTime", "L".equals(activity.lotteryType) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(activity.stop)) : now,
                "podiumId", activity.podiumId, "sponsor", activity.sponsor, "userActivityId", play.get("userActivityId"),
                "prizeId", prizeId));
    }

    /** The user's plays of the activity, today's only or all. */
    static int plays(Users.User user, Activity activity, boolean today) {
        int count = 0;
        for (Map<String, Object> play : user.plays) {
            if (activity.podiumId.equals(play.get("podiumId")) && (!today || String.valueOf(play.get("time")).startsWith(day(0)))) {
                count++;
            }
        }
        return count;
    }

    public synchronized TreeSet<String> signDays(Users.User user) {
        TreeSet<String> days = signIns.get(user.userId);
        if (days == null) {
            days = new TreeSet<String>();
            signIns.put(user.userId, days);
        }
        return days;
    }

    /** Days signed in a row, up to today (or up to yesterday when today is not signed yet). */
    static int streak(TreeSet<String> days) {
        int back = days.contains(day(0)) ? 0 : 1;
        int count = 0;
        while (days.contains(day(-(back + count)))) {
            count++;
        }
        return count;
    }

    /** The date (yyyy-MM-dd) that many days from today. */
    public static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private List<Map<String, Object>> winnersOf(String podiumId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> winner : winners) {
            if (podiumId.equals(winner.get("podiumId"))) {
                list.add(0, winner);
            }
        }
        return list;
    }

    static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The start and end of an activity as the lists show them. */
    static Map<String, Object> times(long start, long stop) {
        SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        return StandInServer.map("startDate", date.format(new Date(start)), "endDate", date.format(new Date(stop)),
                "startTime", time.format(new Date(start)), "endTime", time.format(new Date(stop)));
    }
}
