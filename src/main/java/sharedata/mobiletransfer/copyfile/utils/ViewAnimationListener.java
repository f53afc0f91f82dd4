/*
 * Adapts Android animation callbacks for runAddTaskAnimation. Start and end are passed on to the
 * caller's listener when one is given, and repeats are ignored. On end, the animated copy is set
 * to GONE before the caller is told.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class ViewAnimationListener implements Animation.AnimationListener {
    final AnimationUtils.AddTaskAnimationListener listener;
    final ImageView view;

    ViewAnimationListener(AnimationUtils.AddTaskAnimationListener animationListener,
                          ImageView animationView) {
        listener = animationListener;
        view = animationView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The copy is hidden before the caller's onAnimationEnd runs; it stays in the overlay,
        // only invisible.
        view.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
    }

}
