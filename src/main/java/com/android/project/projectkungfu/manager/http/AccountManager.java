/*
 * Wraps the app's account, social, task, wallet and game requests behind one lazily created
 * singleton that holds a single AccountService proxy. Each public method follows the same path: it
 * fills a request model or plain arguments, often taking the user id, TxyId or nickname from
 * UserManager's current user. It then asks SecurityUtils for a sign over those values and enqueues
 * the matching AccountService call with a ServiceCallback built for one event class. Apart from
 * getInstance, every method returns void, so results reach callers only through those event
 * classes, and several methods share one event class. Many methods read the current user without a
 * null check, so they depend on a user already being set in UserManager.
 */
package com.android.project.projectkungfu.manager.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.AddAttentionInfo;
import com.android.project.projectkungfu.event.AddBlackEvent;
import com.android.project.projectkungfu.event.AddCommentEvent;
import com.android.project.projectkungfu.event.AddDynamicEvent;
import com.android.project.projectkungfu.event.AddJdzheEvent;
import com.android.project.projectkungfu.event.AddReplayCommentEvent;
import com.android.project.projectkungfu.event.AddToFriendTaskEvent;
import com.android.project.projectkungfu.event.Addmodel;
import com.android.project.projectkungfu.event.AlipayResultEvent;
import com.android.project.projectkungfu.event.AlipayWithDrawEvent;
import com.android.project.projectkungfu.event.ArticleAddCommentEvent;
import com.android.project.projectkungfu.event.ArticleListEvent;
import com.android.project.projectkungfu.event.AwardPhoneNumEvent;
import com.android.project.projectkungfu.event.BandPhoneEvent;
import com.android.project.projectkungfu.event.BindThreeEvent;
import com.android.project.projectkungfu.event.BlackListEvent;
import com.android.project.projectkungfu.event.CancelAttentionEvent;
import com.android.project.projectkungfu.event.CancelBlackEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.ChangeMapShowStateEvent;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreatSupervisorEvent;
import com.android.project.projectkungfu.event.CreateReduceTaskEvent;
import com.android.project.projectkungfu.event.CreateTeamRunTaskEvent;
import com.android.project.projectkungfu.event.CreateTeamWeightTaskEvent;
import com.android.project.projectkungfu.event.DeleteJdzheEvent;
import com.android.project.projectkungfu.event.ForgetPayPsdEvent;
import com.android.project.projectkungfu.event.GetAttentionDynamicListEvent;
import com.android.project.projectkungfu.event.GetAttentionListEvent;
import com.android.project.projectkungfu.event.GetAwardListEvent;
import com.android.project.projectkungfu.event.GetCircleGoodUsersEvent;
import com.android.project.projectkungfu.event.GetCommentEvent;
import com.android.project.projectkungfu.event.GetDepositConfigEvent;
import com.android.project.projectkungfu.event.GetDynamicDetailEvent;
import com.android.project.projectkungfu.event.GetDynamicListEvent;
import com.android.project.projectkungfu.event.GetFansListEvent;
import com.android.project.projectkungfu.event.GetGameInfoEvent;
import com.android.project.projectkungfu.event.GetGameNumEvent;
import com.android.project.projectkungfu.event.GetPhoneListEvent;
import com.android.project.projectkungfu.event.GetReduceHistoryEvent;
import com.android.project.projectkungfu.event.GetReduceWeightDepositEvent;
import com.android.project.projectkungfu.event.GetReduceWeightLevelEvent;
import com.android.project.projectkungfu.event.GetRunConfigListEvent;
import com.android.project.projectkungfu.event.GetRunTaskDepositEvent;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.event.GetTeamTaskEvaluateEvent;
import com.android.project.projectkungfu.event.GetUserInfoEvent;
import com.android.project.projectkungfu.event.GetUserTaskOpenEvent;
import com.android.project.projectkungfu.event.GetUserWalletEvent;
import com.android.project.projectkungfu.event.GetVercodeEvent;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.HaveOutDoorRunEvent;
import com.android.project.projectkungfu.event.IsNeedPhotograshEvent;
import com.android.project.projectkungfu.event.MyCommonListEvent;
import com.android.project.projectkungfu.event.MyCommonNumEvent;
import com.android.project.projectkungfu.event.MyInvationEvent;
import com.android.project.projectkungfu.event.MyInviteEvent;
import com.android.project.projectkungfu.event.NotifyListEvent;
import com.android.project.projectkungfu.event.OtherInfoEvent;
import com.android.project.projectkungfu.event.PersonalTaskDetailEvent;
import com.android.project.projectkungfu.event.PushRecordEvent;
import com.android.project.projectkungfu.event.ReportEvent;
import com.android.project.projectkungfu.event.RunRecordEvent;
import com.android.project.projectkungfu.event.SearchAttentionEvent;
import com.android.project.projectkungfu.event.SendTaskMsgEvent;
import com.android.project.projectkungfu.event.SetPayPsdEvent;
import com.android.project.projectkungfu.event.SetRemarkEvent;
import com.android.project.projectkungfu.event.SetUserInfoEvent;
import com.android.project.projectkungfu.event.ShowWinTaskDialogEvent;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.SingleTaskDetailEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.event.StartTeamTaskEvent;
import com.android.project.projectkungfu.event.SuperviseTaskEvent;
import com.android.project.projectkungfu.event.TXUserSignEvent;
import com.android.project.projectkungfu.event.TaskOverEvent;
import com.android.project.projectkungfu.event.TeamTaskInfoEvent;
import com.android.project.projectkungfu.event.UserLoginEvent;
import com.android.project.projectkungfu.event.WXPayResultEvent;
import com.android.project.projectkungfu.event.WalletDetailEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.event.WithDrawEvent;
import com.android.project.projectkungfu.im.event.RequestOtherUserIdResultEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.service.AccountService;
import com.android.project.projectkungfu.pay.alipay.AlipayModule;
import com.android.project.projectkungfu.pay.wxpay.WXPayModule;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.view.game.model.AwardPhoneNumModel;
import com.android.project.projectkungfu.view.home.model.PunchRecordModel;
import com.android.project.projectkungfu.view.login.model.LoginInfo;
import com.android.project.projectkungfu.view.login.model.ThirdLoginInfo;
import com.android.project.projectkungfu.view.profile.bean.GetIvationBean;
import com.android.project.projectkungfu.view.profile.model.AddArticleCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.AddCommentInfo;
import com.android.project.projectkungfu.view.profile.model.AddCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.AddDynamicInfo;
import com.android.project.projectkungfu.view.profile.model.ArticleAddCommentInfo;
import com.android.project.projectkungfu.view.profile.model.BandPhoneModel;
import com.android.project.projectkungfu.view.profile.model.BlackState;
import com.android.project.projectkungfu.view.profile.model.CancelAttentionInfo;
import com.android.project.projectkungfu.view.profile.model.ForgetPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.GetArticleInfo;
import com.android.project.projectkungfu.view.profile.model.GetAttentionListInfo;
import com.android.project.projectkungfu.view.profile.model.GetCircleInfo;
import com.android.project.projectkungfu.view.profile.model.GetDynamicListInfo;
import com.android.project.projectkungfu.view.profile.model.GetFansListInfo;
import com.android.project.projectkungfu.view.profile.model.GoodCirclerInfo;
import com.android.project.projectkungfu.view.profile.model.ModifyPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.OtherModel;
import com.android.project.projectkungfu.view.profile.model.PhoneModel;
import com.android.project.projectkungfu.view.profile.model.RunRecordModel;
import com.android.project.projectkungfu.view.profile.model.SearchModel;
import com.android.project.projectkungfu.view.profile.model.SetPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.SetRemarkModel;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.view.profile.model.ThreeBinding;
import com.android.project.projectkungfu.view.profile.model.WalletDetailInfo;
import com.android.project.projectkungfu.view.reduceweight.model.AddFriendTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.CreateTeamWeightModel;
import com.android.project.projectkungfu.view.reduceweight.model.GetTeamTaskEvaluateModel;
import com.android.project.projectkungfu.view.reduceweight.model.ReportBody;
import com.android.project.projectkungfu.view.reduceweight.model.StartTeamTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskModel;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.running.model.CreateTeamRunModel;
import com.android.project.projectkungfu.view.running.model.PersonalTaskDetailInfo;
import com.android.project.projectkungfu.view.task.model.ChangeMapShowStateInfo;
import com.android.project.projectkungfu.view.task.model.QuXiaoModel;
import com.android.project.projectkungfu.view.task.model.StartPersonalTaskInfo;
import com.android.project.projectkungfu.view.wallet.AlipayWithDrawInfo;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.android.project.projectkungfu.view.wallet.WithDrawInfo;
import com.pelmebex.mangolib.http.MyRequestType;
import com.pelmebex.mangolib.http.ServiceCallback;
import com.pelmebex.mangolib.utils.SecurityUtils;

/**
 * Keeps no request data between calls. Each method either builds fresh models or mutates the model
 * the caller passed in, mostly by overwriting its sign and often its user fields.
 */
public class AccountManager {

    /**
     * Built once in the private constructor with MyRequestType.URL_TEXT and reused by every
     * request method, so all calls in this class go through this one proxy.
     */
    private AccountService accountService;

    /**
     * Stays null until the first getInstance call, then holds the one manager; nothing shown ever
     * resets it.
     */
    private static AccountManager instance = null;

    /**
     * Private, so getInstance is the only way to get a manager and therefore the only place a
     * service proxy is created.
     */
    private AccountManager() {
        accountService = ServiceGenerator.createService(AccountService.class, MyRequestType.URL_TEXT);
    }

    // 获取单例
    public static synchronized AccountManager getInstance() {
        // Because getInstance is synchronized, two threads making the first call at the same
        // moment cannot both see null and build two managers; every later call just returns the
        // cached one.
        if (instance == null) {
            instance = new AccountManager();
        }

        return instance;
    }

    /**
     * Signs the single pair ("phone", account) and sends that same account value with the sign.
     * Unlike getUserInfo there is no empty check, so a null or empty account is still signed and
     * enqueued.
     */
    public void getVercode(String account) {
        String sign = SecurityUtils.getInstance().getSecurity("phone", account);
        accountService.getVercode(account, sign).enqueue(new ServiceCallback<>(GetVercodeEvent.class));
    }

    /**
     * Writes the sign into the public sign field, mutating the caller's object; getSecurity
     * receives the whole object, so its other fields are filled before this line. The result
     * arrives as UserLoginEvent, which thirdLogin also uses, so the event type alone does not
     * reveal which login path ran.
     */
    public void login(LoginInfo loginInfo) {
        loginInfo.sign = SecurityUtils.getInstance().getSecurity(loginInfo);
        accountService.userlogin(loginInfo).enqueue(new ServiceCallback<>(UserLoginEvent.class));
    }

    /**
     * Third-party counterpart of login: same single-argument getSecurity overload, but the sign
     * goes through a setter; answered with the same UserLoginEvent.
     */
    public void thirdLogin(ThirdLoginInfo loginInfo) {
        loginInfo.setSign(SecurityUtils.getInstance().getSecurity(loginInfo));
        accountService.thirdLogin(loginInfo).enqueue(new ServiceCallback<>(UserLoginEvent.class));
    }

    public void getUserInfo(String userid) {
        // TextUtils.isEmpty is true for both null and "", so for those ids the method returns
        // before any request and no GetUserInfoEvent is delivered for that call.
        if (TextUtils.isEmpty(userid)) return;
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getUserInfo(userid, sign).enqueue(new ServiceCallback<>(GetUserInfoEvent.class));
    }

    /**
     * Signs ("txyid", txyId) and sends the id with the sign; there is no empty check, so an empty
     * id is still sent.
     */
    public void getTxySign(String txyId) {
        String sign = SecurityUtils.getInstance().getSecurity("txyid", txyId);
        accountService.getSign(txyId, sign).enqueue(new ServiceCallback<>(TXUserSignEvent.class));
    }

    public void addDynamic(AddDynamicInfo addDynamicInfo) {
        // Unlike most methods here, a missing current user is checked before use: when
        // getCurrentUser returns null nothing is sent and no AddDynamicEvent arrives.
        BaseUser baseUser = UserManager.getInstance().getCurrentUser();

        if (baseUser != null) {
            // The account field gets the user's TxyId, not the user id; both ids are written
            // before the sign line, because getSecurity is handed the finished object.
            addDynamicInfo.setAccount(baseUser.getTxyId());
            addDynamicInfo.setUserId(baseUser.getUserId());
            // type is forced to 1 for every dynamic posted through here, replacing whatever the
            // caller had set.
            addDynamicInfo.setType(1);
            // Uses the getSecurity overload that takes true, as the other circle and comment
            // builders in this class do.
            addDynamicInfo.setSign(SecurityUtils.getInstance().getSecurity(addDynamicInfo, true));

            accountService.addDynamic(addDynamicInfo).enqueue(new ServiceCallback<>(AddDynamicEvent.class));
        }
    }

    /**
     * Fetches one page of circle dynamics for userid with a fixed page size of "500". Ints become
     * strings by concatenation, for example page 2 and ctype 1 turn into "2" and "1". The model
     * exists so it can be signed; its getters then feed the separate call arguments, so the values
     * sent are exactly the ones handed to getSecurity.
     */
    public void getMyCircleList(int page, int ctype, String userid) {
        GetDynamicListInfo getDynamicListInfo = new GetDynamicListInfo();
        getDynamicListInfo.setUserid(userid);
        getDynamicListInfo.setPagesize("500");
        getDynamicListInfo.setPage("" + page);
        getDynamicListInfo.setCtype("" + ctype);
        getDynamicListInfo.setSign(SecurityUtils.getInstance().getSecurity(getDynamicListInfo, true));

        accountService.getMyCircleList(getDynamicListInfo.getCtype(),
                getDynamicListInfo.getPage(), getDynamicListInfo.getPagesize(),
                getDynamicListInfo.getUserid(), getDynamicListInfo.getSign())
                .enqueue(new ServiceCallback<>(GetDynamicListEvent.class));
    }

    /**
     * Same flow as getMyCircleList but with page size "10", a different endpoint and
     * GetAttentionDynamicListEvent, so this list can be told apart from the others by event type.
     */
    public void getAttentionCircleList(int page, int ctype, String userid) {
        GetDynamicListInfo getDynamicListInfo = new GetDynamicListInfo();
        getDynamicListInfo.setUserid(userid);
        getDynamicListInfo.setPagesize("10");
        getDynamicListInfo.setPage("" + page);
        getDynamicListInfo.setCtype("" + ctype);
        getDynamicListInfo.setSign(SecurityUtils.getInstance().getSecurity(getDynamicListInfo, true));

        accountService.getAttentionCircleList(getDynamicListInfo.getCtype(),
                getDynamicListInfo.getPage(), getDynamicListInfo.getPagesize(),
                getDynamicListInfo.getUserid(), getDynamicListInfo.getSign())
                .enqueue(new ServiceCallback<>(GetAttentionDynamicListEvent.class));
    }

    /**
     * Takes no ctype, so the model's ctype is left at whatever default GetDynamicListInfo has when
     * it is signed; page size is "200". It shares GetDynamicListEvent with getMyCircleList, so a
     * subscriber to that event receives both result sets.
     */
    public void getBestCircleDynamic(int page, String userid) {
        GetDynamicListInfo getDynamicListInfo = new GetDynamicListInfo();
        getDynamicListInfo.setUserid(userid);
        getDynamicListInfo.setPagesize("200");
        getDynamicListInfo.setPage("" + page);
        getDynamicListInfo.setSign(SecurityUtils.getInstance().getSecurity(getDynamicListInfo, true));

        accountService.getBestCircleDynamic(getDynamicListInfo.getPage(),
                getDynamicListInfo.getPagesize(),
                getDynamicListInfo.getUserid(), getDynamicListInfo.getSign())
                .enqueue(new ServiceCallback<>(GetDynamicListEvent.class));
    }

    public void addComment(AddCommentInfo addCommentInfo) {
        // Overwrites userid, txyid and nickname on the caller's comment with the current user's
        // values. getCurrentUser is called three times without a null check, so with no current
        // user a NullPointerException is thrown before any request is built.
        addCommentInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        addCommentInfo.setTxyid(UserManager.getInstance().getCurrentUser().getTxyId());
        addCommentInfo.setNickname(UserManager.getInstance().getCurrentUser().getNickName());
        addCommentInfo.setSign(SecurityUtils.getInstance().getSecurity(addCommentInfo, true));
        accountService.addComment(addCommentInfo).enqueue(new ServiceCallback<>(AddCommentEvent.class));
    }

    /**
     * The current user id goes to the service as its own argument and is not set on the signed
     * model, which carries only the circle id and its sign.
     */
    public void goodCircle(String circleid) {
        GoodCirclerInfo goodCirclerInfo = new GoodCirclerInfo();
        goodCirclerInfo.setCircleid(circleid);
        goodCirclerInfo.setSign(SecurityUtils.getInstance().getSecurity(goodCirclerInfo));
        accountService.goodCircle(UserManager.getInstance().getCurrentUser().getUserId(),
                goodCirclerInfo).enqueue(new ServiceCallback<>(GoodCircleEvent.class));
    }

    /**
     * Mirror of goodCircle: the same GoodCirclerInfo type and signing, but the cancel endpoint and
     * CancelGoodCircleEvent.
     */
    public void cancelGoodCircle(String circleid) {
        GoodCirclerInfo cancelGoodCirclerInfo = new GoodCirclerInfo();
        cancelGoodCirclerInfo.setCircleid(circleid);
        cancelGoodCirclerInfo.setSign(SecurityUtils.getInstance().getSecurity(cancelGoodCirclerInfo));
        accountService.cancelGoodCircle(UserManager.getInstance().getCurrentUser().getUserId(),
                cancelGoodCirclerInfo).enqueue(new ServiceCallback<>(CancelGoodCircleEvent.class));
    }

    /**
     * Signs the single pair ("circleid", circleid); the answer shares GetCommentEvent with
     * getArticleComment.
     */
    public void getDynamicComment(String circleid) {
        String sign = SecurityUtils.getInstance().getSecurity("circleid", circleid);
        accountService.getComment(circleid, sign).enqueue(new ServiceCallback<>(GetCommentEvent.class));
    }

    /**
     * Same as getDynamicComment but keyed "articleid"; since both post GetCommentEvent, a listener
     * has to know which of the two it requested.
     */
    public void getArticleComment(String articleid) {
        String sign = SecurityUtils.getInstance().getSecurity("articleid", articleid);
        accountService.getArticleComment(articleid, sign).enqueue(new ServiceCallback<>(GetCommentEvent.class));
    }

    public void addCommentReply(AddCommentReplyInfo addCommentReplyInfo) {
        // Identity fields come from the current user and replace the caller's; the content and
        // reply targets are already on the model when the sign is computed two lines later.
        addCommentReplyInfo.setNickname(UserManager.getInstance().getCurrentUser().getNickName());
        addCommentReplyInfo.setTxyid(UserManager.getInstance().getCurrentUser().getTxyId());
        addCommentReplyInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());

        addCommentReplyInfo.setSign(SecurityUtils.getInstance().getSecurity(addCommentReplyInfo, true));
        accountService.addCommentReply(addCommentReplyInfo).enqueue(new ServiceCallback<>(AddReplayCommentEvent.class));
    }

    /**
     * Article counterpart of addCommentReply, filled the same way and also answered with
     * AddReplayCommentEvent.
     */
    public void addArticleCommentReply(AddArticleCommentReplyInfo addArticleCommentReplyInfo) {
        addArticleCommentReplyInfo.setNickname(UserManager.getInstance().getCurrentUser().getNickName());
        addArticleCommentReplyInfo.setTxyid(UserManager.getInstance().getCurrentUser().getTxyId());
        addArticleCommentReplyInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());

        addArticleCommentReplyInfo.setSign(SecurityUtils.getInstance().getSecurity(addArticleCommentReplyInfo, true));
        accountService.addArticleCommentReply(addArticleCommentReplyInfo)
                .enqueue(new ServiceCallback<>(AddReplayCommentEvent.class));
    }

    /**
     * Page size is fixed at 10, built as "" + 10, giving "10"; this one is signed with the
     * single-argument getSecurity, unlike the circle-list builders.
     */
    public void articleList(int page) {
        GetArticleInfo getArticleInfo = new GetArticleInfo();
        getArticleInfo.setPage("" + page);
        getArticleInfo.setPagesize("" + 10);
        getArticleInfo.setSign(SecurityUtils.getInstance().getSecurity(getArticleInfo));
        accountService.articleList(getArticleInfo.getPage(), getArticleInfo.getPagesize(),
                getArticleInfo.getSign()).enqueue(new ServiceCallback<>(ArticleListEvent.class));
    }

    /**
     * Builds the whole comment here from articleid, content and the current user's id, TxyId and
     * nickname, signs it with the true overload, and sends the model as the body.
     */
    public void articleAddComment(String articleid, String content) {
        ArticleAddCommentInfo articleAddCommentInfo = new ArticleAddCommentInfo();
        articleAddCommentInfo.setArticleid(articleid);
        articleAddCommentInfo.setContent(content);
        articleAddCommentInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        articleAddCommentInfo.setTxyid(UserManager.getInstance().getCurrentUser().getTxyId());
        articleAddCommentInfo.setNickname(UserManager.getInstance().getCurrentUser().getNickName());
        articleAddCommentInfo.setSign(SecurityUtils.getInstance().getSecurity(articleAddCommentInfo, true));
        accountService.articleAddComment(articleAddCommentInfo)
                .enqueue(new ServiceCallback<>(ArticleAddCommentEvent.class));
    }

    /**
     * Always lists for the current user, never another user, ten per page; for example page 1 is
     * sent as page "1", pagesize "10".
     */
    public void attentionList(int page) {
        GetAttentionListInfo getAttentionListInfo = new GetAttentionListInfo();
        getAttentionListInfo.setPage("" + page);
        getAttentionListInfo.setPagesize("" + 10);
        getAttentionListInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        getAttentionListInfo.setSign(SecurityUtils.getInstance().getSecurity(getAttentionListInfo, true));

        accountService.attentionList(getAttentionListInfo.getPage(),
                getAttentionListInfo.getPagesize(), getAttentionListInfo.getUserid(),
                getAttentionListInfo.getSign()).enqueue(new ServiceCallback<>(GetAttentionListEvent.class));
    }

    /**
     * Fans list counterpart of attentionList, with the same page size of 10, the current user's id
     * and the true overload.
     */
    public void fansList(int page) {
        GetFansListInfo getFansListInfo = new GetFansListInfo();
        getFansListInfo.setPage("" + page);
        getFansListInfo.setPagesize("" + 10);
        getFansListInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        getFansListInfo.setSign(SecurityUtils.getInstance().getSecurity(getFansListInfo, true));
        accountService.fansList(getFansListInfo.getPage(), getFansListInfo.getPagesize(),
                getFansListInfo.getUserid(), getFansListInfo.getSign())
                .enqueue(new ServiceCallback<>(GetFansListEvent.class));
    }

    /**
     * Signs ("circleid", circleid) and enqueues the good-users request; nothing is checked
     * locally.
     */
    public void getCircleGoodUsers(String circleid) {
        String sign = SecurityUtils.getInstance().getSecurity("circleid", circleid);
        accountService.getCircleGoodUsers(circleid, sign).enqueue(new ServiceCallback<>(GetCircleGoodUsersEvent.class));
    }

    public void addAttention(String attentionid) {
        // The follower is always the current user and attentionid the target; both are set on the
        // model before it is signed and sent as the body.
        String userid = UserManager.getInstance().getCurrentUser().getUserId();

        AddAttentionInfo addAttentionInfo = new AddAttentionInfo();
        addAttentionInfo.setAttentionid(attentionid);
        addAttentionInfo.setUserid(userid);
        addAttentionInfo.setSign(SecurityUtils.getInstance().getSecurity(addAttentionInfo));

        accountService.addAttention(addAttentionInfo).enqueue(new ServiceCallback<>(AddAttentionEvent.class));
    }

    /**
     * Same fill-and-sign steps as addAttention, using CancelAttentionInfo, the cancel endpoint and
     * CancelAttentionEvent.
     */
    public void cancelAttention(String attentionid) {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();

        CancelAttentionInfo cancelAttentionInfo = new CancelAttentionInfo();
        cancelAttentionInfo.setAttentionid(attentionid);
        cancelAttentionInfo.setUserid(userid);
        cancelAttentionInfo.setSign(SecurityUtils.getInstance().getSecurity(cancelAttentionInfo));

        accountService.cancelAttention(cancelAttentionInfo).enqueue(new ServiceCallback<>(CancelAttentionEvent.class));
    }

    public void setUserInfo(SetUserInfo setUserInfo) {
        // Only txyid and userid are filled here; the profile values to change are already on
        // setUserInfo when the sign is computed.
        setUserInfo.setTxyid(UserManager.getInstance().getCurrentUser().getTxyId());
        setUserInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        setUserInfo.setSign(SecurityUtils.getInstance().getSecurity(setUserInfo));

        accountService.setUserInfo(setUserInfo).enqueue(new ServiceCallback<>(SetUserInfoEvent.class));
    }

    /**
     * Wallet query for the current user only, signed as ("userid", userId).
     */
    public void getUserWallet() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();

        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getUserWallet(userId, sign).enqueue(new ServiceCallback<>(GetUserWalletEvent.class));
    }

    /**
     * The caller fills the password fields; this method adds only the sign, and the user id
     * travels as a separate argument outside the signed model.
     */
    public void setPayPsd(SetPayPsdInfo setPayPsdInfo) {
        setPayPsdInfo.setSign(SecurityUtils.getInstance().getSecurity(setPayPsdInfo));
        accountService.setPayPad(UserManager.getInstance().getCurrentUser().getUserId(), setPayPsdInfo)
                .enqueue(new ServiceCallback<>(SetPayPsdEvent.class));
    }

    /**
     * Same shape as setPayPsd and also answered with SetPayPsdEvent, so setting and modifying the
     * password report through one event type.
     */
    public void modifyPayPsd(ModifyPayPsdInfo modifyPayPsdInfo) {
        modifyPayPsdInfo.setSign(SecurityUtils.getInstance().getSecurity(modifyPayPsdInfo));
        accountService.modifyPayPsd(UserManager.getInstance().getCurrentUser().getUserId(), modifyPayPsdInfo)
                .enqueue(new ServiceCallback<>(SetPayPsdEvent.class));
    }

    /**
     * Same shape as setPayPsd, but answered with its own ForgetPayPsdEvent.
     */
    public void forgetPayPsd(ForgetPayPsdInfo forgetPayPsdInfo) {
        forgetPayPsdInfo.setSign(SecurityUtils.getInstance().getSecurity(forgetPayPsdInfo));
        accountService.forgetPayPsd(UserManager.getInstance().getCurrentUser().getUserId(), forgetPayPsdInfo)
                .enqueue(new ServiceCallback<>(ForgetPayPsdEvent.class));
    }

    /**
     * Per-user configuration query signed as ("userid", userId), the pattern most no-argument
     * queries in this class follow.
     */
    public void getRunConfigList() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getRunConfigList(userId, sign).enqueue(new ServiceCallback<>(GetRunConfigListEvent.class));
    }

    /**
     * Same per-user signing as getRunConfigList, for the deposit configuration.
     */
    public void getDepositConfigList() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getDepositConfigList(userId, sign).enqueue(new ServiceCallback<>(GetDepositConfigEvent.class));
    }

    /**
     * Sets userid from the current user, then signs with the true overload. createReduceWeightTask
     * reuses CreatPersonalTaskInfo but sets no userid and uses the single-argument overload.
     */
    public void creatRunTask(CreatPersonalTaskInfo creatPersonalTaskInfo) {
        creatPersonalTaskInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        creatPersonalTaskInfo.setSign(SecurityUtils.getInstance().getSecurity(creatPersonalTaskInfo, true));
        accountService.creatRunTask(creatPersonalTaskInfo).enqueue(new ServiceCallback<>(CreatPersonalRunTaskEvent.class));
    }

    /**
     * The supervisor model is sent as the caller filled it; only the sign is added.
     */
    public void creatSupervisor(CreatSupervisorInfo creatSupervisorInfo) {
        creatSupervisorInfo.setSign(SecurityUtils.getInstance().getSecurity(creatSupervisorInfo, true));
        accountService.creatSupervisor(creatSupervisorInfo).enqueue(new ServiceCallback<>(CreatSupervisorEvent.class));
    }

    /**
     * userid is a parameter, not the current user, so any user's list can be asked for.
     * GetTaskListEvent is shared by five methods: this one, allTask, getAllReduceweightTaskList,
     * getAllRunTaskList and getHistoryTask.
     */
    public void getTaskList(String userid) {
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getTaskList(userid, sign).enqueue(new ServiceCallback<>(GetTaskListEvent.class));
    }

    /**
     * Same arguments, signing and GetTaskListEvent as getTaskList; only the endpoint differs.
     */
    public void allTask(String userid) {
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.allTask(userid, sign).enqueue(new ServiceCallback<>(GetTaskListEvent.class));
    }

    /**
     * Signed as ("userid", userId) for the current user.
     */
    public void getReduceWeightLevel() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getReduceWeightLevel(userId, sign).enqueue(new ServiceCallback<>(GetReduceWeightLevelEvent.class));
    }

    /**
     * No userid is set here, so any user id in the request is whatever the caller put on
     * reduceTaskInfo; the model is signed with the single-argument overload and sent as the body.
     */
    public void createReduceWeightTask(CreatPersonalTaskInfo reduceTaskInfo) {
        reduceTaskInfo.setSign(SecurityUtils.getInstance().getSecurity(reduceTaskInfo));
        accountService.createReduceTask(reduceTaskInfo).enqueue(new ServiceCallback<>(CreateReduceTaskEvent.class));
    }

    /**
     * The SearchModel is built only to compute the sign; the model itself is not sent, the raw
     * something and userid are, and they are the same values that were set on it.
     */
    public void getSearchList(String something) {
        SearchModel searchModel = new SearchModel();
        searchModel.setSomething(something);
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        searchModel.setUserid(userid);
        String sign = SecurityUtils.getInstance().getSecurity(searchModel);
        accountService.getSearchList(something, userid, sign).enqueue(new ServiceCallback<>(SearchAttentionEvent.class));
    }

    /**
     * Fills userid from the current user and signs with the true overload; every other payment
     * field comes from the caller.
     */
    public void walletPay(WalletPayInfo walletPayInfo) {
        walletPayInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        walletPayInfo.setSign(SecurityUtils.getInstance().getSecurity(walletPayInfo, true));
        accountService.walletPay(walletPayInfo).enqueue(new ServiceCallback<>(WalletPayEvent.class));
    }

    /**
     * Twenty entries per page and type is passed through unchanged. For page 3 and type "1" the
     * model holds page "3", pagesize "20", type "1" and the current user id; all are signed, then
     * read back and sent as separate arguments.
     */
    public void walletDetail(int page, String type) {
        WalletDetailInfo walletDetailInfo = new WalletDetailInfo();
        walletDetailInfo.setPage("" + page);
        walletDetailInfo.setPagesize("" + 20);
        walletDetailInfo.setType(type);
        walletDetailInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        walletDetailInfo.setSign(SecurityUtils.getInstance().getSecurity(walletDetailInfo, true));

        accountService.walletDetail(walletDetailInfo.getPage(), walletDetailInfo.getPagesize(),
                walletDetailInfo.getType(), walletDetailInfo.getUserid(), walletDetailInfo.getSign())
                .enqueue(new ServiceCallback<>(WalletDetailEvent.class));
    }

    /**
     * ids arrives as one string and is passed through untouched; it is signed together with the
     * current user id and the model is sent as the body.
     */
    public void getPhoneList(String ids) {
        PhoneModel phoneModel = new PhoneModel();
        phoneModel.setIds(ids);
        phoneModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        phoneModel.setSign(SecurityUtils.getInstance().getSecurity(phoneModel));

        accountService.getPhoneList(phoneModel).enqueue(new ServiceCallback<>(GetPhoneListEvent.class));
    }

    /**
     * As in getSearchList, OtherModel only feeds getSecurity; the sign stays in a local variable
     * and the service receives anyoneid, userid and sign separately.
     */
    public void getOtherInfo(String anyoneid) {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        OtherModel otherModel = new OtherModel();
        otherModel.setAnyoneid(anyoneid);
        otherModel.setUserid(userid);
        String sign = SecurityUtils.getInstance().getSecurity(otherModel);
        accountService.getOtherInfo(anyoneid, userid, sign).enqueue(new ServiceCallback<>(OtherInfoEvent.class));
    }

    /**
     * Black list of the current user, signed as ("userid", userid).
     */
    public void getBlackList() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getBlackList(userid, sign).enqueue(new ServiceCallback<>(BlackListEvent.class));
    }

    public void cancelBlack(String blackid) {
        // BlackState is built only to sign blackid with the current user id; the model is not
        // sent, only its two values plus the local sign.
        String userid = UserManager.getInstance().getCurrentUser().getUserId();

        BlackState blackState = new BlackState();
        blackState.setBlackid(blackid);
        blackState.setUserid(userid);
        String sign = SecurityUtils.getInstance().getSecurity(blackState);
        accountService.cancelBlack(blackid, userid, sign).enqueue(new ServiceCallback<>(CancelBlackEvent.class));
    }

    /**
     * Identical signing to cancelBlack, with the add endpoint and AddBlackEvent.
     */
    public void addBlack(String blackid) {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        BlackState blackState = new BlackState();
        blackState.setBlackid(blackid);
        blackState.setUserid(userid);
        String sign = SecurityUtils.getInstance().getSecurity(blackState);
        accountService.addBlack(blackid, userid, sign).enqueue(new ServiceCallback<>(AddBlackEvent.class));
    }

    /**
     * Signed as ("userid", userId) for the current user; the answer comes back as
     * IsNeedPhotograshEvent.
     */
    public void isNeedPhotogrash() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.isNeedPhotograph(userId, sign).enqueue(new ServiceCallback<>(IsNeedPhotograshEvent.class));
    }

    public void signIn(SignInInfo signInModel) {
        // Logs at error level on each call, then signs the caller's model with the true overload;
        // no user fields are filled here, so they come from the caller.
        Log.e("myrunning", "----21");

        signInModel.setSign(SecurityUtils.getInstance().getSecurity(signInModel, true));
        accountService.signIn(signInModel).enqueue(new ServiceCallback<>(SignInEvent.class));
    }

    public void changeMapShow(ChangeMapShowStateInfo changeMapShowStateInfo) {
        // Returns before signing when signid is null or empty, so no ChangeMapShowStateEvent is
        // sent for that call; otherwise runshow, signid and the sign go out as separate values.
        if (TextUtils.isEmpty(changeMapShowStateInfo.getSignid())) return;
        changeMapShowStateInfo.setSign(SecurityUtils.getInstance().getSecurity(changeMapShowStateInfo));
        accountService.changeMapShow(changeMapShowStateInfo.getRunshow(),
                changeMapShowStateInfo.getSignid(), changeMapShowStateInfo.getSign())
                .enqueue(new ServiceCallback<>(ChangeMapShowStateEvent.class));
    }

    /**
     * taskid and type are signed through PersonalTaskDetailInfo and the sign is kept local; no
     * user id is involved in this request.
     */
    public void personalTaskDetail(String taskId, String type) {
        PersonalTaskDetailInfo personalTaskDetailInfo = new PersonalTaskDetailInfo();
        personalTaskDetailInfo.setType(type);
        personalTaskDetailInfo.setTaskid(taskId);
        String sign = SecurityUtils.getInstance().getSecurity(personalTaskDetailInfo);
        accountService.personalTaskDetail(taskId, type, sign).enqueue(new ServiceCallback<>(PersonalTaskDetailEvent.class));
    }

    /**
     * Award list for the current user, signed as ("userid", userId).
     */
    public void getAwardsList() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getAwardsList(userId, sign).enqueue(new ServiceCallback<>(GetAwardListEvent.class));
    }

    public void giveUpTask(CancelTaskModel task) {
        // Replaces any order number on the task with one newly generated by
        // OrderTypeUtil.getOrderNum("G") before signing, so that number is part of what
        // getSecurity receives. taskid, type and userid come from the caller.
        task.setOrderno(OrderTypeUtil.getOrderNum("G"));
        task.setSign(SecurityUtils.getInstance().getSecurity(task));
        accountService.cancelTask(task.getOrderno(), task.getTaskid(), task.getType(),
                task.getUserid(), task.getSign()).enqueue(new ServiceCallback<>(GiveUpTaskEvent.class));
    }

    /**
     * Overwrites userid with the current user's id and signs with the true overload before the WX
     * pay request is enqueued.
     */
    public void wxPay(WXPayModule model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model, true));
        accountService.wxPay(model).enqueue(new ServiceCallback<>(WXPayResultEvent.class));
    }

    /**
     * Same fill steps as wxPay for Alipay, but signed with the single-argument overload.
     */
    public void aliPay(AlipayModule model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.aliPay(model).enqueue(new ServiceCallback<>(AlipayResultEvent.class));
    }

    /**
     * Sets userid on the caller's model, then sends month, time, userid and year as separate
     * values with a local sign that is never stored on the model.
     */
    public void getPunchRecord(PunchRecordModel model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        String sign = SecurityUtils.getInstance().getSecurity(model);
        accountService.getPunchRecord(model.getMonth(), model.getTime(), model.getUserid(),
                model.getYear(), sign).enqueue(new ServiceCallback<>(PushRecordEvent.class));
    }

    /**
     * Signs the caller's team run model as it is; no user fields are filled here.
     */
    public void createTeamRunTask(CreateTeamRunModel model) {
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.createTeamRunTask(model).enqueue(new ServiceCallback<>(CreateTeamRunTaskEvent.class));
    }

    /**
     * Also answered with GetTaskListEvent, like the other task-list queries.
     */
    public void getAllReduceweightTaskList() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.allReduceWeightTask(userId, sign).enqueue(new ServiceCallback<>(GetTaskListEvent.class));
    }

    /**
     * Counterpart of createTeamRunTask for team weight tasks: sign only, model sent as is.
     */
    public void createTeamWeightTask(CreateTeamWeightModel model) {
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.createTeamWeightTask(model).enqueue(new ServiceCallback<>(CreateTeamWeightTaskEvent.class));
    }

    /**
     * Signed as ("userid", userId); result shares GetTaskListEvent.
     */
    public void getAllRunTaskList() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.allRunTask(userId, sign).enqueue(new ServiceCallback<>(GetTaskListEvent.class));
    }

    /**
     * History list also answers with GetTaskListEvent, so the handler has to know which list it
     * last asked for.
     */
    public void getHistoryTask() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.historyTask(userId, sign).enqueue(new ServiceCallback<>(GetTaskListEvent.class));
    }

    /**
     * Builds and signs the start request from taskId and type only; the three values are then read
     * back from the model to form the call.
     */
    public void personalTaskStart(String taskId, String type) {
        StartPersonalTaskInfo startPersonalTaskInfo = new StartPersonalTaskInfo();
        startPersonalTaskInfo.setType(type);
        startPersonalTaskInfo.setTaskid(taskId);
        startPersonalTaskInfo.setSign(SecurityUtils.getInstance().getSecurity(startPersonalTaskInfo));
        accountService.personalTaskStart(startPersonalTaskInfo.getTaskid(),
                startPersonalTaskInfo.getType(), startPersonalTaskInfo.getSign())
                .enqueue(new ServiceCallback<>(StartPersonalTaskEvent.class));
    }

    /**
     * Signs the task id under the key "taskid" and sends it with that sign.
     */
    public void getUserTaskOpen(String doing_task_id) {
        String sign = SecurityUtils.getInstance().getSecurity("taskid", doing_task_id);
        accountService.getUserTaskOpen(doing_task_id, sign).enqueue(new ServiceCallback<>(GetUserTaskOpenEvent.class));
    }

    /**
     * userid is the caller's argument, not the current user; it is both signed and sent.
     */
    public void getTeamTaskInfo(String taskid, String userid) {
        TeamTaskModel teamTaskModel = new TeamTaskModel();
        teamTaskModel.setTaskid(taskid);
        teamTaskModel.setUserid(userid);
        teamTaskModel.setSign(SecurityUtils.getInstance().getSecurity(teamTaskModel));
        accountService.getTeamTaskInfo(taskid, userid, teamTaskModel.getSign())
                .enqueue(new ServiceCallback<>(TeamTaskInfoEvent.class));
    }

    /**
     * Signs ("txyid", txyId); the answer arrives as RequestOtherUserIdResultEvent.
     */
    public void requestUserIdByTxId(String txyId) {
        String sign = SecurityUtils.getInstance().getSecurity("txyid", txyId);
        accountService.requestUserIdByTxId(txyId, sign)
                .enqueue(new ServiceCallback<>(RequestOtherUserIdResultEvent.class));
    }

    /**
     * Current-user query signed as ("userid", userId).
     */
    public void haveOutDoorRun() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.haveOutDoorRun(userId, sign).enqueue(new ServiceCallback<>(HaveOutDoorRunEvent.class));
    }

    /**
     * creatorid is stored in the model's userid field and sent in the user position, so the id
     * signed and sent is the creator's, not the current user's.
     */
    public void getTeamTaskEvaluate(String taskid, String creatorid) {
        GetTeamTaskEvaluateModel model = new GetTeamTaskEvaluateModel();
        model.setTaskid(taskid);
        model.setUserid(creatorid);
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.getTeamTaskEvaluate(taskid, creatorid, model.getSign())
                .enqueue(new ServiceCallback<>(GetTeamTaskEvaluateEvent.class));
    }

    /**
     * Overwrites userid with the current user; every other field comes from the caller before
     * signing.
     */
    public void bandPhone(BandPhoneModel model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.bandPhone(model).enqueue(new ServiceCallback<>(BandPhoneEvent.class));
    }

    /**
     * userid is a parameter; shares SuperviseTaskEvent with allSuperTask.
     */
    public void inRunningSuperTask(String userid) {
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.inRunningSuperTask(userid, sign).enqueue(new ServiceCallback<>(SuperviseTaskEvent.class));
    }

    /**
     * Ten records per page; RunRecordModel is used only to compute the local sign, after which its
     * getters supply the values sent.
     */
    public void getRunRecord(int page) {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        RunRecordModel recordModel = new RunRecordModel();
        recordModel.setPage("" + page);
        recordModel.setPagesize("" + 10);
        recordModel.setUserid(userId);
        String sign = SecurityUtils.getInstance().getSecurity(recordModel);
        accountService.getRunRecord(recordModel.getPage(), recordModel.getPagesize(),
                recordModel.getUserid(), sign).enqueue(new ServiceCallback<>(RunRecordEvent.class));
    }

    /**
     * Same signing as inRunningSuperTask with a different endpoint and the same
     * SuperviseTaskEvent.
     */
    public void allSuperTask(String userid) {
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.allSuperTask(userid, sign).enqueue(new ServiceCallback<>(SuperviseTaskEvent.class));
    }

    /**
     * The remark and its target come from the caller; only userid and sign are set here.
     */
    public void setRemark(SetRemarkModel model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.setRemark(model).enqueue(new ServiceCallback<>(SetRemarkEvent.class));
    }

    /**
     * Builds the model from multiplayerid, taskid and the current user, signs it, then sends the
     * four values separately.
     */
    public void startTeamTask(String multiplayerid, String taskid) {
        StartTeamTaskModel model = new StartTeamTaskModel();
        model.setMultiplayerid(multiplayerid);
        model.setTaskid(taskid);
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.startTeamTask(multiplayerid, taskid, model.getUserid(), model.getSign())
                .enqueue(new ServiceCallback<>(StartTeamTaskEvent.class));
    }

    /**
     * Signs the single pair ("signid", signid).
     */
    public void signInDetail(String signid) {
        String sign = SecurityUtils.getInstance().getSecurity("signid", signid);
        accountService.signInDetail(signid, sign).enqueue(new ServiceCallback<>(SignInDetailEvent.class));
    }

    /**
     * Signs ("taskid", taskid) and asks for that single task's info.
     */
    public void getSingleTask(String taskid) {
        String sign = SecurityUtils.getInstance().getSecurity("taskid", taskid);
        accountService.singleTaskInfo(taskid, sign).enqueue(new ServiceCallback<>(SingleTaskDetailEvent.class));
    }

    /**
     * Adds only the sign; the model is otherwise sent as the caller built it.
     */
    public void addToFriendTask(AddFriendTaskModel model) {
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        accountService.addToFriendTask(model).enqueue(new ServiceCallback<>(AddToFriendTaskEvent.class));
    }

    /**
     * Current-user deposit query signed as ("userid", userId).
     */
    public void getRunTaskDeposit() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getRunTaskDeposit(userId, sign).enqueue(new ServiceCallback<>(GetRunTaskDepositEvent.class));
    }

    /**
     * Same per-user signing as getRunTaskDeposit, for the weight task deposit.
     */
    public void getReduceWeightTaskDeposit() {
        String userId = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userId);
        accountService.getReduceWeightTaskDeposit(userId, sign)
                .enqueue(new ServiceCallback<>(GetReduceWeightDepositEvent.class));
    }

    /**
     * Overwrites userid with the current user and signs with the true overload; the other
     * withdrawal fields come from the caller.
     */
    public void withDraw(WithDrawInfo model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model, true));
        accountService.withDraw(model).enqueue(new ServiceCallback<>(WithDrawEvent.class));
    }

    /**
     * Alipay counterpart of withDraw with the same fill-and-sign steps.
     */
    public void alipayWithDraw(AlipayWithDrawInfo model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        model.setSign(SecurityUtils.getInstance().getSecurity(model, true));
        accountService.alipayWithDraw(model).enqueue(new ServiceCallback<>(AlipayWithDrawEvent.class));
    }

    /**
     * Keyed by the current user's TxyId under "txyid" rather than by the user id.
     */
    public void getNotifyList() {
        String txyId = UserManager.getInstance().getCurrentUser().getTxyId();
        String sign = SecurityUtils.getInstance().getSecurity("txyid", txyId);
        accountService.getNotifyList(txyId, sign).enqueue(new ServiceCallback<>(NotifyListEvent.class));
    }

    /**
     * Builds a detail request for one circle with the current user's id, signed with the true
     * overload; answered with GetDynamicDetailEvent.
     */
    public void getCircleInfo(String circleid) {
        GetCircleInfo circleInfo = new GetCircleInfo();
        circleInfo.setCircleid(circleid);
        circleInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        circleInfo.setSign(SecurityUtils.getInstance().getSecurity(circleInfo, true));
        accountService.getCircleInfo(circleid, circleInfo.getUserid(), circleInfo.getSign())
                .enqueue(new ServiceCallback<>(GetDynamicDetailEvent.class));
    }

    public void getMyInvite() {
        // Catch-all block: any exception while reading the current user, signing or enqueuing is
        // swallowed, so with no current user the method quietly sends nothing and no MyInviteEvent
        // arrives.
        try {
            String userid = UserManager.getInstance().getCurrentUser().getUserId();
            String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
            accountService.getMyInvite(userid, sign).enqueue(new ServiceCallback<>(MyInviteEvent.class));
        } catch (Exception e) {
        }
    }

    /**
     * Signs ("taskid", taskid) for the history request.
     */
    public void getReduceHistory(String taskid) {
        String sign = SecurityUtils.getInstance().getSecurity("taskid", taskid);
        accountService.getReduceHistory(taskid, sign).enqueue(new ServiceCallback<>(GetReduceHistoryEvent.class));
    }

    /**
     * The report body is signed as given; nothing else is filled here.
     */
    public void report(ReportBody body) {
        body.setSign(SecurityUtils.getInstance().getSecurity(body));
        accountService.report(body).enqueue(new ServiceCallback<>(ReportEvent.class));
    }

    /**
     * Fills userid from the current user before signing the binding body.
     */
    public void threeBinding(ThreeBinding body) {
        body.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        body.setSign(SecurityUtils.getInstance().getSecurity(body));
        accountService.bindThree(body).enqueue(new ServiceCallback<>(BindThreeEvent.class));
    }

    /**
     * Signs ("taskid", taskid) and sends it.
     */
    public void taskOver(String taskid) {
        String sign = SecurityUtils.getInstance().getSecurity("taskid", taskid);
        accountService.taskOver(taskid, sign).enqueue(new ServiceCallback<>(TaskOverEvent.class));
    }

    /**
     * Current-user request signed as ("userid", userid); answered with ShowWinTaskDialogEvent.
     */
    public void getWinTask() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getWinTask(userid, sign).enqueue(new ServiceCallback<>(ShowWinTaskDialogEvent.class));
    }

    /**
     * The sign is computed from the task id alone and sent with that id.
     */
    public void sendTaskMsg(String task_id) {
        String sign = SecurityUtils.getInstance().getSecurity("userid", task_id);
        accountService.sendTaskMsg(task_id, sign).enqueue(new ServiceCallback<>(SendTaskMsgEvent.class));
    }

    /**
     * Current-user request signed as ("userid", userid).
     */
    public void getGameInfo() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getGameInfo(userid, sign).enqueue(new ServiceCallback<>(GetGameInfoEvent.class));
    }

    /**
     * Same signing as getGameInfo, answered with GetGameNumEvent.
     */
    public void getGameNum() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getGameNum(userid, sign).enqueue(new ServiceCallback<>(GetGameNumEvent.class));
    }

    /**
     * Sets userid, stores the computed sign on the model, then sends the model as the body.
     */
    public void awardPhoneNum(AwardPhoneNumModel model) {
        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
        String sign = SecurityUtils.getInstance().getSecurity(model);
        model.setSign(sign);
        accountService.awardPhoneNum(model).enqueue(new ServiceCallback<>(AwardPhoneNumEvent.class));
    }

    public void myInvation(GetIvationBean bean) {
        // The bean is sent exactly as the caller built it; no sign and no user fields are added
        // here.
        accountService.myInvation(bean).enqueue(new ServiceCallback<>(MyInvationEvent.class));
    }

    /**
     * Current-user count request signed as ("userid", userid).
     */
    public void getCommonNum() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getCommonNum(userid, sign).enqueue(new ServiceCallback<>(MyCommonNumEvent.class));
    }

    /**
     * Same signing as getCommonNum, answered with MyCommonListEvent.
     */
    public void getCommonList() {
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        String sign = SecurityUtils.getInstance().getSecurity("userid", userid);
        accountService.getCommonList(userid, sign).enqueue(new ServiceCallback<>(MyCommonListEvent.class));
    }

    public void addJdzhe(Addmodel model) {
        // Sends the model unchanged, with no sign computed here.
        accountService.addJDzhe(model).enqueue(new ServiceCallback<>(AddJdzheEvent.class));
    }

    public void deleteJdzhe(QuXiaoModel model) {
        // Sends taskId, the sign already stored on the model and bonus; no sign is computed here,
        // so whatever the caller set is what goes out.
        accountService.deleteJDzhe(model.getTaskId(), model.getSign(), model.getBonus())
                .enqueue(new ServiceCallback<>(DeleteJdzheEvent.class));
    }
}
