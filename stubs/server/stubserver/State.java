// Stand-in for the app's backend server: its in-memory state, seeded from stubserver/seed.json (tests read it).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {

    public Map<String, Nav> nav = new LinkedHashMap<String, Nav>();           // keys g m s z
    public List<String> splash = new ArrayList<String>();                     // splash ad image paths
    public Version version = new Version();
    public String defaultAvatar = "/avatar/default.jpg";
    public List<User> users = new ArrayList<User>();
    public Map<String, Map<String, String>> devices = new LinkedHashMap<String, Map<String, String>>(); // uuid -> last form fields (+clientid)
    public Map<String, Sms> smsCodes = new LinkedHashMap<String, Sms>();      // phone -> last code sent

    public List<ProductType> productTypes = new ArrayList<ProductType>();
    public List<Product> products = new ArrayList<Product>();
    public List<Ad> ads = new ArrayList<Ad>();
    public List<Comment> productComments = new ArrayList<Comment>();
    public Map<String, Integer> productHotWords = new LinkedHashMap<String, Integer>(); // word -> weight (+1 per search)

    public List<ArticleType> articleTypes = new ArrayList<ArticleType>();
    public List<Article> articles = new ArrayList<Article>();
    public List<Comment> articleComments = new ArrayList<Comment>();
    public Map<String, Integer> articleHotWords = new LinkedHashMap<String, Integer>();

    public List<Group> groups = new ArrayList<Group>();
    public List<Tag> tags = new ArrayList<Tag>();
    public List<Topic> topics = new ArrayList<Topic>();
    public List<TopicComment> topicComments = new ArrayList<TopicComment>();
    public List<Reply> replies = new ArrayList<Reply>();

    // favourites and likes, newest last
    public List<Fav> productFavs = new ArrayList<Fav>();
    public List<Fav> articleFavs = new ArrayList<Fav>();
    public List<Fav> topicFavs = new ArrayList<Fav>();
    public List<Fav> topicLikes = new ArrayList<Fav>();

    public List<Address> addresses = new ArrayList<Address>();
    public List<Order> orders = new ArrayList<Order>();

    public List<FCode> fcodes = new ArrayList<FCode>();
    public Map<String, String> reports = new LinkedHashMap<String, String>();  // phone -> checkup report url

    public Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();  // uploaded pictures by path
    public List<String> calls = new ArrayList<String>();                      // every API path asked, in order

    public long seq = 100000;   // next id for anything created
    long lastTf;

    public User user(String userid) {
        for (User u : users) {
            if (u.userid.equals(userid)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenid(String openid) {
        for (User u : users) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    public User userByLogin(String loginname) {
        for (User u : users) {
            if (loginname.equals(u.loginname)) {
                return u;
            }
        }
        return null;
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Article article(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public Group group(String id) {
        for (Group g : groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The topic, or null when it is unknown or deleted. */
    public Topic topic(String id) {
        for (Topic t : topics) {
            if (t.id.equals(id) && !t.deleted) {
                return t;
            }
        }
        return null;
    }

    public TopicComment topicComment(String id) {
        for (TopicComment c : topicComments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public static Fav fav(List<Fav> favs, String userid, String id) {
        for (Fav f : favs) {
            if (f.userid.equals(userid) && f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    public static class Nav {
        public String text;
        public String image;          // base64 PNG
        public String imagechecked;   // base64 PNG
        public int ordercol;
    }

    public static class Version {
        public String versionnum = "1.0";      // latest
        public String minversionnum = "0";     // below this the update is forced
        public String url;
        public String directions;
    }

    public static class User {
        public String userid;
        public String openid;
        public String loginname;
        public String password = "";
        public String accesstoken;
        public String nickname;
        public String sex = "0";
        public String avatar;                  // "/path", appended to a bare host
        public String stateofmind = "";
        public List<String> photolist = new ArrayList<String>();
        public String rongyuntoken;
        public Map<String, String> wx;         // bound WeChat account, or null
        public Hpv hpv;                        // redeemed F-code, or null
    }

    public static class Hpv {
        public String fcode;
        public String phone;
        public String timestr;
    }

    public static class Sms {
        public String code;
        public long sentAt;
    }

    public static class ProductType {
        public String id;
        public String name;
        public String img;
        public String bucket;                  // a = hot, b = other
    }

    public static class Product {
        public String id;
        public String typeid;
        public String name;
        public String sellingpoin;
        public String detail;
        public String price;                   // display text, e.g. "¥128"
        public String productprice;            // "128.00"
        public List<String> optionslist = new ArrayList<String>();
        public int selltype = 1;               // 1 in the app, 2 web malls
        public List<Map<String, String>> pricelist = new ArrayList<Map<String, String>>();
        public String freeshipping = "0";
        public String url;                     // thumb image path
        public List<String> topimagelist = new ArrayList<String>();
        public String orderimage;
        public List<String> related = new ArrayList<String>();
        public boolean onindex;
        public boolean hpv;
        public int sort;
        public String createtime;
        public int views;
    }

    public static class Ad {
        public String imgurl;
        public int adtype;                     // 1 jumpid = product id, 2 weburl
        public String jumpid;
        public String weburl;
    }

    public static class ArticleType {
        public String id;
        public String name;
    }

    public static class Article {
        public String id;
        public String typeid;
        public String title;
        public String source;
        public String imageurl;
        public String content;                 // HTML fragment
        public String createtime;
        public int views;
        public List<String> related = new ArrayList<String>();
    }

    /** Anything paged by a timeflag cursor. */
    public static class Timed {
        public long timeflag;                  // ms, unique
        public String createtime;
    }

    public static class Comment extends Timed {
        public String id;
        public String targetid;                // product or article id
        public String userid;
        public String content;
    }

    public static class Group {
        public String id;
        public String title;
        public String detail;
        public String imgurl;
        public String master;                  // userid
    }

    public static class Tag {
        public String id;
        public String gid;
        public String name;
    }

    public static class Part {
        public String type;                    // text | image
        public String value;
        public String url;
        public int width;
        public int height;
    }

    public static class Topic {
        public String id;
        public String groupid;
        public String userid;
        public String title = "";
        public List<Part> parts = new ArrayList<Part>();
        public List<String> tagids = new ArrayList<String>();
        public int istop;
        public boolean deleted;
        public String createtime;
        public long lastActivity;
        public int views;
    }

    public static class TopicComment extends Timed {
        public String id;
        public String topicid;
        public String userid;
        public List<Part> parts = new ArrayList<Part>();
    }

    public static class Reply extends Timed {
        public String id;
        public String commentid;
        public String userid;
        public String content;
    }

    public static class Fav {
        public String userid;
        public String id;
    }

    public static class Address {
        public String id;
        public String userid;
        public String consignee;
        public String province;
        public String city;
        public String area;
        public String address;
        public String mobilephone;
        public String email;
        public boolean deleted;
    }

    public static class Order {
        public String ordernum;
        public String userid;
        public int status;                     // 0 待付款 1 已付款 2 已发货 3 已完成 4 已取消
        public String paytype;
        public String countprice;
        public String paysubject;
        public String desc;
        public String tn;
        public String consignee;
        public String mobilephone;
        public String address;
        public List<OrderLine> list = new ArrayList<OrderLine>();
    }

    public static class OrderLine {
        public String productname;
        public String option;
        public String itemnum;
        public String price;
        public String imgurl;
        public String expressno = "";
        public String expressname = "";
        public String expressurl = "";
    }

    public static class FCode {
        public String code;
        public String timestr;
        public String usedBy;                  // userid, or null while unused
    }
}
