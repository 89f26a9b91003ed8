package app.solrozo;

import java.util.UUID;

/**
 * One VPN server entry: a random UUID that identifies it between the screens and the service, a
 * display name and the server address the service connects to.
 */
public class VpnProfile {
    private final UUID mUuid;
    private final String mName;
    private final String mServerAddress;

    public VpnProfile(String name, String serverAddress) {
        mUuid = UUID.randomUUID();
        mName = name;
        mServerAddress = serverAddress;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getName() {
        return mName;
    }

    public String getServerAddress() {
        return mServerAddress;
    }
}
