/*
 * Turns numeric action codes into network requests for the app's content, shopping, social,
 * account and HPV screens. A caller builds an ApiRequester with a DataCallback, then calls
 * handleAction with an action number and a Bundle of inputs. The matching case reads its keys,
 * some into shared fields, asks ApiRequests for the URL and body, and hands them with a response
 * class to one of three launchers. executeCallbackTask starts a JsonGetTask, executePostTask a
 * FormPostTask and executeMasterQTask a MasterQTask, each given this requester and the action
 * number; when the network is down no task starts and the callback gets -2 at once.
 */
package com.android.sexycat.request;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.sexycat.bean.AdBean;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.BuyHotWordsBean;
import com.android.sexycat.bean.BuyIndexBean;
import com.android.sexycat.bean.BuySearchListBean;
import com.android.sexycat.bean.BuyTypeBean;
import com.android.sexycat.bean.BuyTypeListBean;
import com.android.sexycat.bean.CollectBean;
import com.android.sexycat.bean.CommentBean;
import com.android.sexycat.bean.GroupTagBean;
import com.android.sexycat.bean.HPVSubmitBean;
import com.android.sexycat.bean.HpvUifoBean;
import com.android.sexycat.bean.IMToken;
import com.android.sexycat.bean.InformationDetailBean;
import com.android.sexycat.bean.InformationHotWordsBean;
import com.android.sexycat.bean.InformationListBean;
import com.android.sexycat.bean.InformationRankBean;
import com.android.sexycat.bean.InformationSearchBean;
import com.android.sexycat.bean.InformationTypeBean;
import com.android.sexycat.bean.LikeBean;
import com.android.sexycat.bean.MainNavBean;
import com.android.sexycat.bean.OtherHostBean;
import com.android.sexycat.bean.PersonBean;
import com.android.sexycat.bean.ReplyBean;
import com.android.sexycat.bean.SaveArticleBean;
import com.android.sexycat.bean.SaveProductBean;
import com.android.sexycat.bean.SaveTopicBean;
import com.android.sexycat.bean.TalkCommentBean;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.bean.TalkTopicBean;
import com.android.sexycat.bean.TopicDetCommentBean;
import com.android.sexycat.bean.TopicDetailBean;
import com.android.sexycat.bean.UploadAlbumBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.bean.VerBean;
import com.android.sexycat.bean.WXOauth2Bean;
import com.android.sexycat.bean.WXUserinfoBean;
import com.android.sexycat.common.ApiRequests;
import com.android.sexycat.callback.CommentCountListener;
import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.submit_order.bean.AddrBean;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.android.sexycat.submit_order.bean.GoodsDetailBean;
import com.android.sexycat.submit_order.bean.MyGoodsBean;
import com.android.sexycat.submit_order.bean.OrderInfoBean;
import com.android.sexycat.util.DeviceInfo;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

/**
 * One instance keeps one callback plus request fields that each handleAction call overwrites, so a
 * value such as page or topicId stays from an earlier call until a later case sets it again.
 */
public class ApiRequester {

	/**
	 * The only receiver, within this class, of the immediate offline result sent by the three
	 * launchers.
	 */
	DataCallback callback;
	HttpGet httpGet;
	HttpPost httpPost;
	private String searchWord;
	String placeholder = "";
	private String itemId;
	private String loginName;
	private String password;
	private String nickname;

	/**
	 * Set from the "timeflag" key by actions 7, 62, 71, 78 and 80.
	 */
	private String timeFlag;

	private String dataType;

	private String typeId;
	/**
	 * Read with Bundle.getInt by actions 59, 69 and 36, so a missing "type" key yields 0 rather
	 * than null.
	 */
	private int type;
	/**
	 * Set from the "page" key by actions 64, 57, 59, 67, 68, 69, 75, 76 and 105; actions 83 and 93
	 * to 97 use the local pageNo instead.
	 */
	private String page;

	private String articleId;
	private String commentText;

	private String productId;

	private String buyTypeId;
	private String orderCol;

	private String topicId;
	private String commentId;
	private String content;

	/**
	 * Stored only through setListener; nothing in this class reads it.
	 */
	CommentCountListener listener;
	private String addrId;
	/**
	 * Filled from the "sum" int by action 36 just before the order form is built.
	 */
	private int sum;

	/**
	 * The callback is called directly by the offline branch, so it needs to be non-null whenever
	 * the network may be unavailable.
	 */
	public ApiRequester(DataCallback cb) {
		this.callback = cb;
	}

	/**
	 * Passes a null Bundle, so it suits only actions whose case reads nothing from extra, such as
	 * 18, 19, 21, 56, 65, 85 or 87; any other action would dereference null.
	 */
	public void dispatch(int action) {
		handleAction(action, null);
	}

	/**
	 * Used for bodies given as a general HttpEntity, which covers the device-info check, topic and
	 * comment posts with bitmaps, the avatar and photo uploads, and the saved and my-topic lists.
	 */
	private <T> void executeCallbackTask(int action, String url, HttpEntity entity, Class<T> responseBean) {
		// Logs the whole URL at info level, unlike executeMasterQTask, which cuts off the query
		// string.
		Log.i("httpreq", url);
		if (DeviceInfo.isNetworkAvailable()) {
			// The task gets this requester, the action number and the response class, so the
			// result can be matched to the action that started it.
			JsonGetTask<T> task = new JsonGetTask<T>(this, url, entity, action, responseBean);
			// A zero-length array: the task is started with no arguments, since everything it
			// needs was passed to its constructor.
			Integer[] params = new Integer[0];
			// 经性能监测插桩执行任务
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		} else {
			// Offline, no task is created and the callback is called synchronously with -2 instead
			// of the action number, so the failed action is not passed back; errorcode -99 marks
			// it.
			Bean e = new Bean(-1, "");
			e.errorcode = -99;
			callback.onResult(-2, e);
		}
	}
	
	/**
	 * Serves only actions 106 and 107, which send no body: every parameter is already in the URL
	 * that ApiRequests built.
	 */
	private <T> void executeMasterQTask(int action, String url, Class<T> responseBean) {
		// 只记录地址部分，避免参数中的密钥和令牌进入日志
		int queryStart = url.indexOf('?');
		// For a URL whose '?' sits at index 40, only the first 40 characters are logged; with no
		// '?', indexOf returns -1 and the full URL is logged.
		Log.i("MasterQ", queryStart < 0 ? url : url.substring(0, queryStart));
		if (DeviceInfo.isNetworkAvailable()) {
			MasterQTask<T> task = new MasterQTask<T>(this, url, responseBean, action);
			Integer[] params = new Integer[0];
			// 经性能监测插桩执行任务
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		} else {
			Bean e = new Bean(-1, "");
			e.errorcode = -99;
			callback.onResult(-2, e);
		}
	}

	/**
	 * The common path: most actions send a URL-encoded form built by ApiRequests and go through a
	 * FormPostTask.
	 */
	private <T> void executePostTask(int action, String url, UrlEncodedFormEntity entity, Class<T> responseBean) {
		Log.i("httpreq", url);
		if (DeviceInfo.isNetworkAvailable()) {
			FormPostTask<T> task = new FormPostTask<T>(this, url, entity, action, responseBean);
			Integer[] params = new Integer[0];
			// 经性能监测插桩执行任务
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		} else {
			Bean e = new Bean(-1, "");
			e.errorcode = -99;
			callback.onResult(-2, e);
		}
	}

	/**
	 * Unknown action numbers fall through the switch, which has no default, and send nothing
	 * beyond the verbose log; every case that reads extra needs a non-null Bundle.
	 */
	public void handleAction(int action, Bundle extra) {
		Log.v("Action:", action + "");
		switch (action) {

		// 版本检查
		case 0:
			// The "loc" key is what this case sends as the device id in the version-check body.
			String deviceId = extra.getString("loc");
			executeCallbackTask(0, ApiRequests.getNewVersionUrl(), ApiRequests.buildDeviceInfoForm(deviceId), VerBean.class);
			break;

		// 登录注册页面
		case 19:
			// Actions 19 and 18 send the identical request; only the action number passed on
			// differs, which lets the callback tell the two callers apart.
			executePostTask(19, ApiRequests.getRegisterUrl(), ApiRequests.buildSignUpForm(), UserBean.class);
			break;
		case 20:
			loginName = extra.getString("loginname");
			password = extra.getString("password");
			executePostTask(20, ApiRequests.getAuthUrl(), ApiRequests.buildLoginForm(loginName, password), UserBean.class);
			break;
		case 18:
			executePostTask(18, ApiRequests.getRegisterUrl(), ApiRequests.buildSignUpForm(), UserBean.class);
			break;
		case 21:
			// Reads nothing from the bundle, unlike action 20, and sends the simple login form.
			executePostTask(21, ApiRequests.getAuthUrl(), ApiRequests.buildSimpleLoginForm(), UserBean.class);
			break;
		// 修改昵称(返回用户信息)
		case 23:
			nickname = extra.getString("nickname");
			// Same URL and form as action 89, but the reply is expected as a UserBean here and as
			// a plain Bean there.
			executePostTask(23, ApiRequests.getUpdateNicknameUrl(), ApiRequests.buildNicknameForm(nickname), UserBean.class);
			break;

		// IM Token页面
		case 52:
			String isNew = extra.getString("isnew");
			executePostTask(52, ApiRequests.getRefreshRyTokenUrl(), ApiRequests.buildIsNewForm(isNew), IMToken.class);
			break;

		case 7:
			timeFlag = extra.getString("timeflag");
			dataType = extra.getString("datatype");
			executePostTask(action, ApiRequests.getLinkListPageUrl(), ApiRequests.buildTimeFlagForm(timeFlag, dataType), Bean.class);
			break;
		// 资讯首页
		case 64:
			page = extra.getString("page");
			executePostTask(action, ApiRequests.getArticleIndexUrl(), ApiRequests.buildPageListForm(page), InformationTypeBean.class);
			break;
		// 全部栏目
		case 56:
			executePostTask(action, ApiRequests.getArticleTypeAllUrl(), ApiRequests.buildTokenForm(), InformationTypeBean.class);
			break;
		// 资讯二级页面
		case 57:
			typeId = extra.getString("typeid");
			page = extra.getString("page");
			executePostTask(action, ApiRequests.getArticleTypeListUrl(), ApiRequests.buildTypeIdPageForm(typeId, page), InformationListBean.class);
			break;
		// 资讯热搜
		case 74:
			executePostTask(action, ApiRequests.getArticleHotWordUrl(), ApiRequests.buildBasicForm(), InformationHotWordsBean.class);
			break;
		// 资讯排行榜
		case 58:
			executePostTask(action, ApiRequests.getArticleRankListUrl(), ApiRequests.buildIdentityForm(), InformationRankBean.class);
			break;
		// 资讯搜索列表
		case 59:
			searchWord = extra.getString("searchword");
			page = extra.getString("page");
			type = extra.getInt("type");
			// The int type is sent as text: type 3 becomes "3", and a missing key gives 0, sent as
			// "0".
			executePostTask(action, ApiRequests.getArticleSearchListUrl(), ApiRequests.buildSearchForm(searchWord, page, type+""),
					InformationSearchBean.class);
			break;
		// 资讯详情(带评论列表)
		case 60:
			articleId = extra.getString("articleid");
			executePostTask(action, ApiRequests.getArticleDetailUrl(), ApiRequests.buildArticleCommentForm(articleId), InformationDetailBean.class);
			break;
		// 资讯收藏
		case 61:
			articleId = extra.getString("articleid");
			executePostTask(action, ApiRequests.getSaveArticleUrl(), ApiRequests.buildArticleDetailForm(articleId), CollectBean.class);
			break;
		// 资讯更多评论
		case 62:
			articleId = extra.getString("articleid");
			timeFlag = extra.getString("timeflag");
			executePostTask(action, ApiRequests.getArticleCommentListUrl(), ApiRequests.buildArticleTimeForm(articleId, timeFlag), CommentBean.class);
			break;
		// 资讯添加评论
		case 63:
			articleId = extra.getString("articleid");
			commentText = extra.getString("content");
			executePostTask(action, ApiRequests.getAddArticleCommentUrl(), ApiRequests.buildArticleContentForm(articleId, commentText), CommentBean.class);
			break;

		// 买卖首页
		case 67:
			page = extra.getString("page");
			executePostTask(action, ApiRequests.getProductIndexUrl(), ApiRequests.buildPageForm(page), BuyIndexBean.class);
			break;
		// 商品全部栏目
		case 65:
			executePostTask(action, ApiRequests.getProductTypeAllUrl(), ApiRequests.buildAppForm(), BuyTypeBean.class);
			break;
		// 商品二级页面
		case 68:
			page = extra.getString("page");
			buyTypeId = extra.getString("typeid");
			orderCol = extra.getString("ordercol");
			// The form takes page, orderCol and buyTypeId in that order, which differs from the
			// order the keys are read.
			executePostTask(action, ApiRequests.getProductTypeListUrl(), ApiRequests.buildOrderColForm(page, orderCol, buyTypeId), BuyTypeListBean.class);
			break;
		// 商品热搜
		case 66:
			executePostTask(action, ApiRequests.getProductHotWordUrl(), ApiRequests.buildBaseForm(), BuyHotWordsBean.class);
			break;
		// 商品列表搜索列表
		case 69:
			page = extra.getString("page");
			searchWord = extra.getString("searchword");
			type = extra.getInt("type");
			executePostTask(action, ApiRequests.getProductSearchListUrl(), ApiRequests.buildSearchByTypeForm(page, searchWord, type+""), BuySearchListBean.class);
			break;
		// 商品详情(带评论列表)
		case 70:
			productId = extra.getString("productid");
			executePostTask(action, ApiRequests.getProductDetailUrl(), ApiRequests.buildProductIdForm(productId), BuyDetBean.class);
			break;
		// 商品更多评论
		case 71:
			productId = extra.getString("productid");
			timeFlag = extra.getString("timeflag");
			executePostTask(action, ApiRequests.getProductCommentListUrl(), ApiRequests.buildProductTimeForm(productId, timeFlag), CommentBean.class);
			break;
		// 商品添加评论
		case 72:
			productId = extra.getString("productid");
			commentText = extra.getString("content");
			executePostTask(action, ApiRequests.getAddProductCommentUrl(), ApiRequests.buildProductContentForm(productId, commentText), CommentBean.class);
			break;
		// 商品收藏
		case 73:
			productId = extra.getString("productid");
			executePostTask(action, ApiRequests.getSaveProductUrl(), ApiRequests.buildProductForm(productId), CollectBean.class);
			break;
		// 圈子首页
		case 75:
			page = extra.getString("page");
			executePostTask(action, ApiRequests.getSocialIndexListUrl(), ApiRequests.buildPageAccountForm(page), TalkIndexBean.class);
			break;
		// 圈子二级页(帖子列表)
		case 76:
			// groupId, ordertype and tagid declared in this case stay in scope for the later cases
			// of the switch, which is why 105, 102 and 77 assign them without declaring; each
			// assigns before reading because jumping to a case skips earlier initializers.
			String groupId = extra.getString("groupid");
			page = extra.getString("page");
			String ordertype = extra.getString("ordertype");
			String tagid= extra.getString("tagid");
			executePostTask(action, ApiRequests.getSocialTopicListUrl(), ApiRequests.buildGroupOrderListForm(groupId,page,ordertype,tagid), TalkTopicBean.class);
			break;
		// 圈子二级页(帖子列表)
		case 105:
			groupId = extra.getString("groupid");
			page = extra.getString("page");
			ordertype = extra.getString("ordertype");
			tagid = extra.getString("tagid");
			// Identical request to action 76; the separate number only changes what the callback
			// receives.
			executePostTask(105, ApiRequests.getSocialTopicListUrl(), ApiRequests.buildGroupOrderListForm(groupId,page,ordertype,tagid), TalkTopicBean.class);
			break;
		// 圈子标签
		case 102:
			groupId = extra.getString("groupid");
			executePostTask(102, ApiRequests.getSocialGroupTagNameUrl(), ApiRequests.buildGroupIdForm(groupId), GroupTagBean.class);
			break;
		// 发布帖子
		case 77:			
			groupId = extra.getString("groupid");
			content = extra.getString("content");
			// getParcelableArrayList gives null when "bitmaps" is absent, and that null is passed
			// on as the image list.
			ArrayList<Bitmap> list = extra.getParcelableArrayList("bitmaps");
			String title=extra.getString("title");
			tagid = extra.getString("tagid");
			// The form is chosen by which of title and tagid are present: both set gives branch 0,
			// title only gives 1, tagid only gives 2 with an empty title, neither gives 3.
			if (title!=null&&tagid!=null) {
				Log.v("mudusa", "0");
				// Topic posts go through executeCallbackTask with a general HttpEntity, as the
				// body carries the bitmap list.
				executeCallbackTask(action,ApiRequests.getAddTopicUrl(),ApiRequests.buildTopicForm(groupId,content,title,tagid,list),SaveTopicBean.class);
			}else if(title!=null){
				Log.v("mudusa", "1");
				executeCallbackTask(action,ApiRequests.getAddTopicUrl(),ApiRequests.buildGroupTopicForm(groupId,content,title,list),SaveTopicBean.class);
			}else if(tagid!=null){
				Log.v("mudusa", "2");
				executeCallbackTask(action,ApiRequests.getAddTopicUrl(),ApiRequests.buildTopicForm(groupId, content, "", tagid, list), SaveTopicBean.class);
			}else{
				Log.v("mudusa", "3");
				executeCallbackTask(action,ApiRequests.getAddTopicUrl(),ApiRequests.buildGroupPostForm(groupId,content,list),SaveTopicBean.class);
			}
			break;
		// 帖子详情(带评论列表)
		case 78:
			topicId = extra.getString("topicid");
			timeFlag = extra.getString("timeflag");
			String ishost=extra.getString("ishost");
			ordertype = extra.getString("ordertype");
			// Sends topicId, timeFlag, ishost and ordertype together; ishost and ordertype are
			// passed as read, null when their keys are missing.
			executePostTask(action, ApiRequests.getSocialCommentListUrl(), ApiRequests.buildTopicTimeForm(topicId, timeFlag,ishost,ordertype), TalkCommentBean.class);
			break;
		// 帖子添加评论(可带图片)
		case 79:
			topicId = extra.getString("topicid");
			content = extra.getString("content");
			ArrayList<Bitmap> bitmaps = extra.getParcelableArrayList("bitmaps");
			// Comment posts also take bitmaps, so they use executeCallbackTask, and the reply is
			// read as a plain Bean.
			executeCallbackTask(action, ApiRequests.getAddSocialCommentUrl(), ApiRequests.buildTopicCommentForm(topicId, content,bitmaps), Bean.class);
			break;
		// 评论回复列表
		case 80:
			commentId = extra.getString("commentid");
			timeFlag = extra.getString("timeflag");
			executePostTask(action, ApiRequests.getSocialReplyListUrl(), ApiRequests.buildCommentTimeForm(commentId, timeFlag), ReplyBean.class);
			break;
		// 添加回复
		case 81:
			commentId = extra.getString("commentid");
			content = extra.getString("content");
			executePostTask(action, ApiRequests.getAddReplyUrl(), ApiRequests.buildCommentContentForm(commentId, content), Bean.class);
			break;
		// 个人主页
		case 83:
			// pageNo declared here is reused by actions 93 to 97, each of which assigns it before
			// use.
			String pageNo = extra.getString("page");
			String userid=extra.getString("userid");
			executePostTask(action, ApiRequests.getOtherUserIndexUrl(), ApiRequests.buildUserPageForm(pageNo,userid), OtherHostBean.class);

			break;
		// 帖子详情(带评论列表)用于浏览
		case 84:
			topicId = extra.getString("topicid");
			executePostTask(action, ApiRequests.getTopicDetailUrl(), ApiRequests.buildTopicReadForm(topicId), TopicDetCommentBean.class);
			break;
		// 固定帖子的详情
		case 98:
			// Actions 98 and 99 send the same request for the fixed topic id "1" and expect a
			// TopicDetailBean, unlike action 84, which reads the id from the bundle and expects a
			// TopicDetCommentBean.
			topicId = "1";
			executePostTask(action, ApiRequests.getTopicDetailUrl(), ApiRequests.buildTopicReadForm(topicId), TopicDetailBean.class);
			break;
		case 99:
			topicId = "1";
			executePostTask(action, ApiRequests.getTopicDetailUrl(), ApiRequests.buildTopicReadForm(topicId), TopicDetailBean.class);
			break;
		// 帖子收藏
		case 82:
			topicId = extra.getString("topicid");
			executePostTask(action, ApiRequests.getSaveTopicUrl(), ApiRequests.buildTopicIdForm(topicId), CollectBean.class);
			break;
		// 帖子点赞
		case 101:
			topicId = extra.getString("topicid");
			executePostTask(action, ApiRequests.getLikeTopicUrl(), ApiRequests.buildTopicViewForm(topicId), LikeBean.class);
			break;
		// 注册推送
		case 100:
			String clientid = extra.getString("registerid");
			executePostTask(action, ApiRequests.getPushClientIdRecordUrl(), ApiRequests.buildClientIdForm(clientid), Bean.class);
			break;
		// 启动广告接口
		case 85:
			executePostTask(85, ApiRequests.getAdvertisingUrl(), ApiRequests.buildDefaultForm(), AdBean.class);
			break;
		// 首页导航栏目
		case 86:
			executePostTask(86, ApiRequests.getNavigationUrl(), ApiRequests.buildCommonForm(), MainNavBean.class);
			break;
		// 获取个人信息
		case 87:
			executePostTask(action, ApiRequests.getUserInfoUrl(), ApiRequests.buildUserBaseForm(), PersonBean.class);
			break;
		// 个人中心-设置绑定性别
		case 88:
			String sex = extra.getString("sex");
			executePostTask(action, ApiRequests.getUpdateSexUrl(), ApiRequests.buildSexForm(sex), Bean.class);
			break;
		// 个人中心-修改昵称
		case 89:
			nickname = extra.getString("nickname");
			executePostTask(action, ApiRequests.getUpdateNicknameUrl(), ApiRequests.buildNicknameForm(nickname), Bean.class);
			break;
		// 更换头像
		case 90:
			// The bundle must hold a Bitmap under "file"; a missing entry leaves bm null and
			// compress would fail.
			Bitmap bm = extra.getParcelable("file");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Compresses at JPEG quality 50 into memory, so the whole encoded image is held as a
			// byte array before the upload stream wraps it.
			bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			ByteArrayInputStream avatarStream = new ByteArrayInputStream(baos.toByteArray());
			executeCallbackTask(action, ApiRequests.getUpdateAvatarUrl(), ApiRequests.buildAvatarForm(avatarStream), Bean.class);
			break;
		// 修改心情签名
		case 91:
			String sign = extra.getString("stateofmind");
			executePostTask(action, ApiRequests.getUpdateStateOfMindUrl(), ApiRequests.buildStateOfMindForm(sign), Bean.class);
			break;
		// 个人中心-上传相册(单张)
		case 92:
			Bitmap photo = extra.getParcelable("file");
			ByteArrayOutputStream bmOS = new ByteArrayOutputStream();
			// Album photos are compressed at quality 60, a little higher than the avatar's 50.
			photo.compress(Bitmap.CompressFormat.JPEG, 60, bmOS);
			ByteArrayInputStream isAlbum = new ByteArrayInputStream(bmOS.toByteArray());
			executeCallbackTask(action, ApiRequests.getAddPhotoUrl(), ApiRequests.buildPhotoForm(isAlbum), UploadAlbumBean.class);
			break;
		// 个人中心-收藏资讯列表
		case 93:
			pageNo = extra.getString("page");
			// Actions 93 to 97 each send only a page through executeCallbackTask; 95, 96 and 97
			// all expect a SaveTopicBean.
			executeCallbackTask(action, ApiRequests.getArticleSaveListUrl(), ApiRequests.buildPageOnlyForm(pageNo), SaveArticleBean.class);
			break;
		// 个人中心-收藏商品列表
		case 94:
			pageNo = extra.getString("page");
			executeCallbackTask(action, ApiRequests.getProductSaveListUrl(), ApiRequests.buildPageOpenIdForm(pageNo), SaveProductBean.class);
			break;
		// 个人中心-收藏帖子列表
		case 95:
			pageNo = extra.getString("page");
			executeCallbackTask(action, ApiRequests.getSocialSaveListUrl(), ApiRequests.buildSocialSaveListForm(pageNo), SaveTopicBean.class);
			break;
		// 个人中心-我的帖子列表
		case 97:
			pageNo = extra.getString("page");
			executeCallbackTask(action, ApiRequests.getMyTopicListUrl(), ApiRequests.buildMyTopicListForm(pageNo), SaveTopicBean.class);
			break;
		// 个人中心-我参与的帖子列表
		case 96:
			pageNo = extra.getString("page");
			executeCallbackTask(action, ApiRequests.getMyJoinListUrl(), ApiRequests.buildMyJoinListForm(pageNo), SaveTopicBean.class);
			break;
		// 个人中心-我的订单列表
		case 12:
			executePostTask(action, ApiRequests.getMyOrderListUrl(), ApiRequests.buildOrderListForm(), MyGoodsBean.class);
			break;
		// 个人中心-我的订单详情
		case 13:
			itemId = extra.getString("ordernum");
			executePostTask(action, ApiRequests.getOrderDetailUrl(), ApiRequests.buildOrderNumForm(itemId), GoodsDetailBean.class);
			break;
		// 个人中心-填写订单提交申请
		case 38:
			itemId = extra.getString("ordernum");
			executePostTask(action, ApiRequests.getOrderCompleteUrl(), ApiRequests.buildOrderCompleteForm(itemId), Bean.class);
			break;
		// 个人中心-填写订单撤销申请
		case 14:
			itemId = extra.getString("ordernum");
			executePostTask(action, ApiRequests.getOrderCancelUrl(), ApiRequests.buildOrderCancelForm(itemId), Bean.class);
			break;
		// 个人中心-获取收货地址
		case 35:
			executePostTask(action, ApiRequests.getMyAddressListUrl(), ApiRequests.buildAddressListForm(), AddrBean.class);
			break;
		// 个人中心-添加新地址
		case 37:
			// getSerializable must return an AddrItem here, or the cast throws ClassCastException;
			// addr declared in this case is reused by action 53.
			AddrItem addr = (AddrItem) extra.getSerializable("addr");
			executePostTask(action, ApiRequests.getAddAddressUrl(), ApiRequests.buildAddressForm(addr), Bean.class);
			break;

		// 个人中心-修改地址
		case 53:
			addr = (AddrItem) extra.getSerializable("addr");
			executePostTask(action, ApiRequests.getModifyAddressUrl(), ApiRequests.buildModifyAddressForm(addr), Bean.class);
			break;
		// 个人中心-删除地址
		case 55:
			addrId = extra.getString("addrid");
			executePostTask(action, ApiRequests.getDeleteAddressUrl(), ApiRequests.buildAddressIdForm(addrId), Bean.class);
			break;
		// 个人中心-编辑提交订单
		case 36:
			sum = extra.getInt("sum");
			addrId = extra.getString("addrid");
			type=extra.getInt("type");
			// A raw ArrayList from "list" is passed unchecked into the order form along with sum,
			// addrId and type.
			ArrayList carts = (ArrayList) extra.getSerializable("list");
			executePostTask(action, ApiRequests.getAddOrderUrl(), ApiRequests.buildOrderForm(sum, addrId,carts,type), OrderInfoBean.class);
			break;
		// 微信SDK绑定登录
		case 109:
			String wxexpires_in=extra.getString("wxexpires_in");
			String wxaccess_token=extra.getString("wxaccess_token");
			String wxrefresh_token=extra.getString("wxrefresh_token");
			String wxopenid=extra.getString("wxopenid");
			String wxscope=extra.getString("wxscope");
			String wxunionid=extra.getString("wxunionid");
			String wxnickname=extra.getString("wxnickname");
			String wxsex=extra.getString("wxsex");
			String wxprovince=extra.getString("wxprovince");
			String wxcity=extra.getString("wxcity");
			String wxcountry=extra.getString("wxcountry");
			String wxheadimgurl=extra.getString("wxheadimgurl");
			// Twelve values are read from the bundle, and buildWeixinLoginForm takes the access
			// token first and the expiry second, the reverse of the order they are read.
			executePostTask(109, ApiRequests.getWeixinLoginUrl(),
					ApiRequests.buildWeixinLoginForm(wxaccess_token,wxexpires_in,wxrefresh_token,wxopenid,wxscope,wxunionid,wxnickname,wxsex,wxprovince,wxcity,wxcountry,wxheadimgurl), Bean.class);
			break;
		// 调用微信API获取AccessToken
		case 106:
			String appid= extra.getString("appid");
			String secret= extra.getString("secret");
			String code= extra.getString("code");
			String grant_type= extra.getString("grant_type");
			// appid, secret, code and grant_type end up in the query string, which is why this
			// goes through executeMasterQTask and its log leaves the query out.
			executeMasterQTask(106, ApiRequests.getWeixinAccessTokenUrl(appid, secret, code, grant_type), WXOauth2Bean.class);
			break;
		// 调用微信API获取UserInfo
		case 107:
			String access_token= extra.getString("access_token");
			String openid= extra.getString("openid");
			// access_token and openid likewise travel in the URL, so this request has no body.
			executeMasterQTask(107, ApiRequests.getWeixinUserInfoUrl(access_token, openid), WXUserinfoBean.class);
			break;
			
		case 108:
			// The HPV product list reply is read as a BuyIndexBean, the same type as the shop's
			// first page in action 67.
			executePostTask(108, ApiRequests.getHpvProductListUrl(), ApiRequests.buildHpvProductListForm(), BuyIndexBean.class);
			break;

		case 110:
			executePostTask(110, ApiRequests.getHpvInfoUrl(), ApiRequests.buildHpvInfoForm(), HpvUifoBean.class);
			break;
			
		case 111:
			String phone = extra.getString("phone");
			// phone declared here is reused by actions 112 and 113, each of which assigns it again
			// from the bundle.
			executePostTask(111, ApiRequests.getHpvCheckCodeUrl(), ApiRequests.buildPhoneCodeForm(phone), HPVSubmitBean.class);
			break;
			
		case 112:
			phone = extra.getString("phone");
			String fcode = extra.getString("fcode");
			String verificationCode = extra.getString("verificationCode");
			String realName = extra.getString("realName");
			String age = extra.getString("age");
			String time = extra.getString("time");
			// Six strings go into the exchange form; verificationCode declared here is reused by
			// action 113.
			executePostTask(112, ApiRequests.getHpvExchangeUrl(), ApiRequests.buildRegisterForm(phone,fcode,verificationCode,realName,age,time), HPVSubmitBean.class);
			break;
		case 113:
			phone = extra.getString("phone");
			verificationCode = extra.getString("verificationCode");
			// Sends only phone and verificationCode, with the reply read as an HPVSubmitBean like
			// actions 111 and 112.
			executePostTask(113, ApiRequests.getCheckReportUrl(), ApiRequests.buildSmsVerifyForm(phone,verificationCode),HPVSubmitBean.class);
			break;
		}
	}

	/**
	 * Replaces any earlier listener; only the latest one is kept.
	 */
	public void setListener(CommentCountListener listener) {
		this.listener = listener;
	}
}
