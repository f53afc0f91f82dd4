/*
 * Hosts a tabbed file picker and a search mode that swaps the tabs for a result list. The tabs
 * come from a string array, and each tab is a FileFragment for one Channel. onCreate sets up the
 * toolbar and asks for write access to external storage. initViews takes a request code, builds
 * the channels, wires the buttons and pager, clears AppState.selectedFiles and updates the
 * selected-files button. The searching flag is set by showSearchLayout and cleared by
 * showFileList, and it decides whether back leaves search or closes the screen.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import sharedata.mobiletransfer.copyfile.adapter.SearchFileAdapter;
import sharedata.mobiletransfer.copyfile.filter.FileSelectPopup;
import sharedata.mobiletransfer.copyfile.fragment.FileFragment;
import sharedata.mobiletransfer.copyfile.model.Channel;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.view.PagerSlidingTabStrip;
import sharedata.mobiletransfer.copyfiles.R;

public class FileActivity extends BaseActivity {
    public static final String TAG = FileActivity.class.getSimpleName();
    /**
     * Created along with this instance and attached to the search result list in initViews.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Built in initViews with one Channel per tab title; each id is the title's index.
     */
    private List<Channel> channels;
    ListView searchList;
    EditText searchInput;
    ImageView searchButton;
    ImageView closeButton;
    /**
     * True while the search layout is shown; onKeyDown reads it to decide whether back only leaves
     * search.
     */
    boolean searching = false;
    RelativeLayout searchLayout;
    /**
     * Emptied by filterFiles on each call; filterFiles also accepts it being null.
     */
    List<P2PFileInfo> searchResults;
    PagerSlidingTabStrip slidingTabs;//ViewPager 标题栏
    ViewPager viewPager;
    FileSelectPopup selectedFilter;
    private TextView backButton;
    private Button selectedButton;
    private Button nextButton;
    private View.OnClickListener clickListener = new FileToolbarClickListener(this);
    SearchFileAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_down_in, R.anim.push_still);
        setContentView(R.layout.activity_file);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Request code 3022 tags this permission request. The view fields stay unset until
        // initViews runs, and a refusal goes to onPermissionDenied.
        checkPermissions(permissions, 3022);
    }

    private List<FileFragment> mFragments;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while searching restores the file list and consumes the key; otherwise the activity
        // finishes and the event still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searching) {
                showFileList();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so listener classes can call it with the activity. It hides the tabs, pager and
     * search icon and shows the search bar and list, so initViews must have assigned these views
     * first.
     */
    static void showSearchLayout(FileActivity activity) {
        activity.slidingTabs.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.GONE);
        activity.searchButton.setVisibility(View.GONE);
        activity.searchList.setVisibility(View.VISIBLE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.searching = true;
    }

    /**
     * Reverses showSearchLayout and also empties the input, which fires the SearchTextWatcher
     * attached to it.
     */
    final void showFileList() {
        slidingTabs.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        searching = false;
        searchInput.setText("");
    }

    @Override
    protected void initViews(int requestCode) {
        super.initViews(requestCode);
        mFragments = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        // One Channel per entry of R.array.file_indicator: with four titles the channels get ids 0
        // to 3 and the pager shows four tabs.
        tabs = getResources().getStringArray(R.array.file_indicator);
        for (int i = 0; i < tabs.length; i++) {
            Channel tab = new Channel();
            tab.id = i;
            tab.name = tabs[i];
            channels.add(tab);
        }
        this.channels = channels;
        // Fragments are created in the same order as the channels, so both lists share indexes.
        for (Channel channel : channels) {
            mFragments.add(FileFragment.newInstance(channel));
        }
        slidingTabs = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.file_viewpager);
        selectedButton = (Button) findViewById(R.id.btn_selected);
        selectedButton.setOnClickListener(new FileSendClickListener(this));
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new FileRadarClickListener(this));
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(clickListener);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(clickListener);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        searchButton.setOnClickListener(clickListener);
        LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchList = (ListView) findViewById(R.id.listview_search);
        searchList.setOnItemClickListener(itemClickListener);
        // The adapter gets the local channel list, the same object stored in this.channels.
        pagerAdapter = new FilePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(channels, mFragments);
        viewPager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(viewPager);
        slidingTabs.setShouldExpand(true);
        slidingTabs.setDividerColor(getResources().getColor(R.color.transparent));
        slidingTabs.setDividerPaddingTopBottom(12);
        slidingTabs.setUnderlineHeight(0);
        slidingTabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        slidingTabs.setIndicatorHeight(2);
        slidingTabs.setIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        float indicatorTextSize = getResources().getDimension(R.dimen.tab_title_size);
        // Converts the pixel dimension back to scaled units with rounding: 44 px at scaledDensity
        // 3 gives 14.67 + 0.5, which the cast turns into 15.
        int textSizeInDp = (int) (indicatorTextSize / getResources().getDisplayMetrics().scaledDensity + 0.5f);
        slidingTabs.setTextSize(textSizeInDp);
        slidingTabs.setSelectedTextColor(getResources().getColor(R.color.colorPrimaryDark));
        slidingTabs.setTextColor(getResources().getColor(R.color.text_color));
        slidingTabs.setTabBackground(android.R.color.transparent);
        slidingTabs.setFadeEnabled(true);
        slidingTabs.setZoomMax(0.16f);
        slidingTabs.setTabPaddingLeftRight(10);
        // Opens on the third tab; ViewPager clamps the index to the last page when there are fewer
        // tabs.
        viewPager.setCurrentItem(2);
        // Selection is reset on each set-up, so updateSelectedButton below starts the button
        // disabled with the plain label.
        AppState.selectedFiles.clear();
        refreshSearchAdapter();
        updateSelectedButton();
    }

    private String[] tabs;
    private FilePagerAdapter pagerAdapter;

    /**
     * Pager adapter over the channel list. getCount reports zero until setData supplies the lists.
     */
    class FilePagerAdapter extends FragmentStatePagerAdapter {
        private List<Channel> channels;
        private List<FileFragment> mFragments;

        public FilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<Channel> channels, List<FileFragment> mFragments) {
            this.channels = channels;
            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call returns a new FileFragment whose arguments carry this position's Channel
            // under the key "channel"; the fragment read from mFragments is replaced.
            FileFragment f = mFragments.get(position);
            Channel channel = channels.get(position);
            f = new FileFragment();
            Bundle args = new Bundle();
            args.putSerializable("channel", channel);
            f.setArguments(args);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An empty channel list yields an empty title.
            if (channels.size() > 0) {
                return channels.get(position).name;
            }
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Starts this activity from any Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // The dialog's listener is a FileBackClickListener built with this activity.
        showMessageDialog("外部存储卡权限获取失败", new FileBackClickListener(this));
    }

    // returns the files whose name contains the keyword, without duplicates
    static List<P2PFileInfo> filterFiles(FileActivity activity, String keyword, List<P2PFileInfo> files) {
        // The activity's searchResults list is emptied before filtering, but the new matches go
        // only into the returned list.
        List<P2PFileInfo> results = activity.searchResults;
        if (results != null) {
            results.clear();
        }
        List<P2PFileInfo> filtered = new ArrayList<>();
        // Pattern.quote makes the keyword literal, and find matches it anywhere and
        // case-sensitively: "a.txt" matches "data.txt" but not "abtxt". An empty keyword matches
        // every name.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < files.size(); i++) {
            // Duplicates are judged by P2PFileInfo equality through contains, which rescans
            // filtered for every file.
            if (pattern.matcher(files.get(i).getName()).find() && !filtered.contains(files.get(i))) {
                filtered.add(files.get(i));
            }
        }
        return filtered;
    }

    /**
     * With three selected files the button is enabled and shows R.string.str_has_selected_detail
     * formatted with 3. With none, or a null set, it is disabled and shows the plain label. It
     * returns the button either way.
     */
    public View updateSelectedButton() {
        if (AppState.selectedFiles != null && AppState.selectedFiles.size() > 0) {
            setSelectedButtonEnabled(true);
            int size = AppState.selectedFiles.size();
            selectedButton.setText(getResources().getString(R.string.str_has_selected_detail, size));
            return selectedButton;
        }
        setSelectedButtonEnabled(false);
        selectedButton.setText(getResources().getString(R.string.str_has_selected));
        return selectedButton;
    }

    /**
     * Sets enabled state, background drawable and text color together so the look matches whether
     * the button can be clicked.
     */
    private void setSelectedButtonEnabled(boolean enabled) {
        if (enabled) {
            selectedButton.setEnabled(true);
            selectedButton.setBackgroundResource(R.drawable.selector_bottom_text_common);
            selectedButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            selectedButton.setEnabled(false);
            selectedButton.setBackgroundResource(R.drawable.shape_bottom_text_unenable);
            selectedButton.setTextColor(getResources().getColor(R.color.darker_gray));
        }
    }

    /**
     * Does nothing until searchAdapter has been assigned.
     */
    public void refreshSearchAdapter() {
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
    }
}
