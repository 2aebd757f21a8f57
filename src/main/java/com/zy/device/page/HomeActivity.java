/*
 * Hosts a four-page tab screen: a ViewPager holds the home, APK, history and "my" fragments, and
 * four clickable tab bars switch between them. initData builds the icon list and the fragment list
 * in matching index order and attaches them to the pager. Then setListener wires each tab bar to
 * selectTab, which turns the pager and restyles all four icons. Both lists must exist before
 * selectTab runs, since it indexes them directly.
 */
package com.zy.device.page;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zy.device.R;
import com.zy.device.adapter.FragAdapter;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityHomeBinding;
import com.zy.device.fragment.ApkFragment;
import com.zy.device.fragment.HistoryFragment;
import com.zy.device.fragment.HomeFragment;
import com.zy.device.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BasicBaseActivity<ActivityHomeBinding> {

    /**
     * Tab icons in positions 0 to 3, the same order as the pages, so selectTab can restyle them by
     * index.
     */
    public List<ImageView> tabIcons;
    public List<Fragment> fragments;

    /**
     * Moves the pager to the given page and gives only that page's icon its single-digit drawable
     * while the other three get the doubled-digit variant. For example, position 2 shows icon_h3
     * with icon_h11, icon_h22 and icon_h44. Any position outside 0 to 3 turns the pager but leaves
     * the icons unchanged.
     */
    public final void selectTab(int position) {
        viewBinding.viewPager.setCurrentItem(position);
        if (position == 0) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_h1);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_h22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_h33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_h44);
        } else if (position == 1) {
            // Opening the APK page asks that fragment to start its loader, so its content is
            // reloaded on each visit. The cast relies on index 1 holding the ApkFragment.
            if (fragments != null) {
                ((ApkFragment) fragments.get(1)).createLoader();
            }
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_h11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_h2);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_h33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_h44);
        } else if (position == 2) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_h11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_h22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_h3);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_h44);
        } else if (position == 3) {
            tabIcons.get(0).setBackgroundResource(R.drawable.icon_h11);
            tabIcons.get(1).setBackgroundResource(R.drawable.icon_h22);
            tabIcons.get(2).setBackgroundResource(R.drawable.icon_h33);
            tabIcons.get(3).setBackgroundResource(R.drawable.icon_h4);
        }
    }

    @Override
    public void initData() {
        tabIcons = new ArrayList<>();
        tabIcons.add(viewBinding.ivTab1);
        tabIcons.add(viewBinding.ivTab2);
        tabIcons.add(viewBinding.ivTab3);
        tabIcons.add(viewBinding.ivTab4);
        fragments = new ArrayList<>();
        // The loop runs five times but only indexes 0 to 3 add a fragment, so the list ends with
        // four pages matching the four icons.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                HomeFragment homeFragment = new HomeFragment();
                fragments.add(homeFragment);
            } else if (i == 1) {
                ApkFragment apkFragment = new ApkFragment();
                fragments.add(apkFragment);
            } else if (i == 2) {
                HistoryFragment collentFragment = new HistoryFragment();
                fragments.add(collentFragment);
            } else if (i == 3) {
                MyFragment myFragment = new MyFragment();
                fragments.add(myFragment);
            }
        }
        FragAdapter fragAdapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewBinding.viewPager.setAdapter(fragAdapter);
        // Setting the limit to the page count (four) keeps every page alive while the user swipes
        // or jumps between tabs.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void setListener() {
        viewBinding.linearTab1.setOnClickListener(v -> openTab(this, 0));
        viewBinding.linearTab2.setOnClickListener(v -> openTab(this, 1));
        viewBinding.linearTab3.setOnClickListener(v -> openTab(this, 2));
        viewBinding.linearTab4.setOnClickListener(v -> openTab(this, 3));
    }

    public static void openTab(HomeActivity activity, int i) {
        activity.selectTab(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
