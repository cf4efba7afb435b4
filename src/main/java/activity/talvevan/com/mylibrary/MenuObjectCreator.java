package activity.talvevan.com.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MenuObject 的 Parcel 读取器
 */
class MenuObjectCreator implements Parcelable.Creator<MenuObject> {

    @Override
    public MenuObject createFromParcel(Parcel in) {
        return new MenuObject(in);
    }

    @Override
    public MenuObject[] newArray(int size) {
        return new MenuObject[size];
    }
}
