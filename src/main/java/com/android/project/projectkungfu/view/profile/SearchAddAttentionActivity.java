/*
 * Lets the user find people to follow, from two sources: phone contacts uploaded to the server and
 * a typed search. Server calls go through AccountManager, and the results come back as Otto events
 * that this activity receives only between onResume and onPause. Each result list is cleared and
 * refilled in place and then its adapter is notified, and text visibility switches which list is
 * shown. A follow tap arrives as AddAttentionModelEvent, which stores `type` and the row position,
 * and the later add or cancel result reads that state to choose which list to refresh.
 */
package com.android.project.projectkungfu.view.profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.AddAttentionModelEvent;
import com.android.project.projectkungfu.event.CancelAttentionEvent;
import com.android.project.projectkungfu.event.GetPhoneListEvent;
import com.android.project.projectkungfu.event.SearchAttentionEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.GetContacts;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.PhoneAdapter;
import com.android.project.projectkungfu.view.profile.adapter.SearchAdapter;
import com.android.project.projectkungfu.view.profile.model.PhoneListInfo;
import com.android.project.projectkungfu.view.profile.model.SearchResultInfo;
import com.google.gson.Gson;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchAddAttentionActivity extends BaseActivity implements View.OnClickListener{

    private ImageView titleBack;
    private EditText searchView;
    private RecyclerView searchList;
    private RecyclerView phoneContactList;
    /**
     * Adapter for searchResultInfos; it is given that list at creation, so the list must be
     * changed in place, never reassigned.
     */
    private SearchAdapter adapter;
    private List<SearchResultInfo> searchResultInfos;

    /**
     * Adapter for phoneListInfos; it is given that list at creation, so the list must be changed
     * in place.
     */
    private PhoneAdapter phoneAdapter;
    private List<PhoneListInfo> phoneListInfos;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSIONS = 0;

    /**
     * Source of the last follow tap, set in getAttentionModel: "1" means the contact list, any
     * other value means the search list. The add and cancel result handlers call equals on it, so
     * they assume getAttentionModel has already run.
     */
    private String type;
    //点击关注按钮的位置
    private int searchPosition,phonePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_add_attention);
        // The lists are created before checkPermission, which may already start the contact
        // upload.
        searchResultInfos = new ArrayList<>();
        phoneListInfos = new ArrayList<>();
        checkPermission();
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    private void initView(){
        titleBack = (ImageView) findViewById(R.id.title_back);
        searchView = (EditText) findViewById(R.id.search_view);
        searchList = (RecyclerView) findViewById(R.id.search_list);
        phoneContactList = (RecyclerView) findViewById(R.id.phone_contact_list);

        titleBack.setOnClickListener(this);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        phoneContactList.setLayoutManager(new LinearLayoutManager(this));


        // Search runs only when the keyboard's search action is pressed, not on every keystroke.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    AccountManager.getInstance().getSearchList(searchView.getText().toString());
                }
                // Returning false lets the default editor action handling go on as well.
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only empty text switches back to the contact list. Non-empty text leaves the
                // views as they are until getSearchResult shows the search list.
                if(TextUtils.isEmpty(searchView.getText().toString())){
                    phoneContactList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(searchView.getText().toString())){
                    phoneContactList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter(){
        adapter = new SearchAdapter(this, searchResultInfos);
        searchList.setAdapter(adapter);

        phoneAdapter = new PhoneAdapter(this, phoneListInfos);
        phoneContactList.setAdapter(phoneAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Reads the device contacts, serializes them to JSON with Gson and uploads them through
     * getPhoneList. Below API 23 the permission is granted at install, so the upload happens at
     * once; from API 23 it is requested at runtime and the upload waits for
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        List<String> permissions = new ArrayList();
        // 需要的权限：
        permissions.add(Manifest.permission.READ_CONTACTS);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> reqPermissions = new ArrayList<>();
            for (String it : permissions) {
                if (checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                    reqPermissions.add(it);
                }
            }
            if (reqPermissions.size() == 0) {
                Gson gson = new Gson();
                // The contacts are read twice: once for this log line and once for the upload.
                Log.e("contacts", "" + gson.toJson(GetContacts.getPhoneContacts(this)));
                AccountManager.getInstance().getPhoneList(gson.toJson(GetContacts.getPhoneContacts(this)));
            } else {
                String[] reqPermissionsArray = new String[reqPermissions.size()];
                reqPermissions.toArray(reqPermissionsArray);
                requestPermissions(reqPermissionsArray, REQUEST_PERMISSIONS);
            }
        }else {
            Gson gson = new Gson();
            Log.e("contacts", "" + gson.toJson(GetContacts.getPhoneContacts(this)));
            AccountManager.getInstance().getPhoneList(gson.toJson(GetContacts.getPhoneContacts(this)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // an empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Gson gson = new Gson();
                    Log.e("contacts", "" + gson.toJson(GetContacts.getPhoneContacts(this)));
                    AccountManager.getInstance().getPhoneList(gson.toJson(GetContacts.getPhoneContacts(this)));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Subscribe
    public void getSearchResult(SearchAttentionEvent o){
        // On failure the error is shown and the current list and visibility stay unchanged.
        if (o.isFail()){
            ErrorUtils.showError(this,o.getEr());
        }else {
            searchList.setVisibility(View.VISIBLE);
            phoneContactList.setVisibility(View.GONE);
            searchResultInfos.clear();
            // Raw Collection cast: the event result is taken to be a list of SearchResultInfo.
            searchResultInfos.addAll((Collection) o.getResult());
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void getPhoneResult(GetPhoneListEvent o){
        if (o.isFail()){
            ErrorUtils.showError(this,o.getEr());
        }else {
            phoneListInfos.clear();
            // Raw Collection cast: the event result is taken to be a list of PhoneListInfo.
            phoneListInfos.addAll((Collection) o.getResult());
            phoneAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void getAttentionModel(AddAttentionModelEvent o){
        type = o.getResult().getType();
        if (type.equals("1")){
            phonePosition = o.getResult().getPosition();
            if (o.getResult().getRelation().equals("1") || o.getResult().getRelation().equals("2")){
                AccountManager.getInstance().cancelAttention(o.getResult().getUserid());
            }else {
                AccountManager.getInstance().addAttention(o.getResult().getUserid());
            }
        }else{
            // For the search source the position is written to both searchPosition and
            // phonePosition.
            searchPosition = o.getResult().getPosition();
            phonePosition = o.getResult().getPosition();
            if (o.getResult().getRelation().equals("1") || o.getResult().getRelation().equals("2")){
                AccountManager.getInstance().cancelAttention(o.getResult().getUserid());
            }else {
                AccountManager.getInstance().addAttention(o.getResult().getUserid());
            }
        }

    }

    @Subscribe
    public void addAttentionResult(AddAttentionEvent o){
        if (o.isFail()){
            ErrorUtils.showError(this,o.getEr());
        }else {
            // After a successful follow, the whole source list is fetched again instead of
            // changing one row. For contacts this means reading and uploading the contacts again;
            // for search it means repeating the query with the current text.
            if (type.equals("1")){
                Gson gson = new Gson();
                AccountManager.getInstance().getPhoneList(gson.toJson(GetContacts.getPhoneContacts(this)));
            }else {
                AccountManager.getInstance().getSearchList(searchView.getText().toString());
            }
        }
    }

    @Subscribe
    public void cancelAttention(CancelAttentionEvent o){
        if (o.isFail()){
            ErrorUtils.showError(this,o.getEr());
        }else {
            // After a successful cancel, only the stored row is changed locally, its relation set
            // to "3", with no new server fetch.
            if (type.equals("1")){
                phoneListInfos.get(phonePosition).setRelation("3");
                phoneAdapter.notifyDataSetChanged();
            }else {
                searchResultInfos.get(searchPosition).setRelation("3");
                adapter.notifyDataSetChanged();
            }
        }
    }



}
