/*
 * Composes and posts a dynamic made of text plus uploaded images. `models` holds the image URLs
 * followed by a null "add" slot, and the slot stays only while there is room; for example, [a,
 * null] becomes [a, b, null] after an upload. Tapping an empty slot asks for permission and then
 * opens the image picker in the parent activity. The upload needs a sign from RequestQNSignEvent,
 * and its URL arrives in onImageSendResult. Sending serializes the non-empty URLs to JSON, and a
 * successful AddDynamicEvent closes the screen.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.model.SignResponse;
import com.android.project.projectkungfu.event.AddDynamicEvent;
import com.android.project.projectkungfu.event.DeletePictureEvent;
import com.android.project.projectkungfu.event.RequestQNSignEvent;
import com.android.project.projectkungfu.event.SelectPictureEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.ImageHelperActivity;
import com.android.project.projectkungfu.view.profile.adapter.EditNewsPhotoAdapter;
import com.android.project.projectkungfu.view.profile.model.AddDynamicInfo;
import com.android.project.projectkungfu.widget.ItemDecorationAlbumColumns;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.event.picture.OnPhotoSendEvent;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SendDynamicActivity extends ImageHelperActivity{

    @BindView(R.id.send_dynamic_cancel)
    TextView sendDynamicCancel;
    @BindView(R.id.send_dynamic_sure)
    TextView sendDynamicSure;
    @BindView(R.id.add_dynamic_img_list)
    RecyclerView addDynamicImgList;
    @BindView(R.id.send_dynamic_content)
    EditText sendDynamicContent;

    /**
     * Image URLs shown by the grid. A null entry is the "add picture" slot, and when present it is
     * always the last entry.
     */
    private List<String> models;

    private EditNewsPhotoAdapter adapter;

    /**
     * Grid position of the last tapped slot. It is set in selectPicture and read when the uploaded
     * URL arrives.
     */
    private int editLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dynamic);
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        addDynamicImgList.setLayoutManager(new GridLayoutManager(this, 4));
        addDynamicImgList.addItemDecoration(new ItemDecorationAlbumColumns(11, 3));
        models = new ArrayList<>();
        // Starts with only the add slot, so models.size() - 1 is the number of images.
        models.add(null);
        adapter = new EditNewsPhotoAdapter(SendDynamicActivity.this, models, true);
        addDynamicImgList.setAdapter(adapter);
    }

    @OnClick({R.id.send_dynamic_cancel, R.id.send_dynamic_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_dynamic_cancel:
                finish();
                break;
            case R.id.send_dynamic_sure:
                // Sending is refused only when the text is empty and the list holds just the add
                // slot. Text alone or images alone is enough.
                if (TextUtils.isEmpty(sendDynamicContent.getText().toString()) && models.size() - 1 == 0) {
                    ToastUtils.showNormalToast(this, getResources().getString(R.string.input_dynamic_content));
                } else {
                    AddDynamicInfo addDynamicInfo = new AddDynamicInfo();
                    addDynamicInfo.setTextContent(sendDynamicContent.getText().toString());
                    List<String> imgList = new ArrayList<>();
                    for (int j = 0; j < models.size(); j++) {
                        // Skips the null add slot and any empty entries, so only real URLs are
                        // serialized.
                        if (!TextUtils.isEmpty(models.get(j))) {
                            imgList.add(models.get(j));
                        }
                    }
                    addDynamicInfo.setImgContent(GsonManager.getInstance().getGson().toJson(imgList));
                    AccountManager.getInstance().addDynamic(addDynamicInfo);
                }
                break;
        }
    }

    @Subscribe
    public void selectPicture(SelectPictureEvent o) {
        editLocation = o.getResult();
        // Asks for permission only when the tapped position exists and holds no image. Taps on
        // existing images do nothing here.
        if (models.size() - 1 >= editLocation && TextUtils.isEmpty(models.get(editLocation))) {
            checkPermission();
        }
    }

    @Subscribe
    public void permissionResult(PermissionReqResultEvent o) {
        if (o.getResult()) {
            requestNormalImage();
        }
    }

    @Subscribe
    public void onQNResponse(RequestQNSignEvent o) {
        if (o.isFail()) {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.get_qi_niu_sign_err));
        } else {
            // The sign from the response is passed to sendImage to start the upload.
            sendImage(((SignResponse) o.getResult()).sign);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // image picker request codes handled by the parent activity
            case 142:
            case 143:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Subscribe
    public void onImageSendResult(OnPhotoSendEvent o) {
        // A null or empty URL means the upload failed.
        if (o.getResult() == null || o.getResult().isEmpty()) {
            ToastUtils.showNormalToast(this, R.string.upload_picture_error);
        } else {
            if (models.size() == 3 && models.get(models.size() - 1) != null) {
                return;
            }
            String imgurl = o.getResult();
            // The URL is stored only when the tapped slot is the trailing add slot. It replaces
            // that slot, and a new add slot is appended while fewer than four entries remain; for
            // example, [a, b, c, null] with editLocation 3 becomes [a, b, c, d] with no add slot.
            if (models.size() == (editLocation + 1) && models.get(editLocation) == null) {
                models.remove(editLocation);
                models.add(imgurl);
                if (models.size() < 4) {
                    models.add(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void deletePositionPicture(DeletePictureEvent o) {
        int position = o.getResult();
        // Removes the image. If the add slot had been dropped because the list was full, it is put
        // back; for example, [a, b, c, d] with position 1 becomes [a, c, d, null].
        models.remove(position);
        if (models.get(models.size() - 1) != null) {
            models.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void addDynamic(AddDynamicEvent o) {
        if (o.isFail()) {
            ErrorUtils.showError(this, o.getEr());
        } else {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.send_dynamic_success));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
}
