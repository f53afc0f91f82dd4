/*
 * Supplies the pages of a guide ViewPager from PagerEnum: one page per enum constant, in
 * declaration order, each inflated from that constant's layout resource. Pages are added to the
 * container when the pager asks for them and removed when it discards them, and the page view
 * itself serves as the page's key object.
 */
package sharedata.mobiletransfer.copyfile.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sharedata.mobiletransfer.copyfile.view.PagerEnum;

public class GuidePagerAdapter extends PagerAdapter {
    private Context context;

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PagerEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the key, so an identity check is enough here.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerEnum pagerEnum = PagerEnum.values()[position];
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(pagerEnum.getLayoutResId(),
                container, false);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
