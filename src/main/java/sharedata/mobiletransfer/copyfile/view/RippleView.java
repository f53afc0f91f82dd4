/*
 * Draws three growing, fading circles and a centred text, all driven by one repeating
 * ValueAnimator. startRippleAnimation replaces any earlier animator with a linear three-second
 * loop from 0 to 1, which writes progress and invalidates on every frame. onDraw derives every
 * circle from that single value and draws circles only once an animator has been created.
 * Detaching from the window cancels the loop.
 */
package sharedata.mobiletransfer.copyfile.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Circles that grow from the centre and fade, with an optional text in the centre.
 */
public class RippleView extends View {
    private static final int RIPPLE_COUNT = 3;
    private static final int RIPPLE_COLOR = 0xFF3DA7F5;
    private static final int RIPPLE_MAX_ALPHA = 100;// lighter than the text, which keeps it readable

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private float progress;// 0..1, phase of the first circle
    private ValueAnimator animator;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(RIPPLE_COLOR);
        textPaint.setColor(RIPPLE_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Starts the circles; they repeat until the view is detached.
     */
    public void startRippleAnimation() {
        if (animator != null) {
            // Cancelled first so two animators never write progress at the same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (animator != null) {
            // The largest circle reaches the nearer pair of edges.
            float maxRadius = Math.min(cx, cy);
            // The circles are spread evenly over one cycle; each fades as it grows.
            for (int i = 0; i < RIPPLE_COUNT; i++) {
                // Example at progress 0.5: the fractions are 0.5, 0.833 and 0.167 (1.167 wrapped),
                // giving radii of one half, five sixths and one sixth of maxRadius and alphas of
                // 50, 16 and 83.
                float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
                ripplePaint.setAlpha((int) (RIPPLE_MAX_ALPHA * (1f - fraction)));
                canvas.drawCircle(cx, cy, maxRadius * fraction, ripplePaint);
            }
        }
        if (text != null) {
            // ascent is negative, so this centres the glyph box on cy: an ascent of −40 and a
            // descent of 10 put the baseline at cy + 15.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
