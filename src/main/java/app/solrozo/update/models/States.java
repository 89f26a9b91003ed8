/*
 * Holds the connection figures as strings and notifies data binding from each setter, so a layout
 * bound to a States instance re-reads the changed getter on its next pass. The time and speed
 * fields start with placeholder text.
 */
package app.solrozo.update.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import app.solrozo.BR;

/**
 * Connection figures shown on the connect screen. Each setter notifies its BR id, so the bound
 * text views follow.
 */
public class States extends BaseObservable {
    private String sessionTime = "_ _:_ _";
    private String downloadSpeed = "0 kb/s";
    private String uploadSpeed = "0 kb/s";
    /**
     * The two volumes have no starting text, so bound views show nothing until a setter is called.
     */
    private String downloadVolume;
    private String uploadedVolume;

    @Bindable
    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
        // This notifies even when the value is unchanged; the BR id comes from the @Bindable
        // getter's name with "get" removed.
        notifyPropertyChanged(BR.sessionTime);
    }

    @Bindable
    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
        notifyPropertyChanged(BR.downloadSpeed);
    }

    @Bindable
    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
        notifyPropertyChanged(BR.uploadSpeed);
    }

    @Bindable
    public String getDownloadVolume() {
        return downloadVolume;
    }

    public void setDownloadVolume(String downloadVolume) {
        this.downloadVolume = downloadVolume;
        notifyPropertyChanged(BR.downloadVolume);
    }

    @Bindable
    public String getUploadedVolume() {
        return uploadedVolume;
    }

    public void setUploadedVolume(String uploadedVolume) {
        this.uploadedVolume = uploadedVolume;
        notifyPropertyChanged(BR.uploadedVolume);
    }
}
