/*
 * Shows the pay-password management menu and sends taps on its entries to the set, modify or
 * forget screens. Each time the screen resumes, initData checks the current user's pay password.
 * When the password is empty, only the set entry is visible. Otherwise the modify and forget
 * entries and the two divider lines are shown instead. Because visibility is refreshed in onResume
 * rather than onCreate, a change to the stored pay password made elsewhere shows up when the user
 * comes back. Setting a password first needs a bound phone.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.view.BaseActivity;
import com.pelmebex.mangolib.utils.ToastUtils;

public class PsdManagedActivity extends BaseActivity {


    @BindView(R.id.psd_manager_set_container)
    LinearLayout psdManagerSetContainer;
    @BindView(R.id.psd_manager_modify_container)
    LinearLayout psdManagerModifyContainer;
    @BindView(R.id.psd_manager_forget_container)
    LinearLayout psdManagerForgetContainer;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psd_managed);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    /**
     * data init
     */
    private void initData()
    {
        // TextUtils.isEmpty treats both null and "" as no password, so either case shows only the
        // set entry.
        if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getPayPassword()))
        {
            psdManagerSetContainer.setVisibility(View.VISIBLE);
            psdManagerModifyContainer.setVisibility(View.GONE);
            psdManagerForgetContainer.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else
        {
            psdManagerSetContainer.setVisibility(View.GONE);
            psdManagerModifyContainer.setVisibility(View.VISIBLE);
            psdManagerForgetContainer.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.psd_manager_set_container, R.id.psd_manager_modify_container, R.id.psd_manager_forget_container})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.psd_manager_set_container:
                // A null or empty phone binding blocks the set flow; the toast is shown and no
                // screen opens.
                if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getPhonebinding()))
                {
                    ToastUtils.showNormalToast(this,getResources().getString(R.string.please_bind_phone));
                }else
                {
                    naveToActivity(SetPayPsdActivity.class);
                }


                break;
            case R.id.psd_manager_modify_container:
                naveToActivity(ModifyPayPsdActivity.class);
                break;
            case R.id.psd_manager_forget_container:
                naveToActivity(ForgetPayPsdActivity.class);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the fields bound
        // there are already set.
        initData();
    }
}
