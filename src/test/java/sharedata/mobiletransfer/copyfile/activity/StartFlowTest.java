/*
 * Runs the app's start-up screens under Robolectric and checks where each one leads. The splash
 * screen opens the guide on the first launch and the home screen on later launches, with the
 * profile restored from ACache. The tests also cover dragging the guide pager past its last page,
 * the home screen's buttons and double-back exit, and the profile screen's save rules. The tests
 * share state through the static AppState fields, which reset() puts back before each test, and
 * through values persisted in ACache. Every HomeActivity made through home() is kept in homes so
 * that destroy() can tear it down after the test.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfiles.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of each HomeActivity built by home(), so that destroy() can end the
     * lifecycle of each one.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @Before
    public void reset() {
        // The AppState fields are static and one test changes them (the profile test sets a name
        // and icon 5), so each test starts from the device model name and zero sizes.
        AppState.userName = Build.MODEL;
        AppState.iconIndex = 0;
        AppState.sendFileSize = 0;
        AppState.receiveFileSize = 0;
    }

    @After
    public void destroy() {
        for (ActivityController<HomeActivity> home : homes) {
            // The back-exit test destroys its home itself, so that controller is skipped here
            // rather than being run through pause, stop and destroy a second time.
            if (!home.get().isDestroyed()) {
                home.pause().stop().destroy();
            }
        }
    }

    @Test
    public void firstLaunchOpensGuideAndNextLaunchOpensHomeWithCachedProfile() {
        // The splash screen gets the same intent the launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash delay is between 900 and 1000 ms: nothing has started at 900 ms, and the
        // guide has started 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GuideActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The first launch leaves this marker in ACache, and that marker is what sends the second
        // launch to home instead of the guide.
        assertEquals("no_first", ACache.get(app).getAsString("first_app"));

        // The profile is cached the way the app stores it, with the icon index as a string and
        // both sizes as Long objects, so the next launch must load it into AppState and the home
        // screen.
        ACache.get(app).put("user_name", "Bob");
        ACache.get(app).put("user_icon_num", "3");
        ACache.get(app).put("send_file_size", 2048L);
        ACache.get(app).put("receive_file_size", 4096L);
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent toHome = next(splash);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The home screen is built from the intent the splash screen sent.
        HomeActivity home = home(toHome);
        assertEquals("Bob", ((TextView) home.findViewById(R.id.tv_user)).getText().toString());
        // The cached "3" is expected to show the fourth entry of AppState.headIcons, compared by
        // the drawable's resource id.
        assertEquals(AppState.headIcons[3], iconOf((ImageView) home.findViewById(R.id.iv_user)));
        assertEquals(2048L, AppState.sendFileSize);
        assertEquals(4096L, AppState.receiveFileSize);
    }

    // Robolectric's ShadowEdgeEffect turns edge effects off; a phone running this app (target 25) glows.
    @Implements(EdgeEffect.class)
    public static class PhoneEdgeEffect {
        /**
         * This applies only when the test runs on SDK 31 or later, the levels on which this method
         * exists on EdgeEffect.
         */
        @Implementation(minSdk = 31)
        protected int getCurrentEdgeEffectBehavior() {
            return 0;
        }
    }

    @Test
    @Config(shadows = PhoneEdgeEffect.class)
    public void draggingPastLastGuidePageOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // A full, released swipe from the first page must neither open home nor finish the guide.
        drag(pager, true);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());

        // The jump to the last page happens without animation, so the pager is already settled
        // there when the drag starts.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // This drag is never released: pulling past the last page is enough to open home, which is
        // why this test applies the edge-effect shadow.
        drag(pager, false);
        assertEquals(HomeActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeControlsOpenTheirScreensAndSecondBackExits() throws Exception {
        // The home screen here is built with no intent, as opposed to the one the splash screen
        // sends.
        HomeActivity home = home(null);
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.iv_record, R.id.iv_user, R.id.ll_send, R.id.ll_receive};
        Class<?>[] screens = {RecordActivity.class, UserActivity.class, FileActivity.class, ReceiveActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // next() removes each started intent from the queue, so every click is checked against
            // its own intent only.
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }

        // The first back press only shows the exit toast.
        back(home);
        assertEquals(home.getString(R.string.exit_application), toast());
        assertFalse(home.isFinishing());
        // More than two seconds pass, so the next press counts as a first press again and does not
        // exit; only the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
        // Destroyed, it is off the bus.
        homes.get(0).pause().stop().destroy();
        assertThrows(IllegalArgumentException.class, () -> BusProvider.getInstance().getBus().unregister(home));
    }

    @Test
    public void profileSavesPickedAvatarAndNameAndRefusesEmptyName() throws Exception {
        HomeActivity home = home(null);
        home.findViewById(R.id.iv_user).performClick();
        // The profile screen is built from the intent that the avatar click started.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, next(home)).setup().get();
        EditText name = (EditText) user.findViewById(R.id.et_user_name);

        name.setText("");
        user.findViewById(R.id.tv_save).performClick();
        assertEquals(user.getString(R.string.please_edit_user_name), toast());
        assertFalse(user.isFinishing());
        // A refused save must write nothing to the cache under user_name.
        assertNull(ACache.get(app).getAsString("user_name"));

        ((ViewGroup) user.findViewById(R.id.ll_head)).findViewById(5).performClick();
        name.setText("Alice");
        // The avatar picked above has view id 5, and 5 is what is stored as the icon index and as
        // the cached string, so the head views carry their index as their id.
        user.findViewById(R.id.tv_save).performClick();
        assertTrue(user.isFinishing());
        // A valid save finishes the profile screen and starts home.
        assertEquals(HomeActivity.class.getName(), next(user).getComponent().getClassName());
        assertEquals("Alice", AppState.userName);
        assertEquals(5, AppState.iconIndex);
        assertEquals("Alice", ACache.get(app).getAsString("user_name"));
        assertEquals("5", ACache.get(app).getAsString("user_icon_num"));
        // The home instance built earlier, not a new one, must now show the new name and avatar.
        assertEquals("Alice", ((TextView) home.findViewById(R.id.tv_user)).getText().toString());
        assertEquals(AppState.headIcons[5], iconOf((ImageView) home.findViewById(R.id.iv_user)));
    }

    private static Intent next(Activity activity) {
        // Robolectric takes the intent off the started-activity queue, so repeated calls return
        // later intents, and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private HomeActivity home(Intent intent) {
        // setup() runs the activity through create, start and resume before the test touches its
        // views.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        homes.add(home);
        return home.get();
    }

    private static int iconOf(ImageView view) {
        // This gives the resource id the drawable was inflated from, which can then be compared
        // with R.drawable ids and the headIcons entries.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void back(Activity activity) {
        // Both the key down and the key up are sent, as for a real press of the back key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // ToastUtils shows the toast from a short thread of its own via the main looper.
    private static String toast() throws InterruptedException {
        // The loop makes at most 200 passes of 5 ms each, about one second, and idles the main
        // looper on each pass so the posted toast gets shown. Once any toast exists in the test,
        // later calls return the latest text at once.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    // A finger swipe from right to left across the pager, as on a phone.
    private static void drag(ViewPager pager, boolean release) {
        // The swipe starts at 0.9 of the width and makes 8 moves of 0.1 width, 10 ms apart, so it
        // ends at 0.1 width after 80 ms. When released, the up event comes at 100 ms at 0.1 width,
        // at the pager's vertical middle.
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        if (release) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        }
        // Idling runs whatever the pager posted in response to the touch, such as page settling or
        // the start of an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
