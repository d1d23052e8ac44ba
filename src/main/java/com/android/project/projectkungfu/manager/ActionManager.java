/*
 * Sends upload-token and face requests through a Retrofit ActionService created once in the lazily
 * built singleton. No method returns a result. Each one enqueues its call with a ServiceCallback
 * bound to an event class, so callers subscribe to that event. The photo URL given to createPerson
 * or checkFace is that of an image already uploaded through getUploadManager with a token from
 * requestNewRegisterQNYun.
 */
package com.android.project.projectkungfu.manager;

import com.android.project.projectkungfu.event.RequestQNSignEvent;
import com.android.project.projectkungfu.manager.http.ServiceGenerator;
import com.android.project.projectkungfu.manager.http.service.ActionService;
import com.android.project.projectkungfu.manager.http.service.ComparefaceTestModel;
import com.android.project.projectkungfu.view.camera.CheckPersonResultEvent;
import com.android.project.projectkungfu.view.camera.CreatePsersonResultEvent;
import com.pelmebex.mangolib.http.MyRequestType;
import com.pelmebex.mangolib.http.ServiceCallback;
import com.pelmebex.mangolib.utils.SecurityUtils;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 图片上传凭证和人脸识别的请求，结果和AccountManager一样以事件返回
 */
public class ActionManager {

    private ActionService actionService;

    private static ActionManager instance = null;

    private ActionManager() {
        actionService = ServiceGenerator.createService(ActionService.class, MyRequestType.URL_TEXT);
    }

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * 七牛的上传：系统属性kungfu.upload.url给出上传地址时传到那里，否则用七牛默认的区域
     */
    public UploadManager getUploadManager() {
        // Read on every call, and each call builds a new UploadManager, so a changed property
        // applies from the next call.
        String host = System.getProperty("kungfu.upload.url");
        if (host == null) {
            return new UploadManager();
        }
        ServiceAddress address = new ServiceAddress(host);
        // The same address fills both of Zone's address arguments.
        return new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build());
    }

    /**
     * 取上传fileName到七牛的凭证，结果是RequestQNSignEvent，凭证在SignResponse.sign
     */
    public void requestNewRegisterQNYun(String fileName) {
        // The sign is derived from the key "filename" and the file name; both travel as URL path
        // segments.
        String sign = SecurityUtils.getInstance().getSecurity("filename", fileName);
        actionService.requestQNSign(fileName, sign).enqueue(new ServiceCallback<>(RequestQNSignEvent.class));
    }

    /**
     * 用已上传照片的网址录入当前用户的人脸，结果是CreatePsersonResultEvent
     */
    public void createPerson(String imageUrl) {
        ComparefaceTestModel model = new ComparefaceTestModel();
        model.setUrlfirst(imageUrl);
        // The sign is taken after the URL is set, so it is computed from a model that already
        // carries it; createPerson fills only urlfirst, and checkFace only urlfinal.
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        // Needs a logged-in user, since its id goes straight into the request path.
        actionService.createPerson(UserManager.getInstance().getCurrentUser().getUserId(), model)
                .enqueue(new ServiceCallback<>(CreatePsersonResultEvent.class));
    }

    /**
     * 把已上传照片与当前用户录入的人脸比对，结果是CheckPersonResultEvent
     */
    public void checkFace(String imageUrl) {
        ComparefaceTestModel model = new ComparefaceTestModel();
        model.setUrlfinal(imageUrl);
        model.setSign(SecurityUtils.getInstance().getSecurity(model));
        actionService.checkFace(UserManager.getInstance().getCurrentUser().getUserId(), model)
                .enqueue(new ServiceCallback<>(CheckPersonResultEvent.class));
    }
}
