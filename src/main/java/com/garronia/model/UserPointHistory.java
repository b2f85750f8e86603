package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the member's point history. point is signed: above 0 earned, below 0 spent. A
 * refItemId above 0 is the point item the row redeemed.
 */
public class UserPointHistory implements Parcelable {

    private String uuid;
    private int point;
    private String note;
    private String createdAt;
    private int refItemId;

    public UserPointHistory() {
    }

    /**
     * Order must match writeToParcel.
     */
    public UserPointHistory(Parcel in) {
        uuid = in.readString();
        point = in.readInt();
        note = in.readString();
        createdAt = in.readString();
        refItemId = in.readInt();
    }

    /**
     * Returns null for a null object. Missing keys give "" or 0.
     */
    public static UserPointHistory parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        UserPointHistory obj = new UserPointHistory();
        obj.uuid = json.optString("uuid");
        obj.point = json.optInt("point");
        obj.note = json.optString("note");
        obj.createdAt = json.optString("created");
        obj.refItemId = json.optInt("ref_item_id");
        return obj;
    }

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<UserPointHistory> parseList(JSONArray jsonArray) {
        List<UserPointHistory> list = new ArrayList<UserPointHistory>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                UserPointHistory obj = parse(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    /**
     * Loads the point item a history row redeemed. The request sends the session token of the
     * logged-in member and carries the screen's tag.
     */
    public static void fetchRedemptionInfo(Context context, String uuid, String tag, PointItemCallback2 callback) {
        String url = String.format("%s/pointHistoryItem", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        DeviceUuidRequest request = new DeviceUuidRequest(1, url,
                new PointItemResponseListener2(context, callback),
                new PointItemErrorListener2(context, callback),
                uuid);
        request.setShouldCache(false);

        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public String getUuid() {
        return uuid;
    }

    public int getPoint() {
        return point;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getRefItemId() {
        return refItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeInt(point);
        dest.writeString(note);
        dest.writeString(createdAt);
        dest.writeInt(refItemId);
    }

    public static final Parcelable.Creator<UserPointHistory> CREATOR = new UserPointHistoryCreator();
}
