package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * This class handles the PagerAdapter for a fixed set of images.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * Page count and order come from this array; adding a drawable here adds a page.
     */
    private int[] pictureIds = {R.drawable.pic0, R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6};
    private Context context;
    private ImageView currentView = null;

    /**
     * Creates a pager adapter used to display image views in sequence within a View Pager.
     *
     * @param context The application context
     */
    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return pictureIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is its own key: instantiateItem returns the ImageView it adds, so an identity
        // check matches.
        return view == (ImageView) object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // A new ImageView is built for every page; currentView keeps only the last one created,
        // which need not be the visible page.
        currentView = new ImageView(context);
        currentView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        currentView.setImageResource(pictureIds[pos]);
        ((ViewPager) container).addView(currentView);
        return currentView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pos, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

}
