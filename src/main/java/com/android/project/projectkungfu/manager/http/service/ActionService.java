package com.android.project.projectkungfu.manager.http.service;

import com.android.project.projectkungfu.data.model.SignResponse;
import com.android.project.projectkungfu.view.camera.CheckPsersonResultModel;
import com.android.project.projectkungfu.view.camera.CreatePsersonResultModel;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * ActionManager用的接口：七牛上传凭证和人脸的录入、比对
 */
public interface ActionService {

    /**
     * 上传文件fileName用的七牛凭证，凭证在返回的sign里
     */
    @GET("qiniu/uptoken/{filename}/{sign}")
    Call<SignResponse> requestQNSign(@Path("filename") String filename, @Path("sign") String sign);

    /**
     * 录入userid本人的人脸，照片网址在urlfirst
     */
    @POST("face/createperson/{userid}")
    Call<CreatePsersonResultModel> createPerson(@Path("userid") String userid, @Body ComparefaceTestModel model);

    /**
     * 把urlfinal的照片与userid录入的人脸比对，不是本人时error为50004
     */
    @POST("face/checkface/{userid}")
    Call<CheckPsersonResultModel> checkFace(@Path("userid") String userid, @Body ComparefaceTestModel model);
}
