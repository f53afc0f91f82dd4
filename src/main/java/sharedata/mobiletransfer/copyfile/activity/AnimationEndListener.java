/*
 * Listener for the rocket animation started in SendProgressCallback.BeforeSending; when that
 * animation ends it hides the rocket layout, and start and repeat events do nothing.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

    final SendProgressCallback callback;

    AnimationEndListener(SendProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Gone rather than invisible, so the layout also stops taking space.
        callback.activity.rocketLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
