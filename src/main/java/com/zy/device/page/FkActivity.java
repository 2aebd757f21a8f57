/*
 * Feedback screen: the back icon closes it, and the submit button checks the first text field,
 * joins both fields into one string, passes it to FeedbackUploader, shows a success toast and
 * closes. submitFeedback instead posts a JSON body with a content key to the feedback endpoint and
 * closes only on a code 200 reply.
 */
package com.zy.device.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.bean.BaseBean;
import com.zy.device.databinding.ActivityFkBinding;

import app.widget.ToastUtils;

import app.util.HttpClient;

import feedback.FeedbackUploader;

public class FkActivity extends BasicBaseActivity<ActivityFkBinding> {

    public void submitFeedback(String content) {
        JSONObject jsonObject =new JSONObject();
        jsonObject.put("content", content);
        HttpClient.getInstance().post("api/bus/addFeedback", jsonObject, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                    // Only code 200 shows the toast and finishes; any other code leaves the screen
                    // open with no message. A parse error or null bean falls into the catch and
                    // shows the failure toast.
                    if (baseBean.getCode() == 200) {
                        Toast.makeText(FkActivity.this,"反馈成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }catch (Exception e){
                    Toast.makeText(FkActivity.this,"反馈失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                finish();
            }
        });

        viewBinding.tvB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Only the first field is required; the second may be empty.
                if(TextUtils.isEmpty(viewBinding.et1.getText())){
                    Toast.makeText(FkActivity.this,"请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                }else {
                    // 反馈
                    FeedbackUploader.upload(new StringBuffer()
                            .append(viewBinding.et1.getText().toString())
                            .append(viewBinding.et2.getText().toString())
                            .toString());
                    ToastUtils.showShortToastText(getApplicationContext(), "反馈成功");
                    finish();
                }

            }
        });
    }

    @Override
    public void initData() {

    }
}
