/*
 * Mutable record of one transferred file: its id, name, size, type code, path, time text, source
 * code, sender and receiver names, and the sender's icon name. It can be filled in one step
 * through the ten-argument constructor, or built empty and filled through the setters. No method
 * checks or converts a value; each getter returns exactly what was last stored.
 */
package sharedata.mobiletransfer.copyfile.model;

public class FileTransferItem {
    /**
     * Boxed Long, so it may be null; unboxing a null into a long at a call site throws
     * NullPointerException.
     */
    private Long fileId;
    private String fileName;
    private long fileSize;
    private int fileType;
    private String filePath;
    /**
     * Held as text and never parsed here, so any format the caller chooses is kept unchanged.
     */
    private String fileTime;
    /**
     * 1 for a sent file, 2 for a received one.
     */
    private int fileSource;
    private String senderName;
    private String receiverName;
    private String senderIconName;

    /**
     * Arguments map one to one onto the fields in declaration order; passing two String arguments
     * in the wrong order compiles but mixes up names or paths.
     */
    public FileTransferItem(Long fileId, String fileName, long fileSize, int fileType, String filePath, String fileTime, int fileSource, String senderName, String receiverName, String senderIconName) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileTime = fileTime;
        this.fileSource = fileSource;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.senderIconName = senderIconName;
    }

    /**
     * Leaves every field at its default: null references, zero size, type and source.
     */
    public FileTransferItem() {

    }

    /**
     * No range check, so values other than the two documented codes are stored as they are.
     */
    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderIconName(String senderIconName) {
        this.senderIconName = senderIconName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getFileId() {
        return fileId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSenderIconName() {
        return senderIconName;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Accepts any long, including negative values; nothing here clamps or validates the size.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileSource() {
        return fileSource;
    }

    public String getFileTime() {
        return fileTime;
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
