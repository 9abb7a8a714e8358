/*
 * Animation listener that logs animation start and end under the same tags as
 * CatCloseAnimationListener, ignores repeats, and stores the fragment passed to its constructor.
 */
package it.consulting.far.infodent;

import android.util.Log;
import android.view.animation.Animation;

class CompCloseAnimationListener implements Animation.AnimationListener {
    final eventsPageFragment owner;

    CompCloseAnimationListener(eventsPageFragment owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        Log.i("catopen animation end", "ok");
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {
        Log.i("catopen animation start", "ok");
    }
}
