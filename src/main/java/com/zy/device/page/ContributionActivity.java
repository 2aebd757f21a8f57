/*
 * Shows two fixed notes on medical insurance contribution rates, passing each a key phrase to mark
 * in one resource colour; the back arrow closes the screen.
 */
package com.zy.device.page;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zy.device.R;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityContributionBinding;

import app.util.TextHighlighter;

public class ContributionActivity extends BasicBaseActivity<ActivityContributionBinding> {

    @Override
    public void initData() {

        // Each call gets the target view, the full text, the phrase to mark and a colour resolved
        // from resources; the phrase appears verbatim inside its text.
        TextHighlighter.highlightFirst(
                viewBinding.tv1,
                "一般情况下，职工个人缴纳基本医疗保险的比例为其工资收入的2%。",
                "工资收入的2%。",
                ContextCompat.getColor(this, R.color.color_016bf5)
        );
        TextHighlighter.highlightFirst(
                viewBinding.tv2,
                "(2)用人单位缴费比例:用人单位缴纳基本医疗保险的比例一般在职工工资总额的6%~10%之间，具体比例由各地根据实际情况。",
                "职工工资总额的6%~10%",
                ContextCompat.getColor(this, R.color.color_016bf5)
        );
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
