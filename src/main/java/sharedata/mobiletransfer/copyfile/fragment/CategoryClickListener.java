/*
 * Opens ReceivedActivity for the category row that was tapped, using the host activity of the
 * ReceivedFragment passed in. The numbers passed are the same category ids that FileFragment's
 * loader switches on: 2 apps, 3 jpg/jpeg, 4 mp3, 1 mp4, 0 txt/zip.
 */
package sharedata.mobiletransfer.copyfile.fragment;

import android.view.View;

import sharedata.mobiletransfer.copyfile.activity.ReceivedActivity;
import sharedata.mobiletransfer.copyfiles.R;

class CategoryClickListener implements View.OnClickListener {
    final ReceivedFragment fragment;

    CategoryClickListener(ReceivedFragment receivedFragment) {
        fragment=receivedFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_app:
                ReceivedActivity.start(fragment.getActivity(), 2);
                break;
            case R.id.ll_music:
                ReceivedActivity.start(fragment.getActivity(), 4);
                break;
            case R.id.ll_picture:
                ReceivedActivity.start(fragment.getActivity(), 3);
                break;
            case R.id.ll_video:
                ReceivedActivity.start(fragment.getActivity(), 1);
                break;
            case R.id.ll_file:
                ReceivedActivity.start(fragment.getActivity(), 0);
                break;
            // Views without one of these five ids are ignored, so attaching this listener to any
            // other view has no effect.
            default:
                break;
        }
    }
}
