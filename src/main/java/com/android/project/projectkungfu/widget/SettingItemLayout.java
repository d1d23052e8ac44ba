/*
 * A settings row built from one inflated layout. The XML-inflation constructor adds the children
 * to this RelativeLayout, binds them to fields, then reads custom attributes that pick the label
 * text and which children are visible. Callers then drive the row through setters that fill the
 * bind text, bind state and cache size and attach listeners to the switch and the bind-state text.
 * The setters use the bound fields, so they work only on rows created through the two-argument
 * constructor.
 */
package com.android.project.projectkungfu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置自定义布局
 * <p/>
 */
public class SettingItemLayout extends RelativeLayout {
    private TextView itemContent;
    private TextView itemBindContent;
    private TextView itemBindState;
    private TextView itemCacheContent;
    private SwitchButton itemSwitchBtn;
    private ImageView itemMore;
    private View itemBottomLine;

    private Context context;

    public SettingItemLayout(Context context) {
        super(context);
    }

    /**
     * This is the constructor the layout inflater calls for XML tags, and the attributes it
     * receives drive initAttrs.
     */
    public SettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated children directly to this view, so the findViewById
        // calls in initViews search them; init must therefore run after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this, true);
        this.context = context;
        init(attrs);
    }

    /**
     * 初始化布局
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // 初始化控件
        initViews();
        // 根据属性XML来初始化UI
        initAttrs(attrs);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        itemContent = (TextView) findViewById(R.id.setting_item_content);
        itemBindContent = (TextView) findViewById(R.id.setting_bind_data);
        itemBindState = (TextView) findViewById(R.id.setting_item_bind_state);
        itemCacheContent = (TextView) findViewById(R.id.setting_item_cache_content);
        itemSwitchBtn = (SwitchButton) findViewById(R.id.setting_item_switch_btn);
        itemMore = (ImageView) findViewById(R.id.setting_item_more);
        itemBottomLine = (View) findViewById(R.id.setting_bottom_line);
    }

    /**
     * 根据属性来初始化控件
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        // Values below are read by raw position in the styleable array, so each index has to match
        // where that attribute sits in R.styleable.SettingItemLayout.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);

        // Defaults when the XML sets nothing: the label falls back to R.string.empty_info and is
        // shown, while the arrow, switch, bottom line, bind text, bind state and cache text are
        // all hidden.
        int resCon = typedArray.getResourceId(0, R.string.empty_info);
        boolean showCon = typedArray.getBoolean(5, true);
        boolean showMore = typedArray.getBoolean(6, false);
        boolean showSwitch = typedArray.getBoolean(7, false);
        boolean showBottomLine = typedArray.getBoolean(3, false);
        boolean showBindContent = typedArray.getBoolean(1, false);
        boolean showBindState = typedArray.getBoolean(2, false);
        boolean showCacheContent = typedArray.getBoolean(4, false);
        // Recycled only after every value is read, since a recycled TypedArray must not be
        // accessed again.
        typedArray.recycle();

        // Each flag maps to one child; GONE rather than INVISIBLE also removes the child from the
        // RelativeLayout's arrangement, so hidden parts take no space.
        if (showCon) {
            itemContent.setVisibility(View.VISIBLE);
            itemContent.setText(resCon);
        } else {
            itemContent.setVisibility(View.GONE);
        }
        if (showMore) {
            itemMore.setVisibility(View.VISIBLE);
        } else {
            itemMore.setVisibility(View.GONE);
        }
        if (showSwitch) {
            itemSwitchBtn.setVisibility(View.VISIBLE);
        } else {
            itemSwitchBtn.setVisibility(View.GONE);
        }
        if (showBottomLine) {
            itemBottomLine.setVisibility(View.VISIBLE);
        } else {
            itemBottomLine.setVisibility(View.GONE);
        }
        if (showBindContent) {
            itemBindContent.setVisibility(View.VISIBLE);
        } else {
            itemBindContent.setVisibility(View.GONE);
        }
        if (showBindState) {
            itemBindState.setVisibility(View.VISIBLE);
        } else {
            itemBindState.setVisibility(View.GONE);
        }
        if (showCacheContent) {
            itemCacheContent.setVisibility(View.VISIBLE);
        } else {
            itemCacheContent.setVisibility(View.GONE);
        }
    }

    /**
     * Goes to the switch child even if the XML left that switch hidden.
     */
    public void setOnSwitchBtnCkeckedListener(CompoundButton.OnCheckedChangeListener onSwitchBtnCkeckedListener) {
        itemSwitchBtn.setOnCheckedChangeListener(onSwitchBtnCkeckedListener);
    }

    /**
     * A click listener on the switch itself, separate from the checked-change listener set above.
     */
    public void setBoxOnListener(OnClickListener onListener) {
        itemSwitchBtn.setOnClickListener(onListener);
    }

    public void setSwitchBtnState(boolean isChecked) {
        itemSwitchBtn.setChecked(isChecked);
    }

    public boolean isChecked() {
        return itemSwitchBtn.isChecked();
    }

    /**
     * Null or empty clears the text; anything else is wrapped in parentheses, e.g. "abc" is shown
     * as "(abc)".
     */
    public void setBindContent(String bindContent) {
        if (TextUtils.isEmpty(bindContent)) {
            itemBindContent.setText("");
        } else {
            itemBindContent.setText("(" + bindContent + ")");
        }
    }

    /**
     * true selects the profile_setting_bind_state_no_bind string and false the
     * profile_setting_bind_state_bind string, looked up from the view's context on each call.
     */
    public void setBindState(boolean state) {
        if (state) {
            itemBindState.setText(getContext().getString(R.string.profile_setting_bind_state_no_bind));
        } else {
            itemBindState.setText(getContext().getString(R.string.profile_setting_bind_state_bind));
        }
    }

    /**
     * Null or empty clears the text; otherwise the string is shown unchanged.
     */
    public void setCacheSize(String cacheSize){
        if (TextUtils.isEmpty(cacheSize)) {
            itemCacheContent.setText("");
        } else {
            itemCacheContent.setText(cacheSize);
        }
    }

    /**
     * Attached to the bind-state text only, so taps elsewhere on the row do not reach this
     * listener.
     */
    public void setItemBindClick(OnClickListener onClickListener){
        itemBindState.setOnClickListener(onClickListener);
    }

}
