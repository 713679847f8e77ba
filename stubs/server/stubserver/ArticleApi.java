// Stand-in for the app's backend server: article paths (Article/).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Answers article requests from its StubServer's shared in-memory State, choosing a branch by
 * action string and throwing Fail with code 1 for any other action. Lists sort by createtime
 * descending, with the higher numeric id winning ties, then page through StubServer.slice and
 * nextpage; ranklist re-sorts that list by views, which keeps the createtime order among equal
 * counts, and returns only the slice for page 1. Search matches the lower-cased word against
 * title, source and tag-stripped content, and counts it as a hot word. Detail raises the view
 * count, and comments reuse ProductApi's helpers.
 */
class ArticleApi {

    private final StubServer server;

    ArticleApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        if (action.equals("Article/typeall")) {
            server.user(r, false);
            List<Object> list = new ArrayList<Object>();
            for (State.ArticleType t : s.articleTypes) {
                list.add(StubServer.map("id", t.id, "name", t.name, "save", 0));
            }
            return StubServer.map("list", list);
        } else if (action.equals("Article/typelist")) {
            server.user(r, false);
            List<State.Article> all = new ArrayList<State.Article>();
            for (State.Article a : s.articles) {
                if (a.typeid.equals(r.p("typeid"))) {
                    all.add(a);
                }
            }
            newestFirst(all);
            return StubServer.map("list", infos(StubServer.slice(all, r.page())), "nextpage", StubServer.nextpage(all, r.page()));
        } else if (action.equals("Article/ranklist")) {
            server.user(r, false);
            List<State.Article> all = new ArrayList<State.Article>(s.articles);
            newestFirst(all);
            Collections.sort(all, new Comparator<State.Article>() {
                @Override
                public int compare(State.Article a, State.Article b) {
                    return b.views - a.views;
                }
            });
            return StubServer.map("list", infos(StubServer.slice(all, 1)));
        } else if (action.equals("Article/searchlist")) {
            server.user(r, false);
            String word = r.p("searchword").trim().toLowerCase();
            ProductApi.count(s.articleHotWords, r.p("searchword").trim());
            List<State.Article> all = new ArrayList<State.Article>();
            for (State.Article a : s.articles) {
                String text = (a.title + " " + a.source + " " + a.content.replaceAll("<[^>]*>", "")).toLowerCase();
                if (!word.isEmpty() && text.contains(word)) {
                    all.add(a);
                }
            }
            newestFirst(all);
            return StubServer.map("nextpage", StubServer.nextpage(all, r.page()), "countnum", String.valueOf(all.size()),
                    "list", infos(StubServer.slice(all, r.page())));
        } else if (action.equals("Article/detail")) {
            State.User me = server.user(r, false);
            State.Article a = article(r);
            a.views++;
            String typename = "";
            for (State.ArticleType t : s.articleTypes) {
                if (t.id.equals(a.typeid)) {
                    typename = t.name;
                }
            }
            int comments = 0;
            for (State.Comment c : s.articleComments) {
                if (c.targetid.equals(a.id)) {
                    comments++;
                }
            }
            List<Object> related = new ArrayList<Object>();
            for (String id : a.related) {
                if (s.article(id) != null) {
                    related.add(StubServer.map("id", id, "title", s.article(id).title));
                }
            }
            Map<String, Object> m = StubServer.map("title", a.title, "source", a.source, "typename", typename,
                    "createtime", a.createtime, "commentnumber", String.valueOf(comments), "content", a.content);
            m.put("issave", me != null && State.fav(s.articleFavs, me.userid, a.id) != null ? 1 : 0);
            m.put("relatedlist", related);
            return m;
        } else if (action.equals("Article/savearticle")) {
            State.User me = server.user(r, true);
            return StubServer.map("result", server.toggle(s.articleFavs, me, article(r).id));
        } else if (action.equals("Article/commentlist")) {
            server.user(r, false);
            return server.productApi.comments(s.articleComments, article(r).id, r.p("timeflag"));
        } else if (action.equals("Article/addnewcomment")) {
            State.User me = server.user(r, true);
            State.Article a = article(r);
            server.productApi.addComment(s.articleComments, a.id, me, r.p("content"));
            return server.productApi.comments(s.articleComments, a.id, "");
        } else if (action.equals("Article/hotword")) {
            server.user(r, false);
            return StubServer.map("list", ProductApi.hotWords(s.articleHotWords));
        } else if (action.equals("Article/mysavelist")) {
            State.User me = server.user(r, true);
            List<State.Article> all = new ArrayList<State.Article>();
            for (String id : StubServer.favIds(s.articleFavs, me.userid)) {
                if (s.article(id) != null) {
                    all.add(s.article(id));
                }
            }
            return StubServer.map("list", infos(StubServer.slice(all, r.page())), "nextpage", StubServer.nextpage(all, r.page()));
        }
        throw new Fail(1, "no such path: " + action);
    }

    private State.Article article(Req r) throws Fail {
        State.Article a = server.state.article(r.p("articleid"));
        if (a == null) {
            throw new Fail(4042, "文章不存在");
        }
        return a;
    }

    private static void newestFirst(List<State.Article> list) {
        Collections.sort(list, new Comparator<State.Article>() {
            @Override
            public int compare(State.Article a, State.Article b) {
                int c = b.createtime.compareTo(a.createtime);
                return c != 0 ? c : Integer.parseInt(b.id) - Integer.parseInt(a.id);
            }
        });
    }

    /** InfoDetInfo shapes. */
    private static List<Object> infos(List<State.Article> articles) {
        List<Object> list = new ArrayList<Object>();
        for (State.Article a : articles) {
            list.add(StubServer.map("id", a.id, "title", a.title, "source", a.source, "imageurl", a.imageurl,
                    "createtime", a.createtime));
        }
        return list;
    }
}
