/*
 * Animation listener that writes a log line when an animation starts and when it ends, and does
 * nothing on repeat; it keeps the fragment passed at construction.
 */
package it.consulting.far.infodent;

import android.util.Log;
import android.view.animation.Animation;

class CatCloseAnimationListener implements Animation.AnimationListener {
    final eventsPageFragment owner;

    CatCloseAnimationListener(eventsPageFragment owner) {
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
