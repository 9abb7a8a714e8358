// Stand-in for the HListView library (not served here): its choice modes.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import it.sephiroth.android.library.util.v11.MultiChoiceModeListener;

public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE_MODAL = 3;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getChoiceMode() {
        return CHOICE_MODE_NONE;
    }

    // Its choice mode is always NONE, so a multi-choice listener is never called.
    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
    }
}
