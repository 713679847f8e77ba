// Stand-in for the app's backend server: shop paths (Product/).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Serves shop actions from the shared State and also lends ArticleApi and HpvApi its comment,
 * hot-word and product-shape helpers. sort orders by ordercol: "2" by most savers, "3" by cheapest
 * parsed price, "4" by newest, and any other value by the sort field ascending; ties fall to
 * createtime descending, then to the lower numeric id. savers rebuilds its list from productFavs
 * on each call, last-recorded first, so order "2" rescans the favourites in every comparison.
 * Product/index pages on-index products in order "1", adds ads on page 1 only, and sets nextpage
 * to 1 whenever the page has items. Search matches the lower-cased word against name, selling
 * point and type name, and counts it for hotWords, which returns up to eight words by count.
 * Comments get ids from server.nextId and a timeflag from server.timeflag, and are paged by
 * StubServer.cursor.
 */
class ProductApi {

    private final StubServer server;

    ProductApi(StubServer server) {
        this.server = server;
    }

    Object handle(String action, Req r) throws Fail {
        State s = server.state;
        if (action.equals("Product/index")) {
            server.user(r, false);
            List<State.Product> all = new ArrayList<State.Product>();
            for (State.Product p : s.products) {
                if (p.onindex) {
                    all.add(p);
                }
            }
            sort(all, "1");
            List<State.Product> page = StubServer.slice(all, r.page());
            // the home list says "more" while a page has items; the page past the end has no list
            Map<String, Object> m = StubServer.map("list", page.isEmpty() ? null : infos(page), "nextpage",
                    page.isEmpty() ? 0 : 1);
            if (r.page() == 1) {
                List<Object> ads = new ArrayList<Object>();
                for (State.Ad a : s.ads) {
                    ads.add(StubServer.map("jumpid", a.jumpid, "weburl", a.weburl, "imgurl", a.imgurl, "adtype", a.adtype));
                }
                m.put("adlist", ads);
            }
            return m;
        } else if (action.equals("Product/typeall")) {
            server.user(r, false);
            List<Object> a = new ArrayList<Object>();
            List<Object> b = new ArrayList<Object>();
            for (State.ProductType t : s.productTypes) {
                ("a".equals(t.bucket) ? a : b).add(StubServer.map("id", t.id, "name", t.name, "img", t.img));
            }
            return StubServer.map("list", StubServer.map("a", a, "b", b));
        } else if (action.equals("Product/typelist")) {
            server.user(r, false);
            List<State.Product> all = new ArrayList<State.Product>();
            for (State.Product p : s.products) {
                if (p.typeid.equals(r.p("typeid"))) {
                    all.add(p);
                }
            }
            sort(all, r.p("ordercol"));
            return StubServer.map("list", infos(StubServer.slice(all, r.page())), "nextpage", StubServer.nextpage(all, r.page()));
        } else if (action.equals("Product/hotword")) {
            server.user(r, false);
            return StubServer.map("list", hotWords(s.productHotWords));
        } else if (action.equals("Product/searchlist")) {
            server.user(r, false);
            String word = r.p("searchword").trim().toLowerCase();
            count(s.productHotWords, r.p("searchword").trim());
            List<State.Product> all = new ArrayList<State.Product>();
            for (State.Product p : s.products) {
                String text = (p.name + " " + p.sellingpoin + " " + typename(p)).toLowerCase();
                if (!word.isEmpty() && text.contains(word)) {
                    all.add(p);
                }
            }
            sort(all, "1");
            return StubServer.map("nextpage", String.valueOf(StubServer.nextpage(all, r.page())), "countnum",
                    String.valueOf(all.size()), "list", infos(StubServer.slice(all, r.page())));
        } else if (action.equals("Product/detail")) {
            State.User me = server.user(r, false);
            State.Product p = product(r);
            p.views++;
            Map<String, Object> m = StubServer.map("id", p.id, "name", p.name, "sellingpoin", p.sellingpoin,
                    "detail", p.detail, "typename", typename(p), "productprice", p.productprice,
                    "issave", me != null && State.fav(s.productFavs, me.userid, p.id) != null ? 1 : 0);
            m.put("savenumber", String.valueOf(savers(p.id).size()));
            m.put("saveuserlist", saveuserlist(p.id));
            m.put("optionslist", p.optionslist);
            m.put("topimagelist", p.topimagelist);
            m.put("orderimage", p.orderimage);
            List<State.Product> related = new ArrayList<State.Product>();
            for (String id : p.related) {
                if (s.product(id) != null) {
                    related.add(s.product(id));
                }
            }
            m.put("relatedlist", infos(related));
            m.put("pricelist", p.pricelist);
            m.put("freeshipping", p.freeshipping);
            m.put("selltype", p.selltype);
            return m;
        } else if (action.equals("Product/commentlist")) {
            server.user(r, false);
            return comments(s.productComments, product(r).id, r.p("timeflag"));
        } else if (action.equals("Product/addnewcomment")) {
            State.User me = server.user(r, true);
            State.Product p = product(r);
            addComment(s.productComments, p.id, me, r.p("content"));
            return comments(s.productComments, p.id, "");
        } else if (action.equals("Product/saveproduct")) {
            State.User me = server.user(r, true);
            return StubServer.map("result", server.toggle(s.productFavs, me, product(r).id));
        } else if (action.equals("Product/mysavelist")) {
            State.User me = server.user(r, true);
            List<State.Product> all = new ArrayList<State.Product>();
            for (String id : StubServer.favIds(s.productFavs, me.userid)) {
                if (s.product(id) != null) {
                    all.add(s.product(id));
                }
            }
            return StubServer.map("nextpage", StubServer.nextpage(all, r.page()), "list", infos(StubServer.slice(all, r.page())));
        }
        throw new Fail(1, "no such path: " + action);
    }

    private State.Product product(Req r) throws Fail {
        State.Product p = server.state.product(r.p("productid"));
        if (p == null) {
            throw new Fail(4041, "商品不存在");
        }
        return p;
    }

    private String typename(State.Product p) {
        for (State.ProductType t : server.state.productTypes) {
            if (t.id.equals(p.typeid)) {
                return t.name;
            }
        }
        return "";
    }

    /** ordercol 1 = sort weight then newest, 2 = most saved, 3 = cheapest, 4 = newest. */
    private void sort(List<State.Product> list, final String ordercol) {
        Collections.sort(list, new Comparator<State.Product>() {
            @Override
            public int compare(State.Product a, State.Product b) {
                int c = 0;
                if (ordercol.equals("2")) {
                    c = savers(b.id).size() - savers(a.id).size();
                } else if (ordercol.equals("3")) {
                    c = Double.compare(Double.parseDouble(a.productprice), Double.parseDouble(b.productprice));
                } else if (!ordercol.equals("4")) {
                    c = a.sort - b.sort;
                }
                if (c == 0) {
                    c = b.createtime.compareTo(a.createtime);
                }
                return c != 0 ? c : Integer.parseInt(a.id) - Integer.parseInt(b.id);
            }
        });
    }

    /** Userids that saved the product, most recent first. */
    private List<String> savers(String productid) {
        List<String> ids = new ArrayList<String>();
        for (State.Fav f : server.state.productFavs) {
            if (f.id.equals(productid)) {
                ids.add(0, f.userid);
            }
        }
        return ids;
    }

    /** The last 5 savers as {id, avatar}. */
    private List<Object> saveuserlist(String productid) {
        List<Object> list = new ArrayList<Object>();
        for (String id : savers(productid)) {
            State.User u = server.state.user(id);
            if (u != null && list.size() < 5) {
                list.add(StubServer.map("id", u.userid, "avatar", u.avatar));
            }
        }
        return list;
    }

    /** ProductInfo shapes (also BuySearchListBean.DetInfo, BuyDetBean.RelatedInfo). */
    List<Object> infos(List<State.Product> products) {
        List<Object> list = new ArrayList<Object>();
        for (State.Product p : products) {
            int comments = 0;
            for (State.Comment c : server.state.productComments) {
                if (c.targetid.equals(p.id)) {
                    comments++;
                }
            }
            list.add(StubServer.map("id", p.id, "name", p.name, "sellingpoin", p.sellingpoin, "price", p.price,
                    "commentnumber", String.valueOf(comments), "savenumber", String.valueOf(savers(p.id).size()),
                    "url", p.url, "saveuserlist", saveuserlist(p.id)));
        }
        return list;
    }

    /** CommentBean retdata for a product or article: newest first, cursor on timeflag. */
    Object comments(List<State.Comment> all, String targetid, String timeflag) {
        List<State.Comment> mine = new ArrayList<State.Comment>();
        for (State.Comment c : all) {
            if (c.targetid.equals(targetid)) {
                mine.add(c);
            }
        }
        StubServer.Cursor<State.Comment> cur = StubServer.cursor(mine, timeflag, true);
        List<Object> list = new ArrayList<Object>();
        for (State.Comment c : cur.list) {
            State.User u = server.state.user(c.userid);
            list.add(StubServer.map("id", c.id, "userid", c.userid, "usernickname", u == null ? "" : u.nickname,
                    "useravatarurl", u == null ? server.state.defaultAvatar : u.avatar, "content", c.content,
                    "createtime", c.createtime, "timeflag", String.valueOf(c.timeflag)));
        }
        return StubServer.map("countnum", cur.countnum, "overnum", cur.overnum, "start_timeflag", cur.start,
                "end_timeflag", cur.end, "list", list);
    }

    void addComment(List<State.Comment> all, String targetid, State.User u, String content) throws Fail {
        if (content.trim().isEmpty()) {
            throw new Fail(1, "评论内容不能为空");
        }
        State.Comment c = new State.Comment();
        c.id = server.nextId();
        c.targetid = targetid;
        c.userid = u.userid;
        c.content = content;
        c.createtime = StubServer.now();
        c.timeflag = server.timeflag();
        all.add(c);
    }

    /** The 8 heaviest words as [{name}]. */
    static List<Object> hotWords(final Map<String, Integer> words) {
        List<String> names = new ArrayList<String>(words.keySet());
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return words.get(b) - words.get(a);
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (String name : names.subList(0, Math.min(8, names.size()))) {
            list.add(StubServer.map("name", name));
        }
        return list;
    }

    /** Counts one search for the word (hot-word ranking). */
    static void count(Map<String, Integer> words, String word) {
        if (!word.isEmpty()) {
            Integer n = words.get(word);
            words.put(word, n == null ? 1 : n + 1);
        }
    }
}
