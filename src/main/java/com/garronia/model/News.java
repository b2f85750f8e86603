/*
 * Models a news item with its main image and a gallery, decoded from server JSON and passed
 * between components as a Parcelable. fromJson builds the gallery from the "gallery" array and
 * puts the main image at its front, so screens can show one list. fromJsonArray decodes a page of
 * items. fetchNews asks for one page of a category and fetchById for a single item; both show the
 * calling activity's progress indicator and queue an uncached POST whose listeners report to the
 * callback.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class News implements Parcelable {

    public News () { }

    /**
     * Reads in writeToParcel's order, ending with the gallery list. The list is created here
     * because readTypedList fills an existing list. The main image is already part of a parcelled
     * gallery, so it is not added again.
     */
    public News(Parcel in) {
        newsId = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
        createdAt = in.readString();
        shop = in.readInt();
        fitImage = in.readInt();
        galleryImages = new ArrayList<>();
        in.readTypedList(galleryImages, GalleryImage.CREATOR);
    }

    /**
     * createdAt holds the "create" value as text, unparsed.
     */
    public int newsId, shop, fitImage;
    public String uuid, name, detail, createdAt;
    public CustomImage image;
    public List<GalleryImage> galleryImages;

    /**
     * Returns null only for a null object; other missing keys give 0 or empty strings.
     */
    public static News fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        News news = new News();
        news.newsId = jsonObject.optInt("id");
        news.uuid = jsonObject.optString("uuid");
        news.name = jsonObject.optString("name");
        news.detail = jsonObject.optString("detail");
        JSONObject imageJSON = jsonObject.optJSONObject("image");
        if (imageJSON != null)
            news.image = CustomImage.fromJson(imageJSON);
        news.createdAt = jsonObject.optString("create");
        news.shop = jsonObject.optInt("shop");
        news.fitImage = jsonObject.optInt("fit_image", 0);
        // The insertion below needs GalleryImage.fromJsonArray to return a list that is non-null
        // and accepts add.
        news.galleryImages = GalleryImage.fromJsonArray(jsonObject.optJSONArray("gallery"));
        // The main image goes first in the gallery
        if (news.image != null) {
            // A wrapper GalleryImage holding the same CustomImage as news.image. With two gallery
            // entries and a main image, the gallery ends up with three entries, and index 0 is the
            // main image.
            GalleryImage image = new GalleryImage();
            image.image = news.image;
            news.galleryImages.add(0, image);
        }
        return news;
    }

    /**
     * Always returns a list, empty for a null array. Non-object elements are skipped, so the
     * result may be shorter than the page received.
     */
    public static List<News> fromJsonArray(JSONArray jsonArray) {
        List<News> newsList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                News news = News.fromJson(jsonArray.optJSONObject(i));
                if (news != null) {
                    newsList.add(news);
                }
            }
        }
        return newsList;
    }

    /**
     * Sends page and categoryId together in a NewsCategoryPagedRequest; each page is a separate
     * call, and the list callback receives the items.
     */
    public static void fetchNews(Context context, String categoryId, int page, String tag, NewsListCallback callback) {
        // Server URL
        final String url = String.format("%s/news", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new NewsCategoryPagedRequest(
                1, // POST
                url,
                new NewsListResponseListener(context, callback),
                new NewsListErrorListener(context, callback) ,
                page,
                categoryId);
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Looks up one item by the uuid parameter and reports through the single-item callback.
     */
    public static void fetchById(Context context, String uuid, String tag, NewsCallback callback) {
        // Server URL
        final String url = String.format("%s/newsByID", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new NewsRequest(
                1, // POST
                url,
                new NewsResponseListener(context, callback),
                new NewsErrorListener(context, callback) ,
                uuid);
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; writeTypedList at the end pairs with readTypedList
        // there.
        dest.writeInt(newsId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeString(createdAt);
        dest.writeInt(shop);
        dest.writeInt(fitImage);
        dest.writeTypedList(galleryImages);
    }

}
