/*
 * Holds two unrelated groups of static helpers. runAddTaskAnimation lays a full-window transparent
 * layout over the activity's decor view and places an image copy of the start view at the start
 * view's window position. It then moves that copy toward the end view while shrinking it, and
 * reports start and end through ViewAnimationListener. The byte helpers handle a text header of
 * save time and lifetime placed before stored content: hasTimestampHeader detects the header,
 * isExpired compares it with the clock, and the strip methods return what follows the first space.
 */
package sharedata.mobiletransfer.copyfile.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AnimationUtils {

    public static void runAddTaskAnimation(final Activity activity,
                                           final View animationStart,
                                           final View animationEnd,
                                           final AddTaskAnimationListener animationListener) {

        // The overlay goes on the window's root view, so it can cover the start and end views even
        // when they sit in different parents.
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams params_lay = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        linearLayout.setLayoutParams(params_lay);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(linearLayout);

        final ImageView animationView = new ImageView(activity);
        linearLayout.addView(animationView);

        int[] animationStartLocate = new int[2];// 获取动画开始地点的坐标
        int[] animationEndLocate = new int[2];// 获取动画结束地点的坐标
        // Both views are measured in window coordinates, so their difference is a direct
        // translation inside the overlay, which starts at the window origin.
        animationStart.getLocationInWindow(animationStartLocate);
        animationEnd.getLocationInWindow(animationEndLocate);

        // These are declared layout sizes, not measured pixels, so a MATCH_PARENT or WRAP_CONTENT
        // setting passes through as that constant.
        ViewGroup.LayoutParams startParams = animationStart.getLayoutParams();// 用于获取view的宽和高
        ViewGroup.LayoutParams endParams = animationEnd.getLayoutParams();

        LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(startParams.width, startParams.height);
        // The margins put the copy exactly over the start view inside the overlay.
        params_view.leftMargin = animationStartLocate[0];// 设置动画view的初始位置
        params_view.topMargin = animationStartLocate[1];
        animationView.setLayoutParams(params_view);

        // Only an ImageView's drawable is copied; any other start view animates an empty image.
        if (animationStart instanceof ImageView) {
            animationView.setImageDrawable(((ImageView) animationStart).getDrawable());
        }

        // Example: a start at (100, 400) and an end at (600, 50) that is 80 by 80 give transX =
        // 500 + 40 = 540 and transY = -350 + 40 = -310. The copy's top-left corner therefore heads
        // for the end view's centre.
        int transX = (animationEndLocate[0] - animationStartLocate[0]) + endParams.width / 2;
        int transY = (animationEndLocate[1] - animationStartLocate[1]) + endParams.height / 2;

        // X and Y are separate linear moves of equal duration, so together they trace a straight
        // line.
        TranslateAnimation translationX = new TranslateAnimation(0, transX, 0, 0);
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setRepeatCount(0);
        translationX.setFillAfter(true);

        TranslateAnimation translationY = new TranslateAnimation(0, 0, 0, transY);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setRepeatCount(0);
        translationY.setFillAfter(true);

        // The default pivot is the copy's top-left corner, so the copy shrinks toward that corner,
        // down to a fifth of its size.
        ScaleAnimation scale = new ScaleAnimation(1, 0.2f, 1, 0.2f);
        scale.setInterpolator(new LinearInterpolator());
        scale.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of sharing the set's
        // interpolator.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scale);
        set.addAnimation(translationY);
        set.addAnimation(translationX);
        // A duration set on an AnimationSet is pushed to every child, so all three animations run
        // for 800 ms together.
        set.setDuration(800);

        set.setAnimationListener(new ViewAnimationListener(animationListener, animationView));
        animationView.startAnimation(set);

    }


    /**
     * Callback supplied by the caller; ViewAnimationListener checks it for null, so the caller may
     * pass none.
     */
    public interface AddTaskAnimationListener {
        void onAnimationStart(Animation animation);
        void onAnimationEnd(Animation animation);
    }

    // Header layout: 13-character save time in ms, '-', lifetime in seconds, ' '
    static boolean hasTimestampHeader(byte[] bytes) {
        // The length check guarantees that index 13 exists and leaves room for a lifetime digit
        // and the space. The space search starts at index 0, so the first space anywhere must come
        // after index 14. Example: "0000000005000-60 body" has '-' at 13 and its space at 16.
        return bytes != null
                && bytes.length > 15
                && '-' == (char) bytes[13]
                && indexOfByte(bytes, ' ') > 14;
    }

    /**
     * Text without a header is never expired. Non-numeric header parts make Long.valueOf throw
     * NumberFormatException.
     */
    static boolean isExpired(byte[] sourceBytes) {
        String[] textHeader = null;
        if (hasTimestampHeader(sourceBytes)) {
            textHeader = new String[]{new String(copyOfRange(sourceBytes, 0, 13)), new String(copyOfRange(sourceBytes, 14, indexOfByte(sourceBytes, ' ')))};
        }

        if (textHeader != null && textHeader.length == 2) {
            // Cut off leading zeros
            String timestampString = textHeader[0];
            // Example: "0000000005000" becomes "5000"; with a lifetime of "60", the content
            // expires once the clock passes 5000 + 60 * 1000 = 65000 ms.
            while (timestampString.startsWith("0")) {
                timestampString = timestampString.substring(1, timestampString.length());
            }
            long timestamp = Long.valueOf(timestampString);
            long expirationTtl = Long.valueOf(textHeader[1]);
            // The lifetime is stored in seconds and is scaled to milliseconds to match
            // currentTimeMillis.
            return System.currentTimeMillis() > timestamp + expirationTtl * 1000;
        }

        return false;
    }

    /**
     * Returns the part after the first space when a header is present; otherwise returns the input
     * unchanged, null included.
     */
    static String stripDateHeader(String text) {
        if (text != null && hasTimestampHeader(text.getBytes())) {
            return text.substring(text.indexOf(' ') + 1, text.length());
        }
        return text;
    }

    /**
     * The text must be non-null, because getBytes is called on it directly.
     */
    static boolean isTextExpired(String text) {
        return isExpired(text.getBytes());
    }

    /**
     * Without a header, the same array instance is returned, not a copy.
     */
    static byte[] stripDateHeaderBytes(byte[] bytes) {
        if (hasTimestampHeader(bytes)) {
            return copyOfRange(bytes, indexOfByte(bytes, ' ') + 1, bytes.length);
        }
        return bytes;
    }

    /**
     * Each byte is sign-extended before it is compared with the char, so only chars 0 to 127 can
     * ever match. Returns the first match, or -1.
     */
    static int indexOfByte(byte[] bytes, char c) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Behaves like Arrays.copyOfRange: start after end throws, and an end past the array pads with
     * zeros. Example: a length of 5, start 3 and end 7 give 4 bytes, of which 2 are copied and 2
     * stay zero.
     */
    static byte[] copyOfRange(byte[] original, int start, int end) {
        int originalLength = original.length;
        int retLength = 0;
        if (start > end)
            throw new IllegalArgumentException(start + " > " + end);
        retLength = end - start;

        byte[] ret = new byte[retLength];
        int copyLength = Math.min(originalLength - start, retLength);
        System.arraycopy(original, start, ret, 0, copyLength);
        return ret;
    }
}
