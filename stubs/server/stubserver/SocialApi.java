// Stand-in for the app's backend server: community paths (Social/): groups, topics, comments, replies.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

class SocialApi {

    private final StubServer server;

    SocialApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        if (action.equals("Social/indexlist")) {
            State.User me = server.user(r, false);
            List<Object> groups = new ArrayList<Object>();
            for (State.Group g : s.groups) {
                groups.add(StubServer.map("id", g.id, "title", g.title, "detail", g.detail,
                        "topicnumber", String.valueOf(topicsOf(g.id).size()), "imgurl", g.imgurl));
            }
            List<State.Topic> all = new ArrayList<State.Topic>();
            for (State.Topic t : s.topics) {
                if (!t.deleted) {
                    all.add(t);
                }
            }
            byActivity(all);
            return StubServer.map("grouplist", groups, "topiclist", topicInfos(StubServer.slice(all, r.page()), me),
                    "nextpage", StubServer.nextpage(all, r.page()));
        } else if (action.equals("Social/topiclist")) {
            State.User me = server.user(r, false);
            State.Group g = group(r);
            List<State.Topic> all = new ArrayList<State.Topic>();
            List<State.Topic> top = new ArrayList<State.Topic>();
            for (State.Topic t : topicsOf(g.id)) {
                if (t.istop == 1) {
                    top.add(t);
                } else if (r.p("tagid").isEmpty() || t.tagids.contains(r.p("tagid"))) {
                    all.add(t);
                }
            }
            byActivity(all);
            String today = StubServer.now().substring(0, 10);
            int todays = 0;
            for (State.Topic t : topicsOf(g.id)) {
                if (t.createtime.startsWith(today)) {
                    todays++;
                }
            }
            State.User master = s.user(g.master);
            Map<String, Object> info = StubServer.map("id", g.id, "title", g.title, "detail", g.detail, "imgurl", g.imgurl,
                    "username", master == null ? "" : master.nickname, "topicnumber", String.valueOf(topicsOf(g.id).size()),
                    "todaytopicnumber", todays == 0 ? "" : String.valueOf(todays), "taglist", tags(g.id, null));
            return StubServer.map("groupinfo", info, "list", topicInfos(StubServer.slice(all, r.page()), me),
                    "toplist", topicInfos(top, me), "nextpage", StubServer.nextpage(all, r.page()));
        } else if (action.equals("Social/grouptagname")) {
            server.user(r, false);
            return StubServer.map("taglist", tags(group(r).id, null));
        } else if (action.equals("Social/addnewtopic")) {
            State.User me = server.user(r, true);
            State.Group g = group(r);
            State.Topic t = new State.Topic();
            t.parts = parts(r);
            if (t.parts.isEmpty()) {
                throw new Fail(1, "内容不能为空");
            }
            t.id = server.nextId();
            t.groupid = g.id;
            t.userid = me.userid;
            t.title = r.p("title");
            for (String tagid : r.p("tagid").split(",")) {
                if (!tags(g.id, tagid.trim()).isEmpty()) {
                    t.tagids.add(tagid.trim());
                }
            }
            t.createtime = StubServer.now();
            t.lastActivity = server.timeflag();
            s.topics.add(t);
            List<Object> list = new ArrayList<Object>();
            list.add(topicInfo(t, me));
            return StubServer.map("nextpage", 0, "list", list);
        } else if (action.equals("Social/topicdetail")) {
            State.User me = server.user(r, false);
            State.Topic t = topic(r.p("topicid"));
            t.views++;
            Map<String, Object> m = topicInfo(t, me);
            List<Object> content = new ArrayList<Object>();
            List<Object> pics = new ArrayList<Object>();
            for (State.Part p : t.parts) {
                content.add(part(p));
                if ("image".equals(p.type)) {
                    pics.add(StubServer.map("url", p.url, "width", String.valueOf(p.width), "height", String.valueOf(p.height)));
                }
            }
            m.put("content", content);
            m.put("piclist", pics);
            return m;
        } else if (action.equals("Social/commentlist")) {
            State.User me = server.user(r, false);
            State.Topic t = topic(r.p("topicid"));
            List<State.TopicComment> all = commentsOf(t.id);
            List<State.TopicComment> match = new ArrayList<State.TopicComment>();
            for (State.TopicComment c : all) {
                if (!r.p("ishost").equals("1") || c.userid.equals(t.userid)) {
                    match.add(c);
                }
            }
            StubServer.Cursor<State.TopicComment> cur = StubServer.cursor(match, r.p("timeflag"), r.p("ordertype").equals("1"));
            List<Object> list = new ArrayList<Object>();
            for (State.TopicComment c : cur.list) {
                Map<String, Object> m = person(c.userid);
                m.put("id", c.id);
                m.put("title", "");
                List<Object> content = new ArrayList<Object>();
                for (State.Part p : c.parts) {
                    content.add(part(p));
                }
                m.put("content", content);
                m.put("imagelist", images(c.parts));
                m.put("createtime", c.createtime);
                m.put("timeflag", String.valueOf(c.timeflag));
                m.put("floor", String.valueOf(all.indexOf(c) + 1));
                List<State.Reply> replies = repliesOf(c.id);
                m.put("replycount", String.valueOf(replies.size()));
                m.put("replylist", forum(replies.subList(0, Math.min(3, replies.size()))));
                m.put("islike", 0);
                m.put("likecount", 0);
                list.add(m);
            }
            return StubServer.map("countnum", cur.countnum, "overnum", cur.overnum, "start_timeflag", cur.start,
                    "end_timeflag", cur.end, "list", list);
        } else if (action.equals("Social/addnewcomment")) {
            State.User me = server.user(r, true);
            State.Topic t = topic(r.p("topicid"));
            State.TopicComment c = new State.TopicComment();
            c.parts = parts(r);
            if (c.parts.isEmpty()) {
                throw new Fail(1, "评论内容不能为空");
            }
            c.id = server.nextId();
            c.topicid = t.id;
            c.userid = me.userid;
            c.createtime = StubServer.now();
            c.timeflag = server.timeflag();
            t.lastActivity = c.timeflag;
            s.topicComments.add(c);
            return null;
        } else if (action.equals("Social/replylist")) {
            server.user(r, false);
            State.TopicComment c = comment(r);
            StubServer.Cursor<State.Reply> cur = StubServer.cursor(repliesOf(c.id), r.p("timeflag"), false);
            return StubServer.map("countnum", String.valueOf(cur.countnum), "overnum", cur.overnum,
                    "start_timeflag", String.valueOf(cur.start), "end_timeflag", String.valueOf(cur.end), "list", forum(cur.list));
        } else if (action.equals("Social/addnewreply")) {
            State.User me = server.user(r, true);
            State.TopicComment c = comment(r);
            if (r.p("content").trim().isEmpty()) {
                throw new Fail(1, "回复内容不能为空");
            }
            State.Reply reply = new State.Reply();
            reply.id = server.nextId();
            reply.commentid = c.id;
            reply.userid = me.userid;
            reply.content = r.p("content");
            reply.createtime = StubServer.now();
            reply.timeflag = server.timeflag();
            s.replies.add(reply);
            s.topic(c.topicid).lastActivity = reply.timeflag;
            return null;
        } else if (action.equals("Social/savetopic")) {
            State.User me = server.user(r, true);
            return StubServer.map("result", server.toggle(s.topicFavs, me, topic(r.p("topicid")).id));
        } else if (action.equals("Social/liketopic")) {
            State.User me = server.user(r, true);
            return StubServer.map("result", server.toggle(s.topicLikes, me, topic(r.p("topicid")).id));
        } else if (action.equals("Social/mysavelist")) {
            State.User me = server.user(r, true);
            return mine(StubServer.favIds(s.topicFavs, me.userid), r.page(), me);
        } else if (action.equals("Social/myjoinlist")) {
            State.User me = server.user(r, true);
            final Map<String, Long> joined = new HashMap<String, Long>();
            for (State.TopicComment c : s.topicComments) {
                if (c.userid.equals(me.userid)) {
                    joined.put(c.topicid, Math.max(c.timeflag, joined.containsKey(c.topicid) ? joined.get(c.topicid) : 0));
                }
            }
            for (State.Reply reply : s.replies) {
                State.TopicComment c = s.topicComment(reply.commentid);
                if (reply.userid.equals(me.userid) && c != null) {
                    joined.put(c.topicid, Math.max(reply.timeflag, joined.containsKey(c.topicid) ? joined.get(c.topicid) : 0));
                }
            }
            List<String> ids = new ArrayList<String>(joined.keySet());
            Collections.sort(ids, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Long.compare(joined.get(b), joined.get(a));
                }
            });
            return mine(ids, r.page(), me);
        } else if (action.equals("Social/mytopiclist")) {
            State.User me = server.user(r, true);
            List<State.Topic> all = topicsBy(me.userid);
            return StubServer.map("nextpage", StubServer.nextpage(all, r.page()), "list", topicInfos(StubServer.slice(all, r.page()), me));
        }
        throw new Fail(1, "no such path: " + action);
    }

    private Object mine(List<String> topicids, int page, State.User me) {
        List<State.Topic> all = new ArrayList<State.Topic>();
        for (String id : topicids) {
            if (server.state.topic(id) != null) {
                all.add(server.state.topic(id));
            }
        }
        return StubServer.map("nextpage", StubServer.nextpage(all, page), "list", topicInfos(StubServer.slice(all, page), me));
    }

    private State.Group group(Req r) throws Fail {
        State.Group g = server.state.group(r.p("groupid"));
        if (g == null) {
            throw new Fail(1, "圈子不存在");
        }
        return g;
    }

    private State.Topic topic(String id) throws Fail {
        State.Topic t = server.state.topic(id);
        if (t == null) {
            throw new Fail(2302, "此贴已经被删除");
        }
        return t;
    }

    private State.TopicComment comment(Req r) throws Fail {
        State.TopicComment c = server.state.topicComment(r.p("commentid"));
        if (c == null || server.state.topic(c.topicid) == null) {
            throw new Fail(4043, "评论不存在");
        }
        return c;
    }

    /** The group's live topics, newest first. */
    private List<State.Topic> topicsOf(String groupid) {
        List<State.Topic> list = new ArrayList<State.Topic>();
        for (State.Topic t : server.state.topics) {
            if (!t.deleted && t.groupid.equals(groupid)) {
                list.add(0, t);
            }
        }
        return list;
    }

    /** The user's live topics, newest first. */
    List<State.Topic> topicsBy(String userid) {
        List<State.Topic> list = new ArrayList<State.Topic>();
        for (State.Topic t : server.state.topics) {
            if (!t.deleted && t.userid.equals(userid)) {
                list.add(0, t);
            }
        }
        return list;
    }

    private static void byActivity(List<State.Topic> list) {
        Collections.sort(list, new Comparator<State.Topic>() {
            @Override
            public int compare(State.Topic a, State.Topic b) {
                int c = Long.compare(b.lastActivity, a.lastActivity);
                return c != 0 ? c : b.id.compareTo(a.id);
            }
        });
    }

    /** The topic's comments in creation (floor) order. */
    private List<State.TopicComment> commentsOf(String topicid) {
        List<State.TopicComment> list = new ArrayList<State.TopicComment>();
        for (State.TopicComment c : server.state.topicComments) {
            if (c.topicid.equals(topicid)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<State.TopicComment>() {
            @Override
            public int compare(State.TopicComment a, State.TopicComment b) {
                return Long.compare(a.timeflag, b.timeflag);
            }
        });
        return list;
    }

    private List<State.Reply> repliesOf(String commentid) {
        List<State.Reply> list = new ArrayList<State.Reply>();
        for (State.Reply reply : server.state.replies) {
            if (reply.commentid.equals(commentid)) {
                list.add(reply);
            }
        }
        Collections.sort(list, new Comparator<State.Reply>() {
            @Override
            public int compare(State.Reply a, State.Reply b) {
                return Long.compare(a.timeflag, b.timeflag);
            }
        });
        return list;
    }

    /** TopicTag shapes of the group (only the one tag when tagid is given). */
    private List<Object> tags(String groupid, String tagid) {
        List<Object> list = new ArrayList<Object>();
        for (State.Tag t : server.state.tags) {
            if (t.gid.equals(groupid) && (tagid == null || t.id.equals(tagid))) {
                list.add(StubServer.map("id", t.id, "gid", t.gid, "name", t.name));
            }
        }
        return list;
    }

    /** userid, nickname, avatar and sex of a user, joined live. */
    private Map<String, Object> person(String userid) {
        State.User u = server.state.user(userid);
        return StubServer.map("userid", userid, "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? server.state.defaultAvatar : u.avatar, "sex", u == null ? "0" : u.sex);
    }

    private List<Object> forum(List<State.Reply> replies) {
        List<Object> list = new ArrayList<Object>();
        for (State.Reply reply : replies) {
            Map<String, Object> m = person(reply.userid);
            m.put("id", reply.id);
            m.put("content", reply.content);
            m.put("createtime", reply.createtime);
            m.put("timeflag", String.valueOf(reply.timeflag));
            list.add(m);
        }
        return list;
    }

    List<Object> topicInfos(List<State.Topic> topics, State.User me) {
        List<Object> list = new ArrayList<Object>();
        for (State.Topic t : topics) {
            list.add(topicInfo(t, me));
        }
        return list;
    }

    /** TopicDetInfo shape: content is the plain text, counts and the caller's flags are live. */
    private Map<String, Object> topicInfo(State.Topic t, State.User me) {
        State s = server.state;
        State.Group g = s.group(t.groupid);
        Map<String, Object> m = person(t.userid);
        m.put("id", t.id);
        m.put("groupid", t.groupid);
        m.put("grouptitle", g == null ? "" : g.title);
        m.put("title", t.title);
        StringBuilder text = new StringBuilder();
        List<Object> pics = new ArrayList<Object>();
        for (State.Part p : t.parts) {
            if ("text".equals(p.type)) {
                text.append(p.value);
            } else {
                int lw = Math.min(360, p.width);
                pics.add(StubServer.map("url", p.url, "width", p.width, "height", p.height, "listwidth", lw,
                        "listheight", p.width == 0 ? 0 : Math.round(p.height * (float) lw / p.width)));
            }
        }
        m.put("content", text.toString());
        m.put("createtime", t.createtime);
        m.put("commentnumber", String.valueOf(commentsOf(t.id).size()));
        int likes = 0;
        for (State.Fav f : s.topicLikes) {
            if (f.id.equals(t.id)) {
                likes++;
            }
        }
        m.put("likecount", likes);
        m.put("islike", me != null && State.fav(s.topicLikes, me.userid, t.id) != null ? 1 : 0);
        m.put("istop", t.istop);
        m.put("issave", me != null && State.fav(s.topicFavs, me.userid, t.id) != null ? 1 : 0);
        m.put("imagelist", images(t.parts));
        m.put("piclist", pics);
        List<Object> tags = new ArrayList<Object>();
        for (String tagid : t.tagids) {
            tags.addAll(tags(t.groupid, tagid));
        }
        m.put("taglist", tags);
        return m;
    }

    private static List<String> images(List<State.Part> parts) {
        List<String> list = new ArrayList<String>();
        for (State.Part p : parts) {
            if ("image".equals(p.type)) {
                list.add(p.url);
            }
        }
        return list;
    }

    /** ContentPart shape: {type:text, value} or {type:image, url, width, height, detailwidth, detailheight} (strings). */
    private static Map<String, Object> part(State.Part p) {
        if ("text".equals(p.type)) {
            return StubServer.map("type", "text", "value", p.value);
        }
        int dw = Math.min(660, p.width);
        int dh = p.width == 0 ? 0 : Math.round(p.height * (float) dw / p.width);
        return StubServer.map("type", "image", "url", p.url, "width", String.valueOf(p.width), "height",
                String.valueOf(p.height), "detailwidth", String.valueOf(dw), "detailheight", String.valueOf(dh));
    }

    /** A text part for the content field, then one image part per uploaded file, in order. */
    private List<State.Part> parts(Req r) {
        List<State.Part> parts = new ArrayList<State.Part>();
        if (!r.p("content").trim().isEmpty()) {
            State.Part p = new State.Part();
            p.type = "text";
            p.value = r.p("content");
            parts.add(p);
        }
        for (byte[] file : r.files.values()) {
            int[] size = StubServer.size(file);
            State.Part p = new State.Part();
            p.type = "image";
            p.url = server.store(file);
            p.width = size[0];
            p.height = size[1];
            parts.add(p);
        }
        return parts;
    }
}
