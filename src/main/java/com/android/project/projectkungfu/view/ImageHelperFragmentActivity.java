/*
 * Gives FragmentActivity hosts a pipeline to pick an image from the camera or gallery, optionally
 * crop it, and upload it compressed, reporting the image URL or null through OnPhotoSendEvent. It
 * also runs permission checks that post a PermissionReqResultEvent. A request method sets cropImg
 * and shows a chooser. The camera or picker reports back to onActivityResult, which either crops
 * through the Crop library or resolves the path directly, and a completed route hands fileName to
 * ActionManager in requestQNSign. sendImage(String) then compresses the stored path and uploads it
 * under fileName.
 */
package com.android.project.projectkungfu.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.project.projectkungfu.manager.ActionManager;
import com.android.project.projectkungfu.util.SelectImgDialogUtil;
import com.android.project.projectkungfu.view.login.LoginActivity;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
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

public class ImageHelperFragmentActivity extends FragmentActivity {

    /**
     * Set in onResume. requestQNSign depends on it already being non-null.
     */
    private ActionManager actionManager;


    /**
     * Upload key for sendImage(String). Camera launches set it, and resetFileName replaces it for
     * gallery and cropped results.
     */
    private String fileName;

    /**
     * File URI the camera writes into. Both camera result codes read it back instead of using the
     * returned Intent.
     */
    private Uri picURI_Temp;
    /**
     * Prefix for reported URLs, read at class load from the "kungfu.image.url" system property
     * with a fallback. The upload response's "key" is appended to it.
     */
    public static final String QN_URL_FOUNT = System.getProperty("kungfu.image.url", "http://img.example/");

    /**
     * These codes share the onActivityResult switch with the Crop library's request codes, so they
     * must not equal them.
     */
    protected static final int TAKE_CROP_PICTURE = 141;
    protected static final int TAKE_NORMAL_PICTURE = 142;
    protected static final int PICK_NORMAL_PICTURE = 143;

    /**
     * Aspect values for the crop step. Only requestCropImage changes them.
     */
    private int normalWidth = 1500;
    private int normalHeight = 2500;

    /**
     * Chooses the camera request code and whether a gallery pick goes through Crop.pickImage.
     */
    private boolean cropImg;
    /**
     * File path of the chosen image. sendImage(String) reads it.
     */
    private String path;

    /**
     * Request code matched in onRequestPermissionsResult. Any other code there goes to the
     * superclass.
     */
    private final int REQUEST_PERMISSIONS = 0;

    public void requestNormalImage() {
        cropImg = false;
        showSelectDialog();
    }

    /**
     * Raises each side to at least 1500: for example, 900 by 1800 becomes 1500 by 1800.
     */
    public void requestCropImage(@NonNull int width, @NonNull int height) {
        normalWidth = width < 1500 ? 1500 : width;
        normalHeight = height < 1500 ? 1500 : height;
        cropImg = true;
        showSelectDialog();
    }

    /**
     * Checks camera and external-storage write access through checkPermission(List).
     */
    public void checkPermission(){
        List<String> needPermissions = new ArrayList<>();
        needPermissions.add(Manifest.permission.CAMERA);
        needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        checkPermission(needPermissions);
    }

    /**
     * From Android M on, only permissions not yet granted are requested. If all are already
     * granted, a success event is posted at once with no dialog. Below M, permissions are granted
     * at install time, so success is posted directly. Otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkPermission(List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() == 0) {
                EventManager.getInstance().postEvent(new PermissionReqResultEvent(true));
            } else {
                String[] permissionStrings =
                        permissionList.toArray(new String[permissionList.size()]);
                requestPermissions(permissionStrings, REQUEST_PERMISSIONS);
            }
        } else {
            EventManager.getInstance().postEvent(new PermissionReqResultEvent(true));
        }
    }

    private void showSelectDialog() {

        // The first listener starts the camera and the second the gallery. Each dismisses the
        // shared dialog first.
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
            contentValues.put(MediaStore.Images.Media.DATA, picURI_Temp.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Overwrites the file URI put in the same extra earlier.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera or gallery results in crop mode pass through beginCrop and come back as
        // Crop.REQUEST_CROP. A plain camera shot keeps its launch fileName, and a plain gallery
        // pick gets a new one in resetFileName. Non-OK results and unknown codes post nothing.
        switch (requestCode) {
            case TAKE_CROP_PICTURE:
                if (resultCode == RESULT_OK) {
                    beginCrop(picURI_Temp);
                }
                break;
            case TAKE_NORMAL_PICTURE:
                if (resultCode == RESULT_OK) {
                    path = ImageFilePath.getPath(ImageHelperFragmentActivity.this, picURI_Temp);
                    requestQNSign();
                }
                break;
            case PICK_NORMAL_PICTURE:
                if (resultCode == RESULT_OK) {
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
                // handleCrop checks resultCode itself, so the result is passed through as is.
                handleCrop(resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Every entry of grantResults must be granted for a successful result.
                boolean allGranted = grantResults.length > 0;
                // For example, results of granted then denied give false. An empty array, as from
                // an interrupted request, also gives false.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    EventManager.getInstance().postEvent(new PermissionReqResultEvent(true));
                }  else {
                    EventManager.getInstance().postEvent(new PermissionReqResultEvent(false));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Each crop overwrites the single cache file "cropped".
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
     * Path and a fresh fileName are set before requestQNSign, which sends fileName.
     */
    private void resetFileName(Uri source) {
        path = ImageFilePath.getPath(ImageHelperFragmentActivity.this, source);
        fileName = FileUtils.getOutputMediaFileName();
        requestQNSign();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (actionManager == null)
            actionManager = ActionManager.getInstance();

        // Registered each resume and removed each pause, limiting the receiver to the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateNotify");
        registerReceiver(updateNotifyReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the onResume registration. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(updateNotifyReceiver);
    }

    private void requestQNSign() {
        // Has no null fallback for actionManager, so it relies on onResume having run first. It
        // only starts the request, and this class does not receive the answer.
        actionManager.requestNewRegisterQNYun(fileName);
    }
    
    /**
     * Compresses the stored path and uploads it under fileName. Every path posts one
     * OnPhotoSendEvent: the URL on success, or null when compression throws, returns null, or the
     * upload yields no usable key.
     */
    public void sendImage(String token) {
        UploadManager uploadManager = ActionManager.getInstance().getUploadManager();
        String key = fileName;

        byte[] compressBytes;
        try {
            TransformNormalImageTask task = new TransformNormalImageTask();
            // get() blocks the calling thread until compression ends.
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

        uploadManager.put(compressBytes, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        try {
                            // A null response maps to a null URL instead of an early return. For
                            // key "b.jpg", the URL is QN_URL_FOUNT followed by "b.jpg".
                            String imgHeadUrl = response == null ? null : QN_URL_FOUNT + response.getString("key");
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
     * Uploads a caller-given path, keyed by the file name taken from it. Only InterruptedException
     * and ExecutionException are caught around compression.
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
                            String imgHeadUrl = response == null ? null : QN_URL_FOUNT + response.getString("key");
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
     * Compresses with TransformSurfaceImageTask, which gets path and surfaceIndex through its
     * constructor, then uploads like the two-argument sendImage.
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
                        try {
                            String imgHeadUrl = response == null ? null : QN_URL_FOUNT + response.getString("key");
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
     * Attaches bundle as extras only when it is non-null.
     */
    public void startActivity(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Any "updateNotify" broadcast opens LoginActivity in a new task. The intent's extras are
     * ignored.
     */
    private BroadcastReceiver updateNotifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent backIntent = new Intent(context, LoginActivity.class);
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(backIntent);
        }
    };


}
