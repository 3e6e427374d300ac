/*
 * Holds the alert delivery settings (whether to play a sound, which sound URI, whether to
 * vibrate), mapped to JSON keys by Gson and passed between Android components as a Parcelable. The
 * parcel constructor reads in the same order that writeToParcel writes: sound, soundUri,
 * vibration.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlertConfig implements Parcelable {
    @SerializedName("sound")
    private boolean sound = false;
    @SerializedName("sound_uri")
    private String soundUri = "";
    @SerializedName("vibration")
    private boolean vibration = true;

    public AlertConfig() {
    }

    public static final Creator<AlertConfig> CREATOR = new Creator<AlertConfig>() {
        @Override
        public AlertConfig createFromParcel(Parcel in) {
            return new AlertConfig(in);
        }

        @Override
        public AlertConfig[] newArray(int size) {
            return new AlertConfig[size];
        }
    };

    public String getSoundUri() {
        return soundUri;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibration() {
        return vibration;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    protected AlertConfig(Parcel in) {
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        sound = in.readByte() != 0;
        soundUri = in.readString();
        vibration = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (sound ? 1 : 0));
        dest.writeString(soundUri);
        dest.writeByte((byte) (vibration ? 1 : 0));
    }
}
