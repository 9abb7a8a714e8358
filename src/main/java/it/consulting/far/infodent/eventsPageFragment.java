/*
 * Builds the events screen: when its view is created, it loads stored Eve records whose timestamp
 * or timestamp2 is later than now, copies their fields into parallel lists indexed alike, and
 * shows one row per record in listView4. A search box, a location list (listView7) and a
 * year-month list (listView5) each clear and refill rowItemsProduct from those lists and notify
 * mAdapter. The two filter lists slide open and closed under the companies and categorie buttons,
 * which keep at most one open. A date button hands the lists to DatePickerClickListener, and row
 * clicks send the title and banner-wrapped HTML to the host activity, which must implement
 * OnDettagliocallPage2.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link eventsPageFragment.OnDettagliocallPage2} interface
 * to handle interaction events.
 * Use the {@link eventsPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class eventsPageFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which stores the two strings, and onCreate, which reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Toggles the listView5 panel of year-month entries; it is assigned late in onCreateView,
     * after list handlers that call performClick on it, which works because those handlers run
     * only once the view is built.
     */
    Button categorie;
    /**
     * Toggles the listView7 panel of locations, mirroring categorie.
     */
    Button companies;
    /**
     * Main event list, backed by mAdapter over rowItemsProduct; it is dimmed while a filter panel
     * is open.
     */
    ListView listView4;
    /**
     * Year-month filter panel; its rows follow the order of the sorted uniqueDataProduct, so a
     * click position indexes that list directly.
     */
    ListView listView5;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * Rows currently shown in listView4. Every filter clears and refills this same list and then
     * calls mAdapter.notifyDataSetChanged, and row clicks index into it, so a position refers to
     * the filtered contents.
     */
    List <newsPageRow> rowItemsProduct;
    List <newsPageRow> rowItemsProductCompleted;
    List <newsPageRow> rowItemsProductNew;
    /**
     * Year-month labels for listView5, with "All" first.
     */
    List <simpleTextRow> rowItemsComp;
    /**
     * Location labels for listView7: one per distinct non-empty location, plus "All".
     */
    List <simpleTextRow> rowItemsCat;
    eventsPageRowadapter mAdapter;
    simpleListAdapter mAdapter2;
    simpleListAdapter mAdapter3;
    simpleListAdapter mAdapter5;
    /**
     * Host activity callback, set in onAttach and set to null in onDetach; used on row click and
     * in onResume.
     */
    OnDettagliocallPage2 mListener2;
    ListView listView7;
    ListView listView6;

    EditText searchtxt;


    // CATEGORIE!!

    boolean catopen = false;
    /**
     * Together with catopen, records whether the listView7 and listView5 panels are expanded; the
     * flags flip as soon as an animation starts, not when it ends.
     */
    boolean compopen = false;

    /**
     * Last date copied in by DatePickerSetListener after a positive click; monthStr is zero-based,
     * as the picker gives it.
     */
    int yearStr;
    int monthStr;
    int dayStr;
    /**
     * Set by the dialog's OK handler just before it calls onDateSet, and cleared by the set and
     * cancel handlers, so a date is stored only on a positive click.
     */
    boolean isOkayClicked;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment eventsPageFragment.
     */
    public static eventsPageFragment newInstance(String param1, String param2) {
        // The parameters travel in the argument Bundle rather than in fields, so they are
        // available again when the system recreates the fragment through the empty constructor.
        eventsPageFragment fragment = new eventsPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public eventsPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Orders "yyyy-MMMMM" strings by date; not used below
        class StringDateComparator implements Comparator<String> {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMMMM");

            @Override
            public int compare(String lhs, String rhs) {
                int compareTo;
                try {
                    compareTo = dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs));
                } catch (ParseException e) {
                    e.printStackTrace();
                    compareTo = -1;
                }
                return compareTo;
            }
        }

        new Database(getActivity());

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_events_page, container, false);
        // Current time in milliseconds, passed as a string for both placeholders of the query
        // below.
        long now = System.currentTimeMillis();

        // Logs every stored record against now, before any filtering.
        for (Eve prodotto: Eve.listAll(Eve.class)) {
            Log.d("EVE: ", "now= "+now + " timestamp "+ prodotto.timestamp+ " timestamp2 "+ prodotto.timestamp2);
        }

        // Keeps records with either timestamp later than now, so an event whose timestamp has
        // passed but whose timestamp2 has not is still listed; results are ordered by timestamp
        // ascending.
        List<Eve> productsList = Eve.find(Eve.class, "timestamp > ? or timestamp2 > ?", new String []{String.valueOf(now),
                String.valueOf(now)}, null, "timestamp ASC", null );



        // Parallel lists: index i in each holds one field of the i-th queried record. Every filter
        // here rebuilds rows by reading all lists at one index, and the date dialog handlers
        // receive these same lists.
        List <String> titoliProduct = new ArrayList<String>();

        List <String> htmlProduct = new ArrayList<String>();
        List <String> meseProduct = new ArrayList<String>();
        List <String> annoProduct = new ArrayList<String>();
        List <String> bannerProduct = new ArrayList<String>();
        List <String> bannerurlProduct = new ArrayList<String>();
        List <String> mesefineProduct = new ArrayList<String>();
        List <String> annofineProduct = new ArrayList<String>();

        List <String> testoProduct = new ArrayList<String>();
        List <String> dataProduct = new ArrayList<String>();
        List <String> locationProduct = new ArrayList<String>();

        // De-duplicated values for the filter panels; "All" is the entry meaning no filter, and
        // handlers test for it by value.
        List <String> uniquecatProduct = new ArrayList<String>();
        List <String> uniquecompProduct = new ArrayList<String>();
        List <String> uniquelocProduct = new ArrayList<String>();
        // Year-month keys, each built as the year, a hyphen and the month name, taken from both
        // the start and the end fields of each record.
        List <String> uniqueDataProduct = new ArrayList<String>();
        int ded = 0;


        listView4 = (ListView) rootView.findViewById(R.id.listView);

        uniquecatProduct.add("All");
        uniquecompProduct.add("All");
        uniquelocProduct.add("All");

        for (Eve prodotto : productsList) {


            titoliProduct.add(prodotto.titolo);

            htmlProduct.add(prodotto.html);

            meseProduct.add(prodotto.mese);
            annoProduct.add(prodotto.anno);

            mesefineProduct.add(prodotto.mesefine);
            annofineProduct.add(prodotto.annofine);


            testoProduct.add(prodotto.testo);
            dataProduct.add(prodotto.data);
            locationProduct.add(prodotto.location);
            bannerProduct.add(prodotto.banner_img);
            bannerurlProduct.add(prodotto.banner_url);

            //LISTA UNIQUE DATE

            if (!uniqueDataProduct.contains(prodotto.anno+"-"+prodotto.mese)) uniqueDataProduct.add(prodotto.anno+"-"+prodotto.mese);
            // End keys are added too, so an event appears under its last month even after its
            // first month has been removed as past.
            if (!uniqueDataProduct.contains(prodotto.annofine+"-"+prodotto.mesefine)) uniqueDataProduct.add(prodotto.annofine+"-"+prodotto.mesefine);



            // contains() keeps each value once, and empty strings are skipped.
            if (!uniquecompProduct.contains(prodotto.anno) && !prodotto.anno.equals("")) uniquecompProduct.add(prodotto.anno);
            if (!uniquecatProduct.contains(prodotto.mese) && !prodotto.mese.equals("")) uniquecatProduct.add(prodotto.mese);
            if (!uniquelocProduct.contains(prodotto.location) && !prodotto.location.equals("")) uniquelocProduct.add(prodotto.location);

            Log.d("newsPageFragmenT: ", prodotto.titolo);
            ded = ded + 1;

        }

        // SORT UNIQUEDATAPRODUCT
        Collections.sort (uniqueDataProduct, new Comparator<String>() {

            // Orders keys chronologically by parsing them as year plus English month name in GMT;
            // a key that fails to parse is logged and compares as 0 to its partner.
            public int compare(String arg0, String arg1) {
                int compareResult = 0;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MMMM", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date arg0Date;
                try {
                    arg0Date = format.parse(arg0);
                    Date arg1Date = format.parse(arg1);
                    compareResult = arg0Date.compareTo(arg1Date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("compare", String.valueOf(e));
                }
                return compareResult;
            }
        });

        // Current year and month in the same format and zone as the keys, used as the cut-off for
        // removing past months.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMMM", Locale.US);
        String stt = sdf.format(cal.getTime());
        Log.d("TODAY ", stt);

        //CLEAN UNIQUEDATAPRODUCT

        for(int i = 0; i< uniqueDataProduct.size(); i++){

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMMM", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date datax = null;
            try {
                datax = format.parse(uniqueDataProduct.get(i));
                Date todays = format.parse(stt);

                // Both sides are parsed at month granularity, so the current month survives and
                // only earlier ones go; i-- re-checks the slot the next key shifted into, since
                // otherwise the key after each removed one would be skipped. A key that fails to
                // parse stays.
                if (datax.before(todays)) {
                    uniqueDataProduct.remove(i);
                    i--;
                }

            }
            catch (ParseException e) {
                e.printStackTrace();
                Log.e("compare", String.valueOf(e));
            }


        }


        // "All" is added after sorting and cleanup, so it is never parsed or removed and is always
        // row 0 of listView5.
        uniqueDataProduct.add(0, "All");

        // cREA LISTA CARTELLE
        rowItemsProduct = new ArrayList<newsPageRow>();



        // At first every queried record is shown, in query order.
        for (int i = 0; i < titoliProduct.size(); i++) {

            // AGGIUNGE TUTTI I PRODOTTI ALLA LISTA
            newsPageRow item = new newsPageRow(titoliProduct.get(i),
                    meseProduct.get(i),
                    annoProduct.get(i),
                    dataProduct.get(i),
                    testoProduct.get(i),
                    htmlProduct.get(i),
                    "",
                    locationProduct.get(i),
                    bannerProduct.get(i),
                    bannerurlProduct.get(i)
            );
            Log.d("pagetitoliProduct.size", String.valueOf(titoliProduct.size()));

            rowItemsProduct.add(item);


        }


        // Adapter for listView4; later changes to rowItemsProduct reach the screen only through
        // notifyDataSetChanged on it.
        mAdapter = new eventsPageRowadapter(getActivity(),

                R.layout.newshome, rowItemsProduct);

        Log.i("rowItemsProduct size", String.valueOf(rowItemsProduct.size()));

        listView4.setHeaderDividersEnabled(true);
        listView4.setFooterDividersEnabled(true);
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {

                // The position indexes the filtered rowItemsProduct, not the parallel lists.
                newsPageRow item = rowItemsProduct.get(position);
                // Puts a linked banner image in front of the event HTML, with the row's banner as
                // the image source and its banner URL as the link target, before handing both to
                // the host.
                String htmlimg = "<div style=\"margin-top:10px\"><a href=\""+item.getBannerurl()+"\"><img src=\""+item.getBanner()+"\"></a></div>";
                htmlimg = htmlimg+item.getHtml();

                mListener2.OnDettagliocallPage2x(item.getTitle(), htmlimg);

                Log.i("LOG_TAG", "onItemClick: " + position);
                Log.d("LOG_TAG", "checked items: " + arg3);

            }

        });

        listView4.setAdapter(mAdapter);

        final SearchView searchs = (SearchView) rootView.findViewById(R.id.searchView);


        // Search filters on submit only; typing only restores the full list once the box is
        // emptied.
        searchs.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("SEARCH TEXT ", searchs.getQuery().toString());
                String search = searchs.getQuery().toString();
                // Matching is a case-insensitive substring test on title or location, e.g. query
                // "con" keeps a title "Congress"; an empty query brings back every record.
                if (!search.equals("")) {
                    rowItemsProduct.clear();
                    for (int m = 0; m < titoliProduct.size(); m++) {
                        if (titoliProduct.get(m).toLowerCase().contains(search.toLowerCase()) || locationProduct.get(m).toLowerCase().contains(search.toLowerCase())) {
                            newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                    meseProduct.get(m),
                                    annoProduct.get(m),
                                    dataProduct.get(m),
                                    testoProduct.get(m),
                                    htmlProduct.get(m), " ",
                                    locationProduct.get(m),
                                    bannerProduct.get(m),
                                    bannerurlProduct.get(m)
                            );
                            rowItemsProduct.add(item);

                        }

                    }
                }
                else {
                    rowItemsProduct.clear();
                    for (int m = 0; m < titoliProduct.size(); m++) {
                        newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                meseProduct.get(m),
                                annoProduct.get(m),
                                dataProduct.get(m),
                                testoProduct.get(m),
                                htmlProduct.get(m), " ",
                                locationProduct.get(m),
                                bannerProduct.get(m),
                                bannerurlProduct.get(m)
                        );
                        rowItemsProduct.add(item);

                    }


                }
                    // Notified in both branches, since the list was cleared either way.
                    mAdapter.notifyDataSetChanged();



                // Returning false lets SearchView carry out its default submit behaviour after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box triggers a rebuild; other text changes leave the rows as
                // they are.
                if(newText.equals("")){
                    rowItemsProduct.clear();
                    for (int m = 0; m < titoliProduct.size(); m++) {
                        newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                meseProduct.get(m),
                                annoProduct.get(m),
                                dataProduct.get(m),
                                testoProduct.get(m),
                                htmlProduct.get(m), " ",
                                locationProduct.get(m),
                                bannerProduct.get(m),
                                bannerurlProduct.get(m)
                        );
                        rowItemsProduct.add(item);

                    }
                }
                mAdapter.notifyDataSetChanged();

                return false;
            }
        });

        searchs.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                // Closing the search view always restores every record.
                rowItemsProduct.clear();
                for (int m = 0; m < titoliProduct.size(); m++) {
                    newsPageRow item = new newsPageRow(titoliProduct.get(m),
                            meseProduct.get(m),
                            annoProduct.get(m),
                            dataProduct.get(m),
                            testoProduct.get(m),
                            htmlProduct.get(m), " ",
                            locationProduct.get(m),
                            bannerProduct.get(m),
                            bannerurlProduct.get(m)
                    );
                    rowItemsProduct.add(item);

                }
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });


        // BUTTONS AND OTHER LISTVIEWS
        listView7 = (ListView) rootView.findViewById(R.id.listView6);

        // Alphabetical sort; "All" is sorted along with the locations, so it may not be row 0,
        // which is why the click handler tests for it by value.
        Collections.sort(uniquelocProduct);

        // One label row per sorted location, in the same order as uniquelocProduct, so a click
        // position indexes it.
        rowItemsCat = new ArrayList<simpleTextRow>();

        for (int i = 0; i < uniquelocProduct.size(); i++) {

            simpleTextRow item = new simpleTextRow(uniquelocProduct.get(i)                    );
            Log.d("uniquecatProduct.size", String.valueOf(uniquelocProduct.size()));

            rowItemsCat.add(item);


        }

        mAdapter5 = new simpleListAdapter(getActivity(),

                R.layout.simpletext, rowItemsCat);
        listView7.setHeaderDividersEnabled(true);
        listView7.setFooterDividersEnabled(true);

        listView7.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                Log.i("onItemClick listview5", "ok");
                Log.i("rowItemsProduct", String.valueOf(rowItemsProduct.size()));
                Log.i("titoliProduct size", String.valueOf(titoliProduct.size()));


                rowItemsProduct.clear();
                // Location matching is exact and case-sensitive, unlike the search box.
                if (!uniquelocProduct.get(position).equals("All")) {
                    for (int m = 0; m < locationProduct.size(); m++) {
                        if(locationProduct.get(m).equals(uniquelocProduct.get(position))) {
                            Log.i("search==cat", " Ok");
                            newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                    meseProduct.get(m),
                                    annoProduct.get(m),
                                    dataProduct.get(m),
                                    testoProduct.get(m),
                                    htmlProduct.get(m), " ",
                                    locationProduct.get(m),
                                    bannerProduct.get(m),
                                    bannerurlProduct.get(m));
                            rowItemsProduct.add(item);

                        }
                    }
                }
                else {
                    rowItemsProduct.clear();

                    for (int m = 0; m < locationProduct.size(); m++) {
                        newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                meseProduct.get(m),
                                annoProduct.get(m),
                                dataProduct.get(m),
                                testoProduct.get(m),
                                htmlProduct.get(m)," ",
                                locationProduct.get(m),
                                bannerProduct.get(m),
                                bannerurlProduct.get(m)
                        );
                        rowItemsProduct.add(item);

                    }
                    Log.i("rowItemsProduct ALL", "Ok");


                }

                mAdapter.notifyDataSetChanged();
                // Toggles the location panel through its button; with compopen true this closes
                // the panel and restores listView4's alpha.
                companies.performClick();
                Log.i("LOG_TAG", "onItemClick: " + position);
                Log.d("LOG_TAG", "checked items: " + arg3);
                Log.d("LOG_TAG", "checked positions: " + uniquelocProduct.get(position));

            }

        });
        listView7.setAdapter(mAdapter5);


        listView5 = (ListView) rootView.findViewById(R.id.listView5);

        rowItemsComp = new ArrayList<simpleTextRow>();

        // One row per year-month key, with "All" first.
        for (int i = 0; i < uniqueDataProduct.size(); i++) {

            simpleTextRow item = new simpleTextRow(uniqueDataProduct.get(i)

            );
            Log.d("uniquecatProduct.size", String.valueOf(uniqueDataProduct.size()));

            rowItemsComp.add(item);


        }

        mAdapter2 = new simpleListAdapter(getActivity(),

                (R.layout.simpletext), rowItemsComp);

        listView5.setHeaderDividersEnabled(true);
        listView5.setFooterDividersEnabled(true);

        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                Log.i("onItemClick listview5", "ok");
                Log.i("rowItemsProduct", String.valueOf(rowItemsProduct.size()));
                Log.i("titoliProduct size", String.valueOf(titoliProduct.size()));


                rowItemsProduct.clear();
                // Only start and end keys are compared, ignoring case: an event running from March
                // to May is listed under March and May but not under April.
                if (!uniqueDataProduct.get(position).equals("All")) {
                    for (int m = 0; m < titoliProduct.size(); m++) {
                        String datain = annoProduct.get(m)+"-"+meseProduct.get(m);
                        String datafin = annofineProduct.get(m)+"-"+mesefineProduct.get(m);
                        Log.d("CHECK DATA-> ", "datain "+datain);
                        Log.d("CHECK DATA-> ", "datafin "+datafin);
                        Log.d("CHECK DATA-> ", "uniqueDataProduct.get(i) "+uniqueDataProduct.get(position));

                        if (datain.equalsIgnoreCase(uniqueDataProduct.get(position)) || datafin.equalsIgnoreCase(uniqueDataProduct.get(position))) {
                            Log.i("search==cat", " Ok");
                            newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                    meseProduct.get(m),
                                    annoProduct.get(m),
                                    dataProduct.get(m),
                                    testoProduct.get(m),
                                    htmlProduct.get(m), "",
                                    locationProduct.get(m),
                                    bannerProduct.get(m),
                                    bannerurlProduct.get(m));
                            rowItemsProduct.add(item);

                        }
                    }
                }
                else {
                    rowItemsProduct.clear();

                    for (int m = 0; m < locationProduct.size(); m++) {
                        newsPageRow item = new newsPageRow(titoliProduct.get(m),
                                meseProduct.get(m),
                                annoProduct.get(m),
                                dataProduct.get(m),
                                testoProduct.get(m),
                                htmlProduct.get(m)," ",
                                locationProduct.get(m),
                                bannerProduct.get(m),
                                bannerurlProduct.get(m)
                        );
                        rowItemsProduct.add(item);

                    }
                    Log.i("rowItemsProduct ALL", "Ok");


                }

                mAdapter.notifyDataSetChanged();
                // Toggles the year-month panel; with catopen true this closes it.
                categorie.performClick();

            }

        });

        listView5.setAdapter(mAdapter2);

        categorie = (Button)rootView.findViewById(R.id.button3);



        // Values handed to ResizeAnimation when closing (2) and opening (300) a panel; both are
        // read inside the click listeners below, so they must stay effectively final.
        int startingHeight = 2;
        final int bottomMargin = 300;

        categorie.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Closing the other panel first keeps at most one open: with the location panel
                // open, this nested click sets compopen false and alpha back to 1, then the code
                // below sets catopen true and alpha to 0.1.
                if (compopen) {
                    companies.performClick();
                }
                Log.i("XXX catopen", String.valueOf(catopen));
                Log.i("XXX compopen", String.valueOf(compopen));
                Log.i("XXX catopen h", String.valueOf(listView5.getHeight()));
                ResizeAnimation animationdown = new ResizeAnimation(listView5, bottomMargin);
                ResizeAnimation animationup = new ResizeAnimation(listView5, startingHeight);

                // Opening marks the button selected, dims the main list and animates the panel
                // over 100 ms; the flag flips at once rather than when the animation ends.
                if (!catopen )
                {
                    view.setBackgroundResource(R.drawable.roundbosel);
                    listView4.setAlpha((float) 0.1);

                    Log.i("!catopen", "ok");
                    animationdown.setDuration(100);
                    // This listener only logs start and end.
                    animationdown.setAnimationListener(new OpenAnimationListener());
                    listView5.startAnimation(animationdown);
                    catopen = true ;
                }
                else {
                    view.setBackgroundResource(R.drawable.roundedbo);
                    listView4.setAlpha((float) 1);
                    animationup.setDuration(100);
                    animationup.setAnimationListener(new CloseAnimationListener());
                    listView5.startAnimation(animationup);
                    catopen = false ;

                }

                Log.i("CLICK CAT BUTTON", "OK");
            }
        });

        companies = (Button)rootView.findViewById(R.id.button5);

        companies.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same rule as categorie in the other direction: an open year-month panel is
                // closed first.
                if (catopen) {
                    categorie.performClick();
                }
                Log.i("XXX catopen", String.valueOf(catopen));
                Log.i("XXX compopen", String.valueOf(compopen));
                Log.i("XXX catopen h", String.valueOf(listView7.getHeight()));
                ResizeAnimation animationdown = new ResizeAnimation(listView7, bottomMargin);
                ResizeAnimation animationup = new ResizeAnimation(listView7, startingHeight);

                if (!compopen )
                {
                    view.setBackgroundResource(R.drawable.roundbosel);
                    listView4.setAlpha((float) 0.1);

                    Log.i("!catopen", "ok");
                    animationdown.setDuration(100);
                    // Inside this class the name resolves to the private nested
                    // CompOpenAnimationListener with its no-argument constructor, which shadows
                    // the package-level class of the same name.
                    animationdown.setAnimationListener(new CompOpenAnimationListener());
                    listView7.startAnimation(animationdown);
                    compopen = true ;
                }
                else {
                    view.setBackgroundResource(R.drawable.roundedbo);
                    listView4.setAlpha((float) 1);
                    animationup.setDuration(100);
                    animationup.setAnimationListener(new CompCloseAnimationListener());
                    listView7.startAnimation(animationup);
                    compopen = false ;

                }

                Log.i("CLICK CAT BUTTON", "OK");
            }
        });

        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(new DatePickerClickListener(this, titoliProduct, meseProduct,
                annoProduct, mesefineProduct, annofineProduct, dataProduct, testoProduct, htmlProduct, locationProduct, bannerProduct, bannerurlProduct));

        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement OnDettagliocallPage2; otherwise attaching fails
            // with a ClassCastException naming the activity.
            mListener2 = (OnDettagliocallPage2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDettagliocallPage2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity it left.
        mListener2 = null;
    }

    @Override
    public void onResume()
    {
        Log.e("DEBUG", "onResume of placeholderfragmentr");
        // Tells the host which page is showing, using the fixed name "quinto"; mListener2 is
        // already set because onAttach runs before onResume.
        mListener2.changealfa("quinto");
        super.onResume();
    }

    /**
     * Only logs, with the same tags as the package-level CatOpenAnimationListener; used when the
     * year-month panel opens.
     */
    private class OpenAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            Log.i("!catopen animation end", "ok");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation)
        {
            Log.i("!catopen animation sta", "ok");
        }
    }

    /**
     * Only logs; used when the year-month panel closes.
     */
    private class CloseAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            Log.i("catopen animation end", "ok");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation)
        {
            Log.i("catopen animation start", "ok");
        }
    }
    /**
     * Only logs; used when the location panel opens, and within this fragment its name hides the
     * package-level class of the same name.
     */
    private class CompOpenAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            Log.i("!catopen animation end", "ok");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation)
        {
            Log.i("!catopen animation sta", "ok");
        }
    }

    /**
     * Only logs when the location panel closes; it likewise hides the package-level
     * CompCloseAnimationListener here.
     */
    private class CompCloseAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            Log.i("catopen animation end", "ok");
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationStart(Animation animation)
        {
            Log.i("catopen animation start", "ok");
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }
    /**
     * Host callback: OnDettagliocallPage2x receives a clicked event's title and HTML, and
     * changealfa receives a page name from onResume.
     */
    public interface OnDettagliocallPage2 {
        public void OnDettagliocallPage2x(String title , String html);
        public void changealfa(String pagina);
    }

    private void prepareListData() {

    }
}
