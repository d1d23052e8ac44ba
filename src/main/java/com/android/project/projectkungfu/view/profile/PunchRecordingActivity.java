/*
 * Shows the punch recording layout and nothing more; it has no data loading, listeners or event
 * subscriptions.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.project.projectkungfu.R;

public class PunchRecordingActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_recording);
    }
}
