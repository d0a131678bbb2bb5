// Stand-in for the image slider library: a pager with one slide a SlideModel, each showing the
// image downloaded from its URL on a background thread.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Each setImageList call installs a new adapter that builds one ImageView per slide and starts a
 * fresh thread to download that slide's URL, with no caching, whenever a page is created; a failed
 * download only logs a warning and leaves the page blank.
 */
public class ImageSlider extends ViewPager {
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImageList(final List<SlideModel> imageList, boolean centerCrop) {
        final ImageView.ScaleType scaleType = centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(scaleType);
                image.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position);
                    }
                });
                loadImage(image, imageList.get(position).getImageUrl());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private static void loadImage(final ImageView image, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                image.post(() -> image.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.w("ImageSlider", url + ": " + e);
            }
        }).start();
    }
}
