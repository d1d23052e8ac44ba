/*
 * Shared base for the app's screens, offering intent shortcuts and a runtime permission flow.
 * checkPermission either posts a PermissionReqResultEvent at once or asks the system. The system's
 * answer arrives in onRequestPermissionsResult and is posted as one event with a single granted
 * flag. Subscribers to that event may get a result at once or later, and can't tell which
 * permissions were refused.
 */
package com.android.project.projectkungfu.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.android.project.projectkungfu.data.constants.IntentConstants;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：页面跳转（Bundle统一放在IntentConstants.BUNDLE_AUCTION下）和运行时权限申请，
 * 权限结果以PermissionReqResultEvent发出
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * requestPermissions 的请求码，在 onRequestPermissionsResult 中匹配
     */
    private final int REQUEST_PERMISSIONS = 0;

    public void naveToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The whole bundle goes in as one extra under IntentConstants.BUNDLE_AUCTION, so the target
     * must read it with getBundleExtra under that key.
     */
    public void naveToActivityAndBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(IntentConstants.BUNDLE_AUCTION, bundle);
        startActivity(intent);
    }

    public void naveToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void naveToActivityForResultAndBundle(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(IntentConstants.BUNDLE_AUCTION, bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 回到首页，清掉首页之上的页面
     */
    public void naveToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and closes the screens above it
        // instead of stacking a new instance; finish then closes this screen too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 定位权限（户外跑）
     */
    public void checkGPSPermission() {
        List<String> needPermissions = new ArrayList<>();
        // Fine and coarse location are asked for in one request, so one refusal makes the whole
        // result false.
        needPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        needPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        checkPermission(needPermissions);
    }

    /**
     * 只申请尚未授予的权限；都已授予或低于Android M时直接发出成功
     */
    public void checkPermission(List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() == 0) {
                EventManager.getInstance().postEvent(new PermissionReqResultEvent(true));
            } else {
                // Only the missing permissions are requested; the answer comes back later to
                // onRequestPermissionsResult under REQUEST_PERMISSIONS.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_PERMISSIONS);
            }
        } else {
            EventManager.getInstance().postEvent(new PermissionReqResultEvent(true));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty result array, as when the request is interrupted, counts as refused.
            // Otherwise every entry must be granted: {granted, denied} gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            EventManager.getInstance().postEvent(new PermissionReqResultEvent(granted));
        } else {
            // Codes other than REQUEST_PERMISSIONS are passed on unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
