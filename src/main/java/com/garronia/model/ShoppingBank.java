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
 * Bank account the shop takes payments to; the payment confirmation sends its id or uuid.
 */
public class ShoppingBank implements Parcelable {

    public int id;
    public String uuid;
    public String name;
    public String branch;
    public String accountNo;
    public String logoUrl;

    public ShoppingBank() {
    }

    /**
     * Order must match writeToParcel.
     */
    public ShoppingBank(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        name = in.readString();
        branch = in.readString();
        accountNo = in.readString();
        logoUrl = in.readString();
    }

    /**
     * Null input gives null. Missing keys give "" or 0.
     */
    public static ShoppingBank fromJson(JSONObject json) {
        ShoppingBank obj = null;
        if (json != null) {
            obj = new ShoppingBank();
            obj.id = json.optInt("id");
            obj.uuid = json.optString("uuid");
            obj.name = json.optString("name");
            obj.branch = json.optString("branch");
            obj.accountNo = json.optString("account_no");
            obj.logoUrl = json.optString("logo");
        }
        return obj;
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped.
     */
    public static List<ShoppingBank> fromJsonArray(JSONArray jsonArray) {
        List<ShoppingBank> list = new ArrayList<ShoppingBank>();
        if (jsonArray != null) {
            int cnt = jsonArray.length();
            for (int i = 0; i < cnt; i++) {
                ShoppingBank obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public static void fetchBanks(Context context, String requestTag, ShoppingBankListCallback callback) {
        String url = String.format("%s/getShoppingBank", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        AuthorizedRequest request = new AuthorizedRequest(0, url,
                new ShoppingBankListResponseListener(context, callback),
                new ShoppingBankListErrorListener(context, callback));
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(branch);
        dest.writeString(accountNo);
        dest.writeString(logoUrl);
    }

    public static final Parcelable.Creator<ShoppingBank> CREATOR = new ShoppingBankCreator();
}
