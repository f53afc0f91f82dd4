/*
 * Builds one clickable TextView per stored keyword and places each on an ellipse around the centre
 * at one of eight fixed spots. The add and remove calls only change the keyword list; nothing on
 * screen changes until show() rebuilds the children and records each one's spot index in
 * spotOfChild. onLayout reads that list by child index, so it must hold one entry per child in
 * child order.
 */
package sharedata.mobiletransfer.copyfile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one clickable name per keyword, each at its own spot around the centre.
 */
public class RandomTextView extends FrameLayout {
    // Spots as (angle in degrees, distance from the centre as a fraction of the half size).
    private static final float[][] SPOTS = {
            {22.5f, 0.55f}, {67.5f, 0.8f}, {112.5f, 0.55f}, {157.5f, 0.8f},
            {202.5f, 0.55f}, {247.5f, 0.8f}, {292.5f, 0.55f}, {337.5f, 0.8f}
    };

    private final List<String> keywords = new ArrayList<>();
    private final List<Integer> spotOfChild = new ArrayList<>();
    private int mode;
    private OnRippleViewClickListener listener;

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addKeyWord(String keyword) {
        // Duplicates, compared with equals, are ignored, so each name appears at most once.
        if (!keywords.contains(keyword)) {
            keywords.add(keyword);
        }
    }

    public void removeKeyWord(String keyword) {
        // The name stays on screen until the next show().
        keywords.remove(keyword);
    }

    /**
     * 1: names grow from their centre; 2: names fade in.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the names shown with one TextView per keyword, each at a randomly chosen free spot.
     */
    public void show() {
        removeAllViews();
        spotOfChild.clear();
        List<Integer> freeSpots = new ArrayList<>();
        for (int i = 0; i < SPOTS.length; i++) {
            freeSpots.add(i);
        }
        // A new random order on every call, so names land on different spots each time; keyword i
        // takes entry i of this order.
        Collections.shuffle(freeSpots);
        for (int i = 0; i < keywords.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(keywords.get(i));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRippleViewClicked(v);
                    }
                }
            });
            // More names than spots share spots again in the same order.
            spotOfChild.add(freeSpots.get(i % SPOTS.length));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            Animation animation;
            if (mode == 1) {
                animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else if (mode == 2) {
                animation = new AlphaAnimation(0f, 1f);
            } else {
                // Any mode other than 1 or 2 keeps the view, which is already added, but gives it
                // no animation.
                continue;
            }
            animation.setDuration(500);
            textView.startAnimation(animation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float[] spot = SPOTS[spotOfChild.get(i)];
            double angle = Math.toRadians(spot[0]);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Half width and half height scale the distance separately, so in a non-square view
            // the spots lie on an ellipse, and angles run clockwise because y grows downwards.
            // Example: a 400 by 400 view, spot {22.5, 0.55} and a 100 by 40 child give x =
            // (int)(200 + 0.924 × 0.55 × 200) − 50 = 301 − 50 = 251 and y = (int)(200 + 0.383 ×
            // 0.55 × 200) − 20 = 242 − 20 = 222.
            int x = (int) (width / 2f + Math.cos(angle) * spot[1] * width / 2f) - childWidth / 2;
            int y = (int) (height / 2f + Math.sin(angle) * spot[1] * height / 2f) - childHeight / 2;
            // Kept inside the view so every name stays visible.
            x = Math.max(0, Math.min(x, width - childWidth));
            // A child larger than the view ends at 0, because the max with 0 is applied last.
            y = Math.max(0, Math.min(y, height - childHeight));
            child.layout(x, y, x + childWidth, y + childHeight);
        }
    }

    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view);
    }
}
