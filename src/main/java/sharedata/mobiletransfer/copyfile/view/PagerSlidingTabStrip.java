package sharedata.mobiletransfer.copyfile.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, with an indicator line under the current tab.
 * Heights, paddings and the divider padding are in dp, the text size in sp.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ViewPager pager;
    private int currentPosition;// page at the left of the scroll
    private float currentOffset;// 0..1 towards the next page

    /**
     * Heights and paddings are kept in dp and converted with dp() each time they are used.
     */
    private int indicatorHeight = 2;
    private int indicatorColor = Color.BLACK;
    private int underlineHeight;
    private int underlineColor = Color.TRANSPARENT;
    private int dividerColor = Color.TRANSPARENT;
    private int dividerPaddingTopBottom;
    private boolean shouldExpand;
    private int textSize = 14;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int tabBackgroundResId;
    private int tabPaddingLeftRight = 10;
    private boolean fadeEnabled;
    private float zoomMax;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /**
     * Makes one tab per page title; a tap on a tab shows its page, and the strip follows the pager.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Each call adds another listener, so call this once per pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                updateTabLooks();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // A jump without scrolling still moves the look to the chosen tab.
                currentOffset = 0f;
                updateTabLooks();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Old tabs are removed first so the strip holds exactly one tab per page.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Tabs follow the adapter's count at this moment. The pager needs its adapter before this
        // call, and later changes to the pages need another call.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        // Starts at the pager's current page, so a pager already past page 0 has its indicator in
        // the right place.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        // Also applies the colours and zoom through updateTabLooks.
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorHeightDp) {
        // Only a redraw is needed because onDraw converts the dp value each time.
        indicatorHeight = indicatorHeightDp;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightDp) {
        underlineHeight = underlineHeightDp;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPaddingTopBottom(int paddingDp) {
        dividerPaddingTopBottom = paddingDp;
        invalidate();
    }

    /**
     * true: the tabs share the width equally; false: each tab is as wide as its title.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // This changes layout params, so every tab is restyled rather than just redrawn.
        updateTabStyles();
    }

    public void setTextSize(int textSizeSp) {
        textSize = textSizeSp;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabLooks();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabLooks();
    }

    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingDp) {
        tabPaddingLeftRight = paddingDp;
        updateTabStyles();
    }

    /**
     * Lets the current tab's zoom and selected colour pass to the next tab while the pager scrolls.
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabLooks();
    }

    /**
     * How much larger the current tab's title is, as a fraction (0.16f is 16% larger).
     */
    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabLooks();
    }

    private void updateTabStyles() {
        int padding = dp(tabPaddingLeftRight);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Width 0 with weight 1 gives every tab the same share of the strip.
            tab.setLayoutParams(shouldExpand
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(padding, 0, padding, 0);
            // A resource id of 0 leaves the tabs without a background.
            tab.setBackgroundResource(tabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        updateTabLooks();
    }

    /**
     * Colours and zooms the titles for the current scroll position and redraws the lines.
     */
    private void updateTabLooks() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // How much of the current tab's look this tab has: 1 on the current tab, 0 elsewhere.
            float share = 0f;
            if (fadeEnabled) {
                if (i == currentPosition) {
                    // For example, at offset 0.25 the current tab keeps 0.75 of the look and the
                    // next tab takes 0.25.
                    share = 1f - currentOffset;
                } else if (i == currentPosition + 1) {
                    share = currentOffset;
                }
            } else if (i == currentPosition) {
                share = 1f;
            }
            // A share of 0 gives textColor and 1 gives selectedTextColor; values in between blend
            // the two.
            tab.setTextColor((Integer) argbEvaluator.evaluate(share, textColor, selectedTextColor));
            // Zoom applies only with fading on; zoomMax 0.16 at share 0.5 scales the title by
            // 1.08.
            float scale = fadeEnabled ? 1f + zoomMax * share : 1f;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
        // The indicator depends on the same position and offset, so the lines are redrawn too.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // Without tabs there is no current tab to draw the indicator under.
        if (count == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(underlineColor);
        // Drawn first, so the indicator covers it where they overlap.
        canvas.drawRect(0, height - dp(underlineHeight), getWidth(), height, paint);

        // The indicator slides from the current tab towards the next one with the scroll offset.
        View current = getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // On the last tab there is no next tab to slide towards.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = getChildAt(currentPosition + 1);
            // For example, with the current tab at 0..100, the next at 100..250 and offset 0.5,
            // the indicator spans 50..175.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - dp(indicatorHeight), right, height, paint);

        paint.setColor(dividerColor);
        int dividerPadding = dp(dividerPaddingTopBottom);
        // A 1dp divider goes at the right edge of every tab except the last.
        for (int i = 0; i < count - 1; i++) {
            float x = getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + dp(1), height - dividerPadding, paint);
        }
    }

    private int dp(int value) {
        // applyDimension gives a float and the cast drops the fraction, so 1dp at density 1.5 is
        // 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
