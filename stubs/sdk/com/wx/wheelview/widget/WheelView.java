// Stand-in for WheelView's com.wx.wheelview.widget.WheelView: a plain ListView of the wheel's data.
// The current position starts at 0, follows setSelection and taps on a row, and stays within the data
// (an empty wheel is at -1); each change of position goes to the OnWheelItemSelectedListener.
// Skin, style, loop and wheel size have no effect: the selected line is not drawn differently.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
        public float selectedTextZoom = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;
    private int selection;
    private int currentPosition = -1;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
        refreshCurrentPosition();
    }

    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("wheel adapter is not set");
        }
        wheelAdapter.setData(data);
        refreshCurrentPosition();
    }

    @Override
    public void setSelection(int position) {
        selection = position;
        refreshCurrentPosition();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public T getSelectionItem() {
        return currentPosition < 0 ? null : wheelAdapter.getItem(currentPosition);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.onWheelItemSelectedListener = listener;
    }

    public void setSkin(Skin skin) {
    }

    public void setStyle(WheelViewStyle style) {
    }

    public void setLoop(boolean loop) {
    }

    public void setWheelSize(int wheelSize) {
    }

    private void refreshCurrentPosition() {
        int count = wheelAdapter == null ? 0 : wheelAdapter.getCount();
        int position = count == 0 ? -1 : Math.max(0, Math.min(selection, count - 1));
        if (position >= 0) {
            super.setSelection(position);
        }
        if (position != currentPosition) {
            currentPosition = position;
            if (position >= 0 && onWheelItemSelectedListener != null) {
                onWheelItemSelectedListener.onItemSelected(position, wheelAdapter.getItem(position));
            }
        }
    }
}
