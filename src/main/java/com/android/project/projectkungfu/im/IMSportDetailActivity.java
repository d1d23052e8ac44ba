/*
 * Shows a fixed layout whose title-bar back button finishes the page. It reads no Intent extras
 * and loads no data.
 */
package com.android.project.projectkungfu.im;

import android.os.Bundle;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.TitleBarLayout;

/**
 * 邀请卡片的默认详情页。InviteMemberMessage建Intent时先指向这里，随后按任务类型换成对应的任务详情页，
 * 所以实际不会打开
 */
public class IMSportDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_sport_detail);
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
