package com.onesignal;

/** Stand-in for the push service's device state: the push id of this device. */
public final class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
