/*
 * Lets the user take the weigh-in photos, type a weight and choose the face-hidden option, then
 * hands all of it back to the screen that opened this one. The tap on the photo view opens
 * TakePictureActivity, and its result fills the three picture fields and shows the portrait.
 * commit reads those fields, so a photo must be taken before commit can succeed. An optional
 * starting portrait from the launching intent is shown for comparison, or that view is hidden when
 * there is none.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.camera.TakePictureActivity;
import com.pelmebex.mangolib.utils.ToastUtils;

/**
 * 记录体重：拍照（人像、遮住脸的人像和体重秤三张图，由TakePictureActivity拍摄并上传）、填写体重、
 * 选择对外显示遮脸的照片还是原照片。确定后以RESULT_OK返回 big_pic（人像）、small_pic（体重秤）、
 * weight、DIM_PIC（遮脸人像）和 IS_DIM（"1"用遮脸照片，"2"用原照片）
 */
public class RecordWeightActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult checks this code, so only results from the photo screen fill the picture
     * fields.
     */
    private static final int TAKE_PICTURE_REQUEST_CODE = 100;

    private ImageView startPic;
    private ImageView takePic;
    private EditText weightEdit;
    private CheckBox dimCheck;

    /**
     * These hold the strings returned by TakePictureActivity. All three are null until a photo
     * result arrives, and commit treats a null bigPic as no photo taken.
     */
    private String bigPic, smallPic, dimPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_weight);
        startPic = (ImageView) findViewById(R.id.record_weight_start_pic);
        takePic = (ImageView) findViewById(R.id.record_weight_take_pic);
        weightEdit = (EditText) findViewById(R.id.record_weight_edit);
        dimCheck = (CheckBox) findViewById(R.id.record_weight_dim);
        findViewById(R.id.record_weight_back).setOnClickListener(this);
        findViewById(R.id.record_weight_commit).setOnClickListener(this);
        takePic.setOnClickListener(this);

        // 更新体重时带着开始时的人像，方便对照；创建任务时没有
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        // getBundleExtra returns null when the intent carries no bundle, so the bundle is tested
        // before it is read; a missing key also yields null and takes the hide branch.
        String startUrl = bundle == null ? null : bundle.getString("StartWrightUrl");
        if (startUrl != null) {
            PicassoUtils.loadBackground(this, startUrl, startPic);
        } else {
            // GONE removes the view from the layout instead of leaving an empty space.
            startPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_weight_back:
                finish();
                break;
            case R.id.record_weight_take_pic:
                // The result of the photo screen is handled in onActivityResult under
                // TAKE_PICTURE_REQUEST_CODE.
                naveToActivityForResult(TakePictureActivity.class, TAKE_PICTURE_REQUEST_CODE);
                break;
            case R.id.record_weight_commit:
                commit();
                break;
        }
    }

    /**
     * Only bigPic is tested as proof of a photo, and smallPic and dimPic are passed on as they
     * are, even when null. The weight is sent back as the trimmed text without parsing, so input
     * made only of spaces becomes "" and is rejected.
     */
    private void commit() {
        String weight = weightEdit.getText().toString().trim();
        if (bigPic == null) {
            ToastUtils.showNormalToast(this, "请先拍照");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showNormalToast(this, "请输入体重");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("big_pic", bigPic);
        intent.putExtra("small_pic", smallPic);
        intent.putExtra("weight", weight);
        intent.putExtra("DIM_PIC", dimPic);
        // The checkbox is read only at commit time, so toggling it after taking the photos needs
        // no extra handling.
        intent.putExtra("IS_DIM", dimCheck.isChecked() ? "1" : "2");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo screen sends a different result code, so earlier pictures are kept; a
        // new result overwrites all three fields together.
        if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            bigPic = data.getStringExtra(TakePictureActivity.PHOTO_NORMAL);
            dimPic = data.getStringExtra(TakePictureActivity.PHOTO_NO_HEAD);
            smallPic = data.getStringExtra(TakePictureActivity.PHOTO_WEIGHT);
            // Only the portrait is previewed here; the other two pictures are kept without being
            // shown.
            PicassoUtils.loadBackground(this, bigPic, takePic);
        }
    }
}
