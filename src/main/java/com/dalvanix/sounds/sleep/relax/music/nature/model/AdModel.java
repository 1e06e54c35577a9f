/*
 * Holds one advertised app's package name, thumbnail and icon locations, app link, description and
 * display name, as public fields that also have plain getters and setters. It is Serializable so
 * instances can travel through Java serialization. AdAdapter reads the name, thumbnail and link.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

import java.io.Serializable;

public class AdModel implements Serializable {
    public String packageName;
    public String thumbImage;
    public String appLink;
    public String iconUrl;
    public String description;
    public String name;


    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reports only the thumbnail, link and name, under snake_case labels; package name, icon and
     * description are left out.
     */
    @Override
    public String toString() {
        return "AdModel{" +
                "thumb_image='" + thumbImage + '\'' +
                ", app_link='" + appLink + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


}
