package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in server: the groups, their members, their activities with prizes, and who won what.
 * Groups "1" and "2" take in every user; group "1"'s activities are LotteryArea's group activities (noticeTag "1").
 */
public class GroupArea implements StandInServer.Area {

    public static class Group {
        public final String groupId;
        public final String groupName;
        /** The members' phones; null for a group every user belongs to. */
        public final Set<String> members;

        Group(String groupId, String groupName, Set<String> members) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.members = members;
        }
    }

    /** A prize given to a group: its members shake for it, one play each, while prizes remain. */
    public static class GroupActivity {
        public final String groupActivityId;
        public final String groupId;
        public final String groupName;
        public final String activityName;
        public final String prizeName;
        public final int prizesNumber;
        public final String sendPersonalName;
        /** The phone of the user who gave it; "" for a seeded one. */
        public final String senderPhone;
        public final long start = System.currentTimeMillis();
        public long stop = start + 7L * 24 * 3600 * 1000;
        public final Set<String> players = new HashSet<String>();
        public final List<Map<String, Object>> winners = new ArrayList<Map<String, Object>>();

        GroupActivity(String groupActivityId, Group group, String groupName, String activityName, String prizeName,
                      int prizesNumber, String sendPersonalName, String senderPhone) {
            this.groupActivityId = groupActivityId;
            this.groupId = group.groupId;
            this.groupName = groupName;
            this.activityName = activityName;
            this.prizeName = prizeName;
            this.prizesNumber = prizesNumber;
            this.sendPersonalName = sendPersonalName;
            this.senderPhone = senderPhone;
        }

        boolean ended() {
            return winners.size() >= prizesNumber || stop < System.currentTimeMillis();
        }
    }

    public final List<Group> groups = new ArrayList<Group>();
    public final List<GroupActivity> activities = new ArrayList<GroupActivity>();
    private StandInServer server;

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        Group all = new Group("1", "颁奖台社群", null);
        groups.add(all);
        groups.add(new Group("2", "美食爱好者群", null));
        for (LotteryArea.Activity lottery : server.area(LotteryArea.class).activities) {
            if ("1".equals(lottery.noticeTag) && all.groupId.equals(lottery.groupId)) {
                GroupActivity activity = new GroupActivity(lottery.podiumId, all, all.groupName, lottery.title,
                        lottery.prizes.get(0)[1], 20, lottery.sponsor, "");
                activity.stop = lottery.stop;
                activities.add(activity);
            }
        }
        server.on("/ernie/activity/groupActivityList.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Group group = memberGroup(call.param("groupId"), user);
                if (group == null) {
                    return StandInServer.status("0001", "您不是该社群成员", null);
                }
                List<Object> rows = new ArrayList<Object>();
                for (GroupActivity activity : activities) {
                    if (activity.groupId.equals(group.groupId)) {
                        Map<String, Object> row = LotteryArea.times(activity.start, activity.stop);
                        row.put("groupActivityId", activity.groupActivityId);
                        row.put("activityName", activity.activityName);
                        row.put("imageUrl", call.base() + "/image/group" + activity.groupActivityId + ".png");
                        row.put("groupName", group.groupName);
                        row.put("prizeName", activity.prizeName);
                        rows.add(row);
                    }
                }
                return StandInServer.ok(StandInServer.map("groupName", group.groupName,
                        "count", String.valueOf(count(group)), "groupActivityList", StandInServer.page(rows, call)));
            }
        });
        server.on("/ernie/activity/groupActivityInfo.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                GroupActivity activity = memberActivity(call, user);
                return activity == null ? StandInServer.status("0001", "社群活动不存在", null)
                        : StandInServer.ok(info(call, activity, user));
            }
        });
        server.on("/ernie/prize/groupActivityShake.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                GroupActivity activity = memberActivity(call, user);
                if (activity == null) {
                    return StandInServer.status("0001", "社群活动不存在", null);
                }
                if (!activity.players.add(user.phone)) {
                    return StandInServer.status("0002", "您已参加过该活动", null);
                }
                boolean win = !activity.ended();
                if (win) {
                    activity.winners.add(StandInServer.map("userName", user.name, "prizesName", activity.prizeName,
                            "imageUrl", user.image));
                    server.area(RewardArea.class).addPrize(user, activity.groupActivityId, activity.activityName,
                            activity.prizeName, activity.sendPersonalName);
                }
                user.plays.add(StandInServer.map("podiumId", activity.groupActivityId, "title", activity.activityName,
                        "time", now(), "result", win ? "1" : "0"));
                Map<String, Object> data = info(call, activity, user);
                data.put("isWin", win ? "1" : "0");
                return StandInServer.ok(data);
            }
        });
        server.on("/ernie/user/myGroupList.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                List<Object> rows = new ArrayList<Object>();
                for (Group group : groups) {
                    if (group.members == null || group.members.contains(user.phone)) {
                        rows.add(StandInServer.map("groupId", group.groupId, "groupName", group.groupName,
                                "count", String.valueOf(count(group))));
                    }
                }
                return StandInServer.ok(StandInServer.map("groupList", StandInServer.page(rows, call)));
            }
        });
        server.on("/ernie/user/createGroup.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                String name = StandInServer.decode(call.param("groupName"));
                if (name == null || name.trim().isEmpty()) {
                    return StandInServer.status("0001", "请输入群组名称", null);
                }
                Set<String> members = new HashSet<String>();
                members.add(user.phone);
                Group group = new Group(String.valueOf(groups.size() + 1), name.trim(), members);
                groups.add(group);
                return StandInServer.ok(StandInServer.map("groupId", group.groupId));
            }
        });
        server.on("/ernie/prize/sendPrizes.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Group group = memberGroup(call.param("groupId"), user);
                String prizesName = StandInServer.decode(call.param("prizesName"));
                if (group == null) {
                    return StandInServer.status("0001", "您不是该社群成员", null);
                }
                if (prizesName == null || prizesName.isEmpty()) {
                    return StandInServer.status("0001", "请输入奖品名称", null);
                }
                activities.add(new GroupActivity(String.valueOf(2001 + activities.size()), group,
                        StandInServer.decode(call.param("groupName")), StandInServer.decode(call.param("activeTitle")),
                        prizesName, call.intParam("prizesNumber", 1), StandInServer.decode(call.param("sendPersonalName")),
                        user.phone));
                return StandInServer.ok(null);
            }
        });
        server.on("/ernie/prize/getSendPrizesList.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                List<Object> rows = new ArrayList<Object>();
                for (GroupActivity activity : activities) {
                    if (activity.senderPhone.equals(user.phone)) {
                        String id = activity.groupActivityId;
                        rows.add(0, StandInServer.map("shareUrl", call.base() + "/page/sendPrizes" + id + ".html",
                                "shareContent", activity.activityName, "prizesImage", call.base() + "/image/prize" + id + ".png",
                                "activeTitle", activity.activityName, "prizesName", activity.prizeName,
                                "prizesNumber", String.valueOf(activity.prizesNumber), "sendPersonalName", activity.sendPersonalName,
                                "sendPersonalPhone", activity.senderPhone, "sendPrizesTime", format.format(new Date(activity.start)),
                                "isEnd", activity.ended() ? "1" : "0", "groupId", activity.groupId,
                                "groupName", activity.groupName, "sendPrizesId", id));
                    }
                }
                return StandInServer.ok(StandInServer.map("prizeslist", StandInServer.page(rows, call)));
            }
        });
        server.on("/ernie/user/joinedActive.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                List<Object> rows = new ArrayList<Object>();
                for (Map<String, Object> play : new ArrayList<Map<String, Object>>(user.plays)) {
                    String id = String.valueOf(play.get("podiumId"));
                    String type = null;
                    long stop = 0;
                    for (GroupActivity activity : activities) {
                        if (activity.groupActivityId.equals(id)) {
                            type = "E";
                            stop = activity.stop;
                        }
                    }
                    for (LotteryArea.Activity lottery : server.area(LotteryArea.class).activities) {
                        if (type == null && lottery.podiumId.equals(id)) {
                            type = lottery.lotteryType;
                            stop = lottery.stop;
                        }
                    }
                    rows.add(0, StandInServer.map("imageUrl", call.base() + "/image/podium" + id + ".png", "type", type,
                            "title", play.get("title"), "joinTime", play.get("time"),
                            "activeStatus", stop < System.currentTimeMillis() ? "1" : "0"));
                }
                return StandInServer.ok(StandInServer.map("accesslist", StandInServer.page(rows, call)));
            }
        });
    }

    private Group memberGroup(String groupId, Users.User user) {
        for (Group group : groups) {
            if (group.groupId.equals(groupId) && (group.members == null || group.members.contains(user.phone))) {
                return group;
            }
        }
        return null;
    }

    private GroupActivity memberActivity(StandInServer.Call call, Users.User user) {
        Group group = memberGroup(call.param("groupId"), user);
        for (GroupActivity activity : activities) {
            if (group != null && activity.groupId.equals(group.groupId)
                    && activity.groupActivityId.equals(call.param("groupActivityId"))) {
                return activity;
            }
        }
        return null;
    }

    private Map<String, Object> info(StandInServer.Call call, GroupActivity activity, Users.User user) {
        return StandInServer.map("isJoin", activity.players.contains(user.phone) ? "1" : "0",
                "sendPersonalName", activity.sendPersonalName, "winNumber", String.valueOf(activity.winners.size()),
                "prizesNumber", String.valueOf(activity.prizesNumber), "winList", StandInServer.page(activity.winners, call));
    }

    private int count(Group group) {
        return group.members == null ? server.users.byPhone.size() : group.members.size();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
