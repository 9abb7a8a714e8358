/*
 * Animation listener that logs fixed start and end messages and ignores repeats, holding the
 * fragment given to its constructor; CompOpenAnimationListener logs the same two tags.
 */
package it.consulting.far.infodent;

import android.util.Log;
import android.view.animation.Animation;

class CatOpenAnimationListener implements Animation.AnimationListener {
    final eventsPageFragment owner;

    CatOpenAnimationListener(eventsPageFragment owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        Log.i("!catopen animation end", "ok");
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {
        Log.i("!catopen animation sta", "ok");
    }
}
