/*
 * Holds one line of an order together with a Product built from the same JSON object, and converts
 * that pair to and from server JSON and a Parcel. fromJson copies item keys and product keys side
 * by side out of one flat object. The Parcel constructor and writeToParcel carry the nested
 * Product as a Parcelable in matching order.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderItem
        implements Parcelable
{
    public Product product;
    public int id;
    public String uuid;
    public int orderId;
    public int productId;
    public int quantity;

    /**
     * Reads fields in writeToParcel's order. The nested Product comes first and is read with
     * Product's class loader so the Parcel can rebuild it.
     */
    public OrderItem(Parcel in) {
        product = in.readParcelable(Product.class.getClassLoader());
        id = in.readInt();
        uuid = in.readString();
        orderId = in.readInt();
        productId = in.readInt();
        quantity = in.readInt();
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /**
     * Item and product share one flat JSON object, so "id" feeds both id and product.id. For
     * example, {"id":7,"product":3} gives an item id of 7, a product.id of 7 and a productId of 3.
     */
    public static OrderItem fromJson(JSONObject json) {
        OrderItem orderItem = null;

        if (json != null){
            orderItem = new OrderItem();
            orderItem.id = json.optInt("id");
            orderItem.uuid = json.optString("uuid");
            orderItem.orderId = json.optInt("order");
            orderItem.productId = json.optInt("product");
            orderItem.quantity = json.optInt("quantity");

            // A Product is attached even when the object has no product keys, so product is
            // non-null after fromJson. Its image and gallery stay null unless those keys are
            // present and non-null.
            orderItem.product = new Product();
            orderItem.product.id= json.optInt("id");
            orderItem.product.code = json.optString("code");
            orderItem.product.name = json.optString("name");
            orderItem.product.detail = json.optString("detail");
            orderItem.product.price = json.optString("price");
            orderItem.product.category = json.optInt("category");
            if (!json.isNull("image")) {
                orderItem.product.image = CustomImage.fromJson(json.optJSONObject("image"));
            }
            if (!json.isNull("gallery")) {
                orderItem.product.gallery = GalleryImage.fromJsonArray(json.optJSONArray("gallery"));
            }
            orderItem.product.fitImage = json.optInt("fit_image");
            orderItem.product.weight = json.optInt("weight");
        }

        return orderItem;
    }

    /**
     * Returns a non-null list. Null input gives an empty list, and elements that are not objects
     * are skipped.
     */
    public static List<OrderItem> fromJsonArray(JSONArray jsonArray)
    {
        List<OrderItem> orderItems = new ArrayList<>();

        if (jsonArray != null) {
            for (int i= 0, size = jsonArray.length(); i < size; i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                OrderItem orderItem = fromJson(itemJson);
                if (orderItem != null) {
                    orderItems.add(orderItem);
                }
            }
        }

        return orderItems;
    }

    public OrderItem() {
        super();
    }

// ---------------------------------------------------------------------------------------------------------------------------
// Parcelable
// ---------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flags are passed on, so the nested Product is written with the same write flags as
        // this item.
        out.writeParcelable(product, flags);
        out.writeInt(id);
        out.writeString(uuid);
        out.writeInt(orderId);
        out.writeInt(productId);
        out.writeInt(quantity);
    }
}
