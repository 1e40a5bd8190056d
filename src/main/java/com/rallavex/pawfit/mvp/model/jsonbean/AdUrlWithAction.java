/*
 * Describes one ad as an image URL, an action URL, an action and a map of images, with value
 * equality over all four. getImageFile turns a URL into a file through StoreConstant.storageFile,
 * trying a URL-encoded name first and then two fallback names.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.annotation.NonNull;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.constant.StoreConstant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;

public class AdUrlWithAction implements Jsonable {
    private String imageUrl;
    private String actionUrl;
    private String action;


    /**
     * Images keyed by string. The map may be null, and equals and hashCode include it.
     */
    private Map<String, String> images;

    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public static File getImageFile(@NonNull String url) {
        try {
            // The UTF-8 encoded URL becomes the file name, so each distinct URL gives a distinct
            // name. For example, "a/b.png" gives "a%2Fb.png".
            return StoreConstant.storageFile(URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            try {
                // Takes the text from the last slash onward, slash included, and appends '1', so
                // "x/b.png" gives "/b.png1". With no slash, lastIndexOf returns -1, substring
                // throws, and the next catch applies.
                String substring = url.substring(url.lastIndexOf('/'));
                return StoreConstant.storageFile(substring + '1');
            } catch (Exception ignore) {
                // The last-resort name is the URL's hash code plus ".jpg", so different URLs with
                // equal hashes share a file.
                return StoreConstant.storageFile(url.hashCode() + ".jpg");
            }
        }
    }

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdUrlWithAction that = (AdUrlWithAction) o;
        return Objects.equals(imageUrl, that.imageUrl) && Objects.equals(actionUrl, that.actionUrl) && Objects.equals(action, that.action) && Objects.equals(images, that.images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, actionUrl, action, images);
    }

    @Override
    public String toString() {
        return "AdUrlWithAction{" +
                "imageUrl='" + imageUrl + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", action='" + action + '\'' +
                ", images=" + images +
                '}';
    }
}
