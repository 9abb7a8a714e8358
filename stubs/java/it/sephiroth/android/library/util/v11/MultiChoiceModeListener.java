// Stand-in for the HListView library (not served here): the callback of its multi-choice mode.
package it.sephiroth.android.library.util.v11;

import android.view.ActionMode;

public interface MultiChoiceModeListener extends ActionMode.Callback {
    void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
