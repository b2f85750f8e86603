/*
 * Holds the ecommerce point rules read from server JSON (an earning plan, an earning rate per
 * point, a spending rate per currency unit and a spending limit percent) and carries them through
 * a Parcel. Fields are private and only three have getters. fromJson never returns null, so
 * callers always get an object whose unset rules read 0.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PointSetting
        implements Parcelable
{
    private int id;
    private String uuid;
    /**
     * The explicit 0 initialisers fix the value of every rule on the no-arg and null-JSON paths.
     */
    private int earningPlan = 0;
    private int earningRatePerPoint = 0;
    private int usingRatePerCurrency = 0;
    private int usingLimitPercent = 0;

    /**
     * Unlike the other models, null input yields a default object rather than null. Given
     * {"ecommerce_using_limit_percent":30}, getUsingLimitPercent returns 30 and the other getters
     * return 0.
     */
    public static PointSetting fromJson(JSONObject json) {
        PointSetting pointSetting = null;

        if (json == null){
            pointSetting = new PointSetting();
        }
        else {
            pointSetting = new PointSetting();
            pointSetting.id = json.optInt("id");
            pointSetting.uuid = json.optString("uuid");
            pointSetting.earningPlan = json.optInt("ecommerce_earning_plan", 0);
            pointSetting.earningRatePerPoint = json.optInt("ecommerce_earning_rate_per_point", 0);
            pointSetting.usingRatePerCurrency = json.optInt("ecommerce_using_rate_per_currency", 0);
            pointSetting.usingLimitPercent = json.optInt("ecommerce_using_limit_percent", 0);
        }

        return pointSetting;
    }

    public PointSetting() {
        super();
    }

    public int getEarningPlan() {
        return earningPlan;
    }

    public int getUsingRatePerCurrency() {
        return usingRatePerCurrency;
    }

    public int getUsingLimitPercent() {
        return usingLimitPercent;
    }

// ---------------------------------------------------------------------------------------------------------------------------
// Parcelable
// ---------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(uuid);
        out.writeInt(earningPlan);
        out.writeInt(earningRatePerPoint);
        out.writeInt(usingRatePerCurrency);
        out.writeInt(usingLimitPercent);
    }

    public static final Creator<PointSetting> CREATOR = new Creator<PointSetting>() {
        @Override
        public PointSetting createFromParcel(Parcel in) {
            return new PointSetting(in);
        }

        @Override
        public PointSetting[] newArray(int size) {
            return new PointSetting[size];
        }
    };

    /**
     * Reads fields in writeToParcel's order. Because it is protected, outside code rebuilds
     * instances through CREATOR.
     */
    protected PointSetting(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        earningPlan = in.readInt();
        earningRatePerPoint = in.readInt();
        usingRatePerCurrency = in.readInt();
        usingLimitPercent = in.readInt();
    }
}
