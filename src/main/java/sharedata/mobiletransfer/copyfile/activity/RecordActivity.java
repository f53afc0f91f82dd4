/*
 * Shows transfer records on three ViewPager pages, backed by DeviceFragment, ReceivedFragment and
 * HistoryFragment, with a styled PagerSlidingTabStrip above them. Tab titles come from the
 * record_indicator string array and pages from mFragments, matched by position. Each time the
 * screen restarts, it posts a new TransferStatus on the bus from BusProvider.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.fragment.DeviceFragment;
import sharedata.mobiletransfer.copyfile.fragment.HistoryFragment;
import sharedata.mobiletransfer.copyfile.fragment.ReceivedFragment;
import sharedata.mobiletransfer.copyfile.model.TransferStatus;
import sharedata.mobiletransfer.copyfile.view.PagerSlidingTabStrip;
import sharedata.mobiletransfer.copyfiles.R;

public class RecordActivity extends BaseActivity {
    /**
     * The fragments are created once in onCreate and returned by position. Their order must match
     * the order of titles.
     */
    private List<Fragment> mFragments;
    private PagerSlidingTabStrip tabStrip;
    private TextView backButton;
    private String[] titles;
    private ViewPager viewPager;
    private RecordPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // getCount uses titles.length, so record_indicator may not have more than three entries.
        // With four titles, getItem(3) would throw IndexOutOfBoundsException.
        titles = getResources().getStringArray(R.array.record_indicator);
        mFragments = new ArrayList<>();
        mFragments.add(new DeviceFragment());
        mFragments.add(new ReceivedFragment());
        mFragments.add(new HistoryFragment());
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(new RecordBackListener(this));

        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(getResources().getColor(R.color.transparent));
        tabStrip.setDividerPaddingTopBottom(12);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabStrip.setIndicatorHeight(2);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        // Turns the pixel dimension into scaled units by dividing by scaledDensity and rounding.
        // For example, 42 px at scaledDensity 3.0 gives 14 + 0.5 = 14.5, which the cast truncates
        // to 14.
        tabStrip.setTextSize((int) (getResources().getDimension(R.dimen.tab_title_size) / getResources().getDisplayMetrics().scaledDensity + 0.5f));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tabStrip.setTextColor(getResources().getColor(R.color.tab_text_color));
        tabStrip.setTabBackground(android.R.color.transparent);
        tabStrip.setFadeEnabled(true);
        tabStrip.setZoomMax(0.16f);
        tabStrip.setTabPaddingLeftRight(10);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity, and the key event is still passed on to the superclass
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return from the stopped state posts a new TransferStatus, so bus subscribers are
        // told to look at transfer state again.
        BusProvider.getInstance().getBus().post(new TransferStatus());
    }

    /**
     * getItem returns the existing instances from mFragments, so this adapter never creates page
     * fragments itself.
     */
    class RecordPagerAdapter extends FragmentStatePagerAdapter {
        public RecordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int getCount() {
            return titles.length;
        }

        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        public CharSequence getPageTitle(int position) {
            // The length check only matters for an empty titles array, and in that case getCount
            // is already zero.
            return titles.length > 0 ? titles[position] : "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RecordActivity.class));
    }
}
