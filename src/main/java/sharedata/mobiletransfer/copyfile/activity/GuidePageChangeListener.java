/*
 * Ends the guide when a page scroll is reported while the activity's rightEdge is non-null and not
 * finished: it starts HomeActivity and finishes GuideActivity. Page selections and scroll-state
 * changes are ignored.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GuideActivity activity;

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
    }

    GuidePageChangeListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.activity.rightEdge != null && !this.activity.rightEdge.isFinished()) {
            HomeActivity.start(this.activity.context);
            this.activity.finish();
        }
    }
}
