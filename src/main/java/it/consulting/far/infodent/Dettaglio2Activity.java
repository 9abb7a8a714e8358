/*
 * Shows one item's title and HTML body. onCreate copies the titolo and html extras into fields,
 * inflates the layout and swaps a PlaceholderFragment into R.id.toput. The fragment reads those
 * fields back through getTitolo and getHtml by casting its host. It therefore works only inside
 * this activity and needs onCreate to set them before its view is built. Extras that arrive later
 * through onNewIntent are only logged and do not change what is shown.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class Dettaglio2Activity extends ActionBarActivity {


    private NavigationDrawerFragment mNavigationDrawerFragment;
    String _titolo;
    String _html;
    private CharSequence mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras with "titolo" and "html", as callDettaglio puts
        // them. A missing bundle fails at the first getString.
        Bundle b = getIntent().getExtras();

        _titolo = b.getString("titolo");
        _html = b.getString("html");
        Log.i("Dettaglio2ActivityT", _titolo);
        Log.i("Dettaglio2ActivityH", _html);
        setContentView(R.layout.activity_dettaglio2);
        PlaceholderFragment asd = new PlaceholderFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace rather than add, so on recreation the fragment the system restored is swapped
        // out instead of stacked. The commit runs after the fields above are set, so the
        // fragment's view finds them filled.
        fragmentManager.beginTransaction().replace(R.id.toput, asd).commit();
        // This check only logs; the fragment is replaced whether or not there is saved state.
        if(savedInstanceState == null){
            Log.i("SAVEDINSTANCESTATE=","NUKK");
        }
    }

    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    public String getTitolo() {
        return _titolo;
    }

    public String getHtml() {
        return _html;
    }

    /**
     * Only logs the tipo and id extras. _titolo, _html and the displayed fragment stay as they
     * were, so reusing this activity with a new intent shows the old content.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle b = intent.getExtras();

        Log.d("onNewIntent ", "Dettaglio2Activity");
        if (b != null) {
            Log.d("onNewIntent ", "b != null");
            String j = (String) b.get("tipo");
            String l = (String) b.get("id");
            Log.d("TIPO: ", j);
            Log.d("ID: ", l);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        
        /**
         * Returns a different, new fragment with the section number stored under
         * ARG_SECTION_NUMBER; it is not static, so it needs an existing instance to call.
         */
        public PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            final View rootView = inflater.inflate(R.layout.fragment_dettaglio2, container, false);

            TextView tit_title=(TextView)rootView.findViewById(R.id.titolo);
            WebView webv=(WebView)rootView.findViewById(R.id.webView2);
            Bundle bundle = this.getArguments();
            // The cast ties this fragment to Dettaglio2Activity; hosting it in any other activity
            // throws ClassCastException.
            tit_title.setText(((Dettaglio2Activity) getActivity()).getTitolo());
            // loadDataWithBaseURL with an explicit UTF-8 MIME type keeps non-ASCII text in the
            // HTML intact.
            webv.loadDataWithBaseURL(null, ((Dettaglio2Activity) getActivity()).getHtml(), "text/html; charset=utf-8", "utf-8", null);
            
            return rootView;

        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }
    }


}
