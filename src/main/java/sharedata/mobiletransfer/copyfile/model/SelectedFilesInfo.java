package sharedata.mobiletransfer.copyfile.model;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;

import java.util.List;

/**
 * Describes a selected file list with its source folder and target; used as a value through equals
 * and hashCode.
 */
public class SelectedFilesInfo {
	private List<P2PFileInfo> files;
	private String folderName;
	private String folderPath;
	private String targetPath;
	private String targetName;

	/**
	 * Returns the stored list itself, so changes through it alter this object's equality and hash.
	 */
	public List<P2PFileInfo> getFiles() {
		return files;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getFolderName() {
		return folderName;
	}

	/**
	 * Equal only to an object of exactly this class, with all five fields equal; two nulls count
	 * as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// An exact class check, not instanceof, so a subclass instance is never equal to this
		// class.
		if (o == null || SelectedFilesInfo.class != o.getClass()) return false;

		SelectedFilesInfo that = (SelectedFilesInfo) o;

		// Compares the lists element by element, so file order matters and P2PFileInfo's own
		// equals decides each match.
		if (files != null ? !files.equals(that.files) : that.files != null) return false;
		if (folderName != null ? !folderName.equals(that.folderName) : that.folderName != null)
			return false;
		if (folderPath != null ? !folderPath.equals(that.folderPath) : that.folderPath != null)
			return false;
		if (targetPath != null ? !targetPath.equals(that.targetPath) : that.targetPath != null)
			return false;
		return targetName != null ? targetName.equals(that.targetName) : that.targetName == null;

	}

	@Override
	public int hashCode() {
		// Uses the same five fields as equals so equal objects give equal hashes; a null field
		// adds zero.
		int result = files != null ? files.hashCode() : 0;
		result = 31 * result + (folderName != null ? folderName.hashCode() : 0);
		result = 31 * result + (folderPath != null ? folderPath.hashCode() : 0);
		result = 31 * result + (targetPath != null ? targetPath.hashCode() : 0);
		result = 31 * result + (targetName != null ? targetName.hashCode() : 0);
		return result;
	}

	/**
	 * Keeps the caller's list as is; mutating it later changes the hash of an object already
	 * stored in a hash set or map.
	 */
	public void setFiles(List<P2PFileInfo> files) {
		this.files = files;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}
}
