package sharedata.mobiletransfer.copyfile.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideActivity activity;

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageSelected(int i) {
    }

    GuidePageChangeListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    /**
     * Ends the guide when the right edge effect is still active, meaning the user tried to scroll
     * past the last page.
     */
    public void onPageScrolled(int i, float f, int i2) {
        if (this.activity.rightEdge != null && !this.activity.rightEdge.isFinished()) {
            HomeActivity.start(this.activity.context);
            GuideActivity guideActivity = this.activity;
            guideActivity.finish();
        }
    }
}
