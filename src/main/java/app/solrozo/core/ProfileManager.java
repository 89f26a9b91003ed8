package app.solrozo.core;

import app.solrozo.VpnProfile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the VPN profiles in memory for the life of the process, keyed by their UUID string. The
 * permission activity and the service find a profile again by that string.
 */
public class ProfileManager {
    private static final Map<String, VpnProfile> sProfiles = new LinkedHashMap<>();

    private ProfileManager() {
    }

    /** Returns the first profile kept under this name, or null when there is none. */
    public static synchronized VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : sProfiles.values()) {
            if (Objects.equals(profile.getName(), name)) {
                return profile;
            }
        }
        return null;
    }

    /** Creates a profile for the server at ip, keeps it and returns it. */
    public static synchronized VpnProfile createWithName(String ip, String name) {
        VpnProfile profile = new VpnProfile(name, ip);
        sProfiles.put(profile.getUUID().toString(), profile);
        return profile;
    }

    /** Returns the profile whose UUID prints as uuid, or null when none is kept. */
    public static synchronized VpnProfile getProfileByUUID(String uuid) {
        return sProfiles.get(uuid);
    }
}
