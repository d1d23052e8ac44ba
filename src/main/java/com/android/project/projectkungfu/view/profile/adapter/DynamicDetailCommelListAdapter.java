/*
 * Supplies ListView rows for the comments under a dynamic, recycling each row's
 * DynamicCommentTextView through a holder stored in the view tag. Each row shows either a plain
 * comment or a reply. The commenter's name, and for replies the replied-to name, are clickable
 * spans that open OtherUserProfileActivity for that user. A tap elsewhere on the row posts a
 * DynamicCommentClickEvent carrying the row position through EventManager.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.DynamicCommentClickEvent;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.android.project.projectkungfu.widget.DynamicCommentTextView;
import com.pelmebex.mangolib.event.EventManager;

import java.util.List;

public class DynamicDetailCommelListAdapter extends BaseAdapter {

    private List<GetDynamicCommentResult> commentModels;
    private Context context;

    public DynamicDetailCommelListAdapter(List<GetDynamicCommentResult> commentModels, Context context) {
        this.commentModels = commentModels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return commentModels.size();
    }

    @Override
    public Object getItem(int i) {
        return commentModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list index serves as the id, so an item's id changes when entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        CommentItemHolder holder;
        final View rowView;
        // A new row is inflated and its text view cached in the tag. A recycled row reuses the
        // holder stored there, so the tag must always be a CommentItemHolder.
        if (view == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, parent, false);
            holder = new CommentItemHolder();
            holder.commentTextView = (DynamicCommentTextView) rowView.findViewById(R.id.comment_content_text);

            rowView.setTag(holder);
        } else {
            rowView = view;
            holder = (CommentItemHolder) rowView.getTag();
        }


        // A row is treated as a plain comment only when both the reply id and the reply name are
        // empty. In that case null is passed for the reply name and the second span, so only the
        // commenter's name is clickable. If either field is set, the reply branch runs instead.
        if (TextUtils.isEmpty(commentModels.get(position).getCommentReplyId())
                && TextUtils.isEmpty(commentModels.get(position).getCommentReplyName())) {
            //只是文本评论

            holder.commentTextView.setCommentContent(commentModels.get(position).getCommentUserName()
                    , null, commentModels.get(position).getContent(), new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // The user id travels in a Bundle under "intentOtherUserId", which is
                            // itself wrapped in the intent extra "bundleAuction", so a reader must
                            // unwrap both keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("intentOtherUserId", commentModels.get(position).getCommentUserId());
                            Intent intent = new Intent(rowView.getContext(), OtherUserProfileActivity.class);
                            intent.putExtra("bundleAuction", bundle);
                            rowView.getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Colors the name with the theme text color and removes the underline
                            // a ClickableSpan draws by default.
                            ds.setColor(ContextCompat.getColor(parent.getContext(), R.color.theme_text_color));
                            ds.setUnderlineText(false);
                        }
                    }, null);
        } else {
            // The reply branch passes two spans: the first opens the commenter's profile and the
            // second opens the replied-to user's.
            holder.commentTextView.setCommentContent(commentModels.get(position).getCommentUserName(), commentModels.get(position).getCommentReplyName(),
                    commentModels.get(position).getContent(), new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("intentOtherUserId", commentModels.get(position).getCommentUserId());
                            Intent intent = new Intent(rowView.getContext(), OtherUserProfileActivity.class);
                            intent.putExtra("bundleAuction", bundle);
                            rowView.getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(parent.getContext(), R.color.theme_text_color));
                            ds.setUnderlineText(false);
                        }
                    }, new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // This span uses the reply id, so tapping the replied-to name opens
                            // that user's profile instead of the commenter's.
                            bundle.putString("intentOtherUserId", commentModels.get(position).getCommentReplyId());
                            Intent intent = new Intent(rowView.getContext(), OtherUserProfileActivity.class);
                            intent.putExtra("bundleAuction", bundle);
                            rowView.getContext().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(parent.getContext(), R.color.theme_text_color));
                            ds.setUnderlineText(false);
                        }
                    });
        }
        // Without LinkMovementMethod the TextView would not pass touches to its spans, and the
        // names would not respond to taps.
        holder.commentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener is set again on every call, so a recycled row posts its current position
        // rather than the one it was first built for.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventManager.getInstance().postEvent(new DynamicCommentClickEvent(position));
            }
        });


        return rowView;
    }


    class CommentItemHolder {
        DynamicCommentTextView commentTextView;

    }

}
