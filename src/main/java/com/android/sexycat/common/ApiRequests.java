/*
 * Assembles the endpoint URLs and signed request bodies the app posts to its API, all through
 * static methods that keep no state between calls. URL getters append a fixed path to HOST_BASE.
 * Form builders read the device identity from DeviceInfo and the login from UserSession. They
 * compute an MD5 signature over APP_ID, SIGN_KEY, the call's own fields and those identity values,
 * then pack everything into a UTF-8 url-encoded form, or into a multipart entity when pictures go
 * along. Because these values are read at build time, build a form only after the session it must
 * carry is set, and rebuild it after any change.
 */
package com.android.sexycat.common;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.request.MultipartFormEntity;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.android.sexycat.submit_order.bean.OrderItem;
import com.android.sexycat.util.DeviceInfo;
import com.android.sexycat.util.Md5Util;
import com.android.sexycat.util.UserSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * There is no instance state. The only shared values are the static fields below, and only
 * boundary is not final. Each builder's result therefore depends solely on its arguments, those
 * fields and whatever DeviceInfo and UserSession return at the moment of the call.
 */
public class ApiRequests {

    /**
     * Boundary text handed to every MultipartFormEntity built here. It is static and not final, so
     * assigning it anywhere changes the multipart bodies of all later avatar, photo, topic and
     * comment uploads at once.
     */
    private static String boundary = "-----------------------";
    /**
     * Evaluated once, when the class is first loaded, so setting the sexycat.api system property
     * afterwards changes no URL. The value must end with a slash, because every getter appends a
     * path such as Product/index directly and adds no separator of its own.
     */
    private static final String HOST_BASE = System.getProperty("sexycat.api", "http://api.app.example/AppV2/");
    /**
     * Sent as the appid field of every form in this class. It is also always the first text of
     * every MD5 input built here.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Always joined into the MD5 input right after APP_ID but never added as a field, so it
     * reaches a request only through the hash value.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    //基本表单
    public static UrlEncodedFormEntity buildBaseForm(){
        // Stays null only if the UTF-8 entity below cannot be built. UTF-8 is a charset every Java
        // platform must support, so in practice a filled entity comes back. Every url-encoded
        // builder in this class repeats this null-then-fill pattern.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // Identity values are fetched on every call, not cached. A form built before login
        // therefore carries whatever accesstoken and openid the session held at that moment, and
        // it must be rebuilt after login to carry the new ones.
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The signature input is APP_ID + SIGN_KEY + uuid + accesstoken + openid, joined with no
        // separators. The olduuid, versionnum and channel fields are sent but not covered. Java
        // concatenation writes a null String as the text null, so a logged-out session still
        // produces a digest here instead of throwing.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);

        // Pairs appear in the encoded body in the order they are added. The hash does not depend
        // on that order, only on the concatenation order above, so fields can be reordered in this
        // list without touching the signature.
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            // Encodes the pairs as application/x-www-form-urlencoded text in UTF-8, so non-ASCII
            // values such as Chinese text are percent-escaped byte by byte. The caller then posts
            // this entity to whichever URL getter fits the call.
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed. Control then falls through and returns the null the
            // method started with.
            e.printStackTrace();
        }
        return postFormParams;
    }
    //绑定手机号
    public static UrlEncodedFormEntity buildPhoneCodeForm(String phone){
        // Unlike buildBaseForm, this form reads and sends no olduuid. The phone number travels
        // under the key phonecode.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The phone number is hashed between SIGN_KEY and uuid. For phone p, uuid u, token t and
        // openid o, the MD5 input is APP_ID + SIGN_KEY + p + u + t + o. A phone value altered
        // after this line would no longer match the hash field.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + phone + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("phonecode", phone));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel() ));
        try {
            // Same UTF-8 encoding step as every url-encoded builder here. The phone digits pass
            // through unescaped because they are plain ASCII.
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //商品首页
    public static String getProductIndexUrl(){
        // Every URL getter in this class has this shape: a fresh StringBuilder per call,
        // HOST_BASE, then one fixed controller/action path. Nothing is cached and no query string
        // is attached, so repeated calls return equal but distinct strings and must be compared
        // with equals.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/index");
        return builder.toString();
    }

    //产品分类列表
    public static String getProductTypeListUrl(){
        // Takes no arguments, so the URL itself cannot carry a type filter. Anything that selects
        // a type has to be put into whatever form the caller posts with it.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/typelist");
        return builder.toString();
    }

    //按关键字查找商品
    public static String getProductSearchListUrl(){
        // The builders in this class that carry a searchword field, and hash it, are
        // buildSearchForm and buildSearchByTypeForm.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/searchlist");
        return builder.toString();
    }

    //商品详情
    public static String getProductDetailUrl(){
        // No product id is part of the URL. buildProductForm and buildProductIdForm are the
        // builders here that send a productid and cover it in their hash.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/detail");
        return builder.toString();
    }

    //产品评论
    public static String getProductCommentListUrl(){
        // Product comments are paged by time elsewhere in this class: buildProductTimeForm sends
        // productid together with a timeflag, and hashes both in that order.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/commentlist");
        return builder.toString();
    }

    //添加产品评论
    public static String getAddProductCommentUrl(){
        // buildProductContentForm is the builder here that sends a productid with comment content,
        // hashing productId before content.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/addnewcomment");
        return builder.toString();
    }

    //收藏商品
    public static String getSaveProductUrl(){
        // Like every getter here, the result depends only on HOST_BASE. It stays the same for
        // every user, because user identity travels only in the posted forms.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/saveproduct");
        return builder.toString();
    }

    //教程首页
    public static String getArticleIndexUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/index");
        return builder.toString();
    }

    //社区首页
    public static String getSocialIndexListUrl(){
        // HOST_BASE already ends in a slash, so the Social segment follows it directly. A leading
        // slash added here would produce a double slash in the URL.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/indexlist");
        return builder.toString();
    }

    //社区帖子列表
    public static String getSocialTopicListUrl(){
        // Group topic lists are described in this class by buildGroupOrderListForm. That builder
        // sends groupid, page, tagid and ordertype, and hashes only the first three of those.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/topiclist");
        return builder.toString();
    }
    //分组标签名称
    public static String getSocialGroupTagNameUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/grouptagname");
        return builder.toString();
    }

    //发帖子
    public static String getAddTopicUrl(){
        // A new topic with pictures is assembled by buildTopicForm, buildGroupTopicForm or
        // buildGroupPostForm as a multipart entity, not as a url-encoded form.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/addnewtopic");
        return builder.toString();
    }

    //帖子评论列表
    public static String getSocialCommentListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/commentlist");
        return builder.toString();
    }

    //新建评论
    public static String getAddSocialCommentUrl(){
        // buildTopicCommentForm builds a multipart body with topicid, content and optional
        // pictures named img1, img2 and so on.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/addnewcomment");
        return builder.toString();
    }

    //帖子回复列表
    public static String getSocialReplyListUrl(){
        // Reply paging in this class is done by buildCommentTimeForm, which sends a commentid plus
        // a timeflag and hashes both.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/replylist");
        return builder.toString();
    }

    //新建回复
    public static String getAddReplyUrl(){
        // buildCommentContentForm is the builder here that carries a commentid together with
        // content, hashing them in that order.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/addnewreply");
        return builder.toString();
    }

    //收藏某个帖子
    public static String getSaveTopicUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/savetopic");
        return builder.toString();
    }

    //点赞
    public static String getLikeTopicUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/liketopic");
        return builder.toString();
    }

    //读取帖子详情
    public static String getTopicDetailUrl(){
        // Three builders here send the same single topicid plus identity values: buildTopicIdForm,
        // buildTopicViewForm and buildTopicReadForm.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/topicdetail");
        return builder.toString();
    }

    //查看其他用户的首页信息
    public static String getOtherUserIndexUrl(){
        // buildUserPageForm is the builder here that carries another user's userid together with a
        // page number.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/otherindex");
        return builder.toString();
    }

    //获取用户信息
    public static String getUserInfoUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/userinfo");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildUserBaseForm(){
        // Produces exactly the same fields, values and hash as buildBaseForm. The two stay
        // interchangeable only while they are edited together.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // Identity values always come last in the hash input throughout this class, after any
        // call-specific fields. This form has no call-specific fields, so the input ends right
        // after SIGN_KEY + uuid + accesstoken + openid.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);

        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }


    //设置性别
    public static String getUpdateSexUrl(){
        // buildSexForm is the builder here whose only extra field is sex, which is hashed ahead of
        // uuid.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/updatesex");
        return builder.toString();
    }

    //设置心情状态
    public static String getUpdateStateOfMindUrl(){
        // buildStateOfMindForm is the builder here that carries a stateofmind field, which is
        // hashed ahead of uuid.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/updatestateofmind");
        return builder.toString();
    }

    //收藏的产品列表
    public static String getProductSaveListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/mysavelist");
        return builder.toString();
    }

    //更新头像
    public static MultipartFormEntity buildAvatarForm(InputStream stream){
        // Creates a multipart body in browser-compatible mode with the shared boundary and a UTF-8
        // charset, and passes null as the last argument. Every multipart builder in this class
        // uses this same four-argument construction.
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        // An IOException from any part is caught and dropped. The entity is then returned holding
        // only the parts added before the failure.
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            // The hash covers only APP_ID, SIGN_KEY, uuid, accesstoken and openid. The picture
            // bytes never enter the digest.
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);

            // Each text value becomes its own UTF-8 StringBody part. This mirrors the url-encoded
            // builders field for field, but the values are sent as separate multipart sections.
            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid", new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash", new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));

            // InputStreamBody reads the stream only when the entity is written out. The caller
            // must therefore keep the stream open until the request has been sent, and the body
            // can be written only once. The part always claims the file name name.jpg, whatever
            // the stream holds.
            InputStreamBody part = new InputStreamBody(stream, "name.jpg");
            // The picture part is named avatarpic. buildPhotoForm uses exactly the same part name.
            reqEntity.addPart("avatarpic", part);
        } catch (IOException e){
        }
        return reqEntity;
    }

    //上传一个帖子
    public static MultipartFormEntity buildTopicForm(String groupId, String topicContent, String title, String tagId, ArrayList<Bitmap> imgList){
        // Writes the title and tag id to the verbose log under the devlog tag before the entity is
        // created.
        Log.v("devlog", title + "    " + tagId);
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            // Only groupId and topicContent join the identity values in the digest. The title,
            // tagId and the pictures are sent without entering it.
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + groupId + topicContent + uuid + accesstoken + openid);

            // Text parts are added in a fixed sequence, with the topic fields placed between
            // accesstoken and openid. This sequence is what appears in the body, and it has no
            // bearing on the hash.
            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("groupid", new StringBody(groupId, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("content", new StringBody(topicContent, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("title",  new StringBody(title, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("tagid",  new StringBody(tagId, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid",  new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash",  new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));
            // A null or empty image list just adds no picture parts. The form is still complete
            // and signed.
            if (imgList != null && imgList.size() > 0) {
                // Picture parts are numbered from 1, while file names are numbered from 0. The
                // first bitmap goes out as part img1 with file name 0.jpg, and the third as img3
                // with 2.jpg.
                for (int i = 0; i < imgList.size(); i++) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Each bitmap is re-encoded as JPEG at quality 50 into memory. All the
                    // compressed pictures are therefore held as byte arrays until the entity has
                    // been sent.
                    imgList.get(i).compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    // Wrapping the finished bytes in a ByteArrayInputStream gives InputStreamBody
                    // a stream that stays readable after this method returns, unlike a stream tied
                    // to the bitmap.
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    InputStreamBody ib = new InputStreamBody(bis, i + ".jpg");
                    reqEntity.addPart("img" + (i + 1), ib);
                    // Closing a ByteArrayOutputStream has no effect, so the bytes already copied
                    // out by toByteArray remain valid for the part.
                    bos.close();
                }
            }
        } catch (IOException e){
        }
        return reqEntity;
    }

    //上传群组帖子
    public static MultipartFormEntity buildGroupTopicForm(String groupId, String topicContent, String title, ArrayList<Bitmap> imgList){
        // Same layout as buildTopicForm, minus the tagid part and the log call. The hash input is
        // identical, so the title again travels outside the digest.
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            // The digest covers groupId and topicContent, in that order, ahead of the identity
            // values.
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + groupId + topicContent + uuid + accesstoken + openid);

            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("groupid", new StringBody(groupId, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("content", new StringBody(topicContent, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("title",  new StringBody(title, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid",  new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash",  new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));
            // Pictures follow the same scheme as buildTopicForm: part imgN carries file name N-1
            // followed by .jpg, at JPEG quality 50.
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    imgList.get(i).compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    InputStreamBody ib = new InputStreamBody(bis, i + ".jpg");
                    reqEntity.addPart("img" + (i + 1), ib);
                    bos.close();
                }
            }
        } catch (IOException e){
        }
        return reqEntity;
    }

    //上传群组帖子
    public static MultipartFormEntity buildGroupPostForm(String groupId, String topicContent, ArrayList<Bitmap> imgList){
        // Posts to a group with content and pictures only. There is no title part and no tagid
        // part, but the groupId + topicContent hash is the same as in the other topic builders.
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + groupId + topicContent + uuid + accesstoken + openid);

            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("groupid", new StringBody(groupId, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("content", new StringBody(topicContent, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid",  new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash",  new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));
            // With three bitmaps, the loop adds img1, img2 and img3, named 0.jpg, 1.jpg and 2.jpg,
            // after all the text parts.
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    imgList.get(i).compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    InputStreamBody ib = new InputStreamBody(bis, i + ".jpg");
                    reqEntity.addPart("img" + (i + 1), ib);
                    bos.close();
                }
            }
        } catch (IOException e){
        }
        return reqEntity;
    }

    //版本更新接口
    public static String getNewVersionUrl(){
        // Takes no version argument. The current version leaves the device only through the
        // versionnum field that every form adds.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Version/newversion");
        return builder.toString();
    }

    //提交付款订单接口
    public static UrlEncodedFormEntity buildOrderForm(int buyNum, String addressId, ArrayList<OrderItem> productList, int payType){
        // Builds an order submission: a quantity, a delivery address, one numbered group of fields
        // per product line, and a pay type.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // buyNum is turned into text once, and that same text feeds both the hash and the buynum
        // field, so the two always agree. For a buyNum of 3, both read 3.
        String buyNumText = String.valueOf(buyNum);
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The only signed order fields are buyNumText and addressId. The per-product fields and
        // paytype are added to the body without entering the digest.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + buyNumText + addressId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("buynum", buyNumText));
        param.add(new BasicNameValuePair("addressid", addressId));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        // productList must not be null, because size() is called on it unguarded; an empty list
        // adds no product fields. Lines are numbered from 1, so two items yield productid1,
        // productoption1 and productnum1, then productid2, productoption2 and productnum2.
        for (int i = 0; i < productList.size(); i++){
            OrderItem orderItem = productList.get(i);
            param.add(new BasicNameValuePair("productid" + (i + 1), orderItem.productId));
            param.add(new BasicNameValuePair("productoption" + (i + 1), orderItem.option));
            // The item quantity is converted with String.valueOf, so a count of 2 is sent as the
            // text 2.
            param.add(new BasicNameValuePair("productnum" + (i + 1), String.valueOf(orderItem.num)));
        }
        // paytype is added after every product line, so it always closes the body. payType 1, for
        // example, is sent as the text 1.
        param.add(new BasicNameValuePair("paytype", String.valueOf(payType)));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //添加收货地址接口
    public static UrlEncodedFormEntity buildAddressForm(AddrItem item){
        // item must not be null, because its seven address fields are read straight away, with no
        // check.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String consignee = item.consignee;
        String province = item.province;
        String city = item.city;
        String area = item.area;
        String address = item.address;
        String mobilephone = item.mobilephone;
        String email = item.email;
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // All seven address values are hashed in the same order as they are added below, followed
        // by the identity values. A null field shows up in the digest input as the text null.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + consignee + province + city + area
                + address + mobilephone + email + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        // Address fields go into the body in hash order, between appid and uuid, which keeps the
        // two lists easy to compare when editing.
        param.add(new BasicNameValuePair("consignee", consignee));
        param.add(new BasicNameValuePair("province", province));
        param.add(new BasicNameValuePair("city", city));
        param.add(new BasicNameValuePair("area", area));
        param.add(new BasicNameValuePair("address", address));
        param.add(new BasicNameValuePair("mobilephone", mobilephone));
        param.add(new BasicNameValuePair("email", email));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //上报设备基本信息
    public static UrlEncodedFormEntity buildDeviceInfoForm(String gpsLoc){
        // Reports facts about the device rather than the user. No accesstoken or openid is read,
        // so this form can be built before anyone logs in.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String version = DeviceInfo.getVersionNum();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String net = DeviceInfo.getNetType();
        String channel = DeviceInfo.getChannel();
        String androidVersion = DeviceInfo.getAndroidVersion();
        // Screen size is written as width, an underscore, then height, both measured through
        // MainActivity.getInstance(). A 1080 by 1920 screen gives 1080_1920. Building this form
        // therefore requires that instance to be available.
        String screenResolution = DeviceInfo.getScreenWidth(MainActivity.getInstance()) + "_"  + DeviceInfo.getScreenHeight(MainActivity.getInstance());
        // Brand and model are joined the same way, brand first, for example Brand_Model.
        String deviceInfo = DeviceInfo.getDeviceBrand() + "_" + DeviceInfo.getDeviceModel();
        // Only version and uuid follow the two keys in the hash. The net, channel, Android
        // version, resolution, gps and device info fields are all sent outside the digest.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + version + uuid);

        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("versionnum", version));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("net", net));
        param.add(new BasicNameValuePair("channel", channel));
        param.add(new BasicNameValuePair("androidversion", androidVersion));
        param.add(new BasicNameValuePair("screenresolution", screenResolution));
        // gpsLoc is sent exactly as it was passed in; this method neither formats nor checks it.
        param.add(new BasicNameValuePair("gps", gpsLoc));
        param.add(new BasicNameValuePair("deviceinfo", deviceInfo));

        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //用户登录接口
    public static UrlEncodedFormEntity buildLoginForm(String loginName, String password){
        // No session values are read, because a login request is built before any session exists.
        // Both the login name and the password are sent as ordinary form fields.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        // The hash is APP_ID + SIGN_KEY + loginName + password + uuid, so both credentials are
        // bound into the digest. olduuid, versionnum and channel are not.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + loginName + password + uuid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("loginname", loginName));
        param.add(new BasicNameValuePair("password", password));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //搜索接口
    public static UrlEncodedFormEntity buildSearchForm(String search, String page, String tag){
        // Search with paging sends searchword, page and type. The type value, taken from the tag
        // parameter, is not hashed.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The search word comes before the page in the hash. Searching for x on page 2 hashes
        // APP_ID + SIGN_KEY + x + 2 + uuid + accesstoken + openid.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + search + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("searchword", search));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("type", tag));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //社区分组帖子列表
    public static UrlEncodedFormEntity buildGroupOrderListForm(String groupId, String page, String orderType, String tagId){
        // Requests one page of topics in a group, with ordertype choosing the sorting and tagid
        // narrowing by tag.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The hash order is groupId, page, then orderType. tagId is sent but left out of the
        // digest.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + groupId + page  + orderType + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("groupid", groupId));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("tagid", tagId));
        param.add(new BasicNameValuePair("ordertype", orderType));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //用户注册接口
    public static UrlEncodedFormEntity buildRegisterForm(String phoneCode, String rCode, String vCode, String realName, String age, String timeId){
            // A registration form carrying phone, codes, real name, age and a time id. Like
            // buildPhoneCodeForm, it sends no olduuid.
            UrlEncodedFormEntity postFormParams = null;
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            String uuid = DeviceInfo.getUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            // The digest joins rCode before phoneCode, then vCode, realName, age and timeId, while
            // the body lists phonecode first. Only this concatenation order affects the hash, so
            // it must be kept as written when the field list is edited.
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + rCode + phoneCode + vCode + realName + age + timeId + uuid + accesstoken + openid);
            param.add(new BasicNameValuePair("appid", APP_ID));
            param.add(new BasicNameValuePair("phonecode", phoneCode));
            param.add(new BasicNameValuePair("rcode", rCode));
            param.add(new BasicNameValuePair("vcode", vCode));
            param.add(new BasicNameValuePair("realname", realName));
            param.add(new BasicNameValuePair("age", age));
            param.add(new BasicNameValuePair("timeid", timeId));
            param.add(new BasicNameValuePair("uuid", uuid));
            param.add(new BasicNameValuePair("accesstoken", accesstoken));
            param.add(new BasicNameValuePair("openid", openid));
            param.add(new BasicNameValuePair("hash", hash));
            param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
            param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
            try {
                postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return postFormParams;
    }

    //微信登陆接口
    public static UrlEncodedFormEntity buildWeixinLoginForm(String wxacess_token,String wxexpires_in,String wxrefresh_token,
                                                            String wxopenid,String wxscope,String wxunionid,
                                                            String wxnickname,String wxsex,String wxprovince,
                                                            String wxcity,String wxcountry,String wxheadimgurl) {
        // Forwards the results of a Weixin sign-in and the Weixin profile alongside the usual
        // identity values. Every one of the twelve wx values is hashed.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // The twelve wx values are joined in parameter order, followed by uuid, accesstoken and
        // openid. olduuid is sent but not hashed.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + wxacess_token + wxexpires_in + wxrefresh_token
                + wxopenid + wxscope + wxunionid + wxnickname + wxsex + wxprovince + wxcity + wxcountry + wxheadimgurl + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        // The field key is spelled wxaccess_token while the parameter is wxacess_token. The key,
        // not the parameter name, is what appears in the encoded body.
        param.add(new BasicNameValuePair("wxaccess_token", wxacess_token));
        param.add(new BasicNameValuePair("wxexpires_in", wxexpires_in));
        param.add(new BasicNameValuePair("wxrefresh_token", wxrefresh_token));
        param.add(new BasicNameValuePair("wxopenid", wxopenid));
        param.add(new BasicNameValuePair("wxscope", wxscope));
        param.add(new BasicNameValuePair("wxunionid", wxunionid));
        param.add(new BasicNameValuePair("wxnickname", wxnickname));
        param.add(new BasicNameValuePair("wxsex", wxsex));
        param.add(new BasicNameValuePair("wxprovince", wxprovince));
        param.add(new BasicNameValuePair("wxcity", wxcity));
        param.add(new BasicNameValuePair("wxcountry", wxcountry));
        param.add(new BasicNameValuePair("wxheadimgurl", wxheadimgurl));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //检测报告接口
    public static String getCheckReportUrl(){
        // The URL getters for the Hpv segment are this one, getHpvCheckCodeUrl,
        // getHpvProductListUrl, getHpvExchangeUrl, getHpvInfoUrl and getWeixinLoginUrl.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/checkreport");
        return builder.toString();
    }

    //收藏的教程列表
    public static String getArticleSaveListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/mysavelist");
        return builder.toString();
    }

    //个人的主题列表
    public static String getMyTopicListUrl(){
        // buildMyTopicListForm is the builder here whose name matches this list. It sends a page
        // number and hashes it ahead of the identity values.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/mytopiclist");
        return builder.toString();
    }

    //个人的参与的主题列表
    public static String getMyJoinListUrl(){
        // buildMyJoinListForm likewise sends only a page number plus the identity values, with the
        // same page-first hash.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/myjoinlist");
        return builder.toString();
    }

    //收藏的贴子列表
    public static String getSocialSaveListUrl(){
        // buildSocialSaveListForm sends a page number plus the identity values, with the same
        // page-first hash as the other page forms.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Social/mysavelist");
        return builder.toString();
    }

    //更新头像
    public static String getUpdateAvatarUrl(){
        // The picture itself is not part of the URL. buildAvatarForm puts it into a multipart part
        // named avatarpic.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/updateavatar");
        return builder.toString();
    }

    //上传照片
    public static String getAddPhotoUrl(){
        // buildPhotoForm builds the multipart body here for a photo upload, and it reuses the
        // avatarpic part name.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/addnewphoto");
        return builder.toString();
    }

    //记录推送客户端id
    public static String getPushClientIdRecordUrl(){
        // buildClientIdForm is the builder here that carries a clientid field, hashing it right
        // after the keys.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Pushclientid/record");
        return builder.toString();
    }

    //订单详情
    public static String getOrderDetailUrl(){
        // buildOrderNumForm, buildOrderCancelForm and buildOrderCompleteForm all send the same
        // ordernum field with the same hash.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Orderform/detail");
        return builder.toString();
    }

    //我的订单列表
    public static String getMyOrderListUrl(){
        // buildOrderListForm adds nothing beyond the identity values, so it produces the same
        // fields and hash as buildBaseForm.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Orderform/mylist");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildOrderListForm(){
        // Same fields and hash as buildBaseForm. No order number or page is involved.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //取消订单
    public static String getOrderCancelUrl(){
        // buildOrderCancelForm is the builder here that carries an ordernum field, hashed ahead of
        // uuid.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Orderform/ordercancel");
        return builder.toString();
    }

    //完成订单
    public static String getOrderCompleteUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Orderform/ordercomplete");
        return builder.toString();
    }

    //添加收货地址
    public static String getAddAddressUrl(){
        // buildAddressForm sends the seven address fields and hashes them all.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Address/addnew");
        return builder.toString();
    }

    //删除收货地址
    public static String getDeleteAddressUrl(){
        // buildAddressIdForm is the builder here that sends a single addressid, hashed ahead of
        // uuid.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Address/deladdress");
        return builder.toString();
    }

    //修改收货地址
    public static String getModifyAddressUrl(){
        // buildModifyAddressForm adds the address id to the seven address fields, and it puts that
        // id first in its hash.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Address/modify");
        return builder.toString();
    }

    //我的收货地址列表
    public static String getMyAddressListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Address/mylist");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildAddressListForm(){
        // Same fields and hash as buildBaseForm. No address id or page is involved.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //提交订单
    public static String getAddOrderUrl(){
        // buildOrderForm is the builder here that lays out an order's numbered product lines.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Orderform/addnew");
        return builder.toString();
    }

    //刷新聊天token
    public static String getRefreshRyTokenUrl(){
        // The result depends only on HOST_BASE. Which session's chat token is refreshed is
        // determined by the accesstoken and openid inside whatever form is posted with it.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/refreshRYToken");
        return builder.toString();
    }

    //校验码
    public static String getHpvCheckCodeUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/checkcode");
        return builder.toString();
    }

    //Hpv产品列表
    public static String getHpvProductListUrl(){
        // buildHpvProductListForm adds nothing beyond the identity values, so it matches
        // buildBaseForm field for field.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/productlist");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildHpvProductListForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //兑换
    public static String getHpvExchangeUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/exchange");
        return builder.toString();
    }

    //Hpv信息
    public static String getHpvInfoUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/info");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildHpvInfoForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //上传照片
    public static MultipartFormEntity buildPhotoForm(InputStream stream){
        // Same body as buildAvatarForm, including the avatarpic part name and the name.jpg file
        // name; only the method name differs.
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);

            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid", new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash", new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));

            // The stream is consumed only when the entity is written, so it must stay open until
            // the request has gone out, and the entity can be sent only once.
            InputStreamBody part = new InputStreamBody(stream, "name.jpg");
            reqEntity.addPart("avatarpic", part);
        } catch (IOException e){
        }
        return reqEntity;
    }

    //帖子评论(带图片)
    public static MultipartFormEntity buildTopicCommentForm(String topicId, String content, ArrayList<Bitmap> imgList){
        // Builds a comment on a topic, with optional pictures, as a multipart body.
        MultipartFormEntity reqEntity = new MultipartFormEntity(HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
                Charset.forName(HTTP.UTF_8), null );
        try {
            String uuid = DeviceInfo.getUuid();
            String oldUuid = DeviceInfo.getOldUuid();
            String accesstoken = UserSession.getAccessToken();
            String openid = UserSession.getUserId();
            // topicId and content are hashed, in that order. The pictures are not.
            String hash = Md5Util.md5(APP_ID + SIGN_KEY + topicId + content + uuid + accesstoken + openid);

            reqEntity.addPart("appid", new StringBody(APP_ID, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("uuid", new StringBody(uuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("olduuid", new StringBody(oldUuid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("accesstoken", new StringBody(accesstoken, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("topicid", new StringBody(topicId, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("content", new StringBody(content, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("openid",  new StringBody(openid, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("hash",  new StringBody(hash, Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("versionnum",  new StringBody(DeviceInfo.getVersionNum(), Charset.forName(HTTP.UTF_8)));
            reqEntity.addPart("channel",  new StringBody(DeviceInfo.getChannel(), Charset.forName(HTTP.UTF_8)));
            // Same numbering as the topic builders: bitmap i becomes part img(i+1) with file name
            // i.jpg, so two bitmaps give img1/0.jpg and img2/1.jpg.
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    imgList.get(i).compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    InputStreamBody ib = new InputStreamBody(bis, i + ".jpg");
                    reqEntity.addPart("img" + (i + 1), ib);
                    bos.close();
                }
            }
        } catch (IOException e){
        }
        return reqEntity;
    }

    //广告
    public static String getAdvertisingUrl(){
        // Path is the controller segment shared by this getter and getNavigationUrl.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Path/advertising");
        return builder.toString();
    }

    //修改收货地址接口
    public static UrlEncodedFormEntity buildModifyAddressForm(AddrItem item){
        // Same as buildAddressForm plus the address id: item.id is added as addressid and placed
        // first in the hash, right after SIGN_KEY. item must not be null.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String consignee = item.consignee;
        String province = item.province;
        String city = item.city;
        String area = item.area;
        String address = item.address;
        String mobilephone = item.mobilephone;
        String email = item.email;
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        // For an edit, the digest input starts APP_ID + SIGN_KEY + item.id + consignee. The same
        // address values therefore hash differently here than in buildAddressForm.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + item.id + consignee + province + city + area
                + address + mobilephone + email + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("addressid", item.id));
        param.add(new BasicNameValuePair("consignee", consignee));
        param.add(new BasicNameValuePair("province", province));
        param.add(new BasicNameValuePair("city", city));
        param.add(new BasicNameValuePair("area", area));
        param.add(new BasicNameValuePair("address", address));
        param.add(new BasicNameValuePair("mobilephone", mobilephone));
        param.add(new BasicNameValuePair("email", email));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel",  DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //更新昵称
    public static UrlEncodedFormEntity buildNicknameForm(String nickname){
        // A single nickname field is added, and it is hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + nickname + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("nickname", nickname));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //时间标记和数据类型表单
    public static UrlEncodedFormEntity buildTimeFlagForm(String timeFlag, String dataType){
        // Time-based paging: timeflag is hashed right after the keys, while datatype is sent but
        // not hashed.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + timeFlag + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("timeflag", timeFlag));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("datatype", dataType));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //第三方登陆调用,获取access token
    public static String getWeixinAccessTokenUrl(String appid, String secretKey, String code, String grant_type){
        // The four values are placed into the query by String.format exactly as given, with no URL
        // encoding, so they must already be valid in a query string. A null argument appears as
        // the text null.
        String requestUrl ="https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=%s";
        return String.format(requestUrl,appid,secretKey,code,grant_type);
    }

    //获取微信用户信息
    public static String getWeixinUserInfoUrl(String accessToken,String openID){
        // Same substitution rule as getWeixinAccessTokenUrl, and the template fixes the language
        // to zh_CN.
        String requestUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN";
        return String.format(requestUrl,accessToken,openID);
    }

    //用户认证
    public static String getAuthUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/auth");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildDefaultForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //分类分页表单
    public static UrlEncodedFormEntity buildTypeIdPageForm(String typeId, String page){
        // The hash order is typeId then page, matching the parameter order. Type 5 on page 1
        // hashes APP_ID + SIGN_KEY + 5 + 1 + uuid + accesstoken + openid.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY  + typeId + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("typeid", typeId));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //查找列表接口
    public static UrlEncodedFormEntity buildSearchByTypeForm(String page, String search, String type) {
        // The parameters arrive page first, and the hash joins page before search; type is not
        // hashed. buildSearchForm hashes search first, so the same word and page produce different
        // digests in the two builders.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + search + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("type", type));
        param.add(new BasicNameValuePair("searchword", search));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }


    //链接导航地址接口
    public static String getNavigationUrl(){
        // Shares the Path segment with getAdvertisingUrl. As with every getter, nothing specific
        // to a user is added here.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Path/navigation");
        return builder.toString();
    }

    //教程详情接口
    public static UrlEncodedFormEntity buildArticleDetailForm(String articleId){
        // A single articleid is added and hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + articleId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("articleid", articleId));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //教程评论首页加载接口
    public static UrlEncodedFormEntity buildArticleTimeForm(String articleId, String commentTime){
        // commentTime is sent under the key timeflag and hashed right after articleId.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + articleId + commentTime + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("articleid", articleId));
        param.add(new BasicNameValuePair("timeflag", commentTime));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //登录后的接口需要带的基本项
    public static UrlEncodedFormEntity buildCommonForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //单个页号和基本表单
    public static UrlEncodedFormEntity buildPageForm(String page) {

        // page is hashed ahead of the identity values. buildPageOpenIdForm, buildPageOnlyForm,
        // buildMyTopicListForm, buildMyJoinListForm, buildSocialSaveListForm, buildPageAccountForm
        // and buildPageListForm send the same fields with the same hash, differing only in field
        // order.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //教程评论
    public static UrlEncodedFormEntity buildArticleContentForm(String articleId, String content){
        // articleId comes before content in the hash, in the same order as the parameters.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + articleId + content + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("articleid", articleId));
        param.add(new BasicNameValuePair("content", content));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //直接登录表单
    public static UrlEncodedFormEntity buildSimpleLoginForm(){
        // Logs in with the device identity alone: loginname is taken from the uuid.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String loginName = DeviceInfo.getUuid();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        // Because loginName is the uuid, the hash input is APP_ID + SIGN_KEY + uuid + uuid, and no
        // session value is involved.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + loginName + uuid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("loginname", loginName));
        // The password is always the empty string here and is not part of the hash.
        param.add(new BasicNameValuePair("password", ""));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //回复评论
    public static UrlEncodedFormEntity buildCommentContentForm(String commentId, String content){
        // commentId comes before content in the hash, in the same order as the parameters.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + commentId + content + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("commentid", commentId));
        param.add(new BasicNameValuePair("content", content));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    /**
     * Sends articleid plus the identity values. The fields and hash match buildArticleDetailForm
     * exactly.
     */
    public static UrlEncodedFormEntity buildArticleCommentForm(String articleId){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + articleId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("articleid", articleId));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //更新昵称
    public static String getUpdateNicknameUrl(){
        // buildNicknameForm is the builder here that carries a nickname field, hashed ahead of
        // uuid.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/updatenickname");
        return builder.toString();
    }

    //社区分组表单
    public static UrlEncodedFormEntity buildGroupIdForm(String groupId){
        // A single groupid is added and hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + groupId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("groupid", groupId));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //其他用户产品和教程相关接口
    public static UrlEncodedFormEntity buildUserPageForm(String page, String userId){
        // The hash joins userId before page, although the parameters arrive page first. For page 2
        // of user 7 the input is APP_ID + SIGN_KEY + 7 + 2 + uuid + accesstoken + openid.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + userId + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("userid", userId));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //发现列表页
    public static String getLinkListPageUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Link/listpage");
        return builder.toString();
    }

    //微信登录
    public static String getWeixinLoginUrl(){
        // Lives under the Hpv segment, not User. buildWeixinLoginForm is the builder here that
        // carries the wx fields.
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Hpv/weixinlogin");
        return builder.toString();
    }

    //帖子id表单
    public static UrlEncodedFormEntity buildTopicIdForm(String topicId){
        // Same fields and hash as buildTopicViewForm and buildTopicReadForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + topicId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("topicid", topicId));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //获取教程类型信息
    public static String getArticleTypeAllUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/typeall");
        return builder.toString();
    }

    //帖子id表单
    public static UrlEncodedFormEntity buildTopicViewForm(String topicId){
        // Identical to buildTopicIdForm, from the field order to the hash.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + topicId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("topicid", topicId));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //手机验证码表单
    public static UrlEncodedFormEntity buildSmsVerifyForm(String phoneCode, String verifyCode){
        // Phone verification hashes the phone and then the code. Like buildPhoneCodeForm and
        // buildRegisterForm, it sends no olduuid.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + phoneCode + verifyCode + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("phonecode", phoneCode));
        param.add(new BasicNameValuePair("vcode", verifyCode));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //基本表单
    public static UrlEncodedFormEntity buildTokenForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel() ));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //帖子id表单
    public static UrlEncodedFormEntity buildTopicReadForm(String topicId){
        // Identical to buildTopicIdForm, from the field order to the hash.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + topicId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("topicid", topicId));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //分类列表
    public static String getArticleTypeListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/typelist");
        return builder.toString();
    }

    //设置性别
    public static UrlEncodedFormEntity buildSexForm(String sex){
        // sex is sent as given, with no check on its value, and hashed ahead of the identity
        // values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + sex + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("sex", sex));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //教程排行
    public static String getArticleRankListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/ranklist");
        return builder.toString();
    }

    //设置心情状态
    public static UrlEncodedFormEntity buildStateOfMindForm(String stateOfMind){
        // stateOfMind is sent as given and hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + stateOfMind + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("stateofmind", stateOfMind));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }


    //基本表单
    public static UrlEncodedFormEntity buildIdentityForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);

        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //基本表单
    public static UrlEncodedFormEntity buildPageOpenIdForm(String page){
        // Same fields and hash as buildPageForm, apart from where page sits in the field list.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //基本表单
    public static UrlEncodedFormEntity buildPageOnlyForm(String page){
        // Same fields and hash as buildPageForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //基本表单
    public static UrlEncodedFormEntity buildMyTopicListForm(String page){
        // Same fields and hash as buildPageForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    /**
     * Article search takes no search word in the URL. buildSearchByTypeForm and buildSearchForm
     * are the builders here that carry one.
     */
    public static String getArticleSearchListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/searchlist");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildMyJoinListForm(String page){
        // Same fields and hash as buildPageForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    public static String getArticleDetailUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/detail");
        return builder.toString();
    }

    //基本表单
    public static UrlEncodedFormEntity buildSocialSaveListForm(String page){
        // Same fields and hash as buildPageForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    public static String getSaveArticleUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/savearticle");
        return builder.toString();
    }

    public static String getArticleCommentListUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/commentlist");
        return builder.toString();
    }

    public static String getAddArticleCommentUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/addnewcomment");
        return builder.toString();
    }

    /**
     * clientId is hashed right after the keys but added as the last field, after channel.
     */
    public static UrlEncodedFormEntity buildClientIdForm(String clientId){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + clientId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        param.add(new BasicNameValuePair("clientid", clientId));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //教程搜索热词
    public static String getArticleHotWordUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Article/hotword");
        return builder.toString();
    }

    /**
     * Same fields and hash as buildOrderCancelForm and buildOrderCompleteForm.
     */
    public static UrlEncodedFormEntity buildOrderNumForm(String orderNum){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + orderNum + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("ordernum", orderNum));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));

        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //基本表单
    public static UrlEncodedFormEntity buildBasicForm(){
        // Same fields and hash as buildBaseForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    /**
     * Identical to buildOrderNumForm. ordernum is hashed ahead of uuid.
     */
    public static UrlEncodedFormEntity buildOrderCancelForm(String orderNum){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + orderNum + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("ordernum", orderNum));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    public static String getProductTypeAllUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/typeall");
        return builder.toString();
    }

    /**
     * Identical to buildOrderNumForm. ordernum is hashed ahead of uuid.
     */
    public static UrlEncodedFormEntity buildOrderCompleteForm(String orderNum){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + orderNum + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("ordernum", orderNum));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));

        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    /**
     * Same fields and hash as buildBaseForm.
     */
    public static UrlEncodedFormEntity buildAppForm(){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));

        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //收货地址id表单
    public static UrlEncodedFormEntity buildAddressIdForm(String addressId){
        // A single addressid is added and hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + addressId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("addressid", addressId));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //商品搜索热词
    public static String getProductHotWordUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("Product/hotword");
        return builder.toString();
    }

    /**
     * Sends no olduuid. isNew is hashed ahead of the identity values.
     */
    public static UrlEncodedFormEntity buildIsNewForm(String isNew){
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + isNew + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("isnew", isNew));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //注册接口
    public static UrlEncodedFormEntity buildSignUpForm(){
        // Signs up with the device identity: loginname and email are both taken from the uuid,
        // while nickname and password are empty.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String loginName = DeviceInfo.getUuid();
        String email = DeviceInfo.getUuid();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        // The hash input therefore repeats the uuid three times, as APP_ID + SIGN_KEY + uuid +
        // uuid + uuid, and it reads no session value.
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + loginName + email + uuid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("loginname", loginName));
        param.add(new BasicNameValuePair("nickname", ""));
        param.add(new BasicNameValuePair("email", email));
        param.add(new BasicNameValuePair("password", ""));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //用户注册
    public static String getRegisterUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(HOST_BASE).append("User/reg");
        return builder.toString();
    }

    //产品的基本信息
    public static UrlEncodedFormEntity buildProductForm(String productId){
        // Identical to buildProductIdForm. productId is hashed ahead of uuid.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + productId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("productid", productId));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //产品id表单
    public static UrlEncodedFormEntity buildProductIdForm(String productId){
        // A single productid is added and hashed ahead of the identity values.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + productId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("productid", productId));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //产品评论
    public static UrlEncodedFormEntity buildProductContentForm(String productId, String content){
        // productId comes before content in the hash, in the same order as the parameters.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + productId + content + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("productid", productId));
        param.add(new BasicNameValuePair("content", content));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //页号表单
    public static UrlEncodedFormEntity buildPageAccountForm(String page) {

        // Same fields and hash as buildPageForm, though page is added after openid here.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String olduuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", olduuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //单个页号和基本表单
    public static UrlEncodedFormEntity buildPageListForm(String page) {
        // Same fields and hash as buildPageForm.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //产品评论分页
    public static UrlEncodedFormEntity buildProductTimeForm(String productId, String replyTime){
        // replyTime is sent under the key timeflag and hashed right after productId.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + productId + replyTime + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("productid", productId));
        param.add(new BasicNameValuePair("timeflag", replyTime));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //评论回复分页
    public static UrlEncodedFormEntity buildCommentTimeForm(String commentId, String replyTime){
        // replyTime is sent under the key timeflag and hashed right after commentId.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + commentId + replyTime + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("commentid", commentId));
        param.add(new BasicNameValuePair("timeflag", replyTime));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //分类列表排序分页
    public static UrlEncodedFormEntity buildOrderColForm(String page, String orderCol, String typeId) {
        // The hash order is page, orderCol, then typeId, matching the parameter order. All three
        // are signed.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + page + orderCol + typeId + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("page", page));
        param.add(new BasicNameValuePair("ordercol", orderCol));
        param.add(new BasicNameValuePair("typeid", typeId));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

    //帖子评论分页
    public static UrlEncodedFormEntity buildTopicTimeForm(String topicId, String timeFlag, String isHost, String orderType) {
        // topicId and timeFlag are hashed. isHost and orderType are added after the hash field and
        // stay outside the digest.
        UrlEncodedFormEntity postFormParams = null;
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        String uuid = DeviceInfo.getUuid();
        String oldUuid = DeviceInfo.getOldUuid();
        String accesstoken = UserSession.getAccessToken();
        String openid = UserSession.getUserId();
        String hash = Md5Util.md5(APP_ID + SIGN_KEY + topicId + timeFlag + uuid + accesstoken + openid);
        param.add(new BasicNameValuePair("appid", APP_ID));
        param.add(new BasicNameValuePair("uuid", uuid));
        param.add(new BasicNameValuePair("olduuid", oldUuid));
        param.add(new BasicNameValuePair("accesstoken", accesstoken));
        param.add(new BasicNameValuePair("topicid", topicId));
        param.add(new BasicNameValuePair("timeflag", timeFlag));
        param.add(new BasicNameValuePair("openid", openid));
        param.add(new BasicNameValuePair("hash", hash));
        param.add(new BasicNameValuePair("ishost", isHost));
        param.add(new BasicNameValuePair("ordertype", orderType));
        param.add(new BasicNameValuePair("versionnum", DeviceInfo.getVersionNum()));
        param.add(new BasicNameValuePair("channel", DeviceInfo.getChannel()));
        try {
            postFormParams = new UrlEncodedFormEntity(param, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postFormParams;
    }

}
