/*
 * Binds newsPageRow items to rows of the newspage layout, showing the title, the body text
 * rendered from HTML and the data string. Row views are recycled through a ViewHolder kept in each
 * view's tag. The layout id given to the constructor only goes to the superclass, because getView
 * inflates its own layout.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class newsPageRowadapter extends ArrayAdapter<newsPageRow> {

    Context context;

    /**
     * The same list object the caller passed, which ArrayAdapter also uses as its data, so the
     * caller's in-place edits appear after notifyDataSetChanged.
     */
    List<newsPageRow> _items;

    public newsPageRowadapter(Context context, int resourceId,
                              List<newsPageRow> items) {
        super(context, resourceId, items);
        this._items = items;

        Log.i("titolipageprod SIZE",String.valueOf(items.size()));
        this.context = context;


    }

    /*private view holder class*/
    private class ViewHolder {
        TextView txtTitle;
        TextView txtTesto;
        TextView txtName;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        newsPageRow rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view has its three TextViews looked up once and cached in the tag, and a recycled
        // view reuses them. Both paths rebind all three texts below, so no text is left over from
        // an earlier row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newspage, null);
            holder = new ViewHolder();
            Log.i("prod page get view",rowItem.getTitle());
            holder.txtTitle = (TextView) convertView.findViewById(R.id.textView4);
            holder.txtTesto = (TextView) convertView.findViewById(R.id.textView6);
            holder.txtName = (TextView) convertView.findViewById(R.id.textView5);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        Log.i("prod page get view tit:",rowItem.getTitle());
        holder.txtTitle.setText(rowItem.getTitle());
        // Html.fromHtml turns the stored markup in testo into styled text for display.
        Spanned result = Html.fromHtml(rowItem.getTesto());
        holder.txtTesto.setText(result);
        holder.txtName.setText(rowItem.getData());
        return convertView;
    }
}
