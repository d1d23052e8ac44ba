/*
 * Builds a province-and-city picker dialog from the bundled city.json asset and reports the chosen
 * pair to a caller as one string. The constructor first fills two parallel lists, provinceName and
 * cityName, where index i of each belongs to the same province. It then inflates the layout and
 * styles both wheels. show() loads the wheels, keeps the city wheel in step with the province
 * wheel and wires the confirm button to read both current positions; dismiss() closes the dialog.
 */
package com.android.project.projectkungfu.widget.userinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.jsonutil.JsonCityModel;
import com.android.project.projectkungfu.util.jsonutil.JsonUtil;
import com.android.project.projectkungfu.widget.userinfo.inter.GetUserChangeInfoListener;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.mangolib.GsonManager;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:修改城市的dialog
 */
public class ChangeUserCityDialog {

    private Context context;
    private LinearLayout layout;
    private Dialog dialog;
    private LinearLayout.LayoutParams layoutParam= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private TextView sure,cancel;
    private WheelView provinceWheelName,cityWheelName;
    private List<String> provinceName;
    /**
     * Parallel to provinceName: cityName.get(i) holds the city names of provinceName.get(i), so
     * both lists always grow together in initData.
     */
    private List<List<String>> cityName;

    public ChangeUserCityDialog(Context context) {
        this.context = context;
        initData();
        initDialogLayout(context);
    }

    private void initData() {
        provinceName=new ArrayList<>();
        cityName=new ArrayList<>();
        String json=JsonUtil.getJson(context,"city.json");
        // The TypeToken supplies Gson with the generic List<JsonCityModel> type, which a plain
        // class literal cannot express.
        List<JsonCityModel> jsonCityModels=GsonManager.getInstance().getGson().fromJson(json,new TypeToken<List<JsonCityModel>>(){}.getType());
        // 跳过首项和末尾两项，每个省份的城市跳过首项和末项
        for (int i=1;i< jsonCityModels.size()-2;i++){
            // Worked example: with 10 top-level entries, i runs from 1 to 7, giving 7 provinces; a
            // province whose sub list has 5 entries keeps j from 1 to 3, giving 3 cities. Fewer
            // than 4 top-level entries leave both lists empty.
            provinceName.add(jsonCityModels.get(i).getName());
            List<String> city=new ArrayList<>();
            for (int j=1;j< jsonCityModels.get(i).getSub().size()-1;j++){
                city.add(jsonCityModels.get(i).getSub().get(j).getName());
            }
            cityName.add(city);
        }
    }

    private void initDialogLayout(Context context){
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_change_user_city,null);
        // Only this inner container, not the inflated root, becomes the dialog content below.
        layout = view.findViewById(R.id.change_name_container);
        /*
        * 初始化数据
        * */
        sure=view.findViewById(R.id.change_city_sure);
        cancel=view.findViewById(R.id.dialog_cancel);
        provinceWheelName=view.findViewById(R.id.change_city_province_name);
        cityWheelName=view.findViewById(R.id.change_city_name);
        /*
        * 设置事件
        * */
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initWheelViewStyle();
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The MATCH_PARENT params stretch the container to fill the dialog window.
        dialog.setContentView(layout, layoutParam);
    }

    private void initWheelViewStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#292828");
        style.selectedTextSize = 12;
        style.selectedTextZoom = 1.1f;
        style.textColor = Color.parseColor("#a8a5a5");
        style.textSize = 12;
        style.holoBorderColor = Color.parseColor("#ff694a");
        provinceWheelName.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        provinceWheelName.setLoop(false);
        provinceWheelName.setWheelSize(3);
        provinceWheelName.setSkin(WheelView.Skin.Holo); // holo皮肤
        // Both wheels share this one style object, so they render alike.
        provinceWheelName.setStyle(style);
        cityWheelName.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        cityWheelName.setLoop(false);
        cityWheelName.setWheelSize(3);
        cityWheelName.setSkin(WheelView.Skin.Holo); // holo皮肤
        cityWheelName.setStyle(style);
    }

    public void show(final GetUserChangeInfoListener getUserChangeInfoListener){
        provinceWheelName.setWheelData(provinceName);
        // Starts the city wheel on the first province's cities. This needs at least one province
        // to be loaded, otherwise get(0) throws.
        cityWheelName.setWheelData(cityName.get(0));
        provinceWheelName.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Each province selection replaces the city wheel's list with that province's
                // cities, using the same index into the parallel lists.
                cityWheelName.setWheelData(cityName.get(position));
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserChangeInfoListener.getUserChangeInfo(provinceName.get(provinceWheelName.getCurrentPosition())+"  "+cityName.get(provinceWheelName.getCurrentPosition()).get(cityWheelName.getCurrentPosition()));
                    }
                });
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both wheel positions are read at click time. The result is the province name,
                // two spaces, then the city name, so province "A" with city "B" gives "A  B". The
                // dialog stays open afterwards, so the caller decides when to call dismiss().
                getUserChangeInfoListener.getUserChangeInfo(provinceName.get(provinceWheelName.getCurrentPosition())+"  "+cityName.get(provinceWheelName.getCurrentPosition()).get(cityWheelName.getCurrentPosition()));
            }
        });
        if (dialog!=null){
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
