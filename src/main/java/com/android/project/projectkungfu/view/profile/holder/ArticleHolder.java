/*
 * Binds an article summary to a RecyclerView row, showing the cover image, headline, comment count
 * and reading count. Tapping the row does not navigate directly. Instead it posts an event with
 * the bound position through the shared event bus.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.IntentArtileDynamicEvent;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.pelmebex.mangolib.event.EventManager;

public class ArticleHolder extends RecyclerView.ViewHolder {

    private ImageView articleImg;

    private TextView articleHeadLine;

    private TextView articleCommentCount;

    private TextView articleLookCount;

    public ArticleHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        articleImg = (ImageView) itemView.findViewById(R.id.artical_pic);
        articleHeadLine = (TextView) itemView.findViewById(R.id.artical_contnet);
        articleCommentCount = (TextView) itemView.findViewById(R.id.article_comment_count);
        articleLookCount = (TextView) itemView.findViewById(R.id.article_reading_count);
    }

    public void bindHolder(final ArticleModel articleModel, final int position) {
        // A null model rebinds nothing, so the row keeps its previous content.
        if (articleModel != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventManager.getInstance().postEvent(new IntentArtileDynamicEvent(position));
                }
            });
            // With no image URL, the bundled placeholder is set explicitly. This also replaces any
            // image left over from a recycled row.
            if (TextUtils.isEmpty(articleModel.getImgContent())) {
                articleImg.setImageResource(R.mipmap.replace_pic);
            } else {
                PicassoUtils.loadBackground(itemView.getContext(), articleModel.getImgContent(), articleImg);
            }
            // An empty headline sets an empty string explicitly, so a recycled row does not keep
            // showing an old title.
            if (TextUtils.isEmpty(articleModel.getHeadline())) {
                articleHeadLine.setText("");
            } else {
                articleHeadLine.setText(articleModel.getHeadline());
            }
            // A comment count of zero shows the label string instead of a number. A count of 3,
            // for example, shows "3".
            if (articleModel.getCommentNum() == 0) {
                articleCommentCount.setText(itemView.getContext().getString(R.string.dynamic_comment));
            } else {
                articleCommentCount.setText(articleModel.getCommentNum() + "");
            }
            // The reading count is always shown as a number, including 0.
            articleLookCount.setText(articleModel.getReadingNum() + "");
        }
    }

}
