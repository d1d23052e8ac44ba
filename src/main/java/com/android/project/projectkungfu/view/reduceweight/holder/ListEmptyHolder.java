/*
 * Builds a placeholder row that is as wide as the screen and as tall as the screen height minus
 * getPxFromDp(44). The inflated view and its container are kept in static fields, so each
 * creatHolder call overwrites them before the private constructor wraps the view.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.project.projectkungfu.R;
import com.pelmebex.mangolib.ScreenManager;

public class ListEmptyHolder extends RecyclerView.ViewHolder{
    private static  View itemView;
    private static LinearLayout emptyContainer;
    private ListEmptyHolder(View itemView) {
        super(itemView);
    }


    /**
     * The order matters: inflate into the static itemView, size its container, then wrap it.
     * initView reads the itemView assigned just above.
     */
    public static ListEmptyHolder creatHolder(ViewGroup parent){
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_empty_layout,parent,false);
        initView();
        return new ListEmptyHolder(itemView);
    }

    private static void initView(){
        emptyContainer = (LinearLayout) itemView.findViewById(R.id.empty_item_container);
        initParams();
    }

    private static void initParams(){
        ViewGroup.LayoutParams params = emptyContainer.getLayoutParams();
        params.width = ScreenManager.getInstance().getScreenWidth();
        // For example, a screen height of 1920 with 132 returned for 44 gives a height of 1788.
        params.height = ScreenManager.getInstance().getScreenHeight() -
                ScreenManager.getInstance().getPxFromDp(44);
        emptyContainer.setLayoutParams(params);
    }
}
