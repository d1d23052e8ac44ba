/*
 * Binds a list of dynamic posts into rows of a ListView-style BaseAdapter, reusing each row's
 * inflated views through a holder stored as the row's tag. getView inflates a row or recovers its
 * holder, then hands the holder and the model at that position to bindHolder. bindHolder fills the
 * avatar, name, text, time, pictures and counters. Clicks are not handled here: the row container
 * and the good button post IntentDynamicDetailEvent, GiveDynamicGoodEvent or
 * CancelDynamicGoodEvent to EventManager, each carrying the row position, so any listener must
 * resolve that position against this same list.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.CancelDynamicGoodEvent;
import com.android.project.projectkungfu.event.GiveDynamicGoodEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.EventManager;

import java.util.List;

public class OtherProfileDynamicAdapter extends BaseAdapter{
    /**
     * The list passed in is stored by reference, and getCount and getView read it directly, so it
     * must not be null.
     */
    private List<DynamicModel> dynamicModels ;
    public OtherProfileDynamicAdapter(List<DynamicModel> dynamicModels){
        this.dynamicModels = dynamicModels ;
    }
    @Override
    public int getCount() {
        return dynamicModels.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DyanmicHolder holder ;
        // With no row to recycle, item_dynamic is inflated with attachToRoot false, because the
        // ListView adds the row itself. Each child is looked up once and the holder is kept in the
        // tag, so recycled rows skip findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic,parent,false) ;
            holder = new DyanmicHolder() ;
            holder.dynamicPicList = (RecyclerView) convertView.findViewById(R.id.dynamic_pic_list) ;
            holder.dynamicItemContainer = (LinearLayout) convertView.findViewById(R.id.dynamic_item_container) ;
            holder.dynamicUserHeader = (ImageView) convertView.findViewById(R.id.dynamic_user_header) ;
            holder.dynamicUserName = (TextView) convertView.findViewById(R.id.dynamic_user_name) ;
            holder.dynamicTextContent = (TextView) convertView.findViewById(R.id.dyanmic_text_content) ;
            holder.dynamicCommentCount = (TextView) convertView.findViewById(R.id.dynamic_comment_count) ;
            holder.dynamicGoodCount = (TextView) convertView.findViewById(R.id.dynamic_good_count) ;
            holder.dynamicCreatTime = (TextView) convertView.findViewById(R.id.dynamic_creat_time);
            holder.dynamicGoodImg = (ImageView) convertView.findViewById(R.id.dynamic_good_img);
            holder.dynamicGoodContainer = (LinearLayout) convertView.findViewById(R.id.dynamic_good_container) ;
            convertView.setTag(holder);
        }else{
            // The tag was set when this row was first inflated above, so the cast holds for rows
            // this adapter created.
            holder = (DyanmicHolder) convertView.getTag();
        }
        // The parent's context is what bindHolder uses for Picasso loading, layout managers and
        // string lookups.
        bindHolder(holder,dynamicModels.get(position),position,parent.getContext());
        return convertView;
    }
    /**
     * Caches one row's child views; the fields are package-visible so bindHolder can fill them.
     */
    class DyanmicHolder{
        LinearLayout dynamicGoodContainer ;
        ImageView dynamicGoodImg ;
        TextView dynamicCreatTime;
         TextView dynamicUserName;
        TextView dynamicTextContent;
        TextView dynamicCommentCount;
        TextView dynamicGoodCount;
        RecyclerView dynamicPicList;
        LinearLayout dynamicItemContainer;
        ImageView dynamicUserHeader ;
    }
    /**
     * Rewrites every view and click listener of the row, because a recycled row still holds the
     * previous model's content and listeners. A null model leaves the row untouched. The position
     * is captured by the listeners and sent in the posted events.
     */
    public void bindHolder(final DyanmicHolder holder, final DynamicModel model, final int position, final Context context){
        if(model != null){
            // A null or empty avatar URL shows the default_avatar resource and does not call
            // PicassoUtils.
            if(TextUtils.isEmpty(model.getHeadImgurl())){
                holder.dynamicUserHeader.setImageResource(R.mipmap.default_avatar);
            }else {
                PicassoUtils.loadAvatar(context,model.getHeadImgurl(),holder.dynamicUserHeader);
            }
            if(TextUtils.isEmpty(model.getNickName())){
                // The text is cleared rather than skipped, so a recycled row does not keep the
                // previous nickname.
                holder.dynamicUserName.setText("");
            }else{
                holder.dynamicUserName.setText(model.getNickName());
            }
            if(TextUtils.isEmpty(model.getTextContent())){
                holder.dynamicTextContent.setText("");
            }else {
                holder.dynamicTextContent.setText(model.getTextContent());
            }
            // Shows the TimerUtils month/day text, two spaces, then the hour/minute text, both
            // derived from the same getCreateTime value.
            holder.dynamicCreatTime.setText(TimerUtils.getTimeMonthAndDay(model.getCreateTime())+"  " + TimerUtils.getCurrentHourAndMin(model.getCreateTime()));
            holder.dynamicItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventManager.getInstance().postEvent(new IntentDynamicDetailEvent(position));
                }
            });
            // With no images the picture list is hidden. One image gets a single-column
            // LinearLayoutManager; two or more get a two-column GridLayoutManager, so three images
            // fill two rows (2 + 1).
            if(model.getImgContent() != null && model.getImgContent().size() > 0){
                holder.dynamicPicList.setVisibility(View.VISIBLE);
                if(model.getImgContent().size() == 1){
                    holder.dynamicPicList.setLayoutManager(new LinearLayoutManager(context));
                }else {
                    holder.dynamicPicList.setLayoutManager(new GridLayoutManager(context, 2));
                }
                // A fresh adapter and layout manager are set on every bind, replacing whatever the
                // recycled row showed.
                DynamicPicListAdapter adapter = new DynamicPicListAdapter(model.getImgContent());
                holder.dynamicPicList.setAdapter(adapter);
            }else {
                holder.dynamicPicList.setVisibility(View.GONE);
            }
            // Zero comments shows the dynamic_comment label instead of "0"; any other count is
            // shown as a number, for example 7 gives "7".
            if(model.getCommentNum() == 0){
                holder.dynamicCommentCount.setText(context.getString(R.string.dynamic_comment));
            }else {
                holder.dynamicCommentCount.setText(""+model.getCommentNum());
            }
            // With zero goods the label, the unpressed icon and a give-good click are used without
            // consulting getIsgood.
            if(model.getGoodNum() == 0){
                holder.dynamicGoodCount.setText(context.getString(R.string.dynamic_good));
                holder.dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous);
                holder.dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       EventManager.getInstance().postEvent(new GiveDynamicGoodEvent(position));
                    }
                });
            }else {
                holder.dynamicGoodCount.setText(""+model.getGoodNum());
                // getIsgood 0 shows the unpressed icon and posts GiveDynamicGoodEvent; any other
                // value shows dynamic_icon_fabulous_pr and posts CancelDynamicGoodEvent. The
                // listeners only post events; nothing here changes the count or the icon.
                if(model.getIsgood() == 0){
                    holder.dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous);
                    holder.dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventManager.getInstance().postEvent(new GiveDynamicGoodEvent(position));
                        }
                    });
                }else {
                    holder.dynamicGoodImg.setImageResource(R.mipmap.dynamic_icon_fabulous_pr);
                    holder.dynamicGoodContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventManager.getInstance().postEvent(new CancelDynamicGoodEvent(position));
                        }
                    });
                }
            }
        }
    }
}
