/*
 * Describes one VPN server as a Realm row. The constructor fills in its connection details, and
 * the setters record the country, selection, reachability, latency and connection failure that are
 * found later. The getters feed the lists; for example, ItemAppSpinnerBindingImpl reads
 * getServerName for a row's text.
 */
package app.solrozo.update.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One VPN server. Rows are stored in Realm with CFId equal to the server's IP; the field names
 * are the ones the Realm queries name (CFId, IsSelected, Reachable, countryName).
 */
public class Server extends RealmObject {
    private String ip;
    private String password;
    private String serverName;
    private String userName;
    private String flag;
    private boolean IsSelected;
    private int priority;
    /**
     * Realm keeps CFId unique, so two servers with the same value cannot both be stored.
     */
    @PrimaryKey
    private String CFId;
    private int FlagID;
    private String countryName;
    private boolean Reachable;
    private long letancy;
    private boolean connectionfail;

    /**
     * Realm needs this no-argument constructor to build the rows it reads back.
     */
    public Server() {
    }

    /**
     * Fields not passed here keep their defaults: countryName null, Reachable false, letancy 0 and
     * connectionfail false.
     */
    public Server(String ip, String password, String serverName, String userName, String flag, boolean isSelected, int priority, String CFId, int flagID) {
        this.ip = ip;
        this.password = password;
        this.serverName = serverName;
        this.userName = userName;
        this.flag = flag;
        this.IsSelected = isSelected;
        this.priority = priority;
        this.CFId = CFId;
        this.FlagID = flagID;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPassword() {
        return password;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserName() {
        return userName;
    }

    public String getFlag() {
        return flag;
    }

    public int getPriority() {
        return priority;
    }

    public String getCFId() {
        return CFId;
    }

    public void setCFId(String CFId) {
        this.CFId = CFId;
    }

    public int getFlagID() {
        return FlagID;
    }

    public void setFlagID(int flagID) {
        FlagID = flagID;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isReachable() {
        return Reachable;
    }

    public void setReachable(boolean reachable) {
        Reachable = reachable;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    /**
     * On a row that Realm manages, this setter and every other one must run inside a write
     * transaction, or Realm throws.
     */
    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public void setLetancy(long letancy) {
        this.letancy = letancy;
    }

    public void setConnectionfail(boolean connectionfail) {
        this.connectionfail = connectionfail;
    }
}
