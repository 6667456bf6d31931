package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the 杂客 folders and articles (seeded), with their read counts.
 */
public class ArticleArea implements StandInServer.Area {

    public static class Entry {
        public final String id;
        public final String parentId;
        public final String name;
        /** "1" a folder, "0" an article. */
        public final String isFolder;
        public int readCount;
        public int shares;

        Entry(String id, String parentId, String name, String isFolder) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.isFolder = isFolder;
        }
    }

    public final List<Entry> entries = new ArrayList<Entry>();

    public ArticleArea() {
        String[] folders = {"美食攻略", "旅行日记", "生活妙招"};
        for (int f = 0; f < folders.length; f++) {
            String folderId = String.valueOf(1 + f);
            entries.add(new Entry(folderId, "0", folders[f], "1"));
            for (int a = 0; a < 3; a++) {
                entries.add(new Entry(folderId + "0" + a, folderId, folders[f] + "第" + (a + 1) + "篇", "0"));
            }
        }
        entries.add(new Entry("900", "0", "颁奖台使用指南", "0"));
    }

    @Override
    public void register(StandInServer server) {
        server.on("/ernie/article/ownFolder.ernie", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                String parentId = call.param("parentId") == null ? "0" : call.param("parentId");
                int from = Math.max(0, call.intParam("lastCount", 0));
                int size = call.intParam("pageSize", 10);
                List<Entry> children = new ArrayList<Entry>();
                for (Entry entry : entries) {
                    if (entry.parentId.equals(parentId)) {
                        children.add(entry);
                    }
                }
                List<Object> rows = new ArrayList<Object>();
                for (int i = from; i < children.size() && i < from + size; i++) {
                    rows.add(row(call, children.get(i)));
                }
                return StandInServer.ok(StandInServer.map("folders", rows));
            }
        });
    }

    Map<String, Object> row(StandInServer.Call call, Entry entry) {
        int count = 0;
        for (Entry other : entries) {
            if (other.parentId.equals(entry.id)) {
                count++;
            }
        }
        return StandInServer.map("id", entry.id, "name", entry.name, "isFolder", entry.isFolder,
                "cover", call.base() + "/image/cover" + entry.id + ".png", "createDate", "2026.12.01",
                "readCount", String.valueOf(entry.readCount), "author", "颁奖台",
                "articleUrl", call.base() + "/page/article" + entry.id + ".html", "count", String.valueOf(count));
    }
}
