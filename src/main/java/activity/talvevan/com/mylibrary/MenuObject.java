/*
 * Holds one menu entry: a title, an icon with its width and height, a secondary icon given as a
 * resource id, a bitmap or a drawable, and a menu type, scale type, text colour, maximum width and
 * bottom margin. setResource keeps only the resource id as secondary source and setMenuType clears
 * all three. The object travels in a Parcel, where writeToParcel and the Parcel constructor must
 * keep the same fields in the same order, and drawables are carried as their bitmaps.
 */
package activity.talvevan.com.mylibrary;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView.ScaleType;

/**
 * MenuObject 菜单项对象
 */
public class MenuObject implements Parcelable {

    private String title;//菜单名称

    private Drawable icon;//菜单图标

    private Drawable secondaryDrawable;

    private Bitmap secondaryBitmap;

    private int secondaryIconResId,menuType,iconWidth,iconHeight,textColor,marginBottom;

    /**
     * Starts at Integer.MAX_VALUE; the Parcel constructor replaces it with whatever value was
     * written.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public MenuObject() {
        // The title starts empty rather than null.
        title = "";
    }

    public MenuObject(String title) {
        this.title = title;
    }


    public String getTitle() {
        return title;
    }


    /**
     * Choosing a menu type drops every secondary icon source: the resource id becomes 0 and the
     * bitmap and drawable become null.
     */
    public void setMenuType(int type) {
        menuType = type;
        secondaryIconResId = 0;
        secondaryBitmap = null;
        secondaryDrawable = null;
    }

    /**
     * 菜单图标取自资源 resId；其余图标来源随之清空
     */
    public void setResource(int resId) {
        secondaryIconResId = resId;
        secondaryBitmap = null;
        secondaryDrawable = null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Drawable getIcon() {
        return icon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    @SuppressWarnings("deprecation")
    MenuObject(Parcel in) {
        title = in.readString();
        // A null written bitmap leaves icon null; otherwise it is wrapped in a BitmapDrawable
        // built without Resources, the deprecated constructor behind the suppressed warning.
        Bitmap bmp = in.readParcelable(Bitmap.class.getClassLoader());
        if (bmp != null) {
            icon = new BitmapDrawable(bmp);
        }
        iconWidth = in.readInt();
        iconHeight = in.readInt();
        Bitmap secBmp = in.readParcelable(Bitmap.class.getClassLoader());
        if (secBmp != null) {
            secondaryDrawable = new BitmapDrawable(secBmp);
        }
        secondaryIconResId = in.readInt();
        // Unlike the two drawables, the secondary bitmap is read back as a Bitmap without
        // wrapping.
        secondaryBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        menuType = in.readInt();
        // The scale type travels as its enum ordinal with -1 for null; e.g. ordinal 0 maps back to
        // ScaleType.values()[0], so both ends rely on the same enum order.
        int tmpScaleType =in.readInt();
        scaleType = tmpScaleType == -1 ? null : ScaleType.values()[tmpScaleType];
        textColor = in.readInt();
        maxWidth = in.readInt();
        marginBottom = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSecondaryIconResId() {
        return secondaryIconResId;
    }

    public Bitmap getSecondaryBitmap() {
        return secondaryBitmap;
    }

    public int getMenuType() {
        return menuType;
    }

    public Drawable getSecondaryDrawable() {
        return secondaryDrawable;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Casts to BitmapDrawable, so icon must be a BitmapDrawable or null whenever the object is
        // parceled; the same holds for secondaryDrawable below.
        dest.writeParcelable(icon == null ? null : ((BitmapDrawable) icon).getBitmap(), flags);
        dest.writeInt(iconWidth);
        dest.writeInt(iconHeight);
        Bitmap bmp = secondaryDrawable != null ? ((BitmapDrawable) secondaryDrawable).getBitmap() : null;
        dest.writeParcelable(bmp,  flags);
        dest.writeInt(secondaryIconResId);
        dest.writeParcelable(secondaryBitmap, 0);
        dest.writeInt(menuType);
        // Writes -1 for a null scale type, matching the -1 check in the Parcel constructor.
        dest.writeInt(scaleType == null ? -1 : scaleType.ordinal());
        dest.writeInt(textColor);
        dest.writeInt(maxWidth);
        dest.writeInt(marginBottom);
    }

    /**
     * Creator used to rebuild instances from a Parcel, including by MenuParams when it reads its
     * typed list.
     */
    public static final Parcelable.Creator<MenuObject> CREATOR = new MenuObjectCreator();

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Defaults to CENTER_INSIDE; it can become null only through the Parcel constructor, when -1
     * was written.
     */
    private ScaleType scaleType = ScaleType.CENTER_INSIDE;

}
