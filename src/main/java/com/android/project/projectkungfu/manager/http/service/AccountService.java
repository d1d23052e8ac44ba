/*
 * Declares the app's server API as a Retrofit interface. Retrofit generates the implementation at
 * runtime, and each method returns a Call that sends one HTTP request when executed or enqueued,
 * then converts the response into the declared model type. Every GET method passes its arguments,
 * all strings, as named path placeholders, and the last segment is always sign. Write calls mostly
 * POST or PATCH a model object as the body, encoded by whatever converter the Retrofit instance is
 * built with. Methods share no state, and the interface imposes no call order; replies whose
 * payload is not needed are typed as ErrorResponse.
 */
package com.android.project.projectkungfu.manager.http.service;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.data.model.TXUserSign;
import com.android.project.projectkungfu.event.AddAttentionInfo;
import com.android.project.projectkungfu.event.Addmodel;
import com.android.project.projectkungfu.im.model.RequestUserIdResultModel;
import com.android.project.projectkungfu.pay.alipay.AlipayModule;
import com.android.project.projectkungfu.pay.alipay.AlipayResultModule;
import com.android.project.projectkungfu.pay.wxpay.WXPayModule;
import com.android.project.projectkungfu.pay.wxpay.WXPayResultModule;
import com.android.project.projectkungfu.view.game.model.AwardPhoneNumModel;
import com.android.project.projectkungfu.view.home.model.GameInfo;
import com.android.project.projectkungfu.view.home.model.PushRecordInfo;
import com.android.project.projectkungfu.view.login.model.LoginInfo;
import com.android.project.projectkungfu.view.login.model.ThirdLoginInfo;
import com.android.project.projectkungfu.view.profile.bean.GetIvationBean;
import com.android.project.projectkungfu.view.profile.bean.InvationBean;
import com.android.project.projectkungfu.view.profile.model.AddArticleCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.AddCommentInfo;
import com.android.project.projectkungfu.view.profile.model.AddCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.AddDynamicInfo;
import com.android.project.projectkungfu.view.profile.model.ArticleAddCommentInfo;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.android.project.projectkungfu.view.profile.model.BandPhoneModel;
import com.android.project.projectkungfu.view.profile.model.BlackListModel;
import com.android.project.projectkungfu.view.profile.model.CancelAttentionInfo;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.android.project.projectkungfu.view.profile.model.ForgetPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.GetAttentionListResult;
import com.android.project.projectkungfu.view.profile.model.GetCircleGoodUsersModel;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.android.project.projectkungfu.view.profile.model.GetUserWalletResult;
import com.android.project.projectkungfu.view.profile.model.GoodCirclerInfo;
import com.android.project.projectkungfu.view.profile.model.ModifyPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.NotifyListInfo;
import com.android.project.projectkungfu.view.profile.model.OtherUserInfo;
import com.android.project.projectkungfu.view.profile.model.PhoneListInfo;
import com.android.project.projectkungfu.view.profile.model.PhoneModel;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.view.profile.model.SearchResultInfo;
import com.android.project.projectkungfu.view.profile.model.SetPayPsdInfo;
import com.android.project.projectkungfu.view.profile.model.SetRemarkModel;
import com.android.project.projectkungfu.view.profile.model.SetUserInfo;
import com.android.project.projectkungfu.view.profile.model.ThreeBinding;
import com.android.project.projectkungfu.view.profile.model.WalletDetailModel;
import com.android.project.projectkungfu.view.reduceweight.model.AddFriendTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.CreateTeamWeightModel;
import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;
import com.android.project.projectkungfu.view.reduceweight.model.GetReduceWeightLevelResult;
import com.android.project.projectkungfu.view.reduceweight.model.NoNeedTakePhoto;
import com.android.project.projectkungfu.view.reduceweight.model.PersonalReduceTaskInfo;
import com.android.project.projectkungfu.view.reduceweight.model.ReduceWeightHistoryModel;
import com.android.project.projectkungfu.view.reduceweight.model.ReportBody;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.reduceweight.model.TeamWeightTaskInfo;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreatSupervisorInfo;
import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.android.project.projectkungfu.view.running.model.CreateTeamRunModel;
import com.android.project.projectkungfu.view.running.model.GetDepositResult;
import com.android.project.projectkungfu.view.running.model.GetRunConfigListResult;
import com.android.project.projectkungfu.view.running.model.OutDoorOpenResult;
import com.android.project.projectkungfu.view.running.model.PersonalTaskDetailResult;
import com.android.project.projectkungfu.view.running.model.RunTaskInfoResult;
import com.android.project.projectkungfu.view.running.model.TeamRunTaskResult;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.android.project.projectkungfu.view.target.bean.MyCommonListBean;
import com.android.project.projectkungfu.view.target.bean.MyCommonNumBean;
import com.android.project.projectkungfu.view.target.model.RewardDynamicResut;
import com.android.project.projectkungfu.view.task.model.CreatSupervisorResult;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.android.project.projectkungfu.view.task.model.GetTaskOpenResult;
import com.android.project.projectkungfu.view.task.model.MyInviteModel;
import com.android.project.projectkungfu.view.task.model.ShowWinTaskDiaolgModel;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.android.project.projectkungfu.view.task.model.SignInResult;
import com.android.project.projectkungfu.view.wallet.AlipayWithDrawInfo;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.android.project.projectkungfu.view.wallet.WithDrawInfo;
import com.pelmebex.mangolib.http.ErrorResponse;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AccountService {

    /**
     * Third-party login returns the same BaseUser model as userlogin, so both login routes give
     * the caller an identical user object.
     */
    @POST("users/thirdlogin")
    Call<BaseUser> thirdLogin(@Body ThirdLoginInfo info);

    /**
     * Only a status or message comes back, so the reply is decoded as ErrorResponse, the type this
     * interface uses for every call without a payload.
     */
    @POST("users/userinfo")
    Call<ErrorResponse> setUserInfo(@Body SetUserInfo info);

    /**
     * The WeChat and Alipay order calls use separate request and result models, so the two payment
     * channels cannot share one method.
     */
    @POST("pay/wxpay")
    Call<WXPayResultModule> wxPay(@Body WXPayModule info);

    @POST("pay/alipay")
    Call<AlipayResultModule> aliPay(@Body AlipayModule info);

    /**
     * The reset, update and set pay-password endpoints share one shape: the user id goes into the
     * URL and the body model decides which fields are sent.
     */
    @PATCH("users/resetpaypassword/{userid}")
    Call<ErrorResponse> forgetPayPsd(@Path("userid") String userid,@Body ForgetPayPsdInfo info);

    @PATCH("users/updatepaypassword/{userid}")
    Call<ErrorResponse> modifyPayPsd(@Path("userid") String userid,@Body ModifyPayPsdInfo info);

    @PATCH("users/setpaypassword/{userid}")
    Call<ErrorResponse> setPayPad(@Path("userid") String userid,@Body SetPayPsdInfo info);

    @POST("users/login")
    Call<BaseUser> userlogin(@Body LoginInfo info);

    @GET("users/getgameinfo/{userid}/{sign}")
    Call<GameInfo> getGameInfo(@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/getwintask/{userid}/{sign}")
    Call<ShowWinTaskDiaolgModel> getWinTask(@Path("userid") String userid, @Path("sign") String sign);

    /**
     * movetask and alloldmovetask decode into the same GetTaskListResult element type; only the
     * URL differs.
     */
    @GET("users/movetask/{userid}/{sign}")
    Call<List<GetTaskListResult>> allTask(@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/alloldmovetask/{userid}/{sign}")
    Call<List<GetTaskListResult>> historyTask(@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/vercode/{phone}/{sign}")
    Call<ErrorResponse> getVercode(@Path("phone") String phone, @Path("sign") String sign);

    @GET("users/createsig/{txyid}/{sign}")
    Call<TXUserSign> getSign(@Path("txyid") String txyid, @Path("sign") String sign);

    @GET("users/userinfo/{userid}/{sign}")
    Call<BaseUser> getUserInfo(@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/myoutdoor/{userid}/{sign}")
    Call<OutDoorOpenResult> haveOutDoorRun(@Path("userid") String userid, @Path("sign") String sign);

    @POST("task/signin")
    Call<SignInResult> signIn(@Body SignInInfo info);

    @GET("users/signlist/{month}/{time}/{userid}/{year}/{sign}")
    Call<List<PushRecordInfo>> getPunchRecord(@Path("month") String month, @Path("time") String time, @Path("userid") String userId, @Path("year") String year, @Path("sign") String sign);

    /**
     * Posts the same CreatPersonalTaskInfo body to the same createruntask path as createReduceTask
     * below, so which kind of task results depends only on the body's contents.
     */
    @POST("task/createruntask")
    Call<CreatTaskResult> creatRunTask(@Body CreatPersonalTaskInfo info);

    /**
     * getPersonalRunTaskInfo and getReduceTaskInfo hit the identical task/gettask URL. The
     * converter decodes the one response into RunTaskInfoResult or PersonalReduceTaskInfo
     * depending on which method is called, so the caller must pick the method that matches the
     * task.
     */
    @GET("task/gettask/{taskid}/{sign}")
    Call<RunTaskInfoResult> getPersonalRunTaskInfo(@Path("taskid") String taskid, @Path("sign") String sign);

    @GET("task/gettask/{taskid}/{sign}")
    Call<PersonalReduceTaskInfo> getReduceTaskInfo(@Path("taskid") String taskid, @Path("sign") String sign);

    @GET("task/fatsign/{taskid}/{sign}")
    Call<List<ReduceWeightHistoryModel>> getReduceHistory(@Path("taskid") String taskid, @Path("sign") String sign);

    @GET("task/weightdata/{userid}/{sign}")
    Call<NoNeedTakePhoto> isNeedPhotograph(@Path("userid") String userid,@Path("sign") String sign);

    /**
     * Ends a task through a GET with five path segments. orderno, taskid, type and userid must all
     * be non-null, and the template fixes their order in the URL regardless of argument order.
     */
    @GET("task/taskend/{orderno}/{taskid}/{type}/{userid}/{sign}")
    Call<ErrorResponse> cancelTask(@Path("orderno") String orderno, @Path("taskid") String taskid, @Path("type") String type, @Path("userid") String userid, @Path("sign") String sign);

    /**
     * The invite call answers with a single TeamTaskInfo, while getTeamTaskInfo returns a list of
     * the same type.
     */
    @POST("task/invitefriend")
    Call<TeamTaskInfo> addToFriendTask(@Body AddFriendTaskModel info);

    /**
     * Paging values are strings placed into the path: with page "1" and pagesize "20" the request
     * becomes task/taskrecord/1/20/{userid}/{sign}. The circle, relation, finance and article list
     * calls repeat this page/pagesize pattern.
     */
    @GET("task/taskrecord/{page}/{pagesize}/{userid}/{sign}")
    Call<List<RunRecordInfo>> getRunRecord(@Path("page") String page, @Path("pagesize") String pagesize, @Path("userid") String userid,@Path("sign") String sign);

    @GET("task/changeditu/{runshow}/{signid}/{sign}")
    Call<ErrorResponse> changeMapShow (@Path("runshow") String runshow, @Path("signid") String signid, @Path("sign") String sign);


    /**
     * cancelgood and goodcircle take the same GoodCirclerInfo body and the user id in the path and
     * differ only in URL, so toggling a like means choosing between these two methods.
     */
    @PATCH("circle/cancelgood/{userid}")
    Call<ErrorResponse> cancelGoodCircle(@Path("userid") String userid, @Body GoodCirclerInfo info);


    @PATCH("circle/goodcircle/{userid}")
    Call<ErrorResponse> goodCircle(@Path("userid") String userid, @Body GoodCirclerInfo info);

    @POST("circle/cicleinfo")
    Call<ErrorResponse> addDynamic(@Body AddDynamicInfo info);

    /**
     * mycirclelist and circlelist share one parameter layout and both decode into DynamicModel
     * lists. So does getBestCircleDynamic, which has no ctype segment.
     */
    @GET("circle/mycirclelist/{ctype}/{page}/{pagesize}/{userid}/{sign}")
    Call<List<DynamicModel>> getMyCircleList (@Path("ctype") String ctype, @Path("page") String page, @Path("pagesize") String pagesize,@Path("userid") String userid,  @Path("sign") String sign);

    @GET("circle/circlelist/{ctype}/{page}/{pagesize}/{userid}/{sign}")
    Call<List<DynamicModel>> getAttentionCircleList (@Path("ctype") String ctype, @Path("page") String page, @Path("pagesize") String pagesize, @Path("userid") String userid, @Path("sign") String sign);

    @GET("users/getbestcircle/{page}/{pagesize}/{userid}/{sign}")
    Call<List<DynamicModel>> getBestCircleDynamic (@Path("page") String page, @Path("pagesize") String pagesize, @Path("userid") String userid, @Path("sign") String sign);

    @GET("users/movetasking/{userid}/{sign}")
    Call<List<GetTaskListResult>> getTaskList(@Path("userid") String userid, @Path("sign") String sign);

    /**
     * A single-dynamic lookup returns one DynamicModel, the same type as the list items above.
     */
    @GET("circle/circleinfo/{circleid}/{userid}/{sign}")
    Call<DynamicModel> getCircleInfo (@Path("circleid") String circleid, @Path("userid") String userid, @Path("sign") String sign);

    @POST("circle/addcomment")
    Call<ErrorResponse> addComment(@Body AddCommentInfo info);

    /**
     * Dynamic comments here and article comments in getArticleComment decode into the same
     * GetDynamicCommentResult element type.
     */
    @GET("circle/getcomment/{circleid}/{sign}")
    Call<List<GetDynamicCommentResult>> getComment (@Path("circleid") String circleid, @Path("sign") String sign);

    @POST("circle/addcommentreply")
    Call<ErrorResponse> addCommentReply(@Body AddCommentReplyInfo info);

    @POST("userrelation/addattention")
    Call<ErrorResponse> addAttention(@Body AddAttentionInfo info);

    @POST("userrelation/deleteattention")
    Call<ErrorResponse> cancelAttention(@Body CancelAttentionInfo info);

    @GET("userrelation/attentionlist/{page}/{pagesize}/{userid}/{sign}")
    Call<List<GetAttentionListResult>> attentionList (@Path("page") String page, @Path("pagesize") String pagesize , @Path("userid") String userid ,@Path("sign") String sign);

    @GET("userrelation/fanslist/{page}/{pagesize}/{userid}/{sign}")
    Call<List<GetFansListResult>> fansList (@Path("page") String page, @Path("pagesize") String pagesize , @Path("userid") String userid, @Path("sign") String sign);

    /**
     * The free-text something argument becomes a path segment, so Retrofit percent-encodes spaces
     * and other reserved characters unless the value is marked encoded.
     */
    @GET("users/userlist/{something}/{userid}/{sign}")
    Call<List<SearchResultInfo>> getSearchList (@Path("something") String something, @Path("userid") String userid, @Path("sign") String sign);

    @GET("users/anyoneinfo/{anyoneid}/{userid}/{sign}")
    Call<OtherUserInfo> getOtherInfo (@Path("anyoneid") String anyoneid, @Path("userid") String userid, @Path("sign") String sign);

    @POST("users/insertremark")
    Call<ErrorResponse> setRemark(@Body SetRemarkModel model);

    @POST("task/addxzs")
    Call<ErrorResponse> addJDzhe(@Body Addmodel model);

    /**
     * Unlike the path-based calls, this DELETE sends taskid, sign and bonus as query parameters
     * with no body. Retrofit leaves out any query parameter whose value is null instead of
     * failing.
     */
    @DELETE("task/deletexzs")
    Call<ErrorResponse> deleteJDzhe(@Query("taskid") String taskid, @Query("sign") String sign, @Query("bonus") String bonus);

    @GET("message/mymessage/{txyid}/{sign}")
    Call<List<NotifyListInfo>> getNotifyList(@Path("txyid") String txyid, @Path("sign") String sign);

    @GET("task/sendtaskmessage/{userid}/{sign}")
    Call<ErrorResponse> sendTaskMsg (@Path("userid") String userid, @Path("sign") String sign);

    /**
     * Removing and adding a blacklist entry are both plain GETs that differ only in path, with
     * blackid placed before userid in the URL.
     */
    @GET("users/deleteblack/{blackid}/{userid}/{sign}")
    Call<ErrorResponse> cancelBlack(@Path("blackid") String blackid, @Path("userid") String userid, @Path("sign") String sign);

    @GET("users/insertblack/{blackid}/{userid}/{sign}")
    Call<ErrorResponse> addBlack(@Path("blackid") String blackid, @Path("userid") String userid, @Path("sign") String sign);

    @GET("users/blacklist/{userid}/{sign}")
    Call<List<BlackListModel>> getBlackList(@Path("userid") String userid, @Path("sign") String sign);

    @GET("circle/goodusers/{circleid}/{sign}")
    Call<List<GetCircleGoodUsersModel>> getCircleGoodUsers(@Path("circleid") String circleid, @Path("sign") String sign);

    @POST("pay/walletpay")
    Call<ErrorResponse> walletPay(@Body WalletPayInfo info);

    /**
     * The reply is decoded as a list of plain strings, with no wrapper model.
     */
    @GET("users/getgamenum/{userid}/{sign}")
    Call<List<String>> getGameNum(@Path("userid") String userid, @Path("sign") String sign);

    /**
     * getscore sits at the API root with no users/ or task/ prefix, unlike its neighbours.
     */
    @GET("getscore/{userid}/{sign}")
    Call<ErrorResponse> getFraction(@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/mysigninfo/{signid}/{sign}")
    Call<SignInDetailResult> signInDetail(@Path("signid") String signid, @Path("sign") String sign);

    /**
     * type is an extra filter segment between pagesize and userid; the element type is
     * WalletDetailModel whatever type is sent.
     */
    @GET("users/financelist/{page}/{pagesize}/{type}/{userid}/{sign}")
    Call<List<WalletDetailModel>> walletDetail(@Path("page") String page, @Path("pagesize") String pagesize, @Path("type") String type ,@Path("userid") String userid, @Path("sign") String sign);

    /**
     * A POST that returns a list: the PhoneModel body carries the request data, unlike the other
     * list calls, which use path segments.
     */
    @POST("users/booklist")
    Call<List<PhoneListInfo>> getPhoneList(@Body PhoneModel model);

    @GET("users/allruntask/{userid}/{sign}")
    Call<List<GetTaskListResult>> allRunTask(@Path("userid") String userid,@Path("sign") String sign);

    @GET("users/allloseweighttask/{userid}/{sign}")
    Call<List<GetTaskListResult>> allReduceWeightTask(@Path("userid") String userid,@Path("sign") String sign);

    /**
     * supertasking and supertask return the same SuperviseTaskResult element type; only the
     * endpoint differs.
     */
    @GET("users/supertasking/{userid}/{sign}")
    Call<List<SuperviseTaskResult>> allSuperTask(@Path("userid") String userid,@Path("sign") String sign);

    @GET("users/supertask/{userid}/{sign}")
    Call<List<SuperviseTaskResult>> inRunningSuperTask(@Path("userid") String userid,@Path("sign") String sign);

    @POST("article/addcomment")
    Call<ErrorResponse> articleAddComment(@Body ArticleAddCommentInfo info);

    @GET("article/getcomment/{articleid}/{sign}")
    Call<List<GetDynamicCommentResult>> getArticleComment(@Path("articleid") String articleid,@Path("sign") String sign);

    @POST("article/addcommentreply")
    Call<ErrorResponse> addArticleCommentReply(@Body AddArticleCommentReplyInfo info);

    @GET("article/articlelist/{page}/{pagesize}/{sign}")
    Call<List<ArticleModel>> articleList(@Path("page") String page,@Path("pagesize") String pagesize,@Path("sign") String sign);

    @GET("circle/getamount/{userid}/{sign}")
    Call<List<RewardDynamicResut>> getAwardsList (@Path("userid") String userid, @Path("sign") String sign);

    @GET("circle/noreadcommentlist/{userid}/{sign}")
    Call<List<MyCommonListBean>> getCommonList(@Path("userid") String userid,@Path("sign") String sign);

    @GET("circle/noreadcommentnum/{userid}/{sign}")
    Call<MyCommonNumBean> getCommonNum(@Path("userid") String userid,@Path("sign") String sign);

    @POST("task/createsupervisor")
    Call<CreatSupervisorResult> creatSupervisor(@Body CreatSupervisorInfo info);

    /**
     * Same URL and body type as creatRunTask, so at the HTTP level the two calls are identical.
     */
    @POST("task/createruntask")
    Call<CreatTaskResult> createReduceTask(@Body CreatPersonalTaskInfo info);

    /**
     * This variant has a type segment; singleTaskInfo below calls task/taskinfo without it and
     * decodes the reply only as ErrorResponse.
     */
    @GET("task/taskinfo/{taskid}/{type}/{sign}")
    Call<PersonalTaskDetailResult> personalTaskDetail(@Path("taskid") String taskid,@Path("type") String type,@Path("sign") String sign);

    @POST("task/createpartruntask")
    Call<TeamRunTaskResult> createTeamRunTask(@Body CreateTeamRunModel model);

    @GET("task/taskinfo/{taskid}/{sign}")
    Call<ErrorResponse> singleTaskInfo(@Path("taskid") String taskid, @Path("sign") String sign);

    /**
     * The four path segments follow the fixed order multiplayerid, taskid, userid, sign.
     */
    @GET("task/parttaskstart/{multiplayerid}/{taskid}/{userid}/{sign}")
    Call<ErrorResponse> startTeamTask (@Path("multiplayerid") String multiplayerid, @Path("taskid") String taskid, @Path("userid") String userid, @Path("sign") String sign);

    @GET("task/parttaskinfo/{taskid}/{userid}/{sign}")
    Call<List<TeamTaskInfo>> getTeamTaskInfo(@Path("taskid") String taskid, @Path("userid") String userid, @Path("sign") String sign);

    @GET("task/taskstart/{taskid}/{type}/{sign}")
    Call<ErrorResponse> personalTaskStart (@Path("taskid") String taskid, @Path("type") String type, @Path("sign") String sign);

    @GET("task/taskover/{taskid}/{sign}")
    Call<ErrorResponse> taskOver (@Path("taskid") String taskid,@Path("sign") String sign);

    @GET("users/mytaskopen/{taskid}/{sign}")
    Call<GetTaskOpenResult> getUserTaskOpen (@Path("taskid") String taskid, @Path("sign") String sign);

    /**
     * The two withdraw calls take separate body types, one per payout channel, and both report
     * only an ErrorResponse.
     */
    @POST("pay/alipaywithdraw")
    Call<ErrorResponse> alipayWithDraw (@Body AlipayWithDrawInfo info);

    @POST("/pay/wxpaygowithdraw")
    Call<ErrorResponse> withDraw (@Body WithDrawInfo info);

    @POST("task/createpartweighttask")
    Call<TeamWeightTaskInfo> createTeamWeightTask(@Body CreateTeamWeightModel model);

    @GET("circle/gettaskcomment/{taskid}/{userid}/{sign}")
    Call<List<Evaluate>> getTeamTaskEvaluate(@Path("taskid") String taskid,@Path("userid") String userid,@Path("sign") String sign);


    @GET("runconfig/runconfiglist/{userid}/{sign}")
    Call<GetRunConfigListResult> getRunConfigList (@Path("userid") String userid, @Path("sign") String sign);

    @GET("users/myinvation/{userid}/{sign}")
    Call<List<MyInviteModel>> getMyInvite (@Path("userid") String userid, @Path("sign") String sign);

    @POST("users/threebinding")
    Call<ErrorResponse> bindThree(@Body ThreeBinding info);

    @POST("report/reportsomebody")
    Call<ErrorResponse> report(@Body ReportBody info);

    @GET("users/txy/{txyid}/{sign}")
    Call<RequestUserIdResultModel> requestUserIdByTxId (@Path("txyid") String txyid, @Path("sign") String sign);

    @GET("loseweightconfig/loseweightconfiglist/{userid}/{sign}")
    Call<GetReduceWeightLevelResult> getReduceWeightLevel(@Path("userid") String userid,@Path("sign") String sign);

    @POST("users/phonebinding")
    Call<ErrorResponse> bandPhone(@Body BandPhoneModel info);

    @POST("users/award")
    Call<ErrorResponse> awardPhoneNum(@Body AwardPhoneNumModel info);

    /**
     * The three deposit-config endpoints differ only in path and all decode into GetDepositResult,
     * so one result type serves the plain, run and lose variants.
     */
    @GET("depositconfig/depositsconfiglist/{userid}/{sign}")
    Call<GetDepositResult> getDepositConfigList (@Path("userid") String userid,@Path("sign") String sign);

    @GET("depositconfig/rundepositsconfiglist/{userid}/{sign}")
    Call<GetDepositResult> getRunTaskDeposit (@Path("userid") String userid,@Path("sign") String sign);

    @GET("depositconfig/losedepositsconfiglist/{userid}/{sign}")
    Call<GetDepositResult> getReduceWeightTaskDeposit (@Path("userid") String userid,@Path("sign") String sign);


    @GET("users/getmymoney/{userid}/{sign}")
    Call<GetUserWalletResult> getUserWallet (@Path("userid") String userid, @Path("sign") String sign);

    /**
     * Like getPhoneList, this is a POST with a body that returns a list.
     */
    @POST("users/friendList")
    Call<List<InvationBean>> myInvation(@Body GetIvationBean getIvationBean);
}
