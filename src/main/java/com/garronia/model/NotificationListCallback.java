package com.garronia.model;

import java.util.List;

/**
 * The listeners shown pass either a null list with an error, or a list with a null error.
 */
public interface NotificationListCallback {
	public void onNotificationsResult(List<Notification> notifList, ApiError error);
}
