/*
 * Carries one SMS outbox record and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fourteen fields in a fixed order, and the private Parcel constructor
 * reads them back in that same order. CREATOR links the framework to that constructor. The two
 * sequences must stay aligned field by field, or values land in the wrong fields or reading fails.
 */
package com.brirevio.weixuetang.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信发件箱
 */
public class BaseServiceNoteOutbox implements Parcelable {
	//编号(-1 发送失败, -2 号码已注册)
	private Long id;
	//手机号码
	private String phone;
	//短信内容
	private String content;
	//类型
	private String type;
	//类型名称
	private String typeName;
	//条数
	private Long count;
	//发送次数
	private Integer sendTimes;
	//发送时间
	private String sendTime;
	//时间
	private String time;
	//流水号
	private String serialNumber;
	//发送结果
	private String result;
	//用户类型
	private Integer userType;
	//用户名
	private String userName;
	//是否确认
	private Integer confirm;

	public BaseServiceNoteOutbox() {
	}

	/**
	 * Private, so instances are built from a Parcel only through CREATOR.
	 */
	private BaseServiceNoteOutbox(Parcel in) {
		// Boxed numbers are read with readValue rather than readLong or readInt, so a null written
		// by writeToParcel comes back as null.
		id = (Long) in.readValue(Long.class.getClassLoader());
		phone = in.readString();
		content = in.readString();
		type = in.readString();
		typeName = in.readString();
		count = (Long) in.readValue(Long.class.getClassLoader());
		sendTimes = (Integer) in.readValue(Integer.class.getClassLoader());
		sendTime = in.readString();
		time = in.readString();
		serialNumber = in.readString();
		result = in.readString();
		userType = (Integer) in.readValue(Integer.class.getClassLoader());
		userName = in.readString();
		confirm = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue is used for the Long and Integer fields because it records a type tag and
		// accepts null; writeString also accepts null.
		dest.writeValue(id);
		dest.writeString(phone);
		dest.writeString(content);
		dest.writeString(type);
		dest.writeString(typeName);
		dest.writeValue(count);
		dest.writeValue(sendTimes);
		dest.writeString(sendTime);
		dest.writeString(time);
		dest.writeString(serialNumber);
		dest.writeString(result);
		dest.writeValue(userType);
		dest.writeString(userName);
		dest.writeValue(confirm);
	}

	public static final Parcelable.Creator<BaseServiceNoteOutbox> CREATOR = new Parcelable.Creator<BaseServiceNoteOutbox>() {

		@Override
		public BaseServiceNoteOutbox createFromParcel(Parcel in) {
			return new BaseServiceNoteOutbox(in);
		}

		@Override
		public BaseServiceNoteOutbox[] newArray(int size) {
			// Returns an array of nulls of the requested size for the framework to fill.
			return new BaseServiceNoteOutbox[size];
		}
	};

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Integer getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(Integer sendTimes) {
		this.sendTimes = sendTimes;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getConfirm() {
		return confirm;
	}

	public void setConfirm(Integer confirm) {
		this.confirm = confirm;
	}
}
