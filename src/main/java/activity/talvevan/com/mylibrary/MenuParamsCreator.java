package activity.talvevan.com.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MenuParams 的 Parcel 读取器
 */
class MenuParamsCreator implements Parcelable.Creator<MenuParams> {

    @Override
    public MenuParams createFromParcel(Parcel in) {
        return new MenuParams(in);
    }

    @Override
    public MenuParams[] newArray(int size) {
        return new MenuParams[size];
    }
}
