/*
 * Main screen of the app: it hosts a navigation drawer, a main content frame and a separate
 * company strip, and three of the five bottom tab icons swap fragments into the content frame
 * while dimming the other icons. On creation it makes sure a database folder and a data file exist
 * under the app's files directory. When a network is connected, a background thread downloads four
 * JSON feeds in turn, stores each through Database with the matching update method, and then
 * reattaches the company strip on the UI thread. The activity is also the callback target for
 * several fragments, and turns each detail request into a PlaceholderDettaglioFragment pushed onto
 * the back stack.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements each fragment's callback interface so those fragments can hand title and HTML pairs
 * back to this activity, which then decides what goes into the content frame.
 */
public class FirstActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks,  AdapterView.OnItemClickListener ,it.consulting.far.infodent.PlaceholderFragment.OnDettagliocall2,
        PlaceholderDettaglioFragment.OnBackcall,ProductPageFragment.OnDettagliocallPage2,companyPageFragment.OnDettagliocallPage2,
        PlaceholderFragmentCompanyHome.OnDettagliocallCompany2{

    /**
     * Looked up from the layout in onCreate; onCreateOptionsMenu asks it whether the drawer is
     * open before inflating the activity menu.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Starts as the activity title, is replaced by onSectionAttached and is shown by
     * restoreActionBar.
     */
    private CharSequence mTitle;
    private ProgressDialog mDialog;
    /**
     * Read by onItemClick, indexed by the zero-based position of the clicked row.
     */
    List<productRow> rowItemsProducts;
    private View rootView;
    private PlaceholderFragmentCompanyHome company;
    /**
     * The home list fragment; the home tab reuses this one instance instead of building a new one
     * on each tap.
     */
    private it.consulting.far.infodent.PlaceholderFragment products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // The drawer fragment is declared in activity_first, so this lookup only works after
        // setContentView has inflated that layout.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // The companies strip loads its images through ImageLoader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

    // enable network on main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // A new instance is made on every onCreate, but it is only added below on a first start;
        // after recreation the restored fragment stays in the frame and this instance is the one
        // the home tab swaps in later.
        products = new it.consulting.far.infodent.PlaceholderFragment();
        rootView = products.getView();
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // here would stack duplicates in both containers.
        if(savedInstanceState == null){
            Log.i("SAVEDINSTANCESTATE=","NUKK");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frameLayout, products)
                    .commit();
            // The strip sits in its own container, companyStrip, so the tab transactions that
            // replace frameLayout never remove it.
            company = new PlaceholderFragmentCompanyHome();
            getSupportFragmentManager().beginTransaction().add(R.id.companyStrip, company).commit();

        }
        // mkdir creates only the last level, which works because getFilesDir already exists; a
        // failure is only logged.
        File folder = new File(this.getFilesDir()+ "/database/");
        if (!folder.exists()) {
            Log.i("DIRECTORY NOT EXIST ",this.getFilesDir()+ "/database/");
            if(folder.mkdir() == true){ Log.i("DIRECORY CREATA","OK");}
            else{ Log.e("DIRECORY NON CREATA","ERROR");}
        } else{}
        // Creates an empty data.db when absent; if the folder step failed, createNewFile throws
        // IOException, which is only logged, and startup goes on.
        File folder2 = new File(this.getFilesDir()+ "/database/data.db");
        if (!folder2.exists()) {
            Log.d("file not ",folder2.toString());
            try {
                Log.d("folder2.createNewFile", String.valueOf(folder2.createNewFile()) );
            } catch (IOException e) { Log.d("IOException", "HOHOH");
                e.printStackTrace(); }

            Log.d("dir creata", String.valueOf(folder2.length()));
        } else{ Log.d("file", "EXIST");}

// UPDATING DB (CHECK UPDATE)
        if(isNetworkAvailable() ==true){
        // The downloads run off the main thread; the companies strip is built again once they are stored.
        new Thread(new Runnable() {
        @Override
        public void run() {
// CALL DOWNLOAD FILES JSON

            String strURL = "http://www.data-host.example/data.php?tipo=prodotti";
            // Each download returns an empty string on a bad status or any exception, so the
            // update steps below always receive a non-null string; the four requests run one after
            // another in this order.
            String resultupdateproduct = downloadFile(strURL);
            strURL = "http://www.data-host.example/data.php?tipo=produttori";
            String resultupdatecompany = downloadFile(strURL);
            strURL = "http://www.data-host.example/data.php?tipo=news";
            String resultupdatenews = downloadFile(strURL);
            strURL = "http://www.data-host.example/data.php?tipo=event";
            String resultupdateevent = downloadFile(strURL);
            //CALL ROUTINE UPDATE DB
            try {
                // Each update is tried on its own, so one failed feed does not stop the others; an
                // empty download makes new JSONArray throw inside the method, which logs and
                // returns false rather than reaching this catch.
                if(updateProducts(resultupdateproduct)) Log.i("updateProducts", "Ok"); else Log.e("updateProducts", "ERROR");
            } catch (JSONException e) { e.printStackTrace();    }

            try {
                if(updateCompany(resultupdatecompany)) Log.i("updateCompany", "Ok"); else Log.e("updateCompany", "ERROR");
            } catch (JSONException e) { e.printStackTrace();    }
            try {
                if(updateNews(resultupdatenews)) Log.i("updateNews", "Ok"); else Log.e("updateNews", "ERROR");
            } catch (JSONException e) { e.printStackTrace();    }
            try {
                if(updateEvents(resultupdateevent)) Log.i("updateEvents", "Ok"); else Log.e("updateEvents", "ERROR");
            } catch (JSONException e) { e.printStackTrace();    }
            // Fragment transactions must run on the main thread, so the strip refresh is posted
            // there after all four updates finish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Fragment strip = getSupportFragmentManager().findFragmentById(R.id.companyStrip);
                    // Skipped when the fragment manager was destroyed during the downloads;
                    // commitAllowingStateLoss lets the commit go through even after state was
                    // saved, and detach followed by attach tears down and rebuilds the strip's
                    // view while keeping the same fragment instance.
                    if (strip != null && !getSupportFragmentManager().isDestroyed())
                        getSupportFragmentManager().beginTransaction().detach(strip).attach(strip).commitAllowingStateLoss();
                }
            });
        }
        }).start();
        }

// BOTTONI IN BASSO
        ImageView img = (ImageView) findViewById(R.id.productstab);
        // Products tab: brings the tapped icon to full opacity, dims the others to half, and
        // pushes a new ProductPageFragment so Back returns to the previous content.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                Log.i("PRODUCT TAB BOTTON", "CLICK");
                ProductPageFragment dettaglio = new ProductPageFragment();

                v.setAlpha(1);
                ImageView primo = (ImageView) findViewById(R.id.hometab);
                ImageView view = (ImageView) findViewById(R.id.productstab);
                ImageView terzo = (ImageView) findViewById(R.id.companytab);
                ImageView quarto = (ImageView) findViewById(R.id.newstab);
                ImageView quinto = (ImageView) findViewById(R.id.eventstab);
                // The products icon is the clicked view v, already set to full opacity, so only
                // the other four are dimmed.
                primo.setAlpha(0.5f);
                terzo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);

                // replace removes whatever fragment currently fills frameLayout; addToBackStack
                // records it so the back key restores it.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, dettaglio);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        ImageView img2 = (ImageView) findViewById(R.id.hometab);
        // Home tab: same highlighting as the other tabs, but it swaps back the single products
        // instance made in onCreate.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                Log.i("PRODUCT TAB BOTTON", "CLICK");
                ProductPageFragment dettaglio = new ProductPageFragment();
                v.setAlpha(1);
                ImageView view = (ImageView) findViewById(R.id.hometab);
                ImageView secondo = (ImageView) findViewById(R.id.productstab);
                ImageView terzo = (ImageView) findViewById(R.id.companytab);
                ImageView quarto = (ImageView) findViewById(R.id.newstab);
                ImageView quinto = (ImageView) findViewById(R.id.eventstab);
                secondo.setAlpha(0.5f);
                terzo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // Replacing with the existing instance keeps one home fragment for the whole
                // activity instead of a new one on each tap.
                ft.replace(R.id.frameLayout, products);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                ft.addToBackStack(null);

// Commit the transaction
                ft.commit();

            }
        });


        ImageView img3 = (ImageView) findViewById(R.id.companytab);
        // Company tab: highlights its own icon and shows a new companyPageFragment in the main
        // frame.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                Log.i("PRODUCT TAB BOTTON", "CLICK");
                ProductPageFragment dettaglio = new ProductPageFragment();
                v.setAlpha(1);
                ImageView primo = (ImageView) findViewById(R.id.hometab);
                ImageView secondo = (ImageView) findViewById(R.id.productstab);
                ImageView terzo = (ImageView) findViewById(R.id.companytab);
                ImageView quarto = (ImageView) findViewById(R.id.newstab);
                ImageView quinto = (ImageView) findViewById(R.id.eventstab);
                primo.setAlpha(0.5f);
                secondo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);
                // A new page fragment is created on every tap, so each tap adds another back-stack
                // entry.
                companyPageFragment dettaglio2 = new companyPageFragment();

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                ft.replace(R.id.frameLayout, dettaglio2);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                ft.addToBackStack(null);

// Commit the transaction
                ft.commit();
            }
        });

    }



    /**
     * Shows the detail page for a title and HTML body; id_comp is not used, so only titolo and
     * html reach the detail fragment.
     */
    public void OnDettagliocallPage4x(String id_comp,String titolo,String html) {
        Log.i("OnDettagliocall4x","ok");
        Bundle bundle=new Bundle();//create bundle instance
        bundle.putString("titolo", titolo);   //put string to pass with a key value
        bundle.putString("html", html);
        PlaceholderDettaglioFragment dettaglio = new PlaceholderDettaglioFragment();
        getSupportFragmentManager();

        // Arguments must be set before the commit, because the detail fragment reads titolo and
        // html from them when its view is built.
        dettaglio.setArguments(bundle);  //Set bundle data to fragment object
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The back-stack entry lets Back return to the list that made the request.
        ft.addToBackStack(null);

// Commit the transaction
        ft.commit();

    }
    /**
     * Same steps as OnDettagliocallPage4x; idcom is not used.
     */
    public void OnDettagliocallPage3x(String idcom,String titolo,String html) {
        Log.i("OnDettagliocall2x","ok");
        Bundle bundle=new Bundle();//create bundle instance
        bundle.putString("titolo", titolo);   //put string to pass with a key value
        bundle.putString("html", html);
        PlaceholderDettaglioFragment dettaglio = new PlaceholderDettaglioFragment();
        getSupportFragmentManager();

        dettaglio.setArguments(bundle);  //Set bundle data to fragment object
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.addToBackStack(null);

// Commit the transaction
        ft.commit();

    }
    /**
     * Returns false both when there is no active network at all, where getActiveNetworkInfo gives
     * null, and when one exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //get data from json for Products
    public boolean updateProducts(String result) throws JSONException {

        // result is the raw download body, an empty string when the download failed.
        Log.i("RESPONSE updateproducts",result);

        try{
            Database db = new Database(FirstActivity.this);
            // Expects a JSON array of objects; an empty or non-array string throws here and the
            // catch below returns false.
            JSONArray jArray = new JSONArray(result);
            // extract data from each row array
            for(int i=0;i < jArray.length();i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                // each object is a row in the table!!!
                int id_ = Integer.parseInt(json_data.getString("id"));
                String testo_ = json_data.getString("testo");
                String data_ = json_data.getString("data");
                String titolo_ = json_data.getString("titolo");
                String html_ = json_data.getString("html");
                // id and company_id come as strings and are parsed; a non-numeric value throws
                // NumberFormatException, which stops the loop, and rows already handed to
                // addProducts are not undone here.
                int company_id_ = Integer.parseInt(json_data.getString("company_id"));
                String category_ = json_data.getString("category");
                String category2_ = json_data.getString("category2");
                String category3_ = json_data.getString("category3");
                String miniimg_ = json_data.getString("miniimg");
                // Argument order is id_, titolo_, data_, testo_, html_, company_id_, the three
                // categories, then miniimg_, which differs from the order the fields are read.
                Products prodotto = new Products(id_, titolo_, data_, testo_, html_, company_id_, category_,category2_,category3_,miniimg_);
                Log.d(" UPDATE products id", String.valueOf(id_));
                Log.d(" UPDATE products titolo", prodotto.getTitolo());
                Log.d(" UPDATE products testo", prodotto.getTesto());
                db.addProducts(prodotto);
            }

        }

        catch(Exception e){
            e.printStackTrace();
            Log.i("INFOO" , "EERRRRORRR updateProducts ");
            // Any failure, including one bad row partway through, makes the whole update report
            // false.
            return false;
        }
        return true;
    }

    // update company
    public boolean updateCompany(String result) throws JSONException {

        Log.i("RESPONSE updatecompany",result);

        try{
            Database db = new Database(FirstActivity.this);
            JSONArray jArray = new JSONArray(result);
            // extract data from each row array
            for(int i=0;i < jArray.length();i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                // each object is a row in the table!!!
                int id_ = Integer.parseInt(json_data.getString("id"));
                String testo_ = json_data.getString("testo");
                String data_ = json_data.getString("data");
                String titolo_ = json_data.getString("titolo");
                String html_ = json_data.getString("html");
                // The company feed is not read for a company_id; every company row is stored with
                // 1.
                int company_id_ = 1;
                String category_ = json_data.getString("category");
                String category2_ = json_data.getString("category2");
                String category3_ = json_data.getString("category3");
                String miniimg_ = json_data.getString("miniimg");
                // Companies reuse the Products type and are written through addCompany instead of
                // addProducts.
                Products prodotto = new Products(id_, titolo_, data_, testo_, html_, company_id_, category_,category2_,category3_,miniimg_);
                Log.d(" UPDATE products id", String.valueOf(id_));
                Log.d(" UPDATE products titolo", prodotto.getTitolo());
                Log.d(" UPDATE products testo", prodotto.getTesto());
                db.addCompany(prodotto);
            }

        }

        catch(Exception e){
            e.printStackTrace();      Log.i("INFOO" , "EERRRRORRR updateCompany ");
            return false;
        }
        return true;
    }

// UPDATE NEWS
    public boolean updateNews(String result) throws JSONException {

        Log.i("RESPONSE updatenews",result);

        try{
            Database db = new Database(FirstActivity.this);
            JSONArray jArray = new JSONArray(result);
            // extract data from each row array
            for(int i=0;i < jArray.length();i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                // each object is a row in the table!!!
                int id_ = json_data.getInt("id");

                String titolo_ = json_data.getString("titolo");
                String mese_ = json_data.getString("mese");
                String anno_ = json_data.getString("anno");
                String data_ = json_data.getString("data");
                String testo_ = json_data.getString("testo");
                String html_ = json_data.getString("html");

                // location and link are not read from the news feed and are passed as empty
                // strings to the nine-argument eventsnews constructor.
                eventsnews news = new eventsnews(id_, titolo_, mese_, anno_, data_, "", "", testo_, html_);
                Log.d(" UPDATE news id", String.valueOf(id_));
                Log.d(" UPDATE news titolo", news.getTitolo());
                Log.d(" UPDATE news testo", news.getTesto());
                db.addNews(news);
            }
        }


        catch(Exception e){
            e.printStackTrace();
            Log.i("INFOO" , "EERRRRORRR updatenews ");
            return false;
        }
        return true;
    }

    // Update EVENT

    public boolean updateEvents(String result) throws JSONException {

        Log.i("RESPONSE updateevents",result);

        try {
            Database db = new Database(FirstActivity.this);
            JSONArray jArray = new JSONArray(result);
            // extract data from each row array
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                Log.e("JSON object on events", "ERR");
                // each object is a row in the table!!!
                int id_ = json_data.getInt("id");

                String titolo_ = json_data.getString("titolo");
                String mese_ = json_data.getString("mese");
                String anno_ = json_data.getString("anno");
                String data_ = json_data.getString("data");
                String location_ = json_data.getString("location");
                String link_ = json_data.getString("link");
                // Start and end values are the month and year joined by a hyphen, month first, so
                // a month m and a year y become "m-y".
                String datainizio_ = json_data.getString("mese_inizio") + "-" + json_data.getString("anno_inizio");
                String datafine_ = json_data.getString("mese_fine") + "-" + json_data.getString("anno_fine");
                Log.d("XXXdatainizio ", json_data.getString("mese_inizio"));
                Log.d("XXXdatafine ", json_data.getString("mese_fine"));
                String html_ = json_data.getString("html");
                // Events use the thirteen-argument eventsnews constructor, with testo passed as an
                // empty string.
                eventsnews events = new eventsnews(id_, titolo_, mese_, anno_, data_, location_, link_, "", html_, datainizio_, datafine_,datainizio_,datainizio_);
                Log.d(" UPDATE events id", String.valueOf(id_));
                Log.d(" UPDATE events titolo", events.getTitolo());
                Log.d(" UPDATE events testo", events.getTesto());
                db.addEvents(events);

            }//for

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("INFOO", "EERRRRORRR updateevents ");
            return false;
        }
            return true;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Drawer selections are only logged; the content frame does not change.
        Log.i("position",String.valueOf(position));

    }

    /**
     * Maps section numbers 1 to 3 to title strings; any other number leaves mTitle unchanged.
     */
    public void onSectionAttached(int number) {
        switch (number) {
            case 1:
                mTitle = getString(R.string.title_section1);
                break;
            case 2:
                mTitle = getString(R.string.title_section2);
                break;
            case 3:
                mTitle = getString(R.string.title_section3);
                break;
        }
    }

    /**
     * Called from onCreateOptionsMenu so the action bar shows mTitle whenever the activity menu is
     * inflated.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ok = false;
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            getMenuInflater().inflate(R.menu.first, menu);
            restoreActionBar();
            ok = true;
        }else{
            // With the drawer open the superclass decides, so the activity's own menu items are
            // not inflated.
            ok = super.onCreateOptionsMenu(menu);
        }
        return ok;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Inside FirstActivity the simple name PlaceholderFragment means this nested class,
            // which is why onCreate names the top-level fragment by its full package name.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * A public no-argument constructor lets the framework rebuild the fragment from saved
         * state.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_first, container, false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The host must be a FirstActivity and the fragment must come from newInstance;
            // otherwise the cast fails or getArguments gives null.
            super.onAttach(activity);
            ((FirstActivity) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

    /**
     * Sends a bodyless HTTP POST and returns the response body; readLine drops line breaks and
     * lines are appended directly, so a body "[1," then "2]" on two lines comes back as "[1,2]". A
     * non-200 status or any exception gives an empty string.
     */
    protected static String downloadFile(String url) {
        String textResult = "";
        StringBuilder str_return = new StringBuilder();
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        HttpResponse response;
        try {
            response = httpclient.execute(httppost);
            StatusLine statusLine = response.getStatusLine();
            // Only a 200 response is read; any other status leaves the builder empty.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK)
            {

                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    str_return.append(line);
                }
                reader.close();
            }
            else
            {
                Log.d("downloadFile", "ERROR");
            }
        } catch (ClientProtocolException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, releasing the connections of the client built
            // for this one call.
            httpclient.getConnectionManager().shutdown();
        }

        textResult = str_return.toString();

        return textResult;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is zero-based, so the first row shows "Item 1: " followed by that row's
        // toString.
        Toast toast = Toast.makeText(getApplicationContext(),
                "Item " + (position + 1) + ": " + rowItemsProducts.get(position),
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    @Override
    public void OnDettagliocall2x(String titolo,String html) {
        // Builds a detail fragment from a title and HTML body and replaces the main frame with it;
        // OnDettagliocallPage3x and OnDettagliocallPage4x repeat the same steps.
        Log.i("OnDettagliocall2x","ok");
        Bundle bundle=new Bundle();//create bundle instance
        bundle.putString("titolo", titolo);   //put string to pass with a key value
        bundle.putString("html", html);
        PlaceholderDettaglioFragment dettaglio = new PlaceholderDettaglioFragment();
        getSupportFragmentManager();

        dettaglio.setArguments(bundle);  //Set bundle data to fragment object
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.addToBackStack(null);

// Commit the transaction
        ft.commit();

    }

    @Override
    public void OnDettagliocallCompany2x(String company, String data) {
        // Company detail requests reuse the generic handler, with company as the title and data as
        // the HTML body.
        OnDettagliocall2x(company, data);
    }

    @Override
    public void OnBackcallx(String titolo) {
        // Back notifications from the detail fragment are only logged.
        Log.i("OnBaqckcall","ok");
    }

    @Override
    public void changealfa(String sel) {

    }




}
