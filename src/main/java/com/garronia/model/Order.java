/*
 * Holds one order as plain public fields and sends order-related requests through the
 * application's Volley queue. An Order is built in one of two ways: fromJson or fromJsonArray read
 * server JSON, and CREATOR reads a Parcel that writeToParcel wrote in the same field order. Every
 * request method except getHowToPayment first checks the global ModuleLocator.currentShop. Each
 * one then turns on the calling activity's progress indicator if that activity is one of the two
 * base types, and queues a non-cached request. That request carries a listener pair built from the
 * context and the caller's callback. Results and errors reach the caller only through those
 * callbacks; none of the methods returns a value.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are public and mutable, so screens read and set them directly; the JSON path, the Parcel
 * path and the no-arg constructor all fill the same set.
 */
public class Order
        implements Parcelable
{
    public String userName;
    public String userLastname;
    public int orderId;
    public String uuid;
    public int orderNumber;
    public int userId;
    public String createdAt;
    public String updatedAt;
    public int shippingMethod;
    public int userAddress;
    public int totalQuantity;
    /**
     * This is the only double field. optDouble gives NaN when "total_price" is absent, so a
     * missing price shows up as NaN rather than 0.
     */
    public double totalPrice;
    public int totalWeight;
    public int shippingCost;
    public String message;
    public int shop;
    public int status;
    public String channel;
    /**
     * This stays null unless the server sends a non-null tracking_code. channel and
     * shippingMessage behave the same way.
     */
    public String trackingCode;
    public String shippingMessage;
    public int point;
    public int pointRedeem;
    public int discount;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field here without the same change there shifts every later
     * value into the wrong field.
     */
    protected Order(Parcel in) {
        userName = in.readString();
        userLastname = in.readString();
        orderId = in.readInt();
        uuid = in.readString();
        orderNumber = in.readInt();
        userId = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
        shippingMethod = in.readInt();
        userAddress = in.readInt();
        totalQuantity = in.readInt();
        totalPrice = in.readDouble();
        totalWeight = in.readInt();
        shippingCost = in.readInt();
        message = in.readString();
        shop = in.readInt();
        status = in.readInt();
        channel = in.readString();
        trackingCode = in.readString();
        shippingMessage = in.readString();
        point = in.readInt();
        pointRedeem = in.readInt();
        discount = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild Orders from a Parcel or Bundle, so it
     * must stay public and keep this name.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Returns null only for null input. Otherwise every field gets the optX fallback: "" for
     * missing strings, 0 for missing ints and NaN for totalPrice, so a partial object never
     * throws. orderId comes from the "id" key, and createdAt and updatedAt come from "created" and
     * "updated".
     */
    public static Order fromJson(JSONObject json) {
        Order order = null;

        if (json != null){
            order = new Order();
            order.userName = json.optString("user_name");
            order.userLastname = json.optString("user_lastname");
            order.orderId = json.optInt("id");
            order.uuid = json.optString("uuid");
            order.orderNumber = json.optInt("order_number");
            // isNull is true both for a missing key and for JSON null, so either case leaves
            // userId at 0. shippingMethod and userAddress are handled the same way.
            if (!json.isNull("user")) {
                order.userId = json.optInt("user");
            }
            order.createdAt = json.optString("created");
            order.updatedAt = json.optString("updated");
            if (!json.isNull("shipping_method")) {
                order.shippingMethod = json.optInt("shipping_method");
            }
            if (!json.isNull("user_address")) {
                order.userAddress = json.optInt("user_address");
            }
            order.totalQuantity = json.optInt("total_quantity");
            order.totalPrice = json.optDouble("total_price");
            order.totalWeight = json.optInt("total_weight");
            order.shippingCost = json.optInt("shipping_cost");
            order.message = json.optString("message");
            order.shop = json.optInt("shop");
            order.status = json.optInt("status");
            // A guarded string stays null when its key is missing or null, while an unguarded one
            // such as message gets "" from optString. Callers therefore have to handle both null
            // and empty text.
            if (!json.isNull("tracking_code")) {
                order.trackingCode = json.optString("tracking_code");
            }
            if (!json.isNull("shipping_message")) {
                order.shippingMessage = json.optString("shipping_message");
            }
            // The explicit 0 matches optInt's own fallback, so point, pointRedeem and discount
            // read 0 when the server leaves them out.
            order.point = json.optInt("point", 0);
            if (!json.isNull("channel")) {
                order.channel = json.optString("channel");
            }
            order.pointRedeem = json.optInt("point_redeem", 0);
            order.discount = json.optInt("discount", 0);
        }

        return order;
    }

    /**
     * Always returns a non-null list, which is empty for a null array. optJSONObject returns null
     * for a non-object element, fromJson then returns null, and the element is dropped, so [{...},
     * 5, {...}] yields two orders.
     */
    public static List<Order> fromJsonArray(JSONArray jsonArray) {
        List<Order> orders = new ArrayList<>();

        if (jsonArray != null) {
            for (int i= 0, size = jsonArray.length(); i < size; i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                Order order = fromJson(itemJson);
                if (order != null) {
                    orders.add(order);
                }
            }
        }

        return orders;
    }

    /**
     * Sends a POST carrying the order uuid, the PayPal transaction id, the amount and the shipping
     * cost, all packed by PaypalCaptureRequest. The reply goes to OrderWithItemsResponseListener
     * and failures go to OrderWithItemsErrorListener; both hold the context and orderCallback.
     */
    public static void payWithPaypal(final Context context, final String uuid, final double paypalAmount, final double paypalShippingCost, final String paypalTransactionId, final String tag, final OrderCallback orderCallback)
    {
        // With no current shop, the callback fires at once on the calling thread with an ApiError
        // built from sessionExpiredCode and null for every other argument. No progress is shown
        // and nothing is queued.
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderCallback.onOrderResult(null, null, null, error);
            return;
        }
        String url = String.format("%s/payWithPaypal", MyApplication.getInstance().apiHostnameShopping);

        // Only the two base activity types get a progress indicator. For any other Context the
        // request is still sent, just without one.
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new OrderWithItemsResponseListener(context, orderCallback);
        com.android.volley.Response.ErrorListener errorListener = new OrderWithItemsErrorListener(context, orderCallback);

        PaypalCaptureRequest paypalCaptureRequest = new PaypalCaptureRequest(Request.Method.POST, url, responseListener, errorListener, uuid, paypalTransactionId, paypalAmount, paypalShippingCost);
        // Caching is turned off, so a repeated payment capture or refresh is never answered from a
        // stored response.
        paypalCaptureRequest.setShouldCache(false);
        // The method returns nothing, so the tag passed in is the caller's only handle on this
        // queued request.
        MyApplication.getInstance().addRequestWithTag(paypalCaptureRequest, tag);
    }

    /**
     * Unlike the other request methods here, this one does not check currentShop. It sends a GET
     * wrapped in UserTokenRequest and delivers the result as a string through
     * StringResultCallback, via StringResponseListener and StringErrorListener.
     */
    public static void getHowToPayment(final Context context, final String tag, final StringResultCallback stringResultCallback)
    {
        String url = String.format("%s/getHowToPayment", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new StringResponseListener(context, stringResultCallback);
        Response.ErrorListener errorListener = new StringErrorListener(context, stringResultCallback);

        UserTokenRequest userTokenRequest = new UserTokenRequest(Request.Method.GET, url, responseListener, errorListener);
        userTokenRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(userTokenRequest, tag);
    }

    /**
     * Fetches the order list with a GET wrapped in ApiTokenRequest. On a session timeout,
     * onOrderListResult receives a null list along with the ApiError.
     */
    public static void getOrderList(final Context context, final String tag, final OrderListCallback orderListCallback)
    {
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderListCallback.onOrderListResult(null, error);
            return;
        }
        String url = String.format("%s/getOrderList", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }
Log.i("TAG_DEBUG", "GET ORDERS 3");
        Response.Listener<String> responseListener = new OrderListResponseListener(context, orderListCallback);
        Response.ErrorListener errorListener = new OrderListErrorListener(context, orderListCallback);
        ApiTokenRequest orderListRequest = new ApiTokenRequest(Request.Method.GET, url, responseListener, errorListener);
        orderListRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(orderListRequest, tag);
    }

    /**
     * POSTs the order uuid to getOrderDetail. Replies go to OrderUpdateResponseListener and errors
     * to OrderPaymentErrorListener, a pairing used by no other method here, so read both classes
     * before changing what orderCallback receives.
     */
    public static void getOrderDetail(final Context context, final String uuid, final String tag, final OrderCallback orderCallback)
    {
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderCallback.onOrderResult(null, null, null, error);
            return;
        }
        String url = String.format("%s/getOrderDetail", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new OrderUpdateResponseListener(context, orderCallback);
        Response.ErrorListener errorListener = new OrderPaymentErrorListener(context, orderCallback);

        OrderIdMetaRequest orderIdMetaRequest = new OrderIdMetaRequest(Request.Method.POST, url, responseListener, errorListener, uuid);
        orderIdMetaRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(orderIdMetaRequest, tag);
    }

    /**
     * Same shape as getOrderDetail, but it posts to getOrderDetailAndCheckDeviceToken through
     * OrderDeviceTokenRequest. It hands the reply to OrderResponseListener and OrderErrorListener,
     * which are created inline.
     */
    public static void getOrderDetailAndCheckDeviceToken(final Context context, final String uuid, final String tag, final OrderCallback orderCallback)
    {
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderCallback.onOrderResult(null, null, null, error);
            return;
        }
        String url = String.format("%s/getOrderDetailAndCheckDeviceToken", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        OrderDeviceTokenRequest orderDeviceTokenRequest = new OrderDeviceTokenRequest(Request.Method.POST, url, new OrderResponseListener(context, orderCallback), new OrderErrorListener(context, orderCallback), uuid);
        orderDeviceTokenRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(orderDeviceTokenRequest, tag);
    }

    /**
     * POSTs the uuid to cancelOrder through OrderIdRequest. The reply goes to
     * OrderWithItemsAltResponseListener and failures go to OrderDetailErrorListener.
     */
    public static void cancelOrder(final Context context, final String uuid, final String tag, final OrderCallback orderCallback)
    {
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderCallback.onOrderResult(null, null, null, error);
            return;
        }
        String url = String.format("%s/cancelOrder", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new OrderWithItemsAltResponseListener(context, orderCallback);
        Response.ErrorListener errorListener = new OrderDetailErrorListener(context, orderCallback);

        OrderIdRequest orderIdRequest = new OrderIdRequest(Request.Method.POST, url, responseListener, errorListener, uuid);
        orderIdRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(orderIdRequest, tag);
    }

    /**
     * POSTs the uuid to cancelPayment through OrderIdStatusRequest. OrderConfirmResponseListener
     * and OrderItemsErrorListener handle the outcome.
     */
    public static void cancelPayment(final Context context, final String uuid, final String tag, final OrderCallback orderCallback)
    {
        if (ModuleLocator.currentShop == null) { // Session timeout
            ApiError error = new ApiError(MyApplication.getInstance().sessionExpiredCode, "Session timeout! Please re-login again");
            orderCallback.onOrderResult(null, null, null, error);
            return;
        }
        String url = String.format("%s/cancelPayment", MyApplication.getInstance().apiHostnameShopping);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new OrderConfirmResponseListener(context, orderCallback);
        Response.ErrorListener errorListener = new OrderItemsErrorListener(context, orderCallback);

        OrderIdStatusRequest orderIdStatusRequest = new OrderIdStatusRequest(Request.Method.POST, url, responseListener, errorListener, uuid);
        orderIdStatusRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(orderIdStatusRequest, tag);
    }

    /**
     * Used by fromJson. Every field starts at its Java default (null, 0 or 0.0) until it is set.
     */
    public Order() {
        super();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field, including writeDouble for totalPrice.
     * writeString accepts null, so the null-able strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userName);
        out.writeString(userLastname);
        out.writeInt(orderId);
        out.writeString(uuid);
        out.writeInt(orderNumber);
        out.writeInt(userId);
        out.writeString(createdAt);
        out.writeString(updatedAt);
        out.writeInt(shippingMethod);
        out.writeInt(userAddress);
        out.writeInt(totalQuantity);
        out.writeDouble(totalPrice);
        out.writeInt(totalWeight);
        out.writeInt(shippingCost);
        out.writeString(message);
        out.writeInt(shop);
        out.writeInt(status);
        out.writeString(channel);
        out.writeString(trackingCode);
        out.writeString(shippingMessage);
        out.writeInt(point);
        out.writeInt(pointRedeem);
        out.writeInt(discount);
    }
}
