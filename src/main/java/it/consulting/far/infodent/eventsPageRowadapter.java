/*
 * Binds newsPageRow items into eventspage rows with a title, a "location | data" line and an
 * optional banner. The banner is drawn as a linked image inside a WebView subclass that ignores
 * touches, so taps fall through to the list row.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class eventsPageRowadapter extends ArrayAdapter<newsPageRow> {
    Context context;

    List<newsPageRow> _items;
    public eventsPageRowadapter(Context context, int resourceId, List<newsPageRow> items) {
        super(context, resourceId, items);
        _items = items;
        Log.i("titolipageprod SIZE", String.valueOf(items.size()));

        this.context = context;


    }


    /*private view holder class*/
    private class ViewHolder {
        TextView txtTitle;
        TextView txtTesto;
        TextView txtName;
        ImageView banner;
        WebView web;
        NonClickableWebview webview;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // getItem reads from the list handed to super. _items keeps the same reference.
        newsPageRow rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.eventspage, null);
            holder = new ViewHolder();
            // This log runs only when a new row is created. The one below runs for every bind.
            Log.i("Event page banner:", rowItem.getBanner());
            holder.txtTitle = (TextView) convertView.findViewById(R.id.titolo);
            holder.txtTesto = (TextView) convertView.findViewById(R.id.testo);
            holder.banner = (ImageView) convertView.findViewById(R.id.banner);
            holder.webview = (NonClickableWebview) convertView.findViewById(R.id.webView4);
            holder.webview.setClickable(false);
            holder.webview.setLongClickable(false);
            holder.webview.setFocusable(false);
            // Turns off focus on the banner WebView so that it does not take focus away from the
            // list row.
            holder.webview.setFocusableInTouchMode(false);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        Log.i("Event page title:", rowItem.getTitle());
        Log.i("Event page banner:", rowItem.getBanner());
            holder.txtTitle.setText( rowItem.getTitle());
        // Joins location and date with a bar, so location L and date D show as "L | D".
        holder.txtTesto.setText(rowItem.getLocation() + " | " + rowItem.getData() );
        // The string "false" marks a row with no banner. getBanner must not return null here, or
        // equals throws.
        if(!rowItem.getBanner().equals("false")) {
            // Wraps the banner image in a link to getBannerurl. Touches never reach the WebView,
            // so the link is never followed.
            String htmlimg = "<a href=\""+ rowItem.getBannerurl()+"\"><img src=\""+rowItem.getBanner()+"\"></a>";
            holder.webview.loadData(htmlimg, "text/html; charset=utf-8", "utf-8");
        }
        else{
            // Loads an empty page so that a recycled row does not keep showing the previous row's
            // banner.
            holder.webview.loadData("", "text/html; charset=utf-8", "utf-8");



        }

        return convertView;
    }

    public static class NonClickableWebview extends WebView {
        public NonClickableWebview(Context context, AttributeSet attrs) {
            super(context, attrs);
            setClickable(false);               //disables click
            setLongClickable(false);           //disables long click
            setFocusable(false);
            setFocusableInTouchMode(false);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning false means no touch reaches this view or its content, so the list row
            // handles it instead.
            return false;   //disable touch
        }
    }

}
