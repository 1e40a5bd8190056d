/*
 * Plain holder of an action, an action URL and an image URL, stored and returned as given and null
 * when unset. Its image field is named imgUrl, whereas AdUrlWithAction uses imageUrl.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.rallavex.base.interfaces.Jsonable;

public class AdUrlActionData implements Jsonable {
    String action;

    String actionUrl;

    String imgUrl;

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
