// Stand-in for the Facebook SDK's Profile: the signed-in profile, none unless a test sets one.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;
    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    /** Set by a test to stand for a user who signs in to Facebook; null signs out. */
    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }
}
