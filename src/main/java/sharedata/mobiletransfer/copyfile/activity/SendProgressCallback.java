/*
 * Send-side transfer callback linking the peer-to-peer layer to the radar scan screen.
 * BeforeSending plays the rocket exit animation, shows the transfer list and builds a one-request
 * adapter from a copy of AppState.selectedFiles. OnSending copies progress onto the matching
 * stored entry, and AfterSending adds each file's size to the send total and records it.
 * AfterAllSending clears the shared selection and posts SendFileFinish on the event bus, while the
 * abort and error paths show a message, report to statistics and close the screen.
 */
package sharedata.mobiletransfer.copyfile.activity;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.SendFile_Callback;
import com.umeng.analytics.pro.K;

import java.util.ArrayList;

import sharedata.mobiletransfer.copyfile.BusProvider;
import sharedata.mobiletransfer.copyfile.adapter.TransferAdapter;
import sharedata.mobiletransfer.copyfile.data.HistoryFileManager;
import sharedata.mobiletransfer.copyfile.data.TransferFileManager;
import sharedata.mobiletransfer.copyfile.model.FileSendRequest;
import sharedata.mobiletransfer.copyfile.model.SendFileFinish;
import sharedata.mobiletransfer.copyfile.state.AppState;
import sharedata.mobiletransfer.copyfile.utils.ACache;
import sharedata.mobiletransfer.copyfile.utils.ToastUtils;
import sharedata.mobiletransfer.copyfile.utils.analytics.Statistics;
import sharedata.mobiletransfer.copyfiles.R;

class SendProgressCallback implements SendFile_Callback {

	final RadarScanActivity activity;

	SendProgressCallback(RadarScanActivity radarScanActivity) {
		activity = radarScanActivity;
	}

	@Override
	public void AbortSending(int reason, P2PNeighbor neighbor) {
		String format = activity.getString(R.string.receive_abort_self);
		String message = "";
		// Every reason code reaches the report and finish below; only 13 formats the peer alias
		// into the message.
		if (reason == 13)
			message = String.format(format, neighbor.alias);
		ToastUtils.show(activity.getApplicationContext(), message);
		Statistics.getInstance(activity.context).getReporter().reportSendAborted(activity.context);
		activity.finish();
	}

	@Override
	public void AfterAllSending() {
		ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.file_send_complete));
		// AfterSending walks this same list, so it must run before this clear to record any files.
		AppState.selectedFiles.clear();
		// Lets the file screens drop their selection marks too.
		BusProvider.getInstance().getBus().post(new SendFileFinish());
	}

	@Override
	public void AfterSending(P2PNeighbor neighbor) {
		activity.cancelled = true;
		// Clearing scanning stops RadarWifiReceiver.onWifiDisconnected from closing the screen
		// when the link drops after the transfer.
		activity.scanning = false;
		for (P2PFileInfo info : AppState.selectedFiles) {
			// For example, a running total of 2,000 plus a 300-byte file becomes 2,300.
			AppState.sendFileSize += info.size;

			try {
				// A null name is stored as an empty string; the 1 pairs with the 2 used by
				// ReceiveFileCallback, and this device's alias comes before the receiver's.
				TransferFileManager.getInstance().saveFileIfAbsent(info.name == null ? "" : info.name, info.size, info.type, info.path, K.a(), 1, activity.userAlias, activity.receiverAlias, String.valueOf(AppState.iconIndex));
				HistoryFileManager.getInstance().addHistory(info.name == null ? "" : info.name, info.size, info.type, info.path, K.a(), 1, activity.userAlias, activity.receiverAlias, String.valueOf(AppState.iconIndex));
			} catch (Exception e) {
				// A failure for one file is only logged, and the remaining files are still
				// recorded.
				e.printStackTrace();
			}
		}
		// Stores the cumulative total under key send_file_size, replacing the previous value.
		ACache.get(activity.context).put("send_file_size", Long.valueOf(AppState.sendFileSize));
		ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.file_send_complete));
		Statistics.getInstance(activity.context).getReporter().reportSendCompleted(activity.context);
	}

	@Override
	public void BeforeSending() {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.out_to_up);
		// The listener hides rocketLayout once the animation ends.
		animation.setAnimationListener(new AnimationEndListener(this));
		activity.rocketLayout.startAnimation(animation);
		activity.neighborList.setVisibility(View.VISIBLE);
		FileSendRequest request = new FileSendRequest();
		// The request holds its own copy of the list, so clearing AppState.selectedFiles in
		// AfterAllSending leaves the rows shown by this adapter intact.
		request.setFiles(new ArrayList<>(AppState.selectedFiles));
		request.setPeerAddress(activity.receiverAlias);
		// The id is this device's icon index as text and the name is this device's alias, with the
		// receiver alias as the address.
		request.setPeerId(String.valueOf(AppState.iconIndex));
		request.setPeerName(activity.userAlias);
		activity.fileList = new ArrayList<>();
		activity.fileList.add(request);
		activity.transferAdapter = new TransferAdapter(activity.getApplicationContext(), activity.fileList);
		activity.neighborList.setAdapter(activity.transferAdapter);
		ActionBar supportActionBar = activity.getSupportActionBar();
		// getSupportActionBar returns null when the theme supplies no action bar, so the title is
		// set only when one exists.
		if (supportActionBar != null)
			supportActionBar.setTitle(activity.getString(R.string.file_sending));
	}

	@Override
	public void OnSending(P2PFileInfo fileInfo, P2PNeighbor neighbor) {
		// Progress is copied onto the stored entry so the adapter, which holds the same entries,
		// shows it.
		int i = -1;
		// Progress reports for files not in the shared list change nothing.
		if (AppState.selectedFiles.contains(fileInfo))
			i = AppState.selectedFiles.indexOf(fileInfo);
		if (i != -1) {
			activity.fileInfo = AppState.selectedFiles.get(i);
			activity.fileInfo.percent = fileInfo.percent;
			activity.transferAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void SendError() {
		ToastUtils.show(activity.context, activity.getString(R.string.send_failure));
		// Reports both an error and a failure event before closing the screen.
		Statistics.getInstance(activity.context).getReporter().reportSendError(activity.context);
		Statistics.getInstance(activity.context).getReporter().reportSendFailure(activity.context);
		activity.finish();
	}
}
