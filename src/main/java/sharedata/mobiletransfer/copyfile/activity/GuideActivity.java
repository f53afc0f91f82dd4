/*
 * Shows the onboarding pages in a ViewPager fed by GuidePagerAdapter and watched by
 * GuidePageChangeListener. First, reflection pulls the pager's private edge-effect objects so that
 * rightEdge can be reached from elsewhere in the package.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import java.lang.reflect.Field;

import sharedata.mobiletransfer.copyfile.adapter.GuidePagerAdapter;
import sharedata.mobiletransfer.copyfiles.R;

public class GuideActivity extends BaseActivity {
    private GuidePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);
    EdgeEffectCompat rightEdge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_actvity);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // getDeclaredField throws NoSuchFieldException rather than returning null, so a missing
        // field ends in the catch with rightEdge left null. leftEdge is read but not kept.
        try {
            Field mLeftEdge = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdge != null && mRightEdge != null) {
                mLeftEdge.setAccessible(true);
                mRightEdge.setAccessible(true);
                EdgeEffectCompat leftEdge = (EdgeEffectCompat) mLeftEdge.get(viewPager);
                rightEdge = (EdgeEffectCompat) mRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is registered before the adapter is set.
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GuideActivity.class);
        context.startActivity(starter);
    }
}
