/*
 * Builds a title bar in code by adding four children to a RelativeLayout: a back label with an
 * icon on the left, a centred title, and a right-side text and image that share the same position
 * rules. The constructor reads the XML attributes once to fill the title, right text and right
 * image, and shows each right-side child only when it has content. Callers then attach click
 * listeners to each child and show or hide the right side. The resource ids let other code find
 * the children with findViewById.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

/**
 * 页面标题栏：左侧返回(bar_menu_return)、中间标题、右侧文字(bar_menu_option_tv)或图片(bar_menu_option_img)。
 * 标题、右侧文字和图片在布局里用titleText、rightText、rightImage设置
 */
public class TitleBarLayout extends RelativeLayout {

    private TextView backView;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightImage;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, for example 36 px at density 3. It is the padding for every child.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Minimum height is 48 dp, four times the padding.
        setMinimumHeight(padding * 4);

        backView = new TextView(context);
        backView.setId(R.id.bar_menu_return);
        backView.setText("返回");
        backView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        // Size is in sp, the TextView default unit.
        titleView.setTextSize(17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightText = new TextView(context);
        rightText.setId(R.id.bar_menu_option_tv);
        rightText.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightParams);

        rightImage = new ImageView(context);
        rightImage.setId(R.id.bar_menu_option_img);
        rightImage.setPadding(padding, padding, padding, padding);
        // Copies the right text's rules, so when both have content the image is drawn over the
        // text in the same spot.
        addView(rightImage, new LayoutParams(rightParams));

        // attrs is null when the one-argument constructor is used. The lookups then give no
        // values, so the title and right text end up empty and the image null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        titleView.setText(typedArray.getString(R.styleable.TitleBarLayout_titleText));
        rightText.setText(typedArray.getString(R.styleable.TitleBarLayout_rightText));
        rightImage.setImageDrawable(typedArray.getDrawable(R.styleable.TitleBarLayout_rightImage));
        typedArray.recycle();
        // Decided from the views themselves, so a right text set to an empty string in XML also
        // stays hidden.
        rightText.setVisibility(rightText.getText().length() > 0 ? VISIBLE : GONE);
        rightImage.setVisibility(rightImage.getDrawable() != null ? VISIBLE : GONE);
    }

    /**
     * Only the title can change after construction. The right text and image keep their XML
     * values.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Hides both right children whatever they hold. setRightVisible brings them back using the
     * same content rule as the constructor.
     */
    public void setRightGone() {
        rightText.setVisibility(GONE);
        rightImage.setVisibility(GONE);
    }

    public void setRightVisible() {
        rightText.setVisibility(rightText.getText().length() > 0 ? VISIBLE : GONE);
        rightImage.setVisibility(rightImage.getDrawable() != null ? VISIBLE : GONE);
    }
}
