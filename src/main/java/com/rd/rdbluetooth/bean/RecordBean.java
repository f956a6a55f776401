/*
 * Describes one recording: an id, a file name, a duration kept as text, and a playing flag.
 * Android components can pass it to each other as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same four values in the same order: id, playing flag, name, duration.
 */
package com.rd.rdbluetooth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordBean implements Parcelable {

	public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };
	public long id;
	public String name; // 文件名
	public String duration; // 时长
	public boolean isPlaying = false;

	public long getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getDuration() {
		return this.duration;
	}

	public boolean isPlaying() {
		return this.isPlaying;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public RecordBean() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		// The flag is written as one byte, 1 for true and 0 for false, and the reader maps any
		// non-zero byte back to true.
		dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
		dest.writeString(this.name);
		dest.writeString(this.duration);
	}

	public RecordBean(Parcel in) {
		this.id = in.readLong();
		this.isPlaying = in.readByte() != 0;
		this.name = in.readString();
		this.duration = in.readString();
	}
}
