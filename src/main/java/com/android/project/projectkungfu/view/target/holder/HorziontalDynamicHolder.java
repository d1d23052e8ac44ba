/*
 * Binds one reward entry into a horizontal list row, filling an avatar, a formatted creation time
 * and a line naming the user and the reward amount. The constructor looks up the three views once,
 * and bindHoder fills them from a RewardDynamicResut, leaving every view unchanged when the result
 * is null.
 */
package com.android.project.projectkungfu.view.target.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.target.model.RewardDynamicResut;

public class HorziontalDynamicHolder extends RecyclerView.ViewHolder{
    private ImageView dynamicOwnerHeader;
    private TextView dynamicContent,dynamicTime;
    public HorziontalDynamicHolder(View itemView) {
        super(itemView);
        dynamicContent=itemView.findViewById(R.id.dynamic_content);
        dynamicTime=itemView.findViewById(R.id.dynamic_also_time);
        dynamicOwnerHeader=itemView.findViewById(R.id.dynamic_owner_header);
    }

    public void bindHoder(RewardDynamicResut result){
        if(result!=null){
            // A null or empty avatar URL shows the bundled default image, and no network load
            // happens.
            if(TextUtils.isEmpty(result.getHeadimgUrl())){
                dynamicOwnerHeader.setImageResource(R.mipmap.default_avatar);
            }else{
                PicassoUtils.loadAvatar(itemView.getContext(),result.getHeadimgUrl(),dynamicOwnerHeader);
            }
            dynamicTime.setText(TimerUtils.cleverFormatDate(result.getCreateTime()));
            try{
                // The amount is divided by 100 before formatting, so "1250" reaches
                // NumUtils.save2Num as 12.5. If parsing throws, the content text keeps whatever it
                // held before.
                dynamicContent.setText(result.getNickName()+"获取"+ NumUtils.save2Num(Double.parseDouble(result.getAmount())/100)+"元奖金");
            }catch (Exception e){

            }
        }
    }
}
