/*
 * Builds a tabbed pager of health schemes once the category list arrives. Each category gets one
 * fragment, told its index through the "position" argument, and one radio tab in the same order.
 * So tab i, page i and schemes entry i describe the same category. Two listeners keep the tab and
 * page selection in step.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.fragment.MyHealthyVpFragment;
import com.nf.health.app.models.SchemeCaterogy;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加健康方案
 */
public class AddHealthyPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarById(R.layout.titlebar_base);
        inflateContent(R.layout.activity_add_healthy_plan);

        ViewUtils.setText(this, R.id.titlebar_title_tv, "健康方案");
        viewPager = (ViewPager) findViewById(R.id.vp_sport);
        tabGroup = (RadioGroup) ViewUtils.findView(this, R.id.rg_healht_scheme_title);
        healthApi.getSchemeCategories("SchemeCategoryList");
    }

    ViewPager viewPager;

    RadioGroup tabGroup;

    private int categoryCount;

    /**
     * Static, so the list outlives this instance; entry i belongs to the fragment created with
     * position i.
     */
    public static List<SchemeCaterogy> schemes;

    @Override
    public void logVerbose(String url, Object result) {
        super.logVerbose(url, result);
        if (url.equals("SchemeCategoryList")) {
            schemes = (List<SchemeCaterogy>) result;
            categoryCount = schemes.size();

            List<Fragment> fragments = new ArrayList<Fragment>();
            for (int i = 0; i < categoryCount; i++) {
                MyHealthyVpFragment fragment = new MyHealthyVpFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            HealthyPlanPagerAdapter adapter = new HealthyPlanPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);

            RadioButton rb = null;
            for (int i = 0; i < schemes.size(); i++) {
                rb = createTab(schemes.get(i).getCategoryname());
                tabGroup.addView(rb);
                // The first tab is checked before setupListeners runs, so this initial check does
                // not trigger the tab listener.
                if (i == 0) {
                    rb.setChecked(true);
                }
            }
            setupListeners();

        }
    }

    private void setupListeners() {
        viewPager.setOnPageChangeListener(new HealthyPlanPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new HealthyPlanRadioGroupListener(this));
    }

    private RadioButton createTab(String title) {
        RadioButton rb = new RadioButton(this);
        rb.setText(title);
        rb.setTextSize(16);
        // Loaded as a color state list, so the text color can change with the tab's state.
        rb.setTextColor(getResources().getColorStateList(R.color.blackw_color_day));
        rb.setBackgroundResource(R.drawable.rb_category_tab_title);
        // A transparent button drawable hides the radio circle, leaving only the text and the tab
        // background.
        rb.setButtonDrawable(android.R.color.transparent);
        // Padding is in pixels: 16 left and right, 8 top and bottom.
        rb.setPadding(16, 8, 16, 8);
        rb.setGravity(Gravity.CENTER);
        return rb;
    }

    class HealthyPlanPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public HealthyPlanPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // categoryCount comes from the same list that sized fragments, so it matches the
            // fragment count.
            return categoryCount;
        }

    }

}
