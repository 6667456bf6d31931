package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in server: the app's users, their sessions and the client version.
 * A later login replaces a user's token; a request with the replaced token answers 9999.
 */
public class Users implements StandInServer.Area {

    public static class User {
        public final String userId;
        public String phone;
        public String name = "";
        public String sex = "1";
        public String birthday = "";
        public String image = "";
        public String groupIds = "";
        public String token;
        public int points = 100;
        /** Point entries (sign-in, plays ...): time, reason, change. */
        public final List<Map<String, Object>> pointLog = new ArrayList<Map<String, Object>>();
        /** Lottery and group plays: podiumId, title, time, result. */
        public final List<Map<String, Object>> plays = new ArrayList<Map<String, Object>>();

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
        }
    }

    public final Map<String, User> byPhone = new LinkedHashMap<String, User>();
    /** Tokens that a later login replaced, with the user they belonged to. */
    final Map<String, User> replaced = new LinkedHashMap<String, User>();
    /** The newest client the server offers. */
    public int newestVersionCode = 4;
    public String newestVersion = "1.0.3";

    @Override
    public void register(StandInServer server) {
        server.on("/ernie/user/userInfo.check", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Object refused = refuse(call);
                if (refused != null) {
                    return refused;
                }
                return StandInServer.ok(profile(session(call)));
            }
        });
        server.on("/ernie/system/checkUpdate.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.ok(StandInServer.map("versionCode", String.valueOf(newestVersionCode),
                        "version", newestVersion, "content", "新版本 " + newestVersion,
                        "downloadUrl", call.base() + "/download/podium-" + newestVersion + ".apk"));
            }
        });
    }

    /** Finds or creates the user of that phone and starts a new session for it. */
    public synchronized User login(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(10000 + byPhone.size() + 1), phone);
            user.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            byPhone.put(phone, user);
        }
        if (user.token != null) {
            replaced.put(user.token, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    /** The user whose current token the request carries, or null. */
    public synchronized User session(StandInServer.Call call) {
        String token = call.param("access_token");
        for (User user : byPhone.values()) {
            if (user.token != null && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** The answer for a .check request without a valid session, or null when it has one. */
    public synchronized Object refuse(StandInServer.Call call) {
        if (session(call) != null) {
            return null;
        }
        if (replaced.containsKey(call.param("access_token"))) {
            return StandInServer.status("9999", "您的账号已在其他设备登录", null);
        }
        return StandInServer.status("0003", "请先登录", null);
    }

    /** Changes the user's points and records the entry that myPoints.check lists. */
    public synchronized void addPoints(User user, int change, String reason) {
        user.points += change;
        user.pointLog.add(StandInServer.map("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "reason", reason, "change", change));
    }

    public Map<String, Object> profile(User user) {
        return StandInServer.map("access_token", user.token, "userPhone", user.phone, "userId", user.userId,
                "birthday", user.birthday, "isAddress", "0", "userImage", user.image, "userSex", user.sex,
                "userName", user.name, "groupIds", user.groupIds);
    }
}
