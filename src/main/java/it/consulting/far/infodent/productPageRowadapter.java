/*
 * Binds productPageRow items to rows of the productpage layout: title, name, body text rendered
 * from HTML, and a logo that Universal Image Loader loads from the item's logo URI. Row views are
 * recycled through a ViewHolder in the tag. Every bind, new or recycled, sets all four views, so
 * no text from an earlier product stays on a reused row.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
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

public class productPageRowadapter extends ArrayAdapter<productPageRow> {

    Context context;

    List<productPageRow> _items;

    public productPageRowadapter(Context context, int resourceId,
                              List<productPageRow> items) {
        super(context, resourceId, items);
        // Keeps the caller's list object, the same one ArrayAdapter reads items from through
        // getItem.
        this._items = items;

        Log.i("titolipageprod SIZE",String.valueOf(items.size()));
        this.context = context;


    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView logo;
        TextView txtTitle;
        TextView txtTesto;
        TextView txtName;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        productPageRow rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The first inflation caches the four views in the tag; later calls with a recycled view
        // just read them back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.productpage, null);
            holder = new ViewHolder();
            Log.i("prod page get view",rowItem.getTitle());
            holder.txtTitle = (TextView) convertView.findViewById(R.id.textView4);
            holder.txtTesto = (TextView) convertView.findViewById(R.id.textView6);
            holder.txtName = (TextView) convertView.findViewById(R.id.textView5);
            holder.logo = (ImageView) convertView.findViewById(R.id.imageView11);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        Log.i("prod page get view tit:",rowItem.getTitle());
        holder.txtTitle.setText(rowItem.getTitle());
        holder.txtName.setText(rowItem.getName());
        // Html.fromHtml turns the stored markup into styled text before it is shown.
        Spanned result = Html.fromHtml(rowItem.getTesto());
        holder.txtTesto.setText(result);

        // Options are rebuilt on every getView call. loading2 shows while an image loads and when
        // the logo URI is empty; image_not_found shows when the load fails. Images are cached on
        // disk but not in memory, start loading after a 100 ms delay, and are decoded at a
        // power-of-two downsample into ARGB_8888 bitmaps.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading2)
                .showImageForEmptyUri(R.drawable.loading2)
                .showImageOnFail(R.drawable.image_not_found)
                .resetViewBeforeLoading(false)  // default
                .delayBeforeLoading(100)
                .considerExifParams(false) // default
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // ImageLoader is a shared singleton and must be initialised with a configuration before
        // displayImage is called. Calling displayImage on a recycled ImageView replaces any load
        // still pending for that view.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(rowItem.getLogo(), holder.logo, options);

        return convertView;
    }
}
