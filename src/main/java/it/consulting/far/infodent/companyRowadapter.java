/*
 * Renders productRow items as rows of the companyhome layout, each showing a title and an image
 * fetched asynchronously through the shared ImageLoader. A ViewHolder caches the two child views
 * on each row, so a recycled row skips the findViewById lookups.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class companyRowadapter extends ArrayAdapter<productRow> {


        Context context;

        public companyRowadapter(Context context, int resourceId,
                                  List<productRow> items) {
            super(context, resourceId, items);
            Log.i("titoliProduct SIZE",String.valueOf(items.size()));
            this.context = context;

        }


        private class ViewHolder {

            TextView txtTitle;
            ImageView imageView;

        }

        /**
         * Recycled rows reuse the holder stored in their tag; new rows are inflated without a
         * parent, and the holder is attached to them.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            productRow rowItem = getItem(position);

            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.companyhome, null);
                holder = new ViewHolder();
                holder.txtTitle = (TextView) convertView.findViewById(R.id.titolo);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();


            holder.txtTitle.setText(rowItem.getTitle());


                // Options are rebuilt on every call: a placeholder while loading and for an empty
                // URI, another image on failure, a 100 ms delay, disk caching only and
                // power-of-two downsampling.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.loading2)
                        .showImageForEmptyUri(R.drawable.loading2)
                        .showImageOnFail(R.drawable.image_not_found)
                        .resetViewBeforeLoading(false)
                        .delayBeforeLoading(100)
                        .considerExifParams(false)
                        .cacheInMemory(false)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();


            // ImageLoader must be initialised with a configuration before the first row is drawn;
            // rowItem.getImageId() is passed as the image URI.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(rowItem.getImageId(), holder.imageView,options);

            return convertView;
        }

    }
