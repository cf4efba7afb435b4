/*
 * Carries the settings for a whole menu: position, the list of menu objects, top margin, width,
 * and flags for close on touch, animation and background. Defaults are 0, null list, 0, 50, false,
 * true and false. It is Parcelable, and the Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, with each boolean stored as one byte.
 */
package activity.talvevan.com.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Params that hold menu data
 */
public class MenuParams implements Parcelable {

    private int position = 0;
    /**
     * Raw List that is null until set; writeTypedList and createTypedArrayList treat its elements
     * as MenuObject, so it must hold only MenuObject instances when parceled.
     */
    private List menuObjects;
    private int marginTop = 0;
    private int menuWidth = 50;
    private boolean closeOnTouch = false;
    private boolean animated = true;
    private boolean showBackground = false;

    public MenuParams() {
    }

    public int getPosition() {
        return position;
    }


    public void setPosition(int mPosition) {
        this.position = mPosition;
    }

    public void setMenuObjects(List menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void setCloseOnTouch(boolean closeOnTouch) {
        this.closeOnTouch = closeOnTouch;
    }

    public List getMenuObjects() {
        return menuObjects;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public boolean isCloseOnTouch() {
        return closeOnTouch;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    MenuParams(Parcel in) {
        this.position = in.readInt();
        // Rebuilds a fresh list through MenuObject.CREATOR, so the list read back is a different
        // list object from the one written.
        this.menuObjects = in.createTypedArrayList(MenuObject.CREATOR);
        this.marginTop = in.readInt();
        this.menuWidth = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        this.closeOnTouch = in.readByte() != 0;
        this.animated = in.readByte() != 0;
        this.showBackground = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.position);
        // The list goes second, straight after position; moving it would shift every field read
        // after it.
        out.writeTypedList(this.menuObjects);
        out.writeInt(this.marginTop);
        out.writeInt(this.menuWidth);
        out.writeByte((byte) (closeOnTouch ? 1 : 0));
        out.writeByte((byte) (animated ? 1 : 0));
        out.writeByte((byte) (showBackground ? 1 : 0));
    }

    public static final Parcelable.Creator<MenuParams> CREATOR = new MenuParamsCreator();
}
