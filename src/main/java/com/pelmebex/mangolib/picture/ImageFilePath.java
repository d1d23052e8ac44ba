/*
 * Resolves a picture Uri to a filesystem path. File Uris give their path directly, and
 * media-provider document Uris are mapped to a MediaStore image row. Other content Uris are
 * queried as they are, and any other scheme yields null.
 */
package com.pelmebex.mangolib.picture;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相机、相册、裁剪返回的Uri换成本地文件路径；找不到时返回null
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // 相册选择器返回的媒体文档：image:1234
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The part after the colon is used as the numeric row id; Long.parseLong throws if it
            // is not a number.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
            return getDataColumn(context, imageUri);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // moveToFirst is false for an empty result, which gives null. The finally block closes
            // the cursor on every path, including a thrown query.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
