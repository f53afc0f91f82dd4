/*
 * Mutable request naming a peer by id, address and name, with the list of P2PFileInfo entries to
 * send; each field has a plain setter and getter that do no checks.
 */
package sharedata.mobiletransfer.copyfile.model;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.List;

public class FileSendRequest {
	private String peerId;
	private List<P2PFileInfo> files;
	public void setPeerAddress(String peerAddress) {
		this.peerAddress = peerAddress;
	}

	public String getPeerAddress() {
		return peerAddress;
	}

	private String peerAddress;
	private String peerName;

	public void setPeerName(String peerName) {
		this.peerName = peerName;
	}

	public String getPeerName() {
		return peerName;
	}

	public List<P2PFileInfo> getFiles() {
		return files;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public String getPeerId() {
		return peerId;
	}

	/**
	 * Keeps the caller's list reference as given, so later changes to that list show through
	 * getFiles.
	 */
	public void setFiles(List<P2PFileInfo> files) {
		this.files = files;
	}

}
