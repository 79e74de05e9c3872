// Stand-in for the image cropper's CropImage: only its ActivityResult, the Parcelable the crop screen returns.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    private CropImage() {
    }

    public static class ActivityResult implements Parcelable {
        public Uri c;           // the cropped image
        public Exception d;     // the failure, or null

        public ActivityResult(Uri uri, Exception error) {
            c = uri;
            d = error;
        }

        protected ActivityResult(Parcel in) {
            c = in.readParcelable(Uri.class.getClassLoader());
            d = (Exception) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(c, flags);
            dest.writeSerializable(d);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
