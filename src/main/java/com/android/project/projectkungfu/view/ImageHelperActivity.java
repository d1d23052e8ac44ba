/*
 * Lets an activity get one image from the camera or gallery, optionally crop it, then compress and
 * upload it, reporting the image URL or null through an OnPhotoSendEvent. requestNormalImage or
 * requestCropImage sets cropImg and shows a chooser. The chosen camera or picker reports back to
 * onActivityResult, which either runs the Crop library or resolves the file path directly. A
 * completed route ends in requestQNSign, which hands fileName to ActionManager. sendImage(String)
 * then compresses the stored path and uploads it under that name, so the result flow must set
 * fileName and path before it runs.
 */
package com.android.project.projectkungfu.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.ActionManager;
import com.android.project.projectkungfu.util.SelectImgDialogUtil;
import com.android.project.projectkungfu.view.login.LoginActivity;
import com.android.project.projectkungfu.widget.PhotoGuidelinesDialog;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;
import com.pelmebex.mangolib.picture.ImageFilePath;
import com.pelmebex.mangolib.picture.TransformNormalImageTask;
import com.pelmebex.mangolib.picture.TransformSurfaceImageTask;
import com.pelmebex.mangolib.utils.FileUtils;
import com.pelmebex.mangolib.utils.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below carry state across the gap between launching another activity and receiving its
 * result, so each pick must finish before the next request overwrites them.
 */
public class ImageHelperActivity extends BaseActivity {

    private ActionManager actionManager;

    /**
     * Upload key used by sendImage(String). It is set when the camera launches and replaced in
     * resetFileName, so gallery and cropped images get a fresh name while a plain camera shot
     * keeps the name chosen at launch.
     */
    private String fileName;

    /**
     * File URI the camera writes into. onActivityResult reads it back for both camera request
     * codes instead of using the returned Intent.
     */
    private Uri picURI_Temp;
    /**
     * Prefix of every reported image URL, read once at class load from the "kungfu.image.url"
     * system property with a fallback. The upload response's "key" is appended, so a key "a.jpg"
     * yields the prefix followed by "a.jpg".
     */
    public static final String QN_URL_FOUNT = System.getProperty("kungfu.image.url", "http://img.example/");

    /**
     * These three request codes share the onActivityResult switch with Crop.REQUEST_PICK and
     * Crop.REQUEST_CROP, so they must stay distinct from those values.
     */
    protected static final int TAKE_CROP_PICTURE = 141;
    protected static final int TAKE_NORMAL_PICTURE = 142;
    protected static final int PICK_NORMAL_PICTURE = 143;

    /**
     * Aspect values handed to the Crop builder in beginCrop. requestCropImage overwrites both, and
     * requestNormalImage leaves them untouched.
     */
    private int normalWidth = 1500;
    private int normalHeight = 2500;

    /**
     * Set by the last request call. It decides the camera's request code and whether a gallery
     * pick goes through Crop.pickImage.
     */
    private boolean cropImg;
    /**
     * Local file path of the chosen image as resolved by ImageFilePath. sendImage(String)
     * compresses from it.
     */
    private String path;


    /**
     * Skips cropping, so the picked or captured image goes directly to the token request.
     */
    public void requestNormalImage() {
        cropImg = false;
        showSelectDialog();
    }

    /**
     * Raises each side to at least 1500 before storing it: width 800 and height 2000 become 1500
     * and 2000.
     */
    public void requestCropImage(@NonNull int width, @NonNull int height) {
        normalWidth = width < 1500 ? 1500 : width;
        normalHeight = height < 1500 ? 1500 : height;
        cropImg = true;
        showSelectDialog();
    }

    /**
     * Asks for camera and external-storage write access by passing both to checkPermission(List).
     */
    public void checkPermission(){
        List<String> needPermissions = new ArrayList<>();
        needPermissions.add(Manifest.permission.CAMERA);
        needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkPermission(needPermissions);
    }

    /**
     * The first listener starts the camera and the second the gallery. Both dismiss the shared
     * dialog instance before launching.
     */
    private void showSelectDialog() {

        SelectImgDialogUtil.getInstance().show(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectImgDialogUtil.getInstance().dismiss();
                selectCameraPicture();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectImgDialogUtil.getInstance().dismiss();
                selectGalleryPicture();
            }
        });
    }

    private void selectCameraPicture() {
        fileName = FileUtils.getOutputMediaFileName();
        picURI_Temp = FileUtils.getOutputMediaFileUri(fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picURI_Temp);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (cropImg)
                startActivityForResult(intent, TAKE_CROP_PICTURE);
            else
                startActivityForResult(intent, TAKE_NORMAL_PICTURE);
        } else {
            ContentValues contentValues = new ContentValues(1);
            // DATA ties the MediaStore entry to the same file that picURI_Temp names, which is
            // what onActivityResult later reads.
            contentValues.put(MediaStore.Images.Media.DATA, picURI_Temp.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Replaces the file URI put into the same extra above.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (cropImg)
                startActivityForResult(intent, TAKE_CROP_PICTURE);
            else
                startActivityForResult(intent, TAKE_NORMAL_PICTURE);
        }

    }

    private void selectGalleryPicture() {

        if (cropImg) {
            Crop.pickImage(this);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, PICK_NORMAL_PICTURE);
        }

    }

    /**
     * Routes each result to its next stage. Camera with crop goes through beginCrop, then
     * Crop.REQUEST_CROP, then handleCrop. Gallery with crop goes through Crop.REQUEST_PICK, then
     * the same crop steps. Results other than RESULT_OK, and unknown request codes, are dropped
     * without posting any event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TAKE_CROP_PICTURE:
                if (resultCode == RESULT_OK) {

                    beginCrop(picURI_Temp);
                }
                break;
            case TAKE_NORMAL_PICTURE:
                if (resultCode == RESULT_OK) {

                    // Keeps the fileName generated at camera launch rather than making a new one.
                    path = ImageFilePath.getPath(ImageHelperActivity.this, picURI_Temp);
                    requestQNSign();
                }
                break;
            case PICK_NORMAL_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen image as a content URI in the result Intent.
                    Uri uri = data.getData();
                    resetFileName(uri);
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    beginCrop(data.getData());
                }
                break;
            case Crop.REQUEST_CROP:
                // Passed through regardless of resultCode because handleCrop checks it itself.
                handleCrop(resultCode, data);
                break;
        }
    }


    /**
     * Every crop writes to the same cache file "cropped", so a new crop overwrites the previous
     * one before resetFileName resolves its path.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().withAspect(normalWidth, normalHeight).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            resetFileName(Crop.getOutput(result));
        }
    }

    /**
     * Order matters: path and a fresh fileName must both be set before requestQNSign passes
     * fileName on.
     */
    private void resetFileName(Uri source) {
        path = ImageFilePath.getPath(ImageHelperActivity.this, source);
        fileName = FileUtils.getOutputMediaFileName();
        requestQNSign();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // actionManager is assigned here or in requestQNSign, whichever runs first.
        if (actionManager == null)
            actionManager = ActionManager.getInstance();

        // Registered on each resume and removed in onPause, so the receiver fires only while this
        // activity is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateNotify");
        registerReceiver(updateNotifyReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(updateNotifyReceiver);
    }

    private void requestQNSign() {
        if (actionManager == null)
            actionManager = ActionManager.getInstance();
        // Only starts the request with the current fileName. Nothing in this class receives the
        // answer.
        actionManager.requestNewRegisterQNYun(fileName);
    }


    /**
     * Reads the fields path and fileName, so it only makes sense after a pick has finished. Each
     * path through the method and its upload handler posts one OnPhotoSendEvent: the URL on
     * success, or null on any failure.
     */
    public void sendImage(String token) {
        UploadManager uploadManager = ActionManager.getInstance().getUploadManager();
        String key = fileName;

        byte[] compressBytes;
        try {
            TransformNormalImageTask task = new TransformNormalImageTask();
            // get() blocks the calling thread until compression finishes.
            compressBytes = task.execute(path).get();
        } catch (InterruptedException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        } catch (ExecutionException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }catch (RuntimeException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        } catch (OutOfMemoryError e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        if (compressBytes == null) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        // The final null means no upload options. complete runs later, after the upload ends.
        uploadManager.put(compressBytes, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null response is treated as a failed upload.
                        if (response == null) {
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                            return;
                        }
                        try {
                            // For a response key "abc.jpg", the event carries QN_URL_FOUNT
                            // followed by "abc.jpg".
                            String imgHeadUrl = QN_URL_FOUNT + response.getString("key");
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(imgHeadUrl));
                        } catch (JSONException e) {
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                        }
                    }
                }, null);
    }

    /**
     * Uploads any given file path instead of the picked one, using the file name taken from that
     * path as the key. The path and fileName fields are not read. Only InterruptedException and
     * ExecutionException from compression are caught here.
     */
    public void sendImage(String token, String path) {
        UploadManager uploadManager = ActionManager.getInstance().getUploadManager();
        String key = StringUtils.getFileNameFromPath(path);

        byte[] compressBytes;
        try {
            TransformNormalImageTask task = new TransformNormalImageTask();
            compressBytes = task.execute(path).get();
        } catch (InterruptedException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        } catch (ExecutionException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        if (compressBytes == null) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        uploadManager.put(compressBytes, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        try {

                            // Success is decided by info.isOK() rather than by the response. An OK
                            // result with a null response reaches the NullPointerException handler
                            // and posts null.
                            if (info.isOK()) {
                                String imgHeadUrl = QN_URL_FOUNT + response.getString("key");
                                EventManager.getInstance().postEvent(
                                        new OnPhotoSendEvent(imgHeadUrl));
                            } else {
                                Log.e("ImageHelper","!!!!!!!!!!!!!!!!!!");
                                EventManager.getInstance().postEvent(
                                        new OnPhotoSendEvent(null));
                            }

                        } catch (JSONException e) {
                            Log.e("ImageHelper","=====================");
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                        }catch (NullPointerException e){
                            Log.e("ImageHelper","aaaaaaaaaaaaaaaaaaaaaaaa");
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                        }
                    }
                }, null);
    }

    /**
     * Same upload flow, but compresses through TransformSurfaceImageTask. That task receives path
     * and surfaceIndex in its constructor, so it is executed without arguments.
     */
    public void sendSurfaceViewImage(String token, String path,int surfaceIndex) {
        UploadManager uploadManager = ActionManager.getInstance().getUploadManager();
        String key = StringUtils.getFileNameFromPath(path);

        byte[] compressBytes;
        try {
            TransformSurfaceImageTask task = new TransformSurfaceImageTask(path,surfaceIndex);
            compressBytes = task.execute().get();
        } catch (InterruptedException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        } catch (ExecutionException e) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        if (compressBytes == null) {
            EventManager.getInstance().postEvent(
                    new OnPhotoSendEvent(null));
            return;
        }

        uploadManager.put(compressBytes, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A null response is treated as a failed upload, as in sendImage(String).
                        if (response == null) {
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                            return;
                        }
                        try {
                            String imgHeadUrl = QN_URL_FOUNT + response.getString("key");
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(imgHeadUrl));
                        } catch (JSONException e) {
                            EventManager.getInstance().postEvent(
                                    new OnPhotoSendEvent(null));
                        }
                    }
                }, null);
    }

    /**
     * Starts activityClass, attaching bundle as extras only when it is non-null.
     */
    public void startActivity(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Opens LoginActivity in a new task for any "updateNotify" broadcast. The broadcast's extras
     * are not read.
     */
    private BroadcastReceiver updateNotifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent backIntent = new Intent(context, LoginActivity.class);
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(backIntent);
        }
    };

    /**
     * Shows the guidelines dialog only while the "update" entry in the "data" preferences is empty
     * or absent, then marks it so later calls skip the dialog.
     */
    public void getState() {
        SharedPreferences sharedPreferences = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        String update = sharedPreferences.getString("update", "");

        if (TextUtils.isEmpty(update)) {
            new PhotoGuidelinesDialog(this, R.style.loading_dialog).show();
            initPhotoData();
        }
    }

    /**
     * 页面第一次打开的默认数据
     */
    private void initPhotoData() {
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediate second getState already sees "1".
        SharedPreferences sharedPreferences = getSharedPreferences("data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("update", "1");
        editor.apply();
    }

}
