/*
 * Shows a company detail screen. It reads a company id, a title and an HTML body from the fragment
 * arguments, and renders the title plus the body in a WebView. It fills a horizontal RecyclerView
 * with the Pro records stored under that companyid. Tapping a product card hands that product's
 * data, titolo and html to the host activity through OnBackcall, which onAttach binds before the
 * view is built. A button toggles the toraise panel between two heights and swaps the arrow image.
 * When no product matches, the panel is collapsed to zero height and no list or button handlers
 * are installed.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class dettagliocompanyfragment extends Fragment {

    /**
     * Host activity, cast in onAttach. The product tap handler built in onCreateView calls it, so
     * it must be set before the first tap.
     */
    OnBackcall mListener;
    String _html;
    String _titolo;
    productPageRowadapter mAdapter;
    /**
     * This list and rowItemsProductCompleted get the very same productPageRow instances, so a
     * change to a row shows in both. They are created only when at least one product exists and
     * otherwise stay null.
     */
    List<productPageRow> rowItemsProduct;
    List<productPageRow> rowItemsProductCompleted;

    /**
     * The host must implement this or onAttach throws. The tap handler in onCreateView calls only
     * OnDettagliocallPage3x, with the product's data, titolo and html in that order.
     */
    public interface OnBackcall{
        public void OnBackcallx(String _text);
        public void OnDettagliocallPage3x(String _text,String _text2,String _html);

    }

    ListView listView4;
    GridView grid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        final View rootView = inflater.inflate(R.layout.fragment_dettaglio3, container, false);
        // The arguments must carry id_comp. A missing bundle fails at the first getString, and a
        // missing id fails at the trim in the product query.
        Bundle bundle = this.getArguments();

        // Horizontal and not reversed, so the first product sits at the left and the cards scroll
        // sideways.
        LinearLayoutManager horizontalLayoutanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.lvItems);
        listView.setLayoutManager(horizontalLayoutanager);


        String idcon = bundle.getString("id_comp");
        String strtext = bundle.getString("titolo");
        String htmlx = bundle.getString("html");
        // Appends a 100px-high empty block after the supplied body, giving blank space below the
        // last content.
        htmlx+= "<div style=\"height:100px;width:100%;\"></div>";

        // The title goes in front as a green 18px heading. For title T and body B the page becomes
        // the h1 holding T, then B, then the spacer div.
        htmlx = "<h1 style='color:#7CB94A;font-size:18px;'>"+ strtext + "</h1>" + htmlx;


        WebView html = (WebView)rootView.findViewById(R.id.webView);
        // A null base URL and an explicit utf-8 charset are passed so that non-ASCII text in the
        // body renders correctly.
        html.loadDataWithBaseURL(null, htmlx, "text/html; charset=utf-8", "utf-8", null);
        Log.d("XXXX", "idcon: " + idcon);
        final RelativeLayout toraise = (RelativeLayout)rootView.findViewById(R.id.toraise);
        // i must get the data FROM DB by COMPANYID
        List<Pro>  productsList = Pro.find(Pro.class, "companyid = ?", idcon.trim());
        // Everything up to the closing else runs only when the company has at least one stored
        // product.
        if(productsList.size()>0)
        {
            List<String> titoliProduct = new ArrayList<String>();
            List<String> htmlProduct = new ArrayList<String>();
            List<String> imgProduct = new ArrayList<String>();
            List<String> testoProduct = new ArrayList<String>();
            List<String> dataProduct = new ArrayList<String>();
            List<String> linkProduct = new ArrayList<String>();
            List<String> IDprodProduct = new ArrayList<String>();
            List<String> catProduct = new ArrayList<String>();
            List<String> IDcomppProduct = new ArrayList<String>();
            List<String> tipoProduct = new ArrayList<String>();
            List<String> companyProduct = new ArrayList<String>();
            List<String> IDproduct = new ArrayList<String>();
            // Fills the parallel lists so that index i in each list refers to product i.
            // IDcomppProduct and companyProduct both receive p.data, so the rows built below carry
            // data in those slots.
            for (Pro p: productsList) {
                String TAG = "ProductPageFragmenT: ";

                String output = "Id: " + p.idproduct + " ,Titolo: " + p.titolo+ " ,Testo: " + p.testo;
                titoliProduct.add(p.titolo);
                imgProduct.add(p.miniimg);
                htmlProduct.add(p.html);
                testoProduct.add(p.testo);
                dataProduct.add(p.data);
                IDcomppProduct.add(p.data);
                catProduct.add(p.category);
                companyProduct.add(p.data);
                Log.d(TAG, p.titolo);
            }

            // The card adapter binds straight from productsList, not from the parallel lists, and
            // reads each item's titolo and miniimg.
            MyRecyclerAdapter adapter=new MyRecyclerAdapter(productsList, getActivity());
            listView.setAdapter(adapter);
            listView.setItemAnimator(new DefaultItemAnimator());
            // The position reported by the touch listener indexes productsList, the same list the
            // adapter binds, so a tapped card maps to its own Pro record.
            listView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override public void onItemClick(View view, int position) {

                            Pro sel = productsList.get(position);
                            // Hands the choice to the host activity; this fragment does not
                            // navigate on its own.
                            mListener.OnDettagliocallPage3x(sel.data, sel.titolo, sel.html);

                        }
                    })
            );
            rowItemsProduct = new ArrayList<productPageRow>();
            rowItemsProductCompleted = new ArrayList<productPageRow>();

            for (int i = 0; i < titoliProduct.size(); i++) {
                // Builds each row from index i of the parallel lists, leaving two slots as empty
                // strings. Product 0 thus yields a row of (data, titolo, miniimg, data, testo,
                // category, "", "", data, html).
                productPageRow item = new productPageRow(IDcomppProduct.get(i),titoliProduct.get(i),imgProduct.get(i),dataProduct.get(i),testoProduct.get(i),catProduct.get(i),"","",companyProduct.get(i),htmlProduct.get(i));
                Log.d("pagetitoliProduct.size", String.valueOf(titoliProduct.size()));

                rowItemsProduct.add(item);
                rowItemsProductCompleted.add(item);

            }
            // The adapter wraps rowItemsProduct with the productpage layout for each row.
            mAdapter = new productPageRowadapter(getActivity(), R.layout.productpage, rowItemsProduct);

            Log.i("rowItemsProduct size", String.valueOf(rowItemsProduct.size()));

            Button categorie = (Button)rootView.findViewById(R.id.button7);
            final ImageView freccia = (ImageView)rootView.findViewById(R.id.imageView14);
            categorie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int ANIMATION_SPEED = 250;

                    // The height is read at click time, so the toggle follows the panel's current
                    // size and not a stored flag.
                    float h = toraise.getHeight();
                    Log.i("catopen h", String.valueOf(h));

                    // Both animators target toraise, one at height 300 and one at height 60, with
                    // the same speed value of 250.
                    MyAnimator animationdown = new MyAnimator(toraise, 300, MyAnimator.Type.HEIGHT, ANIMATION_SPEED);
                    MyAnimator animationup = new MyAnimator(toraise, 60, MyAnimator.Type.HEIGHT, ANIMATION_SPEED);

                    // 200 splits the collapsed state from the expanded one. A panel 60 high is
                    // below it, so the arrow becomes freccia2 and the panel grows toward 300. A
                    // panel 300 high takes the else branch, gets freccia3 and shrinks toward 60.
                    if(h<200) {
                        freccia.setImageDrawable(getResources().getDrawable(R.drawable.freccia2));
                        freccia.startAnimation(animationdown);

                    }
                    else {
                        freccia.setImageDrawable(getResources().getDrawable(R.drawable.freccia3));
                        freccia.startAnimation(animationup);

                    }

                    Log.i("CLICK CAT BUTTON", "OK");
                }
            });

        }else{
            // With no products the panel gets zero height, and no adapter, touch listener or
            // button handler is set.
            toraise.getLayoutParams().height = 0;
        }

        return rootView;
    }

    /**
     * Runs before onCreateView. A host activity that does not implement OnBackcall fails here with
     * a clear message instead of failing later at the first tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnBackcall) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnBackcall");
        }
    }





    /**
     * Turns single taps on RecyclerView children into onItemClick(view, adapter position)
     * callbacks. Every other touch is left to the RecyclerView so that scrolling keeps working.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener mListener;

        public interface OnItemClickListener {
            public void onItemClick(View view, int position);
        }
        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returns true only when a single tap is completed, so the detector
            // reports true for that event and false for scrolls, flings and long presses.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // Because of the && order, the detector is fed the event only when a child lies under
            // the touch point and a listener is set.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildPosition(childView));
                // Returning true intercepts the tap event, so it is not passed on to the child
                // view.
                return true;
            }
            return false;
        }

        /**
         * Empty because the work happens in onInterceptTouchEvent, which claims only completed
         * taps.
         */
        @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }

        @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }



    /**
     * Binds Pro records into horizontal cards. It keeps the list passed in, so the positions it
     * binds match the positions the tap handler looks up.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder>{

        private List<Pro> items;
        private Context context;

        public MyRecyclerAdapter(List<Pro> items, Context cont){
            this.items = items;
            this.context=cont;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card is a fresh productshome view that is not attached to the parent. The
            // RecyclerView attaches it and recycles it afterward.
            View v= LayoutInflater.from(context).inflate(R.layout.productshome, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A recycled holder gets its title, image and tag overwritten here, so no data from a
            // previous card remains.
            final Pro item=items.get(position);
            holder.text.setText(item.titolo);

            // The loading2 image is shown while loading and for an empty URI, image_not_found is
            // shown on failure, and loading starts after a delay of 100. Images are cached on disk
            // and not in memory, and are downsampled by powers of two.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading2) // resource or drawable
                    .showImageForEmptyUri(R.drawable.loading2) // resource or drawable
                    .showImageOnFail(R.drawable.image_not_found)
                    .resetViewBeforeLoading(false)
                    .delayBeforeLoading(100)
                    .considerExifParams(false)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is a shared singleton and loads miniimg into the card's ImageView outside
            // the bind call.
            imageLoader.displayImage(item.miniimg,holder.image,options);
            // Stores the bound Pro on the card view, so a handler that receives the view can
            // recover the record.
            holder.itemView.setTag(item);

        }

        @Override
        public int getItemCount() {
            // Counts productsList directly, so an empty list yields no cards.
            return items.size();
        }

        /**
         * Looks up the img and titolo views once per inflated card, so binding does not search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                this.image=(ImageView) itemView.findViewById(R.id.img);
                this.text=(TextView) itemView.findViewById(R.id.titolo);

            }
        }
    }

    //Grid View

    private void gridViewSetting(GridView gridview) {

    }

    /**
     * Grid adapter that shows each Pro's miniimg in a square ImageView. It builds views in code
     * rather than inflating a layout.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<Pro> productsList;



        public ImageAdapter(Context c,List<Pro> productsList) {
            mContext = c;
            this.productsList = productsList;
        }

        public int getCount() {
            return productsList.size();
        }

        /**
         * Returns no item for any position, so callers must read productsList themselves.
         */
        public Object getItem(int position) {
            return null;
        }

        /**
         * Returns id 0 for every position, so ids cannot tell cells apart.
         */
        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;


            // Only new cells are set up here. A recycled convertView keeps its size, scale type
            // and padding and only gets a new image below.
            if (convertView == null) {
                // get screen dimensions
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // if it's not recycled, initialize some attributes
                imageView = new ImageView(mContext);
                // Each cell is a fixed 250 by 250 pixels with 8 pixels of padding on every side,
                // leaving 234 by 234 for the image itself.
                imageView.setLayoutParams(new AbsListView.LayoutParams(250, 250));
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                imageView.setPadding(8, 8, 8, 8);
            } else {
                imageView = (ImageView) convertView;


            }

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading2) // resource or drawable
                    .showImageForEmptyUri(R.drawable.loading2) // resource or drawable
                    .showImageOnFail(R.drawable.image_not_found)
                    .resetViewBeforeLoading(false)
                    .delayBeforeLoading(100)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

            ImageLoader imageLoader = ImageLoader.getInstance();
            // Loads the image for this position even into a recycled cell, replacing what it
            // showed before.
            imageLoader.displayImage(productsList.get(position).miniimg,imageView,options);

            return imageView;

        }


    }

}
