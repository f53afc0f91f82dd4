package sharedata.mobiletransfer.copyfile.model;

/**
 * Same fields and accessors as FileTransferItem, but a separate type, so the two are not
 * interchangeable.
 */
public class FileTransferRecord {
    /**
     * Boxed so that an unassigned id stays null rather than defaulting to zero.
     */
    private Long fileId;
    private String fileName;
    private long fileSize;
    private int fileType;
    private String filePath;
    private String checksum;
    /**
     * Stored as given; nothing here limits the range or ties it to the file size.
     */
    private int progress;
    private String previewPath;
    private String ownerName;
    private String ownerId;

    /**
     * Takes every field in declaration order; the adjacent String arguments are easy to swap
     * unnoticed.
     */
    public FileTransferRecord(Long fileId, String fileName, long fileSize, int fileType, String filePath, String checksum, int progress, String previewPath, String ownerName, String ownerId) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.filePath = filePath;
        this.checksum = checksum;
        this.progress = progress;
        this.previewPath = previewPath;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
    }

    /**
     * Leaves every field at its default: null references, zero size, type and progress.
     */
    public FileTransferRecord() {

    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public Long getFileId() {
        return fileId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }
}
