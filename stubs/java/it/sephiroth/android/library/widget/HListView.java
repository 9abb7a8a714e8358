// Stand-in for the HListView library (not served here): the horizontal list that layouts name.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HListView extends AbsHListView {

    private boolean headerDividersEnabled;
    private boolean footerDividersEnabled;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        headerDividersEnabled = enabled;
    }

    public void setFooterDividersEnabled(boolean enabled) {
        footerDividersEnabled = enabled;
    }
}
