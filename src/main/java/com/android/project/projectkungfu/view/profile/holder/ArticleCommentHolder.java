/*
 * Binds one comment record to a RecyclerView row. The commenter's name, an optional replied-to
 * name and the comment text are rendered in a custom text view. Each name becomes a clickable span
 * that opens the other-user profile screen with that user's id in a bundle. Tapping the rest of
 * the row posts a click event carrying the bound position through the shared event bus. A comment
 * is shown as a reply whenever it has either a reply id or a reply name.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.DynamicCommentClickEvent;
import com.android.project.projectkungfu.view.profile.OtherUserProfileActivity;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.android.project.projectkungfu.widget.DynamicCommentTextView;
import com.pelmebex.mangolib.event.EventManager;

public class ArticleCommentHolder extends RecyclerView.ViewHolder {

    DynamicCommentTextView commentTextView;

    public ArticleCommentHolder(View itemView) {
        super(itemView);
        commentTextView = (DynamicCommentTextView) itemView.findViewById(R.id.comment_content_text);
    }

    /**
     * A null result rebinds nothing, so the row keeps the text and listeners from its previous
     * binding.
     */
    public void bindHolder(final GetDynamicCommentResult result, final int position) {
        if (result != null) {
            // This is the plain-comment case, taken only when both the reply id and the reply name
            // are empty. If either one is set, the reply branch below is used instead.
            if (TextUtils.isEmpty(result.getCommentReplyId()) && TextUtils.isEmpty(result.getCommentReplyName())) {
                // No reply name and no second span are passed, so only the commenter's name is
                // clickable.
                commentTextView.setCommentContent(result.getCommentUserName(), null, result.getContent(), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundleAuction = new Bundle();
                        // The user id is stored under intentOtherUserId inside a bundle, and the
                        // bundle is stored under bundleAuction. The same two keys are used by
                        // every profile link in these holders.
                        bundleAuction.putString("intentOtherUserId", result.getCommentUserId());
                        Intent intent = new Intent(itemView.getContext(), OtherUserProfileActivity.class);
                        intent.putExtra("bundleAuction", bundleAuction);
                        itemView.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Names are drawn in the theme text color with the default link underline
                        // removed, so they read as styled text.
                        ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.theme_text_color));
                        ds.setUnderlineText(false);
                    }
                }, null);
            } else {
                // This is the reply case. The first span links the commenter, and the second span
                // links the user being replied to.
                commentTextView.setCommentContent(result.getCommentUserName(), result.getCommentReplyName(), result.getContent(), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundleAuction = new Bundle();
                        bundleAuction.putString("intentOtherUserId", result.getCommentUserId());
                        Intent intent = new Intent(itemView.getContext(), OtherUserProfileActivity.class);
                        intent.putExtra("bundleAuction", bundleAuction);
                        itemView.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.theme_text_color));
                        ds.setUnderlineText(false);
                    }
                }, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundleAuction = new Bundle();
                        // This link uses the reply id, not the commenter id, so tapping the second
                        // name opens the replied-to user's profile.
                        bundleAuction.putString("intentOtherUserId", result.getCommentReplyId());
                        Intent intent = new Intent(itemView.getContext(), OtherUserProfileActivity.class);
                        intent.putExtra("bundleAuction", bundleAuction);
                        itemView.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(itemView.getContext(), R.color.theme_text_color));
                        ds.setUnderlineText(false);
                    }
                });
            }
            // ClickableSpan taps are only delivered when a LinkMovementMethod is set. Without this
            // line the names would not respond.
            commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the position captured when this row was bound, not the
                    // comment object itself.
                    EventManager.getInstance().postEvent(new DynamicCommentClickEvent(position));
                }
            });
        }
    }
}
