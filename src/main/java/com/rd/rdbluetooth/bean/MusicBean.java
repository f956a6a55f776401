/*
 * Describes one music track, taken either from the phone's local library or from the watch, that
 * Android components can pass to each other as a Parcelable. The fields are public, so callers can
 * read and write them directly as well as through the getters and setters. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position,
 * not by name.
 */
package com.rd.rdbluetooth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicBean implements Parcelable {

	/**
	 * Android uses createFromParcel to rebuild an instance through the Parcel constructor, and
	 * newArray to allocate a typed array whose slots start null.
	 */
	public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel source) {
            return new MusicBean(source);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };
	public String path; // 文件路径
	public long size; // 大小

	public String name; // 文件名
	public int type;

	/******* 本地音乐信息 *******/
	public String title;
	public long id;
	public String artist; // 歌手
	public String album; // 专辑
	public int album_id; // 专辑ID
	public String album_art; // 专辑图片
	public boolean isLocalMusicSelected = false;// 本地音乐被选中
	public int duration;

	/********* 手表存储音乐的音乐信息 ******/
	public boolean isWatchMusicSelected = false;// 手表音乐被选中

	public boolean isPlaying = false;
	/**
	 * Defaults to false, so a new instance counts as a local track until this is set. It is
	 * independent of the two selection flags.
	 */
	public boolean isWatchMusic = false;//true:是手表中的音乐，false:是本地中的音乐

	public MusicBean() {

	}

	public String getAlbum() {
		return this.album;
	}

	public String getAlbum_art() {
		return this.album_art;
	}

	public int getAlbum_id() {
		return this.album_id;
	}

	public String getArtist() {
		return this.artist;
	}

	public int getDuration() {
		return this.duration;
	}

	public long getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getPath() {
		return this.path;
	}

	public long getSize() {
		return this.size;
	}

	public String getTitle() {
		return this.title;
	}

	public int getType() {
		return this.type;
	}

	public boolean isLocalMusicSelected() {
		return isLocalMusicSelected;
	}

	public boolean isPlaying() {
		return this.isPlaying;
	}

	public boolean isWatchMusic() {
		return isWatchMusic;
	}

	public boolean isWatchMusicSelected() {
		return isWatchMusicSelected;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setAlbum_art(String album_art) {
		this.album_art = album_art;
	}

	public void setAlbum_id(int album_id) {
		this.album_id = album_id;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLocalMusicSelected(boolean isLocalMusicSelected) {
		this.isLocalMusicSelected = isLocalMusicSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWatchMusic(boolean isWatchMusic) {
		this.isWatchMusic = isWatchMusic;
	}

	public void setWatchMusicSelected(boolean isWatchMusicSelected) {
		this.isWatchMusicSelected = isWatchMusicSelected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.artist);
		dest.writeString(this.title);
		dest.writeString(this.album);
		dest.writeString(this.album_art);
		dest.writeString(this.path);
		dest.writeInt(this.duration);
		dest.writeLong(this.size);
		// Each flag is written as a byte, 1 for true and 0 for false; the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.isLocalMusicSelected ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isWatchMusicSelected ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isWatchMusic ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
		dest.writeString(name);
		dest.writeInt(type);
		dest.writeInt(album_id);
	}

	/**
	 * Reads the values in exactly the order writeToParcel wrote them. Reads are sized by type, so
	 * swapping any two would misread everything that follows.
	 */
	public MusicBean(Parcel in) {
		this.id = in.readLong();
		this.artist = in.readString();
		this.title = in.readString();
		this.album = in.readString();
		this.album_art = in.readString();
		this.path = in.readString();
		this.duration = in.readInt();
		this.size = in.readLong();
		this.isLocalMusicSelected = in.readByte() != 0;
		this.isWatchMusicSelected = in.readByte() != 0;
		this.isWatchMusic = in.readByte() != 0;
		this.isPlaying = in.readByte() != 0;
		name = in.readString();
		type = in.readInt();
		album_id = in.readInt();
	}
}
