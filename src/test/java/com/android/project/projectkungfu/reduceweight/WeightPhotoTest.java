/*
 * Robolectric tests of the photo screen and the face-test screen, with two shadows installed
 * through @Config. JpegCamera lists two picture sizes, makes focus succeed inside the call and
 * hands a 600 by 900 grey JPEG to the jpeg callback. Faces replaces face finding, so each test
 * sets how many faces a picture holds. Before each test, backCamera registers camera 0 as
 * back-facing and grants camera and storage permissions. After a screen opens, surfaceUp runs its
 * preview surface callbacks so that a shot can be taken. Faces.count is static, and each test sets
 * it before its shot.
 */
package com.android.project.projectkungfu.reduceweight;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.TestSupport;
import com.android.project.projectkungfu.view.camera.FaceTestActivity;
import com.android.project.projectkungfu.view.camera.TakePictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo under Robolectric's camera, the face count rule, the uploads to the stand-in and the face routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = {WeightPhotoTest.JpegCamera.class, WeightPhotoTest.Faces.class})
public class WeightPhotoTest extends TestSupport {

    /** Robolectric's camera, listing its picture sizes as a device does; its picture is a real JPEG, its focus answers at once. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric fills this with the Camera being shadowed, so callbacks receive the same
         * camera the screen holds.
         */
        @RealObject Camera camera;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // "picture-size-values" is the Camera.Parameters key from which
            // getSupportedPictureSizes reads its list, so the screen sees two sizes: 1600x1200 and
            // 1280x960.
            parameters.set("picture-size-values", "1600x1200,1280x960");
            return parameters;
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // The callback runs synchronously and reports success, so focusing finishes within the
            // caller's own call.
            callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, and the shutter and raw callbacks are ignored.
            // Every shot gives the same 600x900 grey image, compressed as JPEG at quality 90.
            Bitmap photo = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The face detector's native part: it finds {@link #count} faces, eyes 120 px apart. */
    @Implements(FaceDetector.class)
    public static class Faces {
        /**
         * This value is static and kept across tests, so each test sets it before a picture is
         * taken.
         */
        static int count;

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            // count must not exceed faces.length, or the writes below run past the caller's array.
            for (int i = 0; i < count; i++) {
                // Face is built through its constructor with a null FaceDetector, and its fields
                // are then set directly.
                faces[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                        ReflectionHelpers.ClassParameter.from(FaceDetector.class, null));
                ReflectionHelpers.setField(faces[i], "mConfidence", 0.9f);
                ReflectionHelpers.setField(faces[i], "mEyesDist", 120f);
                // Each face has confidence 0.9 and eyes 120 px apart. Its midpoint is at (300,
                // 300): halfway across the 600 px width and a third of the way down the 900 px
                // height.
                ReflectionHelpers.setField(faces[i], "mMidPointX", 300f);
                ReflectionHelpers.setField(faces[i], "mMidPointY", 300f);
            }
            // The returned count is what callers read as the number of faces found.
            return count;
        }
    }

    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing, so a lookup for the back camera finds it.
        ShadowCamera.addCameraInfo(0, info);
        // Both permissions are granted before each test, so the screens do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The preview surface comes up, as the device's would. */
    static void surfaceUp(Activity screen) {
        // The preview is taken to be the first child of camera_container and a SurfaceView;
        // anything else there fails the cast.
        SurfaceView preview = (SurfaceView) ((ViewGroup) screen.findViewById(R.id.camera_container)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            // Each registered callback is told that the surface was created and then sized 600 by
            // 900, the same size as the photo.
            callback.surfaceChanged(holder, 0, 600, 900);
        }
    }

    @Test
    public void onePersonInThePhotoUploadsThreePicturesAndNoneGivesTheToast() {
        loginNewUser("13808000020");
        TakePictureActivity take = open(TakePictureActivity.class, null);
        surfaceUp(take);

        // With no faces the shot must show the no-face toast and set no result.
        Faces.count = 0;
        take.findViewById(R.id.takepicture_iv).performClick();
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(take).getResultIntent());

        // The callbacks are run again before the second shot, as they were before the first.
        surfaceUp(take);
        Faces.count = 1;
        take.findViewById(R.id.takepicture_iv).performClick();
        waitUntil(take::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        // All three picture keys must hold a URL on the server, each matched by a logged upload
        // with status 200.
        for (String key : new String[]{TakePictureActivity.PHOTO_NORMAL, TakePictureActivity.PHOTO_NO_HEAD, TakePictureActivity.PHOTO_WEIGHT}) {
            String url = shadowOf(take).getResultIntent().getStringExtra(key);
            assertTrue(url, url.startsWith(server().getBaseUrl()));
            // The log line is matched on the URL's last path part; for a URL ending in /x.jpg, the
            // line must contain x.jpg. The assertion message is the URL itself.
            assertTrue(server().logLines().stream().anyMatch(l -> l.contains("qiniu upload") && l.contains(" 200 ")
                    && l.contains(url.substring(url.lastIndexOf('/') + 1))));
        }
    }

    @Test
    public void faceTestEnrolsAFaceThenRecognisesIt() {
        loginNewUser("13808000021");
        // Set before the screen opens, so every shot in this test finds one face.
        Faces.count = 1;
        FaceTestActivity test = open(FaceTestActivity.class, null);
        surfaceUp(test);
        test.findViewById(R.id.takepicture_iv).performClick();
        // The first shot, with the box unchecked, adds the face.
        waitUntil(() -> "添加人脸成功".equals(ShadowToast.getTextOfLatestToast()));

        ((CheckBox) test.findViewById(R.id.check_box)).setChecked(true);
        // With check_box checked, the same button recognises instead of adding.
        test.findViewById(R.id.takepicture_iv).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("识别成功！"));
        // The recognition toast must end with the same-person flag set to true.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("是否为本人=true"));
    }
}
