/*
 * Supplies a ViewPager with exactly three pages. Each page is a fresh inflation of the banner
 * layout, added to the container and returned as its own key. No per-position data is applied, so
 * all three pages show what the layout holds by default.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.zalririx.khaturepair.R;

public class DetailsViewPagerBanner extends PagerAdapter
{
    private Context mContext;
    LayoutInflater mLayoutInflater;

   public DetailsViewPagerBanner(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Fixed count, with no data list behind these pages.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

       View itemView = mLayoutInflater.inflate(R.layout.item_viewpager_first, container, false);

        AppCompatImageView mImageView = itemView.findViewById(R.id.imgFirstPager);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
