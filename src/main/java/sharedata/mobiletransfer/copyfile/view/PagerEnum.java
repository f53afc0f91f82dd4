package sharedata.mobiletransfer.copyfile.view;

import sharedata.mobiletransfer.copyfiles.R;

/**
 * The guide pages, in the order they are shown.
 */
public enum PagerEnum {
    /**
     * Declaration order is the page order, so a new page goes where it should appear.
     */
    PAGE1(R.layout.guide_page1),
    PAGE2(R.layout.guide_page2),
    PAGE3(R.layout.guide_page3);

    private final int layoutResId;

    PagerEnum(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
