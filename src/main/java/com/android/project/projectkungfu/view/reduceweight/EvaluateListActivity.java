/*
 * Shows a list of evaluations in a RecyclerView. After the layout is inflated and bound, initData
 * makes the title bar's back action close the screen. It then hands three default-constructed
 * Evaluate objects to AllEvaluateAdapter, laid out by a vertical LinearLayoutManager.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.adapter.AllEvaluateAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;
import com.android.project.projectkungfu.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends AppCompatActivity {

    @BindView(R.id.evaluate_list_title)
    TitleBarLayout title;
    @BindView(R.id.evaluate_list)
    RecyclerView evaluateList;

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        // Has to follow setContentView, because binding looks up title and evaluateList in the
        // inflated layout, and initData uses both.
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Filled in place with three Evaluate instances from the no-argument constructor; nothing
        // is loaded from elsewhere.
        List<Evaluate> list = new ArrayList<>();
        list.add(new Evaluate());
        list.add(new Evaluate());
        list.add(new Evaluate());
        AllEvaluateAdapter adapter = new AllEvaluateAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        evaluateList.setLayoutManager(manager);
        evaluateList.setAdapter(adapter);
    }
}
