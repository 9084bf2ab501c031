/*
 * Holds one banner's id, title, description, image and link, each exposed through a plain setter
 * and getter with no checks, so any string, null included, is accepted. A fresh instance reports
 * id 0 and null for every string until its setters run.
 */
package com.valrorel.arco.model;

public class BannerEntity {

    private int BannerId;
    private String BannerTitle;
    private String BannerDescription;
    private String BannerImage;
    private String BannerLink;

    public void setBannerId(int BannerId) {
        this.BannerId = BannerId;
    }

    public void setBannerTitle(String BannerTitle) {
        this.BannerTitle = BannerTitle;
    }

    public void setBannerDescription(String BannerDescription) {
        this.BannerDescription = BannerDescription;
    }

    public void setBannerImage(String BannerImage) {
        this.BannerImage = BannerImage;
    }

    public void setBannerLink(String BannerLink) {
        this.BannerLink = BannerLink;
    }

    public int getBannerId() {
        return BannerId;
    }

    public String getBannerTitle() {
        return BannerTitle;
    }

    public String getBannerDescription() {
        return BannerDescription;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public String getBannerLink() {
        return BannerLink;
    }
}
