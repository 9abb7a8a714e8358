/*
 * Hosts the app's single screen: a frame whose fragment changes between home, products, companies,
 * news and events, driven by five tab images in a custom action bar and by detail callbacks from
 * the fragments. On each resume after the first launch, with a network connection, it refreshes
 * local storage through a chain of asynchronous GET requests: products, then companies, news,
 * events and banners. Each step starts the next whether it succeeds or fails, and one progress
 * dialog stays up from the first request to the last. Each stored table is replaced only when the
 * new batch is non-empty. The activity also registers the device with Google Cloud Messaging,
 * caches the registration ID against the app's versionCode, and opens a stored item's detail when
 * an intent naming a type and id arrives.
 */
package it.consulting.far.infodent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces of the fragments it hosts. Through them a fragment can ask
 * this activity to replace the frame's content with a detail view, or to change which tab is
 * highlighted. Every such swap goes into R.id.frameLayout and onto the back stack.
 */
public class MainActivity extends ActionBarActivity implements AdapterView.OnItemClickListener,dettagliocompanyfragment.OnBackcall,
        DettaglioProductsFragment.OnBackcall,PlaceholderFragment.OnDettagliocall2,
PlaceholderDettaglioFragment.OnBackcall,ProductPageFragment.OnDettagliocallPage2,
companyPageFragment.OnDettagliocallPage2,
eventsPageFragment.OnDettagliocallPage2,
newsPageFragment.OnDettagliocallPage2{

    /**
     * Push-messaging client, created in onCreate when Play Services is available;
     * registerInBackground creates it from the application context if it is still null.
     */
    GoogleCloudMessaging gcm;
    /**
     * Application context, set in onCreate and used by the GCM preference helpers and by the
     * worker thread in registerInBackground.
     */
    Context context;
    // You should specify this project number
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    // This tag can be anything for debugging. We'll just have it identify
    // this application.
    static final String TAG = "GCM Demo";
    private ProgressDialog mDialog;

    // This is the key that maps to a value of the device's registration ID
    // that you'll store in the SharedPreferences.
    public static final String PROPERTY_REG_ID = "registration_id";
    // The 'msg' key identifies data that we'll be sending as part of our
    // push notification payload.
    public static final String EXTRA_MESSAGE = "message";
    /**
     * Preference key for the versionCode under which the stored registration ID was obtained;
     * getRegistrationId discards the ID when this differs from the running versionCode.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code passed to the Play Services error dialog, so the outcome of the user's attempt
     * to fix Play Services comes back under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    AtomicInteger msgId = new AtomicInteger();
    /**
     * Registration ID for this install: read from preferences in onCreate and overwritten on the
     * worker thread when registration succeeds.
     */
    String regid;
    /**
     * Single dialog shared by the refresh chain. It is shown in the products request's onStart and
     * dismissed only by the banner step's success or failure handler, so it stays up across all
     * five requests.
     */
    ProgressDialog progress;
    /**
     * Home fragment, created anew in each onCreate; the home tab shows this same instance again
     * instead of building a new one.
     */
    private PlaceholderFragment products;
    private PlaceholderFragmentCompanyHome company;

    /**
     * List that onItemClick reads by position to describe the clicked row.
     */
    List<productRow> rowItemsProducts;
    /**
     * Holds the view of the fragment most recently created for display; each detail callback
     * overwrites it.
     */
    private View rootView;

    /**
     * Builds the screen in this order: the content layout and first home fragment, the image
     * loader, push registration, then the custom action bar and one click listener per tab image.
     * Each tab listener makes its own image fully opaque and dims the other four to half alpha. It
     * then replaces the frame's fragment and adds the change to the back stack, so Back returns to
     * the previous screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Allow network access on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // From here on the policy applies to the main thread, covering every later call in this
        // activity that runs on it.
        StrictMode.setThreadPolicy(policy);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         // Created once here and reused by every refresh that onResume starts.
         progress = new ProgressDialog(this);


         // Stored so that the GCM helpers and the worker thread in registerInBackground use the
         // application context rather than this activity.
         context = getApplicationContext();
        // A fresh home fragment is built on every onCreate, but it is attached below only when
        // there is no saved state; after a recreation the frame keeps whatever fragment the
        // manager restored.
        products = new PlaceholderFragment();
        rootView = products.getView();

        Log.d("YYYY oncreate","oncreatemain ");
        // Logs how many product records are already stored locally before any refresh runs.
        Log.i("YYYY PRODOTTI Main", String.valueOf(Pro.listAll(Pro.class).size()));

        if (savedInstanceState == null) {

            Log.i("SAVEDINSTANCESTATE=","NUKK");

            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, products).commit();

        }


        // Create global configuration and initialize ImageLoader with this configuration
        File cacheDir = StorageUtils.getCacheDirectory(this);

        // Configures the shared image loader with three worker threads just below normal priority,
        // one cached size per image in memory, and an unbounded disk cache in the app's cache
        // directory. init must run before any displayImage call, because the library rejects an
        // uninitialised instance.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .build();
        ImageLoader.getInstance().init(config);



        // Extras from the launching intent are only logged here; onNewIntent acts on the same tipo
        // and id keys.
        Bundle b = getIntent().getExtras();


        if( b != null)
        {
            String tipo =(String) b.get("tipo");
            String id =(String) b.get("id");


            Log.d("TIPO: ",tipo);
            Log.d("ID: ",id);

        }



        Log.d("checkPlayServices"," ???");
        // With Play Services present, an empty stored ID starts a fresh registration off the main
        // thread; the ID is empty when none was saved or it was saved under another versionCode.
        // Otherwise the cached ID is sent to the server again. Without Play Services,
        // checkPlayServices has already shown a fix-it dialog or finished the activity, and no
        // registration happens.
        if (checkPlayServices()) {
            Log.d("checkPlayServices"," true");
            gcm =  GoogleCloudMessaging.getInstance(this);
            regid = getRegistrationId(context);

            if (regid.isEmpty()) {
                Log.d("checkPlayServic"," true");

                registerInBackground();
            }
            else{

                sendRegistrationIdToBackend();

            }

        } else {
            Log.i("GCM Demo", "No valid Google Play Services APK found.");
        }




        // Inflates the custom bar from the action bar's themed context, so its views take the
        // bar's theme rather than the activity's.
        LayoutInflater inflater = (LayoutInflater) getSupportActionBar().getThemedContext().
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View customActionBarView = inflater.inflate(
                R.layout.topbar, null);

        final ActionBar actionBar = getSupportActionBar();
        Drawable d2= getResources().getDrawable(R.drawable.ab_texture_tile_example);
        actionBar.setBackgroundDrawable(d2);

        // setDisplayOptions(options, mask) changes only the flags in the mask. The custom view is
        // switched on and home and title are switched off, so the bar shows just the custom
        // layout.
        actionBar.setDisplayOptions(
                  ActionBar.DISPLAY_SHOW_CUSTOM,
                  ActionBar.DISPLAY_SHOW_CUSTOM
                  | ActionBar.DISPLAY_SHOW_HOME
                  | ActionBar.DISPLAY_SHOW_TITLE);
        // The custom view fills the whole bar in both width and height.
        actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        // Products tab: each click opens a new product page.
        ImageView img = (ImageView)findViewById(R.id.productstab);

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductPageFragment dettaglio;

                Log.i("PRODUCT TAB BOTTON", "CLICK");
                 dettaglio = new ProductPageFragment();
                FragmentTransaction ft;
                // The clicked image is v itself, so only the other four are dimmed below.
                v.setAlpha(1f);

                ImageView primo = (ImageView)findViewById(R.id.hometab);
                ImageView secondo = (ImageView)findViewById(R.id.productstab);
                ImageView terzo = (ImageView)findViewById(R.id.companytab);
                ImageView quarto = (ImageView)findViewById(R.id.newstab);
                ImageView quinto = (ImageView)findViewById(R.id.eventstab);

                primo.setAlpha(0.5f);

                terzo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);

                // replace removes the fragment currently in the frame and adds the new one;
                // addToBackStack(null) records the swap, so Back reverses it instead of leaving
                // the activity.
                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, dettaglio);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        // Home tab: puts back the products field created in onCreate rather than a new fragment,
        // so the same home instance is reused on every click.
        ImageView img2 = (ImageView)findViewById(R.id.hometab);

        img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductPageFragment dettaglio;

                Log.i("PRODUCT TAB BOTTON", "CLICK");
               dettaglio = new ProductPageFragment();
                FragmentTransaction ft;
                v.setAlpha(1f);

                ImageView primo = (ImageView)findViewById(R.id.hometab);
                ImageView secondo = (ImageView)findViewById(R.id.productstab);
                ImageView terzo = (ImageView)findViewById(R.id.companytab);
                ImageView quarto = (ImageView)findViewById(R.id.newstab);
                ImageView quinto = (ImageView)findViewById(R.id.eventstab);

                secondo.setAlpha(0.5f);

                terzo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);

                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, products);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();
            }
        });


        // Company tab: only the companyPageFragment built further down is committed to the frame.
        ImageView img3 = (ImageView)findViewById(R.id.companytab);

        img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductPageFragment dettaglio;

                Log.i("PRODUCT TAB BOTTON", "CLICK");
                dettaglio = new ProductPageFragment();
                FragmentTransaction ft;
                v.setAlpha(1f);

                ImageView primo = (ImageView)findViewById(R.id.hometab);
                ImageView secondo = (ImageView)findViewById(R.id.productstab);
                ImageView terzo = (ImageView)findViewById(R.id.companytab);
                ImageView quarto = (ImageView)findViewById(R.id.newstab);
                ImageView quinto = (ImageView)findViewById(R.id.eventstab);

                primo.setAlpha(0.5f);
                secondo.setAlpha(0.5f);

                quarto.setAlpha(0.5f);
                quinto.setAlpha(0.5f);

                companyPageFragment dettaglio2 = new companyPageFragment();

                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, dettaglio2);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();

            }
        });

        // News tab: shows a new news page each click, with the same dimming of the other tabs.
        ImageView img4 = (ImageView)findViewById(R.id.newstab);

        img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newsPageFragment dettaglio;

                Log.i("PRODUCT TAB BOTTON", "CLICK");
                dettaglio = new newsPageFragment();


                FragmentTransaction ft;

                v.setAlpha(1f);
                ImageView primo = (ImageView)findViewById(R.id.hometab);
                ImageView secondo = (ImageView)findViewById(R.id.productstab);
                ImageView terzo = (ImageView)findViewById(R.id.companytab);
                ImageView quarto = (ImageView)findViewById(R.id.newstab);
                ImageView quinto = (ImageView)findViewById(R.id.eventstab);

                primo.setAlpha(0.5f);
                secondo.setAlpha(0.5f);
                terzo.setAlpha(0.5f);
                quinto.setAlpha(0.5f);

                newsPageFragment dettaglio2 = new newsPageFragment();

                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, dettaglio2);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();

            }
        });

        // Events tab: shows a new events page each click.
        ImageView img5 = (ImageView)findViewById(R.id.eventstab);

        img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newsPageFragment dettaglio;

                Log.i("PRODUCT TAB BOTTON", "CLICK");
                dettaglio = new newsPageFragment();
                FragmentTransaction ft;

                v.setAlpha(1f);
                ImageView primo = (ImageView)findViewById(R.id.hometab);
                ImageView secondo = (ImageView)findViewById(R.id.productstab);
                ImageView terzo = (ImageView)findViewById(R.id.companytab);
                ImageView quarto = (ImageView)findViewById(R.id.newstab);
                ImageView quinto = (ImageView)findViewById(R.id.eventstab);

                primo.setAlpha(0.5f);
                secondo.setAlpha(0.5f);
                terzo.setAlpha(0.5f);
                quarto.setAlpha(0.5f);

                eventsPageFragment dettaglio2 = new eventsPageFragment();

                ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frameLayout, dettaglio2);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();

            }
        });


    }



    /**
     * Runs instead of a recreation only for configuration changes that the manifest declares as
     * handled. Beyond the default handling nothing is done, so the current fragment and tab alphas
     * stay as they are.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);




    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        menu.close();
        // Returning false tells the framework not to display the options menu, so the inflated
        // menu never appears.
        return false;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action; other items go to the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens the detail screen as a separate activity, passing the title and HTML body under the
     * keys titolo and html. It then finishes this activity, so Back from the detail screen does
     * not return to it.
     */
    @SuppressWarnings("unchecked")
    public void callDettaglio(String titolo,String html)
    {
        //si connette alla seconda activity
        Intent intent = new Intent(this,Dettaglio2Activity.class);
        Bundle b = new Bundle();

        b.putString("titolo", titolo);
        b.putString("html",html);
        intent.putExtras(b);

        startActivity(intent);

        finish();
    }


    /**
     * Runs when a new intent is delivered to this already running instance. The tipo extra selects
     * one of four local lookups: company, product, trade-show event or news. The id extra is
     * parsed as an int, and the matching stored record's title and HTML open in the detail
     * fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle b = intent.getExtras();
        Log.d("onNewIntent ","MainActivity");
        if( b != null)
        {
            Log.d("onNewIntent ","b != null");
            String tipo =(String) b.get("tipo");
            String id =(String) b.get("id");

            Log.d("TIPO: ",tipo);
            Log.d("ID: ",id);


            int myNum;
            String titolo="";
            String html="";

            // One database helper serves all four lookups below.
            Database db = new Database(this);

            // Each branch keeps the title and HTML of the last returned record whose ID is
            // non-zero. If id is not a number, parseInt throws, the trace is printed and nothing
            // opens. For example id "12" with one matching record opens that record, while id
            // "abc" shows nothing.
            if(tipo.equals("showroom_company")) {
                Log.d("tipo.equals showroom", "ok");
                try {
                    myNum = Integer.parseInt(id);
                    Log.d("try myNum = Integer.par", "ok");
                    List<Products> companyList = db.getCompanyfromId(myNum);

                    for (Products company : companyList) {
                        if (company.getID() != 0) {
                            titolo = company.getTitolo();
                            html = company.getHtml();
                            Log.d("for if titolo -> ", titolo);
                            Log.d("for if html -> ", html);
                        }
                    }

                    // The detail opens only when both fields are non-empty, so a lookup with no
                    // usable record leaves the current screen as it is.
                    if(!titolo.equals("") && !html.equals(""))
                    {

                        OnDettagliocall2x(titolo, html);
                    }



                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();

                }
            }

            // Same as the company branch, but against the product lookup.
            if(tipo.equals("showroom_product")) {
                Log.d("tipo.equals product", "ok");
                try {
                    myNum = Integer.parseInt(id);
                    Log.d("try myNum = Integer.par", "ok");
                    List<Products> companyList = db.getProductsfromId(myNum);

                    for (Products company : companyList) {
                        if (company.getID() != 0) {
                            titolo = company.getTitolo();
                            html = company.getHtml();
                            Log.d("for if titolo -> ", titolo);
                            Log.d("for if html -> ", html);
                        }
                    }

                    if(!titolo.equals("") && !html.equals(""))
                    {

                        OnDettagliocall2x(titolo, html);
                    }



                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();

                }
            }

            // Same pattern for trade-show events, whose lookup returns eventsnews records.
            if(tipo.equals("calendars_tradeshow")) {
                Log.d("tipo.equals calendars_t", "ok");
                try {
                    myNum = Integer.parseInt(id);
                    Log.d("try myNum = Integer.par", "ok");
                    List<eventsnews> companyList = db.getEventsfromId(myNum);

                    for (eventsnews company : companyList) {
                        if (company.getID() != 0) {
                            titolo = company.getTitolo();
                            html = company.getHtml();
                            Log.d("for if titolo -> ", titolo);
                            Log.d("for if html -> ", html);
                        }
                    }

                    if(!titolo.equals("") && !html.equals(""))
                    {

                        OnDettagliocall2x(titolo, html);
                    }



                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();

                }
            }

            // Same pattern for news, also returned as eventsnews records.
            if(tipo.equals("news")) {
                Log.d("tipo.equals news", "ok");
                try {
                    myNum = Integer.parseInt(id);
                    Log.d("try myNum = Integer.par", "ok");
                    List<eventsnews> companyList = db.getNewsfromId(myNum);

                    for (eventsnews company : companyList) {
                        if (company.getID() != 0) {
                            titolo = company.getTitolo();
                            html = company.getHtml();
                            Log.d("for if titolo -> ", titolo);
                            Log.d("for if html -> ", html);
                        }
                    }

                    if(!titolo.equals("") && !html.equals(""))
                    {

                        OnDettagliocall2x(titolo, html);
                    }



                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();

                }
            }

        }

    }


    /**
     * Re-checks Play Services, then decides whether to refresh using a flag in the "app"
     * preferences. On the very first resume the flag is unset and reads as "primo", so it is only
     * set to "secondo" and nothing is fetched. From then on, every resume with a network
     * connection starts the chain of five requests.
     */
    @Override
    protected void onResume() {

        Log.d("MainActivity", "onresume");



        super.onResume();


        // The returned value is ignored; the call matters for its side effects of showing the
        // fix-it dialog or finishing the activity.
        checkPlayServices();




        SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String textData = prefs.getString("avvio", "primo");
        Log.d("MainActivity","textData " + textData);

        if (textData.equals("secondo")) {



                // Writes back the value the flag already holds, so the branch taken on later
                // resumes does not change.
                editor.putString("avvio", "secondo");
                editor.commit();


            String textData2 = prefs.getString("avvio", "primo");
            Log.d("MainActivity","textData2 " + textData2);



            // Without a connection no request is made and the dialog is not shown; the refresh
            // waits for a later resume.
            if(isNetworkAvailable()) {

                // First link of the chain, which fetches the product list. Every outcome of this
                // handler goes on to updateclient2: success, parse error or HTTP failure. A
                // failure here never stops the later steps.
                AsyncHttpClient client = new AsyncHttpClient();
                client.get("http://app.showroom.example/api/showroom_product", new AsyncHttpResponseHandler() {


                    @Override
                    public void onRetry(int retryNo) {
                        // called when request is retried
                    }

                    @Override
                    public void onStart() {


                        // Shown when the first request starts; updateclient5 is the step that
                        // dismisses it.
                        progress.setTitle("Updating");
                        progress.setMessage("Wait for update data....");
                        progress.show();

                        // called before request is started
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // called when response HTTP status is "200 OK"

                        String result = new String(response);

                        Log.i("RESPONSE updateProducts", result);


                        String titolo;
                        String data;
                        String html;
                        String testo;
                        String category ;
                        String miniimg ;

                        int company_id;
                        String time;
                        List<Pro> listaprodotti = new ArrayList<>();
                        List<ProductsAttachment> listaattach = new ArrayList<>();

                        try {

                            Database db = new Database(getApplicationContext());
                            // The body must be a JSON array of product objects. Anything else
                            // throws into the catch below, which skips straight to the company
                            // step without touching stored products.
                            JSONArray json = new JSONArray(result);
                            for(int i1=0; i1<json.length();i1++)
                            {
                                JSONObject post = json.getJSONObject(i1);
                                // The id must be a number or a numeric string; anything else
                                // throws NumberFormatException, which abandons the whole batch.
                                int id = Integer.parseInt(post.getString("id"));
                                String admin_id = post.getString("id");
                                if(post.has("testo")){
                                    testo = post.getString("testo");

                                    // Removes non-breaking-space entities and all line breaks, so
                                    // "A&nbsp;B\r\nC" becomes "ABC".
                                    testo = testo.replace("&nbsp;", "");
                                    testo = testo.replace("\n","");
                                    testo = testo.replace("\r","");


                                }
                                else
                                {
                                    testo="";
                                }


                                if(post.has("data")){
                                    data = post.getString("data");

                                }
                                else
                                {
                                    data="";
                                }

                                // datapost is the string later parsed for the record's timestamp;
                                // when the field is missing it stays empty.
                                if(post.has("datapost")){
                                    time = post.getString("datapost");
                                }
                                else
                                {
                                    time="";
                                }



                                // The product name wins as the title. The company name is used
                                // only when there is no product name, and with neither the title
                                // is empty.
                                if(post.has("nomeprodotto")) {
                                    titolo = post.getString("nomeprodotto");
                                }
                                else if(post.has("azienda") && !post.has("nomeprodotto")) {
                                    titolo = post.getString("azienda");

                                }

                                else
                                {
                                    titolo = "";
                                }
                                if(post.has("html")){
                                    html = post.getString("html");

                                }
                                else{
                                    html="";
                                }
                                if(post.has("category")){
                                    category = post.getString("category");

                                }
                                else{
                                    category="";
                                }
                                if(post.has("miniimg")){
                                    miniimg = post.getString("miniimg");

                                }
                                else{
                                    miniimg="";
                                }


                                if(post.has("azienda_id")){
                                    company_id = Integer.parseInt(post.getString("azienda_id"));
                                }
                                else{
                                    company_id=0;
                                }

                                // attachments is either the literal string "false" or a JSON array
                                // of objects with descrizione, link and options. getString returns
                                // the array as text, which is parsed again below. All three keys
                                // must be present in each object, or getString throws and the
                                // whole batch is abandoned.
                                if(post.has("attachments")){
                                    String descrizione;
                                    String link;
                                    String options;
                                    if(!post.getString("attachments").equals("false")) {

                                        String attach = post.getString("attachments");
                                        Log.d("Screen products: ",attach);
                                        JSONArray jsonarr = new JSONArray(attach);
                                        for (int k=0; k<jsonarr.length();k++)
                                        {
                                            JSONObject jso = jsonarr.getJSONObject(k);
                                            descrizione = jso.getString("descrizione");
                                            link = jso.getString("link");
                                            options = jso.getString("options");
                                            Log.d("Screen products: ",options);

                                            // Each known option type appends a heading block and a
                                            // block with a linked icon and description to the
                                            // product's HTML, in attachment order. For a single
                                            // pdf attachment, html ends with a DOCUMENTATION
                                            // heading div followed by the link div. Any other
                                            // option value is still stored as an attachment but
                                            // adds nothing to the HTML.
                                            if (options.equals("pdf")) {
                                                Log.d("ATTACHMENTS: "," option pdf , titolo:"+titolo);

                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "DOCUMENTATION" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/PDF-Icon.jpg\">" + descrizione+"</a></div>";

                                            }
                                            else
                                                if (options.equals("youtube")) {
                                                Log.d("ATTACHMENTS: "," option youtube , titolo:"+titolo);
                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "VIDEO" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/youtube.png\">" + descrizione+"</a></div>";

                                            }
                                            else
                                                if (options.equals("link")) {
                                                Log.d("ATTACHMENTS: "," option link , titolo:"+titolo);
                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "LINK" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/weblink.png\">" + descrizione+"</a></div>";
                                            }

                                            Log.d("ATTACHEMNT pro ->", descrizione + " " + link + " "+ options);
                                            // Each attachment record stores the id of the product
                                            // it came with.
                                            ProductsAttachment attachs = new ProductsAttachment(id,descrizione,link,options);
                                            listaattach.add(attachs);
                                        }
                                    }
                                }



                                DateFormat formatter ;
                                Date date ;
                                // SimpleDateFormat.parse(String) reads from the start and ignores
                                // trailing text, so a yyyy-MM-dd value followed by a time still
                                // parses, to midnight of that day in the device's time zone. An
                                // empty datapost becomes Date(0), epoch millisecond 0, so undated
                                // products sort as the oldest. A value that does not start with
                                // that pattern throws ParseException and abandons the batch.
                                formatter = new SimpleDateFormat("yyyy-MM-dd");
                                date = time.isEmpty() ? new Date(0) : formatter.parse(time); // no date: oldest
                                Log.d("Products DATE is ", String.valueOf(date.getTime()));

                                // Empty strings fill the two constructor slots this feed has no
                                // data for; the date is stored as epoch milliseconds.
                                Pro prod = new Pro(id,titolo,data,testo,html,company_id,category,"","",miniimg,date.getTime());

                                listaprodotti.add(prod);
                            }
                            Log.d("YYYY listaprodotti", String.valueOf(listaprodotti.size()));
                            // Stored products are replaced only when the new list is non-empty, so
                            // an empty array keeps the previous data; either way the company step
                            // starts next.
                            if(listaprodotti.size()>0)
                            {
                                //SOVRA SCRIVI PRODOTTI
                                Pro.deleteAll(Pro.class);
                                for(Pro pro : listaprodotti)
                                {
                                    pro.save();
                                }
                                updateclient2();
                            } else updateclient2();
                            Log.d("YYYY listaattach", String.valueOf(listaattach.size()));
                            // Attachments are replaced separately, so a batch of products without
                            // any attachments leaves the old attachment rows in place.
                            if(listaattach.size()>0)
                            {
                                //SOVRA SCRIVI ATTACHMENT
                                ProductsAttachment.deleteAll(ProductsAttachment.class);
                                for(ProductsAttachment attach : listaattach)
                                {
                                    attach.save();
                                }
                            }



                        }catch (Exception e) {
                            // Reached on malformed JSON, a missing required key, an unparsable
                            // number or date, or a failing save. Rows saved before the exception
                            // stay stored.
                            e.printStackTrace();



                            Log.i("INFOO","EERRRRORRR updateProducts ");
                            updateclient2();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // An HTTP failure skips the product update and still moves on to
                        // companies.
                        updateclient2();
                    }
                });
            }


            }
            else {
                editor.putString("avvio", "secondo");
                editor.commit();
            }


        String service = String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()));
        Log.d("isGooglePlayServicesAv",service);


        Log.d("MainActivity","OnResume");



    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Second link: fetches companies and stores them as Com records plus CompanyAttachment rows.
     * It then starts updateclient3 whether parsing succeeds, parsing fails or the request itself
     * fails.
     */
    public void updateclient2()
    {
        AsyncHttpClient client2  = new AsyncHttpClient();
        client2.get("http://app.showroom.example/api/showroom_company", new AsyncHttpResponseHandler() {


            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"

                String result = new String(response);

                Log.i("RESPONSE updatecompany", result);

                List<Com> listacompany = new ArrayList<>();
                List<CompanyAttachment> listaattach = new ArrayList<>();
                String titolo;
                String data;
                String testo;
                String html;
                String category ;
                String miniimg ;

                int company_id;
                String time;




                try {

                    Database db = new Database(getApplicationContext());
                    JSONArray json = new JSONArray(result);
                    for(int i1=0; i1<json.length();i1++)
                    {
                        JSONObject post = json.getJSONObject(i1);
                       // Company ids are parsed the same way as product ids; a non-numeric value
                       // abandons the batch.
                       int id = Integer.parseInt(post.getString("id"));
                        if(post.has("testo")){
                                    testo = post.getString("testo");
                                    testo = testo.replace("&nbsp;", "");
                                    testo = testo.replace("\n","");
                                    testo = testo.replace("\r","");

                                }
                                else
                                {
                                    testo="";
                                }


                                if(post.has("data")){
                                    data = post.getString("data");

                                }
                                else
                                {
                                    data="";
                                }

                                if(post.has("datapost")){
                                    time = post.getString("datapost");
                                    // Drops a midnight time part, leaving the date and a trailing
                                    // space; the date parser below ignores that leftover text.
                                    time = time.replace("00:00:00","");
                                }
                                else
                                {
                                    time="";
                                }




                                // Titles join the company and product names with a space, so
                                // azienda "A" and nomeprodotto "B" give "A B". A company name
                                // alone is used as is. Without a company name the title is empty,
                                // even when a product name exists.
                                if(post.has("azienda") && post.has("nomeprodotto")) {

                                    titolo = post.getString("azienda") + " " + post.getString("nomeprodotto");
                                }

                               else if(post.has("azienda") && !post.has("nomeprodotto")) {
                                    titolo = post.getString("azienda");
                                }

                                else
                                {
                                    titolo = "";
                                }
                                if(post.has("html")){
                                    html = post.getString("html");

                                }
                                else{
                                    html="";
                                }
                                if(post.has("category")){
                                    category = post.getString("category");

                                }
                                else{
                                    category="";
                                }
                                if(post.has("miniimg")){
                                    miniimg = post.getString("miniimg");

                                }
                                else{
                                    miniimg="";
                                }
                           // The company info text goes before the entry's own HTML, and
                           // attachment blocks are appended after both, so the order is info,
                           // body, then attachments.
                           if(post.has("infoazienda")){
                                    String infoazienda = post.getString("infoazienda");
                                    html = infoazienda + html;

                                }


                                if(post.has("attachments")){
                                    String descrizione;
                                    String link;
                                    String options;
                                    if(!post.getString("attachments").equals("false")) {

                                        String attach = post.getString("attachments");
                                        Log.d("Screen: ",attach);
                                        JSONArray jsonarr = new JSONArray(attach);
                                        for (int k=0; k<jsonarr.length();k++)
                                        {
                                            JSONObject jso = jsonarr.getJSONObject(k);
                                            descrizione = jso.getString("descrizione");
                                            link = jso.getString("link");
                                            options = jso.getString("options");

                                            Log.d("ATTACHEMNT Company->", descrizione + " " + link + " "+ options);
                                            // Unlike products, each attachment is recorded before
                                            // its HTML is built, and every attachment is kept
                                            // whatever its option value.
                                            CompanyAttachment attachs = new CompanyAttachment(id,descrizione,link,options);
                                            listaattach.add(attachs);

                                            if (options.equals("pdf")) {
                                                Log.d("ATTACHMENTS: "," option pdf , titolo:"+titolo);
                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "DOCUMENTATION" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/PDF-Icon.jpg\">" + descrizione+"</a></div>";
                                            }
                                            else
                                            if (options.equals("youtube")) {
                                                Log.d("ATTACHMENTS: "," option youtube , titolo:"+titolo);
                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "VIDEO" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img  style=\"margin-right:10px\" src=\"http://static.example/youtube.png\">" + descrizione+"</a></div>";

                                             }
                                            else
                                            if (options.equals("link")) {
                                                Log.d("ATTACHMENTS: "," option link , titolo:"+titolo);
                                                html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "LINK" + "</p></div>";
                                                html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/weblink.png\">" + descrizione+"</a></div>";
                                            }

                                        }
                                    }
                                }
                                // Every company record is stored with company_id 1, whatever the
                                // feed contains.
                                company_id = 1;



                                DateFormat formatter ;
                                Date date ;
                                formatter = new SimpleDateFormat("yyyy-MM-dd");
                                // Same date rule as products: an empty value becomes epoch 0.
                                date = time.isEmpty() ? new Date(0) : formatter.parse(time); // no date: oldest

                               Log.d("XXXP ; \"", titolo+"\"; \""+time+"\";\""+String.valueOf(date.getTime())+ "\"");



                                Com ban = new Com(id, titolo,data,testo,html,company_id,category,"","",miniimg,date.getTime());

                                listacompany.add(ban);



                    }
                    Log.d("YYYY listacompany", String.valueOf(listacompany.size()));
                    // Same rule as products: stored data is replaced only when the list is
                    // non-empty, and the news step follows in every case.
                    if(listacompany.size()>0)
                    {
                        Com.deleteAll(Com.class);
                        for(Com com : listacompany)
                        {
                            com.save();
                        }
                        updateclient3();
                    } else updateclient3();
                    Log.d("YYYY listaattach", String.valueOf(listaattach.size()));
                    if(listaattach.size()>0)
                    {
                        CompanyAttachment.deleteAll(CompanyAttachment.class);
                        for(CompanyAttachment attach : listaattach)
                        {
                            attach.save();
                        }
                    }


                }catch (Exception e) {
                    e.printStackTrace();

                    Log.i("INFOO","EERRRRORRR updateCompany ");
                    updateclient3();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                updateclient3();
            }
        });
    }
    /**
     * Third link: fetches news into New records and NewsAttachment rows, then starts updateclient4
     * on every path.
     */
    public void updateclient3()
    {
        AsyncHttpClient client3  = new AsyncHttpClient();
        client3.get("http://app.showroom.example/api/news", new AsyncHttpResponseHandler() {


            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"

                String result = new String(response);

                Log.i("RESPONSE updatenews", result);

                List<New> listanews = new ArrayList<>();
                List<NewsAttachment> listanewsattach = new ArrayList<>();
                String titolo;
                String mese;
                String anno;
                String data;
                String testo;
                String html;


                try {
                    Database db = new Database(getApplicationContext());
                    JSONArray json = new JSONArray(result);
                    for(int i1=0; i1<json.length();i1++)
                    {
                        JSONObject post = json.getJSONObject(i1);
                        // getInt accepts a number or a numeric string; anything else throws
                        // JSONException and the batch is abandoned.
                        int id = post.getInt("id") ;
                        // The title rules match the company feed.
                        if(post.has("azienda") && post.has("nomeprodotto")) {

                            titolo = post.getString("azienda") + " " + post.getString("nomeprodotto");
                        }

                        else if(post.has("azienda") && !post.has("nomeprodotto")) {
                            titolo = post.getString("azienda");


                        }

                        else
                        {
                            titolo="";
                        }

                        // Month and year are kept as raw strings alongside the date.
                        if (post.has("mese")) {
                            mese = post.getString("mese");
                        } else {
                            mese = "";
                        }
                        if (post.has("anno")) {
                            anno = post.getString("anno");
                        } else {
                            anno = "";
                        }

                        if (post.has("data")) {
                            data = post.getString("data");
                            // The cleaned data string is both stored and parsed below for the
                            // timestamp.
                            data = data.replace("00:00:00","");
                        } else {
                            data= "";
                        }

                        // Line breaks and &nbsp; entities are stripped from the text before it is
                        // stored.
                        if (post.has("testo")) {
                            testo = post.getString("testo");

                            testo = testo.replace("\r","");
                            testo = testo.replace("\n","");
                            testo = testo.replace("&nbsp;", "");
                        } else {
                            testo="";
                        }

                        if(post.has("html")){
                            html = post.getString("html");

                        }
                        else{
                            html="";
                        }

                        // Attachment handling matches the company feed. Every attachment is
                        // recorded with the news id, and the pdf, youtube and link types add a
                        // heading and a link block to the HTML.
                        if(post.has("attachments")){
                            String descrizione;
                            String link;
                            String options;
                            if(!post.getString("attachments").equals("false")) {

                                String attach = post.getString("attachments");
                                Log.d("Screen: ",attach);
                                JSONArray jsonarr = new JSONArray(attach);
                                for (int k=0; k<jsonarr.length();k++)
                                {
                                    JSONObject jso = jsonarr.getJSONObject(k);
                                    descrizione = jso.getString("descrizione");
                                    link = jso.getString("link");
                                    options = jso.getString("options");

                                    Log.d("ATTACHEMNT News ->", descrizione + " " + link + " "+ options);
                                    NewsAttachment attachs = new NewsAttachment(id,descrizione,link,options);
                                    listanewsattach.add(attachs);
                                    if (options.equals("pdf")) {
                                        Log.d("ATTACHMENTS: "," option pdf , titolo:"+titolo);
                                        html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "DOCUMENTATION" + "</p></div>";
                                        html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/PDF-Icon.jpg\">" + descrizione+"</a></div>";
                                    }
                                    else
                                    if (options.equals("youtube")) {
                                        Log.d("ATTACHMENTS: "," option youtube , titolo:"+titolo);
                                        html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "VIDEO" + "</p></div>";
                                        html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/youtube.png\">" + descrizione+"</a></div>";

                                     }
                                    else
                                    if (options.equals("link")) {
                                        Log.d("ATTACHMENTS: "," option link , titolo:"+titolo);
                                        html = html + "<div style=\"margin-top:20px;\">" + "<p>" + "LINK" + "</p></div>";
                                        html = html + "<div style=\"margin-top:20px;\">" +  "<a href=\"" + link + "\"" +"><img style=\"margin-right:10px\" src=\"http://static.example/weblink.png\">" + descrizione+"</a></div>";
                                    }

                                }
                            }
                        }

                        DateFormat formatter ;
                        Date date ;
                        formatter = new SimpleDateFormat("yyyy-MM-dd");
                        // An empty data gives epoch 0, so undated news sort as the oldest.
                        date = data.isEmpty() ? new Date(0) : formatter.parse(data); // no date: oldest

                        Log.d("NEWS DATE is ", String.valueOf(date.getTime()));

                        // Two empty strings fill constructor slots this feed does not provide.
                        New ban = new New(id, titolo,mese,anno,data,"","",testo,html,date.getTime());

                        listanews.add(ban);


                    }
                    // Stored news are replaced only when the new list is non-empty; the events
                    // step follows in every case.
                    if(listanews.size()>0)
                    {
                        New.deleteAll(New.class);
                        for(New n : listanews)
                        {
                            n.save();
                        }
                        updateclient4();
                    } else updateclient4();
                    Log.d("YYYY listanewsattach", String.valueOf(listanewsattach.size()));
                    if(listanewsattach.size()>0)
                    {
                        NewsAttachment.deleteAll(NewsAttachment.class);
                        for(NewsAttachment attach : listanewsattach)
                        {
                            attach.save();
                        }
                    }

                }catch (Exception e) {
                    e.printStackTrace();

                    Log.i("INFOO","EERRRRORRR updatenews ");
                    updateclient4();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                updateclient4();
            }
        });
    }
    /**
     * Fourth link: fetches trade-show events into Eve records. Unlike the earlier steps it keeps
     * no attachment table. updateclient5 is called once after the try block, so banners are
     * fetched whatever happens here.
     */
    public void updateclient4()
    {
        AsyncHttpClient client4  = new AsyncHttpClient();
        client4.get("http://app.showroom.example/api/calendars_tradeshow", new AsyncHttpResponseHandler() {


            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"

                String result = new String(response);

                Log.i("RESPONSE updateevents", result);

                List<Eve> listaevents = new ArrayList<>();
                String titolo;
                String mese;
                String anno;
                String data;
                String html;
                String link;
                String mesefine;
                String annofine;
                String datafine;
                String datainizio;
                String banner_img;
                String banner_url;
                String info;

                try {
                    Database db = new Database(getApplicationContext());
                    JSONArray json = new JSONArray(result);
                    for(int i1=0; i1<json.length();i1++)
                    {
                        JSONObject post = json.getJSONObject(i1);
                        int id = post.getInt("id");

                        // The info value is read twice: once into info as stored text, and again
                        // further down into html, which later gets a header put in front of it.
                        if(post.has("info")) {
                            info = post.getString("info");


                        }


                        else
                        {
                            info="";
                        }
                        String banner;
                        if(post.has("banner")) {
                            banner = post.getString("banner");


                        }

                        else
                        {
                            banner="";
                        }
                        Log.d("XXX Banner",banner);

                        // The event title comes from descrizione.
                        if(post.has("descrizione")) {
                            titolo = post.getString("descrizione");


                        }

                        else
                        {
                            titolo="";
                        }
                        if(post.has("data")) {
                            data = post.getString("data");

                        }

                        else
                        {
                            data="";
                        }

                        String location = "";
                        if(post.has("mese")) {
                            mese = post.getString("mese");

                        }

                        else
                        {
                            mese="";
                        }

                        String citta;
                        if(post.has("citta")) {
                            citta = post.getString("citta");

                        }

                        else
                        {
                            citta="";
                        }

                        if(post.has("anno")) {
                            anno = post.getString("anno");

                        }

                        else
                        {
                            anno="";
                        }
                        // nazione becomes the location; without it, location stays empty.
                        if(post.has("nazione")){
                            location = post.getString("nazione");
                        }



                        if(post.has("info")){
                            html = post.getString("info");

                        }
                        else{
                            html="";
                        }



                        // pagina_riferimento is the event's link, used in the header HTML and also
                        // stored as its own field.
                        if(post.has("pagina_riferimento")){
                            link = post.getString("pagina_riferimento");

                        }
                        else{
                            link="";
                        }

                        Log.d("Link2",link);

                        String data2 ="";
                        if((post.has("mese_fine")) && (post.has("anno_fine"))) {
                            data2 = post.getString("mese_fine") + "-" + post.getString("anno_fine");
                        }
                        // The end month, end year and combined end string are filled only when
                        // both mese_fine and anno_fine exist. For values M and Y this gives
                        // mesefine M, annofine Y and datafine "M-Y". If either key is missing, all
                        // three are empty.
                        if((post.has("mese_fine")) && (post.has("anno_fine"))) {
                            mesefine = post.getString("mese_fine");
                        }

                        else
                        {
                            mesefine="";
                        }

                        if((post.has("mese_fine")) && (post.has("anno_fine"))) {
                            annofine = post.getString("anno_fine");
                        }

                        else
                        {
                            annofine="";
                        }

                        if((post.has("mese_fine")) && (post.has("anno_fine"))) {
                            datafine = post.getString("mese_fine") + "-" + post.getString("anno_fine");
                        }

                        else
                        {
                            datafine="";
                        }

                        String haederhtml="";


                        // Both branches produce a header paragraph with city, location and data,
                        // such as "<p>C - L: D</p>", followed by the link as an anchor. They
                        // differ only in how the anchor is wrapped in paragraph tags. With no
                        // banner field, banner is empty, which takes the else branch.
                        if(banner.equals("false")) {

                            haederhtml ="<p>" +citta+" - "+location+": "+data+"</p>";

                            haederhtml = haederhtml +"<a href=\""+link+"\">";

                            haederhtml = haederhtml + link+ "</a>";

                            haederhtml = haederhtml +  "</p>";



                        }
                        else
                        {
                            haederhtml ="<p>" +citta+" - "+location+": "+data+"</p>";

                            haederhtml = haederhtml + "<p><a href=\""+link+"\">";
                            haederhtml = haederhtml + link + "</a></p>";




                        }

                        // datainizio has an empty fallback here but none at parse time, so a
                        // missing or empty value makes the parse below throw and abandons the
                        // whole event batch.
                        if(post.has("datainizio")) {
                            datainizio = post.getString("datainizio");

                        }

                        else
                        {
                            datainizio="";
                        }

                        // The banner value is stored a second time as the banner image field.
                        if(post.has("banner")) {
                            banner_img = post.getString("banner");

                        }

                        else
                        {
                            banner_img="";
                        }

                        if(post.has("banner_url")) {
                            banner_url = post.getString("banner_url");

                        }

                        else
                        {
                            banner_url="";
                        }

                        DateFormat formatter ;
                        Date date ;
                        formatter = new SimpleDateFormat("yyyy-MM-dd");
                        date = formatter.parse(datainizio);
                        Log.d("Events DATE is ", String.valueOf(date.getTime()));

                        // The end timestamp comes from the datafine JSON key, separate from the
                        // mese_fine and anno_fine fields. A missing key throws JSONException and
                        // an unparsable value throws ParseException; either one abandons the
                        // batch.
                        Date date2 = formatter.parse(post.getString("datafine"));


                        // The header goes in front of the info HTML, so the detail view shows
                        // place, date and link before the description.
                        html = haederhtml + html;

                         // Start and end are stored as epoch milliseconds in the last two
                         // arguments.
                         Eve ban = new  Eve(id, titolo,mese,anno,data,location,link,"",html,datainizio,datafine,mesefine,annofine,citta,info,banner_img,banner_url,date.getTime(),date2.getTime());
                        listaevents.add(ban);

                    }
                    // An exception while parsing leaves the previous events untouched, since
                    // deletion happens only after the whole list has been built.
                    if (listaevents.size() > 0) {
                                 Eve.deleteAll(Eve.class);
                                for (Eve eve : listaevents) {
                                    eve.save();
                             }

                         }

                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success or any caught exception, so the banner step always follows.
                updateclient5();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                updateclient5();
            }
        });
    }

    /**
     * Last link: fetches the home banner list and closes the progress dialog. On a new thread it
     * then downloads each banner image and stores it with its type and target link.
     */
    public void updateclient5()
    {
        AsyncHttpClient client5  = new AsyncHttpClient();
        client5.get("http://app.showroom.example/api/home_link", new AsyncHttpResponseHandler() {

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
            }

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responses) {
                // called when response HTTP status is "200 OK"

                progress.dismiss();

                // result is final so the worker thread below can capture it. The dialog has
                // already closed, so image downloads continue after the refresh looks finished.
                final String result = new String(responses);
                Log.d("BANNER",result);
                Log.i("RESPONSE updateBanner", result);
                // the banner images download off the main thread
                new Thread(new Runnable() {
                @Override
                public void run() {
                List<Ban> listabanner = new ArrayList<>();
                try {

                    Database db = new Database(getApplicationContext());
                    JSONArray json = new JSONArray(result);
                    for(int i1=0; i1<json.length();i1++)
                    {
                        JSONObject post = json.getJSONObject(i1);
                        // linkbanner, tipo and link are all required; a missing key throws and no
                        // banners are replaced.
                        String url = post.getString("linkbanner");
                        String tipo = post.getString("tipo");
                        String link = post.getString("link");
                        Log.i("RESPONSE updateBanner", url);
                        Log.i("RESPONSE updateBanner", tipo);
                        Log.i("RESPONSE updateBanner", link);


                        // Download the banner image synchronously
                        DefaultHttpClient client = new DefaultHttpClient();
                        // Each image is fetched with a blocking request on this worker thread, one
                        // banner at a time in feed order.
                        HttpGet request = new HttpGet(url);
                        HttpResponse response = client.execute(request);
                        HttpEntity entity = response.getEntity();
                        InputStream is = entity.getContent();
                        ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
                        // Copies the body in reads of at most 8192 bytes until read returns -1, so
                        // a 20000-byte image needs at least three reads before the end.
                        byte[] chunk = new byte[8192];
                        int n;
                        try {
                        while ((n = is.read(chunk)) != -1) {
                            imageBuffer.write(chunk, 0, n);
                        }
                        } finally {
                        // The stream is closed and the client's connection manager shut down even
                        // when reading fails, so each banner's client is released before the next
                        // one is created.
                        is.close();
                        client.getConnectionManager().shutdown();
                        }
                        byte[] imageBlob = imageBuffer.toByteArray();


                        byte[] linkbanner = imageBlob;

                        Log.i("RESPONSE updateBanner", String.valueOf(linkbanner));


                        // The image is stored as raw bytes rather than as its source URL.
                        Ban ban = new  Ban(tipo, link,imageBlob);

                        listabanner.add(ban);
                    }
                    Log.d("YYYY listabanner", String.valueOf(listabanner.size()));
                    // Banners are replaced only after every image has downloaded. Any failure
                    // throws out of the loop before deleteAll, which leaves the previous banners
                    // in place.
                    if(listabanner.size()>0)
                    {
                        Ban.deleteAll(Ban.class);
                        for(Ban ban : listabanner)
                        {
                            ban.save();
                        }
                    }


                }catch (Exception e) {
                    e.printStackTrace();

                    Log.i("INFOO","EERRRRORRR updateBanner ");

                }
                }
                }).start();


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A failed banner request still closes the dialog, since no later step exists to
                // do it.
                progress.dismiss();
            }
        });
    }



    /**
     * Shows a short toast at the bottom centre with the 1-based position and the row's string
     * form; position 0 shows "Item 1: " followed by that row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast toast =
                        Toast.makeText(getApplicationContext(),
                                "Item " + (position+1) + ": " + rowItemsProducts.get(position),
                                Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }

    /**
     * Opens the generic detail fragment with titolo and html as arguments, replacing the frame's
     * content and adding the swap to the back stack. onNewIntent also uses this method to show a
     * record found by id.
     */
    @Override
    public void OnDettagliocall2x(String titolo, String html) {

        Log.i("OnDettagliocall2x","ok");
        Bundle bundle = new Bundle();
        bundle.putString("titolo", titolo);
        bundle.putString("html", html);

        PlaceholderDettaglioFragment dettaglio = new PlaceholderDettaglioFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The arguments are set before the fragment is committed; a fragment's arguments cannot be
        // changed once it is active.
        dettaglio.setArguments(bundle);
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Company detail variant: passes id_comp as well, so the company fragment receives the
     * company's id alongside the title and HTML.
     */
    @Override
    public void OnDettagliocallPage4x(String id_comp,String titolo, String html) {

        Log.i("OnDettagliocallPage4x","ok");
        Bundle bundle = new Bundle();
        bundle.putString("id_comp",id_comp);
        bundle.putString("titolo", titolo);
        bundle.putString("html", html);

        dettagliocompanyfragment dettaglio = new dettagliocompanyfragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        dettaglio.setArguments(bundle);
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Behaves exactly like OnDettagliocall2x, for calls that come through the page fragments'
     * interface.
     */
    @Override
    public void OnDettagliocallPage2x(String titolo, String html) {
        Log.i("OnDettagliocall2x","ok");
        Bundle bundle = new Bundle();
        bundle.putString("titolo", titolo);
        bundle.putString("html", html);

        PlaceholderDettaglioFragment dettaglio = new PlaceholderDettaglioFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        dettaglio.setArguments(bundle);
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Product detail variant: passes the company id under the key idcompany to
     * DettaglioProductsFragment.
     */
    @Override
    public void OnDettagliocallPage3x(String idcomp, String titolo, String html) {


        Log.i("OnDettagliocall3x","ok");
        Bundle bundle = new Bundle();
        bundle.putString("titolo", titolo);
        bundle.putString("idcompany",idcomp);
        bundle.putString("html", html);

        DettaglioProductsFragment dettaglio = new DettaglioProductsFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        dettaglio.setArguments(bundle);
        rootView = dettaglio.getView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout, dettaglio);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void changealfa(String sel) {
        // Highlights the selected tab and dims the others
        ImageView primo = (ImageView)findViewById(R.id.hometab);
        ImageView secondo = (ImageView)findViewById(R.id.productstab);
        ImageView terzo = (ImageView)findViewById(R.id.companytab);
        ImageView quarto = (ImageView)findViewById(R.id.newstab);
        ImageView quinto = (ImageView)findViewById(R.id.eventstab);

        // sel names one tab: primo through quinto stand for home, products, company, news and
        // events. Any other value, including an empty string, dims all five.
        if(sel.equals("primo"))
        {
            primo.setAlpha(1f);
        }
        else
        {
            primo.setAlpha(0.5f);
        }

        if(sel.equals("secondo"))
        {
            secondo.setAlpha(1f);
        }
        else
        {
            secondo.setAlpha(0.5f);
        }

        if(sel.equals("terzo"))
        {
            terzo.setAlpha(1f);
        }
        else
        {
            terzo.setAlpha(0.5f);
        }

        if(sel.equals("quarto"))
        {
            quarto.setAlpha(1f);
        }
        else
        {
            quarto.setAlpha(0.5f);
        }
        if(sel.equals("quinto"))
        {
            quinto.setAlpha(1f);
        }
        else
        {
            quinto.setAlpha(0.5f);
        }
    }

    /**
     * Back notifications from detail fragments are only logged here.
     */
    @Override
    public void OnBackcallx(String titolo) {
        Log.i("OnBaqckcall","ok");
    }


    /**
     * Maps a two-digit month string to its English name, so "03" gives "March". Unpadded or
     * out-of-range input such as "3" or "13" gives an empty string, and a null argument throws on
     * the first equals.
     */
    public String getMese(String numero)
    {


        String mese="";
        if(numero.equals("01"))
            mese= "January";
        if(numero.equals("02"))
            mese= "February";
                    if(numero.equals("03"))
                   mese= "March";
                    if(numero.equals("04"))
                    mese= "April";
                    if(numero.equals("05"))
                    mese= "May";
                    if(numero.equals("06"))
                    mese= "June";
                    if(numero.equals("07"))
                    mese= "July";
                    if(numero.equals("08"))
                    mese= "August";
                    if(numero.equals("09"))
                    mese= "September";
                    if(numero.equals("10"))
                    mese= "October";
                    if(numero.equals("11"))
                    mese= "November";
                    if(numero.equals("12"))
                    mese= "December";






        return mese;
    }


    public boolean updateProducts(String result) throws JSONException {




        return true;


    }
    public boolean updateBanner(String result) throws JSONException {





        return true;
    }

    public boolean updateCompany(String result) throws JSONException {





        return true;
    }

    public boolean updateNews(String result) throws JSONException {





        return true;
    }

    public boolean updateEvents(String result) throws JSONException {



        return true;
    }


    /**
     * With no active network, getActiveNetworkInfo returns null, which counts as offline;
     * otherwise the active network must also report that it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // Checks that Google Play Services is available, showing a dialog if the user can fix it.
    private boolean checkPlayServices() {
        boolean returnat =false;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // Any result other than SUCCESS returns false. A recoverable result shows the Play
            // Services dialog under request code 9000, and an unrecoverable one finishes this
            // activity.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("GCM Demo", "This device is not supported.");
                finish();
            }
            returnat = false;
        }
        else
        {
            returnat = true;
        }

        return returnat;
    }



    /**
     * Saves the ID and the current versionCode in a single commit, so getRegistrationId can later
     * tell whether the ID belongs to this build.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i("GCM Demo", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }


    /**
     * Returns the cached ID, or an empty string when none is saved or it was saved under a
     * different versionCode. For example, an ID stored at version 3 and read by version 4 yields
     * "", which makes onCreate register again.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i("GCM Demo", "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // An ID stored without a version reads as Integer.MIN_VALUE, which differs from any
        // ordinary versionCode, so such an ID is discarded.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("GCM Demo", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Registers on an AsyncTask worker thread. On success the ID is stored with the versionCode
     * and sent to the server. On IOException nothing is stored, so the next onCreate finds no ID
     * and tries again.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                if (Looper.myLooper() == null) Looper.prepare(); // a pooled thread keeps its looper from an earlier task
                String msg = "";
                Log.d("registerInBac", "ok");
                try {

                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    // register blocks until the service answers, so it runs on this worker thread.
                    regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;

                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regid);

                    // Called on this worker thread; it reads back the ID just stored rather than
                    // using regid.
                    sendRegistrationIdToBackend();
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                Log.d("register msg",msg);
                // The backend's answer needs no handling here: the loop ends at once and the task completes.
                Looper.myLooper().quit();
                Looper.loop();
                // The message has already been logged above; no onPostExecute uses it.
                return msg;
            }


                }.execute(null, null, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        // Looks up this package's own info; a lookup failure is wrapped in a RuntimeException
        // rather than returned.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        // The registration ID is persisted in shared preferences.
        return getSharedPreferences(MainActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Sends the stored registration ID to the server over HTTP when a network is available.
     */
    private void sendRegistrationIdToBackend() {

        // Reads the ID from preferences, so it sends whatever was last stored. If the entry is
        // missing or belongs to another versionCode, this gives an empty string, which is still
        // sent.
        String idtosend = getRegistrationId(context);
        Log.d("idtosend:", idtosend);

        // Without a network nothing is sent and no retry is scheduled; the next attempt comes only
        // from a later onCreate or registration.
        if(isNetworkAvailable())
        {
            // The ID is placed into the query string as it is, without URL encoding.
            String urr = String.format("http://static.example/getid.php?application_id=%s", idtosend );

            AsyncHttpClient client = new AsyncHttpClient();
            client.get(urr, new AsyncHttpResponseHandler() {


                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }


                @Override
                public void onStart() {

                    // called before request is started
                }

                // The server's reply is not examined, and a failed request is ignored as well.
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // called when response HTTP status is "200 OK"


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {


                }
            });


        }


    }




}
