package app.solrozo;

import com.google.gson.annotations.SerializedName;

/**
 * The login answer: auth tells whether the user and password matched.
 */
public class ApiResponse {
    private boolean auth;
    private String expiry_date;
    @SerializedName("api_token")
    private String apiToken;

    public boolean isAuth() {
        return auth;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getApiToken() {
        return apiToken;
    }
}
