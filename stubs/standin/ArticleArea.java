/*
 * Keeps every user's folders and articles in one shared list, and seeds each owner on first lookup
 * with three folders of three articles plus one top-level article (13 entries, numbered from one
 * shared counter). The folder and article routes filter that owner's entries by parent, with an
 * empty or absent folderId giving all of the owner's articles. They then page the result by
 * lastCount (a negative value counts as 0) and pageSize into rows, where each row's count is the
 * number of entries whose parent is that row's id. Serving an article page raises its read count
 * and a share raises its share count; both changes happen under the area's lock, as the seeding
 * and lookups do.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the 杂客 folders and articles of each user (seeded on first sight),
 * the article pages (each serving counts a read), the shares, and the 我的图文 page with its article list.
 */
public class ArticleArea implements StandInServer.Area {

    public static class Entry {
        public final String id;
        /** The user id (relationId) the entry belongs to; "" for a guest. */
        public final String owner;
        public final String parentId;
        public final String name;
        /** "1" a folder, "0" an article. */
        public final String isFolder;
        public int readCount;
        public int shares;

        Entry(String id, String owner, String parentId, String name, String isFolder) {
            this.id = id;
            this.owner = owner;
            this.parentId = parentId;
            this.name = name;
            this.isFolder = isFolder;
        }
    }

    public final List<Entry> entries = new ArrayList<Entry>();
    private final List<String> seeded = new ArrayList<String>();
    private int nextId = 1;

    static final String MAGAZINE = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>我的杂志</title></head><body><ul id=\"list\"></ul><button onclick=\"contact.close()\">关闭</button><script>"
            + "function back() { history.back(); }"
            + "function setLoginInfo(phone, token, userId) {"
            + " var xhr = new XMLHttpRequest();"
            + " xhr.open('GET', '/ernie/mp/myArticle.ernie?relationId=' + encodeURIComponent(userId) + '&folderId=&lastCount=0&pageSize=10');"
            + " xhr.onload = function () {"
            + "  var rows = JSON.parse(xhr.responseText).data.folders, html = '';"
            + "  for (var i = 0; i < rows.length; i++) {"
            + "   html += '<li><a href=\"' + rows[i].articleUrl + '\">' + rows[i].name + '</a> 阅读 ' + rows[i].readCount + '</li>';"
            + "  }"
            + "  document.getElementById('list').innerHTML = html;"
            + " };"
            + " xhr.send();"
            + "}"
            + "contact.setTitle(document.title); contact.showcontacts();"
            + "</script></body></html>";

    /** The entries of that user, seeded with three folders of three articles and one loose article. */
    public synchronized List<Entry> of(String owner) {
        if (!seeded.contains(owner)) {
            seeded.add(owner);
            String[] folders = {"美食攻略", "旅行日记", "生活妙招"};
            for (String folder : folders) {
                String folderId = String.valueOf(nextId++);
                entries.add(new Entry(folderId, owner, "0", folder, "1"));
                for (int a = 0; a < 3; a++) {
                    entries.add(new Entry(String.valueOf(nextId++), owner, folderId, folder + "第" + (a + 1) + "篇", "0"));
                }
            }
            entries.add(new Entry(String.valueOf(nextId++), owner, "0", "颁奖台使用指南", "0"));
        }
        List<Entry> mine = new ArrayList<Entry>();
        for (Entry entry : entries) {
            if (entry.owner.equals(owner)) {
                mine.add(entry);
            }
        }
        return mine;
    }

    synchronized Entry find(String id) {
        for (Entry entry : entries) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void register(final StandInServer server) {
        server.on("/ernie/article/ownFolder.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String owner = call.param("relationId") == null ? "" : call.param("relationId");
                String parentId = call.param("parentId") == null ? "0" : call.param("parentId");
                List<Entry> mine = of(owner);
                Entry folder = find(parentId);
                if (!"0".equals(parentId) && (folder == null || !folder.owner.equals(owner))) {
                    return StandInServer.status("0001", "文件夹不存在", null);
                }
                List<Entry> children = new ArrayList<Entry>();
                for (Entry entry : mine) {
                    if (entry.parentId.equals(parentId)) {
                        children.add(entry);
                    }
                }
                return StandInServer.ok(StandInServer.map("folders", page(call, children)));
            }
        });
        server.on("/ernie/mp/myArticle.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String owner = call.param("relationId") == null ? "" : call.param("relationId");
                String folderId = call.param("folderId");
                List<Entry> articles = new ArrayList<Entry>();
                for (Entry entry : of(owner)) {
                    if ("0".equals(entry.isFolder) && (folderId == null || folderId.isEmpty() || folderId.equals(entry.parentId))) {
                        articles.add(entry);
                    }
                }
                return StandInServer.ok(StandInServer.map("folders", page(call, articles)));
            }
        });
        server.on("/ernie/article/view.html", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                Entry entry = find(call.param("id"));
                if (entry == null) {
                    return StandInServer.page("文章不存在", "文章已删除");
                }
                synchronized (ArticleArea.this) {
                    entry.readCount++;
                }
                return StandInServer.page(entry.name, entry.name + " · 阅读 " + entry.readCount);
            }
        });
        server.on("/ernie/article/share.check", new Users.UserRoute(server.users) {
            @Override
            Object answer(StandInServer.Call call, Users.User user) {
                Entry entry = find(call.param("relationId"));
                if (entry == null) {
                    return StandInServer.status("0001", "文章不存在", null);
                }
                synchronized (ArticleArea.this) {
                    entry.shares++;
                }
                return StandInServer.ok(null);
            }
        });
        server.on("/ernie/HCHtml/myMagazine.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return new StandInServer.Raw("text/html; charset=utf-8", MAGAZINE.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        });
    }

    List<Object> page(StandInServer.Call call, List<Entry> list) {
        int from = Math.max(0, call.intParam("lastCount", 0));
        int size = call.intParam("pageSize", 10);
        List<Object> rows = new ArrayList<Object>();
        for (int i = from; i < list.size() && i < from + size; i++) {
            rows.add(row(call, list.get(i)));
        }
        return rows;
    }

    synchronized Map<String, Object> row(StandInServer.Call call, Entry entry) {
        int count = 0;
        for (Entry other : entries) {
            if (other.parentId.equals(entry.id)) {
                count++;
            }
        }
        return StandInServer.map("id", entry.id, "name", entry.name, "isFolder", entry.isFolder,
                "cover", call.base() + "/image/cover" + entry.id + ".png", "createDate", "2026.12.01",
                "readCount", String.valueOf(entry.readCount), "author", "颁奖台",
                "articleUrl", call.base() + "/ernie/article/view.html?id=" + entry.id, "count", String.valueOf(count));
    }
}
