/*
 * Exposes the app's push-message permission name as a compile-time String constant.
 */
package com.android.project.projectkungfu;

public final class Manifest {

    public final static class permission {
        /**
         * 接收推送权限
         */
        public static final String JPUSH_MESSAGE = "com.android.project.projectkungfu.permission.JPUSH_MESSAGE";
    }

}
