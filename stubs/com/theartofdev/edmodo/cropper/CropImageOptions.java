// Stand-in for the image cropper's CropImageOptions: the aspect-ratio settings the stand-in CropImageActivity uses.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public int n = 1;       // aspect ratio X
    public int o = 1;       // aspect ratio Y
    public boolean m;       // keep the aspect ratio fixed

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        n = in.readInt();
        o = in.readInt();
        m = in.readInt() != 0;
    }

    // validate
    public void a() {
        if (m && (n <= 0 || o <= 0)) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(n);
        dest.writeInt(o);
        dest.writeInt(m ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
