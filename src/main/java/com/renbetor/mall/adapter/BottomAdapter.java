/*
 * Backs a ViewPager with fragments added up front. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
 * only the fragment of the shown page, and the others go no further than started.
 */
package com.renbetor.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments with one title each: the fragment added i-th is page i and is labelled by
 * titles[i].
 */
public class BottomAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles;

    public BottomAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    /**
     * Add every fragment before the pager gets this adapter; titles must be at least as long as
     * the fragment list, or getPageTitle throws for the extra pages.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
