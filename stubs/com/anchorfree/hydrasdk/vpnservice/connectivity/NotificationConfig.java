/*
 * writeToParcel and CREATOR must keep the order title, channelId, clickAction, or a config read
 * back from a parcel has its fields swapped.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the VPN SDK's config of the VPN notification.
 */
public class NotificationConfig implements Parcelable {
    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            return new Builder().title(in.readString()).channelId(in.readString()).clickAction(in.readString()).build();
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };

    public final String title;
    public final String channelId;
    public final String clickAction;

    public NotificationConfig(Builder builder) {
        this.title = builder.title;
        this.channelId = builder.channelId;
        this.clickAction = builder.clickAction;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(channelId);
        dest.writeString(clickAction);
    }

    public static class Builder {
        public String title;
        public String channelId;
        public String clickAction;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder clickAction(String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
