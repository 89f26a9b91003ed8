/*
 * Holds one VPN account's details: login name and password, assigned server, creation and expiry
 * dates, payment status, active and trial flags, contact number, platform, device id, and who
 * created or last updated it. The full constructor fills most fields at once, while the empty
 * constructor leaves every field null for the setters to fill.
 */
package app.solrozo.update;

import java.util.Date;

public class VPNUser {

    private String userName;
    /**
     * This is a boxed Boolean, so it stays null on an object built with the empty constructor
     * until setIsActive runs.
     */
    private Boolean isActive;
    private Boolean isTrial;
    private String password;
    private String server;
    private Date expiryDate;
    private Date createDate;
    private String contactNumber;
    private String createdBy;
    private String paymentStaus;
    private String platform;
    private String deviceId;
    private String updatedBy;

    /**
     * Does not set updatedBy, which only setUpdatedBy or setUpdateBy assign.
     */
    public VPNUser(String user, String pass, Date expiryDate, String server, String creator, String createdBy, Date createdDate, String paymentStatus, boolean isActive, boolean isTrial, String contactNumber, String platform, String deviceId) {
        this.userName = user;
        this.expiryDate = expiryDate;
        this.password = pass;
        this.createdBy = creator;
        this.isActive = isActive;
        this.isTrial = isTrial;
        this.paymentStaus = paymentStatus;
        this.server = server;
        this.createdBy = createdBy;
        this.createDate = createdDate;
        this.contactNumber = contactNumber;
        this.platform = platform;
        this.deviceId = deviceId;
    }

    public VPNUser() {

    }

    public String getUserName() {
        return userName;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getPassword() {
        return password;

    }

    public String getcreatedBy() {
        return createdBy;
    }

    public String getPaymentStaus() {
        return paymentStaus;
    }

    /**
     * Returns null rather than false when the trial flag was never set, so unboxing the result
     * directly can throw NullPointerException.
     */
    public Boolean getIsTrial() {
        return isTrial;
    }

    public String getServer() {
        return server;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {

        this.updatedBy = updatedBy;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Writes the same field as setUpdatedBy, so either one may be used.
     */
    public void setUpdateBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
