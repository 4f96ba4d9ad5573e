/*
 * Holds the data of one desktop card. Every field is fixed in the constructor and read through its
 * own getter, and there are no setters.
 */
package by.garvenor.eatbybloodgroup.models;

import android.graphics.drawable.Drawable;

/**
 * One card of the desktop. The id tells DesktopFragment what a click on the card does.
 */
public class DesktopItem {
    private int id;
    private String title;
    private String subTitle;
    private String description;
    private int color;
    private Drawable defaultImage;
    private String imgUrl;

    /**
     * The arguments are stored as given, without checks, so imgUrl, the texts and the drawable
     * stay null if the caller passes null.
     */
    public DesktopItem(int id, String title, String subTitle, String description, int color, Drawable defaultImage, String imgUrl) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.color = color;
        this.defaultImage = defaultImage;
        this.imgUrl = imgUrl;
    }

    public int getId() { return this.id; }
    public String getTitle() { return this.title; }
    public String getSubTitle() { return this.subTitle; }
    public String getDescription() { return this.description; }
    public int getColor() { return this.color; }
    public Drawable getDefaultImage() { return this.defaultImage; }
    public String getImgUrl() { return this.imgUrl; }
}
