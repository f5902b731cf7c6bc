/*
 * Supplies ViewPager pages for the home banners, one page per entry in the given list. Each page
 * inflates item_viewpager_first and adds itself to the container. It loads the banner's image with
 * Glide from a fixed base address joined with the entry's image path. instantiateItem returns the
 * page view as its key, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.HomeFirstBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CMPViewPagerAdapter extends PagerAdapter {

    List<HomeFirstBanner.Datum> homeBannerFirstList = new ArrayList<>();
    private Context mContext;

    public interface OnBannerClick {
        public void onBannerFirstItemClick(int pos);
    }
    LayoutInflater mLayoutInflater;

    public CMPViewPagerAdapter(Context context, List<HomeFirstBanner.Datum> homeBannerFirstList) {
        mContext = context;
        this.homeBannerFirstList = homeBannerFirstList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list gives no pages.
        return homeBannerFirstList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull  View view, @NonNull Object object) {

        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int i) {
        View itemView = mLayoutInflater.inflate(R.layout.item_viewpager_first, container, false);

        AppCompatImageView mImageView = itemView.findViewById(R.id.imgFirstPager);

        // The banner entry's image path is appended to the base as it is.
        String url = "http://www.app-host.example/projects/khatu-repair/"+homeBannerFirstList.get(i).getBannerImage();
        Log.d("TAG", "instantiateItem: "+url);
        // Glide loads in the background and fills the view when the image is ready, so the page is
        // added to the container without waiting.
        Glide.with(mContext).load(url).into( mImageView);

        Objects.requireNonNull(container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem( @NonNull  ViewGroup container,  int position, @NonNull Object object) {

        container.removeView((View)object);

    }
}
