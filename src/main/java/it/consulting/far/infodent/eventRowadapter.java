/*
 * Binds newsRow items into eventhome rows, putting each item's title and text into two TextViews.
 * Inflated rows are recycled through a ViewHolder kept in the view's tag.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class eventRowadapter extends ArrayAdapter<newsRow> {
    Context context;

    public eventRowadapter(Context context, int resourceId, List<newsRow> items) {
        super(context, resourceId, items);
         Log.i("titoliNewwsevent SIZE", String.valueOf(items.size()));

        this.context = context;


    }


    /*private view holder class*/
    private class ViewHolder {
        TextView txtTitle;
        TextView txtTesto;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        newsRow rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated and its views are looked up once. A recycled row reuses the
        // holder from its tag, so the setText calls below run in both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eventhome, null);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.titolo);

            holder.txtTesto = (TextView) convertView.findViewById(R.id.testo);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


            // Both texts are always rewritten, so a recycled row never keeps the previous item's
            // title or text.
            holder.txtTitle.setText(rowItem.getTitle());
            holder.txtTesto.setText(rowItem.getTesto());


        return convertView;
    }

}
