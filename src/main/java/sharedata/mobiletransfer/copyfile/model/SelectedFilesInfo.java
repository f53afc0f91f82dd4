/*
 * Holds the files chosen for one transfer together with its time, sender, receiver and sender icon
 * name, and defines value equality over all five fields. equals and hashCode read the same fields
 * with the same null handling, which keeps equal instances hashing alike. Because every field has
 * a setter, changing one after the object is put in a hash-based set or map changes its hash code.
 */
package sharedata.mobiletransfer.copyfile.model;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.List;

/**
 * Describes one transfer: its files, time, sender, receiver and the sender's icon; used as a value
 * through equals and hashCode.
 */
public class SelectedFilesInfo {
	private List<P2PFileInfo> files;
	private String fileTime;
	private String senderName;
	private String receiverName;
	private String senderIconName;

	public List<P2PFileInfo> getFiles() {
		return files;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}

	public String getFileTime() {
		return fileTime;
	}

	/**
	 * Matches only an object of exactly this class, so a subclass instance never compares equal.
	 * The files list is compared through List.equals, element by element in order, so the result
	 * depends on P2PFileInfo.equals; two nulls in the same field count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || SelectedFilesInfo.class != o.getClass()) return false;

		SelectedFilesInfo that = (SelectedFilesInfo) o;

		if (files != null ? !files.equals(that.files) : that.files != null) return false;
		if (fileTime != null ? !fileTime.equals(that.fileTime) : that.fileTime != null)
			return false;
		if (senderName != null ? !senderName.equals(that.senderName) : that.senderName != null)
			return false;
		if (receiverName != null ? !receiverName.equals(that.receiverName) : that.receiverName != null)
			return false;
		// The last field decides the result directly, since every earlier field already matched.
		return senderIconName != null ? senderIconName.equals(that.senderIconName) : that.senderIconName == null;

	}

	/**
	 * Folds the five fields with the usual multiplier 31, with a null field counting as 0; an
	 * instance with every field null hashes to 0.
	 */
	@Override
	public int hashCode() {
		int result = files != null ? files.hashCode() : 0;
		result = 31 * result + (fileTime != null ? fileTime.hashCode() : 0);
		result = 31 * result + (senderName != null ? senderName.hashCode() : 0);
		result = 31 * result + (receiverName != null ? receiverName.hashCode() : 0);
		result = 31 * result + (senderIconName != null ? senderIconName.hashCode() : 0);
		return result;
	}

	public void setFiles(List<P2PFileInfo> files) {
		this.files = files;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setSenderIconName(String senderIconName) {
		this.senderIconName = senderIconName;
	}

	public String getSenderIconName() {
		return senderIconName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
}
