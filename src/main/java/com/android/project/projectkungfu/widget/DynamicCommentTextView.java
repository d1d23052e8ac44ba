/*
 * Builds one spannable comment line from up to two names and a body, and attaches the optional
 * click spans only to the name ranges. setCommentContent adds the pieces in order. appendName
 * records where each name starts so its span covers exactly that name.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评论一行："评论者：内容"，回复时为 "评论者 回复 被回复者：内容"。
 * 两个名字各挂一个 ClickableSpan（可为 null），由调用方设置 LinkMovementMethod。
 */
public class DynamicCommentTextView extends TextView {

    public DynamicCommentTextView(Context context) {
        super(context);
    }

    public DynamicCommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicCommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCommentContent(String userName, String replyName, String content,
                                  ClickableSpan userClick, ClickableSpan replyClick) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, userName, userClick);
        // The reply part is added only when replyName has text. For example, "A", "B", "hi"
        // produces "A 回复 B：hi".
        if (!TextUtils.isEmpty(replyName)) {
            builder.append(" 回复 ");
            appendName(builder, replyName, replyClick);
        }
        // The colon is always added, so with no names and null content the text is just "：".
        builder.append("：");
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    private void appendName(SpannableStringBuilder builder, String name, ClickableSpan click) {
        // A null or empty name adds no text and no span.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = builder.length();
        builder.append(name);
        if (click != null) {
            // EXCLUSIVE_EXCLUSIVE keeps text added later, such as the colon, out of the clickable
            // range.
            builder.setSpan(click, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
