// Stand-in for the image cropper's CropImage: only its ActivityResult, the Parcelable the crop screen returns.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    private CropImage() {
    }

    /**
     * Holds only the uri and error; the library's result also carries the original image, crop
     * points, rect and rotation.
     */
    public static class ActivityResult implements Parcelable {
        public Uri mUri;           // the cropped image
        public Exception mError;   // the failure, or null

        public ActivityResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        protected ActivityResult(Parcel in) {
            mUri = in.readParcelable(Uri.class.getClassLoader());
            mError = (Exception) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUri, flags);
            dest.writeSerializable(mError);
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
