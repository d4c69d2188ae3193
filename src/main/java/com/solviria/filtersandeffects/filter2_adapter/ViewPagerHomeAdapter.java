/*
 * Supplies a ViewPager with four fixed pages, each an inflated layout whose image shows one of
 * four drawables chosen by page position. Pages are created on demand and added to the container,
 * and the view itself serves as the page key, so matching and removal both work on that same
 * object.
 */
package com.solviria.filtersandeffects.filter2_adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solviria.filtersandeffects.R;

public class ViewPagerHomeAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    public ViewPagerHomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at four; positions 0 to 3 each map to a drawable in instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so identity is the match.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_viewpager_home, container, false);

        ImageView imgSlider = view.findViewById(R.id.image);

        if (position == 0) {
            imgSlider.setVisibility(View.VISIBLE);
            imgSlider.setImageResource(R.drawable.h1);
        } else if (position == 1) {
            imgSlider.setVisibility(View.VISIBLE);
            imgSlider.setImageResource(R.drawable.h2);

        } else if (position == 2) {
            imgSlider.setVisibility(View.VISIBLE);
            imgSlider.setImageResource(R.drawable.h3);
        } else if (position == 3) {
            imgSlider.setVisibility(View.VISIBLE);
            imgSlider.setImageResource(R.drawable.h4);
        }

        // The page must be attached here; destroyItem later removes this same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
