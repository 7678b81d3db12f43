// Stand-in for AMap search's PoiItem (not served here): one place found by PoiSearch.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private final String title;
    private final String snippet;
    private final String adName;
    private final String cityName;
    private final String provinceName;

    /**
     * @param title the place name
     * @param snippet the street address
     * @param adName the district
     */
    public PoiItem(String title, String snippet, String adName, String cityName, String provinceName) {
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    /**
     * Only these five strings travel through the parcel, while AMap's PoiItem also carries an id,
     * a location point and further details.
     */
    protected PoiItem(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(adName);
        dest.writeString(cityName);
        dest.writeString(provinceName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
