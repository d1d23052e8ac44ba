/*
 * Offers a shared picture-source dialog with camera and gallery options, created lazily as one
 * instance. Each show() inflates new views, builds a new Dialog on the given context and binds the
 * caller's click listeners to the two options, so listeners from earlier calls don't carry over.
 * An option whose listener is null is left blank. The three branches of show() differ only in
 * whether a Dialog already on screen is dismissed first.
 */
package com.android.project.projectkungfu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

public class SelectImgDialogUtil {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static SelectImgDialogUtil selectImgDialogUtil;

    private Dialog dialog;

    private LinearLayout layout;

    private TextView cancel;

    private TextView selectPicFromGallery;

    private TextView selectPicFromCamera;

    private SelectImgDialogUtil() {

    }

    public static SelectImgDialogUtil getInstance() {
        if (selectImgDialogUtil == null) {
            selectImgDialogUtil = new SelectImgDialogUtil();
        }

        return selectImgDialogUtil;
    }

    private void initDialogLayout(Context context) {
        // The views are inflated anew on each call, so the option fields always point at the views
        // of the latest Dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_pic, null);
        layout = (LinearLayout) view.findViewById(R.id.select_pic_container);
        cancel = (TextView) view.findViewById(R.id.select_img_cancel);
        selectPicFromGallery = (TextView) view.findViewById(R.id.select_pic_from_gallery);
        selectPicFromCamera = (TextView) view.findViewById(R.id.select_pic_from_camera);

        // Only cancel dismisses here; nothing in this class closes the dialog after an option is
        // clicked, so a caller that wants that must call dismiss().
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.loading_dialog);
        // 点击其他区域取消dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void show(Context context, View.OnClickListener cameraClick, View.OnClickListener galleryClick) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                initDialogLayout(context);

                // A null listener clears the option's text, and no listener is attached to it from
                // here. For example, passing null for cameraClick and a listener for galleryClick
                // blanks the camera row and leaves the gallery row clickable.
                if (cameraClick != null) {
                    selectPicFromCamera.setOnClickListener(cameraClick);
                } else {
                    selectPicFromCamera.setText(null);
                }
                if (galleryClick != null) {
                    selectPicFromGallery.setOnClickListener(galleryClick);
                } else {
                    selectPicFromGallery.setText(null);
                }

                dialog.show();
            } else {
                // The visible Dialog is closed before the fields are replaced, so it does not stay
                // on screen.
                dialog.dismiss();
                initDialogLayout(context);
                if (cameraClick != null) {
                    selectPicFromCamera.setOnClickListener(cameraClick);
                } else {
                    selectPicFromCamera.setText(null);
                }
                if (galleryClick != null) {
                    selectPicFromGallery.setOnClickListener(galleryClick);
                } else {
                    selectPicFromGallery.setText(null);
                }

                dialog.show();
            }
        } else {
            initDialogLayout(context);
            if (cameraClick != null) {
                selectPicFromCamera.setOnClickListener(cameraClick);
            } else {
                selectPicFromCamera.setText(null);
            }
            if (galleryClick != null) {
                selectPicFromGallery.setOnClickListener(galleryClick);
            } else {
                selectPicFromGallery.setText(null);
            }

            dialog.show();
        }
    }

    public void dismiss() {
        // Only the latest Dialog is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
