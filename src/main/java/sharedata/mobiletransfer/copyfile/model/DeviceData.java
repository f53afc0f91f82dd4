package sharedata.mobiletransfer.copyfile.model;

/**
 * One device this phone has exchanged files with, as DeviceDataDao stores it.
 */
public class DeviceData {
    /**
     * Null until the row is inserted; the database then assigns it.
     */
    private Long id;
    private String deviceName;
    private String deviceIconNum;
    private String connectTime;

    /**
     * Pass null as id for a new row so the database picks the key; readEntity passes the stored
     * id.
     */
    public DeviceData(Long id, String deviceName, String deviceIconNum, String connectTime) {
        this.id = id;
        this.deviceName = deviceName;
        this.deviceIconNum = deviceIconNum;
        this.connectTime = connectTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIconNum() {
        return deviceIconNum;
    }

    public void setDeviceIconNum(String deviceIconNum) {
        this.deviceIconNum = deviceIconNum;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }
}
