/*
 * Supplies the onboarding page fragments to a pager, by position.
 */
package com.brivitra.patientengagement.homepage.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding pages, in the order they are added.
 */
public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the page instances themselves, and getItem returns these same objects.
     */
    private final List<OnboardingPage> pages = new ArrayList<>();

    public OnboardingPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addPage(OnboardingPage page) {
        pages.add(page);
        // Tells the pager the count has changed, so a page added after setup can be shown.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, or the list throws.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
