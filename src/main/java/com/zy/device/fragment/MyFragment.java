/*
 * Settings page: four rows open the user agreement, privacy policy, feedback and about screens,
 * and a button opens a fixed external web page. The agreement and policy both reuse WebActivity,
 * told apart by a type extra of 0 or 1, while the about row passes a url and a title instead.
 */
package com.zy.device.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.zy.device.base.BaseLazyFragment;
import com.zy.device.databinding.FragmentMyBinding;
import com.zy.device.page.FkActivity;
import com.zy.device.page.WebActivity;
import com.zy.device.view.BottomSortDialog;

public class MyFragment extends BaseLazyFragment<FragmentMyBinding> {

    public BottomSortDialog sortDialog;


    @Override
    public void loadData() {

    }

    @Override
    public FrameLayout getNativeView(){
        return viewBinding.adContainer;
    }
    @Override
    public void init(View rootView) {

        // Method references point to the private handlers below; each one ignores the View it
        // receives.
        viewBinding.ll3.setOnClickListener(this::openUserAgreement);



        viewBinding.ll4.setOnClickListener(this::openPrivacyPolicy);


        viewBinding.ll6.setOnClickListener(this::openFeedback);

        viewBinding.ll5.setOnClickListener(this::openAboutApp);

        viewBinding.btnIcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the view intent start in a separate task; whichever installed app
                // handles the address opens it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                startActivity(intent);
            }
        });

    }





    /**
     * 打开用户协议
     */
    private void openUserAgreement(View view) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // type 0 here and type 1 in openPrivacyPolicy are the only difference between the two
        // WebActivity launches.
        intent.putExtra("type",0);
        startActivity(intent);
    }

    /**
     * 打开隐私政策
     */
    private void openPrivacyPolicy(View view) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /**
     * 打开反馈与建议
     */
    private void openFeedback(View view) {
        // The feedback screen gets no extras.
        Intent intent = new Intent(getActivity(), FkActivity.class);
        startActivity(intent);

    }

    /**
     * 打开关于应用
     */
    private void openAboutApp(View view) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The about row sends url and title extras instead of type, so WebActivity receives a
        // different set of keys from this row.
        intent.putExtra("url","https://www.baidu.com");
        intent.putExtra("title","关于应用");
        startActivity(intent);

    }


}
