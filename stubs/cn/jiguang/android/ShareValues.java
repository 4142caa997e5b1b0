// Stand-in for JCore's ShareValues, the parcel that the first commit's cn/jiguang/android AIDL classes
// (IShareService, ShareServiceProxy, ShareServiceStub) pass; the JPush client SDK is not served.
// Only what they call: CREATOR.createFromParcel and writeToParcel. The values ride in a Bundle.
package cn.jiguang.android;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareValues implements Parcelable {

    final Bundle values;

    ShareValues(Bundle values) {
        this.values = values;
    }

    public static final Creator<ShareValues> CREATOR = new Creator<ShareValues>() {
        @Override
        public ShareValues createFromParcel(Parcel in) {
            return new ShareValues(in.readBundle(ShareValues.class.getClassLoader()));
        }

        @Override
        public ShareValues[] newArray(int size) {
            return new ShareValues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
