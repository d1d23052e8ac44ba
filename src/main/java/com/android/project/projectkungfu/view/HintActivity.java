/*
 * Pre-run hint screen: its start button forwards the incoming bundle unchanged to the outdoor or
 * indoor running screen and closes this screen.
 */
package com.android.project.projectkungfu.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.running.IndoorRunningActivity;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;

/**
 * 跑步前提示界面：fromType 1 去室外跑步，2 去室内跑步，任务id、速度、时间原样带过去
 */
public class HintActivity extends BaseActivity {

    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        bundle = getIntent().getBundleExtra("bundleAuction");
        findViewById(R.id.hint_start_running).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToRunning();
            }
        });
    }

    /**
     * 跳转跑步界面
     */
    private void navToRunning() {
        Intent intent;
        // Only fromType 1 picks outdoor. Any other value, a missing key (getInt returns 0) or no
        // bundle at all leads to indoor.
        if (bundle != null && bundle.getInt("fromType") == 1) {
            intent = new Intent(this, OutdoorRunningActivity.class);
        } else {
            intent = new Intent(this, IndoorRunningActivity.class);
        }
        intent.putExtra("bundleAuction", bundle);
        startActivity(intent);
        // Finishing here keeps the hint off the back stack, so leaving the run returns to the
        // screen before it.
        finish();
    }
}
