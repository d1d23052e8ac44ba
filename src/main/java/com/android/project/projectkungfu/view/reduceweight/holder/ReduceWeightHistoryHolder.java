/*
 * Shows one weight history entry in a RecyclerView row. bindModel formats the creation time and
 * picks a person photo by the record's isDim flag. It then loads the weight photo and sets the
 * weight text, using Picasso with sizes converted from dp by ScreenManager. A null model leaves
 * the row untouched.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.DateUtils;
import com.android.project.projectkungfu.view.reduceweight.model.ReduceWeightHistoryModel;
import com.pelmebex.mangolib.ScreenManager;
import com.squareup.picasso.Picasso;

/**
 * 减肥历史
 */
public class ReduceWeightHistoryHolder extends RecyclerView.ViewHolder {
    public TextView createTime;
    public ImageView personPic;
    public ImageView weightPic;
    public TextView weight;

    public ReduceWeightHistoryHolder(View itemView) {
        super(itemView);
        createTime = (TextView) itemView.findViewById(R.id.item_history_create_time);
        personPic = (ImageView) itemView.findViewById(R.id.reduce_weight_history_user_pic);
        weightPic = (ImageView) itemView.findViewById(R.id.reduce_weight_history_user_weight_pic);
        weight = (TextView) itemView.findViewById(R.id.reduce_weight_history_user_weight);
    }

    public void bindModel(Context context ,ReduceWeightHistoryModel model) {
        if (model != null) {
            // createTime must be a string of digits. Long.parseLong throws NumberFormatException
            // on null or on any other text.
            createTime.setText(DateUtils.longTimeToYMD(Long.parseLong(model.getCreateTime())));

            if(model.getWeightRecord() != null && model.getWeightRecord().getIsDim()!= null ){
                // "1" loads dimEndPic and "2" loads personPic. Any other value, or a missing
                // record or flag, falls back to the replace_pic placeholder. A switch on a null
                // String would throw, which the check above prevents.
                switch (model.getWeightRecord().getIsDim()){
                    case "1":
                        // resize is needed because Picasso's centerInside requires a target size.
                        // onlyScaleDown keeps images smaller than 166 by 273 dp at their own size,
                        // and replace_pic shows while loading and on error.
                        Picasso.with(context)
                        .load(model.getWeightRecord().getDimEndPic())
                        .resize(ScreenManager.getInstance().getPxFromDp(166),ScreenManager.getInstance().getPxFromDp(273))
                        .placeholder(R.mipmap.replace_pic)
                        .onlyScaleDown()
                        .error(R.mipmap.replace_pic)
                        .centerInside()
                        .into(personPic);
                        break;
                    case "2":
                        Picasso.with(context)
                        .load(model.getWeightRecord().getPersonPic())
                        .resize(ScreenManager.getInstance().getPxFromDp(166),ScreenManager.getInstance().getPxFromDp(273))
                        .placeholder(R.mipmap.replace_pic)
                        .onlyScaleDown()
                        .error(R.mipmap.replace_pic)
                        .centerInside()
                        .into(personPic);
                        break;
                    default:
                        personPic.setImageResource(R.mipmap.replace_pic);
                        break;
                }
            }else{
                personPic.setImageResource(R.mipmap.replace_pic);
            }

            if (model.getWeightRecord() != null) {
                // The weight photo uses a wide 500 by 78 dp bound with the same scale-down and
                // placeholder rules.
                Picasso.with(context)
                        .load(model.getWeightRecord().getWeightPic())
                        .resize(ScreenManager.getInstance().getPxFromDp(500),ScreenManager.getInstance().getPxFromDp(78))
                        .placeholder(R.mipmap.replace_pic)
                        .onlyScaleDown()
                        .error(R.mipmap.replace_pic)
                        .centerInside()
                        .into(weightPic);

                // The weight is shown as given, with no unit appended.
                weight.setText(model.getWeightRecord().getWeight());
            }
        }
    }
}
