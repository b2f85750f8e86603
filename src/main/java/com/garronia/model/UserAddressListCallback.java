/*
 * Callback receiving a list of UserAddress and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface UserAddressListCallback {

    void onResult(List<UserAddress> list, ApiError error);
}
