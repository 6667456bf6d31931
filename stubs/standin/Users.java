package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in server: the app's users, their sessions and the client version.
 * A later login replaces a user's token; a request with the replaced token answers 9999 with the time of that login.
 * Also the SMS codes (printed, so a person can log in), the profile, phone change, messages, feedback, invites, groups.
 */
public class Users implements StandInServer.Area {

    public static class User {
        public final String userId;
        public String phone;
        public String name = "";
        public String sex = "1";
        public String birthday = "";
        public String image = "";
        /** The groups the user joined (Group.check). */
        public final Set<String> groupIds = new LinkedHashSet<String>();
        public String token;
        public String loginTime = "";
        /** Who invited the user (the fromUserId of a scanned group code). */
        public String invitedBy = "";
        /** The user's messages: messageId, messageTitle, messageContent, time, messageRead. */
        public final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        public final List<String> feedback = new ArrayList<String>();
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
    /** The last SMS code sent to each phone. */
    public final Map<String, String> codes = new LinkedHashMap<String, String>();
    /** Uploaded avatars by id. */
    final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    private final Random random = new Random();
    /** The newest client the server offers. */
    public int newestVersionCode = 4;
    public String newestVersion = "1.0.3";

    /** A route for a logged-in user: refused (9999 or 0003) without a valid session. */
    abstract static class UserRoute implements StandInServer.Route {
        private final Users users;

        UserRoute(Users users) {
            this.users = users;
        }

        @Override
        public Object answer(StandInServer.Call call) throws Exception {
            Object refused = users.refuse(call);
            return refused != null ? refused : answer(call, users.session(call));
        }

        abstract Object answer(StandInServer.Call call, User user) throws Exception;
    }

    private StandInServer server;

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        server.on("/ernie/user/userInfo.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                return StandInServer.ok(profile(user));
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
        server.on("/ernie/user/smsCode.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String phone = call.param("userPhone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return StandInServer.status("0001", "手机号码有误", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                synchronized (Users.this) {
                    codes.put(phone, code);
                }
                System.out.println("SMS code for " + phone + ": " + code);
                return StandInServer.ok(null);
            }
        });
        server.on("/ernie/user/login.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String phone = call.param("userPhone");
                synchronized (Users.this) {
                    if (phone == null || !codeMatches(phone, call.param("smsCode"))) {
                        return StandInServer.status("0001", "验证码错误", null);
                    }
                    codes.remove(phone);
                    return StandInServer.ok(profile(login(phone)));
                }
            }
        });
        server.on("/ernie/client/userAgreement.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.ok(StandInServer.map("agreementUrl", call.base() + "/page/userAgreement.html"));
            }
        });
        server.on("/page/userAgreement.html", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.page("用户协议", "使用颁奖台即表示您同意本协议。");
            }
        });
        server.on("/ernie/app/about.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.page("关于我们", "颁奖台 " + newestVersion);
            }
        });
        server.on("/ernie/client/helpCenter.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.page("帮助中心", "登录、抽奖、领奖的常见问题。");
            }
        });
        server.on("/ernie/user/changeUserInfo.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                user.name = StandInServer.decode(call.param("userName"));
                user.sex = call.param("userSex");
                user.birthday = call.param("birthday");
                if (call.param("userImage") != null && !call.param("userImage").isEmpty()) {
                    user.image = call.param("userImage");
                }
                return StandInServer.status("200", "修改成功", profile(user));
            }
        });
        server.on("/ernie/user/updateImage.ernie", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                byte[] bytes = Base64.getMimeDecoder().decode(call.param("imageBody"));
                String id = user.userId + "-" + (images.size() + 1) + "." + call.param("imageType");
                images.put(id, bytes);
                String path = "/ernie/user/userImage.ernie?id=" + id;
                return StandInServer.status("200", "上传成功", StandInServer.map("imageUrl", call.base() + path));
            }
        });
        server.on("/ernie/user/userImage.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                synchronized (Users.this) {
                    byte[] bytes = images.get(call.param("id"));
                    return bytes == null ? StandInServer.image(call.path) : new StandInServer.Raw("image/jpeg", bytes);
                }
            }
        });
        server.on("/ernie/user/updateUserPhone.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                String phone = call.param("changeUserPhone");
                if (phone == null || !codeMatches(phone, call.param("smsCode"))) {
                    return StandInServer.status("0001", "短信验证码有误", null);
                }
                if (byPhone.containsKey(phone)) {
                    return StandInServer.status("0002", "用户已经存在", null);
                }
                codes.remove(phone);
                byPhone.remove(user.phone);
                user.phone = phone;
                byPhone.put(phone, user);
                return StandInServer.status("200", "修改成功", null);
            }
        });
        server.on("/ernie/user/logout.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                user.token = null;
                return StandInServer.status("200", "退出成功", null);
            }
        });
        server.on("/ernie/user/userMessage.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                int from = Math.max(0, call.intParam("lastCount", 0));
                int size = call.intParam("page_size", 10);
                List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
                for (int i = from; i < user.messages.size() && i < from + size; i++) {
                    page.add(new LinkedHashMap<String, Object>(user.messages.get(i)));
                }
                return StandInServer.ok(StandInServer.map("messagelist", page));
            }
        });
        server.on("/ernie/user/userMessageRead.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                String messageId = call.param("messageId");
                for (Map<String, Object> message : user.messages) {
                    if (messageId == null || messageId.isEmpty() || messageId.equals(message.get("messageId"))) {
                        message.put("messageRead", "1");
                    }
                }
                return StandInServer.ok(null);
            }
        });
        server.on("/ernie/user/feedback.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                String content = call.param("content");
                if (content == null || content.trim().isEmpty()) {
                    return StandInServer.status("0001", "反馈内容不能为空", null);
                }
                user.feedback.add(content);
                return StandInServer.status("200", "感谢您的反馈", null);
            }
        });
        server.on("/ernie/user/invite.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                int invited = 0;
                for (User other : byPhone.values()) {
                    if (user.userId.equals(other.invitedBy)) {
                        invited++;
                    }
                }
                return StandInServer.ok(StandInServer.map("inviteNumber", String.valueOf(invited),
                        "inviteUrl", call.base() + "/page/invite.html?fromUserId=" + user.userId,
                        "imageUrl", call.base() + "/image/invite/" + user.userId + ".png"));
            }
        });
        server.on("/ernie/user/Group.check", new UserRoute(this) {
            @Override
            Object answer(StandInServer.Call call, User user) {
                String groupId = call.param("groupId");
                if (groupId == null || groupId.isEmpty()) {
                    return StandInServer.status("0001", "无效的社群二维码", null);
                }
                String from = call.param("fromUserId");
                if (user.invitedBy.isEmpty() && from != null && !from.equals(user.userId)) {
                    user.invitedBy = from;
                }
                if (!user.groupIds.add(groupId)) {
                    return StandInServer.status("0002", "您已加入该社群", null);
                }
                return StandInServer.status("200", "加入社群成功", null);
            }
        });
    }

    boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** Finds or creates the user of that phone and starts a new session for it. */
    public synchronized User login(String phone) {
        User user = byPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(10000 + byPhone.size() + 1), phone);
            user.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            String[] titles = {"欢迎来到颁奖台", "签到有礼", "新活动上线", "中奖通知", "积分到账", "社群邀请",
                    "领奖提醒", "系统维护", "红包来了", "文章推荐", "版本更新", "周末狂欢"};
            for (int i = 0; i < titles.length; i++) {
                user.messages.add(StandInServer.map("messageId", user.userId + "-" + (i + 1), "messageTitle", titles[i],
                        "messageContent", titles[i] + "，详情请查看。", "time", "2026-12-" + String.format("%02d", 12 - i) + " 10:00",
                        "messageRead", "0"));
            }
            byPhone.put(phone, user);
        }
        if (user.token != null) {
            replaced.put(user.token, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
        User user = replaced.get(call.param("access_token"));
        if (user != null) {
            // the app shows the message as the time of the other login
            return StandInServer.status("9999", user.loginTime, null);
        }
        return StandInServer.status("0003", "请先登录", null);
    }

    /** Changes the user's points and records the entry that myPoints.check lists. */
    public synchronized void addPoints(User user, int change, String reason) {
        user.points += change;
        user.pointLog.add(StandInServer.map("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "reason", reason, "change", change));
    }

    public Map<String, Object> profile(User user) {
        return StandInServer.map("access_token", user.token, "userPhone", user.phone, "userId", user.userId,
                "birthday", user.birthday, "isAddress", server.area(RewardArea.class).hasAddress(user) ? "1" : "0",
                "userImage", user.image, "userSex", user.sex,
                "userName", user.name, "groupIds", String.join(",", user.groupIds));
    }
}
